/*
 * Turns three strings into three property bindings and leaves the tag choice to subclasses.
 * getProperties wraps each value in a StringValue2, passes it to wrapFirst, wrapSecond and
 * wrapThird in that order, and appends each result after the parent's list. All three are written
 * even when a value is null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.util.List;

public abstract class TripleStringItem extends PropertyProvider {
  private String firstValue;
  private String secondValue;
  private String thirdValue;

  public TripleStringItem(String firstValue, String secondValue, String thirdValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    list.add(wrapFirst(new StringValue2(nodeFactory, firstValue)));
    list.add(wrapSecond(new StringValue2(nodeFactory, secondValue)));
    list.add(wrapThird(new StringValue2(nodeFactory, thirdValue)));
    return list;
  }

  /**
   * Each hook returns the binding that is appended. NamedStringSetA and NamedStringSetB each build
   * a ShortPropertyBinding from a short string tag of their own.
   */
  protected abstract PropertyBinding<?> wrapFirst(PropertyValue<?> value);

  protected abstract PropertyBinding<?> wrapSecond(PropertyValue<?> value);

  protected abstract PropertyBinding<?> wrapThird(PropertyValue<?> value);
}
