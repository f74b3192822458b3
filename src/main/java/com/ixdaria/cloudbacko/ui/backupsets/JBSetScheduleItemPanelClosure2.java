/*
 * Item listener that passes each state change, with the panel it was built with, to
 * JBSetScheduleItemPanel's static handler for the day-of-month radio button.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetScheduleItemPanelClosure2
  implements ItemListener
{
  private final JBSetScheduleItemPanel panel;
  
  JBSetScheduleItemPanelClosure2(JBSetScheduleItemPanel panel) {
    this.panel = panel;
  }
  
  public final void itemStateChanged(ItemEvent event) {
    JBSetScheduleItemPanel.dayOfMonthRadio_itemStateChanged(panel, event);
  }
}
