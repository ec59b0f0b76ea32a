package app.motion;

import config.MotionContext;

import target.MotionTarget;

/**
 * Maps a motion target to another target under the given motion context.
 */
public interface Transformation {
    public abstract MotionTarget apply(MotionTarget motionTarget, MotionContext motionContext);
}
