/*
 * Icon button that asks the main panel to open one of its social links, acting only when the main
 * panel's isLeftButton check passes for the event.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import java.awt.event.ActionEvent;

class JMainPanel$18
  extends JIxdariaIconButton
{
  final JMainPanel mainPanel;
  
  JMainPanel$18(JMainPanel paramJMainPanel)
  {
    super();
    mainPanel = paramJMainPanel;
  }
  
  @Override
  protected void onClick(ActionEvent e)
  {
    if (!mainPanel.isLeftButton(e)) {
      return;
    }
    mainPanel.openFacebook();
  }
}
