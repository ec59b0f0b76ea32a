package app.registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Pairs a model class with the factory registered for it.
 */
public final class LoaderEntry {

    public final Class modelClass;
    public final ModelLoaderFactory factory;

    /**
     * Both fields are final and set once, unchecked for null.
     */
    public LoaderEntry(Class modelClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
