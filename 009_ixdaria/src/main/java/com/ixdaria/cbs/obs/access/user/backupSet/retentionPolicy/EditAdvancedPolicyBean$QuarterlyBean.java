/*
 * Carries the quarterly retention setting: a keep count, a date type, the day, week and month
 * numbers, and five SelectOption lists for the page's selectors. Struts binds request values
 * through the accessors. clone copies the five scalar fields into a new or given bean and merges
 * each list with the target's list through ListMerger.merge.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$QuarterlyBean extends ActionForm
{
	private int keep;

	private String dateType;

	private int day;

	private int week;

	private int month;

	private List<SelectOption> keepList;

	private List<SelectOption> exactDayList;

	private List<SelectOption> weekList;

	private List<SelectOption> dayOfWeekList;

	private List<SelectOption> monthList;

	public EditAdvancedPolicyBean$QuarterlyBean()
	{
		// Defaults are keep 1, date type EXACT, and day, week and month all 1. The five lists are
		// separate and empty, so a new form starts with no choices until a caller sets them.
		this(1, "EXACT", 1, 1, 1, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
	}

	/**
	 * Stores each argument as given, with the lists kept by reference.
	 */
	public EditAdvancedPolicyBean$QuarterlyBean(int keep, String dateType, int day, int week, int month, List<SelectOption> keepList, List<SelectOption> exactDayList, List<SelectOption> weekList, List<SelectOption> dayOfWeekList, List<SelectOption> monthList)
	{
		this.keep = keep;
		this.dateType = dateType;
		this.day = day;
		this.week = week;
		this.month = month;
		this.keepList = keepList;
		this.exactDayList = exactDayList;
		this.weekList = weekList;
		this.dayOfWeekList = dayOfWeekList;
		this.monthList = monthList;
	}

	public int getKeep()
	{
		return keep;
	}

	public void setKeep(int keep)
	{
		this.keep = keep;
	}

	public String getDateType()
	{
		return dateType;
	}

	public void setDateType(String dateType)
	{
		this.dateType = dateType;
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

	public List<SelectOption> getKeepList()
	{
		return keepList;
	}

	public void setKeepList(List<SelectOption> keepList)
	{
		this.keepList = keepList;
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

	public List<SelectOption> getMonthList()
	{
		return monthList;
	}

	public void setMonthList(List<SelectOption> monthList)
	{
		this.monthList = monthList;
	}

	/**
	 * Builds the copy by constructing a default bean and filling it through clone(bean), instead
	 * of using Object.clone.
	 */
	@Override
	public EditAdvancedPolicyBean$QuarterlyBean clone()
	{
		return clone(new EditAdvancedPolicyBean$QuarterlyBean());
	}

	/**
	 * Writes this bean's values into bean and returns it, and passing null gives the same result
	 * as clone(). For example, a source with keep 4 and month 2 cloned into a default bean turns
	 * its keep 1 and month 1 into 4 and 2.
	 */
	public EditAdvancedPolicyBean$QuarterlyBean clone(EditAdvancedPolicyBean$QuarterlyBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setKeep(getKeep());
		bean.setDateType(getDateType());
		bean.setDay(getDay());
		bean.setWeek(getWeek());
		bean.setMonth(getMonth());
		// Lists are rebuilt by ListMerger.merge, with this bean's list first and the target's list
		// second, instead of being shared by reference.
		bean.setKeepList(ListMerger.merge(getKeepList(), bean.getKeepList()));
		bean.setExactDayList(ListMerger.merge(getExactDayList(), bean.getExactDayList()));
		bean.setWeekList(ListMerger.merge(getWeekList(), bean.getWeekList()));
		bean.setDayOfWeekList(ListMerger.merge(getDayOfWeekList(), bean.getDayOfWeekList()));
		bean.setMonthList(ListMerger.merge(getMonthList(), bean.getMonthList()));

		return bean;
	}
}
