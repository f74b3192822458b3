/*
 * Folder level of the messaging object tree. Creating a folder marks its parent as having a child;
 * when that parent is itself a Folder, this sets its has-child property. A folder serves only
 * hierarchy, contents and associated-contents tables, whose columns come from TableTemplate. Its
 * own row goes into the parent's hierarchy table. Messages created under a folder raise its
 * content count, and raise its unread count when they are closed unread.
 */
package com.ixdaria.afc.microsoft.pst.messaging;

import com.ixdaria.afc.microsoft.exchange.protocol.property.StandardPropertyTag;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesUtil.FolderPropertiesUtil;
import com.ixdaria.afc.microsoft.pst.ndb.Nid;
import com.ixdaria.sharepoint.NidType;

import java.util.List;

public abstract class Folder<O extends MessagingObject>
   extends MessagingSubLayerMasterObject<O, FolderPropertiesUtil>
{
   /**
    * Static and shared by all folders: shouldKeepInMemory compares it with the size total built up
    * by addDatabaseItemInMemorySize.
    */
   private static long cacheLimit = 1024;
   
   protected Folder(NidType nidType, O parent, FolderPropertiesUtil propertyUtil)
   {
      super(nidType, parent, propertyUtil);
      
      // Runs after the base constructor, so the parent learns of this child as soon as the folder
      // exists.
      parent.markHasChild();
   }
   
   protected Folder(Nid nid, NidType[] nidTypes, O parent, FolderPropertiesUtil propertyUtil)
   {
      super(nid, nidTypes, parent, propertyUtil);
      
      parent.markHasChild();
   }
   
   @Override
   protected List<StandardPropertyTag> getTableColumns(NidType nidType)
      throws Exception
   {
      switch (nidType)
      {
         case NID_TYPE_HIERARCHY_TABLE:
         case NID_TYPE_CONTENTS_TABLE:
         case NID_TYPE_ASSOC_CONTENTS_TABLE:
            return TableTemplate.getTableColumn(nidType);

         default:
            // Any other table type, such as the recipient or attachment table, is rejected with a
            // RuntimeException.
            throw new RuntimeException("[Folder.getTableColumn] Invalid table type.");
      }
   }
   
   @Override
   protected NidType getNidType()
   {
      // Used by the base class to pick the parent's table context, so a folder's row lands in the
      // parent's hierarchy table.
      return NidType.NID_TYPE_HIERARCHY_TABLE;
   }

   @Override
   public boolean isCacheDatabaseItemInMemory()
   {
      return shouldKeepInMemory(cacheLimit);
   }
   
   @Override
   protected void markHasChild()
   {
      getPropertiesUtil().setHasChild();
   }
   
   /**
    * Called by the Message constructor, once per message created under this folder.
    */
   protected void addContent()
   {
      getPropertiesUtil().addContentCount();
   }

   /**
    * Called by Message.close for a message whose properties do not mark it as read.
    */
   protected void addUnreadContent()
   {
      getPropertiesUtil().addContentUnreadCount();
   }
   
   public O getParent()
   {
      return parent;
   }

   public boolean isDefaultFolder()
   {
      return false;
   }

   public String getDisplayName()
   {
      return getPropertiesUtil().getDisplayName();
   }
   
   public void setDisplayName(String displayName)
   {
      getPropertiesUtil().setDisplayName(displayName);
   }
}
