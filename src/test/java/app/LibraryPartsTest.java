/*
 * Robolectric tests that drive small app parts the way their library callers would: cache keys for
 * files and URIs, a shared empty load chain and registry entries, an outline provider for shaped
 * images, a theme-tinted check box, card view holders and a diff callback. Inputs are built under
 * the themed context, so attributes and dimensions resolve against the app theme. The tests share
 * no state beyond that context and a temporary folder rule.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.engine.Resource;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.news.ArticlesItem;
import com.mimevio.meakanu.databinding.ItemNewsBinding;
import com.mimevio.meakanu.databinding.PlantItemBinding;
import com.mimevio.meakanu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.cache.FileKeyFactory;
import app.cache.UriKeyFactory;
import app.imaging.WrappedDrawableResource;
import app.motion.IdentityTransformation;
import app.outline.ShapeOutlineProvider;
import app.plant.list.IndexedOwnerHolder;
import app.registry.DecoderEntry;
import app.registry.ModelRegistry;
import app.ui.DiffCallback;
import app.ui.material.MaterialThemeCheckBox;
import request.Options;

/** The small library-derived parts, each called as a library caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Wrapping the application context in the app theme lets themeColor and the views below
     * resolve theme attributes as the app does.
     */
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Meakanu);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a context from a copy of the current configuration, with uiMode replaced by the
     * normal UI type plus the given night flag; the original configuration is left unchanged.
     */
    private Context nightMode(int night) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = Configuration.UI_MODE_TYPE_NORMAL | night;
        return context.createConfigurationContext(configuration);
    }

    @Test
    public void cacheKeysOfFilesAndUris() throws Exception {
        File file = folder.newFile("photo.jpg");
        // Sets a known modified time; the expected key reads it back through lastModified(), so
        // any filesystem rounding does not break the comparison.
        file.setLastModified(1_700_000_000_000L);
        // With false the key is the path alone; with true it is the path, a colon and the modified
        // time, so an edited file gets a new key.
        assertEquals(file.getPath(), new FileKeyFactory(false).toKey(file, null));
        assertEquals(file.getPath() + ":" + file.lastModified(), new FileKeyFactory(true).toKey(file, null));

        Uri resource = Uri.parse("android.resource://com.example.meakanu/drawable/ic_plant");
        UriKeyFactory keys = new UriKeyFactory();
        // For android.resource URIs the key gains a suffix that follows night mode: -32 with night
        // on and -16 with it off, the values of UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO.
        assertEquals(resource + "-32", keys.toKey(resource, new Options(nightMode(Configuration.UI_MODE_NIGHT_YES))));
        assertEquals(resource + "-16", keys.toKey(resource, new Options(nightMode(Configuration.UI_MODE_NIGHT_NO))));
        Uri content = Uri.parse("content://media/external/images/1");
        // A content URI gets no suffix, so its key is just the URI string.
        assertEquals(content.toString(), keys.toKey(content, new Options(context)));
    }

    @Test
    public void sharedEmptyLoadChainAndRegistryEntries() {
        String path = ModelRegistry.EMPTY_LOADER.toString();
        // The pattern pins the printed shape of the shared empty loader: one decode path for
        // Object with no decoders and a unit transcoder, whatever its hash.
        assertTrue(path, path.matches("LoadPath\\{decodePaths=\\[DecodePath\\{ dataClass=class java.lang.Object, decoders=\\[], transcoder=\\S*UnitTranscoder@\\w+}]}"));
        Resource resource = new WrappedDrawableResource(new ColorDrawable(), 0);
        // The identity transformation must return the very same resource, not a copy.
        assertSame(resource, IdentityTransformation.IDENTITY.apply(resource, null));
        ModelRegistry registry = new ModelRegistry();
        // A new registry starts with an empty cache and nothing in its list pool.
        assertTrue(registry.cache.isEmpty());
        assertNull(registry.listPool.get());
        // The entry keeps its model and resource classes as given; the third argument is passed as
        // null here.
        DecoderEntry entry = new DecoderEntry(String.class, ColorDrawable.class, null);
        assertSame(String.class, entry.modelClass);
        assertSame(ColorDrawable.class, entry.resourceClass);
    }

    @Test
    public void outlineFollowsTheImageShapeWithinItsPadding() {
        ShapeableImageView view = new ShapeableImageView(context);
        // With 10px corners, 5px side and 4px top and bottom padding on a 100x60 view, the outline
        // is the padded rect 5,4 to 95,56 with radius 10.
        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(10f).build());
        view.setPadding(5, 4, 5, 4);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 60);
        ShapeOutlineProvider provider = new ShapeOutlineProvider(view);
        Outline outline = new Outline();
        provider.getOutline(view, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(5, 4, 95, 56), rect);
        assertEquals(10f, outline.getRadius(), 0.01f);
        // Changing the shape on the same view changes the next outline's radius, so the provider
        // reads the shape on each call rather than once at construction.
        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(20f).build());
        provider.getOutline(view, outline);
        assertEquals(20f, outline.getRadius(), 0.01f);
    }

    /**
     * Reads one color attribute from the themed context, falling back to 0 when it is unset, and
     * recycles the TypedArray after the read.
     */
    private int themeColor(int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    /**
     * Expected tint color: color with its alpha scaled, then composited over background; for
     * example alpha 0.54 on an opaque color gives round(255 * 0.54) = 138 before compositing.
     */
    private static int over(int background, int color, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)), background);
    }

    @Test
    public void themedCheckBoxTintsFromTheThemeAndReappliesOnAttach() {
        MaterialThemeCheckBox box = new MaterialThemeCheckBox(context, null);
        int onSurface = themeColor(R.attr.colorOnSurface);
        int surface = themeColor(R.attr.colorSurface);
        // Turning theme colors on sets a button tint built from the theme, all over surface: the
        // activated color when enabled and checked, onSurface at 54% when only enabled, and
        // onSurface at 38% when disabled, checked or not.
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        assertEquals(over(surface, themeColor(R.attr.colorControlActivated), 1f), tint.getColorForState(new int[] {enabled, checked}, 0));
        assertEquals(over(surface, onSurface, 0.54f), tint.getColorForState(new int[] {enabled}, 0));
        assertEquals(over(surface, onSurface, 0.38f), tint.getColorForState(new int[] {checked}, 0));
        assertEquals(over(surface, onSurface, 0.38f), tint.getColorForState(new int[] {}, 0));

        // Turning them off clears the tint list.
        box.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(box));
        // Setting the field directly and then attaching the box to an activity window reapplies
        // the tint; the same list instance comes back, so the list is kept rather than rebuilt.
        box.useMaterialThemeColors = true;
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(box);
        assertSame(tint, CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void cardHoldersAndOwnerHolder() {
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        // Each card holder's itemView must be the root view of the binding it wraps; the two
        // bindings expose their roots as root and b.
        ItemNewsBinding news = ItemNewsBinding.inflate(inflater, parent);
        assertSame(news.root, new app.ui.CardViewHolder(news).itemView);
        PlantItemBinding plant = PlantItemBinding.inflate(inflater, parent);
        assertSame(plant.b, new app.ui.listeners.CardViewHolder(plant).itemView);
        Fragment owner = new Fragment();
        // The owner holder keeps the fragment and index exactly as given.
        IndexedOwnerHolder indexed = new IndexedOwnerHolder(owner, 2);
        assertSame(owner, indexed.owner);
        assertEquals(2, indexed.index);
    }

    @Test
    public void diffCallbackComparesArticlesAndObservationsAsWritten() {
        Gson gson = new Gson();
        // Gson fills only title and url, so the two articles differ in url alone.
        ArticlesItem article = gson.fromJson("{\"title\":\"Rice\",\"url\":\"a\"}", ArticlesItem.class);
        ArticlesItem moved = gson.fromJson("{\"title\":\"Rice\",\"url\":\"b\"}", ArticlesItem.class);
        DiffCallback news = new DiffCallback(0);
        // In mode 0, two articles with the same title and different url count as the same item
        // with changed contents.
        assertTrue(news.areItemsTheSame(article, moved));
        assertFalse(news.areContentsTheSame(article, moved));

        PlantEntity saved = new PlantEntity("/p.jpg", "leaf", "Carrot", "Daucus carota");
        saved.id = 7;
        PlantEntity renamed = new PlantEntity("/p.jpg", "leaf", "Wild carrot", "Daucus carota");
        renamed.id = 7;
        // In mode 1, two entities with the same id and a different third field count as the same
        // item with changed contents.
        DiffCallback history = new DiffCallback(1);
        assertTrue(history.areItemsTheSame(saved, renamed));
        assertFalse(history.areContentsTheSame(saved, renamed));
    }
}
