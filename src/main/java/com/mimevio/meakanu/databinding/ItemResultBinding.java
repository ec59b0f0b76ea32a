/*
 * Inflates one identification result row and keeps its species image, scientific name, common
 * names, score and two buttons as final fields, each found once.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;

/** View binding of a result row (item_result): one identified species. */
public final class ItemResultBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView ivSpecies;
    public final TextView tvScientificName;
    public final TextView tvCommonNames;
    public final TextView tvScore;
    public final Button btnSearch;
    public final Button btnConfirm;

    /**
     * Lookups run on the card itself, so they only match views inside this row, and a missing id
     * leaves the field null.
     */
    private ItemResultBinding(MaterialCardView root) {
        this.root = root;
        this.ivSpecies = root.findViewById(R.id.iv_species);
        this.tvScientificName = root.findViewById(R.id.tv_scientific_name);
        this.tvCommonNames = root.findViewById(R.id.tv_common_names);
        this.tvScore = root.findViewById(R.id.tv_score);
        this.btnSearch = root.findViewById(R.id.btn_search);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    /**
     * Narrows getRoot to MaterialCardView so callers get the card without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // parent is used only for layout params, and the row is returned unattached; the cast
        // requires the root of item_result to be a MaterialCardView.
        return new ItemResultBinding((MaterialCardView) inflater.inflate(R.layout.item_result, parent, false));
    }
}
