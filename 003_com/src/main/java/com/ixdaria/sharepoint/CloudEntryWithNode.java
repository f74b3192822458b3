package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class CloudEntryWithNode extends CloudFileEntry implements AppConstants
{
    /**
     * Constructor.
     * @param name name
     * @param displayName display name
     * @param remoteName remote name
     * @param item item
     */
    public CloudEntryWithNode(String name, String displayName, String remoteName, SharePointAttribute item)
    {
        super(name, displayName, remoteName, item);
    }

    /**
     * Get the node item.
     * @return node item
     */
    public SharePointAttribute getNodeItem()
    {
        return (SharePointAttribute)fileObject;
    }

    /**
     * Check if equals to another object.
     * @param object another object
     * @return true if equals; false otherwise
     */
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof CloudEntryWithNode))
            return false;

        if (!super.equals(object))
            return false;

        CloudEntryWithNode entry = (CloudEntryWithNode)object;

        SharePointAttribute nodeItem1 = getNodeItem();
        SharePointAttribute nodeItem2 = entry.getNodeItem();
        if (!com.ixdaria.afc.util.StringUtil.isEqual(nodeItem1.getPath3(), nodeItem2.getPath3()))
            return false;

        return true;
    }

    /**
     * Override getCloudFile().
     * @return node item
     */
    @Override
    public ObsItem getCloudFile()
    {
        return (ObsItem)getNodeItem();
    }

    /**
     * Override getFileObject.
     * @return node item
     */
    @Override
    public FileAttribute getFileObject()
    {
        return (FileAttribute)getNodeItem();
    }
}
