/*
 * Tests the home screen against the app's repository and Room database. Helpers write observations
 * and photo files before launch, and the tests then check the empty state, the list order,
 * navigation from cards, delete with its confirm dialog and snackbar, and the About menu item.
 * save and rows are package-private so that HistoryDetailFragmentTest can reuse them. rowCount
 * reads the plant table directly, so a test can check what is stored apart from what the list
 * shows.
 */
package com.mimevio.meakanu.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.PlantRepository;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.local.room.PlantDatabase;
import com.mimevio.meakanu.di.Injection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The home screen: the history list, the scan card, the detail, delete and the About menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        // Called before each test, so the rows and files saved by one test do not carry into the
        // next.
        AppTestSupport.reset();
    }

    /** Saves an observation with a photo file through the app's repository. */
    static PlantEntity save(String common, String scientific, String organ, long date) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The file is named after the common name, so saving the same common name twice overwrites
        // the same photo file.
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), common + ".png");
        // The stream is closed before the row is inserted, so the file is complete by the time any
        // screen can read its path.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        }
        // The constructor takes path, organ, common name and scientific name in that order. The
        // date is set afterwards because the constructor has no parameter for it.
        PlantEntity plant = new PlantEntity(photo.getPath(), organ, common, scientific);
        plant.date = date;
        return insert(plant);
    }

    /** Saves the observation through the app's repository. */
    static PlantEntity insert(PlantEntity plant) throws InterruptedException {
        PlantRepository repository = Injection.INSTANCE.providePlantRepository(ApplicationProvider.getApplicationContext());
        // repository.insert is a suspend function. runBlocking on an empty context passes the
        // continuation to it and blocks until the insert finishes, so the row exists before the
        // activity launches.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.insert(plant, continuation));
        return plant;
    }

    static int rowCount() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Room refuses queries on the main (test) thread.
        return Executors.newSingleThreadExecutor().submit(() -> {
            // COUNT(*) always yields one row, so moveToFirst then column 0 gives the count. get()
            // blocks the test thread until the query ends, and rethrows any failure wrapped in an
            // ExecutionException.
            try (Cursor cursor = PlantDatabase.getDatabase(context).query("SELECT COUNT(*) FROM plant", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }).get();
    }

    /** The shown history rows, laid out. */
    static RecyclerView rows(MainActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_plants);
        // Each check idles the main looper for 20 ms so the list can bind and lay out. The
        // condition holds only when the child count equals count exactly: a list that shows more
        // children keeps it false.
        AppTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == count;
        });
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyHistoryShowsTheScanCardAloneAndTheCardOpensScan() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                // Idles 500 ms so the empty history has loaded before the visibilities are
                // checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(View.GONE, activity.findViewById(R.id.rv_plants).getVisibility());
                View scan = activity.findViewById(R.id.cv_scan);
                assertEquals(View.VISIBLE, scan.getVisibility());

                scan.performClick();
                NavController nav = AppTestSupport.navController(activity);
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.scanFragment);
            });
        }
    }

    @Test
    public void listsObservationsNewestFirstAndACardOpensItsDetail() throws Exception {
        // Dates 1000 and 2000 make Tomato the newer one, so it is expected at index 0 and Carrot
        // at index 1.
        save("Carrot", "Daucus carota", "leaf", 1_000L);
        save("Tomato", "Solanum lycopersicum", "fruit", 2_000L);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                RecyclerView list = rows(activity, 2);
                assertEquals(View.VISIBLE, list.getVisibility());
                View first = list.getChildAt(0);
                assertEquals("Tomato", text(first, R.id.tv_plant_name));
                assertEquals("Solanum lycopersicum", text(first, R.id.tv_plant_scientific_name));
                assertEquals("fruit", text(first, R.id.tv_plant_organ));
                assertEquals("Carrot", text(list.getChildAt(1), R.id.tv_plant_name));

                // Clicking Carrot's row must pass its entity under "data", with the organ kept as
                // saved.
                list.getChildAt(1).performClick();
                NavController nav = AppTestSupport.navController(activity);
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.historyDetailFragment);
                PlantEntity data = nav.getCurrentBackStackEntry().getArguments().getParcelable("data");
                assertEquals("Carrot", data.commonName);
                assertEquals("leaf", data.organ);
            });
        }
    }

    /** Opens the delete dialog of the only row through its more button and popup menu. */
    static AlertDialog askDelete(MainActivity activity) {
        // rows waits for exactly one row, so index 0 is the only observation.
        rows(activity, 1).getChildAt(0).findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // performIdentifierAction returns true only when the delete item was handled, which is
        // what shows the dialog.
        assertTrue(popup.getMenu().performIdentifierAction(R.id.delete, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog can be cancelled with back but not by touching outside it.
        assertTrue(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        return dialog;
    }

    @Test
    public void deleteAsksAndYesRemovesPhotoAndRowAndShowsTheBarUntilItTimesOut() throws Exception {
        File photo = new File(save("Carrot", "Daucus carota", "leaf", 1_000L).imagePath);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                AlertDialog dialog = askDelete(activity);
                View yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                assertEquals("Yes", ((TextView) yes).getText().toString());
                yes.performClick();

                // The snackbar's text view exists only once the snackbar is shown, so the test
                // waits for it.
                AppTestSupport.waitUntil(() -> ((TextView) activity.findViewById(
                        com.google.android.material.R.id.snackbar_text)) != null);
                TextView bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
                assertEquals("Observation deleted", bar.getText().toString());
                // Yes must remove the photo file as well as the row.
                assertFalse(photo.exists());
                RecyclerView list = activity.findViewById(R.id.rv_plants);
                AppTestSupport.waitUntil(() -> list.getVisibility() == View.GONE);
                // rowCount throws checked exceptions, which this lambda cannot throw, so they are
                // rethrown as AssertionError.
                try {
                    assertEquals(0, rowCount());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }

                // After 5 seconds of idling the snackbar must be gone, so it dismisses itself
                // within that time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
            });
        }
    }

    @Test
    public void deleteYesAlsoRemovesAnObservationWithoutAPhoto() throws Exception {
        // An empty image path means there is no photo file, and the delete must still remove the
        // row.
        insert(new PlantEntity("", "leaf", "Carrot", "Daucus carota"));
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                askDelete(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Waits on the database count rather than on the list, since the row's removal is
                // what this test checks.
                AppTestSupport.waitUntil(() -> {
                    try {
                        return rowCount() == 0;
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
            });
        }
    }

    @Test
    public void deleteAnsweredNoKeepsTheObservation() throws Exception {
        File photo = new File(save("Carrot", "Daucus carota", "leaf", 1_000L).imagePath);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                AlertDialog dialog = askDelete(activity);
                View no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                assertEquals("No", ((TextView) no).getText().toString());
                no.performClick();
                // After idling, the dialog must be closed while the photo, the shown row and the
                // stored row all remain.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertFalse(dialog.isShowing());
                assertTrue(photo.exists());
                assertEquals(1, rows(activity, 1).getChildCount());
                try {
                    assertEquals(1, rowCount());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        }
    }

    @Test
    public void toolbarAboutOpensAbout() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                Toolbar toolbar = activity.findViewById(R.id.toolbar);
                // The toolbar menu is filled after launch, so the test waits for the About item
                // before invoking it.
                AppTestSupport.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_about) != null);
                assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_about, 0));
                NavController nav = AppTestSupport.navController(activity);
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.aboutFragment);
            });
        }
    }
}
