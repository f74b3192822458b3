/*
 * Action listener bound to one retention-policy item panel that relays every action event it
 * receives.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetRetentionPolicyItemPanelClosure12
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure12(JBSetRetentionPolicyItemPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Forwards the panel and the event to the static access$1000.
    JBSetRetentionPolicyItemPanel.access$1000(this.panel, event);
  }
}
