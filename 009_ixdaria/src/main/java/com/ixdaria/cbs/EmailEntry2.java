/*
 * Binds the shared email-entry logic to the second email slot. The member type, email-list code
 * and array-type code passed up, and every property factory here, use the Email2 variants.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class EmailEntry2
extends EmailEntryBase
{
	public EmailEntry2(byte[] entryId, String displayName, String givenName, String surname, String emailAddress)
	{
		// These three constants are passed up, and AddressBookMembers later collects the
		// email-list code and adds the array-type value to its total.
		super(MemberType.ContactEmail2, entryId, displayName, givenName, surname, emailAddress, AddressBookProviderEmailList.Email2, AddressBookProviderArrayType.Email2);
	}

	@Override
	protected Property createDisplayName(PropertyValue value)
	{
		// Named, not tagged, like every factory in this class.
		return new NamedProperty(PropertyDefinitions.EMAIL2_DISPLAY_NAME, value);
	}

	@Override
	protected Property createGivenName(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.EMAIL2_GIVEN_NAME, value);
	}

	@Override
	protected Property createSurname(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.EMAIL2_SURNAME, value);
	}

	@Override
	protected Property createCompany(PropertyValue value)
	{
		return new NamedProperty(PropertyDefinitions.EMAIL2_COMPANY, value);
	}

	@Override
	protected Property createEmailAddress(PropertyValue value)
	{
		// Receives the binary one-off entry id built by EmailEntryBase and stores it under the
		// second email's entry-id definition.
		return new NamedProperty(PropertyDefinitions.EMAIL2_ENTRY_ID, value);
	}
}
