/*
 * Holds a named, optionally recursive backup-source entry with its file attribute. It can also be
 * backed by an Office 365 CloudNode, whose name, attribute and recursive flag it copies at
 * construction.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.obx.core.backup.office365.CloudNode;

public class FileItem extends RecursiveItem {
   private FileAttribute attribute;
   private CloudNode office365Item;

   public FileItem(String name, String fileName, boolean isDirectory, boolean recursive) {
      this(name, new FileAttribute(fileName, isDirectory ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE), recursive);
   }

   public FileItem(String name, FileAttribute attribute, boolean recursive) {
      super(name, recursive);
      this.attribute = attribute;
   }

   /**
    * Copies the node's values through the other constructor, then keeps the node so isIncluded can
    * defer to it.
    */
   public FileItem(CloudNode office365Item) {
      this(office365Item.getName(), office365Item.getAttribute(), office365Item.isRecursive());
      this.office365Item = office365Item;
   }

   public FileAttribute getAttribute() {
      return attribute;
   }

   public CloudNode getOffice365Item() {
      return office365Item;
   }

   /**
    * Entries without a backing node always count as included.
    */
   public boolean isIncluded() {
      return office365Item == null || office365Item.isIncluded();
   }
}
