/*
 * Holds one yearly retention rule as a form: how many to keep, two date-type strings, a day, a
 * week and a month number, plus seven option lists that feed the page's selectors. Unlike the
 * weekly bean, it does not override reset. Its clone methods copy every scalar into a new or given
 * bean, then combine each option list with the target's list of the same name through ListMerger.
 * A new field has to be added to the full constructor, to the defaults in the no-argument
 * constructor and to clone(bean), or copies will silently drop it.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;

public class EditAdvancedPolicyBean$YearlyBean extends ActionForm {
	private int keep;
	private String dateType;
	private String yearlyDateType;
	private int day;
	private int week;
	private int month;
	private List<SelectOption> keepList;
	private List<SelectOption> monthList;
	private List<SelectOption> exactDayList;
	private List<SelectOption> weekList;
	private List<SelectOption> dayOfWeekList;
	private List<SelectOption> yearlyDayOfWeekList;
	private List<SelectOption> yearlyWeekList;
	
	public EditAdvancedPolicyBean$YearlyBean() {
		// Defaults: keep 10, dateType "EXACT", yearlyDateType "EXACT_OR_WEEK_OF_MONTH", day, week
		// and month all 1, and seven empty option lists in the constructor's parameter order.
		this(10, "EXACT", "EXACT_OR_WEEK_OF_MONTH", 1, 1, 1, new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), 
				new ArrayList<SelectOption>(), new ArrayList<SelectOption>());
	}
	
	public EditAdvancedPolicyBean$YearlyBean(int keep, String dateType, String yearlyDateType, int day, int week, int month, 
		List<SelectOption> keepList, List<SelectOption> monthList, List<SelectOption> exactDayList, List<SelectOption> weekList, 
		List<SelectOption> dayOfWeekList, List<SelectOption> yearlyDayOfWeekList, List<SelectOption> yearlyWeekList) {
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

	public int getKeep() {
		return keep;
	}

	public void setKeep(int keep) {
		this.keep = keep;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getYearlyDateType() {
		return yearlyDateType;
	}

	public void setYearlyDateType(String yearlyDateType) {
		this.yearlyDateType = yearlyDateType;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public List<SelectOption> getKeepList() {
		return keepList;
	}

	public void setKeepList(List<SelectOption> recurList) {
		this.keepList = recurList;
	}

	public List<SelectOption> getMonthList() {
		return monthList;
	}

	public void setMonthList(List<SelectOption> monthList) {
		this.monthList = monthList;
	}

	public List<SelectOption> getExactDayList() {
		return exactDayList;
	}

	public void setExactDayList(List<SelectOption> dayList) {
		this.exactDayList = dayList;
	}

	public List<SelectOption> getWeekList() {
		return weekList;
	}

	public void setWeekList(List<SelectOption> weekList) {
		this.weekList = weekList;
	}

	public List<SelectOption> getDayOfWeekList() {
		return dayOfWeekList;
	}

	public void setDayOfWeekList(List<SelectOption> dayOfWeekList) {
		this.dayOfWeekList = dayOfWeekList;
	}

	public List<SelectOption> getYearlyDayOfWeekList() {
		return yearlyDayOfWeekList;
	}

	public void setYearlyDayOfWeekList(List<SelectOption> yearlyDayOfWeekList) {
		this.yearlyDayOfWeekList = yearlyDayOfWeekList;
	}

	public List<SelectOption> getYearlyWeekList() {
		return yearlyWeekList;
	}

	public void setYearlyWeekList(List<SelectOption> yearlyWeekList) {
		this.yearlyWeekList = yearlyWeekList;
	}
	
	/**
	 * Creates a default bean and fills it through clone(bean).
	 */
	public EditAdvancedPolicyBean$YearlyBean clone() {
		return clone(new EditAdvancedPolicyBean$YearlyBean());
	}
	
	/**
	 * Writes this bean's values into the given bean and returns it. A null target is sent to
	 * clone(), which calls back here with a fresh bean, so there is only one level of recursion.
	 */
	public EditAdvancedPolicyBean$YearlyBean clone(EditAdvancedPolicyBean$YearlyBean bean) {
		if(bean == null) {
			return clone();
		}
		
		// Scalar fields and the two strings are assigned directly. Strings are immutable, so
		// sharing the references is harmless.
		bean.setKeep(getKeep());
		bean.setDateType(getDateType());
		bean.setYearlyDateType(getYearlyDateType());
		bean.setDay(getDay());
		bean.setWeek(getWeek());
		bean.setMonth(getMonth());
		// Each of the seven merges pairs this bean's list with the target's list of the same name.
		// They are independent, so their order does not matter.
		bean.setKeepList(ListMerger.merge(getKeepList(), bean.getKeepList()));
		bean.setMonthList(ListMerger.merge(getMonthList(), bean.getMonthList()));
		bean.setExactDayList(ListMerger.merge(getExactDayList(), bean.getExactDayList()));
		bean.setWeekList(ListMerger.merge(getWeekList(), bean.getWeekList()));
		bean.setDayOfWeekList(ListMerger.merge(getDayOfWeekList(), bean.getDayOfWeekList()));
		bean.setYearlyDayOfWeekList(ListMerger.merge(getYearlyDayOfWeekList(), bean.getYearlyDayOfWeekList()));
		bean.setYearlyWeekList(ListMerger.merge(getYearlyWeekList(), bean.getYearlyWeekList()));
		return bean;
	}
}
