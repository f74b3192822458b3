/*
 * Serves each file request either from the inherited file cache or, when the path has no cached
 * entry, from the real file through the inherited handle cache. Every method asks lookupFile
 * first, so a path counts as redirected exactly while the cache holds it. Opening and closing take
 * the same branch, so a cached path must still be cached when closeStream runs, or the call goes
 * to closeHandle and the CachedFile stream stays open.
 */
package com.ixdaria.sharepoint;

import java.io.File;

/**
 * CachedFileSystem
 * 
 */
public abstract class CachedFileSystem extends AbstractFileSystem
{

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#isRedirected(File)
     */
    @Override
    public boolean isRedirected(File path)
    {
        return (lookupFile(path) != null);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#prepareDirectory(File)
     */
    @Override
    public void prepareDirectory(File path)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#getFileStat(java.io.File)
     */
    @Override
    public FileStat getFileStat(File file)
    {
        try
        {
            CachedFile newFile = lookupFile(file);
            if (newFile != null)
            {
                return new FileStat(newFile.getSize(), newFile.isAccessible());
            }
            else
            {
                // An uncached file reports its on-disk length and is always marked not accessible.
                return new FileStat(file.length(), false);
            }
        }
        catch (Throwable e)
        {
            // A failure from getSize or isAccessible is logged here, and the method then falls
            // through to return null.
            logger.logError("Fail to get file attribute for '" + file.getPath() + "'", e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#openStream(java.io.File)
     */
    @Override
    public com.ixdaria.afc.io.SeekableStream openStream(File path)
    {
        CachedFile newFile = lookupFile(path);
        if (newFile != null)
        {
            // Each open of a cached path reuses the CachedFile's single stream and seeks it back
            // to 0, so callers share one position.
            return newFile.open();
        }
        else
        {
            // The handle is opened "rw" and keyed by the lowercased canonical path, so paths that
            // differ only in case share one handle.
            return openHandle(path);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#closeStream(java.io.File)
     */
    @Override
    public void closeStream(File path)
    {
        CachedFile newFile = lookupFile(path);
        if (newFile != null)
        {
            newFile.close();
        }
        else
        {
            closeHandle(path);
        }
    }

}
