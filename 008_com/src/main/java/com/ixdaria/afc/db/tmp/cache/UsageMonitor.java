/*
 * Holds a running usage total that callers raise and lower by offsets, plus the highest total
 * seen. All changes go through one synchronized method, which logs at debug level and rejects a
 * total that falls below zero.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.util.ByteUtil;

public abstract class UsageMonitor<T>
{
   private final String name;

   protected final Clock logger;

   /**
    * volatile so that unsynchronized readers such as logSummary see the latest total.
    */
   protected volatile long currentUsage;

   /**
    * Peak of currentUsage; resetUsage leaves it unchanged, so it survives a cache clear.
    */
   protected volatile long maxUsage = 0;

   public UsageMonitor(String name, Clock logger)
   {
      this.name = name;
      this.logger = logger != null ? logger : new SystemClock();

      this.currentUsage = 0;
   }

   protected String getName()
   {
      return this.name;
   }

   public void addUsage(long lOffset, T tItem, String callerID)
   {
      updateUsage(lOffset, tItem, callerID);
   }

   public void removeUsage(long lOffset, T tItem, String callerID)
   {
      // The offset is negated, so removing 40 from a total of 100 leaves 60.
      updateUsage(-lOffset, tItem, callerID);
   }

   private synchronized void updateUsage(long offset, T tItem, String callerID)
   {
      this.currentUsage += offset;

      if (this.logger.isDebugEnabled())
      {
         log(callerID + " : lCurrentUsage='" + this.currentUsage + "' (" + ByteUtil.toReadableSize(this.currentUsage) + "), lSize='" + offset + "', " + tItem.toString());
      }

      if (this.currentUsage > this.maxUsage)
      {
         this.maxUsage = this.currentUsage;
      }

      // The check comes after the update, so the negative total stays stored when the exception is
      // thrown; removing 50 from 30 leaves -20.
      if (this.currentUsage < 0)
      {
         throw new RuntimeException("Invalid Current Usage : " + this.currentUsage);
      }
   }

   public synchronized void resetUsage()
   {
      this.currentUsage = 0;

      if (this.logger.isDebugEnabled())
      {
         log("ResetUsage");
      }
   }

   protected void log(String s)
   {
      this.logger.log("[" + getName() + "] " + s);
   }

   protected void logSummary(String logPrefix)
   {
      if (!this.logger.isInfoEnabled())
      {
         return;
      }

      log(logPrefix + "Current Usage : " + this.currentUsage + " (" + ByteUtil.toReadableSize(this.currentUsage) + ")");
      log(logPrefix + "Max Usage : " + this.maxUsage + " (" + ByteUtil.toReadableSize(this.maxUsage) + ")");
   }
}
