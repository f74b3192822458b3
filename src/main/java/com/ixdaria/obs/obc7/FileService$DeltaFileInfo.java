/*
 * DeltaFileSource that can also carry the zip file it came from. Only the four-argument
 * constructor sets that file, so getZip returns null for an instance built from a plain data file.
 */
package com.ixdaria.obs.obc7;

import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.io.AbstractRandomAccessFile;

import java.io.File;

public class FileService$DeltaFileInfo extends DeltaFileSource
{
    private File zip = null;

    public FileService$DeltaFileInfo(File zip, String name, AbstractRandomAccessFile afRaf, long originalSize)
    {
        super(name, afRaf, originalSize);
        this.zip = zip;
    }

    public FileService$DeltaFileInfo(File data, long originalSize)
    {
        super(data, originalSize);
    }

    public File getZip()
    {
        return zip;
    }
}
