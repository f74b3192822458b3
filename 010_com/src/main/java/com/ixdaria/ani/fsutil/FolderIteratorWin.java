package com.ixdaria.ani.fsutil;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * A Windows implementation of the {@link FolderIterator} class that uses native code to return file names, instead of an
 * actual array of files.<br>
 * <br>
 * This class holds only one file name in memory, instead of an array of file object.
 */
class FolderIteratorWin extends FolderIterator
{
    // FileHandle
    private long fileHandle = -1L; // native folder handle

    private String pendingName = null; // next file name read ahead by hasNext()

    private boolean peeked = false; // whether hasNext() has been called

    private volatile boolean closed = false; // whether the iteration has ended or the handle has been closed

    private String dirPath; // folder path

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
    public native String getNextFile(long fileHandle);

    /**
     * Close the folder handle, return from getFirstFile method.
     *
     * @param fileHandle
     */
    public native void closeFileHandle(long fileHandle);

    /**
     * Create a FolderIterator from a specific folder path
     *
     * @param fullpath the folder path
     */
    public FolderIteratorWin(String fullpath)
    {
        super(fullpath, true);

        if (debug)
        {
            System.out.println("[FolderIteratorWin.init] Using Windows native implementation for " + fullpath + "  which loads only the current file object into memory");
        }

        // Passed as given, not made absolute as in the Nix and Mac versions.
        this.dirPath = fullpath;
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

        if (fileHandle == -1l)
        {
            StringBuffer firstName = new StringBuffer(32);
            try
            {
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

            pendingName = getNextFile(fileHandle);

            if (pendingName == null)
            {
                // The native handle stays open here; close releases it.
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
            throw new NoSuchElementException("[FolderIteratorWin.next] No more elements");
        }

        String id = pendingName;
        pendingName = null; // consume
        return id;
    }

    /**
     * Not synchronized, unlike the Nix and Mac versions.
     */
    @Override
    public void close()
    {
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
