/*
 * Task whose run only logs a hidden "[FIN]" info line with the file's display name. conflictsWith
 * leaves the decision to BackupTaskUtil.isInLocalPath, passing this task and the other one.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class FinishFileTask extends BackupFileTask {
   public FinishFileTask(RequestGenerator generator, BackupFileLocal localFile, ProgressTracker taskTable, BackupApplicationManager manager) {
      super(generator, localFile, null, taskTable, manager);
   }

   @Override
   public boolean conflictsWith(Interruptible task) {
      return BackupTaskUtil.isInLocalPath(this, task);
   }

   @Override
   public void run() {
      String message = "[FIN] \"" + this.localFile.getDisplayName() + "\"";
      this.logger.fireHideInfoEvent(message);
   }
}
