/*
 * Item listener that passes each item state change to the bound panel's onItemSelectionChanged
 * handler, unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetScheduleItemPanelClosure4 implements ItemListener {
   final JBSetScheduleItemPanel panel;
   JBSetScheduleItemPanelClosure4(JBSetScheduleItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      panel.onItemSelectionChanged(e);
   }
}
