/*
 * Copies the selected and deselected source key lists of a chosen backup set into the owner's
 * backup set. It then refreshes the owner's selection model and radio states. Clearing the
 * selection does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

class BackupSetSelectionListener implements BackupSetListener
{
	final GwsBackupSourcePanel owner;

	BackupSetSelectionListener(GwsBackupSourcePanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onBackupSetSelected(BackupSet bSet)
	{
		owner.backupSet.setSelectedSourceKeyList(bSet.getSelectedSourceKeyList());

		owner.backupSet.setDeselectedSourceKeyList(bSet.getDeselectedSourceKeyList());

		// Skipped while the owner has no selection model yet.
		if (owner.selectionModel != null)
		{
			owner.selectionModel.update(owner.backupSet);
		}

		owner.restoreRadioStates();
	}

	// override empty method
	@Override
	public void onSelectionCleared()
	{	
	}
}
