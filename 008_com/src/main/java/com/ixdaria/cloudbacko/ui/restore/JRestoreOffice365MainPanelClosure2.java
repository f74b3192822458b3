/*
 * Explorer callback that copies an explorer's check state onto one tab of the main panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JCheckboxIconLabelTab;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerCallback;

class JRestoreOffice365MainPanelClosure2 implements ExplorerCallback {
   final JCheckboxIconLabelTab expandLabel;
   final JRestoreOffice365MainPanel panel;

   JRestoreOffice365MainPanelClosure2(JRestoreOffice365MainPanel panel, JCheckboxIconLabelTab expandLabel) {
      this.panel = panel;
      this.expandLabel = expandLabel;
   }

   @Override
   public void onCallback(Object value) {
   }

   @Override
   public void forwardValue(int value) {
      // The int goes unchanged to the tab given at construction, so the tab shows the same check
      // state as the explorer.
      this.expandLabel.setCheckState(value);
   }
}
