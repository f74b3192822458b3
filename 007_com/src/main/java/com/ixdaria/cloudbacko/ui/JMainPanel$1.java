/*
 * Item listener for a filter chooser: when the main panel allows refresh and an item becomes
 * selected, it passes that FilterOption's value to the main panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.FilterOption;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JMainPanel$1
  implements ItemListener
{
  final JMainPanel mainPanel;
  
  JMainPanel$1(JMainPanel paramJMainPanel)
  {
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent e)
  {
    if (mainPanel.allowRefresh)
    {
      // State change 1 is ItemEvent.SELECTED, so deselection events are dropped and switching
      // options, which fires a deselect and then a select, makes only one call.
      if (e.getStateChange() != 1) {
        return;
      }
      Object obj = e.getItem();
      if ((obj instanceof FilterOption)) {
        JMainPanel.access$000(mainPanel, ((FilterOption)obj).getValue());
      }
    }
  }
}
