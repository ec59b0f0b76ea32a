/*
 * Holds the full image screen's root, image view and toolbar, all supplied by the caller rather
 * than looked up.
 */
package com.mimevio.meakanu.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding of the full image screen (fragment_your_image). */
public final class FragmentYourImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivPlantImage;
    public final MaterialToolbar toolbar;

    /**
     * Stores the given views as passed, without checks.
     */
    public FragmentYourImageBinding(ConstraintLayout root, AppBarLayout appBar, ImageView ivPlantImage, MaterialToolbar toolbar) {
        this.root = root;
        this.ivPlantImage = ivPlantImage;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout given as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
