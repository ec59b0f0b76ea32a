package result;

import androidx.activity.result.ActivityResultCallback;

/** An ActivityResultCallback whose method is named onResult. */
public interface ResultCallback<O> extends ActivityResultCallback<O> {
    void onResult(O result);

    @Override
    default void onActivityResult(O result) {
        onResult(result);
    }
}
