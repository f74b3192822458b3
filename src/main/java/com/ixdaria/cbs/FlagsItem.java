/*
 * Packs three booleans into a single int property under calendar1Int32Tag33303, written each time
 * getProperties runs.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public class FlagsItem extends PropertyProvider {
  private boolean flagOne;
  private boolean flagTwo;
  private boolean flagThree;

  public FlagsItem(boolean flagOne, boolean flagTwo, boolean flagThree) {
    this.flagOne = flagOne;
    this.flagTwo = flagTwo;
    this.flagThree = flagThree;
  }

  /**
   * flagOne is bit 0, flagTwo is bit 1 and flagThree is bit 2, so the result is always 0 to 7.
   * Example: flagOne true, flagTwo false and flagThree true give 1 | 4 = 5.
   */
  private int flagBits() {
    return (flagThree ? 1 : 0) << 2 | (flagTwo ? 1 : 0) << 1 | (flagOne ? 1 : 0);
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    list.add(
        new IdPropertyBinding(
            PropertyConstants.calendar1Int32Tag33303,
            new Integer32Property(nodeFactory, flagBits())));
    return list;
  }
}
