/*
 * Holds an on/off switch, a day count and the option list offered for that count, as one sub-form
 * of the Active Directory settings. Struts reset clears only the switch. clone copies all three
 * values into a new or given bean, and builds the copied option list through
 * CbsFileUtil.mergeSelectOptions.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean extends ActionForm
{
	private boolean enable;
	private int days;
	private ArrayList<SelectOption> daysList;
	
	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean()
	{
		// Defaults are switched off, 30 days and an empty option list.
		this(false, 30, new ArrayList<SelectOption>());
	}
	
	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean(boolean enable, int days, ArrayList<SelectOption> daysList)
	{
		super();
		this.enable = enable;
		this.days = days;
		this.daysList = daysList;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public int getDays()
	{
		return days;
	}

	public void setDays(int days)
	{
		this.days = days;
	}

	public ArrayList<SelectOption> getDaysList()
	{
		return daysList;
	}

	public void setDaysList(ArrayList<SelectOption> daysList)
	{
		this.daysList = daysList;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// An unchecked box sends no parameter, so the flag is cleared before population. Without
		// this, an earlier true would survive; days and daysList keep their values.
		setEnable(false);
	}

	@Override
	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean clone()
  	{
		return clone(new ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean());
  	}
	
	public ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean clone(ShowAccessBean$ActiveDirectoryBean$RemoveUsersBean clonedBean)
	{
		// clone() passes a fresh, non-null bean back here, so this fallback recurses only once.
		if (clonedBean == null)
			return clone();
		
		clonedBean.setEnable(isEnable());
		clonedBean.setDays(getDays());
		// The target's own list is the second argument; for a fresh bean it is the empty list from
		// the default constructor.
		clonedBean.setDaysList(CbsFileUtil.mergeSelectOptions(getDaysList(), clonedBean.getDaysList()));
		return clonedBean;
	}
}
