/*
 * Stores whether a trigger is on, its frequency word, and an hour and minute; the default is off,
 * WEEKLY, at 8:00.
 */
package com.ixdaria.cbs;

public class ScheduleTrigger {
  private boolean enabled;     // {Y,N}
  private String frequency;
  private int hour;
  private int minute;

  public ScheduleTrigger() {
    this("N", "WEEKLY", 8, 0);
  }

  public ScheduleTrigger(String enabled, String frequency, int hour, int minute) {
    // Only the exact text "Y" enables it; "y", "N" and null all give false.
    this.enabled = ("Y".equals(enabled));
    this.frequency = frequency;
    this.hour = hour;
    this.minute = minute;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public String getFrequency() {
    return this.frequency;
  }

  public int getHour() {
    return this.hour;
  }

  public int getMinute() {
    return this.minute;
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof ScheduleTrigger)) {
      return false;
    }
    ScheduleTrigger other = (ScheduleTrigger) object;
    // The enabled state is ignored, so an on trigger and an off trigger at the same time and
    // frequency are equal.
    return (this.hour == other.getHour()) &&
        (this.minute == other.getMinute()) &&
        (this.frequency.equals(other.getFrequency()));
  }
}
