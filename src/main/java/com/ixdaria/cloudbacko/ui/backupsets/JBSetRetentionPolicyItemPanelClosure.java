package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards checkbox or combo item changes to the owning panel's private handler through a
 * synthetic accessor.
 */
class JBSetRetentionPolicyItemPanelClosure
  implements ItemListener
{
  final JBSetRetentionPolicyItemPanel panel;

  JBSetRetentionPolicyItemPanelClosure(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) {
    this.panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  @Override
  public void itemStateChanged(ItemEvent paramItemEvent)
  {
    JBSetRetentionPolicyItemPanel.access$000(this.panel, paramItemEvent);
  }
}
