package v4;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Binding of the full image screen (fragment_your_image), not a DAO. */
public final class PlantDao implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final MaterialToolbar toolbar;

    public PlantDao(ConstraintLayout root, AppBarLayout appBar, ImageView imageView, MaterialToolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
