package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener bound to one control; it keeps no state and only delegates to the panel.
 */
class JBSetRetentionPolicyItemPanelClosure11
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure11(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) {
    this.panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    JBSetRetentionPolicyItemPanel.access$900(this.panel, paramActionEvent);
  }
}
