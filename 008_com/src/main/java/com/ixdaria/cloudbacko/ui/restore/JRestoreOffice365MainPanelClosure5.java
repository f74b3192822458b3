/*
 * Item listener that forwards each item state change and its event to
 * JRestoreOffice365MainPanel.access$700 for the panel it holds.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreOffice365MainPanelClosure5 implements ItemListener {
   final JRestoreOffice365MainPanel panel;

   JRestoreOffice365MainPanelClosure5(JRestoreOffice365MainPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      JRestoreOffice365MainPanel.access$700(this.panel, e);
   }
}
