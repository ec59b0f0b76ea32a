/*
 * Shows one image under a toolbar that becomes the activity's action bar, with a move transition
 * shared with the previous screen. onCreateView inflates the layout and builds the binding from
 * three required child views, and throws if any of them is missing. onViewCreated then uses that
 * binding. It installs the toolbar, makes the up button do back navigation, and uses Coil to load
 * the image whose address is given in the "image" argument. The binding is valid from onCreateView
 * until onDestroyView clears it.
 */
package com.mimevio.meakanu.ui.result;

import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mimevio.meakanu.R;

import coil.Coil;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import coil.request.ImageRequest;

import checks.NullChecks;

import androidx.core.view.OneShotPreDrawListener;

import com.mimevio.meakanu.databinding.FragmentYourImageBinding;

public final class YourImageFragment extends Fragment {
    public FragmentYourImageBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same platform move transition is used for enter and for return, so the shared
        // element animates in both directions.
        Transition transition = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move);
        setSharedElementEnterTransition(transition);
        setSharedElementReturnTransition(transition);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull("inflater", inflater);

        View rootView = inflater.inflate(R.layout.fragment_your_image, container, false);
        // i holds the ID currently being looked up, so the exception below names the first view
        // that is missing. For example, if app_bar is found but iv_plant_image is not, i is
        // R.id.iv_plant_image when the throw is reached.
        int i = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            i = R.id.iv_plant_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_plant_image);
            if (imageView != null) {
                i = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // The layout's root view must itself be a ConstraintLayout, or this cast
                    // throws ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    this.binding = new FragmentYourImageBinding(
                            constraintLayout,
                            appBar,
                            imageView,
                            toolbar
                    );
                    ConstraintLayout root = (ConstraintLayout) this.binding.root;
                    NullChecks.checkExpressionNotNull("binding.root", root);
                    return root;
                }
            }
        }
        // This line is reached only when one of the three lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views after they are destroyed. The next onCreateView builds a new binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull("view", view);

        super.onViewCreated(view, savedInstanceState);

        // The shared-element enter transition waits until just before the first draw, when the
        // one-shot listener starts it and then removes itself.
        postponeEnterTransition();

        OneShotPreDrawListener.add(view, this::startPostponedEnterTransition);

        // The host activity must be an AppCompatActivity. After this call, getSupportActionBar
        // below returns this toolbar.
        AppCompatActivity supportActivity = (AppCompatActivity) getActivity();
        NullChecks.checkNotNull(supportActivity);
        FragmentYourImageBinding binding = this.binding;
        NullChecks.checkNotNull(binding);
        supportActivity.setSupportActionBar((MaterialToolbar) binding.toolbar);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        NullChecks.checkNotNull(appCompatActivity);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        NullChecks.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);

        AppCompatActivity appCompatActivity2 = (AppCompatActivity) getActivity();
        NullChecks.checkNotNull(appCompatActivity2);
        ActionBar actionBar2 = appCompatActivity2.getSupportActionBar();
        NullChecks.checkNotNull(actionBar2);
        actionBar2.setDisplayHomeAsUpEnabled(true);

        FragmentYourImageBinding binding2 = this.binding;
        NullChecks.checkNotNull(binding2);
        ((MaterialToolbar) binding2.toolbar).setNavigationOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        // Without arguments no request is made, and the image view keeps whatever the layout gives
        // it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This value is null if the key is absent, and it is passed to the request unchecked.
            String image = arguments.getString("image");

            FragmentYourImageBinding binding3 = this.binding;
            NullChecks.checkNotNull(binding3);

            ImageView ivPlantImage = binding3.ivPlantImage;
            NullChecks.checkExpressionNotNull("ivPlantImage", ivPlantImage);

            // Create an image loading request using a builder pattern
            coil.ImageLoader imageLoader = Coil.imageLoader(ivPlantImage.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(ivPlantImage.getContext());

            builder.data(image);
            // The string is the request's data, and the image view is its target, so Coil sets the
            // loaded image straight on this view.
            builder.target(ivPlantImage);

            // Enqueue the image loading request
            imageLoader.enqueue(builder.build());
        }
    }
}
