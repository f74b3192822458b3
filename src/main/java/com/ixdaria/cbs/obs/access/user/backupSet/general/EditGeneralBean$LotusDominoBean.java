package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;

import org.apache.struts.action.ActionForm;

/**
 * General settings of a Lotus Domino (EditGeneralBean.getLotusDomino), as 006's nested
 * EditGeneralBean.LotusDominoBean held it (the notes.ini path, mode, applied module), with the read/edit flags
 * EditUser sets from the privileges. In no 007/009 file.
 */
public class EditGeneralBean$LotusDominoBean extends ActionForm
{
	private String path;

	private String mode;

	private AppliedModuleBean appliedModule;

	private boolean enableRead;

	private boolean readOnly;

	public EditGeneralBean$LotusDominoBean()
	{
		this("", "", new AppliedModuleBean(AppliedModuleBean$Page.LOTUS_DOMINO.getName()), true, false);
	}

	public EditGeneralBean$LotusDominoBean(String path, String mode, AppliedModuleBean appliedModule, boolean enableRead, boolean readOnly)
	{
		this.path = path;
		this.mode = mode;
		this.appliedModule = appliedModule;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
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
	public EditGeneralBean$LotusDominoBean clone()
	{
		return clone(new EditGeneralBean$LotusDominoBean());
	}

	/** Copies every field into the given bean (a fresh one when null); nested beans are cloned. */
	public EditGeneralBean$LotusDominoBean clone(EditGeneralBean$LotusDominoBean bean)
	{
		if (bean == null) return clone();

		bean.setPath(getPath());
		bean.setMode(getMode());
		bean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());

		return bean;
	}
}
