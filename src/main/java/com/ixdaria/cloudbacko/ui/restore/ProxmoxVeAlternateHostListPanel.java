/*
 * Reuses the Proxmox VE settings form to pick an alternate restore host, hiding avmPanel after
 * initialization and keeping a link to its owning host panel.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.backupsets.ProxmoxVESettingsPanel;

class ProxmoxVeAlternateHostListPanel extends ProxmoxVESettingsPanel {

   final ProxmoxVeAlternateHostPanel owner;

   ProxmoxVeAlternateHostListPanel(ProxmoxVeAlternateHostPanel owner) {
      super();
      this.owner = owner;
   }

   @Override
   protected void afterInit() {
      super.afterInit();
      avmPanel.setVisible(false);
   }

}
