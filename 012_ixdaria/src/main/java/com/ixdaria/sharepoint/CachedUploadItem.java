package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CacheFile;

/**
 * Represents an item in the upload cache with status tracking
 *
 */
public class CachedUploadItem
{
    // The mailbox ID where the item is uploaded to
    private final String mailboxId;

    // The path where the item is uploaded to
    private final String itemPath;

    // The path where the item comes from in backup set
    private final String ewsMgrPath;

    // The key for the cached item
    private final String cacheKey;

    // The cache entry path
    private final ObsPath cacheEntry;

    // The source item reference used for retry
    private final Hierarchy itemSource;

    // The cached XML file containing the item metadata to be uploaded
    private final CacheFile cacheFile;

    // Current status of the item
    private UploadStatus status;

    // Error message if item failed
    private String errorMessage;

    /**
     * Creates a new cache item with status tracking
     *
     * @param mailboxId - The mailbox ID where the item is uploaded to
     * @param itemPath - The path where the item is uploaded to
     * @param ewsMgrPath - The path where the item comes from in backup set
     * @param cacheKey - The key for the cached item
     * @param itemSource - The source item reference used for retry
     * @param cacheFile - The cached XML file containing the item metadata to be uploaded
     */
    public CachedUploadItem(String mailboxId, String itemPath, String ewsMgrPath, String cacheKey, Hierarchy itemSource, CacheFile cacheFile)
    {
        // The backup-set path and the cache file are required; mailbox ID, item path, cache key
        // and source may be null.
        if (ewsMgrPath == null || ewsMgrPath.isEmpty())
        {
            throw new IllegalArgumentException("[CachedUploadItem.<init>] sEwsMgrPath");
        }

        if (cacheFile == null)
        {
            throw new IllegalArgumentException("[CachedUploadItem.<init>] isCachedXml");
        }

        this.mailboxId = mailboxId;
        this.itemPath = itemPath;
        this.ewsMgrPath = ewsMgrPath;
        this.cacheKey = cacheKey;
        // The cache entry is built from mailbox ID and cache key at construction, so it does not
        // follow later changes to either.
        this.cacheEntry = new ObsPath(mailboxId, cacheKey);
        this.itemSource = itemSource;
        this.cacheFile = cacheFile;
        // Every new item starts as PENDING with no error message.
        resetState();
    }


    /**
     * Gets the mailbox ID where the item is uploaded to
     */
    public String getMailboxId()
    {
        return mailboxId;
    }
    
    
    /**
     * Gets the path where the item is uploaded to
     */
    public String getItemPath()
    {
        return itemPath;
    }
    
    
    /**
     * Gets the cache key for the item
     */
    public String getCacheKey()
    {
        return cacheKey;
    }


    /**
     * Gets the cache entry path for this item
     */
    public ObsPath getCacheEntry()
    {
        return cacheEntry;
    }


    /**
     * Gets the source item reference used for retry
     */
    public Hierarchy getItemSource()
    {
        return itemSource;
    }


    /**
     * Gets the source ID
     */
    public String getSourceId()
    {
        // Returns null when there is no source item, so callers must handle a null ID.
        return (itemSource != null) ? itemSource.getLabel() : null;
    }

    
    /**
     * Gets the cached XML file containing the item metadata to be uploaded
     */
    public CacheFile getCacheFile()
    {
        return cacheFile;
    }


    /**
     * Gets the size of the data stored in the cache file
     */
    public long getCacheSize()
    {
        // Delegates to the cache file, which the constructor guarantees is non-null.
        return cacheFile.getSize();
    }

    
    /**
     * Gets the current status of the item
     */
    public UploadStatus getStatus()
    {
        return status;
    }
    
    
    /**
     * Gets the error message if the item failed
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }
    
    
    /**
     * Resets this item state, returning it to the initial state
     */
    public void resetState()
    {
        setState(UploadStatus.PENDING, null);
    }


    /**
     * Marks this item as successfully uploaded
     */
    public void markSuccess()
    {
        setState(UploadStatus.SUCCESS, null);
    }


    /**
     * Marks this item as permanently failed
     */
    public void markError(String errorMessage)
    {
        // ERROR is terminal; the stored message is kept until the next state change.
        setState(UploadStatus.ERROR, errorMessage);
    }
    

    /**
     * Marks this item as failed but eligible for retry
     */
    public void markRetry(String errorMessage)
    {
        // RETRY keeps the message so the cause of the last failure stays visible while the item
        // waits to be retried.
        setState(UploadStatus.RETRY, errorMessage);
    }


    /**
     * Rewinds the input cache so it can be be used again
     */
    public void rewind()
    {
        // The cache file is reset before the state so a retried item re-reads its metadata from
        // the start and is PENDING again.
        cacheFile.reset();
        resetState();
    }
    

    /**
     * Sets the new state of this item
     */
    private void setState(UploadStatus status, String errorMessage)
    {
        // Status and message are always set together, so PENDING and SUCCESS clear any earlier
        // message.
        this.status = status;
        this.errorMessage = errorMessage;
    }
}
