/*
 * Describes the third e-mail slot of a contact as a OneOffMember. The constructor sets the member
 * type, the provider e-mail list entry and the array type to their Email3 values. The five factory
 * methods choose the tag for the display name, e-mail address, address type, routing type and
 * entry id. Each binding is an IdPropertyBinding, and only the entry id uses a binary-named tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class ContactEmail3Properties extends OneOffMember {
  public ContactEmail3Properties(byte[] entryId, String displayName, String emailAddress, String addressType, String routingType) {
    // The three Email3 constants and the tags below are all that distinguish this class from the
    // other two slots. The caller's entry id and strings are forwarded to the base as given.
    super(MemberType.ContactEmail3, entryId, displayName, emailAddress, addressType, routingType, AddressBookProviderEmailList.Email3, AddressBookProviderArrayType.Email3);
  }

  @Override
  protected PropertyBinding<?> displayNameProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32931, value);
  }

  @Override
  protected PropertyBinding<?> emailAddressProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32932, value);
  }

  @Override
  protected PropertyBinding<?> addressTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32928, value);
  }

  @Override
  protected PropertyBinding<?> routingTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32930, value);
  }

  @Override
  protected PropertyBinding<?> entryIdProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactBinaryTag32933, value);
  }
}
