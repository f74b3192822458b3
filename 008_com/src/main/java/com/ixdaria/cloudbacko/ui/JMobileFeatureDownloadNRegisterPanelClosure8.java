/*
 * A text field that forwards each loss of focus, with its focus event, to the owning panel's
 * onTextFieldFocusLost handler.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;

import java.awt.event.FocusEvent;

class JMobileFeatureDownloadNRegisterPanelClosure8 extends JIxdariaTextField {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure8(JMobileFeatureDownloadNRegisterPanel panel) {
      this.panel = panel;
   }

   @Override
   protected void onFocusLost(FocusEvent event) {
      this.panel.onTextFieldFocusLost(event);
   }
}
