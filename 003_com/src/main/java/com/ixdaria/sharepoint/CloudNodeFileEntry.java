/*
 * Cloud file entry for a DropboxFileAttribute that takes its display name from that attribute and
 * sets the entry's link target from the attribute's link URL.
 */
package com.ixdaria.sharepoint;

public class CloudNodeFileEntry extends CloudFileObject
{
    public CloudNodeFileEntry(String name, DropboxFileAttribute fileObject)
    {
        super(name, fileObject);
        linkTarget = fileObject.getLinkUrl();
    }

    public DropboxFileAttribute getNodeFile()
    {
        return (DropboxFileAttribute)super.getFileObject();
    }

    @Override
    public String getDisplayName()
    {
        return getNodeFile().getDisplayName();
    }
    
    @Override
    public FileAttribute getFileObject()
    {
        return getNodeFile();
    }
}
