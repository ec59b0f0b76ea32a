package state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holder of one list row: RecyclerView's ViewHolder. */
public abstract class ViewState extends RecyclerView.ViewHolder {
    public ViewState(View itemView) {
        super(itemView);
    }
}
