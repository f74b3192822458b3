/*
 * A button that forwards each click to JSummaryPanel.onSecondButtonClick, passing the panel given
 * at construction, so the click handling itself lives in JSummaryPanel.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JSummaryPanelClosure2
  extends JTextIconButton
{
  private final JSummaryPanel summaryPanel;
  
  public void onClick(MouseEvent e)
  {
    JSummaryPanel.onSecondButtonClick(summaryPanel);
  }
  
  JSummaryPanelClosure2(JSummaryPanel panel, String text, Icon icon)
  {
    super(text, icon);
    summaryPanel = panel;
  }
}
