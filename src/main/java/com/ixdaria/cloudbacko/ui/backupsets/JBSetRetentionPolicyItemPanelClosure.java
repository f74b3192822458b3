/*
 * Item listener that holds one retention-policy item panel and passes each item event on to that
 * panel's class.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JBSetRetentionPolicyItemPanelClosure
  implements ItemListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure(JBSetRetentionPolicyItemPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event)
  {
    // Forwards the panel and the event to the static access$000.
    JBSetRetentionPolicyItemPanel.access$000(this.panel, event);
  }
}
