/*
 * Cloud file entry backed by a cloud item, which it exposes as both its item info and its file
 * attribute.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class CloudItemEntry extends CloudFileEntry implements ItemInfo
{
   public CloudItemEntry(String path, CloudItem obj)
   {
      // The single-path form reuses the path as the parent path and the name.
      this(path, path, path, obj);
   }
   
   public CloudItemEntry(String path, String parentPath, String name, CloudItem obj)
   {
      super(path, parentPath, name, obj);
   }
   
   public CloudItem getCloudItem() { return (CloudItem) fileObject; }
   
   public boolean equals(Object obj)
   {
      if (!(obj instanceof CloudItemEntry))
         return false;
      if (!super.equals(obj))
         return false;
      CloudItemEntry entry = (CloudItemEntry) obj;
      // On top of base entry equality, the two wrapped items must carry the same label.
      if (!StringUtil.isEqual(getCloudItem().getLabel(), entry.getCloudItem().getLabel()))
         return false;
      return true;
   }

   @Override
   public ObsItem getObsItem() { return getCloudItem(); }
   
   @Override
   public FileAttribute getFileAttribute() { return getCloudItem(); }
}
