/*
 * Periodic task that asks its UploadProgressStream to log progress each time it fires.
 */
package com.ixdaria.sharepoint;

class ProgressTask extends com.ixdaria.afc.util.PeriodicTask
{
   final UploadProgressStream owner;

   ProgressTask(UploadProgressStream owner, long delay)
   {
      super(delay);
      this.owner = owner;
   }

   @Override
   protected void runTask()
   {
      this.owner.logProgress();
   }
}
