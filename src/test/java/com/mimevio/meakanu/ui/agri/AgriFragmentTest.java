/*
 * Drives MainActivity to the Agri tab and checks the news list, which loads from the URL set by
 * AppTestSupport. It checks row text, scroll-to-top from the toolbar, and an article tap that
 * starts a custom-tab view intent. A second test starts with a refused port, shows the error
 * panel, and recovers when retry is pressed after a server appears on that port.
 */
package com.mimevio.meakanu.ui.agri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.util.function.Consumer;

import stubs.StubServer;

/** The Agri tab: MainActivity → bottom navigation → AgriFragment → repository news → stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AgriFragmentTest {

    @BeforeClass
    public static void server() {
        // Runs the server once for the class; pointAtClosedPort later overrides the URLs for one
        // test.
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Launches MainActivity, selects the Agri tab, waits for the news list, then runs steps on the
     * main thread; the scenario closes when steps return.
     */
    static void onAgriTab(Consumer<MainActivity> steps) {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_agri);
                AppTestSupport.waitUntil(() -> activity.findViewById(R.id.rv_news) != null);
                steps.accept(activity);
            });
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheNewsAndOpensAnArticleAsACustomTab() {
        onAgriTab(activity -> {
            RecyclerView list = activity.findViewById(R.id.rv_news);
            // The news arrive asynchronously, so the test waits for the first row.
            AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
            View row = list.getChildAt(0);
            // These values come from the first article the server returns.
            assertEquals("Rice farmers adopt drought-tolerant seed", text(row, R.id.tv_news_title));
            assertEquals("Farm Weekly", text(row, R.id.tv_news_source));
            assertEquals("2024-05-02", text(row, R.id.tv_news_date));

            // A tap on the toolbar brings the list back to its first article.
            LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
            // Scrolls to the last item so the toolbar tap has something to undo.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppTestSupport.waitUntil(() -> layout.findFirstVisibleItemPosition() > 0);
            ((View) list.getParent().getParent()).findViewById(R.id.toolbar).performClick();
            // The toolbar tap scrolls the list back so the first item is the first visible one.
            AppTestSupport.waitUntil(() -> layout.findFirstVisibleItemPosition() == 0);

            layout.findViewByPosition(0).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The article link is the news base URL with "articles/1" appended.
            assertEquals(System.getProperty("meakanu.news.url") + "articles/1", intent.getDataString());
            assertEquals(activity.getColor(R.color.green_700), intent.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
            // The -1 default means a missing extra fails the check.
            assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, intent.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
            // The default of true means a missing extra also fails: URL-bar hiding must be set to
            // false explicitly.
            assertFalse(intent.getBooleanExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, true));
            assertNotNull(intent.getParcelableExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON));
            // A session extra is present even with no bound custom-tabs service.
            assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
            // The referrer names the app through an android-app URI.
            assertEquals(Uri.parse("android-app://com.example.meakanu"), intent.getParcelableExtra(Intent.EXTRA_REFERRER));
        });
    }

    @Test
    public void errorPanelRetryLoadsTheNewsOnceTheServerAnswers() {
        // Must run before launch, since it clears the factory so that the repository is rebuilt
        // with the refused port.
        AppTestSupport.pointAtClosedPort();
        // The port is kept so a server can be started on that exact port later.
        int port = Uri.parse(System.getProperty("meakanu.news.url")).getPort();
        onAgriTab(activity -> {
            RecyclerView list = activity.findViewById(R.id.rv_news);
            View error = ((View) list.getParent()).findViewById(R.id.ll_error);
            // The failed load shows the error panel; the next line checks that the list is hidden.
            AppTestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());

            // Starting a server on the refused port makes the same URLs reachable for the retry.
            StubServer server = StubServer.start(port);
            try {
                error.findViewById(R.id.btn_retry).performClick();
                AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
                assertEquals(View.GONE, error.getVisibility());
                assertEquals(View.VISIBLE, list.getVisibility());
            } finally {
                // Stops the server even when an assertion fails, freeing the port.
                server.stop();
            }
        });
    }
}
