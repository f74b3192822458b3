/*
 * Popup that the delete task shows in all-sets mode, one for each immutable cloud destination that
 * needs an extra confirmation. Cancelling first calls the panel's access$900 hook with true, and
 * only then runs the base popup's cancel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

class JDeleteBackupDataUtilityPanelAllSetsDestinationPopup
  extends JDestinationItemPanel.JDestinationPopupPanel
{
  /**
   * Delete task that opened this popup; only its panel field is used here.
   */
  final JDeleteBackupDataUtilityPanelClosure2 task;

  JDeleteBackupDataUtilityPanelAllSetsDestinationPopup(JDeleteBackupDataUtilityPanelClosure2 task, MainController controller, Color color, JRunningPanel runningPanel, BackupSet backupSet, AbstractDestination destination)
  {
    super(controller, color, runningPanel, backupSet, destination);
    this.task = task;
  }
  
  @Override
  protected void cancel()
  {
    JDeleteBackupDataUtilityPanel.access$900(this.task.panel, true);
    super.cancel();
  }
}
