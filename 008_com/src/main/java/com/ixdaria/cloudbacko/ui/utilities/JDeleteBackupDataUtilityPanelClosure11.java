/*
 * Item listener that passes every item state change, with the event unchanged, to the delete
 * panel's access$1000 handler.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDeleteBackupDataUtilityPanelClosure11
  implements ItemListener
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure11(JDeleteBackupDataUtilityPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent evt)
  {
    JDeleteBackupDataUtilityPanel.access$1000(this.panel, evt);
  }
}
