/*
 * Hosts a retention policy editor panel inside a section popup and ties the popup's actions to the
 * item panel that owns the policy. OK saves through the item panel, and any save exception is
 * reported without running the base OK handling. Cancel notifies the item panel before the base
 * cancel runs. The delete link opens a confirmation panel, which reaches back through the two
 * static accessors to call the item panel and close this popup.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JPanel;

public class JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel
  extends JSectionPopupBasePanel
  implements HelpProvider
{
  private final JBSetRetentionPolicyItemPanel itemPanel;
  
  public JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel(JBSetRetentionPolicyItemPanel paramJBSetRetentionPolicyItemPanel, UiContext paramUiContext, JPanel paramJPanel)
  {
    super(paramUiContext);
    itemPanel = paramJBSetRetentionPolicyItemPanel;
    
    // A failure while styling the delete link is only printed, so construction carries on and the
    // content panel below is still set.
    try
    {
      setSectionColor(BACKUP_SETS_SECTION_COLOR);
      deleteLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_RETENTION_POLICY"));
      // Deleting is only offered for an existing policy
      deleteLink.setVisible(JBSetRetentionPolicyItemPanel.getRetentionPolicy(itemPanel) != null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    
    setContentPanel(paramJPanel);
  }
  
  protected final void setItemsEnabled(boolean paramBoolean)
  {
    deleteLink.setLinkEnabled(paramBoolean);
  }
  
  protected final void onHelp()
  {
    // Without a listener there is nowhere to show help, so the request is dropped.
    if (listener == null) {
      return;
    }
    
    listener.showHelp(getHelpFile());
  }
  
  public final String getHelpFile()
  {
    return "BS_RetentionPolicy.html";
  }
  
  protected final void onOk()
  {
    try
    {
      itemPanel.save();
    }
    catch (Exception localException)
    {
      // On a save error the message is shown and the method returns early, so super.onOk is
      // skipped.
      JBackupSetDetailsPanel.showMessage(listener, 0, localException.getMessage());
      return;
    }
    
    super.onOk();
  }
  
  protected final void onCancel()
  {
    // The item panel is notified before the base class handles the cancel.
    itemPanel.notifyCallback();
    
    super.onCancel();
  }
  
  protected final void onDelete()
  {
    JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel localConfirmDeletePolicyPanel = new JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel(this, listener);
    
    localConfirmDeletePolicyPanel.showConfirmation();
  }
  
  /**
   * Static accessors that let the nested confirmation panel reach this popup's item panel and
   * close the popup.
   */
  static JBSetRetentionPolicyItemPanel getItemPanel(JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel paramPopupPanel)
  {
    return paramPopupPanel.itemPanel;
  }
  
  static void dismissPopup(JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel paramPopupPanel)
  {
    paramPopupPanel.closePopup();
  }
}
