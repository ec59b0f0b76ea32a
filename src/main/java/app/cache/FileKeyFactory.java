/*
 * Builds a cache key from a File's path.
 */
package app.cache;

import java.io.File;

import request.Options;

public final class FileKeyFactory implements KeyFactory {

    public final boolean includeModifiedTime;

    public FileKeyFactory(boolean includeModifiedTime) {
        this.includeModifiedTime = includeModifiedTime;
    }

    @Override
    public final String toKey(Object data, Options options) {
        final File file = (File) data;

        // With the flag set, a file changed at the same path gets a new key, and a missing file
        // gives time 0, e.g. "a.png:0".
        return includeModifiedTime
            ? file.getPath() + ":" + file.lastModified() : file.getPath();
    }
}
