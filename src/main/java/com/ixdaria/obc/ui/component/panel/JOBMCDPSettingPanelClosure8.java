package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser that starts in the given directory and refuses a path that does not exist.
 */
class JOBMCDPSettingPanelClosure8 extends JFileChooser
{
	/**
	 * The panel that owns this file chooser.
	 */
	private final JOBMCDPSettingPanel owner;

	/**
	 * @param owner the panel that owns this file chooser
	 * @param currentDirectoryPath the directory the chooser starts in
	 */
	JOBMCDPSettingPanelClosure8(final JOBMCDPSettingPanel owner, final String currentDirectoryPath)
	{
		super(currentDirectoryPath);
		this.owner = owner;
	}

	public void approveSelection()
	{
		File selectedFile = this.getSelectedFile();

		if (selectedFile != null && !selectedFile.exists())
		{
			// The error shows over the chooser itself, which stays open.
			ErrorDialogs.showError(this, Messages.messages.getMessage("PATH_V0_DOES_NOT_EXIST", selectedFile.getAbsolutePath()));
		}
		else
		{
			super.approveSelection();
		}
	}
}
