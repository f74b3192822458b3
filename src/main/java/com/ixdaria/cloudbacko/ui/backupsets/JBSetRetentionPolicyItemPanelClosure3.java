package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes its event on to a private handler of the owning panel.
 */
class JBSetRetentionPolicyItemPanelClosure3
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure3(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) {
    this.panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    JBSetRetentionPolicyItemPanel.access$1600(this.panel, paramActionEvent);
  }
}
