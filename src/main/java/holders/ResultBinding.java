package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of the About screen (fragment_about). card is cv_application, the card that opens the
 * app's details.
 */
public final class ResultBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialCardView card;
    public final ImageView ivLogo;
    public final MaterialToolbar toolbar;
    public final TextView tvVersion;

    public ResultBinding(CoordinatorLayout root, AppBarLayout appBar, MaterialCardView cvApplication,
            MaterialCardView cvPrivacy, ImageView ivLogo, MaterialToolbar toolbar, TextView tvVersion) {
        this.root = root;
        this.card = cvApplication;
        this.ivLogo = ivLogo;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
