package recycler;

import android.view.View;

import state.ViewState;

/** The view holder every BaseAdapter creates. */
public abstract class BaseViewHolder extends ViewState {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
