package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.JMobileAuthenticationVerifyPanel;
import com.ixdaria.obx.core.CoreMessages;

/**
 * Background thread that replaces the authentication popup's content with a mobile verify panel.
 * It shows the running panel's wait mask, builds the verify panel from the settings' device list
 * and the current runtime status, sets it as content and focuses it, then hides the mask.
 */
class JBackupSetsSectionPanel$JAuthenticationPopupPanel$1 extends Thread {
   final JBackupSetsSectionPanel$JAuthenticationPopupPanel popupPanel;

   JBackupSetsSectionPanel$JAuthenticationPopupPanel$1(JBackupSetsSectionPanel$JAuthenticationPopupPanel popupPanel) {
      this.popupPanel = popupPanel;
   }

   @Override
   public void run() {
      this.popupPanel.runningPanel.showMask(CoreMessages.messages.getMessage("MOBILE_AUTH_PLEASE_WAIT"));
      JMobileAuthenticationVerifyPanel verifyPanel = new JBackupSetsSectionPanel$JAuthenticationPopupPanel$1$1(this, this.popupPanel.mainController, this.popupPanel.sectionColor, this.popupPanel.settings.getDeviceList(), ThemeColors.getRuntimeStatus());
      this.popupPanel.setContentPanel(verifyPanel);
      verifyPanel.requestFocus();
      this.popupPanel.runningPanel.hideMask();
   }
}
