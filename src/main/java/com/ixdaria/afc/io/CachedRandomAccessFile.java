// Written for this build (in no file): the 008 LocalDiskManager's shared read handle; a thin join on LockedFile, its name in the 007
// LocalDiskManager at the same place (acquire = clearCaches: held until the range stream closes it; closeFile = release: really closes).
package com.ixdaria.afc.io;

import java.io.File;
import java.io.IOException;

public class CachedRandomAccessFile extends LockedFile
{
    public CachedRandomAccessFile(File file, String mode)
    {
        super(file, mode);
    }

    public void acquire()
    {
        clearCaches();
    }

    public void closeFile() throws IOException
    {
        release();
    }
}
