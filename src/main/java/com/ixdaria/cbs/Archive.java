// Written for this build: a v6 backup set's archive flags (in no file); members taken from its callers
// (XmlProfile6/XmlProfile55 read and write the weekly, monthly, quarterly and yearly flags).
package com.ixdaria.cbs;

public class Archive {
  private boolean weekly;
  private boolean monthly;
  private boolean quarterly;
  private boolean yearly;

  public Archive() {
    this(false, false, false, false);
  }

  public Archive(boolean weekly, boolean monthly, boolean quarterly, boolean yearly) {
    this.weekly = weekly;
    this.monthly = monthly;
    this.quarterly = quarterly;
    this.yearly = yearly;
  }

  public boolean isWeekly() {
    return this.weekly;
  }

  public boolean isMonthly() {
    return this.monthly;
  }

  public boolean isQuarterly() {
    return this.quarterly;
  }

  public boolean isYearly() {
    return this.yearly;
  }

  public String toString() {
    return "WEEKLY=\"" + weekly + "\" MONTHLY=\"" + monthly + "\" QUARTERLY=\"" + quarterly + "\" YEARLY=\"" + yearly + "\"";
  }
}
