/*
 * An output stream whose collected bytes, once its base class passes them to saveData, are sent to
 * the Contacts client as the photo for the id stored at construction.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.contacts.ContactsClient;
import com.ixdaria.afc.io.CommitOnCloseOutputStream;

class ContactsStreamTarget extends CommitOnCloseOutputStream
{
	final ContactsClient cloud;
	final String groupId;

	ContactsStreamTarget(GoogleContactsRestore aParent, ContactsClient aCloud, String aGroupId)
	{
		cloud = aCloud;
		groupId = aGroupId;
	}

	@Override
	protected void saveData(byte[] aData)
	{
		cloud.updateContactPhoto(groupId, aData);
	}
}
