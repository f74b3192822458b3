package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskTable;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Marks a file as finished by logging a hidden "[FIN]" line with its display name.
 */
public class FinishFileTask extends BackupFileTask {
   public FinishFileTask(RequestGenerator generator, BackupFileLocal localFile, TaskTable taskTable, BackupApplicationManager manager) {
      super(generator, localFile, null, taskTable, manager);
   }

   @Override
   public boolean isEligible(Task2 task) {
      return BackupTaskUtil.isInLocalPath(this, task);
   }

   @Override
   public void run() {
      String message = "[FIN] \"" + this.localFile.getDisplayName() + "\"";
      this.logger.fireHideInfoEvent(message);
   }
}
