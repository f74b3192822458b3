package com.ixdaria.ani.fsutil;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * A Mac implementation of the {@link FolderIterator} class that uses native code to return {@link File} names, instead of
 * an actual array of files.<br>
 * <br>
 * This class holds only one file name in memory, instead of an array of file object.
 */
public class FolderIteratorMac extends FolderIterator
{
    private long fileHandle = -1L; // native folder handle

    /**
     * Holds a name that hasNext read ahead, so calling hasNext again does not skip entries.
     */
    private String pendingName = null; // next file name read ahead by hasNext()

    private boolean peeked = false; // whether hasNext() has been called

    private volatile boolean closed = false; // whether the iteration has ended or the handle has been closed

    private String dirPath; // absolute folder path

    /**
     * Open folder and get the first file name.
     *
     * @param sPath the folder path
     * @param firstName buffer to store the file name
     * @return file handle
     */
    public native long getFirstFile(String sPath, StringBuffer firstName) throws IOException;

    /**
     * Get the next file name in the folder.
     *
     * @param fileHandle the file handle, return from getFirstFile method.
     * @return the file name
     */
    public native String getNextFile(long fileHandle, String sPath);

    /**
     * Close the folder handle, return from getFirstFile method.
     *
     * @param fileHandle
     */
    public native void closeFileHandle(long fileHandle);

    public FolderIteratorMac(String fullpath)
    {
        super(fullpath, true);

        if (debug)
        {
            System.out.println("[FolderIteratorMac.init] Using Mac native implementation for " + fullpath + " which loads only the current file object into memory");
        }

        // The native code is given an absolute path, so the listing does not depend on the working
        // directory.
        dirPath = new File(fullpath).getAbsolutePath(); // Mac implementation uses full path
        closed = false;
    }

    @Override
    public boolean hasNext()
    {
        peeked = true;
        // If buffer has name, return true directly.
        if (pendingName != null)
        {
            return true;
        }

        if (closed)
        {
            return false;
        }

        if (fileHandle == -1L)
        {
            StringBuffer firstName = new StringBuffer(32);
            try
            {
                // A -1 handle, for example from an empty or unreadable folder, leaves pendingName
                // null and the listing reports no elements.
                fileHandle = getFirstFile(dirPath, firstName);
            }
            catch (IOException ioe)
            {
                return false;
            }

            // When the handle is -1, closed stays false, so the next hasNext calls getFirstFile
            // again.
            if (fileHandle != -1L)
            {
                pendingName = firstName.toString();
            }
        }
        else
        {

            pendingName = getNextFile(fileHandle, dirPath);

            if (pendingName == null)
            {
                // The native handle stays open here until close releases it.
                closed = true;
            }
        }
        return pendingName != null;
    }

    public String nextName()
    {
        if (pendingName == null)
        {
            // Without an earlier hasNext, next reads ahead itself.
            hasNext(); // pre-read first element
        }
        if (pendingName == null)
        {
            throw new NoSuchElementException("[FolderIteratorMac.next] No more elements");
        }
        String id = pendingName;
        pendingName = null; // consume
        return id;
    }

    @Override
    public synchronized void close()
    {
        // Runs only while the handle is open, so repeated calls and the finalizer are harmless.
        if (fileHandle != -1L)
        {
            closeFileHandle(fileHandle);
            fileHandle = -1L;
            closed = true;
        }
    }

    @Override
    public Object next()
    {
        return nextName();
    }
}
