/*
 * Button that calls the outer panel's startBackgroundTask on each click and keeps no state other
 * than its reference to that panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDecryptBackupDataUtilityPanelClosure9 extends JIxdariaButton {
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure9(JDecryptBackupDataUtilityPanel panel) {
      outerPanel = panel;
   }

   @Override
   protected void onClick(MouseEvent event) {
      this.outerPanel.startBackgroundTask();
   }
}
