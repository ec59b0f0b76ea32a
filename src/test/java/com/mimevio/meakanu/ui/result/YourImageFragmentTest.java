/*
 * Checks the full-image screen on its own. It writes a 37 by 23 PNG to a temp file and navigates
 * to yourImageFragment with that file's path as the "image" argument. It then waits until the
 * ImageView has a drawable of the file's size, and checks that the toolbar's up button returns to
 * the destination shown before. NATIVE graphics mode makes Robolectric decode real bitmaps, so the
 * size can be checked.
 */
package com.mimevio.meakanu.ui.result;

import static org.junit.Assert.assertEquals;
import static com.mimevio.meakanu.ui.about.AboutFragmentTest.shown;
import static com.mimevio.meakanu.ui.about.AboutFragmentTest.upButton;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.test.core.app.ActivityScenario;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.MainActivity;
import com.mimevio.meakanu.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The full image screen: navigation with an "image" path → YourImageFragment → Coil → iv_plant_image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YourImageFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @Test
    public void showsTheImageAtTheGivenPathAndUpGoesBack() throws Exception {
        // deleteOnExit removes the temp file when the JVM ends, because nothing deletes it
        // earlier.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", photo);
        try (ActivityScenario<MainActivity> scenario = AppTestSupport.launchMain()) {
            scenario.onActivity(activity -> {
                NavController nav = AppTestSupport.navController(activity);
                // The starting destination is recorded so that up can be checked against it,
                // whatever home screen the app opens on.
                int start = nav.getCurrentDestination().getId();
                Bundle args = new Bundle();
                args.putString("image", photo.getAbsolutePath());
                nav.navigate(R.id.yourImageFragment, args);
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == R.id.yourImageFragment
                        && shown(activity).findViewById(R.id.iv_plant_image) != null);
                View screen = shown(activity);

                ImageView image = screen.findViewById(R.id.iv_plant_image);
                // The image loads after the view appears, so the drawable is polled rather than
                // read once.
                AppTestSupport.waitUntil(() -> image.getDrawable() != null);
                Drawable drawable = image.getDrawable();
                // A drawable that keeps the file's 37 by 23 size shows that the file at the given
                // path was decoded and set.
                assertEquals(37, drawable.getIntrinsicWidth());
                assertEquals(23, drawable.getIntrinsicHeight());

                upButton(screen.findViewById(R.id.toolbar)).performClick();
                AppTestSupport.waitUntil(() -> nav.getCurrentDestination().getId() == start);
            });
        }
    }
}
