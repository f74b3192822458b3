/*
 * Relays each action event to the item panel's onCustomDayToggled handler, passing along the panel
 * it was built for.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetRetentionPolicyItemPanelClosure2 implements ActionListener
{
  private final JBSetRetentionPolicyItemPanel panel;
  
  JBSetRetentionPolicyItemPanelClosure2(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel) { panel = paramJBSetRetentionPolicyItemPanel; }
  
  /**
   * The event is passed on unchanged; this listener does no work of its own.
   */
  public final void actionPerformed(ActionEvent paramActionEvent) { JBSetRetentionPolicyItemPanel.onCustomDayToggled(panel, paramActionEvent); }
}
