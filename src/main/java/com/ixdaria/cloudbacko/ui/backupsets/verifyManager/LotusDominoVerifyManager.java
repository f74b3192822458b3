/*
 * Lotus Domino verification that uses the shared LotusVerifyManager checks unchanged.
 */
package com.ixdaria.cloudbacko.ui.backupsets.verifyManager;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class LotusDominoVerifyManager extends LotusVerifyManager
{
	public LotusDominoVerifyManager(BackupSet backupSet)
	{
		super(backupSet);
	}
}
