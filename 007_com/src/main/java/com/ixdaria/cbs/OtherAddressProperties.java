/*
 * Maps the eight address lines of a PostalAddressBase to the tags for the "other" address and
 * reports PostalAddressId.Other as the address kind. The constructor passes the eight strings to
 * the base unchanged and in order, and each addressLineNProperty wraps whatever value the base
 * hands it. Lines one to six use ShortPropertyBinding, while lines seven and eight use
 * IdPropertyBinding with contact-named tags.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

public class OtherAddressProperties extends PostalAddressBase {
  public OtherAddressProperties(String addressLine1, String addressLine2, String addressLine3, String addressLine4, String addressLine5, String addressLine6, String addressLine7, String addressLine8) {
    // The strings reach the base by position, in the same order as this constructor's parameters.
    super(addressLine1, addressLine2, addressLine3, addressLine4, addressLine5, addressLine6, addressLine7, addressLine8);
  }

  @Override
  protected PropertyBinding<?> addressLine1Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14947, value);
  }

  @Override
  protected PropertyBinding<?> addressLine2Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14943, value);
  }

  @Override
  protected PropertyBinding<?> addressLine3Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14946, value);
  }

  @Override
  protected PropertyBinding<?> addressLine4Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14945, value);
  }

  @Override
  protected PropertyBinding<?> addressLine5Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14948, value);
  }

  @Override
  protected PropertyBinding<?> addressLine6Property(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14944, value);
  }

  @Override
  protected PropertyBinding<?> addressLine7Property(PropertyValue<?> value) {
    // Lines seven and eight switch to IdPropertyBinding, so a tag copied from the short-tag lines
    // above would not fit this binding class.
    return new IdPropertyBinding(PropertyConstants.contactStringTag32988, value);
  }

  @Override
  protected PropertyBinding<?> addressLine8Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32796, value);
  }

  @Override
  protected PostalAddressId getAddressId() {
    // Constant for this subclass, so every instance reports the Other address kind regardless of
    // its lines.
    return PostalAddressId.Other;
  }
}
