/*
 * Button that calls the panel's convertToPooled on each click, without inspecting or passing on
 * the mouse event.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure23 extends JIxdariaButton {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure23(JBSetDestinationItemPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onButtonClick(MouseEvent event) {
      this.panel.convertToPooled();
   }
}
