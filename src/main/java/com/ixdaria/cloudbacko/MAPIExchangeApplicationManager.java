package com.ixdaria.cloudbacko;

import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.backup.cmd.MAPIExchangeBackupHandler;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

/**
 * The v7 name (006 screens) of the MAPI "Exchange Mail" backup set's manager. Its role is the
 * built backup.cmd.MAPIExchangeBackupHandler (v10 core.profile.BackupSet makes that one for the
 * "Microsoft Exchange Mail (MAPI)" type where 006 BackupSet made this class), so this only
 * extends it with the two members the 006 screens call under their v7 names.
 */
public class MAPIExchangeApplicationManager extends MAPIExchangeBackupHandler
{
	public MAPIExchangeApplicationManager(BackupSet backupSet)
	{
		super(backupSet);
	}

	/**
	 * Makes the MAPI manager of the set, as core.profile.BackupSet does before it migrates the
	 * source paths (no event source, no COM control); its failures are thrown as they are.
	 */
	public void initialize()
	{
		getExchangeManager(null, null);
	}

	/** The MAPI manager of the set: the one initialize made, else a new one made now. */
	public MAPIExMessageBackupManager getBackupManager()
	{
		if (mapiBackupManager == null)
		{
			initialize();
		}
		return mapiBackupManager;
	}
}
