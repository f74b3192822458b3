/*
 * Wraps the manager's listUsersInternal call as a retryable MAPI task; execute passes this task to
 * that call and returns null.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

class ComInitCallable extends MapiCallable
{
	final MAPIExMessageBackupManager backupManager;

	ComInitCallable(MAPIExMessageBackupManager backupManager)
	{
		this.backupManager = backupManager;
	}

	public Void initCom()
	{
		this.backupManager.listUsersInternal(ComInitCallable.this);
		return null;
	}

	@Override
	public Object execute()
	{
		return initCom();
	}

}
