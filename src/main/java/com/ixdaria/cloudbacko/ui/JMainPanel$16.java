/*
 * Section button that switches the main panel to its about view on any click; the mouse event is
 * not inspected.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanel$16
  extends JMainSectionButton
{
  final JMainPanel mainPanel;
  
  JMainPanel$16(JMainPanel panel)
  {
    super();
    mainPanel = panel;
  }
  
  @Override
  protected void onClick(MouseEvent e)
  {
    mainPanel.showAboutPanel();
  }
}
