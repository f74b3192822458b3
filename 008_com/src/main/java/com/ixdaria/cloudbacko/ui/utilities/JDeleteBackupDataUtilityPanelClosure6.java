/*
 * Button whose click handler forwards to the panel's onButtonClicked; the mouse event itself is
 * not passed on.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDeleteBackupDataUtilityPanelClosure6
  extends JIxdariaButton
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure6(JDeleteBackupDataUtilityPanel panel) {
    super();
    this.panel = panel;
  }
  
  @Override
  protected void onClick(MouseEvent evt)
  {
    this.panel.onButtonClicked();
  }
}
