/*
 * Groups a retention set's rules: an id and a name, a combined settingList of RetentionSetting
 * objects, and twelve per-kind lists for daily, weekly, monthly, quarterly, yearly and custom
 * rules. Each kind's add method writes only to that kind's list, and addAllRetentionSetting later
 * appends all twelve lists to settingList in a fixed order. The per-kind remove methods take the
 * entry out of their own list and then out of settingList. Lookups by id scan one list and return
 * the first match or null, and all matching uses the value getId returns on each entry.
 */
package com.ixdaria.obs.www.user.bean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditBackupSetForm$RetentionSet
                                           extends ActionForm
{
	/**
	 * Set to the clock time in milliseconds by the no-argument constructor and by reset, so two
	 * sets made in the same millisecond get the same id.
	 */
	private long retentionId;

	private String retentionName;

	/**
	 * Combined list searched by getRetentionSetting and pruned by removeRetentionSetting; this
	 * initial list is replaced by whatever list the constructor receives.
	 */
	private ArrayList settingList = new ArrayList(1);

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

	public EditBackupSetForm$RetentionSet()
	{
		// Uses the current time as the id, an empty name and a fresh one-slot list for
		// settingList.
		this(System.currentTimeMillis(), "", false, new ArrayList(1));
	}

	public EditBackupSetForm$RetentionSet(long retentionId_in, String retentionName_in, boolean overLapSensitive_in, ArrayList settingList_in)
	{
		retentionId = retentionId_in;
		// The name is stored as given, so a null name stays null until setRetentionName or reset
		// replaces it.
		retentionName = retentionName_in;
		// The caller's list is kept by reference, so later changes made on either side are shared.
		settingList = settingList_in;
	}

	@Override
	public void reset(ActionMapping arg0, HttpServletRequest arg1)
	{
		// Only the id and name are reset; settingList and the twelve per-kind lists keep their
		// contents across reset.
		retentionId = System.currentTimeMillis();
		retentionName = "";
	}

	public void setRetentionId(long id)
	{
		retentionId = id;
	}

	public long getRetentionId()
	{
		return retentionId;
	}

	public void setRetentionName(String str)
	{
		retentionName = str;
	}

	public String getRetentionName()
	{
		return retentionName;
	}

	public ArrayList getSettingList()
	{
		return settingList;
	}

	public void setSettingList(ArrayList v)
	{
		settingList = v;
	}

	/**
	 * Appends rather than replaces, so calling it twice lists each per-kind entry twice, and
	 * entries already in settingList stay ahead of the new ones. Example: two daily rules and one
	 * weekly rule arrive in settingList as daily, daily, weekly after any existing entries. The
	 * order follows the calls below, daily first and custom week of year last.
	 */
	public void addAllRetentionSetting()
	{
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

	public void addRetentionSetting(EditBackupSetForm$RetentionSetting setting)
	{
		// Adds to the combined list only; the entry is not placed in any per-kind list.
		settingList.add(setting);
	}

	public EditBackupSetForm$RetentionSetting getRetentionSetting(long settingId_in)
	{
		// Returns the first setting whose id matches, or null; every element must be a
		// RetentionSetting, or the cast throws ClassCastException.
		Iterator iter = settingList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$RetentionSetting setting = (EditBackupSetForm$RetentionSetting)iter.next();
			if(settingId_in == setting.getId())
			{
				return setting;
			}
		}

		return null;
	}

	public void removeRetentionSetting(long settingId_in)
	{
		// Removes every match through the iterator, so duplicates left by repeated
		// addAllRetentionSetting calls all go; an id absent from the list changes nothing.
		Iterator iter = settingList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$RetentionSetting setting = (EditBackupSetForm$RetentionSetting)iter.next();
			if(settingId_in == setting.getId())
			{
				iter.remove();
			}
		}
	}

	// Custom Week of Year
	public void removeCustomWeekOfYear(long id)
	{
		Iterator iter = customWeekOfYearList.iterator();

		while(iter.hasNext())
		{
			// Stops at the first match in this kind's list, then clears that id from settingList
			// as well, so the two lists stay in step.
			EditBackupSetForm$CustomWeekOfYear custom = (EditBackupSetForm$CustomWeekOfYear)iter.next();
			if(id == custom.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$CustomWeekOfYear getCustomWeekOfYear(long id)
	{
		Iterator iter = customWeekOfYearList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$CustomWeekOfYear custom = (EditBackupSetForm$CustomWeekOfYear)iter.next();

			if(id == custom.getId())
			{
				return custom;
			}
		}

		return null;
	}

	public void addCustomWeekOfYear(EditBackupSetForm$CustomWeekOfYear custom)
	{
		// Only this kind's list grows; the rule reaches settingList once addAllRetentionSetting
		// runs.
		customWeekOfYearList.add(custom);
	}

	public void setCustomWeekOfYearList(ArrayList v)
	{
		// Replaces the list reference, so later lookups, removals and addAllRetentionSetting use
		// the new list; a null list makes those calls throw NullPointerException.
		customWeekOfYearList = v;
	}

	public ArrayList getCustomWeekOfYearList()
	{
		// Returns the live list, not a copy.
		return customWeekOfYearList;
	}

	// Custom Week of Month
	public void removeCustomWeekOfMonth(long id)
	{
		Iterator iter = customWeekOfMonthList.iterator();

		while(iter.hasNext())
		{
			// The cast assumes only CustomWeekOfMonth objects are in this list; a list set from
			// outside that holds another type throws ClassCastException here.
			EditBackupSetForm$CustomWeekOfMonth custom = (EditBackupSetForm$CustomWeekOfMonth)iter.next();
			if(id == custom.getId())
			{
				iter.remove();
				// Runs after the per-kind removal has already happened; if the id was never copied
				// into settingList, this call changes nothing.
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$CustomWeekOfMonth getCustomWeekOfMonth(long id)
	{
		Iterator iter = customWeekOfMonthList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$CustomWeekOfMonth custom = (EditBackupSetForm$CustomWeekOfMonth)iter.next();

			if(id == custom.getId())
			{
				return custom;
			}
		}

		return null;
	}

	public void addCustomWeekOfMonth(EditBackupSetForm$CustomWeekOfMonth custom)
	{
		customWeekOfMonthList.add(custom);
	}

	public void setCustomWeekOfMonthList(ArrayList v)
	{
		customWeekOfMonthList = v;
	}

	public ArrayList getCustomWeekOfMonthList()
	{
		return customWeekOfMonthList;
	}

	// Custom Exact
	public void removeCustomExact(long id)
	{
		Iterator iter = customExactList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$CustomExact custom = (EditBackupSetForm$CustomExact)iter.next();
			if(id == custom.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$CustomExact getCustomExact(long id)
	{
		// Example: with entries of ids 5 and 9, getCustomExact(9) returns the second entry and
		// getCustomExact(7) returns null.
		Iterator iter = customExactList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$CustomExact custom = (EditBackupSetForm$CustomExact)iter.next();

			if(id == custom.getId())
			{
				return custom;
			}
		}

		return null;
	}

	public void addCustomExact(EditBackupSetForm$CustomExact custom)
	{
		customExactList.add(custom);
	}

	public void setCustomExactList(ArrayList v)
	{
		customExactList = v;
	}

	public ArrayList getCustomExactList()
	{
		return customExactList;
	}

	// Yearly Week of Year
	public void removeYearlyWeekOfYear(long id)
	{
		Iterator iter = yearlyWeekOfYearList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyWeekOfYear yearly = (EditBackupSetForm$YearlyWeekOfYear)iter.next();
			if(id == yearly.getId())
			{
				// Only the first entry with this id is dropped from the per-kind list, and any
				// later duplicate stays here, while removeRetentionSetting clears all copies from
				// settingList.
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$YearlyWeekOfYear getYearlyWeekOfYear(long id)
	{
		Iterator iter = yearlyWeekOfYearList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyWeekOfYear yearly = (EditBackupSetForm$YearlyWeekOfYear)iter.next();

			if(id == yearly.getId())
			{
				return yearly;
			}
		}

		return null;
	}

	public void addYearlyWeekOfYear(EditBackupSetForm$YearlyWeekOfYear yearly)
	{
		yearlyWeekOfYearList.add(yearly);
	}

	public void setYearlyWeekOfYearList(ArrayList v)
	{
		yearlyWeekOfYearList = v;
	}

	public ArrayList getYearlyWeekOfYearList()
	{
		return yearlyWeekOfYearList;
	}

	// Yearly Week of Month
	public void removeYearlyWeekOfMonth(long id)
	{
		Iterator iter = yearlyWeekOfMonthList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyWeekOfMonth o = (EditBackupSetForm$YearlyWeekOfMonth)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$YearlyWeekOfMonth getYearlyWeekOfMonth(long id)
	{
		Iterator iter = yearlyWeekOfMonthList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyWeekOfMonth o = (EditBackupSetForm$YearlyWeekOfMonth)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addYearlyWeekOfMonth(EditBackupSetForm$YearlyWeekOfMonth o)
	{
		yearlyWeekOfMonthList.add(o);
	}

	public void setYearlyWeekOfMonthList(ArrayList v)
	{
		yearlyWeekOfMonthList = v;
	}

	public ArrayList getYearlyWeekOfMonthList()
	{
		return yearlyWeekOfMonthList;
	}

	// Yearly Exact
	public void removeYearlyExact(long id)
	{
		Iterator iter = yearlyExactList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyExact o = (EditBackupSetForm$YearlyExact)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$YearlyExact getYearlyExact(long id)
	{
		Iterator iter = yearlyExactList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$YearlyExact o = (EditBackupSetForm$YearlyExact)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addYearlyExact(EditBackupSetForm$YearlyExact o)
	{
		yearlyExactList.add(o);
	}

	public void setYearlyExactList(ArrayList v)
	{
		yearlyExactList = v;
	}

	public ArrayList getYearlyExactList()
	{
		return yearlyExactList;
	}

	// Quaterly Week of Month
	public void removeQuarterlyWeekOfMonth(long id)
	{
		Iterator iter = quarterlyWeekOfMonthList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$QuarterlyWeekOfMonth o = (EditBackupSetForm$QuarterlyWeekOfMonth)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$QuarterlyWeekOfMonth getQuarterlyWeekOfMonth(long id)
	{
		// Scans only the quarterly week-of-month list, so a rule added straight to settingList
		// with addRetentionSetting is not found here.
		Iterator iter = quarterlyWeekOfMonthList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$QuarterlyWeekOfMonth o = (EditBackupSetForm$QuarterlyWeekOfMonth)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	/**
	 * Adds to the list that getQuarterlyWeekOfMonthList returns and that addAllRetentionSetting
	 * copies from.
	 */
	public void addQuaterlyWeekOfMonth(EditBackupSetForm$QuarterlyWeekOfMonth o)
	{
		quarterlyWeekOfMonthList.add(o);
	}

	public void setQuarterlyWeekOfMonth(ArrayList q)
	{
		// Replaces the list that getQuarterlyWeekOfMonthList returns and that the quarterly
		// week-of-month lookup and removal scan.
		quarterlyWeekOfMonthList = q;
	}

	public ArrayList getQuarterlyWeekOfMonthList()
	{
		return quarterlyWeekOfMonthList;
	}

	// Quaterly Exact
	public void removeQuarterlyExact(long id)
	{
		Iterator iter = quarterlyExactList.iterator();

		while(iter.hasNext())
		{
			// Example: if this list holds ids 3, 3 and 8, removeQuarterlyExact(3) leaves 3 and 8
			// here, while removeRetentionSetting(3) drops every id 3 from settingList.
			EditBackupSetForm$QuarterlyExact o = (EditBackupSetForm$QuarterlyExact)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$QuarterlyExact getQuarterlyExact(long id)
	{
		Iterator iter = quarterlyExactList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$QuarterlyExact o = (EditBackupSetForm$QuarterlyExact)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addQuarterlyExact(EditBackupSetForm$QuarterlyExact o)
	{
		quarterlyExactList.add(o);
	}

	public void setQuarterlyExactList(ArrayList v)
	{
		quarterlyExactList = v;
	}

	public ArrayList getQuarterlyExactList()
	{
		return quarterlyExactList;
	}

	// Monthly Week of Month
	public void removeMonthlyWeekOfMonth(long id)
	{
		Iterator iter = monthlyWeekOfMonthList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$MonthlyWeekOfMonth o = (EditBackupSetForm$MonthlyWeekOfMonth)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$MonthlyWeekOfMonth getMonthlyWeekOfMonth(long id)
	{
		Iterator iter = monthlyWeekOfMonthList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$MonthlyWeekOfMonth o = (EditBackupSetForm$MonthlyWeekOfMonth)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addMonthlyWeekOfMonth(EditBackupSetForm$MonthlyWeekOfMonth o)
	{
		monthlyWeekOfMonthList.add(o);
	}

	public void setMonthlyWeekOfMonthList(ArrayList v)
	{
		monthlyWeekOfMonthList = v;
	}

	public ArrayList getMonthlyWeekOfMonthList()
	{
		return monthlyWeekOfMonthList;
	}

	// Monthly Exact
	public void removeMonthlyExact(long id)
	{
		Iterator iter = monthlyExactList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$MonthlyExact o = (EditBackupSetForm$MonthlyExact)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$MonthlyExact getMonthlyExact(long id)
	{
		// Same first-match scan as the other lookups, over monthly exact rules only.
		Iterator iter = monthlyExactList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$MonthlyExact o = (EditBackupSetForm$MonthlyExact)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addMonthlyExact(EditBackupSetForm$MonthlyExact o)
	{
		monthlyExactList.add(o);
	}

	public void setMonthlyExactList(ArrayList list)
	{
		monthlyExactList = list;
	}

	public ArrayList getMonthlyExactList()
	{
		return monthlyExactList;
	}

	// Weekly
	public void removeWeekly(long id)
	{
		Iterator iter = weeklyList.iterator();

		while(iter.hasNext())
		{
			// Entries are matched by the id that getId reports, not by position or by equals.
			EditBackupSetForm$Weekly o = (EditBackupSetForm$Weekly)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$Weekly getWeekly(long id)
	{
		// Returns null when no weekly rule has this id, so callers must check the result before
		// using it.
		Iterator iter = weeklyList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$Weekly o = (EditBackupSetForm$Weekly)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addWeekly(EditBackupSetForm$Weekly o)
	{
		weeklyList.add(o);
	}

	public ArrayList getWeeklyList()
	{
		return weeklyList;
	}

	public void setWeeklyList(ArrayList list)
	{
		weeklyList = list;
	}

	// Daily
	public void removeDaily(long id)
	{
		Iterator iter = dailyList.iterator();

		while(iter.hasNext())
		{
			EditBackupSetForm$Daily o = (EditBackupSetForm$Daily)iter.next();
			if(id == o.getId())
			{
				iter.remove();
				removeRetentionSetting(id);
				break;
			}
		}
	}

	public EditBackupSetForm$Daily getDaily(long id)
	{
		Iterator iter = dailyList.iterator();
		while(iter.hasNext())
		{
			EditBackupSetForm$Daily o = (EditBackupSetForm$Daily)iter.next();

			if(id == o.getId())
			{
				return o;
			}
		}

		return null;
	}

	public void addDaily(EditBackupSetForm$Daily o)
	{
		// Daily rules come first in settingList after addAllRetentionSetting, since dailyList is
		// appended before the other kinds.
		dailyList.add(o);
	}

	public void setDailyList(ArrayList list)
	{
		// Swapping the list here does not touch settingList, which keeps any daily entries already
		// copied into it.
		dailyList = list;
	}

	public ArrayList getDailyList()
	{
		return dailyList;
	}
}
