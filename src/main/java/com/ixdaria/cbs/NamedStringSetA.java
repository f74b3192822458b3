/*
 * Supplies TripleStringItem with three short string tags. TripleStringItem.getProperties wraps
 * each constructor value in a StringValue2 and calls wrapFirst, wrapSecond and wrapThird in turn,
 * so the values become three bindings in that order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;

public class NamedStringSetA extends TripleStringItem {
  public NamedStringSetA(String firstValue, String secondValue, String thirdValue) {
    super(firstValue, secondValue, thirdValue);
  }

  @Override
  protected PropertyBinding<?> wrapFirst(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag3098, value);
  }

  @Override
  protected PropertyBinding<?> wrapSecond(PropertyValue<?> value) {
    // The second value goes under 3103 and the third under 3102, so the tags do not rise with
    // argument order.
    return new ShortPropertyBinding(PropertyConstants.stringTag3103, value);
  }

  @Override
  protected PropertyBinding<?> wrapThird(PropertyValue<?> value) {
    return new ShortPropertyBinding(PropertyConstants.stringTag3102, value);
  }
}
