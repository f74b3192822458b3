package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class MetaCloudFileEntry extends CloudFileEntry
{
    /**
     * Constructor.
     * @param name name
     * @param oneDriveAttribute onedrive attribute
     */
    public MetaCloudFileEntry(String name, OneDriveFileAttribute oneDriveAttribute)
    {
        super(name, new ObsItem(oneDriveAttribute.getPath(), oneDriveAttribute.getType(), oneDriveAttribute.getModifiedTime(), oneDriveAttribute.getSize(), oneDriveAttribute.getPath(), null));
    }

    /**
     * Check if equals to another object.
     * @param object another object
     * @return true if equals; false otherwise
     */
    @Override
    public boolean equals(Object object)
    {
        if (!(object instanceof MetaCloudFileEntry))
            return false;

        if (!super.equals(object))
            return false;

        MetaCloudFileEntry item = (MetaCloudFileEntry)object;
        
        ObsItem item1 = (ObsItem)getCloudFile();
        ObsItem item2 = (ObsItem)item.getCloudFile();

        if (!StringUtil.isEqual(item1.getPath(), item2.getPath()))
            return false;
            
        return true;
    }    
}
