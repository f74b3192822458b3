/*
 * Section button that switches the main panel to its backup sets view on any click; the mouse
 * event is not inspected.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanel$11
  extends JMainSectionButton
{
  final JMainPanel mainPanel;
  
  JMainPanel$11(JMainPanel paramJMainPanel)
  {
    super();
    mainPanel = paramJMainPanel;
  }
  
  @Override
  protected void onClick(MouseEvent e)
  {
    mainPanel.showBackupSetsPanel();
  }
}
