/*
 * Common part of the one-off members of an AddressBookMemberList: it keeps a display name, email
 * address, address type and routing type, and turns them into five property bindings after the
 * superclass's properties. Subclasses decide only which tag each value is bound to, through the
 * five abstract hooks, while the values and their order are fixed here.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Abstracts the common functionality of different member email addresses (aka recipients) of an
 * AddressBookMemberList.
 */
public abstract class OneOffMember extends AddressBookMember {
    private String displayName;
    private String emailAddress;
    private String addressType;
    private String routingType;

    /**
     * The member type, entry id bytes, email list and array type go to AddressBookMember; the four
     * strings are kept for getProperties and buildEntryId.
     */
    protected OneOffMember(MemberType type, byte[] nonMessageSpecificEntryId, String displayName,
                           String emailAddress, String addressType, String routingType,
                           AddressBookProviderEmailList emailList, AddressBookProviderArrayType arrayType) {
        super(type, nonMessageSpecificEntryId, emailList, arrayType);
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
        this.routingType = routingType;
    }

    /**
     * Builds the one-off entry id from the address type, routing type and display name, with fixed
     * settings: BinHex Macintosh encoding, text-only body, MIME sent format, Unicode strings and
     * false for the remaining flag.
     */
    public OneOffEntryId buildEntryId() throws UnsupportedEncodingException {
        return new OneOffEntryId(MacintoshEncoding.BinHex, BodyFormat.TextOnly,
                SentFormat.MultipurposeInternetMailExtensions, StringTerminator.Unicode, false, this.addressType,
                this.routingType, this.displayName);
    }

    /**
     * Appends five bindings in this order: display name, email address, address type, routing
     * type, then the entry id as binary. The entry id is rebuilt on each call, so an unsupported
     * encoding makes the call throw.
     */
    @Override
    public List<PropertyBinding<?>> getProperties() throws Exception {
        List<PropertyBinding<?>> propertyList = super.getProperties();
        propertyList.add(displayNameProperty(new StringValue2(nodeFactory, this.displayName)));
        propertyList.add(emailAddressProperty(new StringValue2(nodeFactory, this.emailAddress)));
        propertyList.add(addressTypeProperty(new StringValue2(nodeFactory, this.addressType)));
        propertyList.add(routingTypeProperty(new StringValue2(nodeFactory, this.routingType)));
        propertyList.add(entryIdProperty(new BinaryProperty(nodeFactory, buildEntryId().toBytes())));
        return propertyList;
    }

    protected abstract PropertyBinding<?> displayNameProperty(PropertyValue<?> value);

    protected abstract PropertyBinding<?> emailAddressProperty(PropertyValue<?> value);

    protected abstract PropertyBinding<?> addressTypeProperty(PropertyValue<?> value);

    protected abstract PropertyBinding<?> routingTypeProperty(PropertyValue<?> value);

    protected abstract PropertyBinding<?> entryIdProperty(PropertyValue<?> value);

}
