/*
 * Lists one folder of the local disk into a temporary table of FileAttribute rows, which the
 * FileAttributeIterator base class then serves. load() walks a FolderIterator and turns each
 * ChildFile into an attribute of attributeClass, or inserts FileAttribute entries as they come,
 * and checks for interruption before every entry. On network paths a failed listing is retried
 * with a progressive back-off: the partial table is dropped and replaced by a fresh copy, and the
 * folder iterator is closed after every attempt. The SQLite-backed table store is shared by all
 * instances and is opened lazily on first use.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListingInterruptedException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.SQLiteStore;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;

public class LocalFolderIterator extends FileAttributeIterator<FileAttribute, LocalFolderIterator>
{
   /**
    * Shared by every LocalFolderIterator; volatile so that the unlocked read in getTempStorage
    * sees a fully opened store.
    */
   private static volatile TemporaryTableManager tempStorage;

   private static final Object lock = new Object();

   /**
    * Passed to CloudStorage.isInstanceOfAny in load(); when that returns true, a failure is
    * rethrown without a retry.
    */
   private static Class<?>[] ignoredExceptions = new Class[] { };

   public LocalFolderIterator(String path, LocalDiskManager manager, boolean withSubDirs, boolean withHidden, Class<FileAttribute> attributeClass)
   {
      super(rootPath, path, manager, withSubDirs, withHidden, attributeClass, false);
   }

   private LocalFolderIterator(String root, String path, String virtualPath, LocalDiskManager manager, Class<FileAttribute> attributeClass, boolean withSubDirs, boolean withHidden, TemporaryTable<FileAttribute> table, RowIterator<FileAttribute> rowIt, boolean closeOnDrop)
   {
      super(root, path, virtualPath, manager, attributeClass, withSubDirs, withHidden, table, rowIt, closeOnDrop);
   }

   /**
    * Builds a second iterator over the same table and settings that reads through the given row
    * iterator, so no listing is run again.
    */
   protected LocalFolderIterator cloneWithTable(RowIterator<FileAttribute> rowIt)
   {
      return new LocalFolderIterator(root, path, virtualPath, getLocalManager(), attributeClass, withSubDirs, withHidden, table, rowIt, closeOnDrop);
   }

   public LocalDiskManager getLocalManager()
   {
      return (LocalDiskManager) manager;
   }

   @Override
   protected TemporaryTableManager getTempStorage()
   {
      // Fast path with no lock; the second check inside the lock stops two threads from each
      // opening a store.
      if(tempStorage != null) return tempStorage;

      synchronized(lock)
      {
         if(tempStorage != null) return tempStorage;

         // The store lives in the temp dir of whichever manager asks first; later instances reuse
         // it even if their manager points elsewhere.
         File f = manager.getTempDir();

         try
         {
            tempStorage = SQLiteStore.open(f);
         }
         catch(SQLException e)
         {
            // tempStorage stays null on failure, so the next call tries to open the store again.
            String msg = "[CloudManager.init] Failed to initialize temporary storage at " + f;
            throw new CloudRuntimeException(msg, e);
         }

         return tempStorage;
      }
   }

   @Override
   protected void load() throws CloudException
   {
      try
      {
         manager.getCloudEvent();
         String method = "LocalFolderIterator.load";
         long defaultInterval = ProgressiveSleep.DEFAULT_INTERVAL;
         // For a local path retrySleep is null, so the first failure of a listing goes straight to
         // the outer catch.
         int maxRetry = 6;
         // Listings of network paths are retried with a progressive back-off
         ProgressiveSleep retrySleep = FileUtil.isNetworkPath(path) ? new ProgressiveSleep(defaultInterval, 2, maxRetry) : null;

         // Each pass lists the whole folder from scratch; only a pass that reaches its end breaks
         // out.
         while(true)
         {
            if(isInterrupted())
            {
               String msg = "[" + method + "] Listing " + path + " has been interrupted";
               throw new ListingInterruptedException(msg);
            }

            Iterator folderIt = openFolderIterator();

            try
            {
               while(folderIt.hasNext())
               {
                  if(isInterrupted())
                  {
                     String msg = "[" + method + "] Listing " + path + " has been interrupted";
                     throw new ListingInterruptedException(msg);
                  }

                  Object next = folderIt.next();
                  FileAttribute fa;

                  if(next instanceof ChildFile)
                  {
                     ChildFile file = (ChildFile) next;
                     String name = file.getName();
                     // attributeClass needs a no-argument constructor; a reflective failure here
                     // is handled like any listing failure.
                     fa = (FileAttribute)attributeClass.getDeclaredConstructor().newInstance();
                     fa.setName(name);

                     // The sort key is the plain name, with no case folding.
                     fa.setSortedName(name);

                     fa.setFileSystemObjectType(file.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);

                     fa.setLastModified(file.getLastModified());
                     fa.setSize(file.getSize());
                     // Entries on the local disk are stored raw, so they are never marked as
                     // encrypted or compressed.
                     fa.setEncrypt(false);
                     fa.setGzip(false);
                     fa.setLink(file.isLink());
                     fa.setEfs(file.isEfs());
                     fa.setBackupable(file.isBackupable());

                     fa.setChangeTime(file.getChangeTimeNative());

                     // Applied only to entries built from a ChildFile; FileAttribute entries from
                     // the iterator are inserted unchanged.
                     prepareAttribute(fa);
                  }
                  else if(next instanceof FileAttribute)
                  {
                     fa = (FileAttribute) next;
                  }
                  else
                  {
                     // Objects of any other type are skipped and never inserted.
                     continue;
                  }

                  table.insert(fa);
               }

               break;
            }
            catch(Throwable t)
            {
               // Retries happen only on network paths while retrySleep is not exhausted; an
               // interruption thrown inside the loop can also take this path, and the check at the
               // top of the next pass then throws it again.
               if(retrySleep == null || retrySleep.isExhausted() || CloudStorage.isInstanceOfAny(t, ignoredExceptions)) throw t;

               try
               {
                  if(refreshable != null) refreshable.refresh();
               }
               finally
               {
                  // Rows from the failed attempt are thrown away with the old table; the copy
                  // starts empty, so a retry does not duplicate entries. This runs in finally, so
                  // it happens even if refresh throws.
                  table.drop();
                  table = table.copy();
               }

               String retryMsg = "Retry to list " + path + " (" + (retrySleep.getAttempts() + 1) + "/" + maxRetry + "). Reason: " + t.getMessage() + ". Ref: " + this;
               logMessage(retryMsg, method);
               if(retrySleep != null) retrySleep.sleep(this);
            }
            finally
            {
               // Runs on success, failure and retry alike, so the handle opened for each attempt
               // is released before the next one opens.
               if(folderIt instanceof FolderIterator)
               {
                  FolderIterator oit = (FolderIterator) folderIt;
                  oit.close();
               }
            }
         }
      }
      catch(Throwable t)
      {
         try
         {
            // A failure while dropping is ignored so that the listing error is the one reported.
            table.drop();
         }
         catch(SQLException e)
         {
            // Ignore
         }

         // Interruptions pass through unwrapped so callers can tell a cancel from a failure.
         if(t instanceof ListingInterruptedException)
         {
            throw (ListingInterruptedException) t;
         }

         String msg = "[LocalFolderIterator.load] Failed to list " + path + ", Reason = " + t.getMessage();
         throw new CloudException(msg, t);
      }
   }

   private boolean isInterrupted()
   {
      // With no manager or no CloudEvent, a listing can never be interrupted.
      if(manager != null && manager.getCloudEvent() != null)
      {
         CloudEvent event = manager.getCloudEvent();
         boolean interrupted = event.isInterrupted();

         // For a ReplicableManager the interrupt is printed with its stack trace and the listing
         // goes on.
         if(manager instanceof ReplicableManager && interrupted)
         {
            Exception e = event.getInterruptException();
            String msg = DateUtil.getLogTime() + "Interrupt of ReplicableManager is ignored when listing " + path + ". Stack=" + MessageUtil.getStackTrace(e, true);
            System.out.println(msg);
            return false;
         }

         return interrupted;
      }

      return false;
   }

   private void logMessage(String msg, String method)
   {
      // Goes to the CloudEvent log when there is one, otherwise to the manager's own log.
      if(manager != null && manager.getCloudEvent() != null)
      {
         manager.getCloudEvent().log("[" + method + "]" + msg);
      }
      else
      {
         manager.log(method, msg);
      }
   }

   @Override
   public FileAttribute copyAttribute(FileAttribute fa)
   {
      // Always returns a plain FileAttribute built by the copy constructor, whatever
      // attributeClass is.
      return new FileAttribute(fa);
   }

   public Iterator<? extends Object> openFolderIterator()
   {
      // Called once per attempt in load(), so every retry gets a new iterator.
      return FolderIterator.getInstance(path);
   }

   @Override
   public CloudStorage getManager()
   {
      return getLocalManager();
   }

   @Override
   protected FileAttributeIterator reopenWithTable(RowIterator rowIt)
   {
      return cloneWithTable(rowIt);
   }
}
