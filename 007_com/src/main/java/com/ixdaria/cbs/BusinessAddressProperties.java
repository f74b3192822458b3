/*
 * Supplies the tag bindings for the business-address member: each overridden method wraps the
 * value it is given with the matching BUSINESS_ADDRESS property constant and returns the binding,
 * leaving the values and the order of calls to the caller.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

public class BusinessAddressProperties extends AbstractPhoneProperties {

  @Override
  protected PropertyBinding<?> displayNameProperty(PropertyValue<?> value) {
    // Only the display name is bound with ShortPropertyBinding; the email address, address type,
    // routing type and entry id use IdPropertyBinding.
    return new ShortPropertyBinding(PropertyConstants.BUSINESS_ADDRESS_DISPLAY_NAME, value);
  }


  @Override
  protected PropertyBinding<?> emailAddressProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.BUSINESS_ADDRESS_EMAIL_ADDRESS, value);
  }


  @Override
  protected PropertyBinding<?> addressTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.BUSINESS_ADDRESS_ADDRESS_TYPE, value);
  }


  @Override
  protected PropertyBinding<?> routingTypeProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.BUSINESS_ADDRESS_ROUTING_TYPE, value);
  }


  @Override
  protected PropertyBinding<?> entryIdProperty(PropertyValue<?> value) {
    return new IdPropertyBinding(PropertyConstants.BUSINESS_ADDRESS_ENTRY_ID, value);
  }

}
