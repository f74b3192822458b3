/*
 * Lets the user set up encryption for a backup set and returns the resulting CipherParameters.
 * chooseEncryption builds the dialog for a Frame owner, a Dialog owner or no owner, shows it, then
 * reads the result field and disposes the dialog. While the dialog is open, onApply asks the
 * editor for parameters and stores them in result. The editor type depends on AppContext.isOBM().
 * The static call methods let the editor listener change the OK state and repack the dialog.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.ui.AppContext;
import com.ixdaria.obc.ui.BackupSetUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Message;
import com.ixdaria.obc.ui.component.panel.editor.JACBEncryptionEditor;
import com.ixdaria.obc.ui.component.panel.editor.JEncryptionEditor;
import com.ixdaria.obc.ui.component.panel.editor.JOBMEncryptionEditor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <b>JEncryptionDialog - Choose CipherParameters.</b>
 * 
 *     Usage:
 *         CipherParameters cipherParameter = JEncryptionDialog.chooseEncryption(owner, job, b);
 */
public class JEncryptionDialog extends JBasicCtrlDialog
{
	/**
	 * Set only by an onApply whose editor call succeeds; stays null otherwise, and
	 * chooseEncryption then returns null.
	 */
	protected CipherParameters	result	= null;

	/**
	 * Comes from the b argument of chooseEncryption; hideDialog hides the dialog only when this is
	 * false.
	 */
	protected boolean			autoClose	= true;

	JPanel						jContentPanel	= new JPanel();

	BorderLayout				jContentPanelBorderLayout	= new BorderLayout(0, 4);

	JLabel						jMsgLabel	= new JLabel(Message.bundle.getMessage("SETUP_ENCRYPTKEY_MSG"));

	JEncryptionEditor			jEncryptionEditor	= null;

	protected JEncryptionDialog(Frame owner, String bsetName, boolean autoClose)
	{
		super(owner);
		initialize(bsetName);

		this.autoClose = autoClose;
	}

	protected JEncryptionDialog(Dialog owner, String bsetName, boolean autoClose)
	{
		super(owner);
		initialize(bsetName);

		this.autoClose = autoClose;
	}

	private void initialize(String bsetName)
	{
		// Any exception during setup is printed and swallowed, so the constructor still returns a
		// dialog.
		try
		{
			applyTheme();
			setupEditor(bsetName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void applyTheme()
	{
		setTitle(Message.bundle.getMessage("ENCRYPTION_SETTING"));

		jContentPanel.setLayout(jContentPanelBorderLayout);
		jContentPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		jContentPanel.setOpaque(false);

		jContentPanel.add(jMsgLabel, BorderLayout.NORTH);
	}

	private void setupEditor(String bsetName)
	{
		// A null or empty name keeps the plain title and message; for a set named Docs the title
		// becomes the setting text followed by (Docs), and the message names the set only under
		// OBM.
		if (bsetName != null && !"".equals(bsetName))
		{
			setTitle(Message.bundle.getMessage("ENCRYPTION_SETTING") + " (" + bsetName + ")");
			if (AppContext.isOBM())
			{
				jMsgLabel.setText(Message.bundle.getMessage("SETUP_BACKUPSET_ENCRYPTKEY_MSG", bsetName));
			}
		}

		// Only one button is offered: Cancel is hidden and OK is relabelled Save.
		jCancelButton.setVisible(false);
		jOKButton.setButtonText(Message.bundle.getMessage("SAVE"));

		if (AppContext.isOBM()) // for JOBM
			jEncryptionEditor = new JOBMEncryptionEditor();
		else // for JACB
			jEncryptionEditor = new JACBEncryptionEditor();
		jEncryptionEditor.addEditorListener(new EncryptionEditorListener(this));
		// Seeds the OK state from the new editor, so OK stays disabled until the editor reports
		// valid input.
		setOkEnabled(jEncryptionEditor.isInputValid());

		jContentPanel.add(jEncryptionEditor, BorderLayout.CENTER);
		// The message label sits above the editor inside jContentPanel, and that panel is pinned
		// to the top of the dialog's content area.
		getContentPanel().add(jContentPanel, BorderLayout.NORTH);
	}

	/**
	 * Only repacks the dialog to fit its contents; other classes reach it through
	 * callRegisterListener.
	 */
	private void registerListener()
	{
		pack();
	}

	private void setOkEnabled(boolean b)
	{
		jOKButton.setEnabled(b);
	}

	/**
	 * Hides the dialog unless autoClose is set.
	 */
	protected void hideDialog()
	{
		if (!autoClose)
		{
			layoutComponents();
		}
	}

	/**
	 * Reads the cipher parameters from the editor and hides the dialog;
	 * shows an error and keeps the dialog open if the editor fails.
	 */
	protected void onApply()
	{
		try
		{
			// Catching Throwable covers errors as well as exceptions; on any failure result keeps
			// its earlier value.
			result = jEncryptionEditor.initialize();
		}
		catch (Throwable e)
		{
			ErrorDialogs.showError(this, e.getMessage());
			return; 
		}

		// On success the dialog is hidden here whatever autoClose holds.
		layoutComponents();
	}

	/**
	 * Only returns the stored result; unlike initialize(String), it builds nothing.
	 */
	protected CipherParameters initialize()
	{
		return result;
	}

	protected void layoutComponents()
	{
		setVisible(false);
	}

	/**
	 * Shows the encryption dialog and returns the chosen cipher parameters.
	 */
	public static CipherParameters chooseEncryption(Window owner, BackupSet job, boolean b)
	{
		// A null job gives a null name, so the dialog keeps its plain title.
		String bsetName = job != null ? BackupSetUtil.getBackupSetName(job) : null;
		JEncryptionDialog editor;
		// Any other Window, or a null owner, falls through to a dialog with no owner frame.
		if (owner instanceof Frame)
			editor = new JEncryptionDialog((Frame) owner, bsetName, b);
		else if (owner instanceof Dialog)
			editor = new JEncryptionDialog((Dialog) owner, bsetName, b);
		else
			editor = new JEncryptionDialog((Frame) null, bsetName, b);

		editor.setVisible(true);
		// Read after setVisible(true) returns and before dispose, so it holds what the last
		// successful onApply stored, or null.
		CipherParameters result = editor.initialize();
		editor.dispose();

		return result;
	}

	// Entry points for the encryption editor listener
	static void callRegisterListener(JEncryptionDialog dialog)
	{
		dialog.registerListener();
	}

	static void callSetOkEnabled(JEncryptionDialog dialog, boolean b)
	{
		dialog.setOkEnabled(b);
	}

} // EOF class JEncryptionDialog
