/*
 * A restore-specific panel for confirming that one job should be cancelled. It reuses the backup
 * cancel panel, then recolours it and relabels its stop button using the owning restore list item.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem$ConfirmCancelJobPanel;
import com.ixdaria.cloudbacko.ui.MainController;

/**
 * Panel to confirm cancelling the job. <br>
 */
public class JRestoreProcessListItem$ConfirmCancelJobPanel extends JBackupProcessListItem$ConfirmCancelJobPanel
{
   final JRestoreProcessListItem listItem;

   public JRestoreProcessListItem$ConfirmCancelJobPanel(JRestoreProcessListItem item, MainController controller)
   {
      listItem = item;
      super(item, controller);
      setSectionColor(item.sectionColor);
      setStopButtonText(item.getStopMessage());
   }
}
