/*
 * Looks up the search screen views once on a CoordinatorLayout root: the search field, plant list,
 * tv_no_plants text, progress bar, error container, retry button and scan card. inflate always
 * inflates fragment_plant and hands the view to bind. bind accepts any inflated view whose root is
 * a CoordinatorLayout, so another layout can reuse the same fields.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;

/**
 * View binding shared by the plant search layout (fragment_plant) and the home layout. bind
 * leaves null the views a layout does not have.
 */
public final class HomeBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final SearchView svSearch;
    public final TextView tvNoPlants;
    public final RecyclerView rvPlants;
    public final ProgressBar progressBar;
    public final LinearLayout llError;
    public final Button btnRetry;
    public final MaterialCardView cvScan;

    /**
     * findViewById gives null for any id the bound layout lacks, so which fields are set depends
     * on the layout that was bound.
     */
    private HomeBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.svSearch = root.findViewById(R.id.sv_search);
        this.tvNoPlants = root.findViewById(R.id.tv_no_plants);
        this.rvPlants = root.findViewById(R.id.rv_plants);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.llError = root.findViewById(R.id.ll_error);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.cvScan = root.findViewById(R.id.cv_scan);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** Inflates the plant search layout. */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater create layout params for the root without attaching it.
        View view = inflater.inflate(R.layout.fragment_plant, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        // A root that is not a CoordinatorLayout fails this cast.
        return new HomeBinding((CoordinatorLayout) view);
    }
}
