/*
 * Item listener that sends each user group state change, event included, to the panel's
 * handleUserGroupChange.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreOffice365NewOptionPanelClosure4 implements ItemListener {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure4(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      this.panel.handleUserGroupChange(e);
   }
}
