package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * The session key section of the user profile page (EditUserProfileBean.getSessionKey): whether
 * the section is shown and whether it is read-only, as EditUser sets them from the SessionKeySettings
 * privilege and the authentication section. In no file; members from EditUser and EditUserProfileBean.
 */
public class EditUserProfileBean$SessionKeyBean extends ActionForm
{
	private boolean enableRead;

	private boolean readOnly;

	public EditUserProfileBean$SessionKeyBean()
	{
		this(true, false);
	}

	public EditUserProfileBean$SessionKeyBean(boolean enableRead, boolean readOnly)
	{
		this.enableRead = enableRead;
		this.readOnly = readOnly;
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
	public EditUserProfileBean$SessionKeyBean clone()
	{
		return new EditUserProfileBean$SessionKeyBean(isEnableRead(), isReadOnly());
	}
}
