/*
 * Tests the plant search tab. onPlantTab launches MainActivity, selects the plant item in the
 * bottom navigation and waits for the search view before handing the activity to the test. The
 * tests check the opening list, a submitted query, an empty result, navigation to the detail with
 * the tapped plant's id and the About menu. They also check a toast for an error answer, and the
 * error panel with retry when nothing answers. Rows are read through PlantScreens.firstRow and
 * text.
 */
package com.mimevio.meakanu.ui.plant;

import static com.mimevio.meakanu.ui.plant.PlantScreens.firstRow;
import static com.mimevio.meakanu.ui.plant.PlantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import stubs.StubServer;

/** The plant tab: MainActivity → bottom navigation → PlantFragment → PlantViewModel → Trefle stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlantFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private static void onPlantTab(Consumer<MainActivity> steps) {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_plant);
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.sv_search) != null);
                steps.accept(activity);
            });
        }
    }

    @Test
    public void opensWithCarrotResultsThenSearchesAndShowsNoPlants() {
        onPlantTab(activity -> {
            RecyclerView list = activity.findViewById(R.id.rv_plants);
            // Before any query is typed, the tab already shows carrot results with Wild carrot
            // first.
            View row = firstRow(list, 4);
            assertEquals("Wild carrot", text(row, R.id.tv_plant_name));
            assertEquals("Daucus carota", text(row, R.id.tv_plant_scientific_name));
            assertEquals("Apiaceae", text(row, R.id.tv_plant_family));

            SearchView search = activity.findViewById(R.id.sv_search);
            // Passing true submits the query instead of only setting its text.
            search.setQuery("tomato", true);
            assertEquals("Tomato", text(firstRow(list, 1), R.id.tv_plant_name));

            // "xyz" matches nothing, so the list is hidden and the no-plants text is shown.
            search.setQuery("xyz", true);
            View none = activity.findViewById(R.id.tv_no_plants);
            AppTestSupport.waitUntil(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
        });
    }

    @Test
    public void cardOpensTheDetailWithItsIdAndAboutOpensAbout() {
        onPlantTab(activity -> {
            NavController nav = AppTestSupport.navController(activity);
            firstRow(activity.findViewById(R.id.rv_plants), 4).performClick();
            AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.plantDetailFragment);
            // The tapped first row carries id 100, the same id PlantDetailFragmentTest uses for
            // Wild carrot.
            assertEquals(100, nav.getCurrentBackStackEntry().getArguments().getInt("id"));

            nav.popBackStack();
            AppTestSupport.waitUntil(() -> activity.findViewById(R.id.sv_search) != null);
            // The About item is clicked through the activity's shadow, not through a toolbar view.
            shadowOf(activity).clickMenuItem(R.id.action_about);
            AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.aboutFragment);
        });
    }

    @Test
    public void httpErrorShowsItsMessageInAToast() {
        // A path the stand-in does not know answers 404 with a Trefle error body.
        System.setProperty("meakanu.trefle.url", System.getProperty("meakanu.trefle.url") + "api/v1/plants/none/");
        onPlantTab(activity -> AppTestSupport.waitUntil(
                () -> "Record not found".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void noAnswerShowsTheErrorPanelAndRetryRepeatsTheLastQuery() {
        // The first search fails because nothing listens on the port.
        AppTestSupport.pointAtClosedPort();
        onPlantTab(activity -> {
            View error = activity.findViewById(R.id.ll_error);
            AppTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
            // Started only after the error panel is visible, so the first failure is unaffected.
            // The finally block stops it even when an assertion fails.
            StubServer late = PlantScreens.answerOnClosedPort();
            try {
                // The retry repeats the opening carrot search, so Wild carrot is the first row
                // again and the error panel hides.
                activity.findViewById(R.id.btn_retry).performClick();
                assertEquals("Wild carrot", text(firstRow(activity.findViewById(R.id.rv_plants), 4), R.id.tv_plant_name));
                assertEquals(View.GONE, error.getVisibility());
            } finally {
                late.stop();
            }
        });
    }
}
