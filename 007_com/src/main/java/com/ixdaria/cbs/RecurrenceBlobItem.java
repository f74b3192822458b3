/*
 * Packs a task recurrence pattern plus a start and end time of day into one byte array, which
 * BinaryItem.getProperties attaches under its fixed binary tag. The constructor turns each
 * CalendarValue into minutes past midnight. toBytes writes the recurrence's own bytes first, then
 * two fixed integers, the two minute counts and trailing zeros.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstVariableByteArray;
import com.ixdaria.afc.microsoft.pst.messaging.propertiesSet.message.task.recurrence.RecurrenceProperty;

public class RecurrenceBlobItem extends BinaryItem {
  private RecurrenceProperty recurrence;
  private int startMinute;
  private int endMinute;

  public RecurrenceBlobItem(
      RecurrenceProperty paramRecurrenceProperty,
      CalendarValue paramTimeValue21,
      CalendarValue paramTimeValue22) {
    this.recurrence = paramRecurrenceProperty;
    // A null value leaves the field at 0. Example: get(11) = 9 and get(12) = 30 give 60*9 + 30
    // = 570.
    if (paramTimeValue21 != null) {
      this.startMinute = (60 * paramTimeValue21.get(11) + paramTimeValue21.get(12));
    }
    if (paramTimeValue22 != null) {
      this.endMinute = (60 * paramTimeValue22.get(11) + paramTimeValue22.get(12));
    }
  }

  @Override
  protected byte[] toBytes() {
    PstVariableByteArray localPstVariableByteArray = new PstVariableByteArray();
    localPstVariableByteArray.write(recurrence.toBytes());
    localPstVariableByteArray.write(12294);
    localPstVariableByteArray.write(12297);
    // A null CalendarValue in the constructor leaves its minute field at 0, which is written here
    // as 0.
    localPstVariableByteArray.write(startMinute);
    localPstVariableByteArray.write(endMinute);
    // The (short) cast picks a different write overload than the int zeros after it, so changing
    // any of these three calls changes the blob's length.
    localPstVariableByteArray.write((short) 0);
    localPstVariableByteArray.write(0);
    localPstVariableByteArray.write(0);
    return localPstVariableByteArray.toByteArray();
  }
}
