/*
 * Menu provider shared by three fragments. Every kind inflates the same toolbar menu. Choosing the
 * about item navigates to the about screen using the action for the owner's destination: kind 0
 * for AgriFragment, 1 for HomeFragment, and any other kind for PlantFragment. owner must match
 * kind, or the cast throws ClassCastException.
 */
package app.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.ui.agri.AgriFragment;
import com.mimevio.meakanu.ui.home.HomeFragment;
import com.mimevio.meakanu.ui.plant.PlantFragment;

import androidx.core.view.MenuProvider;

public final class OptionsMenuProvider implements MenuProvider {
    public final int kind;
    public final Fragment owner;

    public OptionsMenuProvider(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
	public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (kind) {
            case 0:
                menuInflater.inflate(R.menu.toolbar_option_menu, menu);
				return;

            case 1:
				menuInflater.inflate(R.menu.toolbar_option_menu, menu);
				return;
            default:
                menuInflater.inflate(R.menu.toolbar_option_menu, menu);
        }
    }

    @Override
	public final boolean onMenuItemSelected(MenuItem item) {
        // Items other than about return false, so they stay unconsumed for other handlers.
        boolean check = false;
        Fragment fragment = owner;
        switch (kind) {
            case 0:
                if (item.getItemId() == R.id.action_about) {
                	// navigate throws IllegalArgumentException if the current destination has no
                	// such action, so kind must match the screen the owner is on.
                	NavHostFragment.findNavController((AgriFragment) fragment).navigate(R.id.action_navigation_agri_to_aboutFragment, null, null, null);
                    check = true;
                }
                return check;

			case 1:
				if (item.getItemId() == R.id.action_about) {
					NavHostFragment.findNavController((HomeFragment) fragment).navigate(R.id.action_navigation_home_to_aboutFragment, null, null, null);
					check = true;
				}
				return check;

            default:
				if (item.getItemId() == R.id.action_about) {
					NavHostFragment.findNavController((PlantFragment) fragment).navigate(R.id.action_navigation_plant_to_aboutFragment, null, null, null);
					check = true;
				}
				return check;
        }
    }
}
