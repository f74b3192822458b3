/*
 * Background cleanup for the panel: it clears the selected path and refreshes the panel, then
 * marks taskRunner idle. Submit is re-enabled last, so no new submission can start while cleanup
 * is still running.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.MobileFeatureUtil;

class JMobileFeatureDownloadNRegisterPanelClosure4 extends Thread {
   final JMobileFeatureDownloadNRegisterPanel panel;

   JMobileFeatureDownloadNRegisterPanelClosure4(JMobileFeatureDownloadNRegisterPanel panel) {
      this.panel = panel;
   }

   @Override
   public void run() {
      MobileFeatureUtil.cleanUp(this.panel.selectedPath);
      MobileFeatureUtil.refresh(this.panel);
      this.panel.taskRunner.set(false);
      this.panel.submitButton.setEnabled(true);
   }
}
