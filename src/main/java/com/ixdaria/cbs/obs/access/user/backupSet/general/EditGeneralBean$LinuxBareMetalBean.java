package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a Linux bare metal set (EditGeneralBean.getLinuxBareMetal): whether
 * the option can be changed, mode, applied module and the read/edit flags. In no file; members from EditUser.
 */
public class EditGeneralBean$LinuxBareMetalBean extends ActionForm
{
	private boolean enableOption;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditGeneralBean$LinuxBareMetalBean()
	{
		this(true, "", new AppliedModuleBean(AppliedModuleBean$Page.LINUX_BARE_METAL.getName()), true, false);
	}

	public EditGeneralBean$LinuxBareMetalBean(boolean enableOption, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.enableOption = enableOption;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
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
	public EditGeneralBean$LinuxBareMetalBean clone()
	{
		return clone(new EditGeneralBean$LinuxBareMetalBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$LinuxBareMetalBean clone(EditGeneralBean$LinuxBareMetalBean bean)
	{
		if (bean == null) return clone();

		bean.setEnableOption(isEnableOption());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
