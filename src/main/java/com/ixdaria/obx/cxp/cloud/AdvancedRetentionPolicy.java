/*
 * Holds a backup retention policy as keyed values in the base Key store and turns it into a list
 * of formatted timestamps to keep. Typed getters fall back to an empty string, 0 or false when a
 * stored value has the wrong type. getTimeWithoutCurrentDate refreshes the reference time, then
 * dispatches on the type value (DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY, CUSTOM) and the
 * date-type value (EXACT, WEEK_OF_MONTH, WEEK_OF_YEAR) to one private generator. Every generator
 * reads the reference time through getCurrentTimeInMillisecond, so setFixedTime with a
 * non-negative value pins all results to that instant. getTime returns the same list with the
 * reference time appended.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.BackupDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Equality and the text form cover the ID and every stored setting, but neither of the two time
 * fields.
 */
public class AdvancedRetentionPolicy extends Key 
{
 /**
  * Reference time taken at construction and re-read from the clock at the start of each
  * getTimeWithoutCurrentDate call; it is used only while fixedTime is negative.
  */
 private long currentTime = System.currentTimeMillis();
 /**
  * Negative means unset; any value of zero or more replaces currentTime in every date computation.
  */
 private long fixedTime = -1;

 public AdvancedRetentionPolicy()
 {
  // Defaults to a daily policy keeping 7 entries, with no weekdays selected, day, week and month
  // all 1, and the year of the current time on the application calendar.
  this(generateID(), "", "DAILY", 7, "",
    false, false, false, false, false, false, false,
    1, 1, 1, getApplicationCalendar(System.currentTimeMillis()).get(Calendar.YEAR));
 }
 
 /**
  * Every argument goes through its setter, so each value is stored under the same key that its
  * getter later reads.
  */
 public AdvancedRetentionPolicy(String id, String name, String type, int numbersToKeep, String dateType,
   boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
   int day, int week, int month, int year)
 {
  super("com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy", false, true);
  setID(id, false);
  setName(name);
  setType(type);
  setNumbersToKeep(numbersToKeep);
  setDateType(dateType);
  setSun(sun);
  setMon(mon);
  setTue(tue);
  setWed(wed);
  setThu(thu);
  setFri(fri);
  setSat(sat);
  setDay(day);
  setWeek(week);
  setMonth(month);
  setYear(year);
 }

 /**
  * A type mismatch in the store yields an empty string instead of an exception; the other getters
  * follow the same pattern and return 0 or false.
  */
 public String getName()
 {
  try
  {
   return getStringValue("name");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return "";
  }
 }

 public void setName(String name)
 {
  updateValue("name", name);
 }

 public String getType()
 {
  try
  {
   return getStringValue("type");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return "";
  }
 }

 public void setType(String type)
 {
  updateValue("type", type);
 }

 public int getNumbersToKeep()
 {
  try
  {
   return getIntegerValue("numbers-to-keep");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return 0;
  }
 }

 public void setNumbersToKeep(int numbersToKeep)
 {
  updateValue("numbers-to-keep", numbersToKeep);
 }

 public String getDateType()
 {
  try
  {
   return getStringValue("date-type");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return "";
  }
 }

 public void setDateType(String dateType)
 {
  updateValue("date-type", dateType);
 }

