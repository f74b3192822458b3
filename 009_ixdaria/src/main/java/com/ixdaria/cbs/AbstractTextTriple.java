/*
 * Holds three strings and publishes each as a separate property, letting subclasses choose the
 * property identity for each slot.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.util.List;

public abstract class AbstractTextTriple extends PropertyProvider {

  private String first;
  private String second;
  private String third;

  public AbstractTextTriple(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Appends first, second and third in that order; each is wrapped in a StringProperty before the
   * matching create method picks the tag, so subclasses never see the raw string.
   */
  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    list.add(createFirstProperty(new StringProperty(encoding, first)));
    list.add(createSecondProperty(new StringProperty(encoding, second)));
    list.add(createThirdProperty(new StringProperty(encoding, third)));

    return list;
  }

  protected abstract Property createFirstProperty(PropertyValue property);

  protected abstract Property createSecondProperty(PropertyValue property);

  protected abstract Property createThirdProperty(PropertyValue property);
}
