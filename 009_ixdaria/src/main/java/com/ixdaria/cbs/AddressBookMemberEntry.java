package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EmbeddedEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

/**
 * One address book member: its raw entry id bytes plus the email list and array type it adds.
 */
public abstract class AddressBookMemberEntry
extends PropertyProvider
{
	private WrappedEntryId entry;
	private AddressBookProviderEmailList emailList;
	private AddressBookProviderArrayType arrayType;

	protected AddressBookMemberEntry(MemberType type, byte[] bytes, AddressBookProviderEmailList emailList, AddressBookProviderArrayType arrayType)
	{
		// The given bytes are wrapped as a contact object entry id of this member type.
		this.entry = new WrappedEntryId(EmbeddedEntryIdType.ContactObject, type, false, new RawEntryId(new ByteSlice(bytes)));
		this.emailList = emailList;
		this.arrayType = arrayType;
	}

	public AddressBookProviderEmailList getEmailList()
	{
		return emailList;
	}

	public AddressBookProviderArrayType getArrayType()
	{
		return arrayType;
	}
}
