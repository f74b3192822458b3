/*
 * Exchange Online input panel whose lock and unlock hooks disable and enable the controls of the
 * owning location panel, keeping that panel in step with this one.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JRestoreSelectLocationPanelClosure extends JRestoreSelectLocationPanel$JOffice365InputPanel {
   final JRestoreSelectLocationPanel panel;

   JRestoreSelectLocationPanelClosure(JRestoreSelectLocationPanel panel, MainController controller, Color color, BackupSetWrapper wrapper, BackupSet backupSet, String label, boolean restoreMode) {
      super(panel, controller, color, wrapper, backupSet, label, restoreMode);
      this.panel = panel;
   }

   @Override
   protected void lockControls() {
      this.panel.disableControls();
   }

   @Override
   protected void unlockControls() {
      this.panel.enableControls();
   }
}
