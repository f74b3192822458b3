/*
 * Base for one recipient in an AddressBookMemberList, holding the two values that the list
 * aggregates across all members: the email-list entry and the array type.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.EmbeddedEntryIdType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

/**
 * Represents one possible recipient.
 */
public abstract class AddressBookMember extends PropertyProvider {
    private WrappedEntryId entry;
    private AddressBookProviderEmailList emailList;
    private AddressBookProviderArrayType arrayType;

    /**
     * The given bytes are wrapped as a raw entry id inside a WrappedEntryId of the ContactObject
     * kind with the member type. arrayType must be non-null when the member is put in a list,
     * because the list reads its value.
     */
    protected AddressBookMember(MemberType type, byte[] nonMessageSpecificEntryId,
                                AddressBookProviderEmailList emailList, AddressBookProviderArrayType arrayType) {
        this.entry = new WrappedEntryId(EmbeddedEntryIdType.ContactObject, type, false,
                new RawEntryId(new ByteSlice(nonMessageSpecificEntryId)));
        this.emailList = emailList;
        this.arrayType = arrayType;
    }

    public AddressBookProviderEmailList getEmailList() {
        return this.emailList;
    }

    public AddressBookProviderArrayType getArrayType() {
        return this.arrayType;
    }
}
