/*
 * A destination popup tied to a running free-up thread. Its cancel() sets the owning panel's
 * suppressEvents flag, reached through the thread's panel field, before running the inherited
 * cancel behaviour.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.JRunningPanel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.Color;

class JSpaceFreeingUpUtilityPanelClosure6x1 extends JDestinationItemPanel$JDestinationPopupPanel {

	final JSpaceFreeingUpUtilityPanelClosure6 freeUpThread;
	
	JSpaceFreeingUpUtilityPanelClosure6x1(JSpaceFreeingUpUtilityPanelClosure6 freeUpThread, MainController parent, Color sectionColor, JRunningPanel runningPanel, BackupSet backupSet, AbstractDestination destination) {
		super(parent, sectionColor, runningPanel, backupSet, destination);
		this.freeUpThread = freeUpThread;
	}

	@Override
	public void cancel()
	{
		// The flag is raised first, so it is already set while super.cancel() runs.
		freeUpThread.panel.setSuppressEvents(true);
		super.cancel();
	}
}
