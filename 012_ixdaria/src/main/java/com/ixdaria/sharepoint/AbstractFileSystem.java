package com.ixdaria.sharepoint;

import java.io.File;

import lombok.SneakyThrows;

/**
 * AbstractFileSystem implements the <em>FsCallback</em>, virtual filesystem shall be built upon
 * upon
 * 
 */
public abstract class AbstractFileSystem implements FsCallback
{

    /** where message goes to */
    protected MessageLogger logger;

    /** file cache */
    private Cache fileCache;

    /** storage instance of virtual file */
    protected VirtualFileStorage storage;

    /** name of this file system */
    protected String name;

    /** handle cache */
    private Cache handleCache;

    /** whether system supports read only */
    private boolean readOnly;

    /** an instance to collect cache usage */
    private com.ixdaria.afc.util.CacheStats stats;

    /**
     * Returns name of this file system.
     * 
     * @return name of this file system
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Builds a canonical key from specified file.
     * 
     * @param file file instance
     * @return a canonical key built from file
     */
    @SneakyThrows
    private String canonicalKey(File file)
    {
        // Keys are canonical and lowercased, so paths differing only in case or through "." and
        // ".." map to the same entry.
        return file.getCanonicalPath().toLowerCase();
    }

    /**
     * Lookup the file cache using specified file.
     * 
     * @param file key file used for the cache lookup
     * @return a CachedFile object stored in cache
     */
    protected CachedFile lookupFile(File file)
    {
        synchronized (fileCache)
        {
            // The cache stores the key object itself, which carries the cached file.
            CachedFileKey key = (CachedFileKey) fileCache.get(new CachedFileKey(canonicalKey(file)));
            return (key != null) ? key.cachedFile : null;
        }
    }

    /**
     * Open a handle to the file.
     * 
     * @param file file instance
     * @return an access instance associated with the file
     */
    protected com.ixdaria.afc.io.RandomAccessStream openHandle(File file)
    {
        synchronized (handleCache)
        {
            // The lookup key carries no handle; equality is by name only.
            String name = (String) canonicalKey(file);
            FileHandleKey key = (FileHandleKey) handleCache.get(new FileHandleKey(name));
            if (key == null)
            {
                // Opened read-write only on a cache miss; later calls reuse this handle.
                key = new FileHandleKey(name, storage.openFile(file, "rw"));
                MapEntry old = handleCache.put(key, key);
                // If put displaced an entry, its handle is closed so it does not stay open.
                if (old != null)
                {
                    FileHandleKey k = (FileHandleKey) old.getValue();
                    if (k != null && k.handle != null)
                    {
                        k.handle.close();
                    }
                }
            }
            return key.handle;
        }
    }

    /**
     * close the handle of the file.
     * 
     * @param file file instance
     */
    protected void closeHandle(File file)
    {
        synchronized (handleCache)
        {
            // Removing with a name-only key returns the stored key holding the handle.
            FileHandleKey old = (FileHandleKey) handleCache.remove(new FileHandleKey(
                    canonicalKey(file)));
            if (old != null && old.handle != null)
            {
                old.handle.close();
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#logMessage(java.lang.String, java.lang.String)
     */
    @Override
    public void logMessage(String title, String content)
    {
        if (logger != null)
        {
            // Without a logger, messages are dropped.
            logger.logInfo("File System Info - " + title + " - " + content);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#logError(String, String, Throwable)
     */
    @Override
    public void logError(String title, String message, Throwable th)
    {
        if (logger != null)
        {
            // Errors are logged at info level with full exception detail appended.
            logger.logInfo("File System Error - " + title + " - "
                    + OpenDirectUtils.appendError(message, th, true));
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#isReadTimedOut()
     */
    @Override
    public boolean isReadTimedOut()
    {
        // Reports the read-only flag as the timeout state.
        return readOnly;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#getRootPath()
     */
    @Override
    public String getRootPath()
    {
        // The file system name doubles as the root path.
        return getName();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ixdaria.sharepoint.FsCallback#getFileCache()
     * @return the stats
     */
    @Override
    public com.ixdaria.afc.util.CacheStats getFileCache()
    {
        return stats;
    }

}
