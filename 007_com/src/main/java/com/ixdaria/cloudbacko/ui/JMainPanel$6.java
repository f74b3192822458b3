/*
 * License-violation panel built from a controller, a message string and a list, whose OK action
 * sends the user to the main panel's buy view.
 */
package com.ixdaria.cloudbacko.ui;

import java.util.ArrayList;

class JMainPanel$6
  extends JLicenseViolationPanel
{
  final JMainPanel mainPanel;
  
  JMainPanel$6(JMainPanel paramJMainPanel, MainController paramMainController, String paramString, ArrayList paramArrayList)
  {
    super(paramMainController, paramString, paramArrayList);
    mainPanel = paramJMainPanel;
  }
  
  @Override
  protected void onOk()
  {
    mainPanel.showBuyPanel();
  }
}
