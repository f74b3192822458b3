package com.ixdaria.sharepoint;

import java.util.concurrent.atomic.AtomicLong;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.cloud.CloudStorage;

/**
 * Tracks the size and count of files moved into the recycle bin through a chunk index. Recording
 * and clean-up are synchronized on the instance.
 */
abstract public class RecycleBin
{
   public final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty(
         "com.ixdaria.afc.bfs.cloud.RecycleBin.debug"));
   public final static boolean cleanUpWhenDisabled = "true".equalsIgnoreCase(System.getProperty(
         "com.ixdaria.afc.bfs.cloud.RecycleBin.cleanUpWhenDisabled"));

   private final CloudStorage destination;
   private final BackupTimestamp logger;
   private final long keepPeriodStart;
   private final long destinationId;
   private final boolean enabled;
   private final int period;
   private final int delayDays;
   private AtomicLong recycledSize = new AtomicLong();
   private AtomicLong recycledCount = new AtomicLong();
   /**
    * Under normal logging only the first decision is logged; with debug on, firstRun stays true
    * and every decision is logged.
    */
   private boolean firstRun = true;  // log the recycle decision once, or every time in debug mode

   public RecycleBin( CloudStorage destination, BackupTimestamp logger, long keepPeriodStart, long destinationId,
                      boolean enabled, int period, int delayDays )
   {
      this.destination = destination;
      this.logger = logger;
      this.keepPeriodStart = keepPeriodStart;
      this.destinationId = destinationId;
      this.enabled = enabled;
      this.period = period;
      this.delayDays = delayDays;
   }

   abstract protected ChunkPathBuilder getIndex( String indexKey );

   public boolean recycle( DeleteOptions context, String parentPath, String name, RemoteFile item )
   {
      // The modified time is passed in the size position of recycleRecord.
      return recycleRecord( context, parentPath, name, item.getType().ordinal(), item.getModifiedTime() );
   }


   // return: true if the item is handled by the recycle bin
   public synchronized boolean recycleRecord( DeleteOptions context, String parentPath, String name, int type,
                                              long size )
   {
      // When context.a() is true, the item is not recycled and the caller handles the delete
      // itself.
      if (context.a())
      {
         return false;
      }
      ChunkPathBuilder index = getIndex( context.b() );
      if (!index.isAvailable())
      {
         return false;  // no valid chunk index
      }

      RecycleReason reason = getRecycleReason();
      if (firstRun && logger != null)
      {
         // Setting firstRun to debugEnabled turns further logging off unless debug is on.
         firstRun = debugEnabled;
         String info = " (enabled=" + enabled + ", immutable=" + destination.isImmutable() +
               ", period=" + period + ", delay=" + delayDays + ")";
         if (RecycleReason.NOT_RECYCLE == reason)
         {
            logger.info( "Skip not to recycle \"" + name + "\" in \"" + parentPath + "\" because no criteria match" + info );
         }
         else
         {
            String stack = debugEnabled ? " stack: " + DebugMessages.getStackMessages( new Exception(), true ) : "";
            logger.info( "Recycle \"" + name + "\" in \"" + parentPath + "\". "+
                  "IndexKey=\"" + index.getIndexKey() + "\" Reason=" + reason.toString() + info + stack );
         }
      }
      if (RecycleReason.NOT_RECYCLE == reason)
      {
         return false;
      }

      // Non-file entries, and files with a negative size, are stored with size 0 so they never
      // skew recycledSize.
      boolean isFile = (type == FileType2.FILE.ordinal());
      if (!isFile || size < 0)
      {
         size = 0;  // set zero size for all non-file
      }
      RecycleRecord record = new RecycleRecord( destinationId, parentPath, name, type,
                                                keepPeriodStart, size, this.delayDays );
      // When insertRecord returns false the record is treated as already present; the method still
      // returns true and leaves the counters unchanged.
      if (index.insertRecord( record ))
      {
         if (logger != null)
         {
            logger.info( "Recycled: " + record );
         }
         recycledSize.addAndGet( size );
         if (isFile)
         {
            recycledCount.incrementAndGet();
         }
      }
      else
      {
         if (logger != null)
         {
            logger.info( "Already recycled before: " + record );
         }
      }
      return true;
   }

   /**
    * Order matters: an immutable destination always recycles; a disabled bin recycles with a delay
    * when delayDays > 0, otherwise by force; an enabled bin recycles only when period > 0.
    */
   public RecycleReason getRecycleReason()
   {
      if (destination.isImmutable())
      {
         return RecycleReason.RECYCLE_IMMUTABLE_DEST;
      }
      else if (!enabled)
      {
         if (delayDays > 0)
         {
            return RecycleReason.RECYCLE_DELAY;
         }
         else
         {
            return RecycleReason.RECYCLE_FORCE;
         }
      }
      else if (period > 0)
      {
         return RecycleReason.RECYCLE_NORMAL;
      }
      return RecycleReason.NOT_RECYCLE;
   }


   public boolean deleteRecord( String parentPath, String name, RemoteFile item )
         throws BackupException
   {
      return deleteRecordByType( parentPath, name, item.getType().ordinal() );
   }


   public synchronized boolean deleteRecordByType( String parentPath, String name, int type )
         throws BackupException
   {
      ChunkPathBuilder index = getIndex( null );
      if (!index.isAvailable())
      {
         return false;  // no valid chunk index
      }

      String path = index.deleteRecord( destinationId, parentPath, name, type, true );
      return path != null;
   }


   public synchronized RecycleResult cleanUp( String backupJobKey, boolean force )
         throws BackupException
   {
      ChunkPathBuilder index = getIndex( backupJobKey );
      if (!index.isAvailable())
      {
         return new RecycleResult( 0, 0 );  // no valid chunk index
      }

      // Sets the cut-off time for the query. With period 30, the cut-off is keepPeriodStart - 30 *
      // 86,400,000 = keepPeriodStart - 2,592,000,000 ms.
      long timestamp = keepPeriodStart;
      if (!force)
      {
         if (enabled)
         {
            // Multiplying by the long 86400000L does the arithmetic in long, so large periods do
            // not overflow int.
            timestamp -= (period * 86400000L);  // keep-period is enabled
         }
         else if (cleanUpWhenDisabled)
         {
            // Adding this large constant pushes the cut-off far past keepPeriodStart, so every
            // record for the destination matches.
            timestamp += 185542587100800000L;  // keep-period is disabled, force clean-up
         }
      }
      else
      {
         timestamp += 185542587100800000L;  // force clean-up
      }

      long sizeBefore = recycledSize.get();
      long countBefore = recycledCount.get();
      RecycleRecordIterator iter = index.queryRecords( destinationId, timestamp );
      try
      {
         while (iter.hasNext())
         {
            RecycleRecord record = iter.takeNextRecord();

            String parentPath = record.getParentPath();
            String name = record.getName();
            int type = record.getFileSystemObjectType();
            long size = record.getFileSize();

            FileType2 fileType = FileType2.fromOrdinal( type );
            // The item is deleted from the destination before its record is removed; if deleteItem
            // throws, the record stays and is picked up on a later clean-up.
            destination.deleteItem(
                  new DeleteOptions( DeleteMode.PERMANENT, backupJobKey ),
                  parentPath, name, fileType );

            String msg = "Deleted from recycle bin: " + record;
            LogEntry entry = new LogEntry();
            entry.message = msg;
            entry.tag = "";
            entry.level = -1;
            logger.addEntry( entry );
            logger.debug( msg );

            index.removeRecord( destinationId, parentPath, name, type );

            recycledSize.addAndGet( -size );
            if (fileType.isFile())
            {
               recycledCount.decrementAndGet();
            }
         }
      }
      finally
      {
         // The iterator holds the result set and statement, so it is closed even when a delete
         // throws.
         iter.close();
      }
      // Returns the amount actually removed during this call, worked out from the counters before
      // and after the loop.
      return new RecycleResult( sizeBefore - recycledSize.get(), countBefore - recycledCount.get());
   }


   /**
    * Returns the running total and sets it to zero in one atomic step, so no concurrent addition
    * is lost.
    */
   public long resetRecycledSize()
   {
      return recycledSize.getAndSet( 0 );
   }

   public long resetRecycledCount()
   {
      return recycledCount.getAndSet( 0 );
   }

   public long getRecycledSize()
   {
      return recycledSize.get();
   }

   public long getRecycledCount()
   {
      return recycledCount.get();
   }
}
