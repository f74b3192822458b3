/*
 * Asks the user to confirm deleting a command line tool; on confirmation it tells the item panel
 * the command was deleted and closes the popup it came from.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;

import javax.swing.JOptionPane;

public class JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel$ConfirmDeleteCommandPanel extends JBasicConfirmPanel
{
	final JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel popupPanel;

	public JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel$ConfirmDeleteCommandPanel(JBSetCommandLineToolItemPanel$JBSetCommandLineToolItemPopupPanel popupPanel, MainController mainController)
	{
		super(mainController);
		this.popupPanel = popupPanel;
		setSectionColor(BACKUP_SETS_SECTION_COLOR);
	}

	/**
	 * The item panel's onDeleted hook runs first, then the popup closes, and only then does the
	 * base confirm panel finish its own submit.
	 */
	@Override
	public void submit()
	{
		popupPanel.parentPanel.onDeleted();
		popupPanel.closePanel();
		super.submit();
	}

	public void init()
	{
		showMessage(JOptionPane.QUESTION_MESSAGE, Messages.bundle.getMessage("CONFIRM_DELETE_THIS_COMMAND_LINE_TOOL_QUESTION"));
	}
}
