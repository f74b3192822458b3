/*
 * Background thread that sets uploadRequested to true every 15 minutes until shutdown. The flag is
 * only ever set to true here, so clearing it is left to callers of setUploadRequested.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.util.IdleTask;

/**
 * Periodically flags that the backup progress should be uploaded to the server.
 */
class LogUploadProgressThread extends Thread {
   /* ------------------------------------------------------------------
      | Variable Declarations
      ------------------------------------------------------------------ */
   private volatile boolean running = false;

   /**
    * Volatile so a thread polling isUploadRequested sees the update made by this thread.
    */
   private volatile boolean uploadRequested = false;

   private IdleTask sleeper = new IdleTask();

   /* ------------------------------------------------------------------
      | Constructors
      ------------------------------------------------------------------ */
   public LogUploadProgressThread(BackupSetCmd owner) {
      super("[Thread][LogUploadProgressToServerThread]");
   }

   /* ------------------------------------------------------------------
      | Methods
      ------------------------------------------------------------------ */
   public boolean isUploadRequested() {
      return this.uploadRequested;
   }

   public void setUploadRequested(boolean uploadRequested) {
      this.uploadRequested = uploadRequested;
   }

   @Override
   public void run() {
      // The loop ends only once shutdown has set running to true. When the current sleep returns,
      // the flag is set once more before the condition is checked again.
      while(!this.running) {
         // wait 15 minutes between upload requests
         sleeper.sleep(15 * 60 * 1000);

         this.setUploadRequested(true);
      }

   }

   /**
    * Sets the exit flag before interrupting the sleeper, so the loop sees it when the sleep ends.
    */
   public void shutdown() {
      this.running = true;
      sleeper.interrupt();
   }
}
