/*
 * Handles clicks on several scan-screen controls, and the action code given at construction
 * chooses the behaviour. 0 goes back, 1 takes a photo with the camera, 2 opens the photo picker
 * limited to images, and any other value uploads the chosen photo for identification. The camera
 * path checks the first entry of ScanFragment.CAMERA_PERMISSIONS. It builds a content URI for a
 * new temp file, stores that file's path in the fragment and starts the capture intent, or it asks
 * for the permission instead. The upload path reads fragment state (the image view's tag,
 * photoFile, the spinner selection) and gives a multipart request to the ScanViewModel.
 */
package com.mimevio.meakanu.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import kotlin.Lazy;

import com.mimevio.meakanu.databinding.FragmentScanBinding;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.helper.UtilsKt;
import com.skydoves.powerspinner.PowerSpinnerView;

import content.PathStrategy;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import checks.NullChecks;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import app.scan.ui.ScanViewModel;
import app.scan.ui.ScanViewModelIdentifyKt;

public final class ScanClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all fall through to the upload branch.
     */
    public final int action;
    public final ScanFragment fragment;

    public ScanClickListener(ScanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                String[] CAMERA_PERMISSIONS = ScanFragment.CAMERA_PERMISSIONS;
                NullChecks.checkParameterNotNull("this$0", fragment);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                String[] CAMERA_PERMISSIONS1 = ScanFragment.CAMERA_PERMISSIONS;
                NullChecks.checkParameterNotNull("this$0", fragment);
                String[] CAMERA_PERMISSIONS2 = ScanFragment.CAMERA_PERMISSIONS;
                String s = CAMERA_PERMISSIONS2[0];
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission has
                // been granted.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), s) == 0) {
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraIntent.resolveActivity(fragment
                            .requireActivity()
                            .getPackageManager()
                    );

                    Context context = fragment.requireContext();
                    NullChecks.checkExpressionNotNull("requireContext()", context);
                    // Each click makes a new temp file, and the camera is told to write its output
                    // there.
                    File file = UtilsKt.createTempFile(context);
                    String authority = "com.example.meakanu";
                    // Finds the path roots configured for this authority. The steps below turn the
                    // file into a content URI against those roots.
                    PathStrategy pathStrategy = PathStrategy.get(fragment.requireContext(), authority);
                    String canonicalPath;
                    try {
                        // The canonical path resolves symbolic links and ".." parts, so the prefix
                        // test against root paths compares like with like. If it cannot be
                        // resolved, the IOException becomes an IllegalArgumentException.
                        canonicalPath = file.getCanonicalPath();
                    } catch (IOException e) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                    }
                    // pick the longest configured root that contains the file
                    Map.Entry rootEntry = null;
                    for (Map.Entry candidate : (Set<Map.Entry>) pathStrategy.roots.entrySet()) {
                        String rootPath = ((File) candidate.getValue()).getPath();
                        // The match is a plain string prefix test, and the longest root wins. For
                        // example, with roots a -> /d/files and b -> /d/files/images, the file
                        // /d/files/images/p.jpg matches both roots and b is chosen.
                        if (canonicalPath.startsWith(rootPath)
                                && (rootEntry == null || rootPath.length() > ((File) rootEntry.getValue()).getPath().length())) {
                            rootEntry = candidate;
                        }
                    }
                    if (rootEntry == null) {
                        throw new IllegalArgumentException(Intrinsics.stringPlus("Failed to find configured root that contains ",
                                canonicalPath));
                    }
                    String matchedRootPath = ((File) rootEntry.getValue()).getPath();
                    // Removes the root and its separator. With root /d/files/images, the file
                    // above gives p.jpg. A root that ends in "/" already includes the separator,
                    // so nothing more is skipped.
                    String relativePath = matchedRootPath.endsWith("/") ? canonicalPath.substring(matchedRootPath.length())
                            : canonicalPath.substring(matchedRootPath.length() + 1);
                    // The root's name and the relative path are URI-encoded, and "/" is kept
                    // inside the relative path. The example becomes the path b/p.jpg under the
                    // fragment's authority.
                    String encodedPath = Uri.encode((String) rootEntry.getKey()) + "/" + Uri.encode(relativePath, "/");
                    Uri uri = new Uri.Builder().scheme("content").authority(pathStrategy.authority).encodedPath(encodedPath).build();
                    NullChecks.checkExpressionNotNull("getUriForFile(\n         \u2026         it\n            )", uri);

                    String absolutePath = file.getAbsolutePath();
                    NullChecks.checkExpressionNotNull("it.absolutePath", absolutePath);
                    // Stores the absolute path of the same file that the URI given to the camera
                    // points to.
                    fragment.imagePath = absolutePath;

                    // "output" is the extra where the capture activity writes the full-size image,
                    // here the URI built above.
                    cameraIntent.putExtra("output", uri);

                    fragment.cameraLauncher.launch(cameraIntent);
                } else {
                    // Requests the camera permission through the launcher whose callback reports a
                    // refusal. Nothing is captured on this click.
                    fragment.permissionLauncher.launch(s);
                }
                break;
            case 2:
                String[] CAMERA_PERMISSIONS3 = ScanFragment.CAMERA_PERMISSIONS;
                NullChecks.checkParameterNotNull("this$0", fragment);
                // The picker is limited to images only.
                fragment.galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                break;
            default:
                String[] CAMERA_PERMISSIONS4 = ScanFragment.CAMERA_PERMISSIONS;
                NullChecks.checkParameterNotNull("this$0", fragment);

                FragmentScanBinding historyDetailBinding = fragment.binding;
                NullChecks.checkNotNull(historyDetailBinding);
                ImageView ivUpload = (ImageView) historyDetailBinding.imageView;
                Object tag = ivUpload.getTag();
                // The upload needs both the "updatedTag" tag on the image view and a non-null
                // photoFile. If either is missing, the same toast is shown.
                if (NullChecks.areEqual(tag, "updatedTag")) {
                    File photoFile = fragment.photoFile;
                    if (photoFile != null) {
                        // The reduced file is used both for the request body and for the path
                        // saved in uploadPlant.
                        File reducedFile = UtilsKt.reduceFileImage(photoFile);

                        Map<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
                        FragmentScanBinding historyDetailBinding2 = fragment.binding;
                        NullChecks.checkNotNull(historyDetailBinding2);
                        PowerSpinnerView spinner = (PowerSpinnerView) historyDetailBinding2.spinner;
                        int selectedIndex = spinner.getSelectedIndex();
                        // The spinner's selected index becomes an organ string, which is sent as
                        // the "organs" text part.
                        String organType = UtilsKt.convertSpiner(selectedIndex);
                        requestBodyMap.put("organs", UtilsKt.createPartFromString(organType));

                        MediaType mediaType = MediaType.Companion.get("image/jpeg");
                        RequestBody requestBody = RequestBody.Companion.create(reducedFile, mediaType);
                        // The image is sent as the "images" form field with the reduced file's
                        // name and the image/jpeg type.
                        MultipartBody.Part multipartBody = MultipartBody.Part.Companion.createFormData("images", reducedFile.getName(), requestBody);
                        Lazy viewModel$delegate = fragment.viewModel;
                        ScanViewModel viewModel = (ScanViewModel) viewModel$delegate.getValue();
                        NullChecks.checkParameterNotNull("images", multipartBody);
                        // The fragment's observers (registered once, in onViewCreated) open the
                        // result for this photo and organ.
                        fragment.uploadPlant = new PlantEntity(reducedFile.getPath(), organType, "", "");
                        // Loading is set to true before identify starts, so the loading state is
                        // already on while the request is made.
                        viewModel.mutableLoading.setValue(true);
                        ScanViewModelIdentifyKt.identify(viewModel, requestBodyMap, multipartBody);
                    } else {
                        Toast.makeText(fragment.requireContext(), "Upload plants image first!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "Upload plants image first!", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
