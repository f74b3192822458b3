/*
 * License-purchase listener that updates the main panel's license visibility and closes its
 * license panels; unlike the buy-panel listener, it does not reload settings.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.buy.LicensePurchaseListener;
import com.ixdaria.cloudbacko.util.license.License;

class JMainPanel$5
  extends LicensePurchaseListener
{
  final JMainPanel mainPanel;
  
  JMainPanel$5(JMainPanel paramJMainPanel)
  {
    super();
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void onLicenseChanged(License license)
  {
    mainPanel.updateLicenseVisibility(license);
    mainPanel.closeLicensePanels();
  }
}
