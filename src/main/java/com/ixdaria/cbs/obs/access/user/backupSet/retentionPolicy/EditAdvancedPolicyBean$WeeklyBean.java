/*
 * Form bean for a weekly retention rule: a keep count, one flag per weekday and the option list
 * for the keep selector. reset clears the weekday flags before Struts populates the form, and the
 * clone pair copies every value into a target bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditAdvancedPolicyBean$WeeklyBean extends ActionForm
{
	private int keep;
	private boolean sun, mon, tue, wed, thu, fri, sat;
	
	private ArrayList<SelectOption> keepList;
	
	/**
	 * Defaults to keep 7 with no weekday selected and an empty keep list.
	 */
	public EditAdvancedPolicyBean$WeeklyBean()
	{
		this(7, false, false, false, false, false, false, false, new ArrayList<SelectOption>());
	}
	
	public EditAdvancedPolicyBean$WeeklyBean(
		int keep,
		boolean sun, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat,
		ArrayList<SelectOption> keepList
	)
	{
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
	
	public int getKeep() { return keep; }
	public void setKeep(int keep) { this.keep = keep; }
	
	public boolean isSun() { return sun; }
	public void setSun(boolean sun) { this.sun = sun; }
	
	public boolean isMon() { return mon; }
	public void setMon(boolean mon) { this.mon = mon; }
	
	public boolean isTue() { return tue; }
	public void setTue(boolean tue) { this.tue = tue; }
	
	public boolean isWed() { return wed; }
	public void setWed(boolean wed) { this.wed = wed; }
	
	public boolean isThu() { return thu; }
	public void setThu(boolean thu) { this.thu = thu; }
	
	public boolean isFri() { return fri; }
	public void setFri(boolean fri) { this.fri = fri; }
	
	public boolean isSat() { return sat; }
	public void setSat(boolean sat) { this.sat = sat; }
	
	public ArrayList<SelectOption> getKeepList() { return keepList; }
	public void setKeepList(ArrayList<SelectOption> keepList) { this.keepList = keepList; }
	
	/**
	 * Unchecked HTML checkboxes are not submitted, so each weekday flag must be cleared here;
	 * without this, a day unticked in the browser would stay true after population. keep and
	 * keepList are left as they were.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setSun(false);
		setMon(false);
		setTue(false);
		setWed(false);
		setThu(false);
		setFri(false);
		setSat(false);
	}
	
	@Override
	public EditAdvancedPolicyBean$WeeklyBean clone()
	{
		return clone(new EditAdvancedPolicyBean$WeeklyBean());
	}
	
	/**
	 * Copies keep and the seven flags into another and returns it, merging keepList with the
	 * target's list through CbsFileUtil.mergeSelectOptions. A null target falls back to clone(),
	 * which uses a default instance.
	 */
	public EditAdvancedPolicyBean$WeeklyBean clone(EditAdvancedPolicyBean$WeeklyBean another)
	{
		if (another == null)
		{
			return clone();
		}
		
		another.setKeep(getKeep());
		another.setSun(isSun());
		another.setMon(isMon());
		another.setTue(isTue());
		another.setWed(isWed());
		another.setThu(isThu());
		another.setFri(isFri());
		another.setSat(isSat());
		
		another.setKeepList(CbsFileUtil.mergeSelectOptions(getKeepList(), another.getKeepList()));
		
		return another;
	}
}
