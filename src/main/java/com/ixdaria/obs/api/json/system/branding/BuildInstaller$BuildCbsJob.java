/*
 * Wraps one build task, made in the constructor from the caller's options with a fixed version
 * string and the current release version, and runs it on the inherited executor; getTask hands
 * this same task to queueMessage.
 */
package com.ixdaria.obs.api.json.system.branding;

import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.BuildJob;
import com.ixdaria.cbs.system.config.accounts.CbsBuildJob;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;

import java.util.Locale;

public class BuildInstaller$BuildCbsJob extends BuildInstaller$BuildJob {
   private final BuildJob buildTask;

   public BuildInstaller$BuildCbsJob(
      Locale _locale, Admin _loginAdmin, String _loginUser, String _siteName, Admin _owner, EditClientBuildOptionsBean _editClientBuildOptionsBean
   ) {
      super(_owner);
      this.buildTask = new CbsBuildJob(_locale, _loginAdmin, _loginUser, _siteName, _owner, _editClientBuildOptionsBean, "10.3.0.0", com.ixdaria.afc.ReleaseInfo.CURRENT_VERSION);
   }

   @Override
   public void run() {
      // Submitted before runAndShutdown, so the single worker runs the build before the completion
      // notice.
      this.executor.submit(this.buildTask);
      this.runAndShutdown();
   }

   @Override
   protected BuildJob getTask() {
      return this.buildTask;
   }
}
