package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * The password of a backup user on the user profile page: the stored (hashed) password, a new
 * password typed on the page, whether the user may see it and whether it is read-only. In no
 * file: written as a plain form bean with the members ShowAccess, EditUser, EditPassword and the
 * page (password.hashedPassword) use.
 */
public class EditUserProfileBean$PasswordBean extends ActionForm
{
	private String hashedPassword;
	private String newPassword;
	private boolean enableRead;
	private boolean readOnly;

	/** No password, readable, not read-only. */
	public EditUserProfileBean$PasswordBean()
	{
		this("", "", true, false);
	}

	public EditUserProfileBean$PasswordBean(String hashedPassword, String newPassword, boolean enableRead, boolean readOnly)
	{
		this.hashedPassword = hashedPassword;
		this.newPassword = newPassword;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public String getHashedPassword()
	{
		return hashedPassword;
	}

	public void setHashedPassword(String hashedPassword)
	{
		this.hashedPassword = hashedPassword;
	}

	public String getNewPassword()
	{
		return newPassword;
	}

	public void setNewPassword(String newPassword)
	{
		this.newPassword = newPassword;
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

	public EditUserProfileBean$PasswordBean clone()
	{
		EditUserProfileBean$PasswordBean clone = new EditUserProfileBean$PasswordBean();
		clone.setHashedPassword(getHashedPassword());
		clone.setNewPassword(getNewPassword());
		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		return clone;
	}
}
