package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

/**
 * Home phone tags. Only the primary phone uses a short tag. The fax label, secondary, tertiary and
 * encoded entry use consecutive named tags, 32978–32981.
 */
public class HomePhoneNumbers extends AbstractPhoneProperties {
  @Override
  protected PropertyBinding<?> createPrimaryPhoneProperty(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag14885, value);
  }

  /**
   * getProperties calls these in primary, secondary, tertiary, fax, encoding order, not in the
   * order declared here.
   */
  @Override
  protected PropertyBinding<?> createFaxProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32978, value);
  }

  @Override
  protected PropertyBinding<?> createSecondaryPhoneProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32979, value);
  }

  @Override
  protected PropertyBinding<?> createTertiaryPhoneProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactStringTag32980, value);
  }

  @Override
  protected PropertyBinding<?> createEncodingProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.contactBinaryTag32981, value);
  }
}
