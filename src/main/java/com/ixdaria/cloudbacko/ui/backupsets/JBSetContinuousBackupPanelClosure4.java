/*
 * An on/off switch that starts the owner's background task each time it is clicked.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JBSetContinuousBackupPanelClosure4 extends JIxdariaSwitch
{
	private final JBSetContinuousBackupPanel owner;
	
	JBSetContinuousBackupPanelClosure4(JBSetContinuousBackupPanel owner)
	{
		this.owner = owner;
	}

	public final void onMouseClicked(MouseEvent e)
	{
		// Calling super first lets the switch handle the click before the owner's task starts.
		super.onMouseClicked(e);

		JBSetContinuousBackupPanel.startBackgroundTask(owner); // startAsyncTask = the panel's startBackgroundTask accessor
	}
}
