/*
 * Tab with a checkbox, icon and label that reports its actions and clicks back to the
 * JRestoreOffice365MainPanel it was built with.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JCheckboxIconLabelTab;

import java.awt.event.MouseEvent;

class JRestoreOffice365MainPanelClosure extends JCheckboxIconLabelTab {
   final JRestoreOffice365MainPanel panel;

   JRestoreOffice365MainPanelClosure(JRestoreOffice365MainPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onAction() {
      JRestoreOffice365MainPanel.access$000(this.panel, this);
   }

   @Override
   public void handleClick(MouseEvent me) {
      // Base click handling runs first, and only then is the panel told about the click.
      super.handleClick(me);
      JRestoreOffice365MainPanel.access$300(this.panel, this);
   }
}
