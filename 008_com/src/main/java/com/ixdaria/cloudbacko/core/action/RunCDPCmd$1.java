package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.obx.core.backup.file.AbstractBackupFileListener;

/**
 * Listener that takes no action of its own here; the command is not kept.
 */
class RunCDPCmd$1 extends AbstractBackupFileListener {
  RunCDPCmd$1(RunCDPCmd cmd) {}
}
