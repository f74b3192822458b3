package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;

class JMainPanel$JLicenseExpiredPanel$3
  extends JChangeLicenseKeyPanel
{
  final JMainPanel$JLicenseExpiredPanel licensePanel;
  
  JMainPanel$JLicenseExpiredPanel$3(JMainPanel$JLicenseExpiredPanel licensePanel, MainController mainController)
  {
    super(mainController);
    this.licensePanel = licensePanel;
  }
  
  @Override
  public void onLicenseChanged()
  {
    // Main panel is refreshed before closing so settings reflect the new key.
    licensePanel.refreshParent(); // refreshMainPanel -> 008 refreshParent (status poll + settings refresh)
    licensePanel.init(); // onClose -> 008 init() (clears the main panel's reference and closes; as $2)
  }
}
