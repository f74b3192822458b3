/*
 * Keeps one string per weekday in a seven-slot array indexed from Sunday 0 to Saturday 6, empty by
 * default, and renders them as SUN="..." through SAT="...".
 */
package com.ixdaria.cbs;

public class WeekdayNames {
  private String[] days; // sunday = 0, ... , saturday = 6

  public WeekdayNames() {
    this("", "", "", "", "", "", "");
  }

  public WeekdayNames(
      String sunday,
      String monday,
      String tuesday,
      String wednesday,
      String thursday,
      String friday,
      String saturday) {
    this.days = new String[7];
    this.days[0] = sunday;
    this.days[1] = monday;
    this.days[2] = tuesday;
    this.days[3] = wednesday;
    this.days[4] = thursday;
    this.days[5] = friday;
    this.days[6] = saturday;
  }

  public void setDay(int index, String day) {
    // There is no range check here: an index outside 0 to 6 throws ArrayIndexOutOfBoundsException,
    // whereas getDay returns an empty string for it.
    this.days[index] = day;
  }

  public String getDay(int index) {
    if (index >= this.days.length || index < 0) {
      return "";
    }
    return this.days[index];
  }

  public String[] getDays() {
    // Returns the internal array itself, so writing into it changes this object.
    return this.days;
  }

  public String toString() {
    return "SUN=\""
        + this.days[0]
        + "\" MON=\""
        + this.days[1]
        + "\" TUE=\""
        + this.days[2]
        + "\" WED=\""
        + this.days[3]
        + "\" THU=\""
        + this.days[4]
        + "\" FRI=\""
        + this.days[5]
        + "\" SAT=\""
        + this.days[6]
        + "\"";
  }
}
