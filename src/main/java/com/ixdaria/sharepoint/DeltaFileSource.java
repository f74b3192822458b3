/*
 * Describes one delta file for the merger: its path and length, and either a File to open or an
 * already opened stream.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class DeltaFileSource
{
    private String path;

    private long length;
    
    private com.ixdaria.afc.io.BufferedRandomAccessFile stream = null;
    
    private File file = null;

    /**
     * The path is the file's absolute path and stream stays null, so the merger opens the file
     * itself.
     */
    public DeltaFileSource(File file, long length)
    {
        this.path = file.getAbsolutePath();
        this.length = length;
        this.file = file;
    }

    /**
     * file stays null, so the merger uses this stream and also closes it when the merge ends.
     */
    public DeltaFileSource(String path, com.ixdaria.afc.io.BufferedRandomAccessFile stream, long length)
    {
        this.path = path;
        this.length = length;
        this.stream = stream;
    }

    public File getFile()
    {
        return file;
    }
    
    public String getPath()
    {
        return path;
    }

    public long getLength()
    {
        return length;
    }
    
    public com.ixdaria.afc.io.BufferedRandomAccessFile getStream()
    {
    	return stream;
    }
}
