/*
 * Days of the week starting with SUNDAY, so SUNDAY has ordinal 0 and SATURDAY 6.
 */
package com.ixdaria.sharepoint;

/**
 * Week day.
 * 
 * 
 */
public enum WeekDay
{
  SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
