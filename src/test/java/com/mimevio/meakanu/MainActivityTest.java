/*
 * Launches MainActivity against the shared server and checks the bottom navigation. The app starts
 * on home with the bar visible, and picking the plant tab moves the NavController there, shows the
 * search view and keeps the bar visible.
 */
package com.mimevio.meakanu;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.navigation.NavController;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The server starts once for the class; each later call only repoints the URLs.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Clears the singletons and deletes the database before each test so every launch starts from
     * empty state.
     */
    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void startsOnHomeWithBottomNavigationAndSwitchesToThePlantTab() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = AppTestSupport.navController(activity);
                assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
                BottomNavigationView navView = activity.findViewById(R.id.nav_view);
                assertEquals(View.VISIBLE, navView.getVisibility());

                // Selecting the menu item navigates as a tap would; the change lands
                // asynchronously, hence the waits below.
                navView.setSelectedItemId(R.id.navigation_plant);
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_plant);
                // The destination can switch before the plant screen's view exists, so the test
                // also waits for its search view.
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.sv_search) != null);
                assertEquals(View.VISIBLE, navView.getVisibility());
            });
        }
    }
}
