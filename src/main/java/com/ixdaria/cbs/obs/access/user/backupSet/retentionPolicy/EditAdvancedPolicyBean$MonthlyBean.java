/*
 * Holds the monthly schedule settings: a keep count, a date type, day and week numbers, and four
 * option lists for the selectors. The no-argument constructor supplies defaults and delegates to
 * the full constructor, which stores every value as given. clone copies the scalars into a target
 * and merges each list with the target's own list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$MonthlyBean extends ActionForm
	{
		private int keep;
		private String dateType;
		private int day;
		private int week;
		private ArrayList<SelectOption> keepList;
		private ArrayList<SelectOption> exactDayList;
		private ArrayList<SelectOption> weekList;
		private ArrayList<SelectOption> dayOfWeekList;
		
		/**
		 * Defaults are keep 10, date type "EXACT", day 1, week 1, and four separate new empty
		 * lists, so no list starts null or shared.
		 */
		public EditAdvancedPolicyBean$MonthlyBean()
		{
			this(
				10,                             //int keep,
				"EXACT",                        //String dateType,
				1,                              //int day,
				1,                              //int week,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> keepList,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> exactDayList,
				new ArrayList<SelectOption>(),  //ArrayList<SelectOption> weekList,
				new ArrayList<SelectOption>()   //ArrayList<SelectOption> dayOfWeekList
			);
		}
		
		/**
		 * Stores each argument as given, lists included; neither this constructor nor any setter
		 * checks ranges or nulls.
		 */
		public EditAdvancedPolicyBean$MonthlyBean(
			int keep,
			String dateType,
			int day,
			int week,
			ArrayList<SelectOption> keepList,
			ArrayList<SelectOption> exactDayList,
			ArrayList<SelectOption> weekList,
			ArrayList<SelectOption> dayOfWeekList
		)
		{
			this.keep          = keep;
			this.dateType      = dateType;
			this.day           = day;
			this.week          = week;
			this.keepList      = keepList;
			this.exactDayList  = exactDayList;
			this.weekList      = weekList;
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
		
		/**
		 * Copies into a new default bean, and clone(bean) then overwrites the keep of 10 and the
		 * other defaults; e.g. a source with keep 3 yields a copy with keep 3.
		 */
		@Override
		public EditAdvancedPolicyBean$MonthlyBean clone()
		{
			return clone(new EditAdvancedPolicyBean$MonthlyBean());
		}
	
		/**
		 * A null target falls back to clone(), which returns here with a non-null bean, so the
		 * recursion stops after one step.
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
			// Each target list is read before its setter replaces it, and the merge of this bean's
			// list with it becomes the target's list.
			bean.setKeepList(CbsFileUtil.mergeSelectOptions(getKeepList(), bean.getKeepList()));
			bean.setExactDayList(CbsFileUtil.mergeSelectOptions(getExactDayList(), bean.getExactDayList()));
			bean.setWeekList(CbsFileUtil.mergeSelectOptions(getWeekList(), bean.getWeekList()));
			bean.setDayOfWeekList(CbsFileUtil.mergeSelectOptions(getDayOfWeekList(), bean.getDayOfWeekList()));
			return bean;
		}
	}
