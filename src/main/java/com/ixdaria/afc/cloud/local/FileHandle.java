/*
 * Pairs a cache key with an open RandomAccessFile, the unit RandomAccessFileCache stores and
 * returns; on a cache miss the file is null.
 */
package com.ixdaria.afc.cloud.local;

import java.io.RandomAccessFile;

public class FileHandle
{
    private String key;

    private RandomAccessFile file;

    public FileHandle(String key, RandomAccessFile file)
    {
        this.key = key;
        this.file = file;
    }

    public String getKey()
    {
        return key;
    }

    public RandomAccessFile getFile()
    {
        return file;
    }
}
