/*
 * Handles two controls of the plant screen without bottom navigation, chosen by the mode fixed at
 * construction. Mode 0 sends a back press through the activity's OnBackPressedDispatcher. Any
 * other mode starts a search in the fragment's view model, using the current text of the search
 * view. The search branch reads the fragment's binding, so that click has to arrive while the
 * fragment's view exists.
 */
package app.plant.list;

import android.view.View;

import com.mimevio.meakanu.databinding.HomeBinding;

import com.mimevio.meakanu.ui.plant.PlantWithoutBottomNavFragment;
import com.mimevio.meakanu.ui.plant.PlantWithoutBottomNavViewModel;

import app.plant.util.NullChecks;

public final class PlantFragmentClickListener implements View.OnClickListener {
    public final int mode;

    public final PlantWithoutBottomNavFragment fragment;

    public PlantFragmentClickListener(PlantWithoutBottomNavFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PlantWithoutBottomNavFragment plantWithoutBottomNavFragment = this.fragment;
        switch (mode) {
            case 0: {
                int initialPage = PlantWithoutBottomNavFragment.INITIAL_PAGE;
                NullChecks.checkNotNullParameter("this$0", plantWithoutBottomNavFragment);
                // Going through the dispatcher lets registered back callbacks run before the
                // activity's default back handling.
                plantWithoutBottomNavFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                int initialPage = PlantWithoutBottomNavFragment.INITIAL_PAGE;
                NullChecks.checkNotNullParameter("this$0", plantWithoutBottomNavFragment);
                PlantWithoutBottomNavViewModel viewModel = plantWithoutBottomNavFragment.getViewModel();
                // The binding is read at click time, not stored, so the query always comes from
                // the currently shown view.
                HomeBinding binding = plantWithoutBottomNavFragment.binding;
                NullChecks.checkNotNull(binding);
                // The query CharSequence is turned into a String; an empty search box passes an
                // empty string to search.
                viewModel.search(binding.svSearch.getQuery().toString());
                break;
            }
        }
    }
}
