package app.motion;

import decode.DecodeOptions;

import resource.LoadedResource;

/**
 * Maps a motion target to another target under the given motion context.
 */
public interface Transformation {
    public abstract LoadedResource apply(LoadedResource motionTarget, DecodeOptions motionContext);
}
