package app.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.mimevio.meakanu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeOutlineProviderTest {
    @Test
    public void outlineFollowsTheViewsShapeWithinItsPadding() {
        ShapeableImageView view = new ShapeableImageView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Meakanu));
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

        view.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(20f).build());
        provider.getOutline(view, outline);
        assertEquals(20f, outline.getRadius(), 0.01f);
    }
}
