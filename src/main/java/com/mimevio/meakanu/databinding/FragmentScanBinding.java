/*
 * Inflates the scan screen and holds, as final fields found once at construction, its toolbar,
 * preview image, spinner, progress bar and the camera, gallery and upload buttons.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.mimevio.meakanu.R;
import com.skydoves.powerspinner.PowerSpinnerView;

/** View binding of the scan screen (fragment_scan). */
public final class FragmentScanBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final ImageView imageView;
    public final PowerSpinnerView spinner;
    public final Button btnCamera;
    public final Button btnGallery;
    public final Button btnUpload;
    public final ProgressBar progressBar;

    /**
     * Lookups start from the inflated root, so they only see views of fragment_scan, and an absent
     * id gives a null field.
     */
    private FragmentScanBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.imageView = root.findViewById(R.id.image_view);
        this.spinner = root.findViewById(R.id.spinner);
        this.btnCamera = root.findViewById(R.id.btn_camera);
        this.btnGallery = root.findViewById(R.id.btn_gallery);
        this.btnUpload = root.findViewById(R.id.btn_upload);
        this.progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params that match the
        // parent's type.
        View view = inflater.inflate(R.layout.fragment_scan, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null because addView is called on it.
            parent.addView(view);
        }
        // The cast holds only while the root element of fragment_scan is a LinearLayout.
        return new FragmentScanBinding((LinearLayout) view);
    }
}
