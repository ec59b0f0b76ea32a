package com.mimevio.meakanu.ui.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;
import com.mimevio.meakanu.helper.UtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import app.scan.ui.ScanCallback;
import app.scan.ui.ScanViewModel;

import com.mimevio.meakanu.databinding.FragmentScanBinding;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

import com.mimevio.meakanu.ui.ViewModelFactory;

/**
 * The scan screen: a photo from the camera or the photo picker is cropped to a square and shown,
 * then sent with the organ chosen in the spinner to PlantNet; the identification opens the result
 * screen. The buttons are ScanClickListener's actions, the launchers' answers ScanCallback's cases.
 */
public final class ScanFragment extends Fragment {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public FragmentScanBinding binding;
    /** The camera's output file, set before the camera opens. */
    public String imagePath;
    /** The photo to send: the cropped one once startCrop has run. */
    public File photoFile;
    /** The observation being identified (sent photo and organ); null when no upload is under way. */
    public PlantEntity uploadPlant;

    public final Lazy<ScanViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(ScanViewModel.class),
            this::getViewModelStore,
            () -> ViewModelFactory.getInstance(requireActivity()));

    /** Runs the camera intent; its answer goes to ScanCallback case 0. */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ScanCallback(this, 0));
    /** Runs the photo picker; the picked uri goes to ScanCallback case 1. */
    public final ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), new ScanCallback(this, 1));
    /** Asks for the camera permission; ScanCallback's default case reports a refusal. */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new ScanCallback(this, 2));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentScanBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new ScanClickListener(this, 0));
        binding.btnCamera.setOnClickListener(new ScanClickListener(this, 1));
        binding.btnGallery.setOnClickListener(new ScanClickListener(this, 2));
        binding.btnUpload.setOnClickListener(new ScanClickListener(this, 3));
        if (photoFile != null) {
            // back from the result screen: the cropped photo is still the one to send
            showPhoto(BitmapFactory.decodeFile(photoFile.getPath()));
        }

        ScanViewModel model = viewModel.getValue();
        model.loading.observe(getViewLifecycleOwner(),
                loading -> binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE));
        // Both observers are tied to the view's lifecycle owner, not the
        // fragment's.
        model.scanResult.observe(getViewLifecycleOwner(), this::showResult);
        model.errorMessage.observe(getViewLifecycleOwner(), this::showError);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Crops the photo to its centred square, writes that to a new file in the app's pictures
     * folder and shows it in the preview, tagged "updatedTag" for the upload.
     */
    public void startCrop(Uri uri) {
        Bitmap photo = BitmapFactory.decodeFile(uri.getPath());
        if (photo == null) {
            Log.d("ScanFragment", "Not an image: " + uri);
            return;
        }
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(photo,
                (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        File cropped = UtilsKt.createTempFile(requireContext());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            square.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        photoFile = cropped;
        showPhoto(square);
    }

    private void showPhoto(Bitmap photo) {
        binding.imageView.setImageBitmap(photo);
        binding.imageView.setTag("updatedTag");
    }

    /**
     * The identification of the upload under way opens the result screen with the photo and
     * organ ("data") and the identification ("result"). The API's error body (no results) shows
     * its message instead. A value kept from an earlier upload, handed to a new view, is ignored.
     */
    private void showResult(ImageResponsePlantnet identification) {
        PlantEntity plant = uploadPlant;
        if (plant != null) {
            uploadPlant = null;
            if (identification.getResults() == null) {
                Toast.makeText(requireContext(), identification.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", plant);
                bundle.putParcelable("result", identification);
                NavHostFragment.findNavController(this).navigate(R.id.action_scanFragment_to_resultFragment, bundle);
            }
        }
    }

    /** The error message of the upload under way, in a Toast. */
    private void showError(String message) {
        if (uploadPlant != null) {
            uploadPlant = null;
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
