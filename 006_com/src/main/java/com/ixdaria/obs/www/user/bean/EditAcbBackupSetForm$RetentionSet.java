/*
 * Groups the retention rules of one retention set under a clock-based id and a name. Each rule
 * kind has its own list, with add, lookup by id, removal by id, and list get and set methods.
 * settingList holds rules of any kind as RetentionSetting. addAllRetentionSetting copies the
 * twelve kind lists into settingList in a fixed order: daily, weekly, monthly, quarterly, yearly,
 * then custom. Lookups return the first element whose getId matches, or null. Removals drop every
 * match, and every scan casts elements to the list's kind, so a list set from outside must hold
 * only that kind.
 */
package com.ixdaria.obs.www.user.bean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The class is managed by accessing RetentionBean. It is used for storing accessing EditAcbBackupSetForm$RetentionSetting.
 */
public class EditAcbBackupSetForm$RetentionSet
    extends ActionForm {
    /**
     * The value comes from System.currentTimeMillis in the default constructor and again in reset,
     * so two sets made in the same millisecond share an id.
     */
    private long retentionId;
    private String retentionName;

    /**
     * This initial list is replaced by the constructor's argument, and the default constructor
     * supplies a fresh empty one.
     */
    private ArrayList settingList = new ArrayList(1);
    /**
     * The twelve kind lists start empty and are filled only through their add and set methods.
     * reset does not clear them.
     */
    private ArrayList dailyList = new ArrayList(1);
    private ArrayList weeklyList = new ArrayList(1);
    private ArrayList monthlyExactList = new ArrayList(1);
    private ArrayList monthlyWeekOfMonthList = new ArrayList(1);
    private ArrayList quarterlyExactList = new ArrayList(1);
    private ArrayList quarterlyWeekOfMonthList = new ArrayList(1);
    private ArrayList yearlyExactList = new ArrayList(1);
    private ArrayList yearlyWeekOfMonthList = new ArrayList(1);
    private ArrayList yearlyWeekOfYearList = new ArrayList(1);
    private ArrayList customExactList = new ArrayList(1);
    private ArrayList customWeekOfMonthList = new ArrayList(1);
    private ArrayList customWeekOfYearList = new ArrayList(1);

    public EditAcbBackupSetForm$RetentionSet() {
        // A new set gets a clock-based id, an empty name and its own empty settingList.
        this(System.currentTimeMillis(), "", false, new ArrayList(1));
    }

    /**
     * settingList is kept by reference, not copied, so changes made through this object show in
     * the caller's list, and the reverse.
     */
    public EditAcbBackupSetForm$RetentionSet(long retentionId, String retentionName,
        boolean overLapSensitive,
        ArrayList settingList) {
        this.retentionId = retentionId;
        this.retentionName = retentionName;
        this.settingList = settingList;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Only id and name are renewed here. settingList and the kind lists keep their entries
        // across reset.
        retentionId = System.currentTimeMillis();

        retentionName = "";
    }

    public void setRetentionId(long retentionId) {
        this.retentionId = retentionId;
    }

    public long getRetentionId() {
        return retentionId;
    }

    public void setRetentionName(String retentionName) {
        this.retentionName = retentionName;
    }

    public String getRetentionName() {
        return retentionName;
    }

    public ArrayList getSettingList() {
        return settingList;
    }

    public void setSettingList(ArrayList list) {
        settingList = list;
    }

    /**
     * Appends without clearing or checking for duplicates, so a second call adds every rule again.
     * The same objects then sit in both settingList and their kind list. For example, one daily
     * and two weekly rules give settingList [daily, weekly, weekly] after one call on an empty
     * list.
     */
    public void addAllRetentionSetting() {
        settingList.addAll(dailyList);
        settingList.addAll(weeklyList);
        settingList.addAll(monthlyExactList);
        settingList.addAll(monthlyWeekOfMonthList);
        settingList.addAll(quarterlyExactList);
        settingList.addAll(quarterlyWeekOfMonthList);
        settingList.addAll(yearlyExactList);
        settingList.addAll(yearlyWeekOfMonthList);
        settingList.addAll(yearlyWeekOfYearList);
        settingList.addAll(customExactList);
        settingList.addAll(customWeekOfMonthList);
        settingList.addAll(customWeekOfYearList);
    }

    /**
     * Adds only to settingList, so the rule does not appear in any kind list.
     */
    public void addRetentionSetting(EditAcbBackupSetForm$RetentionSetting eaf) {
        settingList.add(eaf);
    }

    /**
     * Returns the first rule whose getId equals id, or null for an empty list or no match. An
     * element that is not a RetentionSetting throws ClassCastException.
     */
    public EditAcbBackupSetForm$RetentionSetting getRetentionSetting(long id) {
        Iterator it = settingList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$RetentionSetting eaf = (EditAcbBackupSetForm$RetentionSetting) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    /**
     * Drops every rule with the id through Iterator.remove, which keeps the scan valid while the
     * list shrinks. The rules stay in their kind lists.
     */
    public void removeRetentionSetting(long id) {
        Iterator it = settingList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$RetentionSetting eaf = (EditAcbBackupSetForm$RetentionSetting) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    //Custom Week of Year
    public void removeCustomWeekOfYear(long id) {
        // Each element is cast to CustomWeekOfYear before its id is read, so another kind placed
        // here through setCustomWeekOfYearList throws ClassCastException.
        Iterator it = customWeekOfYearList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomWeekOfYear eaf = (EditAcbBackupSetForm$CustomWeekOfYear) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Linear search whose cost grows with list length. A null result means no rule has the id.
     */
    public EditAcbBackupSetForm$CustomWeekOfYear getCustomWeekOfYear(long id) {
        Iterator it = customWeekOfYearList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomWeekOfYear eaf = (EditAcbBackupSetForm$CustomWeekOfYear) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    /**
     * Duplicates are accepted, and a later get returns the earlier of two rules with the same id.
     */
    public void addCustomWeekOfYear(EditAcbBackupSetForm$CustomWeekOfYear eaf) {
        customWeekOfYearList.add(eaf);
    }

    /**
     * Stores the caller's list itself. A null list makes the add, get and remove methods for this
     * kind throw NullPointerException, and so does addAllRetentionSetting.
     */
    public void setCustomWeekOfYearList(ArrayList list) {
        customWeekOfYearList = list;
    }

    public ArrayList getCustomWeekOfYearList() {
        return customWeekOfYearList;
    }

    //Custom Week of Month
    public void removeCustomWeekOfMonth(long id) {
        // Same scan as for custom week-of-year rules, but over customWeekOfMonthList. settingList
        // is not touched, so a rule already copied there by addAllRetentionSetting stays.
        Iterator it = customWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomWeekOfMonth eaf = (EditAcbBackupSetForm$CustomWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Only customWeekOfMonthList is searched, so a rule added through addRetentionSetting alone is
     * not found here.
     */
    public EditAcbBackupSetForm$CustomWeekOfMonth getCustomWeekOfMonth(long id) {
        Iterator it = customWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomWeekOfMonth eaf = (EditAcbBackupSetForm$CustomWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addCustomWeekOfMonth(EditAcbBackupSetForm$CustomWeekOfMonth eaf) {
        customWeekOfMonthList.add(eaf);
    }

    public void setCustomWeekOfMonthList(ArrayList list) {
        customWeekOfMonthList = list;
    }

    public ArrayList getCustomWeekOfMonthList() {
        return customWeekOfMonthList;
    }

    //Custom Exact
    public void removeCustomExact(long id) {
        // Removing an id that no element has leaves the list unchanged and raises no error.
        Iterator it = customExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomExact eaf = (EditAcbBackupSetForm$CustomExact) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$CustomExact getCustomExact(long id) {
        Iterator it = customExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$CustomExact eaf = (EditAcbBackupSetForm$CustomExact) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addCustomExact(EditAcbBackupSetForm$CustomExact eaf) {
        customExactList.add(eaf);
    }

    /**
     * Replacing the list does not update settingList. Call addAllRetentionSetting afterwards to
     * copy the new rules, keeping in mind that it appends.
     */
    public void setCustomExactList(ArrayList list) {
        customExactList = list;
    }

    public ArrayList getCustomExactList() {
        return customExactList;
    }

    //Yearly Week Of Year
    public void removeYearlyWeekOfYear(long id) {
        // Every element with the id is removed, so duplicate ids added through addYearlyWeekOfYear
        // are cleared in one call.
        Iterator it = yearlyWeekOfYearList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyWeekOfYear eaf = (EditAcbBackupSetForm$YearlyWeekOfYear) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$YearlyWeekOfYear getYearlyWeekOfYear(long id) {
        Iterator it = yearlyWeekOfYearList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyWeekOfYear eaf = (EditAcbBackupSetForm$YearlyWeekOfYear) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    /**
     * Appends to yearlyWeekOfYearList only. The rule reaches settingList at the next
     * addAllRetentionSetting call.
     */
    public void addYearlyWeekOfYear(EditAcbBackupSetForm$YearlyWeekOfYear eaf) {
        yearlyWeekOfYearList.add(eaf);
    }

    public void setYearlyWeekOfYearList(ArrayList list) {
        yearlyWeekOfYearList = list;
    }

    public ArrayList getYearlyWeekOfYearList() {
        return yearlyWeekOfYearList;
    }

    //Yearly Week Of Month
    public void removeYearlyWeekOfMonth(long id) {
        Iterator it = yearlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyWeekOfMonth eaf = (EditAcbBackupSetForm$YearlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$YearlyWeekOfMonth getYearlyWeekOfMonth(long id) {
        Iterator it = yearlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyWeekOfMonth eaf = (EditAcbBackupSetForm$YearlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    /**
     * The order of adds is kept, and addAllRetentionSetting copies this list eighth, after the
     * yearly exact rules.
     */
    public void addYearlyWeekOfMonth(EditAcbBackupSetForm$YearlyWeekOfMonth eaf) {
        yearlyWeekOfMonthList.add(eaf);
    }

    public void setYearlyWeekOfMonthList(ArrayList list) {
        yearlyWeekOfMonthList = list;
    }

    public ArrayList getYearlyWeekOfMonthList() {
        return yearlyWeekOfMonthList;
    }

    //Yearly Exact
    public void removeYearlyExact(long id) {
        Iterator it = yearlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyExact eaf = (EditAcbBackupSetForm$YearlyExact) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Returns the object held in the list, so changing its fields changes the rule kept here.
     */
    public EditAcbBackupSetForm$YearlyExact getYearlyExact(long id) {
        Iterator it = yearlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$YearlyExact eaf = (EditAcbBackupSetForm$YearlyExact) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addYearlyExact(EditAcbBackupSetForm$YearlyExact eaf) {
        yearlyExactList.add(eaf);
    }

    public void setYearlyExactList(ArrayList list) {
        yearlyExactList = list;
    }

    public ArrayList getYearlyExactList() {
        return yearlyExactList;
    }

    //Quarterly Week Of Month
    public void removeQuarterlyWeekOfMonth(long id) {
        Iterator it = quarterlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$QuarterlyWeekOfMonth eaf = (EditAcbBackupSetForm$QuarterlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$QuarterlyWeekOfMonth getQuarterlyWeekOfMonth(long id) {
        Iterator it = quarterlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$QuarterlyWeekOfMonth eaf = (EditAcbBackupSetForm$QuarterlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addQuaterlyWeekOfMonth(EditAcbBackupSetForm$QuarterlyWeekOfMonth eaf) {
        quarterlyWeekOfMonthList.add(eaf);
    }

    /**
     * Unlike the other list setters, this one has no List suffix. Under JavaBeans naming it
     * therefore sets the property quarterlyWeekOfMonth, while the getter below reads
     * quarterlyWeekOfMonthList.
     */
    public void setQuarterlyWeekOfMonth(ArrayList list) {
        quarterlyWeekOfMonthList = list;
    }

    public ArrayList getQuarterlyWeekOfMonthList() {
        return quarterlyWeekOfMonthList;
    }

    //Quarterly Exact
    public void removeQuarterlyExact(long id) {
        // Holds QuarterlyExact rules, whose type and date type are QUARTERLY and EXACT.
        Iterator it = quarterlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$QuarterlyExact eaf = (EditAcbBackupSetForm$QuarterlyExact) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * A null return must be checked before use. The loop exits at the first match, so later
     * duplicates are not seen.
     */
    public EditAcbBackupSetForm$QuarterlyExact getQuarterlyExact(long id) {
        Iterator it = quarterlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$QuarterlyExact eaf = (EditAcbBackupSetForm$QuarterlyExact) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addQuarterlyExact(EditAcbBackupSetForm$QuarterlyExact eaf) {
        quarterlyExactList.add(eaf);
    }

    public void setQuarterlyExactList(ArrayList list) {
        quarterlyExactList = list;
    }

    public ArrayList getQuarterlyExactList() {
        return quarterlyExactList;
    }

    //Monthly Week Of Month
    public void removeMonthlyWeekOfMonth(long id) {
        // Matches by id only. Monthly and quarterly week-of-month rules share the WEEK_OF_MONTH
        // date type but live in separate lists, so only this list is searched.
        Iterator it = monthlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$MonthlyWeekOfMonth eaf = (EditAcbBackupSetForm$MonthlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$MonthlyWeekOfMonth getMonthlyWeekOfMonth(long id) {
        Iterator it = monthlyWeekOfMonthList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$MonthlyWeekOfMonth eaf = (EditAcbBackupSetForm$MonthlyWeekOfMonth) it.
                next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addMonthlyWeekOfMonth(EditAcbBackupSetForm$MonthlyWeekOfMonth eaf) {
        monthlyWeekOfMonthList.add(eaf);
    }

    public void setMonthlyWeekOfMonthList(ArrayList list) {
        monthlyWeekOfMonthList = list;
    }

    public ArrayList getMonthlyWeekOfMonthList() {
        return monthlyWeekOfMonthList;
    }

    //Monthly Exact
    public void removeMonthlyExact(long id) {
        Iterator it = monthlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$MonthlyExact eaf = (EditAcbBackupSetForm$MonthlyExact) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Returns null rather than throwing when the list is empty or no MonthlyExact rule has the id.
     */
    public EditAcbBackupSetForm$MonthlyExact getMonthlyExact(long id) {
        Iterator it = monthlyExactList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$MonthlyExact eaf = (EditAcbBackupSetForm$MonthlyExact) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addMonthlyExact(EditAcbBackupSetForm$MonthlyExact eaf) {
        monthlyExactList.add(eaf);
    }

    public void setMonthlyExactList(ArrayList list) {
        monthlyExactList = list;
    }

    public ArrayList getMonthlyExactList() {
        return monthlyExactList;
    }

    //Weekly
    public void removeWeekly(long id) {
        // Weekly rules are second in the order in which addAllRetentionSetting copies them into
        // settingList.
        Iterator it = weeklyList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$Weekly eaf = (EditAcbBackupSetForm$Weekly) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    public EditAcbBackupSetForm$Weekly getWeekly(long id) {
        Iterator it = weeklyList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$Weekly eaf = (EditAcbBackupSetForm$Weekly) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addWeekly(EditAcbBackupSetForm$Weekly eaf) {
        weeklyList.add(eaf);
    }

    /**
     * Returns the live field, not a copy, so adding to it has the same effect as addWeekly.
     */
    public ArrayList getWeeklyList() {
        return weeklyList;
    }

    public void setWeeklyList(ArrayList list) {
        weeklyList = list;
    }

    //DailyList
    public void removeDaily(long id) {
        // The cast to Daily throws ClassCastException if setDailyList supplied a list holding
        // another kind.
        Iterator it = dailyList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$Daily eaf = (EditAcbBackupSetForm$Daily) it.next();
            if (id == eaf.getId()) {
                it.remove();
            }
        }
    }

    /**
     * Daily rules come first in settingList after addAllRetentionSetting, but this search reads
     * dailyList only.
     */
    public EditAcbBackupSetForm$Daily getDaily(long id) {
        Iterator it = dailyList.iterator();
        while (it.hasNext()) {
            EditAcbBackupSetForm$Daily eaf = (EditAcbBackupSetForm$Daily) it.next();
            if (id == eaf.getId()) {
                return eaf;
            }
        }
        return null;
    }

    public void addDaily(EditAcbBackupSetForm$Daily eaf) {
        dailyList.add(eaf);
    }

    public void setDailyList(ArrayList list) {
        dailyList = list;
    }

    /**
     * The returned list is the field itself, so callers that sort or clear it change this set's
     * daily rules.
     */
    public ArrayList getDailyList() {
        return dailyList;
    }
}
