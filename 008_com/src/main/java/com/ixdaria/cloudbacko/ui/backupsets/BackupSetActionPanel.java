/*
 * A backup set delete panel that keeps its row index in a BackupSetListPanel. It removes that row
 * from the list when deletion runs and the user did not interrupt; completion needs no extra step.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;

public class BackupSetActionPanel extends BackupSetDeletePanel
{	
	final BackupSetListPanel parentPanel;
	
	private int setIndex;

	public BackupSetActionPanel(BackupSetListPanel parent, MainController mainController, BackupSet set, int index) {
		super(mainController, set);
		parentPanel = parent;
			
		this.setIndex = index;
	}

	
	@Override
	protected void performDeletion() {
		if (!userInterrupted)
		{
			parentPanel.removeBackupSet(setIndex);
		}
	}
	
	@Override
	protected void onDeletionComplete() {
	}
}
