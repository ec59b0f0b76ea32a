package app.motion;

import config.MotionContext;

import target.MotionTarget;

public final class IdentityTransformation implements Transformation {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final IdentityTransformation IDENTITY = new IdentityTransformation();

    @Override // app.motion.Transformation
    public final MotionTarget apply(MotionTarget motionTarget, MotionContext motionContext) {
        // Returns the same target unchanged and ignores the context.
        return motionTarget;
    }
}
