/*
 * SharePoint callback that defers its active state to the owning task and routes callback events
 * to the owner's logs. onBegin and onEnd build the same retry message from the item, but onBegin
 * logs it as a backup message and onEnd as a warning. Plain messages go to hidden info.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;

class ZUClosure5 extends SharePointCallback {
   final Office365BackupTask owner;

   ZUClosure5(Office365BackupTask owner) {
      this.owner = owner;
   }

   @Override
   public boolean isActive() {
      return this.owner.isActive();
   }

   @Override
   public void onBegin(OptionItem info) {
      String retryMessage = SharePointBackupCmd.getRetryMessage(this.owner.commandInfo.getLocale(), info);
      this.owner.logBackupMessage(retryMessage);
   }

   @Override
   public void onEnd(OptionItem info) {
      String retryMessage = SharePointBackupCmd.getRetryMessage(this.owner.commandInfo.getLocale(), info);
      this.owner.logWarning(retryMessage);
   }

   @Override
   public void onMessage(String message) {
      this.owner.logHiddenInfo(message);
   }
}
