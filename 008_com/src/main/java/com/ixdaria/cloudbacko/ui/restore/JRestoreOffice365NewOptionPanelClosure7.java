/*
 * Radio button label that hands each change to the panel through access$1000 and then has the
 * panel recompute filter visibility.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;

import java.awt.event.ItemEvent;

class JRestoreOffice365NewOptionPanelClosure7 extends JRadioButtonIconLabel {
   final JRestoreOffice365NewOptionPanel panel;

   JRestoreOffice365NewOptionPanelClosure7(JRestoreOffice365NewOptionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onItemChanged(ItemEvent e) {
      JRestoreOffice365NewOptionPanel.access$1000(this.panel, e);
      this.panel.updateFilterVisibility();
   }
}
