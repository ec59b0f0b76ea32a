package menu;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.view.MenuProvider;

/**
 * A MenuProvider whose menu is built by createMenu.
 */
public interface MenuCallbacks extends MenuProvider {

    void createMenu(Menu menu, MenuInflater menuInflater);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        createMenu(menu, menuInflater);
    }
}
