/*
 * Authentication popup used by the delete utility panel. When the base popup asks to build its
 * navigation panel, this subclass instead calls the panel's access$1600 hook with true and then
 * closes the popup.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backupsets.JBackupSetsSectionPanel;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import java.awt.Color;

class JDeleteBackupDataUtilityPanelClosure10
  extends JBackupSetsSectionPanel.JAuthenticationPopupPanel
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure10(JDeleteBackupDataUtilityPanel panel, MainController controller, Color color, JRunningPanel runningPanel, MobileAuthenticationSettings settings)
  {
    super(controller, color, runningPanel, settings);
    this.panel = panel;
  }
  
  @Override
  protected void buildNavigationPanel()
  {
    JDeleteBackupDataUtilityPanel.access$1600(this.panel, true);
    closePanel();
  }
}
