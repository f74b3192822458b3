/*
 * Wraps a CloudEntry with both its storage path and a separate display path, and forwards display
 * name, type code and file object to that entry. The constructor rejects a display path equal to
 * the path once the path splits into more than two segments, except for RootCloudEntry items.
 */
package com.ixdaria.sharepoint;

public class DisplayPathItem extends CloudFileObject {

    private final String displayPath;

    public DisplayPathItem(String path, String displayPath, CloudEntry item) {
        super(path, item);
        // Below the second level, the display path must differ from the path,
        // except for RootCloudEntry items.
        if (!(item instanceof RootCloudEntry) && GwsPathUtil.splitPath(path).length > 2 && path.equals(displayPath))
            throw new IllegalArgumentException("Display path should not be the same as path: " + path);
        this.displayPath = displayPath;
    }

    public CloudEntry getDriveItem()
    {
        // The cast holds because the constructor passes a CloudEntry to the parent.
        return (CloudEntry)super.getFileObject();
    }

    @Override
    public String getDisplayName()
    {
        // The display name comes from the entry itself, not from displayPath.
        return getDriveItem().getDisplayName();
    }

    @Override
    public String getExtType()
    {
        return getDriveItem().getCode();
    }

    public String getDisplayPath() {
        return this.displayPath;
    }

    @Override
    public FileAttribute getFileObject()
    {
        return getDriveItem();
    }
}
