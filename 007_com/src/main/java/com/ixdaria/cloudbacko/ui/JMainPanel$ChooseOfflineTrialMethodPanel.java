/*
 * Offline-trial license panel with the change-key link and buy button, whose OK opens proxy
 * settings; closing clears the main panel's offlineTrialPanel reference.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseOfflineTrialMethodPanel
  extends JMainPanel$JLicenseExpiredPanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$ChooseOfflineTrialMethodPanel(JMainPanel panel, MainController controller)
  {
    super(panel, controller, true, true);
    mainPanel = panel;
    
    setOkAction("ChangeProxySettings");
  }
  
  @Override
  public void onClose()
  {
    mainPanel.offlineTrialPanel = null;
    super.close();
  }
}
