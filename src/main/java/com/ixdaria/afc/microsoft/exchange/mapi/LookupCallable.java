/*
 * Retryable MAPI task that lists a named node. execute passes the name, the caller's
 * EntryCollector and this task to listNodeInternal, and returns the collector that call gives
 * back.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

class LookupCallable extends MapiCallable
{
	final String name;
	final EntryCollector lookupResult;
	final MAPIExMessageBackupManager backupManager;

	LookupCallable(MAPIExMessageBackupManager backupManager, String name, EntryCollector lookupResult)
	{
		this.backupManager = backupManager;
		this.name = name;
		this.lookupResult = lookupResult;
	}

	public EntryCollector lookup()
	{
		return this.backupManager.listNodeInternal(this.name, this.lookupResult, LookupCallable.this);
	}

	@Override
	public Object execute()
	{
		return lookup();
	}

}
