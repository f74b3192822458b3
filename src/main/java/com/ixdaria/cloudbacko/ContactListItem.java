package com.ixdaria.cloudbacko;

import com.ixdaria.obx.cxp.cloud.Contact;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A row of the profile's contact list (JProfileContactsPanel): the contact's name as title and its
 * e-mail as second text, with the contact icon; getContact gives the contact the row stands for
 * (the edit popup opens on it, delete removes it). The cloudbacko.ListItem form of the built
 * backup.cmd.ContactItem, which the JAddNewList rows of this screen cannot take.
 */
public class ContactListItem extends ListItem
{
	private static final Icon contactIcon = new ImageIcon(ContactListItem.class.getResource("/images/item_contact_32.png"));

	public ContactListItem(Contact contact)
	{
		super(contact != null ? contact.getName() : null, contact != null ? contact.getEmail() : null, contact);
		setIcon(contactIcon);
	}

	public Contact getContact()
	{
		Object data = getData();
		return data instanceof Contact ? (Contact) data : null;
	}
}
