/*
 * Ties the inherited logger's enablement to the command's overwriteExisting flag: isEnabled is
 * true only when that flag and the base class's own isEnabled are both true.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreLoggerBase;

public class RestoreDestinationCheck extends RestoreLoggerBase {
  final RestoreDestinationCmd restoreCmd;
  
  protected RestoreDestinationCheck(RestoreDestinationCmd paramRestoreDestinationCmd, FileRestoreOption paramFileRestoreOption) {
    super(paramFileRestoreOption);
    this.restoreCmd = paramRestoreDestinationCmd;
  }
  
  @Override
  public boolean isEnabled() {
    return (this.restoreCmd.overwriteExisting && super.isEnabled());
  }
}
