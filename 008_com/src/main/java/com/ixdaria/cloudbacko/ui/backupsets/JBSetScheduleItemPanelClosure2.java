/*
 * Item listener that forwards each item state change, together with the panel it was built for, to
 * JBSetScheduleItemPanel.access$300.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetScheduleItemPanelClosure2 implements ItemListener {
   final JBSetScheduleItemPanel panel;
   JBSetScheduleItemPanelClosure2(JBSetScheduleItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      JBSetScheduleItemPanel.access$300(panel, e);
   }
}
