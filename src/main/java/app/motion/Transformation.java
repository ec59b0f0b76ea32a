/*
 * Contract for turning a Glide resource into another, using load options.
 */
package app.motion;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation {
    public abstract Resource apply(Resource motionTarget, Options motionContext);
}
