package app.motion;

import decode.DecodeOptions;

import resource.LoadedResource;

public final class IdentityTransformation implements Transformation {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override // app.motion.Transformation
    public final LoadedResource apply(LoadedResource motionTarget, DecodeOptions motionContext) {
        // Returns the same target unchanged and ignores the context.
        return motionTarget;
    }
}
