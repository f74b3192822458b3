/*
 * Item listener that passes each state change, with the panel it was built with, to
 * JBSetScheduleItemPanel's static handler for the schedule type combo box.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetScheduleItemPanelClosure
  implements ItemListener
{
  private final JBSetScheduleItemPanel panel;
  
  JBSetScheduleItemPanelClosure(JBSetScheduleItemPanel panel) {
    this.panel = panel;
  }
  
  public final void itemStateChanged(ItemEvent event) {
    JBSetScheduleItemPanel.jScheduleTypeComboBox_itemStateChanged(panel, event);
  }
}
