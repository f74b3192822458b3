/*
 * Pairs a loaded library's resolved path with its descriptor; VddkHelper.checkLoaded compares
 * loadedPath to refuse a different second library.
 */
package com.ixdaria.afc.vmware.vddk;

public class LoadedLibrary
{
    protected final String loadedPath;
    protected final VddkLibraryInfo libraryInfo;

    protected LoadedLibrary(String loadedPath, VddkLibraryInfo libraryInfo)
    {
        this.loadedPath = loadedPath;
        this.libraryInfo = libraryInfo;
    }
}
