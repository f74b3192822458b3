// Written for this build: the logout reminder form EditReminderBean holds (no file declares it); members are those its callers use
// (enable and computerName, as the pages bind logoutReminder.enable/computerName and EditUser sets them), in the form of its sibling $OfflineBackupBean.
package com.ixdaria.cbs.obs.access.user.backupSet.reminder;

import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form for the logout reminder: whether it is on, and the computer it applies to.
 */
public class EditReminderBean$LogoutReminderBean extends ActionForm
{
	private boolean enable;
	private EditBackupSetBean$ComputerNameBean computerName;

	public EditReminderBean$LogoutReminderBean()
	{
		// Defaults to disabled with an empty computer name bean.
		this(false, new EditBackupSetBean$ComputerNameBean());
	}

	public EditReminderBean$LogoutReminderBean(boolean enable, EditBackupSetBean$ComputerNameBean computerName)
	{
		this.enable = enable;
		this.computerName = computerName;
	}

	public boolean isEnable()
	{
		return enable;
	}

	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	public EditBackupSetBean$ComputerNameBean getComputerName()
	{
		return computerName;
	}

	public void setComputerName(EditBackupSetBean$ComputerNameBean computerName)
	{
		this.computerName = computerName;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// An unchecked checkbox is not submitted, so enable is cleared before the request is
		// populated; the computer name keeps its value.
		setEnable(false);
	}

	@Override
	public EditReminderBean$LogoutReminderBean clone()
	{
		return clone(new EditReminderBean$LogoutReminderBean());
	}

	/**
	 * Copies into the given bean, or into a new one when it is null. computerName is cloned rather
	 * than shared.
	 */
	public EditReminderBean$LogoutReminderBean clone(EditReminderBean$LogoutReminderBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setEnable(isEnable());
		bean.setComputerName(getComputerName() == null ? null : getComputerName().clone());
		return bean;
	}
}
