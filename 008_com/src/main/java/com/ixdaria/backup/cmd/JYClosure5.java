/*
 * A RowSizeCalculator that only forwards its factory, working directory and squash-size flag to
 * the superclass, ignoring the command argument.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;

import java.io.File;

class JYClosure5 extends RowSizeCalculator {
  JYClosure5(ProxmoxRestoreCommand prc, final RestoreCallbackFactory rcf, final File workingDir, final boolean overrideSquashSize) {
    super(rcf, workingDir, overrideSquashSize);
  }
}
