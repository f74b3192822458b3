/*
 * Item listener that passes each item state change to the owning location panel through
 * access$400.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSelectLocationPanelClosure4 implements ItemListener {
   final JRestoreSelectLocationPanel panel;

   JRestoreSelectLocationPanelClosure4(JRestoreSelectLocationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      JRestoreSelectLocationPanel.access$400(this.panel, event);
   }
}
