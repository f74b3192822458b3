/*
 * Struts form object grouping the settings of one retention set under a retentionId and a name.
 * Settings live in twelve per-kind lists, from daily through custom week-of-year, and in one
 * combined settingList of the common RetentionSetting type. Each per-kind list has its own add,
 * lookup-by-id, remove-by-id and list get and set methods. addAllRetentionSetting appends the
 * per-kind lists onto settingList, so both views share the same objects but not list membership:
 * later adds or removals in one are not mirrored in the other. Every lookup returns the first
 * match or null, and every removal drops all entries with the given id.
 */
package com.ixdaria.obs.www.user.bean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditAcbBackupSetForm$RetentionSet extends ActionForm {

	private long retentionId;
	private String retentionName;
	
	/**
	 * Combined list of settings of all kinds. It receives entries from addRetentionSetting or
	 * addAllRetentionSetting, or is replaced wholesale by setSettingList or the four-argument
	 * constructor, which overwrites this initial empty list.
	 */
	private ArrayList<EditAcbBackupSetForm$RetentionSetting> settingList = new ArrayList<EditAcbBackupSetForm$RetentionSetting>(1);
	
	/**
	 * Each per-kind element type must be a RetentionSetting subtype for addAllRetentionSetting to
	 * compile, and each provides the getId used by the lookups below.
	 */
	private ArrayList<EditAcbBackupSetForm$Daily> dailyList = new ArrayList<EditAcbBackupSetForm$Daily>(1);
	private ArrayList<EditAcbBackupSetForm$Weekly> weeklyList = new ArrayList<EditAcbBackupSetForm$Weekly>(1);
	private ArrayList<EditAcbBackupSetForm$MonthlyExact> monthlyExactList = new ArrayList<EditAcbBackupSetForm$MonthlyExact>(1);
	private ArrayList<EditAcbBackupSetForm$MonthlyWeekOfMonth> monthlyWeekOfMonthList = new ArrayList<EditAcbBackupSetForm$MonthlyWeekOfMonth>(1);
	private ArrayList<EditAcbBackupSetForm$QuarterlyExact> quarterlyExactList = new ArrayList<EditAcbBackupSetForm$QuarterlyExact>(1);
	private ArrayList<EditAcbBackupSetForm$QuarterlyWeekOfMonth> quarterlyWeekOfMonthList = new ArrayList<EditAcbBackupSetForm$QuarterlyWeekOfMonth>(1);
	private ArrayList<EditAcbBackupSetForm$YearlyExact> yearlyExactList = new ArrayList<EditAcbBackupSetForm$YearlyExact>(1);
	private ArrayList<EditAcbBackupSetForm$YearlyWeekOfMonth> yearlyWeekOfMonthList =new ArrayList<EditAcbBackupSetForm$YearlyWeekOfMonth>(1);
	private ArrayList<EditAcbBackupSetForm$YearlyWeekOfYear> yearlyWeekOfYearList =new ArrayList<EditAcbBackupSetForm$YearlyWeekOfYear>(1);
	private ArrayList<EditAcbBackupSetForm$CustomExact> customExactList = new ArrayList<EditAcbBackupSetForm$CustomExact>(1);
	private ArrayList<EditAcbBackupSetForm$CustomWeekOfMonth> customWeekOfMonthList = new ArrayList<EditAcbBackupSetForm$CustomWeekOfMonth>(1);
	private ArrayList<EditAcbBackupSetForm$CustomWeekOfYear> customWeekOfYearList = new ArrayList<EditAcbBackupSetForm$CustomWeekOfYear>(1);

	public EditAcbBackupSetForm$RetentionSet() {
		// Delegates with the current time in milliseconds as id, an empty name and a fresh empty
		// settingList, so two sets made in the same millisecond get equal ids.
		this(System.currentTimeMillis(), "", false, new ArrayList<EditAcbBackupSetForm$RetentionSetting>(1));
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so the caller and this set share it.
	 */
	public EditAcbBackupSetForm$RetentionSet(long id, String name, boolean overLapSensitive, ArrayList<EditAcbBackupSetForm$RetentionSetting> list) {
		this.retentionId = id;
		this.retentionName = name;
		this.settingList = list;
	}
	
	/**
	 * Gives the set a new time-based id and an empty name before the framework fills it from the
	 * request; settingList and the per-kind lists keep their contents.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.retentionId = System.currentTimeMillis();
		this.retentionName = "";
	}

	public void setRetentionId(long id) {
		this.retentionId = id;
	}
	
	public long getRetentionId() {
		return this.retentionId;
	}

	public void setRetentionName(String name) {
		this.retentionName = name;
	}
	
	public String getRetentionName() {
		return this.retentionName;
	}
	
	public ArrayList<EditAcbBackupSetForm$RetentionSetting> getSettingList() {
		return this.settingList;
	}
	
	public void setSettingList(ArrayList<EditAcbBackupSetForm$RetentionSetting> list) {
		this.settingList = list;
	}
	
	/**
	 * Appends daily, weekly, monthly, quarterly, yearly and then custom entries after whatever
	 * settingList already holds, without clearing it. With one daily d1 and weekly w1 and w2, an
	 * empty settingList becomes [d1, w1, w2], and a second call makes it [d1, w1, w2, d1, w1, w2].
	 * Only references are copied, so editing d1 through getDaily also changes the entry seen here.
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
	 * Adds to settingList only; the entry goes into no per-kind list, so the typed getters will
	 * not find it.
	 */
	public void addRetentionSetting(EditAcbBackupSetForm$RetentionSetting b) {
		this.settingList.add(b);
	}
	
	/**
	 * Searches settingList alone, so per-kind entries are found here only after
	 * addAllRetentionSetting or an explicit add.
	 */
	public EditAcbBackupSetForm$RetentionSetting getRetentionSetting(long id) {
		for (EditAcbBackupSetForm$RetentionSetting s : settingList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	/**
	 * Removes every entry with this id from settingList only; the same object stays in its
	 * per-kind list. With ids [5, 7, 5], removing 5 leaves [7].
	 */
	public void removeRetentionSetting(long id) {
		Iterator<EditAcbBackupSetForm$RetentionSetting> i = settingList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}
	}
	
	//custom year = weekofyear
	public void removeCustomWeekOfYear(long id) {
		// Removal through the iterator keeps the walk valid while deleting, and all matching
		// entries go, not only the first.
		Iterator<EditAcbBackupSetForm$CustomWeekOfYear> i = customWeekOfYearList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	/**
	 * Returns the first custom week-of-year entry with this id, or null; entries present only in
	 * settingList are not searched.
	 */
	public EditAcbBackupSetForm$CustomWeekOfYear getCustomWeekOfYear(long id) {
		for (EditAcbBackupSetForm$CustomWeekOfYear s : customWeekOfYearList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addCustomWeekOfYear(EditAcbBackupSetForm$CustomWeekOfYear b) {
		// Adding the same object twice keeps both references, and a later remove by its id drops
		// both.
		customWeekOfYearList.add(b);
	}
	
	public void setCustomWeekOfYearList(ArrayList<EditAcbBackupSetForm$CustomWeekOfYear> list) {
		// Replaces the list with the caller's own instance; getCustomWeekOfYearList then returns
		// that same live list.
		this.customWeekOfYearList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$CustomWeekOfYear> getCustomWeekOfYearList() {
		return customWeekOfYearList;
	}
	
	//custom month = weekofmonth
	public void removeCustomWeekOfMonth(long id) {
		// Matching uses == on the primitive long id, so it must equal the stored id exactly; an
		// entry keeps its time-based default id unless setId changed it.
		Iterator<EditAcbBackupSetForm$CustomWeekOfMonth> i = customWeekOfMonthList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	/**
	 * On an empty list this returns null at once, so callers must check the result for null before
	 * use.
	 */
	public EditAcbBackupSetForm$CustomWeekOfMonth getCustomWeekOfMonth(long id) {
		for (EditAcbBackupSetForm$CustomWeekOfMonth s : customWeekOfMonthList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addCustomWeekOfMonth(EditAcbBackupSetForm$CustomWeekOfMonth b) {
		customWeekOfMonthList.add(b);
	}
	
	public void setCustomWeekOfMonthList(ArrayList<EditAcbBackupSetForm$CustomWeekOfMonth> list) {
		this.customWeekOfMonthList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$CustomWeekOfMonth> getCustomWeekOfMonthList() {
		return customWeekOfMonthList;
	}
	
	//custom = exact
	public void removeCustomExact(long id) {
		// If no entry matches, the list stays as it was and nothing signals that no removal
		// happened.
		Iterator<EditAcbBackupSetForm$CustomExact> i = customExactList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	/**
	 * Returns the stored object, not a copy, so changes to it also show in settingList if
	 * addAllRetentionSetting has already run.
	 */
	public EditAcbBackupSetForm$CustomExact getCustomExact(long id) {
		for (EditAcbBackupSetForm$CustomExact s : customExactList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addCustomExact(EditAcbBackupSetForm$CustomExact b) {
		customExactList.add(b);
	}
	
	public void setCustomExactList(ArrayList<EditAcbBackupSetForm$CustomExact> list) {
		this.customExactList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$CustomExact> getCustomExactList() {
		return customExactList;
	}
	
	//yearly year = weekofyear
	public void removeYearlyWeekOfYear(long id) {
		// With ids [3, 9], removing 4 leaves both entries and removing 9 leaves [3].
		Iterator<EditAcbBackupSetForm$YearlyWeekOfYear> i = yearlyWeekOfYearList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$YearlyWeekOfYear getYearlyWeekOfYear(long id) {
		for (EditAcbBackupSetForm$YearlyWeekOfYear s : yearlyWeekOfYearList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addYearlyWeekOfYear(EditAcbBackupSetForm$YearlyWeekOfYear b) {
		yearlyWeekOfYearList.add(b);
	}
	
	public void setYearlyWeekOfYearList(ArrayList<EditAcbBackupSetForm$YearlyWeekOfYear> list) {
		this.yearlyWeekOfYearList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$YearlyWeekOfYear> getYearlyWeekOfYearList() {
		return yearlyWeekOfYearList;
	}
	
	//yearly month = weekofmonth
	public void removeYearlyWeekOfMonth(long id) {
		// Same rule as the other kinds: every entry with the id goes.
		Iterator<EditAcbBackupSetForm$YearlyWeekOfMonth> i = yearlyWeekOfMonthList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$YearlyWeekOfMonth getYearlyWeekOfMonth(long id) {
		for (EditAcbBackupSetForm$YearlyWeekOfMonth s : yearlyWeekOfMonthList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addYearlyWeekOfMonth(EditAcbBackupSetForm$YearlyWeekOfMonth b) {
		yearlyWeekOfMonthList.add(b);
	}
	
	public void setYearlyWeekOfMonthList(ArrayList<EditAcbBackupSetForm$YearlyWeekOfMonth> list) {
		this.yearlyWeekOfMonthList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$YearlyWeekOfMonth> getYearlyWeekOfMonthList() {
		return yearlyWeekOfMonthList;
	}
	
	//yearly = exact
	public void removeYearlyExact(long id) {
		Iterator<EditAcbBackupSetForm$YearlyExact> i = yearlyExactList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$YearlyExact getYearlyExact(long id) {
		for (EditAcbBackupSetForm$YearlyExact s : yearlyExactList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addYearlyExact(EditAcbBackupSetForm$YearlyExact b) {
		yearlyExactList.add(b);
	}
	
	public void setYearlyExactList(ArrayList<EditAcbBackupSetForm$YearlyExact> list) {
		this.yearlyExactList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$YearlyExact> getYearlyExactList() {
		return yearlyExactList;
	}
	
	//quarterly = weekofmonth
	public void removeQuarterlyWeekOfMonth(long id) {
		Iterator<EditAcbBackupSetForm$QuarterlyWeekOfMonth> i = quarterlyWeekOfMonthList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$QuarterlyWeekOfMonth getQuarterlyWeekOfMonth(long id) {
		for (EditAcbBackupSetForm$QuarterlyWeekOfMonth s : quarterlyWeekOfMonthList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addQuaterlyWeekOfMonth(EditAcbBackupSetForm$QuarterlyWeekOfMonth b) {
		quarterlyWeekOfMonthList.add(b);
	}
	
	public void setQuarterlyWeekOfMonth(ArrayList<EditAcbBackupSetForm$QuarterlyWeekOfMonth> list) {
		this.quarterlyWeekOfMonthList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$QuarterlyWeekOfMonth> getQuarterlyWeekOfMonthList() {
		return quarterlyWeekOfMonthList;
	}
	
	//quarterly = exact
	public void removeQuarterlyExact(long id) {
		Iterator<EditAcbBackupSetForm$QuarterlyExact> i = quarterlyExactList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$QuarterlyExact getQuarterlyExact(long id) {
		for (EditAcbBackupSetForm$QuarterlyExact s : quarterlyExactList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addQuarterlyExact(EditAcbBackupSetForm$QuarterlyExact b) {
		quarterlyExactList.add(b);
	}
	
	public void setQuarterlyExactList(ArrayList<EditAcbBackupSetForm$QuarterlyExact> list) {
		this.quarterlyExactList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$QuarterlyExact> getQuarterlyExactList() {
		return quarterlyExactList;
	}
	
	//monthly = weekofmonth
	public void removeMonthlyWeekOfMonth(long id) {
		Iterator<EditAcbBackupSetForm$MonthlyWeekOfMonth> i = monthlyWeekOfMonthList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	/**
	 * Returns the first match; if two entries share an id, the second can only be reached through
	 * getMonthlyWeekOfMonthList.
	 */
	public EditAcbBackupSetForm$MonthlyWeekOfMonth getMonthlyWeekOfMonth(long id) {
		for (EditAcbBackupSetForm$MonthlyWeekOfMonth s : monthlyWeekOfMonthList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addMonthlyWeekOfMonth(EditAcbBackupSetForm$MonthlyWeekOfMonth b) {
		monthlyWeekOfMonthList.add(b);
	}
	
	public void setMonthlyWeekOfMonthList(ArrayList<EditAcbBackupSetForm$MonthlyWeekOfMonth> list) {
		this.monthlyWeekOfMonthList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$MonthlyWeekOfMonth> getMonthlyWeekOfMonthList() {
		return monthlyWeekOfMonthList;
	}
	
	//monthly = exact
	public void removeMonthlyExact(long id) {
		Iterator<EditAcbBackupSetForm$MonthlyExact> i = monthlyExactList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$MonthlyExact getMonthlyExact(long id) {
		for (EditAcbBackupSetForm$MonthlyExact s : monthlyExactList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	public void addMonthlyExact(EditAcbBackupSetForm$MonthlyExact b) {
		monthlyExactList.add(b);
	}
	
	public void setMonthlyExactList(ArrayList<EditAcbBackupSetForm$MonthlyExact> list) {
		this.monthlyExactList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$MonthlyExact> getMonthlyExactList() {
		return monthlyExactList;
	}
	
	//weekly
	public void removeWeekly(long id) {
		Iterator<EditAcbBackupSetForm$Weekly> i = weeklyList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$Weekly getWeekly(long id) {
		for (EditAcbBackupSetForm$Weekly s : weeklyList) {
			if (id == s.getId()) {
				return s;
			}
		}
		
		return null;	
	}
	
	/**
	 * Appends at the end, so list order is insertion order, which is also the order
	 * addAllRetentionSetting copies weekly entries in.
	 */
	public void addWeekly(EditAcbBackupSetForm$Weekly b) {
		weeklyList.add(b);
	}

	public ArrayList<EditAcbBackupSetForm$Weekly> getWeeklyList() {
		return weeklyList;
	}
	
	public void setWeeklyList(ArrayList<EditAcbBackupSetForm$Weekly> list) {
		this.weeklyList = list;
	}
	
	//daily
	public void removeDaily(long id) {
		// Daily entries come first when addAllRetentionSetting builds settingList.
		Iterator<EditAcbBackupSetForm$Daily> i = dailyList.iterator();
		while(i.hasNext()) {			
			if (id == i.next().getId()) {
				i.remove();
			}
		}		
	}
	
	public EditAcbBackupSetForm$Daily getDaily(long id) {
		for (EditAcbBackupSetForm$Daily d : dailyList) {
			if (id == d.getId()) {
				return d;
			}
		}
		
		return null;	
	}
	
	public void addDaily(EditAcbBackupSetForm$Daily b) {
		dailyList.add(b);
	}

	/**
	 * Like the other list setters, this swaps the reference, so entries added to the old list are
	 * not carried over.
	 */
	public void setDailyList(ArrayList<EditAcbBackupSetForm$Daily> list) {
		this.dailyList = list;
	}
	
	public ArrayList<EditAcbBackupSetForm$Daily> getDailyList() {
		return dailyList;
	}
	
}
