/*
 * Forwards every item-state event it receives to the item panel's onTypeItemChanged handler,
 * together with the panel given at construction.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetRetentionPolicyItemPanelClosure
  implements ItemListener
{
  /**
   * Fixed at construction, so all events from one listener reach the same panel.
   */
  private final JBSetRetentionPolicyItemPanel panel;
  
  JBSetRetentionPolicyItemPanelClosure(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel)
  {
    panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  public final void itemStateChanged(ItemEvent paramItemEvent)
  {
    JBSetRetentionPolicyItemPanel.onTypeItemChanged(panel, paramItemEvent);
  }
}
