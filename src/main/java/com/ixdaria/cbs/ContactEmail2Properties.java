/*
 * Describes the second e-mail slot of a contact as a OneOffMember. The constructor pins the member
 * type, the provider e-mail list entry and the array type to their Email2 values. The five factory
 * methods choose the tag for the display name, e-mail address, address type, routing type and
 * entry id. Every binding is an IdPropertyBinding, and only the entry id uses a binary-named tag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class ContactEmail2Properties extends OneOffMember {
  public ContactEmail2Properties(byte[] entryId, String displayName, String emailAddress, String addressType, String routingType) {
    // Only the three Email2 constants and the tags below separate this class from the slot-one and
    // slot-three versions. The entry id bytes and strings pass through to the base unchanged.
    super(MemberType.ContactEmail2, entryId, displayName, emailAddress, addressType, routingType, AddressBookProviderEmailList.Email2, AddressBookProviderArrayType.Email2);
  }

  @Override
  protected PropertyBinding<?> displayNameProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32915, value);
  }

  @Override
  protected PropertyBinding<?> emailAddressProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32916, value);
  }

  @Override
  protected PropertyBinding<?> addressTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32912, value);
  }

  @Override
  protected PropertyBinding<?> routingTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32914, value);
  }

  @Override
  protected PropertyBinding<?> entryIdProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactBinaryTag32917, value);
  }
}
