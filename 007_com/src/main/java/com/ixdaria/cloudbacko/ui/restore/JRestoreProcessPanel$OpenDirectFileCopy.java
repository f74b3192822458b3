/*
 * A restore panel variant that copies files out of an open direct virtual disk instead of calling
 * RestoreLauncher. Each item runs a FileCopyTask on its own thread and returns at once. Cancelling
 * all items skips the confirmation dialog.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.LogUtil;
import com.ixdaria.cloudbacko.RestoreLocation;
import com.ixdaria.cloudbacko.core.action.FileCopyTask;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.OpenDirectVirtualDisk;
import com.ixdaria.cloudbacko.uicomponent.JMultiConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.core.profile.RestoreFileProfile;
import com.ixdaria.obx.core.profile.RestoreLocationOptions;

public class JRestoreProcessPanel$OpenDirectFileCopy extends JRestoreProcessPanel
{
   OpenDirectVirtualDisk virtualDisk;
   

   public JRestoreProcessPanel$OpenDirectFileCopy(MessageDialog frame, OpenDirectVirtualDisk pVirtualDisk)
   {
      super(frame);
      virtualDisk = pVirtualDisk;
   }

   @Override
   protected JRestoreProcessListItem createItem(RestoreSet set)
   {
      return new JRestoreProcessListItem(frame, set)
      {
         @Override
         protected String runRestore(RestoreLocation location, RestoreFileProfile selectedFiles, RestoreLocationOptions inArg, JMultiConfirmPanel multiConfirmPanel)
         {
            // The formatted start time serves both as the task's timestamp and as the returned
            // jobId.
            final String timestamp = LogUtil.formatTime(System.currentTimeMillis());
            Thread fileCopyThread = new Thread("[OpenDirectCopyFileThread]")
            {
               @Override
               public void run()
               {
                  // Location, files and options come from the panel's restoreInput, which holds
                  // the same values startItems passes in. The task is given job, the item's
                  // progress source.
                  FileCopyTask fileCopyTask = new FileCopyTask(virtualDisk, restoreSet, timestamp, restoreInput.getLocation(), restoreInput.getSelectedFiles(), restoreInput.getLocationOptions(), job);
                  fileCopyTask.execute();
               }
            };
            fileCopyThread.start();
            // This returns before the copy finishes, so any errors inside the thread never reach
            // startRestore's catch.
            return timestamp;
         }
      };
   }

   @Override
   protected boolean confirmCancelAll()
   {
      // Cancel open direct file copy directly.
      return true;
   }
}
