/*
 * Struts form for one computer-name field: its text plus show and enable flags, which default to
 * an empty string, true and true.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import org.apache.struts.action.ActionForm;

public class EditBackupSetBean$ComputerNameBean extends ActionForm
{
	private String value;

	private boolean show;

	private boolean enable;

	public EditBackupSetBean$ComputerNameBean()
	{
		this("", true, true);
	}

	public EditBackupSetBean$ComputerNameBean(String value, boolean show, boolean enable)
	{
		this.value = value;
		this.show = show;
		this.enable = enable;

	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean isShow()
	{
		return show;
	}

	public void setShow(boolean show)
	{
		this.show = show;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	@Override
	public EditBackupSetBean$ComputerNameBean clone()
	{
		return clone(new EditBackupSetBean$ComputerNameBean());
	}

	public EditBackupSetBean$ComputerNameBean clone(EditBackupSetBean$ComputerNameBean obj)
	{
		// A null target falls back to clone(), which passes a new default bean back here; the
		// value string is shared rather than copied, which is harmless since strings are
		// immutable.
		if (obj == null) return clone();

		obj.setValue(getValue());
		obj.setShow(isShow());
		obj.setEnable(isEnable());

		return obj;
	}
}
