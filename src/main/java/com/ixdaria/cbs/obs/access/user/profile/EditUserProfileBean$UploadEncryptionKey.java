package com.ixdaria.cbs.obs.access.user.profile;

import org.apache.struts.action.ActionForm;

/**
 * Whether the backup user's encryption key is uploaded to the server (encryption key recovery),
 * on the user profile page (uploadEncryptionKey.enable, uploadEncryptionKey.enableRead): the flag,
 * whether the user may see it and whether it is read-only (a policy's encryption key setting
 * fixes it). In no file: written as a plain form bean with the members ShowAccess, EditUser and
 * the page use.
 */
public class EditUserProfileBean$UploadEncryptionKey extends ActionForm
{
	private boolean enable;
	private boolean enableRead;
	private boolean readOnly;

	/** Not uploaded, readable, not read-only. */
	public EditUserProfileBean$UploadEncryptionKey()
	{
		this(false, true, false);
	}

	public EditUserProfileBean$UploadEncryptionKey(boolean enable, boolean enableRead, boolean readOnly)
	{
		this.enable = enable;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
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

	public EditUserProfileBean$UploadEncryptionKey clone()
	{
		EditUserProfileBean$UploadEncryptionKey clone = new EditUserProfileBean$UploadEncryptionKey();
		clone.setEnable(isEnable());
		clone.setEnableRead(isEnableRead());
		clone.setReadOnly(isReadOnly());
		return clone;
	}
}
