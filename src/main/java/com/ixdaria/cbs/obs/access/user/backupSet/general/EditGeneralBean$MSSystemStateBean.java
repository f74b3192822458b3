package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a Windows System State backup set (EditGeneralBean): the backup target location
 * (MSWindowsSystemStateSettings.getBackupTarget), whether it can be changed, mode, applied module and
 * the read/edit flags. 006 held only the applied module; the other members come from EditUser.
 */
public class EditGeneralBean$MSSystemStateBean extends ActionForm
{
	private String location;

	private boolean enableOption;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditGeneralBean$MSSystemStateBean()
	{
		this("", true, "", new AppliedModuleBean(AppliedModuleBean$Page.MSSYSTEM_STATE.getName()), true, false);
	}

	public EditGeneralBean$MSSystemStateBean(String location, boolean enableOption, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.location = location;
		this.enableOption = enableOption;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public boolean isEnableOption()
	{
		return enableOption;
	}

	public void setEnableOption(boolean enableOption)
	{
		this.enableOption = enableOption;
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

	@Override
	public EditGeneralBean$MSSystemStateBean clone()
	{
		return clone(new EditGeneralBean$MSSystemStateBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$MSSystemStateBean clone(EditGeneralBean$MSSystemStateBean bean)
	{
		if (bean == null) return clone();

		bean.setLocation(getLocation());
		bean.setEnableOption(isEnableOption());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
