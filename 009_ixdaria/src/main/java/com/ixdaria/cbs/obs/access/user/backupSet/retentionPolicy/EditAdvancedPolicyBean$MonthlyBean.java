/*
 * Carries the monthly retention setting: a keep count, a date type with day and week numbers, and
 * four SelectOption lists that feed the page's selectors. Struts fills the fields through the
 * accessors. clone copies the scalars into a new or given bean and merges each list with the
 * target's list through ListMerger.merge.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$MonthlyBean extends ActionForm
{
	private int keep;

	private String dateType;

	private int day;

	private int week;

	private List<SelectOption> keepList;

	private List<SelectOption> exactDayList;

	private List<SelectOption> weekList;

	private List<SelectOption> dayOfWeekList;

	public EditAdvancedPolicyBean$MonthlyBean()
	{
		// Defaults are keep 10, date type EXACT, day 1 and week 1, with each list a separate new
		// empty ArrayList.
		this(10, "EXACT", 1, 1, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
	}

	/**
	 * Keeps the given lists by reference instead of copying them.
	 */
	public EditAdvancedPolicyBean$MonthlyBean(int keep, String dateType, int day, int week, List<SelectOption> keepList, List<SelectOption> exactDayList, List<SelectOption> weekList, List<SelectOption> dayOfWeekList)
	{
		this.keep = keep;
		this.dateType = dateType;
		this.day = day;
		this.week = week;
		this.keepList = keepList;
		this.exactDayList = exactDayList;
		this.weekList = weekList;
		this.dayOfWeekList = dayOfWeekList;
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

	/**
	 * Copies into a freshly built default bean, so that bean's defaults of keep 10 and day 1 are
	 * overwritten by this bean's values.
	 */
	@Override
	public EditAdvancedPolicyBean$MonthlyBean clone()
	{
		return clone(new EditAdvancedPolicyBean$MonthlyBean());
	}

	/**
	 * Fills and returns bean itself. A null bean falls back to clone(), whose argument is never
	 * null, so the call recurses at most once.
	 */
	public EditAdvancedPolicyBean$MonthlyBean clone(EditAdvancedPolicyBean$MonthlyBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setKeep(getKeep());
		bean.setDateType(getDateType());
		bean.setDay(getDay());
		bean.setWeek(getWeek());
		// The source list goes first to ListMerger.merge and the target's existing list second.
		// The result replaces the target's list.
		bean.setKeepList(ListMerger.merge(getKeepList(), bean.getKeepList()));
		bean.setExactDayList(ListMerger.merge(getExactDayList(), bean.getExactDayList()));
		bean.setWeekList(ListMerger.merge(getWeekList(), bean.getWeekList()));
		bean.setDayOfWeekList(ListMerger.merge(getDayOfWeekList(), bean.getDayOfWeekList()));

		return bean;
	}
}
