/*
 * Converts retention settings both ways between an edit-form RetentionBean and schedule records
 * made of NamedEntryList and RetentionRule objects. In applyRetention, the first NamedEntryList of
 * a DateSchedule becomes one RetentionSet: its rules are turned into typed form settings, the set
 * is stored on the bean, and then each setting is passed to the set's typed add methods. In
 * toRecordList, each set in the bean's CR set list is taken out of that list, and its settings are
 * turned back into RetentionRule entries of a new NamedEntryList. Both directions choose a
 * converter by type plus date type, or by form class, and a combination they do not match produces
 * nothing. On the way back, blank month, week or day strings become -1.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.www.user.bean.EditBackupSetForm;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Has only static methods and no fields, so it keeps no state between calls; everything it changes
 * belongs to the objects passed in.
 */
public class RetentionConverter {
  /**
   * Returns one NamedEntryList per set in the bean's CR set list, in list order, and an empty list
   * when the CR set list is null. Sets are removed from the list that getCrSetList returns, and
   * settings from each set's setting list, as they are converted.
   */
  public static ArrayList toRecordList(EditBackupSetForm.RetentionBean bean) {
    return collectRecords(bean);
  }
  
  /**
   * Returns the same bean object it was given. A null schedule leaves the bean untouched. A
   * schedule with no entry lists still builds a set, from a freshly constructed NamedEntryList.
   */
  public static EditBackupSetForm.RetentionBean applyRetention(EditBackupSetForm.RetentionBean bean, DateSchedule schedule) {
    return loadRetention(bean, schedule);
  }
  
  // Replaces the CR set list with the last set, rebuilt from its own settings (or an empty set).
  private static EditBackupSetForm.RetentionBean mergeCrSets(EditBackupSetForm.RetentionBean bean) {
    ArrayList crSetList = bean.getCrSetList();
    if (crSetList != null) {
      // This starting value survives only when the list is empty, so an empty list ends up holding
      // one blank set instead of none.
      EditBackupSetForm.RetentionSet set = new EditBackupSetForm.RetentionSet();
      for (Iterator iterator = crSetList.iterator(); iterator.hasNext(); ) {
        // addSettings hands back the set it was given (null for a null element), so only the last
        // element is kept once the loop ends. In loadRetention the list holds exactly one set, so
        // that set is the one kept.
        set = addSettings(bean, (EditBackupSetForm.RetentionSet)iterator.next());
        // Removing through the Iterator avoids ConcurrentModificationException, and the kept set
        // is added only after the loop ends for the same reason.
        iterator.remove();
      } 
      crSetList.add(set);
      bean.setCrSetList(crSetList);
    } 
    return bean;
  }
  
  /**
   * Passes every entry of the set's own setting list to addSetting, which registers it with the
   * set's typed add methods. The bean parameter is not read, and a null set is returned as null
   * without touching anything.
   */
  private static EditBackupSetForm.RetentionSet addSettings(EditBackupSetForm.RetentionBean bean, EditBackupSetForm.RetentionSet set) {
    if (set != null)
      for (Iterator iterator = set.getSettingList().iterator(); iterator.hasNext(); ) {
        EditBackupSetForm.RetentionSetting setting = (EditBackupSetForm.RetentionSetting)iterator.next();
        // addSetting returns the same set object, so the reassignment keeps pointing at the set
        // being filled.
        set = addSetting(set, setting);
      } 
    return set;
  }
  
