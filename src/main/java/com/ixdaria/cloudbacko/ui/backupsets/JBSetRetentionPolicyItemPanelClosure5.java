/*
 * Action listener bound to one retention-policy item panel that hands each action event to it
 * directly.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JBSetRetentionPolicyItemPanelClosure5
  implements ActionListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure5(JBSetRetentionPolicyItemPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Unlike the other listeners, this one calls the panel's own instance method rather than a
    // static one.
    this.panel.onCustomOptionChanged(event);
  }
}
