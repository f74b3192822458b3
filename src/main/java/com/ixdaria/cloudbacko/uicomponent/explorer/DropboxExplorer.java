package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

/**
 * Restore explorer of a Dropbox source: a cloud file restore (JCloudFileRestorer); the wizard
 * tells it apart by class to show its Dropbox restore options page.
 */
public class DropboxExplorer extends JCloudFileRestorer
{
	public DropboxExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}
}
