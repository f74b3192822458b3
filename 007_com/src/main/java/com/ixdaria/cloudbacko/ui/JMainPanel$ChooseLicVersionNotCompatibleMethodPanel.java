package com.ixdaria.cloudbacko.ui;

/**
 * Version-mismatch license panel with the OK button hidden, a change-key link and a buy-upgrade
 * cancel button.
 */
public class JMainPanel$ChooseLicVersionNotCompatibleMethodPanel
  extends JMainPanel$JLicenseExpiredPanel
{
  final JMainPanel mainPanel;
  
  public JMainPanel$ChooseLicVersionNotCompatibleMethodPanel(JMainPanel panel, MainController controller)
  {
    super(panel, controller, false, true);
    mainPanel = panel;
    
    setCancelText(Messages.messageBundle.getMessage("BUY_UPGRADE_OPTION"));
  }
  
  @Override
  public void showMessage(int type, String msg, boolean wait)
  {
    // The first message triggers a license refresh instead of being shown
    if (!mainPanel.disabled)
    {
      // This flag lives on the main panel and is never reset here, so every later message is shown
      // normally.
      mainPanel.disabled = true;
      refreshLicense();
    }
    else
    {
      super.showMessage(type, msg, wait);
    }
  }
  
  @Override
  public void onClose()
  {
    // Clears the main panel's reference to this panel before closing.
    mainPanel.licVersionPanel = null;
    super.close();
  }
}
