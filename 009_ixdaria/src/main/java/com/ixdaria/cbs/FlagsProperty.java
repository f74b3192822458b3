/*
 * Packs three booleans into one integer bit mask and publishes it as the FLAGS named property.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.List;

public class FlagsProperty extends PropertyProvider {

  private boolean sharedItem;
  private boolean allDay;
  private boolean conference;

  public FlagsProperty(boolean sharedItem, boolean allDay, boolean conference) {
    this.sharedItem = sharedItem;
    this.allDay = allDay;
    this.conference = conference;
  }

  /**
   * Bit 0 is sharedItem, bit 1 allDay and bit 2 conference; for example, allDay and conference set
   * with sharedItem clear gives 0b110 = 6, and all three set gives 7.
   */
  private int computeFlags() {
    int flags = 0;

    flags |= ((sharedItem ? 1 : 0) << 0);
    flags |= ((allDay ? 1 : 0) << 1);
    flags |= ((conference ? 1 : 0) << 2);

    return flags;
  }

  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    list.add(new NamedProperty(PropertyDefinitions.FLAGS, new IntegerProperty(encoding, computeFlags())));

    return list;
  }

}
