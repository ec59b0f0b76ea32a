/*
 * Builds and fills an about screen. onCreateView inflates the layout, looks up every required
 * child view by id and bundles them into a FragmentAboutBinding. onViewCreated then uses that
 * binding to install the toolbar as the activity's action bar, load an application icon into the
 * logo view through Coil, show a version string and attach click listeners. The binding field is
 * shared state that exists only between onCreateView and onDestroyView. The host activity must be
 * an AppCompatActivity, since onViewCreated casts getActivity() to that type.
 */
package com.mimevio.meakanu.ui.about;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;

import aboutscreen.AboutClickListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.mimevio.meakanu.databinding.FragmentAboutBinding;

import coil.Coil;

import coil.request.ImageRequest;

import app.plant.util.NullChecks;

public final class AboutFragment extends Fragment {
    public static final int NO_FLAGS = 0;

    /**
     * Null before onCreateView and again after onDestroyView, so reading a view through it outside
     * that span throws NullPointerException.
     */
    public FragmentAboutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        NullChecks.checkParameter("inflater", layoutInflater);
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // viewGroup is still passed so the root's layout parameters are resolved against it.
        View inflate = layoutInflater.inflate((int) R.layout.fragment_about, viewGroup, false);
        // id is set to each view's id just before that view is looked up, so the exception at the
        // end names the view that was absent; for example, a missing cv_privacy leaves id at
        // R.id.cv_privacy.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, (int) R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.cv_application;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, (int) R.id.cv_application);
            if (materialCardView != null) {
                id = R.id.cv_privacy;
                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, (int) R.id.cv_privacy);
                if (materialCardView2 != null) {
                    id = R.id.iv_logo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, (int) R.id.iv_logo);
                    if (imageView != null) {
                        id = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, (int) R.id.toolbar);
                        if (materialToolbar != null) {
                            id = R.id.tv_version;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, (int) R.id.tv_version);
                            if (textView != null) {
                                // The layout root must be a CoordinatorLayout, or this cast throws
                                // ClassCastException.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                this.binding = new FragmentAboutBinding(coordinatorLayout, appBarLayout, materialCardView, materialCardView2, imageView, materialToolbar, textView);
                                NullChecks.checkExpression("binding.root", coordinatorLayout);
                                return coordinatorLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the resource name of the last
        // attempted id is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself may still live.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar((MaterialToolbar) this.binding.toolbar);
        // Read only after the toolbar has been installed as the support action bar, which is why
        // the null checks that follow are expected to pass.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        NullChecks.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar2 = ((AppCompatActivity) getActivity()).getSupportActionBar();
        NullChecks.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
        ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new AboutClickListener(this, 0));
        Drawable applicationIcon;
        try {
            // The icon is looked up by a fixed package name; if no such package is installed,
            // NameNotFoundException is raised and rethrown below.
            applicationIcon = requireContext().getPackageManager().getApplicationIcon("com.example.meakanu");
        } catch (PackageManager.NameNotFoundException exception) {
            // Propagates the checked exception unchanged without declaring it
            throw sneakyThrow(exception);
        }
        NullChecks.checkExpression("requireContext().package\u2026\"com.example.meakanu\")", applicationIcon);
        ImageView imageView = (ImageView) this.binding.ivLogo;
        NullChecks.checkExpression("binding.ivLogo", imageView);
        // Coil loads asynchronously: enqueue returns at once and the drawable reaches the
        // ImageView target when the request completes.
        coil.ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(applicationIcon);
        requestBuilder.target(imageView);
        imageLoader.enqueue(requestBuilder.build());
        ((TextView) this.binding.tvVersion).setText(getString((int) R.string.version, "1.0.22"));
        ((MaterialCardView) this.binding.cvApplication).setOnClickListener(new AboutClickListener(this, 1));
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler sees no checked
     * exception, while the erased cast leaves the original object to be thrown. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
     * knows that path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
