/*
 * Switch that runs the base click handling first and only then starts the panel's background task,
 * so the task sees the state the base handling left.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaSwitch;

import java.awt.event.MouseEvent;

class JBSetContinuousBackupPanelClosure4 extends JIxdariaSwitch {
	
	final JBSetContinuousBackupPanel panel;
	
	JBSetContinuousBackupPanelClosure4(final JBSetContinuousBackupPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onMouseClicked(MouseEvent e) {
		super.onMouseClicked(e);

		panel.startBackgroundTask();
	}
}
