/*
 * Iterates a folder's entries as stored in the cloud cache, taking the cache from the manager's
 * getVersionInfo and the folder node from that cache. The node's iterator is opened lazily by
 * hasNext. The iterator closes itself as soon as hasNext finds no more entries, which releases the
 * node and unregisters the path from the cache. After closing, hasNext returns false, and next and
 * remove throw.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudOperations;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.util.Iterator;

public class CacheFolderIterator extends FolderIterator<FileAttribute> implements IConstant
{
   private String path;
   private CloudCache cache;
   private FolderNode folderNode;
   private Iterator<FileAttribute> iterator;
   private boolean recursive;
   private boolean includeFiles;
   /**
    * Once true it stays true, and from then on folderNode and iterator are null.
    */
   private boolean closed;
   /**
    * The entry most recently returned by next; it is still available after closing.
    */
   private FileAttribute lastAttribute;
   private CloudOperations cloudManager;

   public CacheFolderIterator(CloudOperations cloudManager, String path, boolean aRecursive, boolean files)
   {
      this.cloudManager = cloudManager;
      this.cache = this.cloudManager.getVersionInfo();
      this.path = path;             
      // The node is fetched now, but it is iterated only from the first hasNext on.
      this.folderNode = cache.getFolderNode(path);
      this.recursive = aRecursive;
      this.includeFiles = files;
      this.iterator = null;
      this.closed = false;
   }

   // method for FolderIterator
   public boolean hasNext()
   {
      boolean more = false;
      if (closed)
         return false;
      // Only hasNext opens the iterator, so hasNext must be called before the first next.
      if (iterator == null)
      {
         iterator = folderNode.iterator();
      }
      try
      {
         more = iterator.hasNext();
      }
      finally
      {
         // Running out of entries closes the iterator; so does an exception from hasNext, since
         // more then stays false.
         if (!more)
         {
            /*
             * looks like there is no more. close iterator to release any db 
             * access
             */
            closeIterator();
         }
      }
      return more;
   }

   public FileAttribute nextAttribute()
   {
      if (closed)
         throw new RuntimeException("[CacheFolderIterator.next] Try to get next item from a closed CacheFolderIterator, sPath: " + path);

      // When no entry remains, this throws whatever the node's iterator throws.
      FileAttribute next = iterator.next();
      lastAttribute = next;
      return next;
   }

   public void remove()
   {
      if (closed)
         throw new RuntimeException("[CacheFolderIterator.remove] Try to remove item from a closed CacheFolderIterator, sPath: " + path);

      /*
       * first, remove from list in foldernode.
       */
      iterator.remove();

      /*
       * the iterator does not update the folder node's count, so update and
       * save it here
       */
      int iCount = folderNode.getCount();
      // The count drops by one per removal and the node is saved at once; a database failure is
      // rethrown unchecked with its message.
      folderNode.setCount(iCount - 1);
      try
      {
         folderNode.save();
      }
      catch (com.ixdaria.afc.db.bdb.BdbException ex)
      {
         throw new RuntimeException("[CacheFolderIterator.remove] failed in commit change in folderNode: " + ex.getMessage());
      }
   }

   public void close()
   {
      closeIterator();
   }

   private synchronized void closeIterator()
   {
      /* This will release all access to foldernode db. */
      if (closed)
         return;

      // Even if unregistering or releasing throws, the finally block marks the iterator closed and
      // drops its references, so a second close does nothing.
      try
      {
         cache.removeIterator(path);
         folderNode.release();
      }
      finally
      {
         closed = true;
         iterator = null;
         folderNode = null;
      }
   }

   public FileAttribute getLastAttribute()
   {
      return lastAttribute;
   }

   public final boolean isRecursive()
   {
      return recursive;
   }

   protected final CloudOperations getCloudManager()
   {
      return cloudManager;
   }

   public final String getPath()
   {
      return path;
   }

   protected String joinPath(String parentPath, String sChild)
   {
      StringBuffer path = new StringBuffer(parentPath);
      // The slash goes only between non-empty parts: joinPath("", "a") gives a, and joinPath("x",
      // "a") gives x/a.
      if (path.length() > 0)
      {
         path.append("/");
      }
      path.append(sChild);
      return path.toString();
   }

   public FileAttribute next()
   {
      return nextAttribute();
   }
}
