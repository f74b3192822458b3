/*
 * Holds the invalid-login part of a user-settings form as a Struts form bean: an enable flag, a
 * limit, a type string, minute, hour and period numbers, and option lists for minutes and hours.
 * reset only clears the enable flag. clone copies the numbers and type and merges the option lists
 * with the target's through ListMerger.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditUserSettingsBean$InvalidLoginBean extends ActionForm {

	private boolean enable;

	private int limit;
	private String type;
	private int min;
	private int hour;
	private int period;

	private List<SelectOption> minList;
	private List<SelectOption> hourList;

	public EditUserSettingsBean$InvalidLoginBean() {
		// Defaults: disabled, limit 3, type "minute", minute 60, hour 24, period 30, and empty
		// option lists.
		this(false, 3, "minute", 60, 24, 30, new ArrayList(), new ArrayList());
	}

	public EditUserSettingsBean$InvalidLoginBean(boolean enable,
			int limit,
			String type,
			int min,
			int hour,
			int period,
			List<SelectOption> minList,
			List<SelectOption> hourList) {
		this.enable = enable;

		this.limit = limit;
		this.type = type;
		this.min = min;
		this.hour = hour;
		this.period = period;

		this.minList = minList;
		this.hourList = hourList;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public List<SelectOption> getMinList() {
		return minList;
	}

	public void setMinList(List<SelectOption> minList) {
		this.minList = minList;
	}

	public List<SelectOption> getHourList() {
		return hourList;
	}

	public void setHourList(List<SelectOption> hourList) {
		this.hourList = hourList;
	}

	/**
	 * Only the checkbox flag is cleared before Struts repopulates the form; the numbers and type
	 * keep their values when a request omits them.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setEnable(false);
	}

	@Override
	public EditUserSettingsBean$InvalidLoginBean clone() {
		return clone(new EditUserSettingsBean$InvalidLoginBean());
	}

	/**
	 * Copies into b and returns it. A null b falls back to a new default bean, whose empty lists
	 * are then merged with this bean's.
	 */
	public EditUserSettingsBean$InvalidLoginBean clone(EditUserSettingsBean$InvalidLoginBean b) {
		if (b == null) return clone();

		b.setEnable(isEnable());
		b.setLimit(getLimit());
		b.setType(getType());
		b.setMin(getMin());
		b.setHour(getHour());
		b.setPeriod(getPeriod());
		b.setMinList(ListMerger.merge(getMinList(), b.getMinList()));
		b.setHourList(ListMerger.merge(getHourList(), b.getHourList()));
		return b;
	}

}
