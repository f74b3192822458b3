/*
 * A browse button whose action asks its DataDeletionStatusPanel to open the deletion task's
 * destination on the desktop.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.uicomponent.BrowseButton;

import java.awt.event.ActionEvent;

class OpenFileAction extends BrowseButton
{
	final DataDeletionStatusPanel outer;

	OpenFileAction(DataDeletionStatusPanel panel)
	{
		super();
		outer = panel;
	}

	@Override
	protected void onAction(ActionEvent event)
	{
		outer.openDestination();
	}
}
