/*
 * Maps the Email3 slot of a contact to its property tags. The constructor fixes the member type
 * and the address-book provider list and array constants to Email3. Each create hook wraps a value
 * handed in by EmailEntryBase in the matching EMAIL3 named tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyTags;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

/**
 * Properties of the contact Email3 entry.
 *
 */
public class ContactEmail3 extends EmailEntryBase
{
	/**
	 * The byte array and the four strings are passed through unchanged. The other three base
	 * arguments are fixed, so every instance describes the Email3 entry.
	 */
	public ContactEmail3(byte[] entryId, String displayName, String givenName, String surname, String emailAddress)
	{
		super(MemberType.ContactEmail3, entryId, displayName, givenName, surname, emailAddress, AddressBookProviderEmailList.Email3, AddressBookProviderArrayType.Email3);
	}
	
	@Override
	protected Property createDisplayName(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.EMAIL3_DISPLAY_NAME, value);
	}

	@Override
	protected Property createGivenName(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.EMAIL3_GIVEN_NAME, value);
	}

	@Override
	protected Property createSurname(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.EMAIL3_SURNAME, value);
	}

	@Override
	protected Property createCompany(PropertyValue value)
	{
		// The constructor takes no company, so the value reaching this hook comes through
		// EmailEntryBase.
		return new NamedProperty(PropertyTags.EMAIL3_COMPANY, value);
	}

	@Override
	protected Property createEmailAddress(PropertyValue value)
	{
		return new NamedProperty(PropertyTags.EMAIL3_EMAIL_ADDRESS, value);
	}
}
