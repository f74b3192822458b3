/*
 * A file chooser for the owning panel that only approves a selected path that exists. For a
 * missing path it shows a "does not exist" message over the owner's top-level window and keeps the
 * chooser open; a null selection is approved as usual.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.JMessageDialog;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

class JOBMCDPSettingPanelClosure7 extends JFileChooser
{
	/**
	 * The panel that owns this file chooser.
	 */
	private final JOBMCDPSettingPanel owner;

	/**
	 * @param owner the panel that owns this file chooser
	 */
	JOBMCDPSettingPanelClosure7(final JOBMCDPSettingPanel owner)
	{
		this.owner = owner;
	}

	public void approveSelection()
	{
		File selectedFile = this.getSelectedFile();

		if (selectedFile != null && !selectedFile.exists())
		{
			// If the ancestor is neither a Dialog nor a Frame, for example when the panel is not
			// shown, no message appears, but the selection is still refused.
			Container parent = this.owner.getTopLevelAncestor();

			if (parent instanceof Dialog)
			{
				new JMessageDialog((Dialog)parent, Messages.messages.getMessage("PATH_V0_DOES_NOT_EXIST", selectedFile
						.getAbsolutePath()), 0).setVisible(true);
			}
			else if (parent instanceof Frame)
			{
				new JMessageDialog((Frame)parent, Messages.messages.getMessage("PATH_V0_DOES_NOT_EXIST", selectedFile
						.getAbsolutePath()), 0).setVisible(true);
			}
		}
		else
		{
			super.approveSelection();
		}
	}
}
