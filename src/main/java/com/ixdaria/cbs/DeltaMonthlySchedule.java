// Written for this build: a v6 monthly in-file delta schedule (in no file), the monthly sibling of the
// built WeekdayNames; members taken from its callers (XmlProfile6/XmlProfile55, UserConverter2, BackupSetConfig).
package com.ixdaria.cbs;

public class DeltaMonthlySchedule {
  private String[] months; // January = 0, ... , December = 11
  private DeltaMonthlyDate date;

  public DeltaMonthlySchedule() {
    this("", "", "", "", "", "", "", "", "", "", "", "");
  }

  public DeltaMonthlySchedule(String jan, String feb, String mar, String apr, String may, String jun,
      String jul, String aug, String sep, String oct, String nov, String dec) {
    this.months = new String[] {jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec};
    this.date = new DeltaMonthlyDate();
  }

  public void setMonth(int index, String month) {
    this.months[index] = month;
  }

  public String getMonth(int index) {
    if (index >= this.months.length || index < 0) {
      return "";
    }
    return this.months[index];
  }

  public String[] getMonths() {
    // Returns the backing array, as WeekdayNames.getDays does.
    return this.months;
  }

  public void setDate(DeltaMonthlyDate date) {
    this.date = date;
  }

  public DeltaMonthlyDate getDate() {
    return this.date;
  }

  public String toString() {
    return "MONTHS=\"" + String.join(",", months) + "\" " + date;
  }
}
