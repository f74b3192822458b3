/*
 * Item listener that passes each state change, with the panel it was built with, to
 * JBSetScheduleItemPanel's static handler for the stop-criteria combo box.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetScheduleItemPanelClosure4
  implements ItemListener
{
  private final JBSetScheduleItemPanel panel;
  
  JBSetScheduleItemPanelClosure4(JBSetScheduleItemPanel panel) {
    this.panel = panel;
  }
  
  public final void itemStateChanged(ItemEvent event) {
    JBSetScheduleItemPanel.jStopCriteriaComboBox_itemStateChanged(panel, event);
  }
}
