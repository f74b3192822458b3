/*
 * Item listener that passes each state change, with the panel it was built with, to
 * JBSetScheduleItemPanel's static handler for the day-of-week radio button.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetScheduleItemPanelClosure3
  implements ItemListener
{
  private final JBSetScheduleItemPanel panel;
  
  JBSetScheduleItemPanelClosure3(JBSetScheduleItemPanel panel) {
    this.panel = panel;
  }
  
  public final void itemStateChanged(ItemEvent event) {
    JBSetScheduleItemPanel.dayOfWeekRadio_itemStateChanged(panel, event);
  }
}
