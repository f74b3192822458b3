/*
 * Directory or file entry for Office 365 listings that carries an optional FolderInfo alongside
 * the ObsItem fields. The constructors chain down to the seven-argument one, which fills in -1 for
 * a missing creation time, modification time or size. All copy methods go through copy8, which
 * builds a new item from this one's path, remote name, storage type and item info.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.Office365Folder;

public class CloudItem extends ObsItem implements ItemInfo
{
    /**
     * Null when the item was built by a constructor that takes no FolderInfo.
     */
    private FolderInfo itemInfo;

    public CloudItem()
    {

    }

    public CloudItem(CloudItem item)
    {
        // The source item's path becomes the key of the copy.
        this(item.path, item);
    }

    public CloudItem(String key, CloudItem item)
    {
        super(item, key, item.getRemoteName(), item.getStorageType());
        // Takes the result of getItemInfo, so the new item holds itemInfo.copy() instead of the
        // source's object.
        this.itemInfo = item.getItemInfo();
    }

    public CloudItem(String key, String name, Office365Folder container, FileType2 fileType)
    {
        this(key, name, container, fileType, -1L, -1L, -1);
    }

    public CloudItem(String key, String name, FolderInfo itemInfo, Office365Folder container, FileType2 fileType)
    {
        this(key, name, itemInfo, container, fileType, -1L);
    }

    public CloudItem(String key, String name, FolderInfo itemInfo, Office365Folder container, FileType2 fileType, long dateCreated)
    {
        this(key, name, container, fileType, dateCreated, -1L, -1);
        this.itemInfo = itemInfo;
    }

    public CloudItem(String key, String name, Office365Folder container, FileType2 fileType, long dateCreated, long lastModifiedTime, int size)
    {
        super(key,
              fileType,
              dateCreated,
              lastModifiedTime,
              size,
              null,
              null,
              false,
              false,
              name,
              container);
    }

    public CloudItem copy8()
    {
        return new CloudItem(this);
    }

    public FolderInfo getItemInfo()
    {
        // Hands back a copy, or null when no info was set.
        return itemInfo != null ? itemInfo.copy() : null;
    }

    @Override
    public FileAttribute copy2()
    {
        // Both copy interfaces go through copy8, so every copy is a CloudItem built by the copy
        // constructor.
        return copy8();
    }

    @Override
    public Row copy()
    {
        return copy8();
    }
}
