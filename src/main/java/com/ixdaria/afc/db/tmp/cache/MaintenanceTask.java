/*
 * Runnable loop that, every 30 seconds or when woken, checks whether a ThresholdUsageMonitor is
 * over its maximum. If it is, the loop runs performMaintenance while holding the monitor's lock.
 * The loop ends once bStopped is set and next checked.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.util.Sleeper;

import java.util.concurrent.locks.Lock;

class MaintenanceTask implements Runnable
{
   private final Maintainable maintainable;

   private final ThresholdUsageMonitor monitor;

   private final Sleeper waitLock = new Sleeper();

   /**
    * Set from outside to end the loop; it is checked again inside the waitLock block right before
    * waiting, so a stop followed by wakeUp ends the loop without a further wait.
    */
   volatile boolean bStopped = false;

   /**
    * Holds the first failure from performMaintenance; later failures are dropped, and run clears
    * it on start.
    */
   volatile Throwable error;

   MaintenanceTask(Maintainable maintainable, ThresholdUsageMonitor monitor)
   {
      this.maintainable = maintainable;
      this.monitor = monitor;
   }

   /**
    * Cuts the current wait short so the threshold is checked at once.
    */
   final void wakeUp()
   {
      synchronized(this.waitLock)
      {
         this.waitLock.notifyAll();
      }
   }

   @Override
   public void run()
   {
      Lock writeLock = this.monitor.getLock();

      this.error = null;

      while (!this.bStopped)
      {
         if (this.monitor.isMaxExceeded(false))
         {
            writeLock.lock();
            try
            {
               this.maintainable.performMaintenance();
            }
            catch(Throwable t)
            {
               if (this.error == null)
               {
                  this.error = t;
               }
            }
            finally
            {
               writeLock.unlock();
            }
         }

         synchronized(this.waitLock)
         {
            if (this.bStopped)
            {
               break;
            }

            try
            {
               // Waits at most 30000 ms, so the threshold is rechecked even without a wakeUp;
               // interruptions are swallowed and the loop continues.
               this.waitLock.wait(30000);
            }
            catch(Throwable t)
            {
            }
         }
      }
   }
}
