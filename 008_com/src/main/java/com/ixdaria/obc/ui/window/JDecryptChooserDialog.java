/*
 * Picks the tree chooser used to browse a decrypt source: the source's type string selects one of
 * four chooser panels, and the chosen panel is then bound to that source through setBackupSet.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.ui.component.panel.explorer.JFileDecryptTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JShadowProtectDecryptTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JVMwareDecryptTreeChooser;
import com.ixdaria.obc.ui.component.panel.explorer.JWinServer2008DecryptTreeChooser;

public class JDecryptChooserDialog extends JRestoreChooserDialog
{
	// Constructor
	public JDecryptChooserDialog(java.awt.Dialog dialog, ParentFolder source, String title, String selectionPath)
	{
		super(dialog, source, title, selectionPath);
	}

	public JDecryptChooserDialog(java.awt.Frame owner, ParentFolder source, String title, String selectionPath)
	{
		super(owner, source, title, selectionPath);
	}

	/**
	   * Create the tree chooser matching the type of the source
	   */
	protected void initialize()
	{
		// A null source counts as the "FILE" type, so it gets the file chooser and setBackupSet
		// receives null.
		String t = (source != null) ? source.getType() : "FILE";
		if ("ShadowProtect Bare Metal".equals(t))
		{
			chooser = new JShadowProtectDecryptTreeChooser();
		}
		else if ("Microsoft Windows System Backup".equals(t))
		{
			chooser = new JWinServer2008DecryptTreeChooser();
		}
		else if ("VMware Virtualization".equals(t))
		{
			chooser = new JVMwareDecryptTreeChooser();
		}
		else
		{
			// Any type string not matched above, including "FILE", falls back to the plain file
			// chooser.
			chooser = new JFileDecryptTreeChooser();
		}
		chooser.setBackupSet(this.source);
	}
}
