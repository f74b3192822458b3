package com.ixdaria.afc.io;

/**
 * Sizes shared by the stream code.
 */
public interface IoConstants
{
    /**
     * Buffer size of the buffered streams over record files: the 64 KiB that cbs.AbstractRecordFile
     * uses in the same read loop.
     */
    public static final int BUFFER_SIZE = 65536;
}
