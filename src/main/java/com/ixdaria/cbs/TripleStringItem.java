package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.util.List;

/**
 * Writes three strings in fixed order (first, second, third). Subclasses choose only the tag for
 * each.
 */
public abstract class TripleStringItem extends PropertyProvider {
  private String firstValue;
  private String secondValue;
  private String thirdValue;

  public TripleStringItem(String paramString1, String paramString2, String paramString3) {
    this.firstValue = paramString1;
    this.secondValue = paramString2;
    this.thirdValue = paramString3;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    // All three are written even when a value is null, and none is skipped.
    list.add(wrapFirst(new StringValue2(nodeFactory, firstValue)));
    list.add(wrapSecond(new StringValue2(nodeFactory, secondValue)));
    list.add(wrapThird(new StringValue2(nodeFactory, thirdValue)));
    return list;
  }

  protected abstract PropertyBinding<?> wrapFirst(PropertyValue<?> paramPropertyValue);

  protected abstract PropertyBinding<?> wrapSecond(PropertyValue<?> paramPropertyValue);

  protected abstract PropertyBinding<?> wrapThird(PropertyValue<?> paramPropertyValue);
}
