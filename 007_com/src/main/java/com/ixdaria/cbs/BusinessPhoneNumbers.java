/*
 * Binds the values from AbstractPhoneProperties to one fixed set of tags. The primary number goes
 * in a ShortPropertyBinding, while the fax label, secondary number, tertiary number and encoded
 * bytes each use an IdPropertyBinding with a contact-named constant.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

public class BusinessPhoneNumbers extends AbstractPhoneProperties {
  @Override
  protected PropertyBinding<?> createPrimaryPhoneProperty(PropertyValue<?> value) {
    // Only this factory uses a short tag; changing it moves the primary number without affecting
    // the other four bindings.
    return new ShortPropertyBinding(PropertyConstants.stringTag14883, value);
  }

  @Override
  protected PropertyBinding<?> createFaxProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32946, value);
  }

  @Override
  protected PropertyBinding<?> createSecondaryPhoneProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32947, value);
  }

  @Override
  protected PropertyBinding<?> createTertiaryPhoneProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32948, value);
  }

  @Override
  protected PropertyBinding<?> createEncodingProperty(PropertyValue<?> value) {
    // Receives the BinaryProperty that wraps the OneOffEntryId bytes, and pairs it with the
    // binary-named tag.
    return new IdPropertyBinding(PropertyConstants.contactBinaryTag32949, value);
  }
}
