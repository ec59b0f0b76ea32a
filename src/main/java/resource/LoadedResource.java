package resource;

import com.bumptech.glide.load.engine.Resource;

/** A loaded image resource: Glide's Resource (get, getSize, getResourceClass, recycle). */
public interface LoadedResource<Z> extends Resource<Z> {
}
