package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the panel's visible custom option handler directly, without going through an accessor.
 */
class JBSetRetentionPolicyItemPanelClosure5
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure5(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) {
    this.panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.panel.onCustomOptionChanged(paramActionEvent);
  }
}
