/*
 * Holds the offline-backup reminder settings of a backup set as a Struts form. It keeps an on/off
 * flag, a computer name, a backup interval in days and hours, a notification value, a
 * show-reminder flag, and three select-option lists for the matching drop-downs. Struts calls
 * reset before filling the form from a request, so the two flags read false unless the request
 * sets them. The clone methods build a copy whose computer name is cloned in turn and whose option
 * lists come from ListMerger.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.reminder;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean$ComputerNameBean;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditReminderBean$OfflineBackupBean extends ActionForm
{
	private boolean enable;
	private EditBackupSetBean$ComputerNameBean computerName;
	/**
	 * These are plain ints with no range check here; the no-argument constructor starts them at an
	 * interval of 1 day and 0 hours with a notification value of 7.
	 */
	private int backupIntervalDay;
	private int backupIntervalHour;
	private int notificationDay;
	private boolean showReminder;
	private List<SelectOption> backupIntervalDayList;
	private List<SelectOption> backupIntervalHourList;
	private List<SelectOption> notificationDayList;
	
	public EditReminderBean$OfflineBackupBean()
	{
		// A fresh computer-name bean and three new empty lists mean that a bean built this way,
		// such as the target made by clone(), starts with non-null members.
		this(false, new EditBackupSetBean$ComputerNameBean(), 1, 0, 7, false, new ArrayList(),
				new ArrayList(), new ArrayList());
	}

	public EditReminderBean$OfflineBackupBean(boolean enable,
			EditBackupSetBean$ComputerNameBean computerName, int backupIntervalDay,
			int backupIntervalHour, int notificationDay,
			boolean showReminder,
			List<SelectOption> backupIntervalDayList,
			List<SelectOption> backupIntervalHourList,
			List<SelectOption> notificationDayList)
	{
		// Each argument is stored as given, so the caller and this bean share the same list and
		// computer-name objects.
		this.enable = enable;
		this.computerName = computerName;
		this.backupIntervalDay = backupIntervalDay;
		this.backupIntervalHour = backupIntervalHour;
		this.notificationDay = notificationDay;
		this.showReminder = showReminder;
		this.backupIntervalDayList = backupIntervalDayList;
		this.backupIntervalHourList = backupIntervalHourList;
		this.notificationDayList = notificationDayList;
	}

	/**
	 * @return the enable
	 */
	public boolean isEnable()
	{
		return enable;
	}

	/**
	 * @param enable the enable to set
	 */
	public void setEnable(boolean enable)
	{
		this.enable = enable;
	}

	/**
	 * @return the computerName
	 */
	public EditBackupSetBean$ComputerNameBean getComputerName()
	{
		return computerName;
	}

	/**
	 * @param computerName the computerName to set
	 */
	public void setComputerName(EditBackupSetBean$ComputerNameBean computerName)
	{
		this.computerName = computerName;
	}

	/**
	 * @return the backupIntervalDay
	 */
	public int getBackupIntervalDay()
	{
		return backupIntervalDay;
	}

	/**
	 * @param backupIntervalDay the backupIntervalDay to set
	 */
	public void setBackupIntervalDay(int backupIntervalDay)
	{
		this.backupIntervalDay = backupIntervalDay;
	}

	/**
	 * @return the backupIntervalHour
	 */
	public int getBackupIntervalHour()
	{
		return backupIntervalHour;
	}

	/**
	 * @param backupIntervalHour the backupIntervalHour to set
	 */
	public void setBackupIntervalHour(int backupIntervalHour)
	{
		this.backupIntervalHour = backupIntervalHour;
	}

	/**
	 * @return the notificationDay
	 */
	public int getNotificationDay()
	{
		return notificationDay;
	}

	/**
	 * @param notificationDay the notificationDay to set
	 */
	public void setNotificationDay(int notificationDay)
	{
		this.notificationDay = notificationDay;
	}

	/**
	 * @return the showReminder
	 */
	public boolean isShowReminder()
	{
		return showReminder;
	}

	/**
	 * @param showReminder the showReminder to set
	 */
	public void setShowReminder(boolean showReminder)
	{
		this.showReminder = showReminder;
	}

	/**
	 * @return the backupIntervalDayList
	 */
	public List<SelectOption> getBackupIntervalDayList()
	{
		return backupIntervalDayList;
	}

	/**
	 * @param backupIntervalDayList the backupIntervalDayList to set
	 */
	public void setBackupIntervalDayList(List<SelectOption> backupIntervalDayList)
	{
		this.backupIntervalDayList = backupIntervalDayList;
	}

	/**
	 * @return the backupIntervalHourList
	 */
	public List<SelectOption> getBackupIntervalHourList()
	{
		return backupIntervalHourList;
	}

	/**
	 * @param backupIntervalHourList the backupIntervalHourList to set
	 */
	public void setBackupIntervalHourList(List<SelectOption> backupIntervalHourList)
	{
		this.backupIntervalHourList = backupIntervalHourList;
	}

	/**
	 * @return the notificationDayList
	 */
	public List<SelectOption> getNotificationDayList()
	{
		return notificationDayList;
	}

	/**
	 * @param notificationDayList the notificationDayList to set
	 */
	public void setNotificationDayList(List<SelectOption> notificationDayList)
	{
		this.notificationDayList = notificationDayList;
	}
	
	/**
	 * Struts calls reset before copying request parameters in, and an unticked checkbox sends no
	 * parameter, so clearing both flags here makes an unticked box end up false instead of keeping
	 * an earlier true; the numbers and lists keep their values.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setEnable(false);
		setShowReminder(false);
	}
	
	@Override
	public EditReminderBean$OfflineBackupBean clone()
	{
		// The target is a new bean whose option lists start empty, so each merge pairs this bean's
		// list with an empty one.
		return clone(new EditReminderBean$OfflineBackupBean());
	}
	
	public EditReminderBean$OfflineBackupBean clone(EditReminderBean$OfflineBackupBean bean)
	{
		// A null target falls back to clone(), which always passes a new non-null bean, so the two
		// methods cannot call each other without end.
		if (bean == null)
		{
			return clone();
		}
		
		bean.setEnable(isEnable());
		// The computer name is cloned rather than shared, so changing it on the copy does not
		// touch this bean; a null name stays null.
		bean.setComputerName(getComputerName() == null ? null : getComputerName().clone());
		bean.setBackupIntervalDay(getBackupIntervalDay());
		bean.setBackupIntervalHour(getBackupIntervalHour());
		bean.setNotificationDay(getNotificationDay());
		bean.setShowReminder(isShowReminder());
		// Each option list goes to ListMerger.merge together with the target's current list, and
		// the result replaces the target's list; the target's list is read before it is
		// overwritten.
		bean.setBackupIntervalDayList(ListMerger.merge(getBackupIntervalDayList(),
				bean.getBackupIntervalDayList()));
		bean.setBackupIntervalHourList(ListMerger.merge(getBackupIntervalHourList(),
				bean.getBackupIntervalHourList()));
		bean.setNotificationDayList(ListMerger.merge(getNotificationDayList(),
				bean.getNotificationDayList()));
		
		return bean;
	}
}
