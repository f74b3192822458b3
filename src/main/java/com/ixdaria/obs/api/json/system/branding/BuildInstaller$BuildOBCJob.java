/*
 * Builds two variants from the same options, one for the current release version and one for a
 * fixed version string. They run one after the other on the inherited executor, followed by the
 * completion notice. getTask returns only the fixed-version task, so queueMessage marks only that
 * one as queued.
 */
package com.ixdaria.obs.api.json.system.branding;

import com.ixdaria.afc.ReleaseInfo;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.system.config.accounts.BuildJob;
import com.ixdaria.cbs.system.config.accounts.client.EditClientBuildOptionsBean;

import java.util.Locale;

public class BuildInstaller$BuildOBCJob extends BuildInstaller$BuildJob implements Interruptible {
   private final BuildJob currentVersionTask;
   private final BuildJob fixedVersionTask;

   public BuildInstaller$BuildOBCJob(
      Locale _locale, Admin _loginAdmin, String _loginUser, String _siteName, Admin _owner, EditClientBuildOptionsBean _editClientBuildOptionsBean
   ) {
      super(_owner);
      this.currentVersionTask = new BuildJob(_locale, _loginAdmin, _loginUser, _siteName, _owner, _editClientBuildOptionsBean, ReleaseInfo.CURRENT_VERSION);
      this.fixedVersionTask = new BuildJob(_locale, _loginAdmin, _loginUser, _siteName, _owner, _editClientBuildOptionsBean, "10.3.0.0");
   }

   @Override
   public void run() {
      this.executor.submit(this.currentVersionTask);
      // The single worker runs tasks in submission order, so the fixed-version build starts only
      // after the current-version build ends.
      this.executor.submit(this.fixedVersionTask);
      this.runAndShutdown();
   }

   @Override
   protected BuildJob getTask() {
      return this.fixedVersionTask;
   }
}
