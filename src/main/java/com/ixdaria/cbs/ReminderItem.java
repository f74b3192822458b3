package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.IdPropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;

import java.util.List;

/**
 * Reminder bindings. The two times are optional, while the enabled flag and the order value are
 * always written.
 */
public class ReminderItem extends PropertyProvider {
  private TimeValue2 startTime;
  private TimeValue2 endTime;
  private boolean enabled;

  /**
   * Uses the one time for both start and end.
   */
  public ReminderItem(TimeValue2 paramTimeValue2, boolean paramBoolean) {
    this(paramTimeValue2, paramTimeValue2, paramBoolean);
  }

  public ReminderItem(
      TimeValue2 paramTimeValue21,
      TimeValue2 paramTimeValue22,
      boolean paramBoolean) {
    this.startTime = paramTimeValue21;
    this.endTime = paramTimeValue22;
    this.enabled = paramBoolean;
  }

  @Override
  public List<PropertyBinding<?>> getProperties() throws Exception {
    List localList = super.getProperties();
    if (startTime != null) {
      localList.add(
          new IdPropertyBinding(
              PropertyConstants.common2TimeTag34144,
              new TimeValue(nodeFactory, startTime)));
    }
    if (endTime != null) {
      localList.add(
          new IdPropertyBinding(
              PropertyConstants.common2TimeTag34050,
              new TimeValue(nodeFactory, endTime)));
    }
    // Written even when false, so a disabled reminder is still recorded.
    localList.add(
        new IdPropertyBinding(
            PropertyConstants.taskBooleanTag33031,
            new BooleanProperty(nodeFactory, enabled)));
    localList.add(
        new IdPropertyBinding(
            PropertyConstants.common2Int32Tag34049,
            new Integer32Property(nodeFactory, getOrder())));
    return localList;
  }

  /**
   * Subclasses override this to write a different order value. The default is 0.
   */
  protected int getOrder() {
    return 0;
  }
}
