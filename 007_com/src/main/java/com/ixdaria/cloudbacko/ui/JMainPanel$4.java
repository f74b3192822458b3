/*
 * Buy-panel listener that, on a license change, updates the main panel's license visibility and
 * closes its license panels.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.buy.BuyPanelListener;
import com.ixdaria.cloudbacko.util.license.License;

class JMainPanel$4
  extends BuyPanelListener
{
  final JMainPanel mainPanel;
  
  JMainPanel$4(JMainPanel paramJMainPanel)
  {
    super();
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void onLicenseChanged(License license)
  {
    mainPanel.updateLicenseVisibility(license);
    mainPanel.closeLicensePanels();
    // The settings panel may not have been created yet, so the reload is skipped while the field
    // is null.
    if (mainPanel.settingsPanel != null) {
      mainPanel.settingsPanel.reload();
    }
  }
}
