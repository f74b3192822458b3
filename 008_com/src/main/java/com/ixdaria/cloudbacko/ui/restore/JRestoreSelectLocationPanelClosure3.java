/*
 * Text link that passes each click event to the owning location panel through its static
 * access$300 method.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JRestoreSelectLocationPanelClosure3 extends JIxdariaTextLink {
   final JRestoreSelectLocationPanel panel;

   JRestoreSelectLocationPanelClosure3(JRestoreSelectLocationPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onLinkClicked(MouseEvent event) {
      JRestoreSelectLocationPanel.access$300(this.panel, event);
   }
}
