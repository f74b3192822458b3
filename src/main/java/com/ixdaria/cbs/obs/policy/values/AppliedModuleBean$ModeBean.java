// Written for this build: AppliedModuleBean's mode bean (no file in the tree), the same fields and copy rule as the built AppliedModulesBean.ModeBean, as the AppliedModuleBean$OSBean / AppliedModulesBean$OSBean pair; members taken from callers.
package com.ixdaria.cbs.obs.policy.values;

import org.apache.struts.action.ActionForm;

/**
 * The value mode (a ValueMode name) and whether it can be changed on the page. It does not share
 * a type with AppliedModulesBean.ModeBean, so one cannot be passed where the other is expected.
 */
@SuppressWarnings("serial")
public class AppliedModuleBean$ModeBean extends ActionForm
{
	private boolean enable;

	private String mode;

	public AppliedModuleBean$ModeBean()
	{
		this(false, "");
	}

	public AppliedModuleBean$ModeBean(boolean enable, String mode)
	{
		this.enable = enable;
		this.mode = mode;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	@Override
	public AppliedModuleBean$ModeBean clone()
	{
		return new AppliedModuleBean$ModeBean(enable, mode);
	}
}
