/*
 * Item listener that passes every item state change, with the event unchanged, to the delete
 * panel's access$1300 handler.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDeleteBackupDataUtilityPanelClosure13
  implements ItemListener
{
  final JDeleteBackupDataUtilityPanel panel;

  JDeleteBackupDataUtilityPanelClosure13(JDeleteBackupDataUtilityPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent evt)
  {
    JDeleteBackupDataUtilityPanel.access$1300(this.panel, evt);
  }
}
