/*
 * Gathers up to six contact address-book entries into one property list. Each present entry adds
 * its own properties, and the entries' email-list codes and array-type values are then folded into
 * two summary named properties. The constructor fixes the member order, and the summary email list
 * is built in that same order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.LinkedList;
import java.util.List;

public class AddressBookMembers
extends PropertyProvider
{
	private List<AddressBookMemberEntry> members;

	public AddressBookMembers(EmailEntry1 emailEntry1, EmailEntry2 emailEntry2, ContactEmail3 contactEmail3, MailingAddressProperties mailingAddress, BusinessFaxContact businessFax, HomeFaxContact homeFax)
	{
		// Null arguments are skipped, so the list holds only the present entries, in parameter
		// order.
		members = new LinkedList<AddressBookMemberEntry>();

		if (emailEntry1 != null)
		{
			members.add(emailEntry1);
		}

		if (emailEntry2 != null)
		{
			members.add(emailEntry2);
		}

		if (contactEmail3 != null)
		{
			members.add(contactEmail3);
		}

		if (mailingAddress != null)
		{
			members.add(mailingAddress);
		}

		if (businessFax != null)
		{
			members.add(businessFax);
		}

		if (homeFax != null)
		{
			members.add(homeFax);
		}
	}

	@Override
	public List<Property> getProperties()
	throws Exception
	{
		List<Property> list = super.getProperties();
		List<AddressBookProviderEmailList> emailLists = new LinkedList<AddressBookProviderEmailList>();
		// Running sum of each member's array-type value; it stays 0 when there are no members.
		int total = 0;

		for (AddressBookMemberEntry member: members)
		{
			list.addAll(member.getProperties());

			emailLists.add(member.getEmailList());

			total += member.getArrayType().getValue();
		}

		EmailListBuilder builder = new EmailListBuilder(encoding);

		for (AddressBookProviderEmailList emailList: emailLists)
		{
			builder.add(emailList.getValue());
		}

		// Both summary properties are added even with no members; the email list is stored as raw
		// bytes and the total as an integer.
		list.add(new NamedProperty(PropertyDefinitions.ADDRESS_BOOK_PROVIDER_EMAIL_LIST, new ByteProperty(encoding, builder.toBytes())));
		list.add(new NamedProperty(PropertyDefinitions.ADDRESS_BOOK_PROVIDER_ARRAY_TYPE, new IntegerProperty(encoding, total)));

		return list;
	}
}
