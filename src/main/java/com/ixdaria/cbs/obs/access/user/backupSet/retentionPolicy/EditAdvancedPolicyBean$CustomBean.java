/*
 * Holds the settings of a custom schedule: a date type and a separate yearly date type, the day,
 * week, month and year numbers, and seven option lists for the selectors that go with them. The
 * no-argument constructor supplies defaults, including the current calendar year, and delegates to
 * the full constructor, which stores every value as given. clone copies the four numbers and two
 * strings into the target and merges each of the seven lists with the target's own list. As an
 * ActionForm, it takes request values through its setters.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$CustomBean extends ActionForm
	{
		/**
		 * Starts as "EXACT", while yearlyDateType starts as "EXACT_OR_WEEK_OF_MONTH"; nothing in
		 * this class checks either value against a fixed set.
		 */
		private String dateType;
                private String yearlyDateType; 
		/**
		 * day, week and month all start at 1. None of the setters checks a range, so any int is
		 * kept as given, including zero or a negative value.
		 */
		private int day;
                private int week;
		private int month;
                /**
                 * Starts at the year that Calendar.getInstance() reports in the default time zone.
                 * It is read once at construction, so a bean kept past the turn of the year still
                 * holds the earlier year.
                 */
                private int year;
                /**
                 * Option lists are held by reference: each getter returns the stored list itself,
                 * and each setter stores the list it is given with no copying and no null check.
                 */
                private ArrayList<SelectOption> monthList;
		private ArrayList<SelectOption> exactDayList;
		private ArrayList<SelectOption> weekList;
		private ArrayList<SelectOption> dayOfWeekList;
                private ArrayList<SelectOption> yearlyDayOfWeekList;
                private ArrayList<SelectOption> yearlyWeekList;
                private ArrayList<SelectOption> yearList;
        
                /**
                 * Every list starts as its own new empty ArrayList, so no two lists share an
                 * object and none is null until a setter puts null there.
                 */
                public EditAdvancedPolicyBean$CustomBean()
		{
			this(
                                "EXACT",                       //String dateType,
                                "EXACT_OR_WEEK_OF_MONTH",      //String yearlyDateType
				1,                             //int day,
				1,                             //int week,
                                1,                             //int month,
                                Calendar.getInstance().get(Calendar.YEAR), //int year
                                new ArrayList<SelectOption>(), //ArrayList<SelectOption> monthList
				new ArrayList<SelectOption>(), //ArrayList<SelectOption> exactDayList,
				new ArrayList<SelectOption>(), //ArrayList<SelectOption> weekList,
                                new ArrayList<SelectOption>(), //ArrayList<SelectOption> dayOfWeekList
                                new ArrayList<SelectOption>(), //ArrayList<SelectOption> yearlyDayOfWeekList,
                                new ArrayList<SelectOption>(), //ArrayList<SelectOption> yearlyWeekList
                                new ArrayList<SelectOption>()  //ArrayList<SelectOption> yearList                                
			);
		}
	
                /**
                 * Stores each argument as given, lists included, so a caller that keeps a list it
                 * passed in shares that list with this bean.
                 */
                public EditAdvancedPolicyBean$CustomBean(
			String dateType,
                        String yearlyDateType,
			int day,
			int week,			
                        int month,
                        int year,
                        ArrayList<SelectOption> monthList,                        
			ArrayList<SelectOption> exactDayList,
			ArrayList<SelectOption> weekList,
                        ArrayList<SelectOption> dayOfWeekList,                        
                        ArrayList<SelectOption> yearlyDayOfWeekList,
                        ArrayList<SelectOption> yearlyWeekList,
                        ArrayList<SelectOption> yearList
		)
		{
			this.dateType            = dateType;
                        this.yearlyDateType      = yearlyDateType;
			this.day                 = day;
			this.week                = week;
                        this.month               = month;
                        this.year                = year;
                        this.monthList           = monthList;
			this.exactDayList        = exactDayList;
			this.weekList            = weekList;
                        this.dayOfWeekList       = dayOfWeekList;                        
                        this.yearlyDayOfWeekList = yearlyDayOfWeekList;
                        this.yearlyWeekList      = yearlyWeekList;
                        this.yearList            = yearList;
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
                
                public ArrayList<SelectOption> getMonthList()
		{
			return monthList;
		}

		public void setMonthList(ArrayList<SelectOption> monthList)
		{
			this.monthList = monthList;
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
                
                public ArrayList<SelectOption> getYearlyDayOfWeekList()
		{
			return yearlyDayOfWeekList;
		}

		public void setYearlyDayOfWeekList(ArrayList<SelectOption> yearlyDayOfWeekList)
		{
			this.yearlyDayOfWeekList = yearlyDayOfWeekList;
		}
                
                public ArrayList<SelectOption> getYearlyWeekList()
		{
			return yearlyWeekList;
		}

		public void setYearlyWeekList(ArrayList<SelectOption> yearlyWeekList)
		{
			this.yearlyWeekList = yearlyWeekList;
		}
                
                public ArrayList<SelectOption> getYearList()
		{
			return yearList;
		}

		public void setYearList(ArrayList<SelectOption> yearList)
		{
			this.yearList = yearList;
		}
		
		/**
		 * Copies into a new default bean; clone(bean) then overwrites its default year and merges
		 * into its empty lists.
		 */
		@Override
		public EditAdvancedPolicyBean$CustomBean clone()
		{
			return clone(new EditAdvancedPolicyBean$CustomBean());
		}
	
		/**
		 * Fills the given bean and returns it. A null target falls back to clone(), which returns
		 * here with a non-null bean, so this recursion stops after one step.
		 */
		public EditAdvancedPolicyBean$CustomBean clone(EditAdvancedPolicyBean$CustomBean bean)
		{
			if (bean == null)
			{
				return clone();
			}
			// Scalars are copied straight over and replace whatever the target held, including the
			// year the target took from the calendar.
			bean.setDateType(this.getDateType());
			bean.setYearlyDateType(this.getYearlyDateType());
			bean.setDay(this.getDay());
			bean.setWeek(this.getWeek());
                        bean.setMonth(this.getMonth());
                        bean.setYear(this.getYear());
                        // Each target list is read before its setter replaces it, and the merge of
                        // this bean's list with it becomes the target's list; under clone(), every
                        // target list is the empty one from the default constructor.
                        bean.setMonthList(CbsFileUtil.mergeSelectOptions(this.getMonthList(), bean.getMonthList()));
                        bean.setExactDayList(CbsFileUtil.mergeSelectOptions(this.getExactDayList(), bean.getExactDayList()));
			bean.setWeekList(CbsFileUtil.mergeSelectOptions(this.getWeekList(), bean.getWeekList()));
			bean.setDayOfWeekList(CbsFileUtil.mergeSelectOptions(this.getDayOfWeekList(), bean.getDayOfWeekList()));
                        bean.setYearlyDayOfWeekList(CbsFileUtil.mergeSelectOptions(this.getYearlyDayOfWeekList(), bean.getYearlyDayOfWeekList()));
                        bean.setYearlyWeekList(CbsFileUtil.mergeSelectOptions(this.getYearlyWeekList(), bean.getYearlyWeekList()));
                        bean.setYearList(CbsFileUtil.mergeSelectOptions(this.getYearList(), bean.getYearList()));
			return bean;
		}
	}
