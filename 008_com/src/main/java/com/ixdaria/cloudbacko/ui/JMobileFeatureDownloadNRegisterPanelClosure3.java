/*
 * A digits-only passcode panel for the download-and-register panel, whose messages go to that
 * panel's message area in its section color. Entering a passcode locks input, then a background
 * thread waits 250 ms and calls the panel's passcodeVerifier. Only a ValidationException brings
 * the controls back, clearing the passcode and resetting the panel's task. On success this class
 * leaves the controls disabled.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.ValidationException;
import com.ixdaria.cloudbacko.uicomponent.JPasscodePanel;
import com.ixdaria.cloudbacko.uicomponent.Passcode;

class JMobileFeatureDownloadNRegisterPanelClosure3 extends JPasscodePanel {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure3(JMobileFeatureDownloadNRegisterPanel panel, Passcode passcode) {
      super(passcode);
      this.panel = panel;
   }

   @Override
   public void displayMessage(String message) {
      JMainPanel.showColoredMessage(((JMobileFeatureDownloadNRegisterPanel)this.panel).messagePanel, this.panel.sectionColor, 0, message);
   }

   @Override
   protected boolean isValidChar(char ch) {
      // Only ASCII 0 to 9 pass: '7' is accepted, while 'a' or a full-width digit is rejected.
      return ch >= '0' && ch <= '9';
   }

   @Override
   protected void onPasscodeEntered(final Passcode passcode) {
      this.setInputEnabled(false);
      this.panel.contentPanel.setEnabled(false);
      // An empty passcode starts no check and leaves both the input and the content panel
      // disabled.
      if(passcode.getValue().length() != 0) {
         this.panel.startWaiting();
         // Verify the passcode on a background thread after a short pause
         (new Thread() {
            @Override
            public void run() {
               try {
                  (new Sleeper()).sleep(250L);
                  JMobileFeatureDownloadNRegisterPanelClosure3.this.panel.passcodeVerifier.verify();
               } catch (ValidationException e) {
                  JMobileFeatureDownloadNRegisterPanelClosure3.this.panel.showMessage(0, com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("MOBILE_FEATURE_INVALID_INPUT_FOR", new Object[]{com.ixdaria.obx.core.CoreMessages.aMessages.getMessage("PASSCODE")}), false);
                  JMobileFeatureDownloadNRegisterPanelClosure3.this.setInputEnabled(true);
                  JMobileFeatureDownloadNRegisterPanelClosure3.this.panel.contentPanel.setEnabled(true);
                  // Clearing the value before refresh lets the user type a fresh passcode.
                  passcode.setValue("");
                  JMobileFeatureDownloadNRegisterPanelClosure3.this.refresh();
                  ((JMobileFeatureDownloadNRegisterPanel)JMobileFeatureDownloadNRegisterPanelClosure3.this.panel).task.reset();
               }

            }
         }).start();
      }
   }
}
