/*
 * Holds the About screen views that a caller has already found and passes in, so unlike the
 * inflating bindings it does no lookups itself.
 */
package com.mimevio.meakanu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the About screen (fragment_about). cvApplication is the card that opens the app's
 * details.
 */
public final class FragmentAboutBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialCardView cvApplication;
    public final ImageView ivLogo;
    public final MaterialToolbar toolbar;
    public final TextView tvVersion;

    /**
     * Stores the passed views as they are, without null checks, so the caller decides which views
     * exist.
     */
    public FragmentAboutBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialCardView cvApplication,
            MaterialCardView cvPrivacy, ImageView ivLogo, MaterialToolbar toolbar, TextView tvVersion) {
        this.root = root;
        this.cvApplication = cvApplication;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    /**
     * Returns the CoordinatorLayout passed as root, the view to attach to the screen.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
