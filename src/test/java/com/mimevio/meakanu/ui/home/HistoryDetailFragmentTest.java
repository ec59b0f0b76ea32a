/*
 * Tests the detail screen of a saved observation. Each test launches MainActivity with a Carrot
 * observation saved in setUp, opens it from its home card, and then checks the shown fields, going
 * back, opening the full image and re-identifying. openDetail asks HomeFragmentTest.rows for
 * exactly one row and clicks it, so any test that saves more observations must change that count.
 * The re-identify tests read the result destination's arguments on success, and the toast,
 * progress bar and current destination on failure.
 */
package com.mimevio.meakanu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.test.core.app.ActivityScenario;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;
import com.mimevio.meakanu.ui.scan.ScanFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The history detail: the observation shown, back, the full image and re-identify. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        // Saves Carrot.png next to the row, which the full-image test later finds at the end of
        // the image argument.
        HomeFragmentTest.save("Carrot", "Daucus carota", "leaf", 1_000L);
    }

    /** Opens the saved observation's detail from its home card. */
    static NavController openDetail(MainActivity activity) {
        // The wait needs both conditions, because the destination can change before the detail
        // layout, with btn_identify, has been inflated.
        HomeFragmentTest.rows(activity, 1).getChildAt(0).performClick();
        NavController nav = AppTestSupport.navController(activity);
        AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.historyDetailFragment
                && activity.findViewById(R.id.btn_identify) != null);
        return nav;
    }

    static String text(MainActivity activity, int id) {
        // The cast assumes the id belongs to a TextView. A missing view makes this throw instead
        // of returning text.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheObservationGoesBackAndOpensTheFullImage() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = openDetail(activity);
                assertEquals("Carrot", text(activity, R.id.tv_plant_name));
                assertEquals("Daucus carota", text(activity, R.id.tv_plant_scientific_name));
                assertEquals("leaf", text(activity, R.id.tv_plant_organ));
                ImageView photo = activity.findViewById(R.id.plant_image);
                AppTestSupport.waitUntil(() -> photo.getDrawable() != null);

                photo.performClick();
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.yourImageFragment);
                // The full-image destination gets the photo path under "image". save names the
                // file after the common name, hence "Carrot.png".
                String image = nav.getCurrentBackStackEntry().getArguments().getString("image");
                assertTrue(image.endsWith("Carrot.png"));

                // After popping the image screen, the detail's views are looked up again, and the
                // test waits for btn_back before clicking it.
                nav.popBackStack();
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_back) != null);
                activity.findViewById(R.id.btn_back).performClick();
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_home);
            });
        }
    }

    @Test
    public void reIdentifyOpensTheResultWithThisObservation() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = openDetail(activity);
                // The answer may come before the click returns, so the bar is read while loading is true.
                HistoryDetailFragment detail = (HistoryDetailFragment) ScanFragmentTest.shown(activity);
                List<Integer> barWhileLoading = new ArrayList<>();
                // The observer is attached before the click, so every true value records the bar's
                // visibility at that moment. A list, rather than a flag, also proves loading
                // turned true only once.
                detail.viewModel.getValue().loading.observe(detail.getViewLifecycleOwner(), loading -> {
                    if (loading) barWhileLoading.add(activity.findViewById(R.id.progress_bar).getVisibility());
                });
                activity.findViewById(R.id.btn_identify).performClick();
                // Exactly one loading=true was seen, and the bar was visible then. An empty list
                // would mean loading never became true during the click.
                assertEquals(List.of(View.VISIBLE), barWhileLoading);

                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.resultFragment);
                Bundle args = nav.getCurrentBackStackEntry().getArguments();
                // "data" carries the observation entity and "result" carries the identification
                // answer, here with five matches and a query.
                PlantEntity data = args.getParcelable("data");
                assertEquals("Carrot", data.commonName);
                ImageResponsePlantnet result = args.getParcelable("result");
                assertEquals(5, result.getResults().size());
                assertNotNull(result.getQuery());

                // Back on the detail, the result is not opened a second time.
                nav.popBackStack();
                // Idles 500 ms so that a second navigation to the result, if one were triggered,
                // would have happened before the destination is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(R.id.historyDetailFragment, nav.getCurrentDestination().getId());
            });
        }
    }

    @Test
    public void reIdentifyErrorShowsItsMessage() {
        // A closed port gives a failure with no answer at all.
        reIdentifyShowsTheGenericMessage(AppTestSupport::pointAtClosedPort);
    }

    @Test
    public void reIdentifyAnsweredWithAPlainTextHttpErrorShowsTheGenericMessage() {
        reIdentifyShowsTheGenericMessage(AppTestSupport::pointAtPlainTextErrors);
    }

    /** Points the app at a failing server, re-identifies, and expects the generic message only. */
    private static void reIdentifyShowsTheGenericMessage(Runnable pointAtFailure) {
        // Runs before launch, so the very first identify request already goes to the failing
        // target.
        pointAtFailure.run();
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = openDetail(activity);
                activity.findViewById(R.id.btn_identify).performClick();
                AppTestSupport.waitUntil(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
                // Once the toast appears, loading has ended and the progress bar is gone.
                assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
                // After 500 ms of idling the screen is still the detail, so a failed identify
                // never opens the result.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(R.id.historyDetailFragment, nav.getCurrentDestination().getId());
            });
        }
    }
}
