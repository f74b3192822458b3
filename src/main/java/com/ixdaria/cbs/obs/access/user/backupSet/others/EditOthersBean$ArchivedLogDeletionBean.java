/*
 * Holds the form state for the archived log deletion setting: an enable flag, a day count, the
 * selectable day options, read/write flags, a mode string and the module scope it applies to.
 * Struts fills it through the setters after reset clears the checkbox. The clone methods copy it
 * field by field into a new or supplied bean, so an edited copy can be built without changing the
 * source.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$ArchivedLogDeletionBean extends ActionForm
{
	private boolean enable;
	private int days;
	private List<SelectOption> dayList;
	private boolean enableRead;
	private boolean readOnly;
	private String mode;
	private AppliedModuleBean appliedModule;

	public EditOthersBean$ArchivedLogDeletionBean()
	{
		// Defaults are disabled, 60 days, an empty option list, readable, not read-only, mode
		// "edit", and an applied-module bean keyed by the archived log deletion page name.
		this(false, 60, new ArrayList<SelectOption>(), true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.ARCHIVED_LOG_DELETEION.getName()));
	}

	public EditOthersBean$ArchivedLogDeletionBean(boolean enable, int days, List<SelectOption> dayList, boolean enableRead, boolean readOnly, String mode, AppliedModuleBean appliedModule)
	{

		this.enable = enable;
		this.days = days;
		this.dayList = dayList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;
		this.appliedModule = appliedModule;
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

	public List<SelectOption> getDayList()
	{
		return dayList;
	}

	public void setDayList(List<SelectOption> dayList)
	{
		this.dayList = dayList;
	}

	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public AppliedModuleBean getAppliedModule()
	{
		return appliedModule;
	}

	public void setAppliedModule(AppliedModuleBean appliedModule)
	{
		this.appliedModule = appliedModule;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the checkbox flag is cleared, because an unticked checkbox sends no request
		// parameter and would otherwise keep its old true value; the other fields keep their
		// values until the setters overwrite them.
		setEnable(false);
	}

	@Override
	public EditOthersBean$ArchivedLogDeletionBean clone()
	{
		return clone(new EditOthersBean$ArchivedLogDeletionBean());
	}

	public EditOthersBean$ArchivedLogDeletionBean clone(EditOthersBean$ArchivedLogDeletionBean bean)
	{
		if (bean == null)
		{
			// A null target falls back to cloning into a fresh default bean.
			return clone();
		}
		bean.setEnable(isEnable());
		bean.setDays(getDays());
		// The day options are combined with the target's own list through ListMerger.merge instead
		// of simply replacing the target's list.
		bean.setDayList(ListMerger.merge(getDayList(), bean.getDayList()));
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		bean.setMode(getMode());
		// The applied module is copied with its own clone(), and null stays null.
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		return bean;
	}
}
