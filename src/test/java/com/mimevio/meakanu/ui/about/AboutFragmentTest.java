/*
 * Opens About from the Agri screen's toolbar menu and checks it. The screen shows a version line,
 * a loaded logo, and a card that starts the system app-details screen; the up button returns to
 * Agri. The two public helpers, shown and upButton, find the current screen's view and the
 * toolbar's navigation button.
 */
package com.mimevio.meakanu.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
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

/** About: the Agri toolbar menu → AboutFragment → its icon, version, application card and up. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @BeforeClass
    public static void server() {
        // Runs the server once for the whole class.
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        // Each test starts from cleared singletons and an empty database.
        AppTestSupport.reset();
    }

    /** The view of the screen the nav host shows. */
    public static View shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // requireView throws if the primary fragment has no view yet, so call this only after
        // waiting for the screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /** The toolbar's up button (the child showing its navigation icon). */
    public static View upButton(Toolbar toolbar) {
        // The toolbar's navigation button is the ImageButton whose drawable is the very navigation
        // icon object.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no up button");
    }

    @Test
    public void agriMenuOpensAboutWithIconAndVersionWhoseCardOpensAppDetailsAndUpGoesBack() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = AppTestSupport.navController(activity);
                ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_agri);
                // rv_news exists only once the Agri screen's view is inflated.
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.rv_news) != null);
                Toolbar agriBar = shown(activity).findViewById(R.id.toolbar);
                // The menu is filled after the view appears, so the test waits for the About item.
                AppTestSupport.waitUntil(() -> agriBar.getMenu().findItem(R.id.action_about) != null);
                // Runs the item's action as a tap would.
                agriBar.getMenu().performIdentifierAction(R.id.action_about, 0);
                // Waiting on both the destination and tv_version ensures the About view itself is
                // in place.
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.aboutFragment
                        && shown(activity).findViewById(R.id.tv_version) != null);

                View about = shown(activity);
                assertEquals("Version 1.0.22", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
                ImageView logo = about.findViewById(R.id.iv_logo);
                // The logo's drawable is set after the view shows, hence the wait.
                AppTestSupport.waitUntil(() -> logo.getDrawable() != null);

                about.findViewById(R.id.cv_application).performClick();
                // Takes the recorded intent that the card click started; it does not launch any
                // real screen.
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
                // The app-details screen is addressed by a package: URI naming the app.
                assertEquals("package:com.example.meakanu", intent.getDataString());

                upButton(about.findViewById(R.id.toolbar)).performClick();
                // Up pops About and returns to the Agri destination.
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.navigation_agri);
            });
        }
    }
}
