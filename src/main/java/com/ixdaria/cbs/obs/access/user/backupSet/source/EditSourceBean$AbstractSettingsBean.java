package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import org.apache.struts.action.ActionForm;

/**
 * Base of the source settings beans of a backup set's source page (the source shortcut beans):
 * whether the user may see and change them, the page mode ("edit" or "view") and the applied
 * module of the page. In no file: written from its subclass EditSourceBean$GWSSourceShortcutBean
 * (clone into a bean of this type) and from the members its callers use, in the shape of its
 * sibling EditSourceBean$AdvancedBean.
 */
public abstract class EditSourceBean$AbstractSettingsBean extends ActionForm
{
	private boolean enableRead;
	private boolean readOnly;
	private String mode;
	private AppliedModuleBean appliedModule;

	protected EditSourceBean$AbstractSettingsBean(boolean enableRead, boolean readOnly, String mode, AppliedModuleBean appliedModule)
	{
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.mode = mode;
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

	/** A copy of this bean. */
	@Override
	public abstract EditSourceBean$AbstractSettingsBean clone();

	/**
	 * Copies the settings of this base into the given bean and returns it; subclasses copy their
	 * own settings after calling this. The applied module is copied, not shared.
	 */
	public EditSourceBean$AbstractSettingsBean clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		aCloneToBean.setEnableRead(isEnableRead());
		aCloneToBean.setReadOnly(isReadOnly());
		aCloneToBean.setMode(getMode());
		aCloneToBean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		return aCloneToBean;
	}
}
