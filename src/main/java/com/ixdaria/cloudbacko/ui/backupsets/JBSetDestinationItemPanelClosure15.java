/*
 * Proxy settings popup tied to the destination panel. Saving clears the panel's access info and
 * reloads its proxy settings. Cancelling unticks the panel's proxy check box.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;

import java.awt.Color;

class JBSetDestinationItemPanelClosure15 extends JBSetProxySettingPanel {
   final JBSetDestinationItemPanel panel;

   JBSetDestinationItemPanelClosure15(JBSetDestinationItemPanel panel, MainController mainController, Color color, boolean flag) {
      super(mainController, color, flag);
      this.panel = panel;
   }

   @Override
   public void onSaved() {
      // Access info is cleared before the reload, so anything gathered under the previous proxy
      // settings is dropped.
      this.panel.resetAccessInfo();
      this.panel.loadProxySettings();
   }

   @Override
   public void onCancelled() {
      this.panel.proxyCheckBox.setSelected(false);
   }
}
