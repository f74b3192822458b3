/*
 * Destination popup tied directly to the delete panel. Its cancel calls the panel's access$900
 * hook with true and then the base cancel, in the same order as the popups the delete task
 * creates.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

class JDeleteBackupDataUtilityPanelClosure4
  extends JDestinationItemPanel.JDestinationPopupPanel
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure4(JDeleteBackupDataUtilityPanel panel, MainController controller, Color color, JRunningPanel runningPanel, BackupSet backupSet, AbstractDestination destination)
  {
    super(controller, color, runningPanel, backupSet, destination);
    this.panel = panel;
  }
  
  @Override
  protected void cancel()
  {
    JDeleteBackupDataUtilityPanel.access$900(this.panel, true);
    super.cancel();
  }
}
