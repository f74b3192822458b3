package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.microsoft.windowsazure.services.blob.client.CloudBlob;
import com.microsoft.windowsazure.services.blob.client.CloudBlobDirectory;
import com.microsoft.windowsazure.services.blob.client.ListBlobItem;
import com.microsoft.windowsazure.services.core.storage.StorageException;

import java.net.URISyntaxException;
import java.util.Iterator;

/**
 * Iterator over the blob items of an AzureFolderIterator.
 */
class BlobIterator implements Iterator
{
   final AzureFolderIterator slave;

   Iterator<ListBlobItem> blobIterator;
   ListBlobItem pendingItem;
   boolean folderMarkerSeen;

   BlobIterator(AzureFolderIterator slave)
   {
      this.slave = slave;
      blobIterator = slave.blobItems.iterator();
      pendingItem = null;
      folderMarkerSeen = false;
   } // BlobIterator()

   
   /**
    * The first item of a listing is looked at ahead of time so a "_$folder$" marker blob can be
    * dropped. Once a marker has been seen, later items pass through without checks.
    */
   @Override
   public boolean hasNext()
   {
      // if we had seen a folder marker, we don't buffer up the first item
      if (pendingItem != null)
      {
         return true;
      }
      else if (folderMarkerSeen)
      {
         return blobIterator.hasNext();
      }
      // this is for a new folder list
      else
      {
         ListBlobItem obj = null;
         while(blobIterator.hasNext())
         {
            obj = (ListBlobItem)blobIterator.next();
            if (obj instanceof CloudBlob)
            {
               CloudBlob blobObject = (CloudBlob)obj;
               try
               {
                  // Only a marker in first position is skipped; markers after that are returned as
                  // ordinary blobs.
                  if (blobObject.getName().endsWith("_$folder$"))
                  {
                     // skip the folder marker
                     pendingItem = null;
                     // set a flag so we don't buffer up the first item
                     folderMarkerSeen = true;
                     return blobIterator.hasNext();
                  }
                  else
                  {
                     // cache this object
                     pendingItem = obj;
                     return true;
                  }
               }
               catch (URISyntaxException e)
               {
                  // A name that cannot be read ends the iteration early and reports no more items.
                  e.printStackTrace();
                  return false;
               }
            }
            else
            {
               // cache this object
               pendingItem = obj;
               return true;
            }
         }
      }
      return false;
   } // public boolean hasNext()


   public FileAttribute nextAttribute()
   {
      if (slave.cloudManager == null)
      {
         throw new NullPointerException("[AzureFolderIterator.next] CloudManager is null!");
      }

      String separator = slave.cloudManager.getSeparator();

      // A buffered item is used first; the buffer is then cleared so the same item is never
      // returned twice.
      ListBlobItem obj = (pendingItem != null) ? pendingItem : blobIterator.next();
      pendingItem = null;
      if (obj instanceof CloudBlob)
      {
         CloudBlob blobObject = (CloudBlob)obj;
         String itemName = null;
         try
         {
            itemName = blobObject.getName();
         }
         catch (URISyntaxException e)
         {
            e.printStackTrace();
            return null;
         }
         int pos;
         String displayName = itemName;
         // The display name is the text after the last separator; for example "dir/sub/f" gives
         // "f".
         if ((pos = itemName.lastIndexOf(separator)) >= 0)
            displayName = itemName.substring(pos + 1, itemName.length());
         AzureFileAttribute fileAttrb = null;
         FileAttribute attrb = null;
         try
         {
            fileAttrb = new AzureFileAttribute(blobObject, itemName, displayName, slave.resolvePath, slave.includeDeleted);
            // With path resolution on, the zipped display name is decoded and the path is rebuilt
            // under the prefix.
            if (slave.resolvePath)
            {
               attrb = slave.cloudManager.parseZipName(displayName);
               itemName = slave.cloudManager.joinPath(slave.prefix, attrb.getName());
               fileAttrb = new AzureFileAttribute(itemName, attrb);
            }
         }
         catch (CloudException e)
         {
            e.printStackTrace();
            return null;
         }
         catch (URISyntaxException e)
         {
            e.printStackTrace();
            return null;
         }
         return fileAttrb;
      }
      else if (obj instanceof CloudBlobDirectory)
      {
         CloudBlobDirectory blobObject = (CloudBlobDirectory)obj;
         String itemName = blobObject.getUri().getPath();
         // A directory URI path ends with the separator, so it is trimmed before the last segment
         // is taken; for example "/c/a/b/" gives "b".
         if (itemName.endsWith(separator))
            itemName = itemName.substring(0, itemName.length() - 1);
         int pos;
         String displayName = itemName;
         if ((pos = itemName.lastIndexOf(separator)) >= 0)
            displayName = itemName.substring(pos + 1, itemName.length());
         try
         {
            return new AzureFileAttribute(blobObject, slave.cloudManager.joinPath(slave.prefix, displayName), displayName, slave.resolvePath, slave.includeDeleted);
         }
         catch (URISyntaxException e)
         {
            e.printStackTrace();
            return null;
         }
         catch (StorageException e)
         {
            e.printStackTrace();
            return null;
         }
      }
      else
      {
         // Items that are neither blobs nor directories come back as null rather than being
         // skipped.
         return null;
      }
   } // public FileAttribute nextAttribute()


   @Override
   public void remove()
   {
      blobIterator.remove();
   } // public void remove()


   @Override
   public Object next()
   {
      return nextAttribute();
   } // public Object next()

} // class BlobIterator
