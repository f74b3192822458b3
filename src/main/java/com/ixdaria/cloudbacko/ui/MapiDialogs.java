package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.uicomponent.ConfirmDialogPanel;

import java.awt.Color;

import javax.swing.JOptionPane;

/**
 * Written from its callers because no file in the tree holds it (the 007 twin names the same two
 * steps BackupSetUtil.showLoadLibraryError / showAuthLevelError): the error dialogs the restore
 * wizard shows when the MAPI message manager of an Exchange Mail (MAPI) set cannot be made.
 */
public class MapiDialogs
{
	private MapiDialogs()
	{
	}

	/**
	 * The native MAPI / VSS library could not be loaded. The text is the one
	 * MAPIExchangeBackupHandler.createExchangeManager gives that failure (EXCHANGE_RUN_32_BIT).
	 * No wizard is passed in, so the dialog has no owner window.
	 */
	public static void showDllLoadError()
	{
		JOptionPane.showMessageDialog(null, ObcRes.resources.getMessage("EXCHANGE_RUN_32_BIT"), "", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * The LAN Manager authentication level is below what MAPI needs
	 * (MAPIExMessageBackupManager.checkLmCompatibilityLevel): shown as an error message panel over
	 * the main window in the caller's section colour, OK only.
	 */
	public static void showLmAuthLevelError(MainController mainController, Color sectionColor)
	{
		ConfirmDialogPanel dialog = new ConfirmDialogPanel(mainController);
		dialog.setSectionColor(sectionColor);
		dialog.showMessage(JOptionPane.ERROR_MESSAGE, Messages.bundle.getMessage("LAN_MANAGER_AUTH_LEVEL_CHANGED_MSG"), true);
	}
}
