/*
 * Restore wizard that works on a fresh backup set from BackupSetUtil.createBackupSet(0) and lays
 * itself out by jumping straight to step 1.
 */
package com.ixdaria.obc.ui.window.wizard;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupSetUtil;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * The restore wizard dialog for ACB backup sets.
 */

public class JACBRestoreWizardDialog extends JRestoreWizardDialog
{

  public JACBRestoreWizardDialog()
  {
  }

  public JACBRestoreWizardDialog(Frame frame) {
    super(frame);
  }

  public JACBRestoreWizardDialog(Dialog dialog) {
    super(dialog);
  }

  protected BackupSet initialize() {
    return BackupSetUtil.createBackupSet(0);
  }

  protected void layoutComponents() {
    goToStep(1);
    // Step 1 is the first step this layout shows, so the Previous button is hidden.
    jPreviousButton.setVisible(false);
  }

}
