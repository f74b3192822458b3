/*
 * Logger for CalendarManager that is always disabled and supplies no prefix.
 */
package com.ixdaria.cloud;

class CalendarManagerLogger extends DirectoryOptions {
  CalendarManagerLogger(String sTargetClass) {
    super(sTargetClass);
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public String getPrefix() {
    return null;
  }
}
