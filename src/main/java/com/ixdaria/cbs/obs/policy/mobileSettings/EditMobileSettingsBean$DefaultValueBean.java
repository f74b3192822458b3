package com.ixdaria.cbs.obs.policy.mobileSettings;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Default values of the mobile settings: the default backup source and the default schedule
 * (callers read getSrc()/getSch() of a new bean without a null check, so both are made here).
 */
public class EditMobileSettingsBean$DefaultValueBean extends ActionForm
{
	private EditMobileSettingsBean$DefaultSrcBean src;
	private EditMobileSettingsBean$DefaultScheduleBean sch;

	public EditMobileSettingsBean$DefaultValueBean()
	{
		this(new EditMobileSettingsBean$DefaultSrcBean(), new EditMobileSettingsBean$DefaultScheduleBean());
	}

	public EditMobileSettingsBean$DefaultValueBean(EditMobileSettingsBean$DefaultSrcBean src, EditMobileSettingsBean$DefaultScheduleBean sch)
	{
		this.src = src;
		this.sch = sch;
	}

	public EditMobileSettingsBean$DefaultSrcBean getSrc()
	{
		return src;
	}

	public void setSrc(EditMobileSettingsBean$DefaultSrcBean src)
	{
		this.src = src;
	}

	public EditMobileSettingsBean$DefaultScheduleBean getSch()
	{
		return sch;
	}

	public void setSch(EditMobileSettingsBean$DefaultScheduleBean sch)
	{
		this.sch = sch;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (src != null) src.reset(mapping, request);
		if (sch != null) sch.reset(mapping, request);
	}

	@Override
	public EditMobileSettingsBean$DefaultValueBean clone()
	{
		return new EditMobileSettingsBean$DefaultValueBean(src == null ? null : src.clone(), sch == null ? null : sch.clone());
	}
}
