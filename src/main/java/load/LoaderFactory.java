package load;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/** Builds the loader for one kind of model: Glide's ModelLoaderFactory. */
public interface LoaderFactory<T, Y> extends ModelLoaderFactory<T, Y> {
}
