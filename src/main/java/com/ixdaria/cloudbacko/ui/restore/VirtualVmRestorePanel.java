/*
 * Restore-set panel for a virtual VM node whose task items start a restore without blocking.
 * executeRestore returns a timestamp at once, while a background thread creates an
 * OpenDirectCopyFileTask for the node and registers it as the node's listener. isDirectRestore
 * reports true for this panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.backup.cmd.OpenDirectCopyFileTask;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.profile.ProfileOptions; // RestoreMode = ProfileOptions, RestoreSettings = CloudFileFilterHolder (RestoreTaskPanel.executeRestore hook)
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

public class VirtualVmRestorePanel extends RestoreSetPanel {
   IVirtualVmNode virtualNode;
   public VirtualVmRestorePanel(final HasMainController frame, IVirtualVmNode node) {
      super(frame);
      this.virtualNode = node;
   }

   @Override
   protected RestoreTaskPanel createTaskPanel(final CloudRestoreSet rset) { // createItem -> RestoreSetPanel.createTaskPanel hook; frame -> its parentPanel
      return new RestoreTaskPanel(parentPanel, rset) {
         @Override
         protected String executeRestore(RestoreLocation locationConfig, CloudFileFilterHolder restoreOpt, ProfileOptions ropType) {
            // One timestamp is both returned to the caller and given to the task, which ties the
            // two together.
            final String time = TimeUtil.formatTimestamp(System.currentTimeMillis());
            new Thread("[OpenDirectCopyFileThread]") {
               @Override
               public void run() {
                  IVirtualVmNode vn = virtualNode;
                  // restoreOption is read when the thread runs, not when executeRestore is called.
                  RestoreOption option = VirtualVmRestorePanel.this.restoreOption;
                  OpenDirectCopyFileTask task = new OpenDirectCopyFileTask(vn, restoreSet, time, option.getLocationConfig(), option.getProfile(), option.getProfileContext(), parentPanel);
                  // The thread only builds and registers the task and then ends; nothing here
                  // waits for the task or checks its outcome.
                  vn.addListener(task);
               }

            }.start();
            return time;

         }
      };
   }

   @Override
   protected boolean isDirectRestore() {
      return true;
   }
}
