package app.registry;

import load.LoaderFactory;

/**
 * Pairs a model class with the factory registered for it.
 */
public final class LoaderEntry {

    public final Class modelClass;
    public final LoaderFactory factory;

    /**
     * Both fields are final and set once, unchecked for null.
     */
    public LoaderEntry(Class modelClass, LoaderFactory factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
