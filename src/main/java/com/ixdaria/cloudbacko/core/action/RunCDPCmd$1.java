package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.obx.core.backup.file.AbstractBackupFileListener;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Listener that takes no action of its own here; the command is not kept.
 */
class RunCDPCmd$1 extends AbstractBackupFileListener {
  RunCDPCmd$1(RunCDPCmd cmd) {}

  // The base (built AbstractBackupFileListener) leaves the interface method open; this listener
  // takes no action, as its class comment says: the CDP command gets changes from the native
  // addChangeInfo callback, not from backup item events.
  @Override
  public void onBackupFile(BackupFileLocal file) {}
}
