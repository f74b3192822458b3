/*
 * Static helpers for resolving library file paths, refusing a second, different library in the
 * same process, and testing strings for content.
 */
package com.ixdaria.afc.vmware.vddk;

import lombok.SneakyThrows;

import java.io.File;
import java.util.Objects;

public class VddkHelper
{
    protected static String resolveCanonicalPath(File file)
    {
        String canonicalPath = "";
        try
        {
            canonicalPath = file.getCanonicalPath();
        }
        catch (Exception e)
        {
            // Falls back to the absolute path when canonicalization throws, so callers always
            // receive a path string.
            canonicalPath = file.getAbsolutePath();
        }
        return canonicalPath;
    }

    /**
     * Compares the path the requested library would resolve to with the path already loaded; a
     * difference raises IncompatibleLibraryException through SneakyThrows, as does any
     * LibraryLoadException from findLibraryPath. A null argument skips the check.
     */
    @SneakyThrows
    protected static void checkLoaded(LoadedLibrary loaded, VddkLibraryInfo toLoad)
    {
        if (loaded != null && toLoad != null)
        {
            if (!Objects.equals(loaded.loadedPath, toLoad.findLibraryPath()))
            {
                throw new IncompatibleLibraryException(loaded.libraryInfo.describeLibrary() +
                        " has already been loaded which is not compatible with " +
                        toLoad.describeLibrary() + ". " +
                        "Please restart the application process to continue.");
            }
        }
    }

    protected static boolean isNonEmpty(String s) {return s != null && s.length() > 0;}

}
