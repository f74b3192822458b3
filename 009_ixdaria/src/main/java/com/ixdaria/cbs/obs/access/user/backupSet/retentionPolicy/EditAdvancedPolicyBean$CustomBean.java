/*
 * Holds the form values of the custom retention schedule. These are a date type, a yearly date
 * type, the day, week, month and year numbers, and seven SelectOption lists that feed the page's
 * selectors. Struts fills the fields through the getters and setters. clone copies the scalar
 * values into a new or given bean and passes each list through ListMerger.merge together with the
 * target's own list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$CustomBean extends ActionForm
{
	private String dateType;

	private String yearlyDateType;

	private int day;

	private int week;

	private int month;

	private int year;

	private List<SelectOption> monthList;

	private List<SelectOption> exactDayList;

	private List<SelectOption> weekList;

	private List<SelectOption> dayOfWeekList;

	private List<SelectOption> yearlyDayOfWeekList;

	private List<SelectOption> yearlyWeekList;

	private List<SelectOption> yearList;

	public EditAdvancedPolicyBean$CustomBean()
	{
		// Defaults are day, week and month all 1, date type EXACT, and the outer bean's
		// EXACT_OR_WEEK_OF_MONTH constant as yearly date type. The year is read from
		// Calendar.getInstance() when the bean is built, so it follows the JVM's default time
		// zone. Each list starts as its own new empty ArrayList, so two default beans never share
		// a list.
		this("EXACT", EditAdvancedPolicyBean.EXACT_OR_WEEK_OF_MONTH_DATE_TYPE, 1, 1, 1, Calendar.getInstance().get(Calendar.YEAR), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
	}

	/**
	 * Stores every argument as given. The lists are kept by reference, so later changes the caller
	 * makes to them show through this bean.
	 */
	public EditAdvancedPolicyBean$CustomBean(String dateType, String yearlyDateType, int day, int week, int month, int year, List<SelectOption> monthList, List<SelectOption> exactDayList, List<SelectOption> weekList, List<SelectOption> dayOfWeekList, List<SelectOption> yearlyDayOfWeekList, List<SelectOption> yearlyWeekList, List<SelectOption> yearList)
	{
		this.dateType = dateType;
		this.yearlyDateType = yearlyDateType;
		this.day = day;
		this.week = week;
		this.month = month;
		this.year = year;
		this.monthList = monthList;
		this.exactDayList = exactDayList;
		this.weekList = weekList;
		this.dayOfWeekList = dayOfWeekList;
		this.yearlyDayOfWeekList = yearlyDayOfWeekList;
		this.yearlyWeekList = yearlyWeekList;
		this.yearList = yearList;
	}

	public String getDateType()
	{
		return dateType;
	}

	public void setDateType(String dateType)
	{
		this.dateType = dateType;
	}

	public String getYearlyDateType()
	{
		return yearlyDateType;
	}

	public void setYearlyDateType(String yearlyDateType)
	{
		this.yearlyDateType = yearlyDateType;
	}

	public int getDay()
	{
		return day;
	}

	public void setDay(int day)
	{
		this.day = day;
	}

	public int getWeek()
	{
		return week;
	}

	public void setWeek(int week)
	{
		this.week = week;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int month)
	{
		this.month = month;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public List<SelectOption> getMonthList()
	{
		return monthList;
	}

	public void setMonthList(List<SelectOption> monthList)
	{
		this.monthList = monthList;
	}

	public List<SelectOption> getExactDayList()
	{
		return exactDayList;
	}

	public void setExactDayList(List<SelectOption> exactDayList)
	{
		this.exactDayList = exactDayList;
	}

	public List<SelectOption> getWeekList()
	{
		return weekList;
	}

	public void setWeekList(List<SelectOption> weekList)
	{
		this.weekList = weekList;
	}

	public List<SelectOption> getDayOfWeekList()
	{
		return dayOfWeekList;
	}

	public void setDayOfWeekList(List<SelectOption> dayOfWeekList)
	{
		this.dayOfWeekList = dayOfWeekList;
	}

	public List<SelectOption> getYearlyDayOfWeekList()
	{
		return yearlyDayOfWeekList;
	}

	public void setYearlyDayOfWeekList(List<SelectOption> yearlyDayOfWeekList)
	{
		this.yearlyDayOfWeekList = yearlyDayOfWeekList;
	}

	public List<SelectOption> getYearlyWeekList()
	{
		return yearlyWeekList;
	}

	public void setYearlyWeekList(List<SelectOption> yearlyWeekList)
	{
		this.yearlyWeekList = yearlyWeekList;
	}

	public List<SelectOption> getYearList()
	{
		return yearList;
	}

	public void setYearList(List<SelectOption> yearList)
	{
		this.yearList = yearList;
	}

	/**
	 * Builds the copy through the no-argument constructor and clone(bean) instead of Object.clone.
	 * The constructor first sets the current year and empty lists, and the copy step then
	 * overwrites them.
	 */
	@Override
	public EditAdvancedPolicyBean$CustomBean clone()
	{
		return clone(new EditAdvancedPolicyBean$CustomBean());
	}

	/**
	 * Writes this bean's state into bean and returns that same instance. A null bean falls back to
	 * clone(), which always passes a fresh non-null bean, so the recursion stops after one step.
	 */
	public EditAdvancedPolicyBean$CustomBean clone(EditAdvancedPolicyBean$CustomBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		// Scalar fields are overwritten outright. For example, a source with year 2015 cloned into
		// a default bean replaces the current year that the constructor set with 2015.
		bean.setDateType(getDateType());
		bean.setYearlyDateType(getYearlyDateType());
		bean.setDay(getDay());
		bean.setWeek(getWeek());
		bean.setMonth(getMonth());
		bean.setYear(getYear());
		// Each list is not shared by reference. It is replaced by ListMerger.merge of this bean's
		// list (passed first) and the target's current list (passed second). A default target
		// supplies empty lists here.
		bean.setMonthList(ListMerger.merge(getMonthList(), bean.getMonthList()));
		bean.setExactDayList(ListMerger.merge(getExactDayList(), bean.getExactDayList()));
		bean.setWeekList(ListMerger.merge(getWeekList(), bean.getWeekList()));
		bean.setDayOfWeekList(ListMerger.merge(getDayOfWeekList(), bean.getDayOfWeekList()));
		bean.setYearlyDayOfWeekList(ListMerger.merge(getYearlyDayOfWeekList(), bean.getYearlyDayOfWeekList()));
		bean.setYearlyWeekList(ListMerger.merge(getYearlyWeekList(), bean.getYearlyWeekList()));
		bean.setYearList(ListMerger.merge(getYearList(), bean.getYearList()));

		return bean;
	}
}
