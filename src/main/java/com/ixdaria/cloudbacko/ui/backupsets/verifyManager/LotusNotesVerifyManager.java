/*
 * Lotus Notes verification that uses the shared LotusVerifyManager checks unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class LotusNotesVerifyManager extends LotusVerifyManager
{
	public LotusNotesVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}
}
