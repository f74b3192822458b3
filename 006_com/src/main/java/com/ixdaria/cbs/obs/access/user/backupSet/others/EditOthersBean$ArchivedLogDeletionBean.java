/*
 * Form state for the archived-log deletion setting on a Struts page: an on/off flag, a day count,
 * the day choices to offer, a read-only flag, a mode string and one applied-module holder. The
 * framework fills it through the setters after reset has cleared the flag. clone copies the state
 * into a new bean or a given one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$ArchivedLogDeletionBean extends ActionForm
{
	private boolean enable;

	private int days;

	private ArrayList<SelectOption> dayList;

	private boolean readOnly;

	private String mode;

	private AppliedModuleBean appliedModule;

	public EditOthersBean$ArchivedLogDeletionBean()
	{
		// Defaults are off, 60 days, an empty day list, writable, mode "edit" and a fresh module
		// holder, and clone() starts from these.
		this(false, 60, new ArrayList<SelectOption>(), false, "edit", new AppliedModuleBean());
	}

	public EditOthersBean$ArchivedLogDeletionBean(boolean inEnable, int inDays, ArrayList<SelectOption> inDayList, boolean inReadOnly, String inMode, AppliedModuleBean inAppliedModule)
	{
		enable = inEnable;
		days = inDays;
		dayList = inDayList;
		readOnly = inReadOnly;
		mode = inMode;
		appliedModule = inAppliedModule;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean inEnable)
	{
		enable = inEnable;
	}

	public int getDays()
	{
		return days;
	}

	public void setDays(int inDays)
	{
		days = inDays;
	}

	public ArrayList<SelectOption> getDayList()
	{
		return dayList;
	}

	public void setDayList(ArrayList<SelectOption> inDayList)
	{
		dayList = inDayList;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean inReadOnly)
	{
		readOnly = inReadOnly;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String inMode)
	{
		mode = inMode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean inAppliedModule)
	{
		appliedModule = inAppliedModule;
	}

	/**
	 * Struts calls reset before it fills the form from a request, and an unchecked box sends no
	 * value. Clearing enable here means an unchecked box ends up false instead of keeping an
	 * earlier true.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
	}

	public EditOthersBean$ArchivedLogDeletionBean clone()
	{
		return clone(new EditOthersBean$ArchivedLogDeletionBean());
	}

	public EditOthersBean$ArchivedLogDeletionBean clone(EditOthersBean$ArchivedLogDeletionBean inBean)
	{
		// A null target falls back to clone(), which fills a fresh default bean, so the result is
		// never null.
		if(inBean == null)
		{
			return clone();
		}

		inBean.setEnable(isEnable());
		inBean.setDays(getDays());
		// The day list is not simply assigned: it comes from CbsFileUtil.mergeSelectOptions, given
		// this bean's list first and the target's own list second.
		inBean.setDayList(CbsFileUtil.mergeSelectOptions(getDayList(), inBean.getDayList()));
		inBean.setReadOnly(isReadOnly());
		inBean.setMode(getMode());
		// A null module holder stays null; otherwise the target receives the result of the
		// holder's clone().
		inBean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

		return inBean;
	}
}
