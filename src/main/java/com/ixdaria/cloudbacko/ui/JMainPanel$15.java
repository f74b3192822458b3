/*
 * Section button that switches the main panel to its utilities view on any click; the mouse event
 * is not inspected.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanel$15
  extends JMainSectionButton
{
  final JMainPanel mainPanel;
  
  JMainPanel$15(JMainPanel mainPanel)
  {
    super();
    this.mainPanel = mainPanel;
  }
  
  @Override
  protected void onClick(MouseEvent e)
  {
    mainPanel.showUtilitiesPanel();
  }
}
