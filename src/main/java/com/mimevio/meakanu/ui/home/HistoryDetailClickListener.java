/*
 * Click listener for the history detail screen, with behaviour picked by the action number. Action
 * 0 sends a back press to the activity; any other value re-submits the stored plant photo for
 * identification. The upload path reads a PlantEntity from the fragment arguments under "data",
 * shrinks its image, and builds an OkHttp multipart request with an organs part and an images part
 * for the view model.
 */
package com.mimevio.meakanu.ui.home;

import android.os.Bundle;
import android.view.View;

import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.helper.UtilsKt;

import app.ui.listeners.HistoryViewModel;

import java.io.File;
import java.util.LinkedHashMap;

import app.plant.util.NullChecks;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class HistoryDetailClickListener implements View.OnClickListener {

    /**
     * 0 means back navigation; every other value takes the upload branch.
     */
    public final int action;
    public final HistoryDetailFragment fragment;

    public HistoryDetailClickListener(HistoryDetailFragment historyDetailFragment, int action) {
        this.action = action;
        this.fragment = historyDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HistoryDetailFragment historyDetailFragment = fragment;
                int flags = HistoryDetailFragment.NO_FLAGS;
                NullChecks.checkParameter("this$0", historyDetailFragment);
                historyDetailFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                HistoryDetailFragment historyDetailFragment2 = fragment;
                int uploadFlags = HistoryDetailFragment.NO_FLAGS;
                NullChecks.checkParameter("this$0", historyDetailFragment2);
                Bundle arguments = historyDetailFragment2.getArguments();
                // The entity, its imagePath and its organ are each checked before use, so a
                // missing argument fails here rather than inside the request.
                PlantEntity plantEntity = arguments != null ? (PlantEntity) arguments.getParcelable("data") : null;
                NullChecks.checkNotNull(plantEntity);
                String imagePath = plantEntity.imagePath;
                NullChecks.checkNotNull(imagePath);
                // The reduced file, not the original, is both the uploaded body and the source of
                // the part's file name.
                File reduceFileImage = UtilsKt.reduceFileImage(new File(imagePath));
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                String organ = plantEntity.organ;
                NullChecks.checkNotNull(organ);
                linkedHashMap.put("organs", UtilsKt.createPartFromString(organ));
                RequestBody create = RequestBody.Companion.create(reduceFileImage, MediaType.Companion.get("image/jpeg"));
                MultipartBody.Part createFormData = MultipartBody.Part.Companion.createFormData("images", reduceFileImage.getName(), create);
                HistoryViewModel historyViewModel = (HistoryViewModel) historyDetailFragment2.viewModel.getValue();
                NullChecks.checkParameter("images", createFormData);
                // Loading is set before identify is called, so progress shows from the moment of
                // the click.
                historyViewModel.mutableLoading.setValue(Boolean.TRUE);
                // The fragment observes the result and the error message (scanned, errorMessage).
                historyViewModel.identify(linkedHashMap, createFormData);
                return;
        }
    }
}
