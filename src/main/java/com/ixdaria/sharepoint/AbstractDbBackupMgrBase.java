/*
 * Empty base class whose only constructor takes no arguments and does nothing.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractDbBackupMgrBase 
{
	// Constructor
	public AbstractDbBackupMgrBase()
	{

	}
}
