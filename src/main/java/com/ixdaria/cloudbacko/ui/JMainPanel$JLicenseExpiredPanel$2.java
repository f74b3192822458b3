package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.backupsets.JBSetProxySettingPanel;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetProxySettingPanel$JBSetProxySettingPopupPanel;

import java.awt.Color;

class JMainPanel$JLicenseExpiredPanel$2
  extends JBSetProxySettingPanel
{
  final JMainPanel$JLicenseExpiredPanel licensePanel;
  
  JMainPanel$JLicenseExpiredPanel$2(JMainPanel$JLicenseExpiredPanel panel, MainController mainController, Color sectionColor, boolean showProxySwitch)
  {
    super(mainController, sectionColor, showProxySwitch);
    licensePanel = panel;
  }
  
  @Override
  public void applySettings()
  {
    try
    {
      // Proxy is saved before re-reading license info; the panel closes only if every step
      // succeeds.
      proxyForm.saveSettings(); // the held form is the settings section's JProxySettingPanel (save = saveSettings)
      LicenseInfo info = licensePanel.mainPanel2.getLicenseInfo(true);
      licensePanel.mainPanel2.updateTrialVisibility(info.getLicense()); // updateLicenseVisibility -> updateTrialVisibility (the 008 licence-change listener $4 makes the same call)
      licensePanel.init(); // 008 expired panel: init() clears the main panel's reference and closes it (onClose role)
    }
    catch (Throwable t)
    {
      // Any failure leaves this panel open and reports in the license panel's color.
      JMainPanel.showColoredMessage(licensePanel.mainController, licensePanel.getSectionColor(), 0, t.getMessage());
    }
  }
  
  @Override
  public void showPopup(int type)
  {
    // Form content is hidden before the popup opens.
    contentPanel.setVisible(false);
    JBSetProxySettingPanel$JBSetProxySettingPopupPanel panel = new JBSetProxySettingPanel$JBSetProxySettingPopupPanel(this, licensePanel.mainController);
    panel.open(type);
  }
}
