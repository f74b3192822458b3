package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button action listener that routes the event into the owning panel's private handler.
 */
class JBSetRetentionPolicyItemPanelClosure10
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure10(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) {
    this.panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    JBSetRetentionPolicyItemPanel.access$800(this.panel, paramActionEvent);
  }
}
