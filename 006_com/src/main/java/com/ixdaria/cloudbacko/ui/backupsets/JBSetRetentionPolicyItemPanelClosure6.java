/*
 * Relays each action event to the item panel's onMonthlyDayToggled handler, passing along the
 * panel it was built for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetRetentionPolicyItemPanelClosure6
  implements ActionListener
{
  /**
   * Set once; it tells the static handler which panel the event belongs to.
   */
  private final JBSetRetentionPolicyItemPanel panel;
  
  JBSetRetentionPolicyItemPanelClosure6(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel)
  {
    panel = paramJBSetRetentionPolicyItemPanel;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    JBSetRetentionPolicyItemPanel.onMonthlyDayToggled(panel, paramActionEvent);
  }
}
