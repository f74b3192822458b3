/*
 * A restore-specific panel for confirming that all jobs should be cancelled. It reuses the backup
 * version and relabels the stop button with the owning restore panel's getStopText.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.backup.JBackupProcessPanel$ConfirmCancelAllJobsPanel;
import com.ixdaria.cloudbacko.ui.MainController;

/**
 * Panel to confirm cancelling all jobs. <br>
 */
public class JRestoreProcessPanel$ConfirmCancelAllJobsPanel extends JBackupProcessPanel$ConfirmCancelAllJobsPanel
{
   final JRestoreProcessPanel processPanel;

   public JRestoreProcessPanel$ConfirmCancelAllJobsPanel(JRestoreProcessPanel panel, MainController controller)
   {
      processPanel = panel;
      super(panel, controller);
      setStopButtonText(panel.getStopText());
   }

}