  /**
   * Chooses the typed add method from the setting's type and, except for DAILY and WEEKLY, its
   * date type. For example, MONTHLY with WEEK_OF_MONTH goes to addMonthlyWeekOfMonth. Each cast
   * requires the object to be the class that matches those strings, or a ClassCastException is
   * thrown. A null setting, a null type or an unmatched pair leaves the set unchanged.
   */
  private static EditBackupSetForm.RetentionSet addSetting(EditBackupSetForm.RetentionSet set, EditBackupSetForm.RetentionSetting setting) {
    if (setting != null)
      if ("DAILY".equals(setting.getType())) {
        set.addDaily((EditBackupSetForm.Daily)setting);
      } else if ("WEEKLY".equals(setting.getType())) {
        set.addWeekly((EditBackupSetForm.Weekly)setting);
      } else if ("MONTHLY".equals(setting.getType()) && "EXACT".equals(setting.getDateType())) {
        set.addMonthlyExact((EditBackupSetForm.MonthlyExact)setting);
      } else if ("MONTHLY".equals(setting.getType()) && "WEEK_OF_MONTH".equals(setting.getDateType())) {
        set.addMonthlyWeekOfMonth((EditBackupSetForm.MonthlyWeekOfMonth)setting);
      } else if ("QUARTERLY".equals(setting.getType()) && "EXACT".equals(setting.getDateType())) {
        set.addQuarterlyExact((EditBackupSetForm.QuarterlyExact)setting);
      } else if ("QUARTERLY".equals(setting.getType()) && "WEEK_OF_MONTH".equals(setting.getDateType())) {
        set.addQuaterlyWeekOfMonth((EditBackupSetForm.QuarterlyWeekOfMonth)setting);
      } else if ("YEARLY".equals(setting.getType()) && "EXACT".equals(setting.getDateType())) {
        set.addYearlyExact((EditBackupSetForm.YearlyExact)setting);
      } else if ("YEARLY".equals(setting.getType()) && "WEEK_OF_MONTH".equals(setting.getDateType())) {
        set.addYearlyWeekOfMonth((EditBackupSetForm.YearlyWeekOfMonth)setting);
      } else if ("YEARLY".equals(setting.getType()) && "WEEK_OF_YEAR".equals(setting.getDateType())) {
        set.addYearlyWeekOfYear((EditBackupSetForm.YearlyWeekOfYear)setting);
      } else if ("CUSTOM".equals(setting.getType()) && "EXACT".equals(setting.getDateType())) {
        set.addCustomExact((EditBackupSetForm.CustomExact)setting);
      } else if ("CUSTOM".equals(setting.getType()) && "WEEK_OF_MONTH".equals(setting.getDateType())) {
        set.addCustomWeekOfMonth((EditBackupSetForm.CustomWeekOfMonth)setting);
      } else if ("CUSTOM".equals(setting.getType()) && "WEEK_OF_YEAR".equals(setting.getDateType())) {
        set.addCustomWeekOfYear((EditBackupSetForm.CustomWeekOfYear)setting);
      }  
    return set;
  }
  
  /**
   * Builds a single set from the schedule, copies its id, name and set list onto the bean, and
   * then registers the set's settings with its typed add methods.
   */
  private static EditBackupSetForm.RetentionBean loadRetention(EditBackupSetForm.RetentionBean bean, DateSchedule schedule) {
    if (schedule == null)
      return bean; 
    EditBackupSetForm.RetentionSet set = new EditBackupSetForm.RetentionSet();
    // This default is used when the schedule has no entry lists, so the set's id, name and rules
    // come from a fresh NamedEntryList.
    NamedEntryList entryList = new NamedEntryList();
    if (schedule != null) {
      ArrayList schedules = schedule.getSchedules();
      ArrayList crSetList = new ArrayList(1);
      // Only the first entry list is read, and any further lists in the schedule are ignored.
      if (schedules.size() > 0)
        entryList = (NamedEntryList)schedules.get(0); 
      // fillSet also writes the entry list's active flag onto the bean as the overlap-sensitive
      // flag.
      set = fillSet(bean, set, entryList);
      crSetList.add(set);
      // The same set object is stored as the bean's retention set and put in the one-element CR
      // list, and its id and name are copied onto the bean as well.
      bean.setRetentionSet(set);
      bean.setRetentionId(set.getRetentionId());
      bean.setRetentionName(set.getRetentionName());
      bean.setCrSetList(crSetList);
      // Runs last, so the settings that fillSet just built are already in the set's setting list
      // when they are passed to the typed add methods.
      bean = mergeCrSets(bean);
    } 
    return bean;
  }
  
