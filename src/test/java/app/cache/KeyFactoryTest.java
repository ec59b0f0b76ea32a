package app.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import request.Options;

@RunWith(RobolectricTestRunner.class)
public class KeyFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileKeysCarryTheModifiedTimeOnlyWhenAsked() throws Exception {
        File file = folder.newFile("photo.jpg");
        file.setLastModified(1_700_000_000_000L);
        assertEquals(file.getPath(), new FileKeyFactory(false).toKey(file, null));
        assertEquals(file.getPath() + ":" + file.lastModified(), new FileKeyFactory(true).toKey(file, null));
    }

    @Test
    public void resourceUriKeysCarryTheNightModeBits() {
        Context context = ApplicationProvider.getApplicationContext();
        Uri resource = Uri.parse("android.resource://com.mimevio.meakanu/drawable/ic_plant");
        UriKeyFactory keys = new UriKeyFactory();
        assertEquals(resource + "-32", keys.toKey(resource, new Options(withNightMode(context, Configuration.UI_MODE_NIGHT_YES))));
        assertEquals(resource + "-16", keys.toKey(resource, new Options(withNightMode(context, Configuration.UI_MODE_NIGHT_NO))));
        Uri content = Uri.parse("content://media/external/images/1");
        assertEquals("content://media/external/images/1", keys.toKey(content, new Options(context)));
    }

    private static Context withNightMode(Context context, int night) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.uiMode = Configuration.UI_MODE_TYPE_NORMAL | night;
        return context.createConfigurationContext(configuration);
    }
}
