/*
 * Asks the user, with a question message, to confirm deleting a retention policy, and on OK hands
 * control back to the popup panel it was created for. The popup builds this panel in its onDelete
 * and then calls showConfirmation, so the popup reference is always set before any button can be
 * pressed.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JOptionPane;

public class JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel
  extends JBasicConfirmPanel
{
  private final JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel popupPanel;
  
  public JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel(JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel paramJBSetRetentionPolicyItemPopupPanel, UiContext paramUiContext)
  {
    super(paramUiContext);
    
    popupPanel = paramJBSetRetentionPolicyItemPopupPanel;
    setSectionColor(BACKUP_SETS_SECTION_COLOR);
  }
  
  protected final void onOk()
  {
    // The item panel's selection handler runs first, then the popup is closed, and only after both
    // does the base class finish its own OK handling.
    JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel.getItemPanel(popupPanel).onSelectionChanged();
    JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel.dismissPopup(popupPanel);
    
    super.onOk();
  }
  
  public final void showConfirmation()
  {
    showMessage(JOptionPane.QUESTION_MESSAGE, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_RETENTION_POLICY_QUESTION"));
  }
}
