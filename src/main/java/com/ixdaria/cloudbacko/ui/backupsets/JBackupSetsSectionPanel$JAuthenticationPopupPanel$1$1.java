package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.JMobileAuthenticationVerifyPanel;

import java.awt.Color;
import java.util.List;

/**
 * Mobile authentication verify panel that, once authentication succeeds, asks the owning
 * authentication popup to build its next step through buildNavigationPanel. The constructor only
 * passes its arguments to the base panel.
 */
class JBackupSetsSectionPanel$JAuthenticationPopupPanel$1$1 extends JMobileAuthenticationVerifyPanel {
   final JBackupSetsSectionPanel$JAuthenticationPopupPanel$1 outer;

   JBackupSetsSectionPanel$JAuthenticationPopupPanel$1$1(JBackupSetsSectionPanel$JAuthenticationPopupPanel$1 popupThread, MainController mainController, Color sectionColor, List deviceList, RuntimeStatus runtimeStatus) {
      super(mainController, sectionColor, deviceList, runtimeStatus);
      this.outer = popupThread;
   }

   @Override
   public void onAuthenticated() {
      this.outer.popupPanel.buildNavigationPanel();
   }
}
