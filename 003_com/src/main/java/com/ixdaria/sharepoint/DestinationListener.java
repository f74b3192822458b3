/*
 * Relays SharePoint callback events to the owning BackupOffice365Cmd: abort checks read the
 * command's interrupt flag, typed info and status events become locale text logged through it, and
 * warnings pass through unchanged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;

class DestinationListener extends SharePointCallback {

  final BackupOffice365Cmd cmd;

  DestinationListener(BackupOffice365Cmd cmd) {
    this.cmd = cmd;
  }

  @Override
  public boolean isAborted() {
    return cmd.isInterrupted();
  }

  @Override
  public void onInfo(ApplicationType type) {
    String message = Office365BackupTaskBase.getMessageText(cmd.cmdInfo.getLocale(), type);
    cmd.logInfo(message);
  }

  @Override
  public void onStatus(ApplicationType type) {
    String status = Office365BackupTaskBase.getMessageText(cmd.cmdInfo.getLocale(), type);
    cmd.logStatus(status);
  }

  @Override
  public void onWarning(String msg) {
    cmd.logWarning(msg);
  }
}
