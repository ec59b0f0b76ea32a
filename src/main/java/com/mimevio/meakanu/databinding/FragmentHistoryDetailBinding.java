/*
 * Inflates the history detail layout and finds its back button, image, three text views, identify
 * button and progress bar once, so callers reach them through fields instead of repeated lookups.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mimevio.meakanu.R;

/**
 * View binding of the history detail layout (fragment_history_detail).
 */
public final class FragmentHistoryDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ImageButton btnBack;
    public final ShapeableImageView plantImage;
    public final TextView tvPlantName;
    public final TextView tvPlantScientificName;
    public final TextView tvPlantOrgan;
    public final Button btnIdentify;
    public final ProgressBar progressBar;

    /**
     * findViewById searches the inflated tree, and an id missing from the layout leaves its field
     * null.
     */
    private FragmentHistoryDetailBinding(CoordinatorLayout root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btn_back);
        this.plantImage = root.findViewById(R.id.plant_image);
        this.tvPlantName = root.findViewById(R.id.tv_plant_name);
        this.tvPlantScientificName = root.findViewById(R.id.tv_plant_scientific_name);
        this.tvPlantOrgan = root.findViewById(R.id.tv_plant_organ);
        this.btnIdentify = root.findViewById(R.id.btn_identify);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // for that parent type without adding the view yet.
        View view = inflater.inflate(R.layout.fragment_history_detail, parent, false);
        if (attachToParent) {
            // parent is used as a container only here, so attachToParent true needs a non-null
            // parent.
            parent.addView(view);
        }
        // The cast requires the root of fragment_history_detail to be a CoordinatorLayout; any
        // other root throws ClassCastException.
        return new FragmentHistoryDetailBinding((CoordinatorLayout) view);
    }
}
