/*
 * Describes the first e-mail slot of a contact as a OneOffMember. The constructor fixes the member
 * type and the provider list and array entries to their Email1 values. The five factory methods
 * then choose the tag for the display name, e-mail address, address type, routing type and entry
 * id. All five use IdPropertyBinding; the entry id gets a binary-named tag and the others get
 * string-named ones.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderArrayType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.contact.AddressBookProviderEmailList;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MemberType;

public class ContactEmail1Properties extends OneOffMember {
  public ContactEmail1Properties(byte[] entryId, String displayName, String emailAddress, String addressType, String routingType) {
    // The caller supplies only the per-contact data, and the three Email1 constants tie this
    // object to slot one. ContactEmail2Properties and ContactEmail3Properties differ from it only
    // in these constants and in their tags.
    super(MemberType.ContactEmail1, entryId, displayName, emailAddress, addressType, routingType, AddressBookProviderEmailList.Email1, AddressBookProviderArrayType.Email1);
  }

  @Override
  protected PropertyBinding<?> displayNameProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32899, value);
  }

  @Override
  protected PropertyBinding<?> emailAddressProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32900, value);
  }

  @Override
  protected PropertyBinding<?> addressTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32896, value);
  }

  @Override
  protected PropertyBinding<?> routingTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32898, value);
  }

  @Override
  protected PropertyBinding<?> entryIdProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactBinaryTag32901, value);
  }
}
