/*
 * Transformation that returns the given resource unchanged and ignores the options; IDENTITY is
 * one shared instance.
 */
package app.motion;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override // app.motion.Transformation
    public final Resource apply(Resource motionTarget, Options motionContext) {
        return motionTarget;
    }
}
