/*
 * Builds a recurrence binary blob from a task recurrence pattern plus start and end times of day
 * in minutes, and hands it to AbstractBinaryProperty as BINARY_DATA.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.BinaryWriter;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.TaskRecurrence;

public class RecurrenceBlobProperty extends AbstractBinaryProperty {

  private TaskRecurrence recurrence;
  private int startMinutes;
  private int endMinutes;

  public RecurrenceBlobProperty(TaskRecurrence recurrence, CalendarTime start, CalendarTime end) {
    this.recurrence = recurrence;

    // minute count built from the hour-of-day (11) and minute (12) fields
    if (start != null) {
      // Example: 9:30 gives 9 * 60 + 30 = 570. A null start or end leaves its count at
      // 0.
      startMinutes = start.get(11) * 60 + start.get(12);
    }

    if (end != null) {
      endMinutes = end.get(11) * 60 + end.get(12);
    }
  }

  @Override
  protected byte[] serialize() {
    BinaryWriter payload = new BinaryWriter();

    // The layout is the recurrence's pattern bytes, two fixed constants, the start minutes then
    // the end minutes, a zero short, and then two zero ints. The recurrence must be non-null here.
    payload.write(recurrence.getPatternData());
    payload.write(12294);
    payload.write(12297);
    payload.write(startMinutes);
    payload.write(endMinutes);
    payload.write((short) 0);
    payload.write(0);
    payload.write(0);

    return payload.toByteArray();
  }

}
