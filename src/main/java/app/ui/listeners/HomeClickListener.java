/*
 * Click handler for the home screen in which kind picks the action. Kind 0 increments the home
 * view model's counter, and any other kind navigates from home to the scan screen. It reads the
 * fragment's view model and view binding at click time, so the binding must still be present when
 * a non-zero kind fires.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.ui.home.HomeFragment;

import com.mimevio.meakanu.databinding.HomeBinding;

import util.NullChecks;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i2) {
        this.kind = i2;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                int i2 = HomeFragment.REQUEST_CODE;
                NullChecks.checkParameter("this$0", homeFragment);
                MutableLiveData<Integer> mutableLiveData = ((HomeViewModel) homeFragment.viewModel.getValue()).mutableCount;
                Object data = mutableLiveData.getValue();
                Integer num = (Integer) data;
                // A null count stays null instead of restarting, so the counter only moves once it
                // holds a number; HomeViewModel starts it at 0.
                mutableLiveData.setValue(num != null ? Integer.valueOf(num.intValue() + 1) : null);
                break;
            default:
                int i3 = HomeFragment.REQUEST_CODE;
                HomeFragment homeFragment2 = this.fragment;
                NullChecks.checkParameter("this$0", homeFragment2);
                HomeBinding binding = homeFragment2.binding;
                NullChecks.checkNotNull(binding);
                MaterialCardView materialCardView = (MaterialCardView) binding.cvScan;
                NullChecks.checkExpression("binding.cvScan", materialCardView);
                // The nav controller is looked up from the scan card view itself.
                androidx.navigation.Navigation.findNavController(materialCardView).navigate(R.id.action_navigation_home_to_scanFragment, null, null, null);
                break;
        }
    }
}
