/*
 * Represents one recipient by name, address, address type and recipient type, published as four
 * tagged properties after the inherited ones. getName feeds the joined display string built by
 * AbstractRecipientListProperty.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AddressType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;
import com.ixdaria.afc.microsoft.exchange.protocol.property.TaggedProperty;

import java.util.List;

public class RecipientEntry extends PropertyProvider {

  private String name;
  private String address;
  private AddressType addressType;
  private RecipientType recipientType;

  public RecipientEntry(String name, String address, AddressType addressType, RecipientType recipientType) {
    this.name = name;
    this.address = address;
    this.addressType = addressType;
    this.recipientType = recipientType;
  }

  /**
   * The order is name, address type, address, then recipient type. Both enums contribute their
   * getVal values, the address type as a string and the recipient type as an integer, so both must
   * be non-null or this call throws a NullPointerException.
   */
  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    list.add(new TaggedProperty(PropertyDefinitions.RECIPIENT_NAME, new StringProperty(encoding, name)));
    list.add(new TaggedProperty(PropertyDefinitions.ADDRESS_TYPE, new StringProperty(encoding, addressType.getVal())));
    list.add(new TaggedProperty(PropertyDefinitions.RECIPIENT_ADDRESS, new StringProperty(encoding, address)));
    list.add(new TaggedProperty(PropertyDefinitions.RECIPIENT_TYPE, new IntegerProperty(encoding, recipientType.getVal())));

    return list;
  }

  public String getName() {
    return name;
  }

}