  /**
   * Converts each CR set, in order, into its own NamedEntryList. Every record shares the bean's
   * overlap-sensitive flag.
   */
  private static ArrayList collectRecords(EditBackupSetForm.RetentionBean bean) {
    ArrayList records = new ArrayList(1);
    ArrayList crSetList = bean.getCrSetList();
    if (crSetList != null)
      for (Iterator iterator = crSetList.iterator(); iterator.hasNext(); ) {
        EditBackupSetForm.RetentionSet set = (EditBackupSetForm.RetentionSet)iterator.next();
        // The set is removed from the list before conversion, so the list that getCrSetList
        // returned is empty once every set has been handled.
        iterator.remove();
        records.add(toRecord(bean, new NamedEntryList(), set));
      }  
    return records;
  }
  
  /**
   * Copies the entry list into the set: timestamp becomes the retention id, name becomes the
   * retention name, and each RetentionRule entry becomes a form setting. The active flag goes to
   * the bean, not the set. getEntries must return a non-null list, since toSettingRecords iterates
   * it.
   */
  private static EditBackupSetForm.RetentionSet fillSet(EditBackupSetForm.RetentionBean bean, EditBackupSetForm.RetentionSet set, NamedEntryList entryList) {
    set.setRetentionId(entryList.getTimestamp());
    set.setRetentionName(entryList.getName());
    bean.setOverLapSensitive(entryList.getActive());
    set.setSettingList(toSettingRecords(entryList.getEntries()));
    return set;
  }
  
  /**
   * Reverses fillSet: the set's retention id becomes the timestamp, its name becomes the name, and
   * the bean's overlap-sensitive flag becomes active. The entries are built from the settings that
   * the set holds after addAllRetentionSetting runs.
   */
  private static NamedEntryList toRecord(EditBackupSetForm.RetentionBean bean, NamedEntryList entryList, EditBackupSetForm.RetentionSet set) {
    // Starts from a fresh empty setting list, so the entries come only from what
    // addAllRetentionSetting puts into it and not from what loading left there.
    set.setSettingList(new ArrayList(1));
    set.addAllRetentionSetting();
    entryList.setTimestamp(set.getRetentionId());
    entryList.setName(set.getRetentionName());
    entryList.setActive(bean.getOverLapSensitive());
    // drainSettings empties the set's setting list while building the entries.
    entryList.setEntries(drainSettings(set.getSettingList()));
    return entryList;
  }
  
  /**
   * Converts each RetentionRule, in order, into zero or one form setting. A rule with an unknown
   * type or date type adds nothing, so it is not shown on the form.
   */
  private static ArrayList toSettingRecords(ArrayList rules) {
    ArrayList settings = new ArrayList(1);
    for (Iterator iterator = rules.iterator(); iterator.hasNext(); ) {
      RetentionRule rule = (RetentionRule)iterator.next();
      settings.addAll(toForms(rule));
    } 
    return settings;
  }
  
  /**
   * Removes each setting from the given list as it converts it. The list is empty afterwards and
   * the results keep the original order. A setting of an unmatched class adds nothing.
   */
  private static ArrayList drainSettings(ArrayList settings) {
    ArrayList result = new ArrayList(1);
    for (Iterator iterator = settings.iterator(); iterator.hasNext(); ) {
      EditBackupSetForm.RetentionSetting setting = (EditBackupSetForm.RetentionSetting)iterator.next();
      iterator.remove();
      result.addAll(toFormList(setting));
    } 
    return result;
  }
  
