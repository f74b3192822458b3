/*
 * Confirmation prompt shown before a backup filter is deleted; confirming resets the filter
 * through the popup's owning item panel, closes that popup, then closes this prompt.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

public class JBSetFilterItemPanel$JBSetFilterItemPopupPanel$ConfirmDeleteFilterPanel extends JBasicConfirmPanel {
	/**
	 * The popup that opened this prompt; its owner field leads on to the filter item panel.
	 */
	final JBSetFilterItemPanel$JBSetFilterItemPopupPanel owner;

	public JBSetFilterItemPanel$JBSetFilterItemPopupPanel$ConfirmDeleteFilterPanel(
			JBSetFilterItemPanel$JBSetFilterItemPopupPanel owner, MainController wizard) {
		super(wizard);
		this.owner = owner;

		// Uses the same section colour as the popup that opens it.
		setSectionColor(BACKUP_SETS_SECTION_COLOR);
	}

	@Override
	public void doEnter() {
		// Order matters: remove the filter, close the item popup, then close this confirmation.
		owner.owner.onReset();
		owner.closePanel(); // closePopup = closePanel (as ConfirmDeleteCommandPanel)
		super.doEnter();
	}

	public void showDeleteConfirm() {
		showMessage(3, Messages.instance.getMessage("CONFIRM_DELETE_THIS_BACKUP_FILTER_QUESTION"));
	}
}
