/*
 * Binds one contacts path and its ContactsManager to a ContactsBackupMgr, adding nothing beyond
 * the inherited single-instance behavior.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsManager;

public class ContactsBackupFolder
	extends
	SingleInstanceBackupMgr
{

	public ContactsBackupFolder(ContactsBackupMgr contactsBackupMgr, String path, ContactsManager contactsManager)
	{
		super(contactsBackupMgr, path, contactsManager);
	}

}
