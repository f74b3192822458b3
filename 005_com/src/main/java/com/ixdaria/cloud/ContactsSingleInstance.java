/*
 * Per-root-path contacts instance that also keeps a typed reference to its ContactsBackupMgr.
 */
package com.ixdaria.cloud;

public class ContactsSingleInstance extends SingleInstanceBackupMgr
{
	final ContactsBackupMgr contactsMgr;

	public ContactsSingleInstance(ContactsBackupMgr manager, String rootPath, ContactsManager cloudManager)
	{
		super(manager, rootPath, cloudManager);
		this.contactsMgr = manager;
	}
}
