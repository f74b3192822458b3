/*
 * Button whose click hands over to the panel's startConnectionTest, ignoring the mouse event; any
 * checks are left to that method.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure21 extends JIxdariaButton {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure21(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onButtonClick(MouseEvent event) {
      this.panel.startConnectionTest();
   }
}
