/*
 * Exercises the plant search screen that has no bottom navigation, opened through the navigation
 * controller with a "query" argument. Each test sets the network state first, then calls
 * searchFor. searchFor launches MainActivity, navigates to the screen, waits for its search view
 * and hands the activity and controller to the test's steps. The tests cover the first search and
 * typed text, opening a plant's detail and leaving with up, an error panel that survives clearing
 * and goes away on retry, and a plain-text HTTP error.
 */
package com.mimevio.meakanu.ui.plant;

import static com.mimevio.meakanu.ui.plant.PlantScreens.firstRow;
import static com.mimevio.meakanu.ui.plant.PlantScreens.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;

import stubs.StubServer;

/** Search without bottom navigation, opened with a "query" argument as the result screen does. */
@RunWith(RobolectricTestRunner.class)
public class PlantWithoutBottomNavFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * The steps run only once sv_search exists, so every view lookup inside them finds the newly
     * opened screen rather than the one before it.
     */
    private static void searchFor(String query, BiConsumer<MainActivity, NavController> steps) {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = AppTestSupport.navController(activity);
                Bundle args = new Bundle();
                args.putString("query", query);
                nav.navigate(R.id.plantWithoutBottomNavFragment, args);
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.sv_search) != null);
                steps.accept(activity, nav);
            });
        }
    }

    @Test
    public void searchesTheQueryTypedTextAndOpensTheDetailThenUpLeaves() {
        searchFor("sativ", (activity, nav) -> {
            RecyclerView list = activity.findViewById(R.id.rv_plants);
            SearchView search = activity.findViewById(R.id.sv_search);
            // The "sativ" query yields exactly two plants with Carrot first, and the search box
            // shows the query it was opened with.
            assertEquals("Carrot", text(firstRow(list, 2), R.id.tv_plant_name));
            assertEquals("sativ", search.getQuery().toString());
            // Opened this way, the screen leaves the bottom navigation hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.nav_view).getVisibility());

            // The false flag means the text is not submitted, yet the list goes from two plants to
            // one, so the screen searches as the text changes.
            search.setQuery("tomato", false);
            firstRow(list, 1).performClick();
            AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.plantDetailFragment);
            // The tapped row's plant id reaches the detail screen as its "id" argument, here 104.
            assertEquals(104, nav.getCurrentBackStackEntry().getArguments().getInt("id"));

            nav.popBackStack();
            // After popping back, the search screen's views are looked up again, so this wait has
            // to come before the toolbar is read.
            AppTestSupport.waitUntil(() -> activity.findViewById(R.id.sv_search) != null);
            PlantScreens.clickUp(activity.findViewById(R.id.toolbar));
            // Up leaves the search screen for home.
            AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_home);
        });
    }

    @Test
    public void clearingRunsNoSearchAndRetryRerunsTheCurrentQuery() {
        // Set before launch so that the very first search fails and shows ll_error.
        AppTestSupport.pointAtClosedPort();
        searchFor("tomato", (activity, nav) -> {
            View error = activity.findViewById(R.id.ll_error);
            AppTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
            SearchView search = activity.findViewById(R.id.sv_search);
            search.setQuery("", false); // asks setSuggestion(); a search would hide the panel
            AppTestSupport.waitUntil(() -> true);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("", search.getQuery().toString());

            // Typing the same query again while nothing answers still fails, so the panel is back
            // before the server is started.
            search.setQuery("tomato", false);
            AppTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
            // Starts a server on the port taken from the meakanu.trefle.url property. The finally
            // block stops it even when an assertion fails, so the port is free for later tests.
            StubServer late = PlantScreens.answerOnClosedPort();
            try {
                activity.findViewById(R.id.btn_retry).performClick();
                // Retry reruns "tomato", the text now in the box, and the single matching row
                // appears.
                assertEquals("Tomato", text(firstRow(activity.findViewById(R.id.rv_plants), 1), R.id.tv_plant_name));
            } finally {
                late.stop();
            }
        });
    }

    @Test
    public void aPlainTextHttpErrorShowsTheErrorPanel() {
        // Set before launch, so the first search gets a plain-text error body and must still end
        // on the error panel.
        AppTestSupport.pointAtPlainTextErrors();
        searchFor("tomato", (activity, nav) -> AppTestSupport.waitUntil(
                () -> activity.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
    }
}
