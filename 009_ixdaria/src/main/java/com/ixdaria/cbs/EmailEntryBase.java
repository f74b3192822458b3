/*
 * Holds the name and address strings shared by the email entries and turns them into five
 * properties. Each subclass chooses the property definition through one factory per value. The
 * last property is a binary one-off entry id built from the same strings.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class EmailEntryBase extends AddressBookMemberEntry
{
	/**
	 * Set once in the constructor and read by both createEntryId and getProperties.
	 */
	private String displayName;
	private String givenName;
	private String surname;
	private String emailAddress;

	protected EmailEntryBase(MemberType type, byte[] entryId, String displayName, String givenName, String surname, String emailAddress, AddressBookProviderEmailList emailList, AddressBookProviderArrayType arrayType)
	{
		super(type, entryId, emailList, arrayType);

		this.displayName = displayName;
		this.givenName = givenName;
		this.surname = surname;
		this.emailAddress = emailAddress;
	}

	public OneOffEntryId createEntryId()
	throws UnsupportedEncodingException
	{
		// The one-off id uses fixed options (BinHex, text-only body, MIME sent format, Unicode
		// terminator) and takes surname, emailAddress and displayName in that order.
		return new OneOffEntryId(MacintoshEncoding.BinHex, BodyFormat.TextOnly, SentFormat.MultipurposeInternetMailExtensions, StringTerminator.Unicode, false, surname, emailAddress, displayName);
	}

	@Override
	public List<Property> getProperties()
	throws Exception
	{
		// Starts from the inherited list, so base properties come first; the five added here
		// follow in a fixed order.
		List<Property> list = super.getProperties();

		list.add(createDisplayName(new StringProperty(encoding, displayName)));
		list.add(createGivenName(new StringProperty(encoding, givenName)));
		list.add(createSurname(new StringProperty(encoding, surname)));
		list.add(createCompany(new StringProperty(encoding, emailAddress)));
		// A new entry id is built on every call, and an UnsupportedEncodingException from it
		// propagates out of getProperties.
		list.add(createEmailAddress(new BinaryProperty(encoding, createEntryId().toBytes())));

		return list;
	}

	protected abstract Property createDisplayName(PropertyValue value);

	protected abstract Property createGivenName(PropertyValue value);

	protected abstract Property createSurname(PropertyValue value);

	protected abstract Property createCompany(PropertyValue value);

	protected abstract Property createEmailAddress(PropertyValue value);
}
