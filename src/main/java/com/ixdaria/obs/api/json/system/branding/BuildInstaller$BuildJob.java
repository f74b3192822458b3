/*
 * Base for build jobs that run their tasks on a private single-thread executor: a subclass submits
 * its build tasks and then calls runAndShutdown, which queues a completion notice naming the owner
 * and shuts the executor down.
 */
package com.ixdaria.obs.api.json.system.branding;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.BuildCompletionNotice;
import com.ixdaria.cbs.system.config.accounts.BuildJob;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BuildInstaller$BuildJob implements Interruptible {
   protected final ExecutorService executor = Executors.newSingleThreadExecutor();
   protected final String ownerName;

   public BuildInstaller$BuildJob(Admin _owner) {
      this.ownerName = _owner.getDisplayName();
   }

   protected abstract BuildJob getTask();

   @Override
   public void interrupt() {
      // shutdownNow drops tasks that have not started and interrupts the one that is running.
      this.executor.shutdownNow();
   }

   protected void runAndShutdown() {
      this.executor.submit(new BuildCompletionNotice(this.ownerName));
      // Queued tasks still run after shutdown, but any later submit is rejected, so this call must
      // follow all of a subclass's submits.
      this.executor.shutdown();
   }

   public void queueMessage() {
      this.getTask().markQueued();
   }
}
