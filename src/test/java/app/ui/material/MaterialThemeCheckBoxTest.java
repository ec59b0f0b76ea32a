package app.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeCheckBoxTest {
    private final Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Meakanu);

    private int themeColor(int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[] {attr});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }

    private static int over(int background, int color, float alpha) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha)), background);
    }

    @Test
    public void themeColorsGiveTheFourStateTintAndComeBackOnAttach() {
        MaterialThemeCheckBox box = new MaterialThemeCheckBox(context, null);
        int activated = themeColor(R.attr.colorControlActivated);
        int onSurface = themeColor(R.attr.colorOnSurface);
        int surface = themeColor(R.attr.colorSurface);

        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        assertEquals(over(surface, activated, 1f), tint.getColorForState(new int[] {enabled, checked}, 0));
        assertEquals(over(surface, onSurface, 0.54f), tint.getColorForState(new int[] {enabled}, 0));
        assertEquals(over(surface, onSurface, 0.38f), tint.getColorForState(new int[] {checked}, 0));
        assertEquals(over(surface, onSurface, 0.38f), tint.getColorForState(new int[] {}, 0));

        box.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(box));

        box.useMaterialThemeColors = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(box);
        assertSame(tint, CompoundButtonCompat.getButtonTintList(box));
    }
}
