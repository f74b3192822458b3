package com.ixdaria.afc.microsoft.exchange.mapi;

class LookupCallable extends MapiCallable
{
	final String name;
	final EntryCollector lookupResult;
	final MAPIExMessageBackupManager backupManager;

	LookupCallable(MAPIExMessageBackupManager paramBackupManager, String paramString, EntryCollector paramQueryResult)
	{
		this.backupManager = paramBackupManager;
		this.name = paramString;
		this.lookupResult = paramQueryResult;
	}

	public EntryCollector lookup()
	{
		// The result collector is handed in and returned by the manager call.
		return this.backupManager.listNodeInternal(this.name, this.lookupResult, LookupCallable.this);
	}

	@Override
	public Object execute()
	{
		return lookup();
	}

}
