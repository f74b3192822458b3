/*
 * A restore list item that runs a VM migration instead of a plain restore. Only the launcher call
 * changes, so listener wiring, request panels and launch-failure handling all stay in the
 * inherited startRestore.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.RestoreLauncher;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;

public class JRestoreProcessListItem$Migrate extends JRestoreProcessListItem
{
   public JRestoreProcessListItem$Migrate(MessageDialog frame, RestoreSet restoreSet)
   {
      super(frame, restoreSet);
   }

   @Override
   protected String runRestore(RestoreLocation location, RestoreFileProfile selectedFiles, RestoreLocationOptions inArg, JMultiConfirmPanel multiConfirmPanel) throws Exception
   {
      // The returned string is stored as the item's jobId, which the log panel later uses to find
      // this run.
      return RestoreLauncher.migrate(restoreSet, location, selectedFiles, inArg, job, multiConfirmPanel);
   }
}
