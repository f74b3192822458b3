/*
 * Thread factory whose threads all join Office365BackupTask.threadGroup, run as daemons, and are
 * named "BackupOffice365Cmd-<user>-<backup set>-<label>" from the command's user, the backup set
 * and the given label.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.concurrent.ThreadFactory;

class ZUClosure4 implements ThreadFactory {
   final AbstractCommandInfo context;
   final BackupSet backupSet;
   final String label;

   ZUClosure4(Office365BackupTask owner, AbstractCommandInfo context, BackupSet backupSet, String label) {
      this.context = context;
      this.backupSet = backupSet;
      this.label = label;
   }

   @Override
   public Thread newThread(Runnable r) {
      User user = this.context.getUser();
      String tname = "BackupOffice365Cmd-" + user.getName() + "-" + this.backupSet.getName() + "-" + this.label;
      // A stack size of 0 leaves the choice to the JVM.
      Thread thread = new Thread(Office365BackupTask.threadGroup, r, tname, 0L);
      thread.setDaemon(true);
      return thread;
   }
}
