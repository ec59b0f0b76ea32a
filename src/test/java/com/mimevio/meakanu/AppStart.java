/*
 * Prints every visible non-empty text on the first screen and draws the decor view into a PNG. The
 * test asserts nothing: its whole result is that console output plus the saved file. It only fails
 * if launch, drawing or writing fails.
 */
package com.mimevio.meakanu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): runs the app's MainActivity under Robolectric against the stand-in
 * servers of stubs/, prints what the first screen shows and saves a screenshot to
 * target/screenshots/start.png. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts first because reset repoints the base URLs only when a server exists.
        AppTestSupport.startServer();
        AppTestSupport.reset();
        // Closing the scenario at the end of the try block finishes the activity.
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                View root = activity.getWindow().getDecorView().getRootView();
                StringBuilder shown = new StringBuilder();
                collectTexts(root, shown);
                System.out.println("First screen shows:" + shown);
                // Math.max keeps both sizes at least 1, since createBitmap rejects a zero width or
                // height, which a root that was never laid out would have.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File out = new File("target/screenshots/start.png");
                // Creates target/screenshots when it is missing; if that fails, the
                // FileOutputStream below throws.
                out.getParentFile().mkdirs();
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } catch (java.io.IOException e) {
                    // The onActivity lambda cannot throw a checked exception, so the IOException
                    // is wrapped.
                    throw new RuntimeException(e);
                }
                System.out.println("Screenshot: " + out.getAbsolutePath());
            });
        }
    }

    /**
     * Walks the tree depth-first, in child order, adding one indented line per TextView with text.
     * A view that is not VISIBLE cuts off its whole subtree, so hidden screens add nothing.
     */
    private static void collectTexts(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), shown);
            }
        }
    }
}
