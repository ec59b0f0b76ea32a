/*
 * Inflates the result screen and keeps references to its image view and its RecyclerView.
 */
package com.mimevio.meakanu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevio.meakanu.R;

/** View binding of the result screen (fragment_result). */
public final class FragmentResultBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView plantImage;
    public final RecyclerView rvResult;

    /**
     * Each lookup runs once here; fields are final and stay null for any id the layout lacks.
     */
    private FragmentResultBinding(LinearLayout root) {
        this.root = root;
        this.plantImage = root.findViewById(R.id.plant_image);
        this.rvResult = root.findViewById(R.id.rv_result);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies the root's layout params while attach stays false; attaching, if asked
        // for, happens on the next lines.
        View view = inflater.inflate(R.layout.fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout root must be a LinearLayout for this cast to hold.
        return new FragmentResultBinding((LinearLayout) view);
    }
}
