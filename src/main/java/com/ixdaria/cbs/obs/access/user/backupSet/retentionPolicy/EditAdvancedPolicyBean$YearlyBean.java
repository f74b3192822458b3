/*
 * Form bean for a yearly retention rule: a keep count, two date-type strings, day, week and month
 * numbers, and seven option lists that feed the page's selectors. Values change only through the
 * accessors and the clone pair, which copies the scalars into a target bean and merges each option
 * list with the target's own list. There is no reset override, so the form relies on ActionForm's
 * own reset before population.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$YearlyBean extends ActionForm
{
	/**
	 * Number of yearly entries to keep; defaults to 10.
	 */
	private int keep;
	/**
	 * Selector strings that default to EXACT and EXACT_OR_WEEK_OF_MONTH; they are stored as given
	 * and not checked against any set of values.
	 */
	private String dateType, yearlyDateType;
	/**
	 * All three default to 1 and are stored without range checks.
	 */
	private int day, week, month;
	
	/**
	 * Option lists for the page's drop-downs; each is merged with the target's list, not replaced,
	 * when cloning.
	 */
	private ArrayList<SelectOption> keepList, monthList, exactDayList,
		weekList, dayOfWeekList, yearlyDayOfWeekList, yearlyWeekList;
	
	/**
	 * Defaults are keep 10, the two date types above, day, week and month of 1, and seven empty
	 * lists so none starts null.
	 */
	public EditAdvancedPolicyBean$YearlyBean()
	{
		this(10, "EXACT", "EXACT_OR_WEEK_OF_MONTH", 1, 1, 1,
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			new ArrayList<SelectOption>(), new ArrayList<SelectOption>(),
			new ArrayList<SelectOption>());
	}
	
	/**
	 * The seven lists are positional and all share the type ArrayList<SelectOption>, so swapping
	 * two arguments still compiles but fills the wrong selector.
	 */
	public EditAdvancedPolicyBean$YearlyBean(
		int keep, String dateType, String yearlyDateType,
		int day, int week, int month,
		ArrayList<SelectOption> keepList, ArrayList<SelectOption> monthList,
		ArrayList<SelectOption> exactDayList, ArrayList<SelectOption> weekList,
		ArrayList<SelectOption> dayOfWeekList, ArrayList<SelectOption> yearlyDayOfWeekList,
		ArrayList<SelectOption> yearlyWeekList
	)
	{
		this.keep = keep;
		this.dateType = dateType;
		this.yearlyDateType = yearlyDateType;
		
		this.day = day;
		this.week = week;
		this.month = month;
		
		this.keepList = keepList;
		
		this.monthList = monthList;
		
		this.exactDayList = exactDayList;
		
		this.weekList = weekList;
		
		this.dayOfWeekList = dayOfWeekList;
		
		this.yearlyDayOfWeekList = yearlyDayOfWeekList;
		
		this.yearlyWeekList = yearlyWeekList;
	}
	
	public int getKeep() { return keep; }
	public void setKeep(int keep) { this.keep = keep; }
	
	public String getDateType() { return dateType; }
	public void setDateType(String dateType) { this.dateType = dateType; }
	
	public String getYearlyDateType() { return yearlyDateType; }
	public void setYearlyDateType(String yearlyDateType) { this.yearlyDateType = yearlyDateType; }
	
	public int getDay() { return day; }
	public void setDay(int day) { this.day = day; }
	
	public int getWeek() { return week; }
	public void setWeek(int week) { this.week = week; }
	
	public int getMonth() { return month; }
	public void setMonth(int month) { this.month = month; }
	
	public ArrayList<SelectOption> getKeepList() { return keepList; }
	public void setKeepList(ArrayList<SelectOption> keepList) { this.keepList = keepList; }
	
	public ArrayList<SelectOption> getMonthList() { return monthList; }
	public void setMonthList(ArrayList<SelectOption> monthList) { this.monthList = monthList; }
	
	public ArrayList<SelectOption> getExactDayList() { return exactDayList; }
	public void setExactDayList(ArrayList<SelectOption> exactDayList) { this.exactDayList = exactDayList; }
	
	public ArrayList<SelectOption> getWeekList() { return weekList; }
	public void setWeekList(ArrayList<SelectOption> weekList) { this.weekList = weekList; }
	
	public ArrayList<SelectOption> getDayOfWeekList() { return dayOfWeekList; }
	public void setDayOfWeekList(ArrayList<SelectOption> dayOfWeekList) { this.dayOfWeekList = dayOfWeekList; }
	
	public ArrayList<SelectOption> getYearlyDayOfWeekList() { return yearlyDayOfWeekList; }
	public void setYearlyDayOfWeekList(ArrayList<SelectOption> yearlyDayOfWeekList) { this.yearlyDayOfWeekList = yearlyDayOfWeekList; }
	
	public ArrayList<SelectOption> getYearlyWeekList() { return yearlyWeekList; }
	public void setYearlyWeekList(ArrayList<SelectOption> yearlyWeekList) { this.yearlyWeekList = yearlyWeekList; }
	
	@Override
	public EditAdvancedPolicyBean$YearlyBean clone()
	{
		return clone(new EditAdvancedPolicyBean$YearlyBean());
	}
	
	/**
	 * Copies into another and returns it; a null target falls back to clone(), which uses a
	 * default instance. Scalars are overwritten outright, while each list goes through
	 * CbsFileUtil.mergeSelectOptions together with the target's matching list, keepList with
	 * keepList and so on.
	 */
	public EditAdvancedPolicyBean$YearlyBean clone(EditAdvancedPolicyBean$YearlyBean another)
	{
		if (another == null)
		{
			return clone();
		}
		
		another.setKeep(getKeep());
		another.setDateType(getDateType());
		another.setYearlyDateType(getYearlyDateType());
		
		another.setDay(getDay());
		another.setWeek(getWeek());
		another.setMonth(getMonth());
		
		another.setKeepList(CbsFileUtil.mergeSelectOptions(getKeepList(), another.getKeepList()));
		
		another.setMonthList(CbsFileUtil.mergeSelectOptions(getMonthList(), another.getMonthList()));
		
		another.setExactDayList(CbsFileUtil.mergeSelectOptions(getExactDayList(), another.getExactDayList()));
		
		another.setWeekList(CbsFileUtil.mergeSelectOptions(getWeekList(), another.getWeekList()));
		
		another.setDayOfWeekList(CbsFileUtil.mergeSelectOptions(getDayOfWeekList(), another.getDayOfWeekList()));
		
		another.setYearlyDayOfWeekList(CbsFileUtil.mergeSelectOptions(getYearlyDayOfWeekList(), another.getYearlyDayOfWeekList()));
		
		another.setYearlyWeekList(CbsFileUtil.mergeSelectOptions(getYearlyWeekList(), another.getYearlyWeekList()));
		
		return another;
	}
}
