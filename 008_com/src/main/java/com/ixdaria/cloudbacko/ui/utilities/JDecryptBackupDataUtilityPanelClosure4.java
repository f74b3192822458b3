/*
 * Background thread that runs the outer panel's decryptProfile behind the default wait mask and
 * hides the mask in finally, even when decryption throws.
 */
package com.ixdaria.cloudbacko.ui.utilities;

class JDecryptBackupDataUtilityPanelClosure4 extends Thread {
   final JDecryptBackupDataUtilityPanel outerPanel;

   JDecryptBackupDataUtilityPanelClosure4(JDecryptBackupDataUtilityPanel panel) {
      outerPanel = panel;
   }

   @Override
   public void run() {
      this.outerPanel.runningPanel.showWithDefaultMessage();

      try {
         this.outerPanel.decryptProfile();
      } finally {
         this.outerPanel.runningPanel.hideMask();
      }

   }
}
