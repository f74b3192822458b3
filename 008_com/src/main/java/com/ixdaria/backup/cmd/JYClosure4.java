/*
 * Sizes the restore thread pool from the processor count, capped at 4 under limited resources and
 * at 8 otherwise, and always reports itself enabled.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;

class JYClosure4 extends RestoreCallbackFactory {
  JYClosure4(ProxmoxRestoreCommand prc) {}

  @Override
  protected int getThreadCount() {
    // At least 2 threads, then capped, so 1 processor gives 2, 6 give 6, and 16 give 8, or 4 under
    // limited resources.
    return Math.min(SystemInfo.LIMITED_RESOURCES ? 4 : 8, Math.max(SystemInfo.getNumberOfProcessors(), 2));
  }

  @Override
  protected int getMaxThreadCount() {
    return SystemInfo.LIMITED_RESOURCES ? 4 : 8;
  }

  @Override
  public boolean isEnabled() { return true; }
}
