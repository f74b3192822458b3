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
		resetButton.setCaption(Messages.instance.getMessage("DELETE_THIS_BACKUP_FILTER"));
		// The delete button shows only when editing an existing filter.
		resetButton.setVisible(owner.filter != null);
	}

	protected void setResetEnabled(boolean resetEnabled) {
		resetButton.setActive(resetEnabled);
	}

	@Override
	protected void onHelp() {
		// Without a controller there is nowhere to show help.
		if (controller == null)
			return;
		String helpPage = getHelpPage();
		controller.showHelp(helpPage, getParentWindow());
	}

	@Override
	public String getHelpPage() {
		// Exclude filters use a different help page from regular filters.
		return owner.isExcludeFilter() ? "BS_CDP_Filter.html" : "BS_Filter.html";
	}

	@Override
	protected void onOk() {
		// saving may block, so it runs off the event thread
		new Thread() {
			@Override
			public void run() {
				try {
					if (owner.save()) {
						JBSetFilterItemPanel$JBSetFilterItemPopupPanel.super.onOk();
					}
				} catch (Exception e) {
					JBackupSetDetailsPanel.showMessage(controller, 0, e.getMessage());
				}
			}
		}.start();

	}

	@Override
	protected void onCancel() {
		// The owner is notified even when the edit is cancelled.
		owner.notifyChanged();
		super.onCancel();
	}

	@Override
	protected void onResetClicked() {
		new JBSetFilterItemPanel$JBSetFilterItemPopupPanel$ConfirmDeleteFilterPanel(this, controller).showDeleteConfirm();
	}
}
