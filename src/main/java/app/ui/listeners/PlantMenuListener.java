/*
 * Popup menu handler for a plant on the home screen. Choosing delete opens a confirm dialog whose
 * positive button runs DeletePlantClickListener for this plant and fragment; its negative button
 * uses DeleteDialogListener. Other items return false, so the click counts as not consumed.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.ui.home.DeletePlantClickListener;
import com.mimevio.meakanu.ui.home.HomeFragment;

import dialog.AlertDialogBuilder;

import util.NullChecks;

public final class PlantMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment fragment;
    public final PlantEntity plant;

    public PlantMenuListener(PlantEntity plantEntity, HomeFragment homeFragment) {
        this.fragment = homeFragment;
        this.plant = plantEntity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int room = HomeFragment.REQUEST_CODE;
        HomeFragment fragment = this.fragment;
        // Both checks run before the item id test, so they apply to every menu item.
        NullChecks.checkParameter("this$0", fragment);
        PlantEntity plantEntity = this.plant;
        NullChecks.checkParameter("$plant", plantEntity);
        if (menuItem.getItemId() != R.id.delete) {
            return false;
        }
        // The dialog uses the fragment's context, so the fragment must be attached; otherwise
        // requireContext throws IllegalStateException.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.requireContext());
        alertDialogBuilder.setCancelable();
        alertDialogBuilder.setCanceledOnTouchOutside();
        alertDialogBuilder.setPositiveButton(new DeletePlantClickListener(plantEntity, fragment));
        alertDialogBuilder.setNegativeButton(new DeleteDialogListener());
        alertDialogBuilder.create().show();
        return true;
    }
}
