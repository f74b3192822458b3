/*
 * Item listener that passes each item state change to the bound panel's onOptionSelectionChanged
 * handler, unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetScheduleItemPanelClosure5 implements ItemListener {
   final JBSetScheduleItemPanel panel;
   JBSetScheduleItemPanelClosure5(JBSetScheduleItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      panel.onOptionSelectionChanged(e);
   }
}
