/*
 * Keeps table rows in an in-memory map and reports size changes to a UsageMonitor through the
 * onAdd, onReplace and onRemove hooks. Each row's size comes from the one long field marked
 * @CacheSize, which is read by reflection. Writes go through putEntry under the write lock, and
 * reads go through getEntry under the read lock. When a ThresholdUsageMonitor reports its maximum
 * reached, either a Swapper is woken or evictExcess runs on the calling thread, removing entries
 * and passing each to swapOutEntry. Counters record inserts, updates, gets, removes and swap-outs
 * for printSummary.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCache;
import com.ixdaria.afc.db.tmp.TableRow;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;

public class MemoryCache<T extends TableRow<T>>  extends UnboundedCache<T, CacheEntry<T>> implements Maintainable
{
   /**
    * Built as "[MemCc@<logName>-<hashCode>] " and put before every log line and caller ID of this
    * cache.
    */
   private final String logPrefix;

   private Field cacheSizeField = null;

   private final UsageMonitor<T> usageMonitor;

   private final Lock readLock;

   private final Lock writeLock;

   protected final Clock logger;

   /**
    * Created only when the monitor is a ThresholdUsageMonitor with a non-null lock; otherwise
    * null, and putEntry evicts on the calling thread instead.
    */
   private final Swapper swapper;

   /**
    * Operation counters: insert and swap-out only use increment, while update, get and remove
    * record an attempt and, separately, a success.
    */
   private final ParseRuntimeException insertCount = new ParseRuntimeException();
   private final ParseRuntimeException updateCount = new ParseRuntimeException();
   private final ParseRuntimeException getCount = new ParseRuntimeException();
   private final ParseRuntimeException removeCount = new ParseRuntimeException();

   private final ParseRuntimeException swapOutCount = new ParseRuntimeException();

   protected MemoryCache(String logName, Class<T> cTableRow, UsageMonitor<T> usageMonitor, Clock logger, Lock readLock, Lock writeLock)
   {
      String logKey = "MemCc@" + logName + "-" + this.hashCode();
      this.logPrefix = "[" + logKey + "] ";

      this.usageMonitor = usageMonitor;
      // Checked first because every add, replace and remove hook calls into the monitor.
      if (this.usageMonitor == null)
      {
         throw new RuntimeException(this.logPrefix + "usageMonitor is NULL");
      }

      this.logger = logger != null ? logger : new SystemClock();

      this.readLock = readLock;
      this.writeLock = writeLock;

      Field[] cacheRowFields = FileSwapCache.getFields(cTableRow);

      // Every field is scanned, so a second @CacheSize field is rejected instead of being ignored.
      for (Field cacheRowField : cacheRowFields)
      {
         if (CacheAnnotations.isSize(cacheRowField))
         {
            if (this.cacheSizeField != null)
            {
               throw new RuntimeException(this.logPrefix + "Field '" + this.cacheSizeField.getName() + "' already defined as annotation '@CacheSize'");
            }
            else
            {
               // Only primitive long passes, matching the Field.getLong read in sizeOf.
               if (!long.class.equals(cacheRowField.getType()))
               {
                  throw new RuntimeException(this.logPrefix + "Field '" + cacheRowField.getName() + "' is required to defined with type 'long'");
               }

               this.cacheSizeField = cacheRowField;
               this.cacheSizeField.setAccessible(true);
            }
         }
      }

      if (this.cacheSizeField == null)
      {
         throw new RuntimeException(this.logPrefix + "@CacheSize is NOT defined");
      }

      if (usageMonitor instanceof ThresholdUsageMonitor && ((ThresholdUsageMonitor)usageMonitor).getLock() != null)
      {
         this.swapper = new Swapper(this, (ThresholdUsageMonitor)usageMonitor, logKey);
      }
      else
      {
         this.swapper = null;
      }
   }

   private long sizeOf(T value)
   {
      try
      {
         return this.cacheSizeField.getLong(value);
      }
      catch (Throwable t)
      {
         throw rethrow(t);
      }
   }

   @Override
   protected void onAdd(CacheEntry<T> cacheEntry)
   {
      String callerID = logPrefix + "insert";
      // The entry status is appended to the caller ID only when debug logging is on, which avoids
      // the string work otherwise.
      if (this.logger.isDebugEnabled())
      {
         callerID += "-" + cacheEntry.status.name();
      }

      this.usageMonitor.addUsage(cacheEntry.size, cacheEntry.data, callerID);
   }

   @Override
   protected void onReplace(CacheEntry<T> oldValue, CacheEntry<T> newValue)
   {
      String callerID = logPrefix + "update";
      if (this.logger.isDebugEnabled())
      {
         callerID += "-" + newValue.status.name();
      }

      // Only the size difference is reported: replacing a 40-byte entry with a 100-byte one adds
      // 60, and the reverse passes -60 through addUsage.
      this.usageMonitor.addUsage(newValue.size - oldValue.size, newValue.data, callerID);
   }

   @Override
   protected void onRemove(CacheEntry<T> cacheEntry)
   {
      String callerID = logPrefix + "remove";
      if (this.logger.isDebugEnabled())
      {
         callerID += "-" + cacheEntry.status.name();
      }

      this.usageMonitor.removeUsage(cacheEntry.size, cacheEntry.data, callerID);
   }

   /**
    * Entries for which this returns false are skipped by evictExcess and stay in the map; the
    * default leaves every entry eligible.
    */
   protected boolean isCacheable(CacheEntry<T> cacheEntry)
   {
      return true;
   }

   /**
    * cause carries a time: the displaced or evicted entry's last access, or
    * System.currentTimeMillis() when the monitor is a NullLoader.
    */
   private void swapOut(CacheEntry<T> cacheEntry, long cause)
   {
      this.swapOutCount.increment();

      if (this.logger.isSwapLogEnabled())
      {
         this.logger.log(this.logPrefix +  "swap : " + cacheEntry.data.toString());
      }

      swapOutEntry(cacheEntry, cause);
   }

   // subclasses that support swapping override this
   protected void swapOutEntry(CacheEntry<T> cacheEntry, long cause)
   {
      try
      {
         // Without an override, every swap-out fails with a SwapOutException naming the row.
         throw new SwapOutException(cacheEntry.data.toString());
      }
      catch (Throwable t)
      {
         throw rethrow(t);
      }
   }

   protected void putEntry(T key, CacheEntry<T> value)
   {
      // With a NullLoader monitor nothing is stored: the entry goes straight to swapOut with the
      // current time, and no usage is recorded.
      if (this.usageMonitor instanceof NullLoader)
      {
         swapOut(value, System.currentTimeMillis());

         return;
      }

      CacheEntry2<T, CacheEntry<T>> cacheEntry = null;

      // Only the map write is under the lock; swapping out the displaced value and the threshold
      // check run after the lock is released.
      this.writeLock.lock();
      try
      {
         cacheEntry = super.put(key, value);
      }
      finally
      {
         this.writeLock.unlock();
      }

      // A non-null result holds the displaced value, which is swapped out with its last access
      // time, so an update still passes the previous row to swapOutEntry.
      if (cacheEntry != null)
      {
         CacheEntry<T> previousValue = cacheEntry.getValue();
         if (previousValue != null)
         {
            swapOut(previousValue, cacheEntry.getLastAccess());
         }
      }

      if (!(this.usageMonitor instanceof ThresholdUsageMonitor))
      {
         return;
      }

      // isMaxExceeded(true) also logs the current usage at debug level.
      if (!((ThresholdUsageMonitor)this.usageMonitor).isMaxExceeded(true))
      {
         return;
      }

      // With a Swapper, eviction is left to its thread; without one, this caller runs evictExcess
      // itself.
      if (this.swapper != null)
      {
         this.swapper.wakeUp();
      }
      else
      {
         evictExcess();
      }
   }

   /**
    * Removes entries in the order super.iterator(false) yields them, stopping when the monitor
    * stops reporting usage at or above resetThreshold or when the map runs out. For example, with
    * a maximum of 1000 and a reset threshold of 600, a pass starts only at 1000 or more and
    * continues while the monitor reports 600 or more. Non-cacheable entries are skipped and not
    * counted. onSwapCompleted receives the count after the write lock is released.
    */
   private void evictExcess()
   {
      if (!(this.usageMonitor instanceof ThresholdUsageMonitor))
      {
         return;
      }

      // Rechecked here because performMaintenance calls this directly, without putEntry's check;
      // false suppresses the log line.
      if (!((ThresholdUsageMonitor)this.usageMonitor).isMaxExceeded(false))
      {
         return;
      }

      long swapCount = 0;

      this.writeLock.lock();

      try
      {
         for (Iterator<CacheEntry2<T, CacheEntry<T>>> its = super.iterator(false); its.hasNext() && ((ThresholdUsageMonitor)this.usageMonitor).isAboveThreshold();)
         {
            CacheEntry2<T, CacheEntry<T>> cacheEntry = its.next();
            CacheEntry<T> t = cacheEntry.getValue();

            long t1 = cacheEntry.getLastAccess();
            if (!isCacheable(t))
            {
               if (this.logger.isSwapLogEnabled())
               {
                  this.logger.log(this.logPrefix + "skip swap : " + t.data.toString());
               }

               continue;
            }

            ++swapCount;
            its.remove(); // through iterator

            // Runs while the write lock is still held, so readers wait until each evicted entry
            // has been handed off.
            swapOut(t, t1);
         }
      }
      finally
      {
         this.writeLock.unlock();
      }

      ((ThresholdUsageMonitor)this.usageMonitor).onSwapCompleted(swapCount);
   }

   protected CacheEntry<T> getEntry(T key, boolean updateAccess)
   {
      // A null key returns null without locking; updateAccess is passed through, so update looks
      // up with false and get with true.
      if (key == null)
      {
         return null;
      }

      this.readLock.lock();
      try
      {
         CacheEntry<T> entry = super.getValue(key, updateAccess);

         return entry;
      }
      finally
      {
         this.readLock.unlock();
      }
   }

   public void put(T key, T value)
   {
      if (key == null || value == null)
      {
         return;
      }

      this.insertCount.increment();

      // The size is read once here from the @CacheSize field; later changes to that field on the
      // same row object reach the usage total only through an update, which reads it again.
      putEntry(key, new CacheEntry<T>(value, sizeOf(value), CacheEntry$STATUS.NEW));
   }

   public boolean update(T key, T value)
   {
      if (key == null || value == null)
      {
         return false;
      }

      // An attempt is counted even when the key is absent; a success is counted only when an entry
      // exists.
      this.updateCount.attempt();

      CacheEntry<T> entryNew = null;

      CacheEntry<T> entryExisting = getEntry(key, false);
      if (entryExisting == null)
      {
         return false;
      }
      this.updateCount.success();

      // A row that is still NEW stays NEW after an update; any other status becomes UPDATED.
      if (entryExisting.status == CacheEntry$STATUS.NEW)
      {
         entryNew = new CacheEntry<T>(value, sizeOf(value), CacheEntry$STATUS.NEW);
      }
      else
      {
         // mark as UPDATED
         entryNew = new CacheEntry<T>(value, sizeOf(value), CacheEntry$STATUS.UPDATED);
      }

      putEntry(key, entryNew);

      return true;
   }

   public T get(T key)
   {
      if (key == null)
      {
         return null;
      }

      this.getCount.attempt();

      CacheEntry<T> entry = getEntry(key, true);

      if (entry != null)
      {
         this.getCount.success();

         return entry.data;
      }

      return null;
   }

   public boolean remove(T key)
   {
      if (key == null)
      {
         return false;
      }

      this.removeCount.attempt();
      // Returns true, and counts a success, only when an entry was present under the key.
      this.writeLock.lock();
      try
      {
         CacheEntry<T> entry = super.remove(key);
         if (entry == null)
         {
            return false;
         }
         else
         {
            this.removeCount.success();

            return true;
         }
      }
      finally
      {
         this.writeLock.unlock();
      }
   }

   public void clear2()
   {
      clearEntries(true);
   }

   public void clearEntries(boolean forceLock)
   {
      // The map is cleared, under the write lock, only when forceLock is true; the monitor's usage
      // is reset to zero in both cases.
      if (forceLock)
      {
         this.writeLock.lock();
         try
         {
            super.clear();
         }
         finally
         {
            this.writeLock.unlock();
         }
      }

      usageMonitor.resetUsage();
   }

   public void resetCache(boolean forceLock)
   {
      // The Swapper, if any, is stopped before the entries are cleared.
      if (this.swapper != null)
      {
         this.swapper.stop();
      }

      clearEntries(forceLock);
   }

   public void onClose()
   {
   }

   /**
    * Recomputes usage under the read lock by summing the sizes of stored entries, independent of
    * the monitor's running total; the parameter is appended after the field of the same name.
    */
   private long calcUsage(String logPrefix)
   {
      this.readLock.lock();
      try
      {
         long lCurrentUsage = 0;

         for (Iterator<CacheEntry2<T, CacheEntry<T>>> its = super.values().iterator(); its.hasNext();)
         {
            CacheEntry2<T, CacheEntry<T>> cacheEntry = its.next();
            CacheEntry<T> t = cacheEntry.getValue();

            if (t != null)
            {
               lCurrentUsage += t.size;

               if (this.logger.isTraceEnabled())
               {
                  this.logger.log(this.logPrefix + logPrefix + "  @ usage : " + t.data.toString());
               }
            }
         }

         return lCurrentUsage;
      }
      finally
      {
         this.readLock.unlock();
      }
   }

   public void printSummary()
   {
      if (!this.logger.isInfoEnabled())
      {
         return;
      }

      final String logPrefix = "Summary > ";

      // All five counters at zero means no activity, so only "NONE" is logged.
      if (this.insertCount.count + this.updateCount.count + this.getCount.count + this.removeCount.count + this.swapOutCount.count == 0)
      {
         this.logger.log(this.logPrefix + logPrefix + "NONE");

         return;
      }

      this.usageMonitor.logSummary(logPrefix);

      // calcUsage walks the whole map, so it runs only at trace level.
      if (this.logger.isTraceEnabled())
      {
         this.logger.log(this.logPrefix + logPrefix + "Calc Usage    : " + calcUsage(logPrefix));
      }

      this.logger.log(this.logPrefix + logPrefix + "Count Insert  : " + this.insertCount.toString());
      this.logger.log(this.logPrefix + logPrefix + "Count Update  : " + this.updateCount.toString());

      this.logger.log(this.logPrefix + logPrefix + "Count Get     : " + this.getCount.toString());
      this.logger.log(this.logPrefix + logPrefix + "Count Delete  : " + this.removeCount.toString());

      this.logger.log(this.logPrefix + logPrefix + "Count SwapOut : " + this.swapOutCount.toString());
   }

   @Override
   public void performMaintenance()
   {
      // Maintainable entry point; it runs the same eviction pass that putEntry runs inline.
      evictExcess();
   }

   /* Sneaky Throws */
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
   {
      // The unchecked cast to T is erased at run time, so the original Throwable, checked or not,
      // propagates unwrapped; the RuntimeException return type lets callers write throw
      // rethrow(t).
      throw (T) t;
   }
}
