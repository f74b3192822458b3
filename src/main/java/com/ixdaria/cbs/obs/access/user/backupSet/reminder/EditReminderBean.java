/*
 * Gathers a backup set's reminder settings into one Struts form built on EditTabsBean. It holds a
 * logout reminder, an offline-backup reminder, applied modules, and two flags for read access and
 * read-only mode. The parent gets empty tab and button arrays plus the form flag. reset and clone
 * both pass down to each non-null child bean, so each child clears its own request-driven fields
 * and a copy holds clones of the children.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.reminder;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;

import org.apache.struts.action.ActionMapping;

public class EditReminderBean extends EditTabsBean
{
	/**
	 * Built once per class by initSetterMethods and returned by getSetterMethods, so every
	 * instance shares the same array.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditReminderBean.class);

	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};
	private static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

	private EditReminderBean$LogoutReminderBean logoutReminderBean;
	private EditReminderBean$OfflineBackupBean offlineBackupBean;

	private boolean enableRead;
	private boolean readOnly;

	private AppliedModulesBean appliedModulesBean;

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * USE_FORM, which is true, is also passed as enableRead, so a default bean starts with
	 * enableRead true and readOnly false.
	 */
	public EditReminderBean()
	{
		this(new EditReminderBean$LogoutReminderBean(), new EditReminderBean$OfflineBackupBean(), USE_FORM,
				false, new AppliedModulesBean());
	}

	public EditReminderBean(EditReminderBean$LogoutReminderBean logoutReminderBean,
			EditReminderBean$OfflineBackupBean offlineBackupBean, boolean enableRead,
			boolean readOnly, AppliedModulesBean appliedModulesBean)
	{
		// The parent receives the shared empty tab and button arrays, so it gets no tab or button
		// entries from this class.
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		this.logoutReminderBean = logoutReminderBean;
		this.offlineBackupBean = offlineBackupBean;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModulesBean = appliedModulesBean;
	}

	/**
	 * @return the logoutReminderBean
	 */
	public EditReminderBean$LogoutReminderBean getLogoutReminder()
	{
		return logoutReminderBean;
	}

	/**
	 * @param logoutReminderBean the logoutReminderBean to set
	 */
	public void setLogoutReminder(EditReminderBean$LogoutReminderBean logoutReminderBean)
	{
		this.logoutReminderBean = logoutReminderBean;
	}
	
	/**
	 * @return the offlineBackupBean
	 */
	public EditReminderBean$OfflineBackupBean getOfflineBackup()
	{
		return offlineBackupBean;
	}

	/**
	 * @param offlineBackupBean the offlineBackupBean to set
	 */
	public void setOfflineBackup(EditReminderBean$OfflineBackupBean offlineBackupBean)
	{
		this.offlineBackupBean = offlineBackupBean;
	}

	/**
	 * @return the enableRead
	 */
	public boolean isEnableRead()
	{
		return enableRead;
	}

	/**
	 * @param enableRead the enableRead to set
	 */
	public void setEnableRead(boolean enableRead)
	{
		this.enableRead = enableRead;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * @param readOnly the readOnly to set
	 */
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * @return the appliedModulesBean
	 */
	public AppliedModulesBean getAppliedModules()
	{
		return appliedModulesBean;
	}

	/**
	 * @param appliedModulesBean the appliedModulesBean to set
	 */
	public void setAppliedModules(AppliedModulesBean appliedModulesBean)
	{
		this.appliedModulesBean = appliedModulesBean;
	}
	
	/**
	 * Only the child beans are reset; enableRead and readOnly keep their values, and a null child
	 * is skipped rather than created.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (logoutReminderBean != null)
		{
			logoutReminderBean.reset(mapping, request);
		}
		
		if (offlineBackupBean != null)
		{
			offlineBackupBean.reset(mapping, request);
		}

		if (appliedModulesBean != null)
		{
			appliedModulesBean.reset(mapping, request);
		}
	}
	
	@Override
	public EditReminderBean clone()
	{
		return clone(new EditReminderBean());
	}
	
	/**
	 * A null target falls back to clone(), which supplies a new bean. Each child is replaced by
	 * its own clone, or by null when this bean's child is null, so the copy holds those clones
	 * rather than these objects; the two flags are copied as values.
	 */
	public EditReminderBean clone(EditReminderBean bean)
	{
		if (bean == null)
		{
			return clone();
		}

		bean.setLogoutReminder(getLogoutReminder() == null ? null
				: getLogoutReminder().clone());
		bean.setOfflineBackup(getOfflineBackup() == null ? null
				: getOfflineBackup().clone());
		bean.setEnableRead(isEnableRead());
		bean.setReadOnly(isReadOnly());
		bean.setAppliedModules(getAppliedModules() == null ? null
				: getAppliedModules().clone());

		return bean;
	}
}
