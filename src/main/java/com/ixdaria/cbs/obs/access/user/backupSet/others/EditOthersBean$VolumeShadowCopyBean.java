/*
 * Form state for the volume shadow copy option on a Struts page: enable and view flags, a
 * read-only flag, a mode string and one applied-module holder. reset clears only enable. clone
 * copies all five fields into a new bean or a given one.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$VolumeShadowCopyBean extends ActionForm
{
	private boolean enable;

	private boolean view;

	private boolean readOnly;

	private String mode;

	private AppliedModuleBean appliedModule;

	public EditOthersBean$VolumeShadowCopyBean()
	{
		// Defaults are enabled, view on, writable, mode "edit" and a fresh module holder.
		this(true, true, false, "edit", new AppliedModuleBean());
	}

	public EditOthersBean$VolumeShadowCopyBean(boolean inEnable, boolean inView, boolean inReadOnly, String inMode, AppliedModuleBean inAppliedModule)
	{
		enable = inEnable;
		view = inView;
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

	public boolean isView()
	{
		return view;
	}

	public void setView(boolean inView)
	{
		view = inView;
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

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only enable is cleared before Struts fills the form. view is not cleared, so a view
		// value set earlier survives a submission that omits it.
		setEnable(false);
	}

	public EditOthersBean$VolumeShadowCopyBean clone()
	{
		return clone(new EditOthersBean$VolumeShadowCopyBean());
	}

	public EditOthersBean$VolumeShadowCopyBean clone(EditOthersBean$VolumeShadowCopyBean inBean)
	{
		if(inBean == null)
		{
			// A null target falls back to clone(), which fills a fresh default bean.
			return clone();
		}

		inBean.setEnable(isEnable());
		inBean.setView(isView());
		inBean.setReadOnly(isReadOnly());
		inBean.setMode(getMode());
		// A null module holder stays null; otherwise the target receives the holder's clone().
		inBean.setAppliedModule(getAppliedModule() == null ? null : getAppliedModule().clone());

		return inBean;
	}
}
