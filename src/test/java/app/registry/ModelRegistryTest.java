package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.imaging.WrappedDrawableResource;
import app.motion.IdentityTransformation;
import decode.DecodeOptions;
import decode.ResourceDecoder;
import engine.DecodeChain;
import engine.LoadChain;
import resource.LoadedResource;

@RunWith(RobolectricTestRunner.class)
public class ModelRegistryTest {
    @Test
    public void sharedEmptyLoadChainHasOneDecodeChainWithNoDecodersAndAnIdentityTransformation() {
        LoadChain empty = ModelRegistry.EMPTY_LOADER;
        assertSame(Object.class, empty.dataClass);
        assertEquals(1, empty.decodePaths.size());
        DecodeChain chain = (DecodeChain) empty.decodePaths.get(0);
        assertTrue(chain.decoders.isEmpty());
        assertTrue(chain.transformation instanceof IdentityTransformation);
        assertNull(chain.listPool);
        LoadedResource resource = new WrappedDrawableResource(new ColorDrawable(), 0);
        assertSame(resource, chain.transformation.apply(resource, null));

        ModelRegistry registry = new ModelRegistry();
        assertTrue(registry.throwableListPool.isEmpty());
        assertNull(registry.listPool.get());

        ResourceDecoder decoder = new ResourceDecoder() {
            @Override public LoadedResource decode(Object data, int width, int height, DecodeOptions options) { return null; }
            @Override public boolean handles(Object data, DecodeOptions options) { return false; }
        };
        DecoderEntry entry = new DecoderEntry(String.class, ColorDrawable.class, decoder);
        assertSame(String.class, entry.modelClass);
        assertSame(ColorDrawable.class, entry.resourceClass);
        assertSame(decoder, entry.decoder);
        assertSame(Integer.class, new LoaderEntry(Integer.class, null).modelClass);
        assertSame(ColorDrawable.class, new EncoderEntry(ColorDrawable.class, null).resourceClass);
    }
}
