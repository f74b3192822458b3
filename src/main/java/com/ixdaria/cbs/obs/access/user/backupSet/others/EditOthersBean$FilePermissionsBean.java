/*
 * Form state for the file-permissions option on a Struts page: an on/off flag, a read-only flag, a
 * mode string, one applied-module holder and the enableRead show flag. reset clears only the
 * on/off flag. clone copies all five fields into a new bean or a given one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$FilePermissionsBean extends ActionForm
{
	private boolean enable;

	private boolean readOnly;

	private String mode;

	private AppliedModuleBean appliedModule;

	/**
	 * Neither constructor takes this value, so every instance starts true through this
	 * initializer, and reset leaves it unchanged.
	 */
	private boolean enableRead = true;

	public EditOthersBean$FilePermissionsBean()
	{
		// Defaults are enabled, writable, mode "edit" and a fresh module holder.
		this(true, false, "edit", new AppliedModuleBean());
	}

	public EditOthersBean$FilePermissionsBean(boolean inEnable, boolean inReadOnly, String inMode, AppliedModuleBean inAppliedModule)
	{
		enable = inEnable;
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
	 * Only enable is cleared before Struts fills the form, so an unchecked box reads false.
	 * readOnly, mode, enableRead and the module holder keep their values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
	}

	/** Whether the section is shown (the read privilege); the page hides it when false. */
	public boolean isEnableRead()
	{
		return enableRead;
	}

	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	public EditOthersBean$FilePermissionsBean clone()
	{
		return clone(new EditOthersBean$FilePermissionsBean());
	}

	public EditOthersBean$FilePermissionsBean clone(EditOthersBean$FilePermissionsBean inBean)
	{
		// A null target falls back to clone(), which fills a fresh default bean.
		if(inBean == null)
		{
			return clone();
		}

		inBean.setEnable(isEnable());
		inBean.setReadOnly(isReadOnly());
		inBean.setMode(getMode());
		// A null module holder stays null; otherwise the target receives the holder's clone().
		inBean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());
		// enableRead is copied last; since no constructor sets it, only this call carries a false
		// value over.
		inBean.setEnableRead(isEnableRead());

		return inBean;
	}
}
