package spinner;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a spinner's item row. While its row is on screen it knows the adapter that
 * bound it (bindingAdapter) and the list showing it (ownerRecyclerView); both are null otherwise.
 */
public class SpinnerItemViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> bindingAdapter;
    public RecyclerView ownerRecyclerView;

    public SpinnerItemViewHolder(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                ViewParent parent = view.getParent();
                ownerRecyclerView = parent instanceof RecyclerView ? (RecyclerView) parent : null;
                bindingAdapter = getBindingAdapter();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                ownerRecyclerView = null;
                bindingAdapter = null;
            }
        });
    }
}
