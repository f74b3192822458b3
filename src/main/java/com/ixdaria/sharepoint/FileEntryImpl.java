/*
 * Wraps a File and answers queries on it. isDirectory asks the disk on each call, while the path
 * string is fetched once and kept.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

import java.io.File;

public class FileEntryImpl implements FileEntry2 {
    private File file;
    private boolean checked;
    private String path;
    private long cachedLength;
    private long cachedTime;
    final FileEntryFactory factory;

    public FileEntryImpl(FileEntryFactory factory, File file) {
        this.factory = factory;
        this.file = file;

        checked = false;
        path = null;
        cachedLength = -1;
        cachedTime = -1;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * Fills path through getPath on first use, then returns FileUtil.getBaseName of it.
     */
    public String getNormalizedPath() {
        if (path == null)
            getPath();

        return FileUtil.getBaseName(path);
    }

    public String getPath() {
        if (path == null)
            path = file.getPath();

        return path;
    }
}
