/*
 * Tests the plant detail screen by launching MainActivity, navigating to the detail destination
 * with an integer "id" argument, and checking what the screen shows for each answer the test
 * server gives. Both openDetail overloads share the navigation step. The one without a scenario
 * opens and closes its own, while the scenario overload lets a test keep the activity for later
 * steps such as recreation. The chips and growth helpers flatten several views into one string, so
 * one assertEquals checks many fields and shows all of them when it fails.
 */
package com.mimevio.meakanu.ui.detail;

import static com.mimevio.meakanu.ui.plant.PlantScreens.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.ui.plant.PlantScreens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BiConsumer;

import stubs.StubServer;

/** Plant detail: navigation with an "id" → PlantDetailFragment → PlantDetailViewModel → Trefle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlantDetailFragmentTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any test launches the activity.
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state AppTestSupport.reset sets up
        // rather than from one left by an earlier test.
        AppTestSupport.reset();
    }

    /**
     * The try-with-resources closes the scenario when the steps return, and also when an assertion
     * inside them throws.
     */
    private static void openDetail(int id, BiConsumer<MainActivity, NavController> steps) {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            openDetail(scenario, id, steps);
        }
    }

    private static void openDetail(ActivityScenario<MainActivity> scenario, int id,
                                   BiConsumer<MainActivity, NavController> steps) {
        // All steps run inside onActivity, with the live activity and its NavController handed to
        // the lambda.
        scenario.onActivity(activity -> {
            NavController nav = AppTestSupport.navController(activity);
            Bundle args = new Bundle();
            // The tests pick the plant only through this id: 100, 102 and 104 give records, and
            // 999 gives an error answer.
            args.putInt("id", id);
            nav.navigate(R.id.plantDetailFragment, args);
            // Waits for the detail layout to be inflated before handing over, so steps never look
            // up views of a screen that is not there yet.
            AppTestSupport.waitUntil(() -> activity.findViewById(R.id.nested_scroll_view) != null);
            steps.accept(activity, nav);
        });
    }

    /**
     * Index 0 appends an empty separator, so there is no leading comma. Three chips Europe,
     * Western Asia and North Africa give "Europe,Western Asia,North Africa", and an empty group
     * gives "". Every child is cast to Chip, so any other child type throws ClassCastException.
     */
    private static String chips(ChipGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(i == 0 ? "" : ",").append(((Chip) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /**
     * Six fields in a fixed order, each separated by one space: nutriments, salinity, humidity, pH
     * min, pH max and light. So "5 2 4 6.0 7.5 8" reads as nutriments 5, salinity 2, humidity 4,
     * pH 6.0 to 7.5 and light 8.
     */
    private static String growth(View root) {
        return text(root, R.id.tv_plant_detail_soil_nutriments) + " " + text(root, R.id.tv_plant_detail_soil_salinity)
                + " " + text(root, R.id.tv_plant_detail_soil_humidity) + " " + text(root, R.id.tv_plant_detail_ph_min)
                + " " + text(root, R.id.tv_plant_detail_ph_max) + " " + text(root, R.id.tv_plant_detail_light);
    }

    @Test
    public void showsThePlantWithItsChipsAndGrowthThenUpLeaves() {
        openDetail(100, (activity, nav) -> {
            View root = activity.findViewById(R.id.nested_scroll_view);
            // The name is filled only after the answer arrives, so the test waits on it before
            // asserting the other fields.
            AppTestSupport.waitUntil(() -> "Wild carrot".equals(text(root, R.id.tv_plant_name)));
            assertEquals("Daucus carota", text(root, R.id.tv_plant_scientific_name));
            assertEquals("Daucus", text(root, R.id.tv_plant_genus));
            assertEquals("Apiaceae", text(root, R.id.tv_plant_family));
            assertEquals("Europe,Western Asia,North Africa", chips(root.findViewById(R.id.cg_plant_distribution_native)));
            assertEquals("North America,Australia", chips(root.findViewById(R.id.cg_plant_distribution_introduced)));
            assertEquals("5 2 4 6.0 7.5 8", growth(root));
            assertEquals(View.VISIBLE, root.getVisibility());

            // Up from the detail must return to the home destination, because the detail was
            // navigated to from there.
            PlantScreens.clickUp(activity.findViewById(R.id.toolbar));
            AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_home);
        });
    }

    @Test
    public void aNullListHidesItsSectionAndNullGrowthValuesShowDashes() {
        openDetail(102, (activity, nav) -> {
            View root = activity.findViewById(R.id.nested_scroll_view);
            AppTestSupport.waitUntil(() -> "Sea carrot".equals(text(root, R.id.tv_plant_name)));
            // Both the title and the chip group of the null introduced list are gone, while the
            // native list stays visible.
            assertEquals(View.GONE, root.findViewById(R.id.tv_plant_distribution_introduced_title).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.cg_plant_distribution_introduced).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.cg_plant_distribution_native).getVisibility());
            // Each null growth value shows as "-". Only humidity 6 and light 9 have values for
            // this record.
            assertEquals("- 6 - - - 9", growth(root));
        });
    }

    @Test
    public void httpErrorShowsItsMessageInAToast() {
        // There is no record for id 999, so the server's error message must reach the user as the
        // text of the latest toast.
        openDetail(999, (activity, nav) -> AppTestSupport.waitUntil(
                () -> "Record not found".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void plainTextHttpErrorShowsTheErrorPanel() {
        // With a plain-text error body there is no message to show, so the error panel replaces
        // the content instead of a toast.
        AppTestSupport.pointAtPlainTextErrors();
        openDetail(100, (activity, nav) -> {
            AppTestSupport.waitUntil(() -> activity.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.nested_scroll_view).getVisibility());
        });
    }

    @Test
    public void noAnswerShowsTheErrorPanelAndRetryReloadsAndARecreatedScreenKeepsThePlant() {
        // The first load goes to a port with nothing listening, so it fails without any answer.
        AppTestSupport.pointAtClosedPort();
        // Declared outside the try so the finally block can stop it. It stays null if the test
        // fails before the server is started.
        StubServer late = null;
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            openDetail(scenario, 104, (activity, nav) -> {
                View error = activity.findViewById(R.id.ll_error);
                AppTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, activity.findViewById(R.id.nested_scroll_view).getVisibility());
            });
            // Started only after the error panel is shown, so the first failure is unaffected. The
            // retry then has a server to reach.
            late = PlantScreens.answerOnClosedPort();
            // Kept as a named action so the same checks run once after the retry and again after
            // recreation.
            ActivityScenario.ActivityAction<MainActivity> showsThePlant = activity -> {
                View root = activity.findViewById(R.id.nested_scroll_view);
                AppTestSupport.waitUntil(() -> "Tomato".equals(text(root, R.id.tv_plant_name)));
                assertEquals(View.VISIBLE, root.getVisibility());
                assertEquals(View.GONE, activity.findViewById(R.id.ll_error).getVisibility());
            };
            scenario.onActivity(activity -> {
                activity.findViewById(R.id.btn_retry).performClick();
                showsThePlant.perform(activity);
            });
            // The recreated screen shows the plant again, not the error the retry cleared.
            scenario.recreate();
            // recreate builds a new activity, so the action looks up every view again instead of
            // reusing views from the old instance.
            scenario.onActivity(showsThePlant);
        } finally {
            // Stops the server only when it was started.
            if (late != null) {
                late.stop();
            }
        }
    }
}