 /**
  * The seven weekday flags decide which weekdays the WEEKLY branch generates; the other types
  * ignore them.
  */
 public boolean isSun()
 {
  try
  {
   return getBooleanValue("sun");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setSun(boolean sun)
 {
  updateValue("sun", sun);
 }

 public boolean isMon()
 {
  try
  {
   return getBooleanValue("mon");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setMon(boolean mon)
 {
  updateValue("mon", mon);
 }

 public boolean isTue()
 {
  try
  {
   return getBooleanValue("tue");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setTue(boolean tue)
 {
  updateValue("tue", tue);
 }

 public boolean isWed()
 {
  try
  {
   return getBooleanValue("wed");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setWed(boolean wed)
 {
  updateValue("wed", wed);
 }

 public boolean isThu()
 {
  try
  {
   return getBooleanValue("thu");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setThu(boolean thu)
 {
  updateValue("thu", thu);
 }

 public boolean isFri()
 {
  try
  {
   return getBooleanValue("fri");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setFri(boolean fri)
 {
  updateValue("fri", fri);
 }

 public boolean isSat()
 {
  try
  {
   return getBooleanValue("sat");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return false;
  }
 }

 public void setSat(boolean sat)
 {
  updateValue("sat", sat);
 }

 public int getDay()
 {
  try
  {
   return getIntegerValue("day");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return 0;
  }
 }

 public void setDay(int day)
 {
  updateValue("day", day);
 }

 public int getWeek()
 {
  try
  {
   return getIntegerValue("week");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return 0;
  }
 }

 public void setWeek(int week)
 {
  updateValue("week", week);
 }

 public int getMonth()
 {
  try
  {
   return getIntegerValue("month");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return 0;
  }
 }

 public void setMonth(int month)
 {
  updateValue("month", month);
 }

 public int getYear()
 {
  try
  {
   return getIntegerValue("year");
  }
  catch (SettingException$InvalidValueTypeExpt ex)
  {
   return 0;
  }
 }

 public void setYear(int year)
 {
  updateValue("year", year);
 }

 @Override
 public boolean equals(Object obj)
 {
  // instanceof also rejects null, so equals(null) returns false.
  if (!(obj instanceof AdvancedRetentionPolicy))
  {
   return false;
  }
  AdvancedRetentionPolicy policy = (AdvancedRetentionPolicy) obj;
  if (!StringUtil.isEqual(getID(), policy.getID()))
  {
   return false;
  }
  if (!StringUtil.isEqual(getName(), policy.getName()))
  {
   return false;
  }
  if (!StringUtil.isEqual(getType(), policy.getType()))
  {
   return false;
  }
  if (getNumbersToKeep() != policy.getNumbersToKeep())
  {
   return false;
  }
  if (!StringUtil.isEqual(getDateType(), policy.getDateType()))
  {
   return false;
  }
  if (isSun() != policy.isSun())
  {
   return false;
  }
  if (isMon() != policy.isMon())
  {
   return false;
  }
  if (isTue() != policy.isTue())
  {
   return false;
  }
  if (isWed() != policy.isWed())
  {
   return false;
  }
  if (isThu() != policy.isThu())
  {
   return false;
  }
  if (isFri() != policy.isFri())
  {
   return false;
  }
  if (isSat() != policy.isSat())
  {
   return false;
  }
  if (getDay() != policy.getDay())
  {
   return false;
  }
  if (getWeek() != policy.getWeek())
  {
   return false;
  }
  if (getMonth() != policy.getMonth())
  {
   return false;
  }
  if (getYear() != policy.getYear())
  {
   return false;
  }
  return true;
 }

 @Override
 public String toString()
 {
  return "Advanced Retention Policy: ID = " + getID() + ", Name = " + getName()
    + ", Type = " + getType() + ", Numbers To Keep = " + getNumbersToKeep()
    + ", Date Type = " + getDateType() + ", Sun = " + isSun() + ", Mon = " + isMon()
    + ", Tue = " + isTue() + ", Wed = " + isWed() + ", Thu = " + isThu() + ", Fri = "
    + isFri() + ", Sat = " + isSat() + ", Day = " + getDay() + ", Week = " + getWeek()
    + ", Month = " + getMonth() + ", Year = " + getYear();
 }

 @Override
 public AdvancedRetentionPolicy clone()
 {
  // The base-class clone fills a freshly constructed default policy, and the result is cast back
  // to this type.
  return (AdvancedRetentionPolicy) clone(new AdvancedRetentionPolicy());
 }

 @Override
 public AdvancedRetentionPolicy copy(IKey key)
 {
  // A null argument returns a clone of this policy instead of copying.
  if (key == null)
  {
   return clone();
  }
  // Any other key type is rejected with IllegalArgumentException rather than being copied
  // partially.
  if (!(key instanceof AdvancedRetentionPolicy))
  {
   throw new IllegalArgumentException(
     "[AdvancedRetentionPolicy.copy] Incompatible type, AdvancedRetentionPolicy object is required.");
  }
  return copy((AdvancedRetentionPolicy) key);
 }

 public AdvancedRetentionPolicy copy(AdvancedRetentionPolicy policy)
 {
  if (policy == null)
  {
   return clone();
  }
  // The base-class copy runs between this policy and the argument, and the argument itself is
  // returned, not this.
  super.copy(policy);
  return policy;
 }

 public List getTimeWithoutCurrentDate()
 {
  // Refreshing here measures each call against the clock at call time rather than at construction,
  // unless fixedTime is set.
  currentTime = System.currentTimeMillis();
  // DAILY does not check the count, but a count of zero or less leaves the loop in getLatestList
  // unrun and returns an empty list.
  if ("DAILY".equals(getType())) return getLatestList(getNumbersToKeep());
  else if ("WEEKLY".equals(getType()) && getNumbersToKeep() > 0)
  {
   LinkedList list = new LinkedList();
   // Calendar day numbers 2 to 7 are Monday to Saturday and 1 is Sunday. Results are appended in
   // blocks from Monday through Sunday, not sorted by date.
   if (isMon()) list.addAll(getLatestDayInWeek(2, getNumbersToKeep()));
   if (isTue()) list.addAll(getLatestDayInWeek(3, getNumbersToKeep()));
   if (isWed()) list.addAll(getLatestDayInWeek(4, getNumbersToKeep()));
   if (isThu()) list.addAll(getLatestDayInWeek(5, getNumbersToKeep()));
   if (isFri()) list.addAll(getLatestDayInWeek(6, getNumbersToKeep()));
   if (isSat()) list.addAll(getLatestDayInWeek(7, getNumbersToKeep()));
   if (isSun()) list.addAll(getLatestDayInWeek(1, getNumbersToKeep()));
   return list;
  }
  else if ("MONTHLY".equals(getType()))
  {
   // A date type other than the ones tested here, or a count of zero or less, falls through to the
   // empty list at the end.
   if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0) return getMonthlyExact(getDay(), getNumbersToKeep());
   else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0) return getMonthlyWeekOfMonth(getWeek(), getDay(), getNumbersToKeep());
  }
  else if ("QUARTERLY".equals(getType()))
  {
   if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0) return getQuarterlyExact(getDay(), getMonth(), getNumbersToKeep());
   else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0) return getQuarterlyWeekOfMonth(getDay(), getWeek(), getMonth(), getNumbersToKeep());
  }
  else if ("YEARLY".equals(getType()))
  {
   if ("EXACT".equals(getDateType()) && getNumbersToKeep() > 0) return getYearlyExact(getDay(), getMonth(), getNumbersToKeep());
   else if ("WEEK_OF_MONTH".equals(getDateType()) && getNumbersToKeep() > 0) return getYearlyWeekOfMonth(getDay(), getWeek(), getMonth(), getNumbersToKeep());
   else if ("WEEK_OF_YEAR".equals(getDateType()) && getNumbersToKeep() > 0) return getYearlyWeekOfYear(getDay(), getWeek(), getNumbersToKeep());
  }
  else if ("CUSTOM".equals(getType()))
  {
   // CUSTOM ignores the count and yields at most one timestamp, for the single date built from
   // day, week, month and year.
   if ("EXACT".equals(getDateType())) return getCustomExact(getDay(), getMonth(), getYear());
   else if ("WEEK_OF_MONTH".equals(getDateType())) return getCustomWeekOfMonth(getDay(), getWeek(), getMonth(), getYear());
   else if ("WEEK_OF_YEAR".equals(getDateType())) return getCustomWeekOfYear(getDay(), getWeek(), getYear());
  }
  // Reached for an unknown type or date type, or for a count of zero or less outside DAILY and
  // CUSTOM. The list is mutable, so getTime can still append to it.
  return new ArrayList(0);
 }
 
 public List getTime()
 {
  List list = getTimeWithoutCurrentDate();
  // The reference time from the preceding call is added last, after all generated entries.
  list.add(BackupDateUtil.formatTimestamp(getCurrentTimeInMillisecond()));
  return list;
 }
 
 private List getCustomExact(int day, int month, int year)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar calendar = LogPrefixProvider.getExactDate(year, month, day);
  // A null calendar from the date lookup leaves the list empty.
  if (calendar != null) list.add(BackupDateUtil.formatTimestamp(calendar.getTimeInMillis()));
  return list;
 }
 
 private List getCustomWeekOfMonth(int day, int week, int month, int year)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar calendar = LogPrefixProvider.getWeekOfMonthDate(year, month, week, day);
  if (calendar != null) list.add(BackupDateUtil.formatTimestamp(calendar.getTimeInMillis()));
  return list;
 }
 
 private List getCustomWeekOfYear(int day, int week, int year)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar calendar = LogPrefixProvider.getWeekOfYearDate(year, week, day);
  if (calendar != null) list.add(BackupDateUtil.formatTimestamp(calendar.getTimeInMillis()));
  return list;
 }
 
 private List getYearlyWeekOfYear(int day, int week, int numbersToKeep)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar applicationCalendar = getApplicationCalendar();
  // Years are scanned backwards from the current one down to 1991, so fewer than numbersToKeep
  // entries come back when not enough matching dates exist in that range.
  for (int y = applicationCalendar.get(Calendar.YEAR); y > 1990; y--)
  {
   Calendar c = LogPrefixProvider.getWeekOfYearDate(y, week, day);
   if (c != null)
   {
    long time = c.getTimeInMillis();
    // Only candidates whose adjusted time is earlier than the reference time are kept. A date
    // later in the current year is skipped and the scan continues into earlier years.
    if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
    {
     list.add(BackupDateUtil.formatTimestamp(time));
     // Stopping as soon as the count is reached keeps the list to at most numbersToKeep entries,
     // newest first.
     if (list.size() >= numbersToKeep) break;
    }
   }
  }
  return list;
 }

 private List getYearlyWeekOfMonth(int day, int week, int month, int numbersToKeep)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar applicationCalendar = getApplicationCalendar();
  for (int y = applicationCalendar.get(Calendar.YEAR); y > 1990; y--)
  {
   // Same backward year scan as above, with one week-of-month date per year in the configured
   // month.
   Calendar c = LogPrefixProvider.getWeekOfMonthDate(y, month, week, day);
   if (c != null)
   {
    long time = c.getTimeInMillis();
    if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
    {
     list.add(BackupDateUtil.formatTimestamp(time));
     if (list.size() >= numbersToKeep) break;
    }
   }
  }
  return list;
 }
 
 private List getYearlyExact(int dayOfMonth, int month, int numbersToKeep)
 {
  String method = "";
  LinkedList list = new LinkedList();
  Calendar applicationCalendar = getApplicationCalendar();
  for (int y = applicationCalendar.get(Calendar.YEAR); y > 1990; y--)
  {
   // Same backward year scan, with one exact month and day per year; a null result from the lookup
   // skips that year.
   Calendar c = LogPrefixProvider.getExactDate(y, month, dayOfMonth);
   if (c != null)
   {
    long time = c.getTimeInMillis();
    if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
    {
     list.add(BackupDateUtil.formatTimestamp(time));
     if (list.size() >= numbersToKeep) break;
    }
   }
  }
  return list;
 }
 
 private List getQuarterlyWeekOfMonth(int day, int week, int month, int numbersToKeep)
 {
  String method = "";
  LinkedList list = new LinkedList();
  boolean sign = false;
  Calendar applicationCalendar = getApplicationCalendar();
  int year = applicationCalendar.get(Calendar.YEAR);
  // current quarter of the year, 1 to 4
  int quarter = applicationCalendar.get(Calendar.MONTH) / 3 + 1;
  
  // The first year scans from the current quarter down to quarter 1, and later years scan all
  // four. For example, in August MONTH is 7, so quarter is 7 / 3 + 1 = 3, and quarters 3, 2 and 1
  // are tried before the previous year.
  for (int y = year; y > 1990; y--)
  {
   for (int i = quarter; i > 0; i--)
   {
    // The month tried for quarter i comes from getQuarterMonth, using the policy's month setting.
    int m = LogPrefixProvider.getQuarterMonth(i, month);
    Calendar c = LogPrefixProvider.getWeekOfMonthDate(y, m, week, day);
    if (c != null)
    {
     long time = c.getTimeInMillis();
     if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
     {
      list.add(BackupDateUtil.formatTimestamp(time));
      if (list.size() >= numbersToKeep)
      {
       // The flag carries the inner break out to the year loop; without it the scan would continue
       // into the previous year.
       sign = true;
       break;
      }
     }
    }
   }
   if (sign) break;
   // After the first year, every year starts again from the last quarter.
   quarter = 4;
  }
  return list;
 }
 
 /**
  * Traced values: day 32 returns false for any month; day 30 or 31 in month 2 returns true; a day
  * above 30 other than 32 in month 4, 6, 9 or 11 returns true; anything else, such as (4, 30),
  * returns false.
  */
 private boolean dateCheck(int month, int day)
 {
  if (day == 32)
  {
   return false;
  }
  if (day > 29 && day < 32 && month == 2)
  {
   return true;
  }
  if (day > 30 && monthCheck(month))
  {
   return true;
  }
  return false;
 }
 
 /**
  * True only for months 4, 6, 9 and 11.
  */
 private boolean monthCheck(int month)
 {
  final int[] monthToCheck = {4, 6, 9, 11};
  for (int m : monthToCheck)
  {
   if (month == m)
   {
    return true;
   }
  }
  return false;
 }
 
 /**
  * Same quarter-then-year scan as getQuarterlyWeekOfMonth, but each candidate is an exact day in
  * the quarter's month.
  */
 private List getQuarterlyExact(int day, int month, int numbersToKeep)
 {
  String method = "";
  LinkedList list = new LinkedList();
  boolean sign = false;
  Calendar applicationCalendar = getApplicationCalendar();
  int year = applicationCalendar.get(Calendar.YEAR);
  // current quarter of the year, 1 to 4
  int quarter = applicationCalendar.get(Calendar.MONTH) / 3 + 1;
 
  for (int y = year; y > 1990; y--)
  {
   for (int i = quarter; i > 0; i--)
   {
    int m = LogPrefixProvider.getQuarterMonth(i, month);
    Calendar c = LogPrefixProvider.getExactDate(y, m, day);
    if (c != null)
    {
     long time = c.getTimeInMillis();
     if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
     {
      list.add(BackupDateUtil.formatTimestamp(time));
      if (list.size() >= numbersToKeep)
      {
       sign = true;
       break;
      }
     }
    }
   }
   if (sign) break;
   quarter = 4;
  }
  return list;
 }
 
 private List getMonthlyWeekOfMonth(int weekOfMonth, int dayOfWeek, int numbersToKeep)
 {
  String method = "";
  Calendar applicationCalendar = getApplicationCalendar();
  LinkedList list = new LinkedList();
  boolean sign = false;
  int year = applicationCalendar.get(Calendar.YEAR);
  // Calendar.MONTH is zero-based, so one is added to get 1 to 12. For July, MONTH is 6 and the
  // scan runs months 7 down to 1 before moving to the previous year.
  int month = applicationCalendar.get(Calendar.MONTH) + 1;
  for (int y = year; y > 1990; y--)
  {
   for (int m = month; m > 0; m--)
   {
    Calendar c = LogPrefixProvider.getWeekOfMonthDate(y, m, weekOfMonth, dayOfWeek);
    if (c != null)
    {
     long time = c.getTimeInMillis();
     if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
     {
      list.add(BackupDateUtil.formatTimestamp(time));
      if (list.size() >= numbersToKeep)
      {
       sign = true;
       break;
      }
     }
    }
   }
   if (sign) break;
   // Earlier years scan all twelve months, from December down.
   month = 12;
  }
  return list;
 }

 /**
  * Same month-then-year scan as getMonthlyWeekOfMonth, but each candidate is the exact day of that
  * month; a month where the lookup returns null is skipped.
  */
 private List getMonthlyExact(int day, int numbersToKeep)
 {
  String method = "";
  boolean sign = false;
  LinkedList list = new LinkedList();
  Calendar applicationCalendar = getApplicationCalendar();
  int year = applicationCalendar.get(Calendar.YEAR);
  int month = applicationCalendar.get(Calendar.MONTH) + 1;
  for (int y = year; y > 1990; y--)
  {
   for (int m = month; m > 0; m--)
   {
    Calendar c = LogPrefixProvider.getExactDate(y, m, day);
    if (c != null)
    {
     long time = c.getTimeInMillis();
     if(LogPrefixProvider.adjustTime(time) < getCurrentTimeInMillisecond())
     {
      list.add(BackupDateUtil.formatTimestamp(time));
      if (list.size() >= numbersToKeep)
      {
       sign = true;
       break;
      }
     }
    }
   }
   if (sign) break;
   month = 12;
  }
  return list;
 }

 private List getLatestDayInWeek(int day, int numbersToKeep)
 {
  // A day of 0 is treated as 7, which is Saturday in Calendar numbering.
  if (day == 0) day = 7;
  // 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before widening to long.
  long oneDayTime = 24 * 60 * 60 * 1000;
  long oneWeekTime = 7 * oneDayTime;
  long longHbTime = 0;
  String method = "";
  LinkedList list = new LinkedList();
  GregorianCalendar calendar = new GregorianCalendar();
  calendar.setTime(new Date(getCurrentTimeInMillisecond()));
  // With Sunday as the first day, setting DAY_OF_WEEK moves within the Sunday-to-Saturday week
  // that contains the reference time.
  calendar.setFirstDayOfWeek(Calendar.SUNDAY);
  int weekday = calendar.get(Calendar.DAY_OF_WEEK);
  // Only the weekday changes, so the time of day of the reference time is kept in every result.
  calendar.set(Calendar.DAY_OF_WEEK, day);
  // today or a later weekday of this week is taken from the previous week
  if (day < weekday) longHbTime = calendar.getTime().getTime();
  else longHbTime = calendar.getTime().getTime() - oneWeekTime;
  // For example, with a Wednesday reference (4): Monday (2) gives this week's Monday, and Friday
  // (6) gives this week's Friday minus seven days, which is last Friday.
  list.add(BackupDateUtil.formatTimestamp(longHbTime));
  // Produces numbersToKeep entries in total, each seven days before the previous one; the first
  // entry is added even when the count is 1.
  for (int i = 0; i < numbersToKeep - 1; i++)
  {
   longHbTime -= oneWeekTime;
   list.add(BackupDateUtil.formatTimestamp(longHbTime));
  }
  return list;
 }

 /**
  * Adds at most one timestamp to result: the given weekday of the reference week moved back shift
  * weeks, kept only if its adjusted time is before the reference time.
  */
 private void getDayInWeek(int day, List result, int shift)
 {
  if (day == 0) day = 7;
  long oneDayTime = 24 * 60 * 60 * 1000;
  long oneWeekTime = 7 * oneDayTime;
  long longHbTime = 0;
  String method = "";
  GregorianCalendar calendar = new GregorianCalendar();
  calendar.setTime(new Date(getCurrentTimeInMillisecond()));
  // No first day of week is set here, so the week boundaries follow the calendar's default locale.
  calendar.set(Calendar.DAY_OF_WEEK, day);
  longHbTime = calendar.getTime().getTime() - shift * oneWeekTime;
  if(LogPrefixProvider.adjustTime(longHbTime) < getCurrentTimeInMillisecond())
  {
   result.add(BackupDateUtil.formatTimestamp(longHbTime));
  }
 }
 
 /**
  * Returns numbersToKeep timestamps, each one day apart, starting one day before the reference
  * time. For a count of 3 and reference T, it returns T minus 1, 2 and 3 days.
  */
 private List getLatestList(int numbersToKeep)
 {
  LinkedList list = new LinkedList();
  long time = getCurrentTimeInMillisecond();
  long oneDayTime = 24 * 60 * 60 * 1000;
  long longHbTime = 0;
  longHbTime = time;
  for (int i = 0; i < numbersToKeep; i++)
  {
   longHbTime -= oneDayTime;
   list.add(BackupDateUtil.formatTimestamp(longHbTime));
  }
  return list;
 }

 private Calendar getApplicationCalendar()
 {
  return getApplicationCalendar(getCurrentTimeInMillisecond());
 }

 /**
  * Static so the default constructor can call it in its this(...) arguments, where instance
  * methods are not allowed.
  */
 private static Calendar getApplicationCalendar(long time)
 {
  Calendar calendar = LogPrefixProvider.getCalendar();
  calendar.setTimeInMillis(time);
  return calendar;
 }
 
 /**
  * Passing a negative value returns to using the clock-based reference time.
  */
 public void setFixedTime(long time)
 {
  fixedTime = time;
 }

 
 /**
  * A fixed time of zero or more wins; otherwise the time from construction or from the last
  * getTimeWithoutCurrentDate call is returned.
  */
 private long getCurrentTimeInMillisecond()
 {
  if (fixedTime >= 0)
  {
   return fixedTime;
  }
  return currentTime;
 }
}