  /**
   * Picks a converter from the rule's type and, except for DAILY and WEEKLY, its date type. A null
   * or unmatched type returns an empty list, which drops the rule.
   */
  private static ArrayList toForms(RetentionRule rule) {
    if ("DAILY".equals(rule.getType()))
      return toDailyForm(rule); 
    if ("WEEKLY".equals(rule.getType()))
      return toWeeklyForm(rule); 
    if ("MONTHLY".equals(rule.getType()) && "EXACT".equals(rule.getDateType()))
      return toMonthlyExactForm(rule); 
    if ("MONTHLY".equals(rule.getType()) && "WEEK_OF_MONTH".equals(rule.getDateType()))
      return toMonthlyWeekOfMonthForm(rule); 
    if ("QUARTERLY".equals(rule.getType()) && "EXACT".equals(rule.getDateType()))
      return toQuarterlyExactForm(rule); 
    if ("QUARTERLY".equals(rule.getType()) && "WEEK_OF_MONTH".equals(rule.getDateType()))
      return toQuarterlyWeekOfMonthForm(rule); 
    if ("YEARLY".equals(rule.getType()) && "EXACT".equals(rule.getDateType()))
      return toYearlyExactForm(rule); 
    if ("YEARLY".equals(rule.getType()) && "WEEK_OF_MONTH".equals(rule.getDateType()))
      return toYearlyWeekOfMonthForm(rule); 
    if ("YEARLY".equals(rule.getType()) && "WEEK_OF_YEAR".equals(rule.getDateType()))
      return toYearlyWeekOfYearForm(rule); 
    if ("CUSTOM".equals(rule.getType()) && "EXACT".equals(rule.getDateType()))
      return toCustomExactForm(rule); 
    if ("CUSTOM".equals(rule.getType()) && "WEEK_OF_MONTH".equals(rule.getDateType()))
      return toCustomWeekOfMonthForm(rule); 
    if ("CUSTOM".equals(rule.getType()) && "WEEK_OF_YEAR".equals(rule.getDateType()))
      return toCustomWeekOfYearForm(rule); 
    return new ArrayList(1);
  }
  
