package com.ixdaria.obs.core.dbs;

import java.util.List;

import com.ixdaria.obx.cxp.cloud.Contact;

/**
 * Prepares a user's contact list before UpdateUserProfile looks contacts up by name and e-mail (the 010 twin
 * names it "normalize"): each contact's name and e-mail are trimmed, a missing one becomes "". Contacts are
 * neither added nor removed.
 */
public final class ContactListUtil
{
	private ContactListUtil()
	{
	}

	public static void prepareContactList(List<Contact> contactList)
	{
		if (contactList == null)
			return;
		for (Contact contact : contactList)
		{
			if (contact == null)
				continue;
			contact.setName(contact.getName() == null ? "" : contact.getName().trim());
			contact.setEmail(contact.getEmail() == null ? "" : contact.getEmail().trim());
		}
	}
}
