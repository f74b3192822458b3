/*
 * Button that calls the outer panel's startDecryption on each click and keeps no state other than
 * its reference to that panel.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDecryptBackupDataUtilityPanelClosure7 extends JIxdariaButton {
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure7(JDecryptBackupDataUtilityPanel panel) {
      outerPanel = panel;
   }

   @Override
   protected void onClick(MouseEvent event) {
      this.outerPanel.startDecryption();
   }
}
