/*
 * Reacts to each check state change of the all-critical volumes check box by calling the owning
 * panel's setAllCriticalSelected, passing true only for ItemEvent.SELECTED (1).
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetWinServer2008BuSrcPanel$1 implements ItemListener {
   final JBSetWinServer2008BuSrcPanel owner;

   JBSetWinServer2008BuSrcPanel$1(JBSetWinServer2008BuSrcPanel owner) {
      this.owner = owner;
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      this.owner.setAllCriticalSelected(event.getStateChange() == 1);
   }
}
