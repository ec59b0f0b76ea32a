/*
 * Shared holders: an ArrayMap and an AtomicReference, both created empty for each instance, plus
 * one static LoadPath whose single DecodePath has an empty decoder list and a UnitTranscoder.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Holds a map, a reusable reference and a shared empty load chain.
 */
public final class ModelRegistry {

    public final ArrayMap cache = new ArrayMap();

    /**
     * Starts holding null.
     */
    public final AtomicReference listPool = new AtomicReference<>();

    /**
     * Static, so every ModelRegistry instance shares this one object.
     */
    public static final LoadPath EMPTY_LOADER = new LoadPath(
        Object.class, Object.class, Object.class,
        Collections.singletonList(new DecodePath(
            Object.class, Object.class, Object.class,
            Collections.emptyList(),
            new UnitTranscoder(), null)), null);
}
