/*
 * Supplies the shared property list for three phone numbers plus a fax label, and leaves each
 * concrete subclass to choose the tag and binding kind that wraps each value. getProperties takes
 * the list returned by the superclass and appends five bindings in a fixed order. The last binding
 * holds the bytes of a OneOffEntryId, which createBodyEncoding builds from the same fields.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.BodyFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.MacintoshEncoding;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.SentFormat;
import com.ixdaria.afc.microsoft.pst.messaging.entryId.constant.StringTerminator;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract class AbstractPhoneProperties extends AddressBookMember {
  /**
   * Static, so every instance shares it; the same value feeds both the fax binding and the
   * OneOffEntryId.
   */
  private static String faxLabel = "FAX";

  private String primaryPhone;

  private String secondaryPhone;
  private String tertiaryPhone;

  public OneOffEntryId createBodyEncoding() throws UnsupportedEncodingException {
    // The string arguments go in this order: tertiaryPhone, then faxLabel, then secondaryPhone;
    // primaryPhone is not passed.
    return new OneOffEntryId(MacintoshEncoding.BinHex, BodyFormat.TextOnly, SentFormat.MultipurposeInternetMailExtensions, StringTerminator.Unicode, false, tertiaryPhone, faxLabel, secondaryPhone);
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List<PropertyBinding<?>> list = super.getProperties();
    // Unlike ContactNameProperties there is no null check, so all five bindings are appended on
    // every call; the encoding step can throw UnsupportedEncodingException out of this method.
    list.add(createPrimaryPhoneProperty(new StringValue2(nodeFactory, primaryPhone)));
    list.add(createSecondaryPhoneProperty(new StringValue2(nodeFactory, secondaryPhone)));
    list.add(createTertiaryPhoneProperty(new StringValue2(nodeFactory, tertiaryPhone)));
    list.add(createFaxProperty(new StringValue2(nodeFactory, faxLabel)));
    list.add(createEncodingProperty(new BinaryProperty(nodeFactory, createBodyEncoding().toBytes())));
    return list;
  }

  protected abstract PropertyBinding<?> createPrimaryPhoneProperty(PropertyValue<?> value);

  protected abstract PropertyBinding<?> createSecondaryPhoneProperty(PropertyValue<?> value);

  protected abstract PropertyBinding<?> createTertiaryPhoneProperty(PropertyValue<?> value);

  protected abstract PropertyBinding<?> createFaxProperty(PropertyValue<?> value);

  protected abstract PropertyBinding<?> createEncodingProperty(PropertyValue<?> value);
}
