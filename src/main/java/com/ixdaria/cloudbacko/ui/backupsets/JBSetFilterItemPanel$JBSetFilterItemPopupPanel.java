package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JWizardPopupBasePanel;

import javax.swing.JPanel;

/**
 * Popup wrapping the filter item editor. The delete button and the help page depend on the owner's
 * state.
 */
public class JBSetFilterItemPanel$JBSetFilterItemPopupPanel extends JWizardPopupBasePanel implements HelpProvider {
	final JBSetFilterItemPanel owner;

	public JBSetFilterItemPanel$JBSetFilterItemPopupPanel(final JBSetFilterItemPanel owner, final MainController wizard,
			JPanel contentPanel) {
		super(wizard);
		this.owner = owner;

		initialize();
		setContentPanel(contentPanel);
	}

	private void initialize() {
		try {
			buildContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildContent() {
		setSectionColor(BACKUP_SETS_SECTION_COLOR);
		jDeleteItemTextLink.setLinkText(Messages.instance.getMessage("DELETE_THIS_BACKUP_FILTER"));
		// The delete button shows only when editing an existing filter.
		jDeleteItemTextLink.setVisible(owner.filter != null);
	}

	protected void setResetEnabled(boolean resetEnabled) {
		jDeleteItemTextLink.setLinkEnabled(resetEnabled);
	}

	@Override
	protected void init() { // onHelp = the 008 base's help-button hook init()
		// Without a controller there is nowhere to show help.
		if (mainController == null)
			return;
		String helpPage = getHelpPage();
		mainController.showHelp(helpPage, getHexSectionColor()); // getParentWindow -> section colour, as the 008 popups pass
	}

	@Override
	public String getHelpPage() {
		// Exclude filters use a different help page from regular filters.
		return owner.isExcludeFilter() ? "BS_CDP_Filter.html" : "BS_Filter.html";
	}

	@Override
	public void doEnter() {
		// saving may block, so it runs off the event thread
		new Thread() {
			@Override
			public void run() {
				try {
					if (owner.save()) {
						JBSetFilterItemPanel$JBSetFilterItemPopupPanel.super.doEnter();
					}
				} catch (Exception e) {
					JBackupSetDetailsPanel.showMessage(mainController, 0, e.getMessage());
				}
			}
		}.start();

	}

	@Override
	public void doEscape() {
		// The owner is notified even when the edit is cancelled.
		owner.notifyChanged();
		super.doEscape();
	}

	@Override
	protected void addListeners() { // onResetClicked = the 008 base's delete-link hook addListeners()
		new JBSetFilterItemPanel$JBSetFilterItemPopupPanel$ConfirmDeleteFilterPanel(this, mainController).showDeleteConfirm();
	}

	/**
	 * Declared in this package so that the confirm-delete panel (nested in this popup in the
	 * original, a top-level $ class here) may close the popup after the delete.
	 */
	@Override
	protected void closePanel() {
		super.closePanel();
	}
}
