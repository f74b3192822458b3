/*
 * Section popup that wraps a retention-policy item panel's content and ties it to the save,
 * cancel, help and delete actions. The constructor sets up the delete link and then installs the
 * content. submit saves through the item panel and reaches the base submit only when saving
 * succeeds. cancel notifies the item panel before the base cancel runs.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JSectionPopupBasePanel;

import javax.swing.JPanel;

public class JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel
	extends JSectionPopupBasePanel
	implements HelpProvider
{
  final JBSetRetentionPolicyItemPanel panel;

  public JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel(JBSetRetentionPolicyItemPanel panel, MainController mainController, JPanel contentPanel)
  {
    super(mainController);
    this.panel = panel;
    // Runs before setContentPanel. Any exception thrown while building is printed and swallowed,
    // so the popup is still constructed.
    buildNavigationPanel();
    setContentPanel(contentPanel);
  }

  private void buildNavigationPanel() { try
    {
      buildUi();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void buildUi() {
    setSectionColor(BACKUP_SETS_SECTION_COLOR);
    // The link text comes from the message bundle.
    this.jDeleteItemTextLink.setLinkText(Messages.bundle.getMessage("DELETE_THIS_RETENTION_POLICY"));
    // Only an existing policy can be deleted
    this.jDeleteItemTextLink.setVisible(this.panel.policy != null);
  }

  protected void setDeleteLinkEnabled(boolean enabled) { this.jDeleteItemTextLink.setLinkEnabled(enabled);
  }

  @Override
  protected void init() {
    // Without a controller there is nowhere to show help, so init does nothing.
    if (this.mainController == null) {
      return;
    }
    
    String helpLink = getHelpPage();
    this.mainController.showHelp(helpLink, getHexSectionColor());
  }

  @Override
  public String getHelpPage()
  {
    return "BS_RetentionPolicy.html";
  }

  @Override
  public void submit()
  {
    try {
      this.panel.save();
    }
    catch (Exception ex)
    {
      // A failed save shows the exception message with type 0 and returns early. This skips
      // super.submit, so the popup stays open.
      JBackupSetDetailsPanel.showMessage(this.mainController, 0, ex.getMessage());
      
      return;
    }
    
    super.submit();
  }
  
  @Override
  public void cancel()
  {
    // The item panel is told about the edit before the base cancel closes the popup.
    this.panel.notifyPolicyEdited();
    
    super.cancel();
  }

  @Override
  protected void addListeners()
  {
    // Builds a confirm-delete panel tied to this popup and calls its init, which shows the delete
    // question.
    JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel pnlConfirmDelete = new JBSetRetentionPolicyItemPanel$JBSetRetentionPolicyItemPopupPanel$ConfirmDeletePolicyPanel(this, this.mainController);
    pnlConfirmDelete.init();
  }

	/**
	 * Declared in this package so that the confirm-delete panel (nested in this popup in the
	 * original, a top-level $ class here) may close the popup after the delete, as it could when
	 * nested.
	 */
	@Override
	protected void closePanel()
	{
		super.closePanel();
	}
}
