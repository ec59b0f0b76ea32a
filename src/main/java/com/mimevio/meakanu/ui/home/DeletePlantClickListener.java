/*
 * Answers a delete dialog. It removes the plant's stored image file when one is recorded, asks the
 * home view model to delete the record, then builds a message bar by hand and submits it to the
 * shared MessageBarManager. The bar is built in three steps: find a host container, inflate a
 * content layout chosen by theme attributes, then register a timed record with the manager under
 * its lock. The fragment's binding must be non-null when the dialog is answered, or the check on
 * it fails.
 */
package com.mimevio.meakanu.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.helper.UtilsKt;

import kotlin.text.StringsKt;

import app.ui.listeners.HomeViewModel;

import com.mimevio.meakanu.databinding.HomeBinding;

import app.plant.util.NullChecks;

import snackbar.MessageBar;
import snackbar.MessageBarCallback;
import snackbar.MessageBarManager;
import snackbar.MessageRecord;

public final class DeletePlantClickListener implements DialogInterface.OnClickListener {

    public final PlantEntity plant;
    public final HomeFragment fragment;

    public DeletePlantClickListener(PlantEntity plantEntity, HomeFragment homeFragment) {
        this.plant = plantEntity;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlantEntity plantEntity = this.plant;
        HomeFragment homeFragment = this.fragment;
        int flags = HomeFragment.NO_FLAGS;
        NullChecks.checkParameter("$plant", plantEntity);
        NullChecks.checkParameter("this$0", homeFragment);
        String imagePath = plantEntity.imagePath;
        // The image file is deleted only when imagePath is not blank. The record is deleted and
        // the message is shown in either case.
        if (!(imagePath == null || StringsKt.isBlank(imagePath))) {
            String path = plantEntity.imagePath;
            NullChecks.checkNotNull(path);
            UtilsKt.deleteImage(path);
        }
        HomeViewModel homeViewModel = (HomeViewModel) homeFragment.viewModel.getValue();
        homeViewModel.delete(plantEntity);
        HomeBinding homeBinding = homeFragment.binding;
        NullChecks.checkNotNull(homeBinding);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) homeBinding.root;
        int[] attrs = MessageBar.STYLE_ATTRS;
        ViewGroup viewGroup = null;
        // The search starts at the binding root, which is itself a CoordinatorLayout, so the loop
        // normally stops on its first pass.
        View view = coordinatorLayout;
        // Walks up the view tree to find a parent that can host the message bar
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                // A FrameLayout with this particular id ends the search. Any other FrameLayout is
                // kept as a fallback while the walk continues upward, so the highest such one is
                // used when no CoordinatorLayout is met.
                if (view.getId() == 16908290) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            } else {
                view = null;
            }
            if (view == null) {
                break;
            }
        }
        View parentView = viewGroup;
        if (parentView == null) {
            // Reachable only when neither a CoordinatorLayout nor a FrameLayout lies on the path
            // to the root.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentView.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // If the current theme resolves both attributes in STYLE_ATTRS, the mtrl include layout is
        // inflated; otherwise the design one is. For example, a theme lacking the second attribute
        // gives -1 at index 1 and picks design_layout_snackbar_include.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        // Both reads must come before recycle, since the TypedArray may not be used after it is
        // released.
        obtainStyledAttributes.recycle();
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        MessageBar bar = new MessageBar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) bar.view.getChildAt(0)).getMessageView().setText("Observation deleted");
        // The -2 branch below keeps that value unchanged; any other value, such as this -1, is
        // passed through the accessibility manager on API 29 and up.
        bar.duration = -1;
        int duration = bar.duration;
        MessageBarManager manager = MessageBarManager.getInstance();
        if (duration == -2) {
            duration = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            // Lets the accessibility settings adjust the display time
            duration = bar.accessibilityManager.getRecommendedTimeoutMillis(duration, AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
        }
        MessageBarCallback callback = bar.managerCallback;
        // Every read and write of the manager's records below happens under its lock, so the
        // checks and updates act as one step for other callers.
        synchronized (manager.lock) {
            // If this bar is already showing, only its duration changes. Pending messages tagged
            // with the record are removed before a new timeout is scheduled, so the old timeout
            // cannot fire early.
            if (manager.isCurrent(callback)) {
                MessageRecord current = manager.currentRecord;
                current.duration = duration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeout(manager.currentRecord);
                return;
            }
            MessageRecord next = manager.nextRecord;
            // A bar already queued next only has its duration refreshed; any other case replaces
            // whatever record was queued.
            if (next != null && callback != null && next.callback.get() == callback) {
                manager.nextRecord.duration = duration;
            } else {
                manager.nextRecord = new MessageRecord(duration, callback);
            }
            MessageRecord currentRecord = manager.currentRecord;
            // cancel is asked, with code 4, to dismiss the current bar. When there is no current
            // bar, or cancel returns false, the slot is cleared and the queued record is shown at
            // once.
            if (currentRecord == null || !manager.cancel(currentRecord, 4)) {
                manager.currentRecord = null;
                manager.showNext();
            }
        }
    }
}
