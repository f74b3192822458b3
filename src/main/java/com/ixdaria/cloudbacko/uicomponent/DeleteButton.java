/*
 * Configures an ActionEventAdapter as a delete button. Every instance shares four state icons,
 * loaded once from classpath images when the class loads. The tooltip starts as fixed English text
 * until updateTooltip replaces it with the localized DELETE message.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ActionEventAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DeleteButton extends ActionEventAdapter {
	protected final static Icon deleteIcon = new ImageIcon(DeleteButton.class.getResource("/images/lnf/btn_delete.png"));
	protected final static Icon deleteDisabledIcon = new ImageIcon(DeleteButton.class.getResource("/images/lnf/btn_delete_disabled.png"));
	protected final static Icon deletePressedIcon = new ImageIcon(DeleteButton.class.getResource("/images/lnf/btn_delete_pressed.png"));
	protected final static Icon deleteRolloverIcon = new ImageIcon(DeleteButton.class.getResource("/images/lnf/btn_delete_rollover.png"));

	public DeleteButton() {
		this.init();
	}

	private void init() {
		// Any exception while applying the icons is printed and swallowed, so construction still
		// returns a button.
		try {
			this.initButton();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initButton() {
		this.setButtonIcon(deleteIcon);
		this.setButtonDisabledIcon(deleteDisabledIcon);
		this.setButtonPressedIcon(deletePressedIcon);
		this.setButtonRolloverIcon(deleteRolloverIcon);
		this.setToolTipText("Delete");
	}

	public void updateTooltip() {
		this.setToolTipText(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("DELETE"));
	}
}
