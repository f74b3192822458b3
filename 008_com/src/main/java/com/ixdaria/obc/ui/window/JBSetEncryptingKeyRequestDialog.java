/*
 * Asks the user for a backup set's encrypting key and accepts it only when HashUtil.hash of the
 * typed key equals the stored hash. The static requestEncryptingKey picks a Frame or Dialog owner,
 * builds the dialog and calls registerListener. It then reads result: 1 yields the key field's
 * text, any other value yields null, and the dialog is disposed either way. Cancelling or hiding
 * goes through confirmResult, which asks whether to continue without encryption.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.util.HashUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.Messages;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

public class JBSetEncryptingKeyRequestDialog extends JEncryptingKeyRequestDialog
{
	protected String encryptingKeyHash;
	/**
	 * When true, declining the no-encryption prompt leaves the dialog open instead of closing it
	 * with a cancel result.
	 */
	protected boolean required = true;

	protected JBSetEncryptingKeyRequestDialog(Frame parent, String sBackupSetName, String sHashEncryptingKey,
											  boolean blnRequired)
	{
		super(parent);
		setupTitle(sBackupSetName);
		this.encryptingKeyHash = sHashEncryptingKey;
		this.required = blnRequired;
	}

	protected JBSetEncryptingKeyRequestDialog(Dialog parent, String sBackupSetName, String sHashEncryptingKey,
											  boolean blnRequired)
	{
		super(parent);
		setupTitle(sBackupSetName);
		this.encryptingKeyHash = sHashEncryptingKey;
		this.required = blnRequired;
	}

	private void setupTitle(String backupSetName)
	{
		// A null or empty name keeps the inherited title, but the skip buttons below are hidden in
		// both cases.
		if (backupSetName != null && !"".equals(backupSetName))
		{
			setTitle(Messages.messages.getMessage("ENCRYPTING_KEY_REQUEST") + " ("
					+ backupSetName + ")");
		}

		jSkipButton.setVisible(false);
		jSkipAllButton.setVisible(false);
	}

	protected void onCancel()
	{
		confirmResult(0);
	}

	/**
	 * key is the result reported when the user refuses to go without encryption and no key is
	 * required: onCancel passes 0 and hideDialog passes -1.
	 */
	protected void confirmResult(int key)
	{
		int iNoEncConfirmResult = JBasicConfirmDialog.confirm(this,
			Messages.messages.getMessage("CONFIRM_NO_ENCRYPTION_TITLE"),
			Messages.messages.getMessage("CONFIRM_NO_ENCRYPTION"), true);

		// 2: the user agreed to go on without encryption, so an empty key is accepted
		if (iNoEncConfirmResult == 2)
		{
			jKeyPasswordField.setPassword("");
			result = 1;
		}
		else if (required)
		{
			// Leaves result unchanged and the dialog visible, so the user must still enter the key
			// or accept no encryption.
			return;
		}
		else
		{
			result = key;
		}
		initialize();
	}

	protected void hideDialog()
	{
		confirmResult(-1);
	}

	protected void onOk()
	{
		// The stored hash must be non-null, which requestEncryptingKey checks. A wrong key shows
		// an error and keeps the dialog open.
		if (encryptingKeyHash.equals(HashUtil.hash(getKeyPassword())))
		{
			result = 1;
			initialize();
		}
		else
		{
			JMessageDialog msgBox = new JMessageDialog(this, Messages.messages.getMessage("INCORRECT_ENCRYPTING_KEY"), 0);
			msgBox.setVisible(true);
		}
	}

	protected void initialize()
	{
		this.setVisible(false);
	}

	/**
	 * The given message and title are ignored, and the base method always receives empty strings.
	 */
	public void showWithMessage(String sMsg, String sTitle)
	{
		super.showWithMessage("", "");
	}

	public static String requestEncryptingKey(Window parent, BackupSet bSet, String sHashEncryptingKey,
											  boolean blnRequired)
	{
		if (sHashEncryptingKey == null)
		{
			throw new IllegalArgumentException("[JBSetEncryptingKeyRequestDialog.requestEncryptingKey] sHashEncryptingKey == null");
		}

		JBSetEncryptingKeyRequestDialog dlg;
		String sBackupSetName = bSet != null ? BackupSetUtil.getBackupSetName(bSet) : null;

		if (parent instanceof Frame)
		{
			dlg = new JBSetEncryptingKeyRequestDialog((Frame) parent, sBackupSetName, sHashEncryptingKey, blnRequired);
		}
		else if (parent instanceof Dialog)
		{
			dlg = new JBSetEncryptingKeyRequestDialog((Dialog) parent, sBackupSetName, sHashEncryptingKey, blnRequired);
		}
		else
		{
			// Any other owner, including null, gives a dialog with no owner.
			dlg = new JBSetEncryptingKeyRequestDialog((Frame) null, sBackupSetName, sHashEncryptingKey, blnRequired);
		}

		dlg.registerListener();

		String sKey = null;
		if (dlg.getResult() == 1)
		{
			sKey = dlg.getKeyPassword();
		}

		dlg.dispose();
		return sKey;
	}
}
