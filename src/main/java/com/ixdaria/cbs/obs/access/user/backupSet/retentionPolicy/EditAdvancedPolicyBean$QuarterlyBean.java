/*
 * Holds the quarterly schedule settings: a keep count, a date type, day, week and month numbers,
 * and five option lists for the selectors. The no-argument constructor fills in defaults and
 * delegates to the full constructor, which keeps each argument as given. clone(bean) copies the
 * five scalars into a target, merges each of the five lists with the target's own list, and
 * returns that target.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$QuarterlyBean extends ActionForm
	{
		private int keep;
		private String dateType;
		private int day;
		private int week;
		/**
		 * Unlike the monthly settings, these carry a month number with its own monthList; it
		 * starts at 1 and no range is checked.
		 */
		private int month;
		private ArrayList<SelectOption> keepList;
		private ArrayList<SelectOption> exactDayList;
		private ArrayList<SelectOption> weekList;
		private ArrayList<SelectOption> dayOfWeekList;
		private ArrayList<SelectOption> monthList;
		
		/**
		 * Defaults are keep 1, date type "EXACT", day 1, week 1, month 1, and five separate new
		 * empty lists, so no list starts null or shared.
		 */
		public EditAdvancedPolicyBean$QuarterlyBean()
		{
			this(
				1,                              //int keep,
				"EXACT",                        //String dateType,
				1,                              //int day,
				1,                              //int week,
				1,                              //int month,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> keepList,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> exactDayList,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> weekList,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> dayOfWeekList
				new ArrayList<SelectOption>()   //ArrayList<SelectOption> monthList
			);
		}		
		
		/**
		 * Stores each argument as given, lists included, so a caller that holds a list it passed
		 * in shares that list with this bean.
		 */
		public EditAdvancedPolicyBean$QuarterlyBean(
			int keep,
			String dateType,
			int day,
			int week,
			int month,
			ArrayList<SelectOption> keepList,
			ArrayList<SelectOption> exactDayList,
			ArrayList<SelectOption> weekList,
			ArrayList<SelectOption> dayOfWeekList,
			ArrayList<SelectOption> monthList
		)
		{
			this.keep          = keep;
			this.dateType      = dateType;
			this.day           = day;
			this.week          = week;
			this.month         = month;
			this.keepList      = keepList;
			this.exactDayList  = exactDayList;
			this.weekList      = weekList;
			this.dayOfWeekList = dayOfWeekList;
			this.monthList     = monthList;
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

		public ArrayList<SelectOption> getKeepList()
		{
			return keepList;
		}

		public void setKeepList(ArrayList<SelectOption> keepList)
		{
			this.keepList = keepList;
		}

		public ArrayList<SelectOption> getExactDayList()
		{
			return exactDayList;
		}

		public void setExactDayList(ArrayList<SelectOption> exactDayList)
		{
			this.exactDayList = exactDayList;
		}

		public ArrayList<SelectOption> getWeekList()
		{
			return weekList;
		}

		public void setWeekList(ArrayList<SelectOption> weekList)
		{
			this.weekList = weekList;
		}

		public ArrayList<SelectOption> getDayOfWeekList()
		{
			return dayOfWeekList;
		}

		public void setDayOfWeekList(ArrayList<SelectOption> dayOfWeekList)
		{
			this.dayOfWeekList = dayOfWeekList;
		}

		public ArrayList<SelectOption> getMonthList()
		{
			return monthList;
		}

		public void setMonthList(ArrayList<SelectOption> monthList)
		{
			this.monthList = monthList;
		}
		
		/**
		 * Copies into a new default bean; e.g. a source with keep 4 and month 2 yields a copy with
		 * keep 4 and month 2, because clone(bean) overwrites the defaults of 1.
		 */
		@Override
		public EditAdvancedPolicyBean$QuarterlyBean clone()
		{
			return clone(new EditAdvancedPolicyBean$QuarterlyBean());
		}
	
		/**
		 * A null target falls back to clone(), which calls back here with a non-null bean, so the
		 * recursion stops after one step.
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
			// Each target list is read before its setter replaces it, and the merge result becomes
			// the target's list; under clone(), every such target list is the empty one from the
			// default constructor.
			bean.setKeepList(CbsFileUtil.mergeSelectOptions(getKeepList(), bean.getKeepList()));
			bean.setExactDayList(CbsFileUtil.mergeSelectOptions(getExactDayList(), bean.getExactDayList()));
			bean.setWeekList(CbsFileUtil.mergeSelectOptions(getWeekList(), bean.getWeekList()));
			bean.setDayOfWeekList(CbsFileUtil.mergeSelectOptions(getDayOfWeekList(), bean.getDayOfWeekList()));
			bean.setMonthList(CbsFileUtil.mergeSelectOptions(getMonthList(), bean.getMonthList()));
			return bean;			
		}
	}
