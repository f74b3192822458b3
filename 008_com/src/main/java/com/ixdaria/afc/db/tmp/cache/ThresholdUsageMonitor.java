/*
 * Adds two limits to UsageMonitor: a maximum that signals when eviction should start, and a lower
 * reset threshold that tells eviction when to stop. Both checks are synchronized on the monitor,
 * as is the base class's usage update, so they never read a total that an update is partway
 * through changing.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.util.ByteUtil;

import java.util.concurrent.locks.Lock;

public class ThresholdUsageMonitor<T extends TableRow> extends UsageMonitor<T>
{
   protected final long maxAllowedUsage;

   protected final long resetThreshold;

   protected final Lock lock;

   public ThresholdUsageMonitor(String name, long maxAllowedUsage, long resetThreshold, Lock lock, Clock logger)
   {
      super("UsageMonitor-L@" + name, logger);

      this.maxAllowedUsage = maxAllowedUsage;
      // Only maxAllowedUsage is validated; zero or negative values are rejected.
      if (this.maxAllowedUsage <= 0)
      {
         throw new RuntimeException("[" + getName() + "] Invalid value '" + this.maxAllowedUsage + "'");
      }

      this.resetThreshold = resetThreshold;
      // Returned by getLock; MemoryCache creates a Swapper only when this is non-null, and
      // MaintenanceTask holds it around each maintenance pass.
      this.lock = lock;
   }

   protected Lock getLock()
   {
      return this.lock;
   }

   /**
    * The limit is inclusive: with a maximum of 1000, usage of exactly 1000 already counts as
    * exceeded; bLog lets callers suppress the debug line.
    */
   protected synchronized boolean isMaxExceeded(boolean bLog)
   {
      if (this.currentUsage >= this.maxAllowedUsage)
      {
         if (bLog && this.logger.isDebugEnabled())
         {
            log("UsageExceed - " + ByteUtil.toReadableSize(this.currentUsage));
         }

         return true;
      }

      return false;
   }

   protected synchronized boolean isAboveThreshold()
   {
      if (this.currentUsage >= this.resetThreshold)
      {
         if (this.logger.isDebugEnabled())
         {
            log("Above Threshold");
         }

         return true;
      }

      if (this.logger.isDebugEnabled())
      {
         log("Below Threshold");
      }

      return false;
   }

   /**
    * Hook called after an eviction pass with the number of entries swapped out; it does nothing
    * here.
    */
   protected void onSwapCompleted(long swapOutCnt)
   {
   }

   @Override
   protected void logSummary(String logPrefix)
   {
      if (!this.logger.isInfoEnabled())
      {
         return;
      }

      super.logSummary(logPrefix);

      log(logPrefix + "Max Allowed Usage : " + this.maxAllowedUsage + " (" + ByteUtil.toReadableSize(this.maxAllowedUsage) + ")");
      log(logPrefix + "Reset Threshold   : " + this.resetThreshold + " (" + ByteUtil.toReadableSize(this.resetThreshold) + ")");
   }
}
