/*
 * Wraps a Contact as a list item with a shared contact icon, using the name as the title and the
 * email as the description. A null contact gives null for both.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.cxp.cloud.Contact;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ContactItem extends ListItem3<Contact>
{
	/**
	 * Loaded once for the class from the classpath and shared by every item.
	 */
	private static final Icon contactIcon = new ImageIcon(ContactItem.class.getResource("/images/item_contact_32.png"));
	
	public ContactItem(Contact contact)
	{
		super(contact != null ? contact.getName() : null, contact != null ? contact.getEmail() : null, contact);
		setIcon(contactIcon);
	}
	
	public Contact getContact()
	{
		return item;
	}
	
	@Override
	public String getName()
	{
		Contact contact = getContact();
		return contact != null ? contact.getName() : null;
	}
	
	@Override
	public String getDescription()
	{
		Contact contact = getContact();
		return contact != null ? contact.getEmail() : null;
	}
}
