package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards every item event, together with its section panel, to
 * JBackupSetsSectionPanel.access$2400.
 */
class JBackupSetsSectionPanel$7 implements ItemListener {
   final JBackupSetsSectionPanel panel;

   JBackupSetsSectionPanel$7(JBackupSetsSectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      JBackupSetsSectionPanel.access$2400(this.panel, event);
   }
}
