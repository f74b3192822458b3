package com.ixdaria.cbs.obs.access.user.backupSet.others;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Encryption key recovery part of the backup set encryption form: whether the recovery button is
 * shown and the error to show instead. Written from its callers (007 EditBackupSet
 * editEncryptionKeyRecovery sets show, then on an unsupported or expired licence calls reset and
 * sets the error; 009 EditOthersBean$EncryptionBean holds it). The licence checks stay in the caller.
 */
public class EditOthersBean$EncryptionBean$RecoveryBean extends ActionForm
{
	private boolean show;
	private String error;

	public EditOthersBean$EncryptionBean$RecoveryBean()
	{
		this(false, "");
	}

	public EditOthersBean$EncryptionBean$RecoveryBean(boolean show, String error)
	{
		this.show = show;
		this.error = error;
	}

	public boolean isShow()
	{
		return show;
	}

	public void setShow(boolean show)
	{
		this.show = show;
	}

	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	/**
	 * Hides the recovery button and clears the error.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setShow(false);
		setError("");
	}

	@Override
	public EditOthersBean$EncryptionBean$RecoveryBean clone()
	{
		return new EditOthersBean$EncryptionBean$RecoveryBean(show, error);
	}
}
