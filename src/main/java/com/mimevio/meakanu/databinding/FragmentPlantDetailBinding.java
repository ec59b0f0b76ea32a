/*
 * Wraps an already inflated plant detail layout: bind casts the view, and the constructor looks up
 * each detail view once. The growth rows live in an included layout, so a nested
 * LayoutPlantGrowthBinding looks up their text views inside that subtree rather than on the outer
 * root. Alongside the plant fields it exposes the toolbar, progress bar, scroll view, error
 * container and retry button.
 */
package com.mimevio.meakanu.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.mimevio.meakanu.R;

/**
 * View binding of fragment_plant_detail, with the included growth layout as a nested binding.
 */
public final class FragmentPlantDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final Button btnRetry;
    public final ImageView ivPlantImage;
    public final TextView tvPlantName;
    public final TextView tvPlantScientificName;
    public final TextView tvPlantGenus;
    public final TextView tvPlantFamily;
    public final ChipGroup cgPlantDistributionNative;
    public final TextView tvPlantDistributionNativeTitle;
    public final ChipGroup cgPlantDistributionIntroduced;
    public final TextView tvPlantDistributionIntroducedTitle;
    /**
     * layoutPlantGrowth is final and built in the constructor, so growth views are reached as
     * binding.layoutPlantGrowth.tvPlantDetailLight and the like.
     */
    public final LayoutPlantGrowthBinding layoutPlantGrowth;
    public final ProgressBar progressBar;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout llError;

    /**
     * findViewById returns the first view with the given id in the tree, and null if the layout
     * has none.
     */
    private FragmentPlantDetailBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.btnRetry = root.findViewById(R.id.btn_retry);
        this.ivPlantImage = root.findViewById(R.id.iv_plant_image);
        this.tvPlantName = root.findViewById(R.id.tv_plant_name);
        this.tvPlantScientificName = root.findViewById(R.id.tv_plant_scientific_name);
        this.tvPlantGenus = root.findViewById(R.id.tv_plant_genus);
        this.tvPlantFamily = root.findViewById(R.id.tv_plant_family);
        this.cgPlantDistributionNative = root.findViewById(R.id.cg_plant_distribution_native);
        this.tvPlantDistributionNativeTitle = root.findViewById(R.id.tv_plant_distribution_native_title);
        this.cgPlantDistributionIntroduced = root.findViewById(R.id.cg_plant_distribution_introduced);
        this.tvPlantDistributionIntroducedTitle = root.findViewById(R.id.tv_plant_distribution_introduced_title);
        // The included layout's root is found by its include id, and the nested binding then
        // searches only below it for the growth text views.
        this.layoutPlantGrowth = new LayoutPlantGrowthBinding(root.findViewById(R.id.layout_plant_growth));
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.nestedScrollView = root.findViewById(R.id.nested_scroll_view);
        this.llError = root.findViewById(R.id.ll_error);
    }

    /**
     * Returns the same CoordinatorLayout that bind received.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * bind does not inflate: it takes a view that is already inflated and requires that view to be
     * a CoordinatorLayout.
     */
    @NonNull
    public static FragmentPlantDetailBinding bind(@NonNull View view) {
        return new FragmentPlantDetailBinding((CoordinatorLayout) view);
    }

    /** Binding of the included layout_plant_growth. */
    public static final class LayoutPlantGrowthBinding implements ViewBinding {
        public final View root;
        public final TextView tvPlantDetailSoilNutriments;
        public final TextView tvPlantDetailSoilSalinity;
        public final TextView tvPlantDetailSoilHumidity;
        public final TextView tvPlantDetailPhMin;
        public final TextView tvPlantDetailPhMax;
        public final TextView tvPlantDetailLight;

        /**
         * The constructor is private, so the nested binding is only created by the outer
         * constructor from the include root.
         */
        private LayoutPlantGrowthBinding(View root) {
            this.root = root;
            this.tvPlantDetailSoilNutriments = root.findViewById(R.id.tv_plant_detail_soil_nutriments);
            this.tvPlantDetailSoilSalinity = root.findViewById(R.id.tv_plant_detail_soil_salinity);
            this.tvPlantDetailSoilHumidity = root.findViewById(R.id.tv_plant_detail_soil_humidity);
            this.tvPlantDetailPhMin = root.findViewById(R.id.tv_plant_detail_ph_min);
            this.tvPlantDetailPhMax = root.findViewById(R.id.tv_plant_detail_ph_max);
            this.tvPlantDetailLight = root.findViewById(R.id.tv_plant_detail_light);
        }

        /**
         * Returns the included layout's root view, not the outer CoordinatorLayout.
         */
        @Override
        @NonNull
        public View getRoot() {
            return root;
        }
    }
}
