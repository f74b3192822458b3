package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.Office365Folder;

public class CloudFileEntry extends CloudFileObject implements CloudFileConstants
{
    String localName;
    String remoteName;
    
    /**
     * Constructor.
     * @param name name
     * @param displayName display name
     * @param remoteName remote name
     * @param type type
     * @param isDir is dir?
     */
    public CloudFileEntry(String name, String displayName, String remoteName, Office365Folder type, boolean isDir)
    {
        this(name, new ObsItem(displayName, remoteName, type, isDir ? FileType2.DIRECTORY : FileType2.FILE));
    }

    /**
     * Constructor.
     * @param name name
     * @param item item
     */
    public CloudFileEntry(String name, ObsItem item)
    {
        this(name, name, name, item);
    }

    /**
     * Constructor.
     * @param name name
     * @param localName local name
     * @param remoteName remote name
     * @param item item
     */
    public CloudFileEntry(String name, String localName, String remoteName, ObsItem item)
    {
        super(name, item);
        this.localName = localName;
        this.remoteName = remoteName;
    }

    /**
     * Get the cloud file.
     * @return cloud item
     */
    public ObsItem getCloudFile()
    {
        return (ObsItem)fileObject;
    }

    /**
     * Obtain displayName.
     * @return displayName
     */
    @Override
    public String getDisplayName()
    {
        return getCloudFile().getDisplayName();
    }

    /**
     * Get the file type.
     * @return file type name
     */
    @Override
    public String getFileType()
    {
        return getCloudFile().getStorageTypeName();
    }

    /**
     * Get last modified.
     * @return last modified
     */
    @Override
    public long getLastModified()
    {
        return getCloudFile().getModifiedTime();
    }

    /**
     * Get local name.
     * @return local name
     */
    public String getLocalName()
    {
        return localName;
    }

    /**
     * Get remote name.
     * @return remote name
     */
    public String getRemoteName()
    {
        return remoteName;
    }

    /**
     * Check if equals to another object.
     * @param object another object
     * @return true if equals; false otherwise
     */
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof CloudFileEntry))
            return false;

        if (!super.equals(object))
            return false;

        return true;
    }
    
    /**
     * Override getFileObject.
     * @return cloud item
     */
    @Override
    public FileAttribute getFileObject()
    {
        return getCloudFile();
    }
}
