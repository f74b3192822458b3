/*
 * Maps the eight address lines of a PostalAddressBase to work-address tags and reports
 * PostalAddressId.Work as the address kind. Unlike the home and other variants, all eight lines
 * use IdPropertyBinding with contact-named constants. The constructor forwards the strings to the
 * base unchanged and in order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.messaging.constant.PostalAddressId;
import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class WorkAddressProperties extends PostalAddressBase {
  public WorkAddressProperties(String addressLine1, String addressLine2, String addressLine3, String addressLine4, String addressLine5, String addressLine6, String addressLine7, String addressLine8) {
    // The base receives the eight strings by position, matching this constructor's parameter
    // order.
    super(addressLine1, addressLine2, addressLine3, addressLine4, addressLine5, addressLine6, addressLine7, addressLine8);
  }

  @Override
  protected PropertyBinding<?> addressLine1Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32837, value);
  }

  @Override
  protected PropertyBinding<?> addressLine2Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32838, value);
  }

  @Override
  protected PropertyBinding<?> addressLine3Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32839, value);
  }

  @Override
  protected PropertyBinding<?> addressLine4Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32840, value);
  }

  @Override
  protected PropertyBinding<?> addressLine5Property(PropertyValue<?> value) {
    // The constants do not follow line order here: line five takes contactStringTag32842 and line
    // six takes contactStringTag32841. Edit each mapping on its own rather than by pattern.
    return new IdPropertyBinding(PropertyConstants.contactStringTag32842, value);
  }

  @Override
  protected PropertyBinding<?> addressLine6Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32841, value);
  }

  @Override
  protected PropertyBinding<?> addressLine7Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32987, value);
  }

  @Override
  protected PropertyBinding<?> addressLine8Property(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32795, value);
  }

  @Override
  protected PostalAddressId getAddressId() {
    // Fixed for this subclass, so every instance reports the Work address kind.
    return PostalAddressId.Work;
  }

}
