/*
 * Tests the scan screen opened from home's scan card: going back, taking a photo with the camera,
 * the camera permission, picking from the gallery, cropping and uploading. Started activities are
 * caught by Robolectric's ShadowActivity, and results are fed back with receiveResult. The picked
 * or taken image is a blank PNG written by picture(), and the tests check that the saved photoFile
 * is a square whose side is the shorter edge. The tag "updatedTag" on the image view marks the
 * moment the screen has finished handling a photo. openScan, pickPhoto, destination and shown are
 * public so the result screen tests can reach a real result the same way.
 */
package com.mimevio.meakanu.ui.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Scan screen: open and back, camera, permission refusal, picker, crop, upload. */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /** Home's scan card opens the scan screen. */
    public static ScanFragment openScan(MainActivity activity) {
        activity.findViewById(R.id.cv_scan).performClick();
        // Checking getView as well as the destination ensures binding can be used once this
        // returns.
        AppTestSupport.waitUntil(() -> destination(activity) == R.id.scanFragment && shown(activity).getView() != null);
        return (ScanFragment) shown(activity);
    }

    /** Picks a 40x20 picture through the scan screen's photo picker, which crops it. */
    public static ScanFragment pickPhoto(MainActivity activity, ScanFragment scan) {
        scan.binding.btnGallery.performClick();
        // Clicking the gallery button must start an activity for result, which the shadow records
        // here.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", pick.intent.getType());
        // The URI only needs to resolve through the shadow content resolver, which gets the PNG's
        // bytes registered under it.
        Uri picked = Uri.parse("content://media/picker/0/42");
        try {
            File file = File.createTempFile("picked", ".png", activity.getCacheDir());
            // Writes a 40 by 20 image, so the crop is expected to give a 20 by 20 square.
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(picture(file, 40, 20)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The Intent's data carries the picked URI back, the way a picker returns its choice.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The tag is the only sign the screen gives that the crop has finished, so the test waits
        // for it.
        AppTestSupport.waitUntil(() -> "updatedTag".equals(scan.binding.imageView.getTag()));
        return scan;
    }

    @Test
    public void scanCardOpensTheScanScreenAndItsBackButtonGoesBack() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = openScan(activity);
                ViewGroup toolbar = scan.binding.toolbar;
                // Every ImageButton in the toolbar is clicked, and the navigation button is
                // expected to be among them.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        toolbar.getChildAt(i).performClick();
                    }
                }
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.navigation_home);
            });
        }
    }

    @Test
    public void cameraWritesToTheProvidersUriAndTheTakenPhotoIsCroppedToASquare() {
        // Granted before launch, so the camera button starts the capture right away with no
        // permission request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = openScan(activity);
                scan.binding.btnCamera.performClick();
                ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
                // imagePath is read after the click because the screen sets it when it creates the
                // file the camera writes to.
                File taken = new File(scan.imagePath);
                Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // the uri is the one the manifest's FileProvider gives for the file
                assertEquals(FileProvider.getUriForFile(activity, "com.example.meakanu", taken), output);

                // Fills the capture target with a 30 by 60 image, as a camera would before
                // returning RESULT_OK with no data.
                picture(taken, 30, 60);
                shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
                AppTestSupport.waitUntil(() -> "updatedTag".equals(scan.binding.imageView.getTag()));
                // The crop goes to a new file, so photoFile must differ from the camera's file.
                assertNotEquals(taken, scan.photoFile);
                Bitmap cropped = BitmapFactory.decodeFile(scan.photoFile.getPath());
                assertEquals(30, cropped.getWidth());
                // A 30 by 60 photo is cut to its shorter side, 30, in both directions.
                assertEquals(30, cropped.getHeight());
            });
        }
    }

    @Test
    public void withoutTheCameraPermissionItIsRequestedAndARefusalIsToasted() {
        // Denied before launch, so clicking the camera button requests the permission instead of
        // starting a capture.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(Manifest.permission.CAMERA);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = openScan(activity);
                scan.binding.btnCamera.performClick();
                // Robolectric records the permission request as a started activity, so it can be
                // checked the same way as the other intents.
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                        shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
                // The refusal is sent back through the activity with the request code the screen
                // used, which the fragment must receive and show as a toast.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_DENIED});
                AppTestSupport.waitUntil(() -> "Permission Denied".equals(ShadowToast.getTextOfLatestToast()));
            });
        }
    }

    @Test
    public void pickerAsksForImagesOnlyAndAPickedPhotoIsCroppedWhileNothingPickedOnlyLogs() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = openScan(activity);
                scan.binding.btnGallery.performClick();
                ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
                // A cancelled pick returns no data, and the screen is expected to log under "Media
                // Picker" and keep photoFile null.
                shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
                AppTestSupport.waitUntil(() -> !ShadowLog.getLogsForTag("Media Picker").isEmpty());
                assertNull(scan.photoFile);

                // The same screen then takes a real pick, showing that a cancel leaves it usable.
                pickPhoto(activity, scan);
                Bitmap cropped = BitmapFactory.decodeFile(scan.photoFile.getPath());
                assertEquals(20, cropped.getWidth());
                assertEquals(20, cropped.getHeight());
            });
        }
    }

    @Test
    public void uploadAsksForAPhotoFirstThenSendsItWithTheOrganAndOpensTheResult() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = openScan(activity);
                scan.binding.btnUpload.performClick();
                // Uploading with no photo is refused with a toast and starts nothing.
                assertEquals("Upload plants image first!", ShadowToast.getTextOfLatestToast());
                pickPhoto(activity, scan);
                // Index 1 of the organ spinner is expected to send "flower", which is checked on
                // the saved plant below.
                scan.binding.spinner.selectItemByIndex(1);
                // The answer may come before the click returns, so the bar is read while loading is true.
                List<Integer> barWhileLoading = new ArrayList<>();
                scan.viewModel.getValue().loading.observe(scan.getViewLifecycleOwner(), loading -> {
                    if (loading) barWhileLoading.add(scan.binding.progressBar.getVisibility());
                });
                scan.binding.btnUpload.performClick();
                // A single VISIBLE entry means loading turned true once and the progress bar was
                // showing at that moment.
                assertEquals(List.of(View.VISIBLE), barWhileLoading);
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.resultFragment);

                android.os.Bundle arguments = shown(activity).requireArguments();
                // The "data" argument must point at the cropped photoFile and carry the chosen
                // organ.
                PlantEntity plant = arguments.getParcelable("data");
                assertEquals(scan.photoFile.getPath(), plant.imagePath);
                assertEquals("flower", plant.organ);
                ImageResponsePlantnet result = arguments.getParcelable("result");
                assertFalse(result.getResults().isEmpty());
                // The first result's scientific name must be present, because the result screen
                // shows it and passes it to search.
                assertNotNull(result.getResults().get(0).getSpecies().getScientificNameWithoutAuthor());
            });
        }
    }

    @Test
    public void uploadFailureIsToastedOnce() {
        // A closed port makes the upload fail with no answer at all.
        uploadFailuresAreToastedOnceEach(AppTestSupport::pointAtClosedPort);
    }

    @Test
    public void uploadAnsweredWithAPlainTextHttpErrorIsToasted() {
        // Here the server does answer, but with an HTTP error whose body is plain text rather than
        // JSON.
        uploadFailuresAreToastedOnceEach(AppTestSupport::pointAtPlainTextErrors);
    }

    /** Points the app at a failing server and uploads twice: each failure gives one generic toast. */
    private static void uploadFailuresAreToastedOnceEach(Runnable pointAtFailure) {
        // Runs before launch so the app uses the failing address from its start.
        pointAtFailure.run();
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ScanFragment scan = pickPhoto(activity, openScan(activity));
                scan.binding.btnUpload.performClick();
                AppTestSupport.waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
                // After a failure the progress bar is hidden again and the screen stays on the
                // scan destination.
                assertEquals(View.GONE, scan.binding.progressBar.getVisibility());
                assertEquals(R.id.scanFragment, destination(activity));
                // a second failure toasts once more, not once per registered observer
                scan.binding.btnUpload.performClick();
                // Waits for at least two toasts, then asserts exactly two, so an extra toast from
                // a duplicate observer fails the test.
                AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() >= 2);
                assertEquals(2, ShadowToast.shownToastCount());
                assertEquals(R.id.scanFragment, destination(activity));
            });
        }
    }

    /**
     * Returns the id of the destination the app's NavController is on now.
     */
    public static int destination(MainActivity activity) {
        return AppTestSupport.navController(activity).getCurrentDestination().getId();
    }

    public static androidx.fragment.app.Fragment shown(MainActivity activity) {
        // The fragment on screen is the NavHostFragment's primary navigation fragment, which the
        // navigation component sets on each navigate.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Writes a blank RGB PNG of the given size, and turns IOException into UncheckedIOException so
     * it can be called inside lambdas.
     */
    private static File picture(File file, int width, int height) {
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
