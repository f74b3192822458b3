/*
 * Base for one postal address of a contact, held as eight lines that subclasses map to their own
 * property tags. getProperties cannot be used; instead a container calls addProperties with the
 * selected address id. That appends the eight line bindings and, when the id equals this address's
 * own getAddressId, the same eight values again under the shared MAILING_ADDRESS tags.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * One postal address of a contact, written as eight address line properties.
 */
public abstract class PostalAddressBase extends PropertyProvider {
  /**
   * Lines are stored as given, in order; null is not checked here and is passed on to StringValue2
   * unchanged.
   */
  private String addressLine1;
  private String addressLine2;
  private String addressLine3;
  private String addressLine4;
  private String addressLine5;
  private String addressLine6;
  private String addressLine7;
  private String addressLine8;
  
  protected PostalAddressBase(String addressLine1, String addressLine2, String addressLine3, String addressLine4,
                              String addressLine5, String addressLine6, String addressLine7, String addressLine8) {
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressLine3 = addressLine3;
    this.addressLine4 = addressLine4;
    this.addressLine5 = addressLine5;
    this.addressLine6 = addressLine6;
    this.addressLine7 = addressLine7;
    this.addressLine8 = addressLine8;
  }
  
  /**
   * Calling this directly always throws, because the output depends on which address is selected.
   * The lines are produced only through addProperties, as ContactAddressProperties does.
   */
  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    throw new Exception("AddressGroup should be used");
  }
  
  /**
   * Appends 8 bindings, or 16 when this is the selected address. For example, with three addresses
   * present, distinct ids and the work address selected, a container gets 24 line bindings plus 8
   * mailing lines. addressId must be non-null, since equals is called on it. An
   * UnsupportedEncodingException stops the remaining lines from being added.
   */
  protected void addProperties(List<PropertyBinding<?>> propertyList, PostalAddressId addressId)
                    throws   UnsupportedEncodingException {
    propertyList.add(addressLine1Property(new StringValue2(nodeFactory, addressLine1)));
    propertyList.add(addressLine2Property(new StringValue2(nodeFactory, addressLine2)));
    propertyList.add(addressLine3Property(new StringValue2(nodeFactory, addressLine3)));
    propertyList.add(addressLine4Property(new StringValue2(nodeFactory, addressLine4)));
    propertyList.add(addressLine5Property(new StringValue2(nodeFactory, addressLine5)));
    propertyList.add(addressLine6Property(new StringValue2(nodeFactory, addressLine6)));
    propertyList.add(addressLine7Property(new StringValue2(nodeFactory, addressLine7)));
    propertyList.add(addressLine8Property(new StringValue2(nodeFactory, addressLine8)));
    // The selected address is also written as the mailing address
    if (addressId.equals(getAddressId())) {
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE1,
        new StringValue2(nodeFactory, addressLine1)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE2,
        new StringValue2(nodeFactory, addressLine2)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE3,
        new StringValue2(nodeFactory, addressLine3)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE4,
        new StringValue2(nodeFactory, addressLine4)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE5,
        new StringValue2(nodeFactory, addressLine5)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE6,
        new StringValue2(nodeFactory, addressLine6)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE7,
        new StringValue2(nodeFactory, addressLine7)
      ));
      propertyList.add(new ShortPropertyBinding(
        PropertyConstants.MAILING_ADDRESS_LINE8,
        new StringValue2(nodeFactory, addressLine8)
      ));
    }
  }
  
  /**
   * Each hook wraps the value of one address line with the subclass's own tag for that line;
   * addProperties calls them in order from the first address line to the eighth.
   */
  protected abstract PropertyBinding<?> addressLine1Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine2Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine3Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine4Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine5Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine6Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine7Property(PropertyValue<?> value);
  
  protected abstract PropertyBinding<?> addressLine8Property(PropertyValue<?> value);
  
  /**
   * Compared with equals against the id passed to addProperties. If two present addresses returned
   * the same id, both would add MAILING_ADDRESS bindings and each such tag would appear twice.
   */
  protected abstract PostalAddressId getAddressId();
}
