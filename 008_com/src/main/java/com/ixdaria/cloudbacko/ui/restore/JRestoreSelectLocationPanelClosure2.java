/*
 * Exchange Server mail input panel whose lock and unlock hooks disable and enable the owning
 * location panel's controls, passing the settings and skip-server-list flag straight to the parent
 * constructor.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.BackupSetWrapper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;

import java.awt.Color;

class JRestoreSelectLocationPanelClosure2 extends JRestoreSelectLocationPanel$JMSExchangeServerMailInputPanel {
   final JRestoreSelectLocationPanel panel;

   JRestoreSelectLocationPanelClosure2(JRestoreSelectLocationPanel panel, MainController controller, Color color, BackupSetWrapper wrapper, BackupSet backupSet, String label, MSExMailboxSettings settings, boolean skipServerList) {
      super(panel, controller, color, wrapper, backupSet, label, settings, skipServerList);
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
