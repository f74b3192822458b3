/*
 * Message-panel action that opens the grace-period extension dialog for the current license
 * manager and then dismisses the message panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.core.ProjectInfo;

class JMainPanel$7
  implements MessagePanelAction
{
  final MainController controller;
  final JMainPanel mainPanel;
  
  JMainPanel$7(JMainPanel paramJMainPanel, MainController paramMainController)
  {
    mainPanel = paramJMainPanel;
    controller = paramMainController;
  }
  
  @Override
  public void onAction(JMessagePanel panel)
  {
    ProjectInfo projInfo = AppContext.getProjectInfo();
    // Without project info, nothing is shown and the message panel stays open.
    if (projInfo == null) {
      return;
    }
    try
    {
      LicenseManager licMgr = projInfo.getLicenseManager();
      JLicenseExtendGracePeriodPanel jLicenseExtend = new JLicenseExtendGracePeriodPanel(controller, licMgr);
      jLicenseExtend.showDialog();
    }
    catch (Exception localException) {}
    // Reached after the dialog returns and also after an ignored failure, because the catch above
    // swallows any exception.
    panel.dismiss();
  }
}
