/*
 * Gives TripleStringItem its three short string tags. Its three constructor values come out as
 * bindings under stringTag66, stringTag101 and stringTag100, in that order, each built by
 * TripleStringItem.getProperties.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

public class NamedStringSetB extends TripleStringItem {
  public NamedStringSetB(String firstValue, String secondValue, String thirdValue) {
    super(firstValue, secondValue, thirdValue);
  }

  @Override
  protected PropertyBinding<?> wrapFirst(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag66, value);
  }

  @Override
  protected PropertyBinding<?> wrapSecond(PropertyValue<?> value) {
    // The second value maps to 101 and the third to 100, so the tag order runs against argument
    // order.
    return new ShortPropertyBinding(PropertyConstants.stringTag101, value);
  }

  @Override
  protected PropertyBinding<?> wrapThird(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag100, value);
  }
}
