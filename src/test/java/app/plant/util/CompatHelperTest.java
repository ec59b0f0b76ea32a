/*
 * Checks CompatHelper under Robolectric. The view-model factory and the spinner preferences are
 * built once and kept in static fields. Applying elevation sets a card's background insets and
 * content padding. Deletion around the cursor treats emoji spans as a whole. The test also covers
 * which logPaging arguments are accepted, saved-state restore, photo-picker MIME types, signature
 * lookup, and lifecycle dispatch through a report fragment. Static fields outlive a test within
 * one JVM, so the @After hook clears them before the next test.
 */
package app.plant.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.TestEmojiSpans;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import com.mimevio.meakanu.ui.ViewModelFactory;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Runs after every test so that the next test builds fresh singletons. Without it, a factory
     * or preferences object from an earlier test would still sit in the static fields and break
     * assertSame.
     */
    @After
    public void clearSingletons() {
        AppTestSupport.reset();
        SpinnerPersistence.instance = null;
    }

    @Test
    public void singletonsAreBuiltOnce() {
        CompatHelper helper = new CompatHelper();
        // setup() drives the activity through create, start and resume before it is handed to the
        // factory getter.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewModelFactory factory = helper.getViewModelFactory(activity);
        // The factory is the one stored in ViewModelFactory.instance, and a second call returns
        // that same object instead of building another.
        assertSame(factory, ViewModelFactory.instance);
        assertSame(factory, helper.getViewModelFactory(activity));

        SpinnerPersistence preferences = helper.getPreferences(context);
        assertSame(preferences, helper.getPreferences(context));
        // Context hands back one SharedPreferences object per file name, so this passes only if
        // getPreferences opened the private file of exactly this name.
        assertSame(context.getSharedPreferences("com.skydoves.powerspinenr", Context.MODE_PRIVATE), SpinnerPersistence.preferences);
    }

    @Test
    public void cardElevationSetsTheShadowAndTheCompatPadding() {
        CardView card = new CardView(context);
        card.setUseCompatPadding(true);
        card.setPreventCornerOverlap(true);
        // White background with corner radius 8, bounded to a 100×100 square so the outline below
        // has a rectangle to inset.
        RoundRectDrawable background = new RoundRectDrawable(Color.WHITE, 8f);
        background.setBounds(0, 0, 100, 100);
        // The delegate pairs the card with its background so that applyElevation can change both.
        CardViewDelegate delegate = new CardViewDelegate(card, background);

        new CompatHelper().applyElevation(4f, delegate);
        // The elevation of 4 becomes the background's padding.
        assertEquals(4f, background.padding, 0f);
        // With compat padding and prevent-corner-overlap both on, the background insets for
        // padding and for the radius.
        assertTrue(background.insetForPadding && background.insetForRadius);
        // 4 + (1 - cos 45°) * 8 = 6.34 and 1.5 * 4 + 2.34 = 8.34, rounded up
        assertEquals(Arrays.asList(7, 9, 7, 9), Arrays.asList(card.getContentPaddingLeft(), card.getContentPaddingTop(), card.getContentPaddingRight(), card.getContentPaddingBottom()));
        Outline outline = new Outline();
        background.getOutline(outline);
        Rect drawn = new Rect();
        outline.getRect(drawn);
        // The outline is the 100×100 bounds inset by the content padding: (0+7, 0+9, 100−7, 100−9)
        // gives (7, 9, 93, 91).
        assertEquals(new Rect(7, 9, 93, 91), drawn);

        // With compat padding turned off, a second apply drops the padding inset and the vertical
        // content padding falls to 0.
        card.setUseCompatPadding(false);
        new CompatHelper().applyElevation(4f, delegate);
        assertFalse(background.insetForPadding);
        assertEquals(0, card.getContentPaddingTop());
    }

    @Test
    public void deletingAroundTheCursorTakesWholeEmojiSpans() {
        // The view only hosts the connection; the second argument marks it as a full editor.
        BaseInputConnection connection = new BaseInputConnection(new View(context), true);
        Editable text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
        // The span covers the surrogate pair at indices 2 and 3, so the emoji counts as one span.
        text.setSpan(TestEmojiSpans.create(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, 1);
        // Deleting the plain 'a' before the cursor touches no emoji span, so the call returns
        // false and the text is unchanged.
        assertFalse(CompatHelper.deleteSurroundingCodePoints(connection, text, 1, 0, false));
        Selection.setSelection(text, 3);
        // Offset 3 falls between the two halves of the pair; counted in code points, the request
        // returns false.
        assertFalse(CompatHelper.deleteSurroundingCodePoints(connection, text, 1, 0, true));
        // Counted in chars, the one-char deletion reaches into the span and removes all of 2..4,
        // leaving "abcd".
        assertTrue(CompatHelper.deleteSurroundingCodePoints(connection, text, 1, 0, false));
        assertEquals("abcd", text.toString());

        text = new SpannableStringBuilder("a\uD83D\uDE00b");
        text.setSpan(TestEmojiSpans.create(), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, 3);
        // With the cursor right after the span, one code point back removes the whole two-char
        // span, leaving "ab".
        assertTrue(CompatHelper.deleteSurroundingCodePoints(connection, text, 1, 0, true));
        assertEquals("ab", text.toString());
        // A negative length before the cursor returns false.
        assertFalse(CompatHelper.deleteSurroundingCodePoints(connection, text, -1, 0, true));
    }

    @Test
    public void loggingStateRestoreMimeTypesAndSignatures() throws Exception {
        // A level of 3 is accepted; the next line shows that 5 throws IllegalArgumentException.
        CompatHelper.logPaging("loaded", 3);
        assertThrows(IllegalArgumentException.class, () -> CompatHelper.logPaging("loaded", 5));

        Bundle args = new Bundle();
        args.putString("query", "rose");
        // With no saved bundle, the handle is seeded from the arguments.
        assertEquals("rose", CompatHelper.restoreState(null, args).get("query"));
        Bundle saved = new Bundle();
        // Keys and values are parallel lists: "page" pairs with 2.
        saved.putParcelableArrayList("keys", new ArrayList(Arrays.asList("page")));
        saved.putParcelableArrayList("values", new ArrayList(Arrays.asList(2)));
        SavedStateHandle restored = CompatHelper.restoreState(saved, args);
        // The saved bundle wins over the arguments: "page" is restored, and the next line shows
        // that "query" from args is absent.
        assertEquals(Integer.valueOf(2), restored.get("page"));
        assertFalse(restored.contains("query"));
        saved.putParcelableArrayList("values", new ArrayList());
        // One key against zero values throws IllegalStateException, even with null arguments.
        assertThrows(IllegalStateException.class, () -> CompatHelper.restoreState(saved, null));

        assertEquals("image/*", CompatHelper.getMimeTypeFor(PickVisualMedia.ImageOnly.INSTANCE));
        // Image-and-video has no single MIME type here, so the result is null.
        assertNull(CompatHelper.getMimeTypeFor(PickVisualMedia.ImageAndVideo.INSTANCE));

        // An unknown package's NameNotFoundException reaches the caller.
        assertThrows(PackageManager.NameNotFoundException.class, () -> new CompatHelper().getSignatures(context.getPackageManager(), "no.such"));

    }

    @Test
    public void reportFragmentAndCallbacksDriveTheActivityLifecycle() {
        ActivityController<ReportingActivity> controller = Robolectric.buildActivity(ReportingActivity.class).setup();
        ReportingActivity activity = controller.get();
        // The activity never moves its registry itself, so reaching RESUMED shows that the
        // dispatcher's fragment forwarded every event.
        assertEquals(Lifecycle.State.RESUMED, activity.registry.getCurrentState());
        // The dispatcher adds a framework (android.app) fragment under this tag, so it is looked
        // up through getFragmentManager.
        assertTrue(activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") instanceof ReportFragment);
        // Pause then stop moves the registry back down to CREATED.
        controller.pause().stop();
        assertEquals(Lifecycle.State.CREATED, activity.registry.getCurrentState());
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.registry.getCurrentState());
    }

    /**
     * Plain framework activity whose LifecycleRegistry changes state only through the fragment
     * attached in onCreate.
     */
    public static class ReportingActivity extends Activity implements LifecycleOwner {
        /**
         * createUnsafe builds a registry that does not enforce main-thread access.
         */
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Attaches the report fragment once the activity is created, before any later
            // lifecycle event needs dispatching.
            CompatHelper.initLifecycleDispatcher(this);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
