package com.ixdaria.ani.fsutil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;

/**
 * <p>
 * A Nix implementation of the {@link FolderIterator} class that uses native code to return {@link File} names, instead of
 * an actual array of files.
 * </p>
 * <p>
 * This class holds only one file name in memory, instead of an array of file object.
 * </p>
 */
public class FolderIteratorNix extends FolderIterator
{

    // FileHandle
    private long fileHandle = -1L; // native folder handle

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

    /**
     * Tell the native code whether the default charset is UTF-8.
     *
     * @param bUTF8 true when the default charset is UTF-8
     */
    private native void init(boolean bUTF8);

    /**
     * Create a FolderIterator from a specific folder path
     *
     * @param fullpath the folder path
     */
    public FolderIteratorNix(String fullpath)
    {
        super(fullpath, true);

        if (debug)
        {
            System.out.println("[FolderIteratorNix.init] Using Nix native implementation for " + fullpath + " which loads only the current file object into memory");
        }

        // The native code is given an absolute path, so the listing does not depend on the working
        // directory.
        dirPath = new File(fullpath).getAbsolutePath(); // Nix implementation uses full path
        closed = false;

        // Must run before any read so the native code decodes names with the JVM's default
        // charset.
        init("UTF-8".equals(Charset.defaultCharset().name()));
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
                // A -1 handle leaves pendingName null, and the check below then marks the iterator
                // closed.
                fileHandle = getFirstFile(dirPath, firstName);
            }
            catch (IOException ioe)
            {
                return false;
            }

            if (fileHandle != -1L)
            {
                pendingName = firstName.toString();
            }
        }
        else
        {

            pendingName = getNextFile(fileHandle, dirPath);
        }

        // Unlike the Mac and Windows versions, a failed first open also ends the iteration, so
        // getFirstFile is not retried.
        if (pendingName == null)
        {
            closed = true;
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
            throw new NoSuchElementException("[FolderIteratorNix.next] No more elements");
        }
        String id = pendingName;
        pendingName = null; // consume
        return id;
    }

    @Override
    public synchronized void close()
    {
        // Runs even when closed is true, so a handle left open at the end of the iteration is
        // closed here.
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
