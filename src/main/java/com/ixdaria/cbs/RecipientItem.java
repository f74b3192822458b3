/*
 * Describes one recipient as four short-tag properties: display name, address type text, email
 * address and recipient type int. They are appended in that order after the parent's list.
 * StringListItem's list constructor reads getDisplayName to build its joined text, so the same
 * objects can feed both places.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.AddressType;
import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.RecipientType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.util.List;

public class RecipientItem extends PropertyProvider {
  private String displayName;
  private String emailAddress;
  private AddressType addressType;
  private RecipientType recipientType;

  public RecipientItem(
      String displayName,
      String emailAddress,
      AddressType addressType,
      RecipientType recipientType) {
    this.displayName = displayName;
    this.emailAddress = emailAddress;
    this.addressType = addressType;
    this.recipientType = recipientType;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();

    // stringTag12289 is also the tag SubjectItem uses for its subject.
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.stringTag12289,
            new StringValue2(nodeFactory, displayName)));
    // addressType and recipientType are dereferenced without a check, so both must be set before
    // getProperties runs. The two strings are passed on as they are, null included.
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.stringTag12290,
            new StringValue2(nodeFactory, addressType.getVal())));
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.stringTag12291,
            new StringValue2(nodeFactory, emailAddress)));
    list.add(
        new ShortPropertyBinding(
            PropertyConstants.int32Tag3093,
            new Integer32Property(nodeFactory, recipientType.getVal())));
    return list;
  }

  /**
   * StringListItem joins these names with "; ". A null name is appended by StringBuilder as the
   * text "null".
   */
  public String getDisplayName() {
    return displayName;
  }
}
