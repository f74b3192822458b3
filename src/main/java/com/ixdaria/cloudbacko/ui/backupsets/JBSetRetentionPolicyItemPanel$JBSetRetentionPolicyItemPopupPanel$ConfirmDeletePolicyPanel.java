/*
 * Confirmation panel for deleting a retention policy from the popup. init shows the question;
 * submit updates the item panel, closes the popup, and then completes the base submit.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel
  extends JBasicConfirmPanel
{
  /**
   * This is the popup that owns this confirmation, and submit reaches the item panel through its
   * panel field.
   */
  final JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel popupPanel;
  
  public JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel(JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel popupPanel, MainController mainController)
  {
    super(mainController);
    this.popupPanel = popupPanel;
    setSectionColor(BACKUP_SETS_SECTION_COLOR);
  }
  
  // Confirmed: apply the deletion on the item panel, then close the popup
  @Override
  public void submit() {
    this.popupPanel.panel.onInit();
    this.popupPanel.closePanel();
    
    super.submit();
  }
  
  public void init() {
    // Message type 3 is passed unchanged to the base panel's showMessage.
    showMessage(3, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_RETENTION_POLICY_QUESTION"));
  }
}
