package com.ixdaria.obc.ui.window;

/**
 * The class JDecryptFilesOptionsDialog is the options dialog for decrypting files.
 */
public class JDecryptFilesOptionsDialog extends JDecryptLocalCopyOptionsDialog
{
	// Constructor
	public JDecryptFilesOptionsDialog(java.awt.Frame owner)
	{
		super(owner);
	}

	public JDecryptFilesOptionsDialog(java.awt.Dialog dialog)
	{
		super(dialog);
	}

	/**
	 * Returns this dialog's fixed identifier string.
	 */
	protected String initialize()
	{
		return "OBM-DFW-10009";
	}

}
