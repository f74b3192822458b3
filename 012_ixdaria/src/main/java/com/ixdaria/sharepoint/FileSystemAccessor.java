package com.ixdaria.sharepoint;

import java.io.File;

/**
 * A FileSystemAccessor wraps a filestream to do some special transformation.
 * 
 */
public abstract class FileSystemAccessor
{

    /**
     * Wrap a stream with an accessor to transform content.
     * 
     * @param storage storage object
     * @param stream source stream
     * @param path file path
     * @param file file object
     * @return access object
     */
    public abstract com.ixdaria.afc.io.SeekableStream wrap(VirtualFileStorage storage, com.ixdaria.afc.io.SeekableStream stream, String path, File file);

    /**
     * Adjust file length.
     * 
     * @param path file path
     * @param length original length
     * @return adjusted file length
     */
    public long adjustSize(String path, long length)
    {
        // Default keeps the length; subclasses override when wrapping changes the size.
        return length;
    }

    /**
     * Test whether the file can be opened.
     * 
     * @param path file path
     * @return true if can be opened
     */
    public abstract boolean isOpenable(String path);

}
