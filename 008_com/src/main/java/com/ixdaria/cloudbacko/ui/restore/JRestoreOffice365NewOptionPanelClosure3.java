/*
 * Item listener that sends each user selection state change, event included, to the panel's
 * handleUserChange.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreOffice365NewOptionPanelClosure3 implements ItemListener {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure3(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      this.panel.handleUserChange(e);
   }
}
