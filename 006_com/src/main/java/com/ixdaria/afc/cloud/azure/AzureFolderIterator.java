package com.ixdaria.afc.cloud.azure;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.microsoft.windowsazure.services.blob.client.ListBlobItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * FileAttribute iterator over Azure blob list items
 */
public class AzureFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
   /**
    * This shared empty list stands in for a null listing, so the iterator never has to check for
    * null.
    */
   protected static final Iterable<ListBlobItem> emptyItems = Collections.unmodifiableList(new ArrayList<ListBlobItem>());

   String prefix;
   boolean resolvePath;
   boolean includeDeleted;
   Iterable<ListBlobItem> blobItems;

   private Iterator<FileAttribute> iterator;

   AzureCloudStorage cloudManager;

   protected AzureFolderIterator()
   {
   } // protected AzureFolderIterator()


   /**
    * Constructs a FileAttribute iterator from an Azure blob listing.
    * 
    * @param prefix Folder prefix
    * @param recursive Recursive flag
    * @param resolvePath Include path resolving in the file attributes flag
    * @param includeDeleted Include deleted flag
    * @param blobs Listed blob items
    */
   protected AzureFolderIterator(String prefix, boolean recursive, boolean resolvePath, boolean includeDeleted, Iterable<ListBlobItem> blobs)
   {
      // The recursive flag is accepted but not stored.
      this();

      this.prefix = prefix;
      this.resolvePath = resolvePath;
      this.includeDeleted = includeDeleted;
      if (blobs == null)
         this.blobItems = emptyItems;
      else
         this.blobItems = blobs;
      // The blob iterator reads blobItems, so this must be assigned last.
      iterator = new BlobIterator(this);
   } // protected AzureFolderIterator()


   public static AzureFolderIterator create(String prefix, boolean recursive, boolean resolvePath, boolean includeDeleted, Iterable<ListBlobItem> blobs)
   {
      return new AzureFolderIterator(prefix, recursive, resolvePath, includeDeleted, blobs);
   } // public static AzureFolderIterator create()


   @Override
   public boolean hasNext()
   {
      return iterator.hasNext();
   } // public boolean hasNext()


   public FileAttribute nextAttribute()
   {
      return iterator.next();
   } // public FileAttribute nextAttribute()


   /**
    * The cloud manager has to be set before the first next(); otherwise BlobIterator throws a
    * NullPointerException.
    */
   public void setCloudManager(CloudStorage cloudManager) throws CloudException
   { 
      if (cloudManager instanceof AzureCloudStorage)
         this.cloudManager = (AzureCloudStorage)cloudManager;
      else
         throw new CloudException("[AzureFolderIterator.setCloudManager] AzureManager is expected!");
   } // public void setCloudManager()


   @Override
   public Object next()
   {
      return nextAttribute();
   } // public Object next()

} // class AzureFolderIterator
