/*
 * A text link that hands each click, with its mouse event, to the owning panel's
 * onDownloadLinkClicked handler.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JMobileFeatureDownloadNRegisterPanelClosure6 extends JIxdariaTextLink {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure6(JMobileFeatureDownloadNRegisterPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onLinkClicked(MouseEvent event) {
      this.panel.onDownloadLinkClicked(event);
   }
}
