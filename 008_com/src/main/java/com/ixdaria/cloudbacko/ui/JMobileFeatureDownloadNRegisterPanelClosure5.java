/*
 * A button whose clicks go straight to the owning panel's onButtonClicked handler, with the mouse
 * event passed through.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JMobileFeatureDownloadNRegisterPanelClosure5 extends JIxdariaButton {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure5(JMobileFeatureDownloadNRegisterPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onClicked(MouseEvent event) {
      this.panel.onButtonClicked(event);
   }
}
