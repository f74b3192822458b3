/*
 * Describes a task's date range and publishes it as named properties: start and end times when
 * present, an all-day flag, and an offset that subclasses may override.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.NamedProperty;
import com.ixdaria.afc.microsoft.exchange.protocol.property.Property;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyDefinitions;

import java.util.List;

public class TaskDates extends PropertyProvider {

  private DateTime startDate;
  private DateTime endDate;
  private boolean allDay;

  /**
   * Single-date form: the start doubles as the end, so both properties are emitted with the same
   * time.
   */
  public TaskDates(DateTime startDate, boolean allDay) {
    this(startDate, startDate, allDay);
  }

  public TaskDates(DateTime startDate, DateTime endDate, boolean allDay) {
    super();

    this.startDate = startDate;
    this.endDate = endDate;
    this.allDay = allDay;
  }

  @Override
  public List<Property> getProperties() throws Exception {
    List<Property> list = super.getProperties();

    // Null dates are omitted, but the all-day flag and the offset are always written.
    if (startDate != null) {
      list.add(new NamedProperty(PropertyDefinitions.DATE_RANGE_START, new TimeProperty(encoding, startDate)));
    }

    if (endDate != null) {
      list.add(new NamedProperty(PropertyDefinitions.DATE_RANGE_END, new TimeProperty(encoding, endDate)));
    }

    list.add(new NamedProperty(PropertyDefinitions.DATE_RANGE_ALL_DAY, new BooleanProperty(encoding, allDay)));

    list.add(new NamedProperty(PropertyDefinitions.DATE_RANGE_OFFSET, new IntegerProperty(encoding, getOffset())));

    return list;
  }

  /**
   * Hook read on every getProperties call; the base range always reports 0.
   */
  protected int getOffset() {
    return 0;
  }

}