  /**
   * A custom week-of-year form carries year, week and day but no count to keep. The numeric rule
   * fields become decimal strings, so week 2 gives "2" and -1 gives "-1". The start time is reused
   * as the form id.
   */
  private static ArrayList toCustomWeekOfYearForm(RetentionRule rule) {
    EditBackupSetForm.CustomWeekOfYear form = new EditBackupSetForm.CustomWeekOfYear();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setYear(rule.getYear());
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Same as the week-of-year case, plus the month as a string.
   */
  private static ArrayList toCustomWeekOfMonthForm(RetentionRule rule) {
    EditBackupSetForm.CustomWeekOfMonth form = new EditBackupSetForm.CustomWeekOfMonth();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setYear(rule.getYear());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Carries year, month and day, with no week and no count to keep.
   */
  private static ArrayList toCustomExactForm(RetentionRule rule) {
    EditBackupSetForm.CustomExact form = new EditBackupSetForm.CustomExact();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setYear(rule.getYear());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Yearly forms carry a count to keep instead of a year. This one stores week and day, with no
   * month.
   */
  private static ArrayList toYearlyWeekOfYearForm(RetentionRule rule) {
    EditBackupSetForm.YearlyWeekOfYear form = new EditBackupSetForm.YearlyWeekOfYear();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Stores month, week and day as strings, next to the count to keep.
   */
  private static ArrayList toYearlyWeekOfMonthForm(RetentionRule rule) {
    EditBackupSetForm.YearlyWeekOfMonth form = new EditBackupSetForm.YearlyWeekOfMonth();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Stores month and day as strings, next to the count to keep.
   */
  private static ArrayList toYearlyExactForm(RetentionRule rule) {
    EditBackupSetForm.YearlyExact form = new EditBackupSetForm.YearlyExact();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Has the same fields as the yearly week-of-month form: count to keep, month, week and day.
   */
  private static ArrayList toQuarterlyWeekOfMonthForm(RetentionRule rule) {
    EditBackupSetForm.QuarterlyWeekOfMonth form = new EditBackupSetForm.QuarterlyWeekOfMonth();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Has the same fields as the yearly exact form: count to keep, month and day.
   */
  private static ArrayList toQuarterlyExactForm(RetentionRule rule) {
    EditBackupSetForm.QuarterlyExact form = new EditBackupSetForm.QuarterlyExact();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setMonth(Integer.toString(rule.getMonth()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Monthly forms carry no month. This one stores week and day.
   */
  private static ArrayList toMonthlyWeekOfMonthForm(RetentionRule rule) {
    EditBackupSetForm.MonthlyWeekOfMonth form = new EditBackupSetForm.MonthlyWeekOfMonth();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setWeek(Integer.toString(rule.getWeek()));
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Stores only the day as a string, with its count to keep.
   */
  private static ArrayList toMonthlyExactForm(RetentionRule rule) {
    EditBackupSetForm.MonthlyExact form = new EditBackupSetForm.MonthlyExact();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setDay(Integer.toString(rule.getDay()));
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Copies the seven weekday values from the rule one for one, with no string conversion.
   */
  private static ArrayList toWeeklyForm(RetentionRule rule) {
    EditBackupSetForm.Weekly form = new EditBackupSetForm.Weekly();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    form.setSun(rule.getSunday());
    form.setMon(rule.getMonday());
    form.setTue(rule.getTuesday());
    form.setWed(rule.getWednesday());
    form.setThu(rule.getThursday());
    form.setFri(rule.getFriday());
    form.setSat(rule.getSaturday());
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Carries only id, name and count to keep, with no date fields.
   */
  private static ArrayList toDailyForm(RetentionRule rule) {
    EditBackupSetForm.Daily form = new EditBackupSetForm.Daily();
    form.setId(rule.getStartTime());
    form.setName(rule.getName());
    form.setNumbersToKeep(rule.getNumberToKeep());
    ArrayList list = new ArrayList(1);
    list.add(form);
    return list;
  }
  
  /**
   * Chooses the record converter from the form's runtime class. A null setting matches no
   * instanceof test, so like an unmatched class it gives an empty list.
   */
  private static ArrayList toFormList(Object setting) {
    if (setting instanceof EditBackupSetForm.Daily)
      return dailyToRecords((EditBackupSetForm.Daily)setting); 
    if (setting instanceof EditBackupSetForm.Weekly)
      return weeklyToRecords((EditBackupSetForm.Weekly)setting); 
    if (setting instanceof EditBackupSetForm.MonthlyExact)
      return monthlyExactToRecords((EditBackupSetForm.MonthlyExact)setting); 
    if (setting instanceof EditBackupSetForm.MonthlyWeekOfMonth)
      return monthlyWeekOfMonthToRecords((EditBackupSetForm.MonthlyWeekOfMonth)setting); 
    if (setting instanceof EditBackupSetForm.QuarterlyExact)
      return quarterlyExactToRecords((EditBackupSetForm.QuarterlyExact)setting); 
    if (setting instanceof EditBackupSetForm.QuarterlyWeekOfMonth)
      return quarterlyWeekOfMonthToRecords((EditBackupSetForm.QuarterlyWeekOfMonth)setting); 
    if (setting instanceof EditBackupSetForm.YearlyExact)
      return yearlyExactToRecords((EditBackupSetForm.YearlyExact)setting); 
    if (setting instanceof EditBackupSetForm.YearlyWeekOfMonth)
      return yearlyWeekOfMonthToRecords((EditBackupSetForm.YearlyWeekOfMonth)setting); 
    if (setting instanceof EditBackupSetForm.YearlyWeekOfYear)
      return yearlyWeekOfYearToRecords((EditBackupSetForm.YearlyWeekOfYear)setting); 
    if (setting instanceof EditBackupSetForm.CustomExact)
      return customExactToRecords((EditBackupSetForm.CustomExact)setting); 
    if (setting instanceof EditBackupSetForm.CustomWeekOfMonth)
      return customWeekOfMonthToRecords((EditBackupSetForm.CustomWeekOfMonth)setting); 
    if (setting instanceof EditBackupSetForm.CustomWeekOfYear)
      return customWeekOfYearToRecords((EditBackupSetForm.CustomWeekOfYear)setting); 
    return new ArrayList(1);
  }
  
  /**
   * Copies the custom week-of-year form back into a rule. Type and date type are read from the
   * form's own getters, because the form-side converters in this class never set them.
   */
  private static ArrayList customWeekOfYearToRecords(EditBackupSetForm.CustomWeekOfYear form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setYear(form.getYear());
    String value = form.getWeek();
    // A null or empty string maps to -1, and any other text goes to Integer.parseInt. So "7" gives
    // 7, while "x" or " 7" throws NumberFormatException out of toRecordList.
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Parses month, week and day with the same rule: null or empty gives -1, otherwise the text is
   * parsed.
   */
  private static ArrayList customWeekOfMonthToRecords(EditBackupSetForm.CustomWeekOfMonth form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setYear(form.getYear());
    String value = form.getMonth();
    // A rule loaded with month -1 shows "-1" on the form and parses back to -1, so the value
    // survives a round trip.
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getWeek();
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Parses only month and day, and carries the year over unchanged.
   */
  private static ArrayList customExactToRecords(EditBackupSetForm.CustomExact form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setYear(form.getYear());
    String value = form.getMonth();
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Copies the count to keep instead of a year, and parses week and day.
   */
  private static ArrayList yearlyWeekOfYearToRecords(EditBackupSetForm.YearlyWeekOfYear form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getWeek();
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Parses month, week and day, each defaulting to -1 when blank.
   */
  private static ArrayList yearlyWeekOfMonthToRecords(EditBackupSetForm.YearlyWeekOfMonth form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getMonth();
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getWeek();
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Parses month and day, each defaulting to -1 when blank.
   */
  private static ArrayList yearlyExactToRecords(EditBackupSetForm.YearlyExact form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getMonth();
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Has the same field handling as yearlyWeekOfMonthToRecords.
   */
  private static ArrayList quarterlyWeekOfMonthToRecords(EditBackupSetForm.QuarterlyWeekOfMonth form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getMonth();
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getWeek();
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Has the same field handling as yearlyExactToRecords.
   */
  private static ArrayList quarterlyExactToRecords(EditBackupSetForm.QuarterlyExact form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getMonth();
    if (value == null || "".equals(value)) {
      rule.setMonth(-1);
    } else {
      rule.setMonth(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Has no month field, and parses only week and day.
   */
  private static ArrayList monthlyWeekOfMonthToRecords(EditBackupSetForm.MonthlyWeekOfMonth form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getWeek();
    if (value == null || "".equals(value)) {
      rule.setWeek(-1);
    } else {
      rule.setWeek(Integer.parseInt(value));
    } 
    value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Parses only the day, and a blank day becomes -1.
   */
  private static ArrayList monthlyExactToRecords(EditBackupSetForm.MonthlyExact form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    String value = form.getDay();
    if (value == null || "".equals(value)) {
      rule.setDay(-1);
    } else {
      rule.setDay(Integer.parseInt(value));
    } 
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Copies the weekday values straight across with no parsing, so these fields never get the -1
   * default.
   */
  private static ArrayList weeklyToRecords(EditBackupSetForm.Weekly form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setDateType(form.getDateType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    rule.setSunday(form.getSun());
    rule.setMonday(form.getMon());
    rule.setTuesday(form.getTue());
    rule.setWednesday(form.getWed());
    rule.setThursday(form.getThu());
    rule.setFriday(form.getFri());
    rule.setSaturday(form.getSat());
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
  
  /**
   * Copies only id, name, type, date type and count to keep.
   */
  private static ArrayList dailyToRecords(EditBackupSetForm.Daily form) {
    RetentionRule rule = new RetentionRule();
    rule.setStartTime(form.getId());
    rule.setName(form.getName());
    rule.setType(form.getType());
    rule.setNumberToKeep(form.getNumbersToKeep());
    rule.setDateType(form.getDateType());
    ArrayList list = new ArrayList(1);
    list.add(rule);
    return list;
  }
}
