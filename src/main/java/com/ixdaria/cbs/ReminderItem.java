/*
 * Emits reminder properties: optional start and end times, an enabled boolean, and an int from
 * getOrder. TaskItem adds these only when it holds a reminder, after writing its own boolean
 * saying whether one exists.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

public class ReminderItem extends PropertyProvider {
  private TimeValue2 startTime;
  private TimeValue2 endTime;
  private boolean enabled;

  /**
   * The single-time form uses the same TimeValue2 for start and end, so both time tags carry one
   * value.
   */
  public ReminderItem(TimeValue2 time, boolean enabled) {
    this(time, time, enabled);
  }

  public ReminderItem(
      TimeValue2 startTime,
      TimeValue2 endTime,
      boolean enabled) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.enabled = enabled;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List list = super.getProperties();
    // Null times are skipped, but the enabled flag and the order int are always written.
    if (startTime != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2TimeTag34144,
              new TimeValue(nodeFactory, startTime)));
    }
    if (endTime != null) {
      list.add(
          new IdPropertyBinding(
              PropertyConstants.common2TimeTag34050,
              new TimeValue(nodeFactory, endTime)));
    }
    list.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33031,
            new BooleanProperty(nodeFactory, enabled)));
    list.add(
        new IdPropertyBinding(
            PropertyConstants.common2Int32Tag34049,
            new Integer32Property(nodeFactory, getOrder())));
    return list;
  }

  /**
   * Overridable hook; in the base class 0 is written under common2Int32Tag34049.
   */
  protected int getOrder() {
    return 0;
  }
}
