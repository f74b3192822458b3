package com.ixdaria.obc.ui.window;

/**
 * The options dialog for decrypting a local copy.
 */
public class JDecryptLocalCopyOptionsDialog extends JRestoreOptionsDialog
{
	// Constructor
	public JDecryptLocalCopyOptionsDialog(java.awt.Frame owner)
	{
		super(owner);
	}

	public JDecryptLocalCopyOptionsDialog(java.awt.Dialog dialog)
	{
		super(dialog);
	}

	/**
	 * Returns the text of the advanced decrypt options.
	 * @return String
	 */
	protected String layoutComponents()
	{
		return com.ixdaria.obc.ui.Messages.bundle.getMessage("ADVANCED_DECRYPT_OPTIONS");
	}

	/**
	 * Identifier string for this dialog. The subclass overrides it with its own value.
	 */
	protected String initialize()
	{
		return "OBM-DLCW-10009";
	}
}
