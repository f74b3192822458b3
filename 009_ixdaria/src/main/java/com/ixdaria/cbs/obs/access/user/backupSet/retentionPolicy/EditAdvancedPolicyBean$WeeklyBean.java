/*
 * Holds one weekly retention rule as a Struts form: how many to keep, seven day-of-week flags and
 * the option list for the keep selector. Before request values are bound, reset clears every day
 * flag, because an unchecked checkbox submits nothing and would otherwise keep its old true value.
 * The clone methods copy all values into a new bean or a given one, and the option list is
 * combined through ListMerger.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditAdvancedPolicyBean$WeeklyBean extends ActionForm {
	private int keep;
	private boolean sun;
	private boolean mon;
	private boolean tue;
	private boolean wed;
	private boolean thu;
	private boolean fri;
	private boolean sat;
	private List<SelectOption> keepList;
	
	public EditAdvancedPolicyBean$WeeklyBean() {
		// Defaults: keep 7, no day selected, and an empty keep option list.
		this(7, false, false, false, false, false, false, false, new ArrayList<SelectOption>());
	}
	
	public EditAdvancedPolicyBean$WeeklyBean(int keep, boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, 
			boolean fri, boolean sat, List<SelectOption> keepList) {
		super();
		this.keep = keep;
		this.sun = sun;
		this.mon = mon;
		this.tue = tue;
		this.wed = wed;
		this.thu = thu;
		this.fri = fri;
		this.sat = sat;
		this.keepList = keepList;
	}

	public int getKeep() {
		return keep;
	}

	public void setKeep(int keep) {
		this.keep = keep;
	}

	public boolean isSun() {
		return sun;
	}

	public void setSun(boolean sun) {
		this.sun = sun;
	}

	public boolean isMon() {
		return mon;
	}

	public void setMon(boolean mon) {
		this.mon = mon;
	}

	public boolean isTue() {
		return tue;
	}

	public void setTue(boolean tue) {
		this.tue = tue;
	}

	public boolean isWed() {
		return wed;
	}

	public void setWed(boolean wed) {
		this.wed = wed;
	}

	public boolean isThu() {
		return thu;
	}

	public void setThu(boolean thu) {
		this.thu = thu;
	}

	public boolean isFri() {
		return fri;
	}

	public void setFri(boolean fri) {
		this.fri = fri;
	}

	public boolean isSat() {
		return sat;
	}

	public void setSat(boolean sat) {
		this.sat = sat;
	}

	public List<SelectOption> getKeepList() {
		return keepList;
	}

	public void setKeepList(List<SelectOption> keepList) {
		this.keepList = keepList;
	}
	
	/**
	 * Only the day flags are cleared, so keep and keepList keep their earlier values unless the
	 * request sends new ones.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setSun(false);
		setMon(false);
		setTue(false);
		setWed(false);
		setThu(false);
		setFri(false);
		setSat(false);
	}
	
	/**
	 * Builds a fresh default bean and fills it through clone(bean).
	 */
	public EditAdvancedPolicyBean$WeeklyBean clone() {
		return clone(new EditAdvancedPolicyBean$WeeklyBean());
	}
	
	/**
	 * Copies this bean's state into the given bean and returns that same instance. A null argument
	 * falls back to clone(), which passes a new non-null bean back here, so the recursion stops
	 * after one step.
	 */
	public EditAdvancedPolicyBean$WeeklyBean clone(EditAdvancedPolicyBean$WeeklyBean bean) {
		if(bean == null) {
			return clone();
		}
		
		bean.setKeep(getKeep());
		bean.setSun(isSun());
		bean.setMon(isMon());
		bean.setTue(isTue());
		bean.setWed(isWed());
		bean.setThu(isThu());
		bean.setFri(isFri());
		bean.setSat(isSat());
		// The target's current list is passed along with this bean's, so the stored list is
		// whatever ListMerger.merge returns for the pair.
		bean.setKeepList(ListMerger.merge(getKeepList(), bean.getKeepList()));
		return bean;
	}
}
