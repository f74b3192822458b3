/*
 * Settings-panel listener that sends a buy request to the main panel's buy action in the settings
 * section color, and a license change to the main panel's license visibility update.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.settings.SettingsPanelListener;
import com.ixdaria.cloudbacko.util.license.License;

class JMainPanel$3
  extends SettingsPanelListener
{
  final JMainPanel mainPanel;
  
  JMainPanel$3(JMainPanel paramJMainPanel)
  {
    super();
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void onBuy()
  {
    mainPanel.openBuyAction(SectionColors.SETTINGS_SECTION_COLOR);
  }
  
  @Override
  public void onLicenseChanged(License license)
  {
    mainPanel.updateLicenseVisibility(license);
  }
}
