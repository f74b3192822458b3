/*
 * Relays each action event to the item panel's onCustomWeekOfYearToggled handler, passing along
 * the panel it was built for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetRetentionPolicyItemPanelClosure4
  implements ActionListener
{
  /**
   * Set once; it tells the static handler which panel the event belongs to.
   */
  private final JBSetRetentionPolicyItemPanel panel;
  
  JBSetRetentionPolicyItemPanelClosure4(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel)
  {
    panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    JBSetRetentionPolicyItemPanel.onCustomWeekOfYearToggled(panel, paramActionEvent);
  }
}
