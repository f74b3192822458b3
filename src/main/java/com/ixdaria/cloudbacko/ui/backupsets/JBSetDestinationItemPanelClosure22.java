/*
 * Button that calls the panel's onShow on each click. The mouse event is not passed on or
 * inspected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure22 extends JIxdariaButton {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure22(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onButtonClick(MouseEvent event) {
      this.panel.onShow();
   }
}
