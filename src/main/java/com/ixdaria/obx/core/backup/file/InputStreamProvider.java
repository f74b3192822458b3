package com.ixdaria.obx.core.backup.file;

import java.io.InputStream;

/**
 * Opens readable streams by path, either from the start or from a byte offset. Both methods may
 * throw any exception.
 */
public interface InputStreamProvider {
    /**
     * Opens a readable stream.
     *
     * @param path the file path or logical path to be read
     * @return an InputStream to read the file
     */
    InputStream openStream(String path) throws Exception;

    /**
     * Opens a readable stream from a starting offset.
     *
     * @param path  the file path or logical path to be read
     * @param start the starting byte offset to read from
     * @return an InputStream to read the file from the specified offset
     */
    InputStream openRangeStream(String path, long start) throws Exception;
}
