/*
 * License-server connection failure panel whose OK button opens proxy settings and whose Close
 * button exits the application.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseConnectLicServerFailedMethodPanel
  extends JMainPanel$JLicenseExpiredPanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$ChooseConnectLicServerFailedMethodPanel(JMainPanel panel, MainController controller)
  {
    super(panel, controller, true, false);
    mainPanel = panel;
    
    setOkAction("ChangeProxySettings");
    setCancelText(Messages.messageBundle.getMessage("CLOSE"));
    // Added here because the base constructor returns before adding the cancel button when the
    // change-key flag is false.
    jNavigationButtonPanel.add(cancelButton);
  }
  
  @Override
  protected void onCancel()
  {
    if ((this.controller instanceof JMainFrame)) {
      ((JMainFrame)this.controller).exitNow();
    }
  }
  
  @Override
  public void onClose()
  {
    super.close();
  }
}
