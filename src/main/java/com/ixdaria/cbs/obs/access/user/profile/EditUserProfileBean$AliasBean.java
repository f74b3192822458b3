package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * The alias of a backup user on the user profile page (alias.value, alias.enableRead): the alias,
 * whether the user may see it and whether it is read-only. In no file: written as a plain form
 * bean with the members EditUserProfileBean, EditUser, ShowAccess and the page use.
 */
public class EditUserProfileBean$AliasBean extends ActionForm
{
	private String value;
	private boolean enableRead;
	private boolean readOnly;

	/** No alias, readable, not read-only. */
	public EditUserProfileBean$AliasBean()
	{
		this("", true, false);
	}

	public EditUserProfileBean$AliasBean(String value, boolean enableRead, boolean readOnly)
	{
		this.value = value;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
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

	public EditUserProfileBean$AliasBean clone()
	{
		EditUserProfileBean$AliasBean clone = new EditUserProfileBean$AliasBean();
		clone.setValue(getValue());
		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		return clone;
	}
}
