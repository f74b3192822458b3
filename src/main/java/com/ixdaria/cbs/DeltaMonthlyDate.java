// Written for this build: the day rule of a v6 monthly in-file delta schedule (in no file); members
// taken from its callers (XmlProfile6/XmlProfile55 build it from DATE/OCCURRENCE/CRITERIA, UserConverter2 from
// a v10 MonthlyInFileDeltaSchedule): the selection ("Day" for a fixed date, else empty), the date, the
// occurrence and the criteria.
package com.ixdaria.cbs;

public class DeltaMonthlyDate {
  private String selection;
  private String date;
  private String occurrence;
  private String criteria;

  public DeltaMonthlyDate() {
    this("", "", "", "");
  }

  public DeltaMonthlyDate(String selection, String date, String occurrence, String criteria) {
    this.selection = selection;
    this.date = date;
    this.occurrence = occurrence;
    this.criteria = criteria;
  }

  public String getSelection() {
    return this.selection;
  }

  public String getDate() {
    return this.date;
  }

  public String getOccurrence() {
    return this.occurrence;
  }

  public String getCriteria() {
    return this.criteria;
  }

  public String toString() {
    return "SELECTION=\"" + selection + "\" DATE=\"" + date + "\" OCCURRENCE=\"" + occurrence + "\" CRITERIA=\"" + criteria + "\"";
  }
}
