package app.plant.list;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * binding stays null until onCreateViewHolder sets it right after construction.
 */
public final class PlantWithoutNavViewHolder extends BaseViewHolder {
    public android.support.v4.media.b_2 binding;

    public PlantWithoutNavViewHolder(View view) {
        super(view);
    }
}
