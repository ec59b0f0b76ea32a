/*
 * Tests the identification result screen reached by a real scan. The scan picks a photo, uploads
 * it as the first organ and waits for result rows. Each test then reads the screen's "result" and
 * "data" arguments as the expected values and checks what the screen does with them. It checks the
 * species rows, the search button, saving a species to the home history, and opening either the
 * scanned photo or a species' reference image full screen. Helpers from ScanFragmentTest supply
 * the current destination id and the fragment on screen.
 */
package com.mimevio.meakanu.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mimevio.meakanu.ui.scan.ScanFragmentTest.destination;
import static com.mimevio.meakanu.ui.scan.ScanFragmentTest.shown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;
import com.mimevio.meakanu.data.remote.response.plantnet.ResultsItem;
import com.mimevio.meakanu.ui.scan.ScanFragment;
import com.mimevio.meakanu.ui.scan.ScanFragmentTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Result screen: the species list, search, confirm to history, full image. */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /** Scans a picked photo as a leaf and waits for the result screen's rows. */
    private static ResultFragment openResult(MainActivity activity) {
        ScanFragment scan = ScanFragmentTest.pickPhoto(activity, ScanFragmentTest.openScan(activity));
        scan.binding.spinner.selectItemByIndex(0);
        scan.binding.btnUpload.performClick();
        return shownResult(activity);
    }

    /** Waits until the result screen shows its rows. */
    private static ResultFragment shownResult(MainActivity activity) {
        // The binding null check comes before rvResult is read, because the fragment can be on
        // screen before its view exists. A child count above zero means the adapter has laid out
        // rows.
        AppTestSupport.waitUntil(() -> shown(activity) instanceof ResultFragment && ((ResultFragment) shown(activity)).binding != null
                && ((ResultFragment) shown(activity)).binding.rvResult.getChildCount() > 0);
        return (ResultFragment) shown(activity);
    }

    private static View row(ResultFragment result, int position) {
        // findViewByPosition gives null for a position that is not laid out, so the tests only
        // read rows 0 and 1.
        return result.binding.rvResult.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEveryIdentifiedSpeciesWithNamesAndScore() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ResultFragment result = openResult(activity);
                // The screen's own "result" argument serves as the expected data, so the checks do
                // not depend on which species the server ranked first.
                ImageResponsePlantnet identification = result.requireArguments().getParcelable("result");
                RecyclerView list = result.binding.rvResult;
                assertEquals(identification.getResults().size(), list.getAdapter().getItemCount());
                ResultsItem best = identification.getResults().get(0);
                View first = row(result, 0);
                assertEquals(best.getSpecies().getScientificNameWithoutAuthor(), text(first, R.id.tv_scientific_name));
                // Common names are expected joined with a comma and a space, so a species with
                // ["Rose", "Dog rose"] shows "Rose, Dog rose".
                assertEquals(String.join(", ", best.getSpecies().getCommonNames()), text(first, R.id.tv_common_names));
                // The score is a fraction and the string resource gets it times 100, so a score of
                // 0.42 is formatted with 42.0.
                assertEquals(result.getString(R.string.score, best.getScore() * 100), text(first, R.id.tv_score));
            });
        }
    }

    @Test
    public void searchLooksTheSpeciesUpWithoutBottomNavigation() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ResultFragment result = openResult(activity);
                String scientificName = text(row(result, 0), R.id.tv_scientific_name);
                // Row 0's search button has to pass that row's scientific name on as the "query"
                // argument of the search screen without bottom navigation.
                row(result, 0).findViewById(R.id.btn_search).performClick();
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.plantWithoutBottomNavFragment);
                assertEquals(scientificName, AppTestSupport.navController(activity).getCurrentBackStackEntry()
                        .getArguments().getString("query"));
            });
        }
    }

    @Test
    public void confirmSavesTheObservationAndHomeListsIt() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ResultFragment result = openResult(activity);
                View second = row(result, 1);
                String scientificName = text(second, R.id.tv_scientific_name);
                // Only the first common name is checked, because the home card is not shown to
                // repeat the whole list.
                String commonName = text(second, R.id.tv_common_names).split(", ")[0];
                second.findViewById(R.id.btn_confirm).performClick();
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.navigation_home);
                AppTestSupport.waitUntil(() -> {
                    RecyclerView history = activity.findViewById(R.id.rv_plants);
                    // history may be null while home is still being built, and one child means the
                    // card for the observation just confirmed.
                    return history != null && history.getChildCount() == 1;
                });
                ViewGroup card = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.rv_plants)).getChildAt(0);
                StringBuilder shown = new StringBuilder();
                collect(card, shown);
                // The collected text is the failure message, so a failing run shows everything the
                // card displayed.
                assertTrue(shown.toString(), shown.indexOf(commonName) >= 0);
                assertTrue(shown.toString(), shown.indexOf(scientificName) >= 0);
            });
        }
    }

    @Test
    public void photoAndReferenceImageOpenFullScreen() {
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                ResultFragment result = openResult(activity);
                // The "data" argument carries the scanned photo's imagePath, which the full-image
                // screen must receive as its "image" argument.
                PlantEntity scanned = result.requireArguments().getParcelable("data");
                result.binding.plantImage.performClick();
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.yourImageFragment);
                assertEquals(scanned.imagePath, AppTestSupport.navController(activity).getCurrentBackStackEntry()
                        .getArguments().getString("image"));

                AppTestSupport.navController(activity).popBackStack();
                // After popping back, the code waits for the rows again before row 0 is read from
                // the screen now shown.
                ResultFragment back = shownResult(activity);
                ImageResponsePlantnet identification = back.requireArguments().getParcelable("result");
                row(back, 0).findViewById(R.id.iv_species).performClick();
                AppTestSupport.waitUntil(() -> destination(activity) == R.id.yourImageFragment);
                // The species thumbnail opens the first reference image of the first result, using
                // the URL from getO().
                assertEquals(identification.getResults().get(0).getImages().get(0).getUrl().getO(),
                        AppTestSupport.navController(activity).getCurrentBackStackEntry().getArguments().getString("image"));
            });
        }
    }

    /**
     * Walks the view tree depth first and appends the text of every TextView, Buttons included,
     * followed by a newline. Other leaf views add nothing.
     */
    private static void collect(View view, StringBuilder shown) {
        if (view instanceof TextView) {
            shown.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
