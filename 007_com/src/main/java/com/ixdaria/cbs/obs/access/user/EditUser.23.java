package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.NumberOption;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the edit-form beans for a backup set's commands, reminders, bandwidth controls and
 * advanced retention policy. Every helper is static, and each select list pairs a label with a
 * string value.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
	/**
	 * Returns an empty bean unless the request and policy are present and the type is "MONTHLY".
	 * This way the form always gets a bean, and only the matching type carries values. The
	 * constant is compared first, so a null type simply fails the check.
	 */
	private static EditAdvancedPolicyBean.MonthlyBean getAdvancedPolicyMonthlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if(request != null && advancedRetentionPolicy != null && "MONTHLY".equals(advancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.MonthlyBean(advancedRetentionPolicy.getNumbersToKeep(), advancedRetentionPolicy.getDateType(), advancedRetentionPolicy.getDay(), advancedRetentionPolicy.getWeek(), getMonthlyKeepList(), getExactDayList(), getWeekList(request), getWeekOfDayList(request));
		}
		else
		{
			return new EditAdvancedPolicyBean.MonthlyBean();
		}
	}

	/**
	 * There are always 31 entries whatever the month, so day 31 is offered even for shorter
	 * months.
	 */
	public static ArrayList<SelectOption> getExactDayList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i=1;i<=31;i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return list;
	}

	public static ArrayList<SelectOption> getWeekList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.First"), Integer.toString(1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.Second"), Integer.toString(2)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.Third"), Integer.toString(3)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.Fourth"), Integer.toString(4)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.Fifth"), Integer.toString(5)));
		// "Last" is coded as 6, after the five ordinal weeks 1 to 5.
		list.add(new SelectOption(WebResources.getRequestMessage(request,"GLOBAL.DateTime.Last"), Integer.toString(6)));

		return list;
	}

	public static ArrayList<SelectOption> getWeekOfDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
				Integer.toString(Calendar.SUNDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Monday"),
				Integer.toString(Calendar.MONDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
				Integer.toString(Calendar.TUESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
				Integer.toString(Calendar.WEDNESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
				Integer.toString(Calendar.THURSDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Friday"),
				Integer.toString(Calendar.FRIDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
				Integer.toString(Calendar.SATURDAY)));
		// Weekday and weekend use 8 and 9, just past Calendar.SATURDAY (7), so they never collide
		// with a single day value from 1 to 7.
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Weekday"),
				Integer.toString(8)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Weekend"),
				Integer.toString(9)));

		return list;
	}

	/**
	 * Values 1 to 12, then 24 to 120 in steps of 12, for 21 options in all.
	 */
	public static ArrayList<SelectOption> getMonthlyKeepList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i = 1; i <= 12; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 24; i <= 120; i+= 12)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return list;
	}

	/**
	 * This follows the same rule as the monthly builder, for "QUARTERLY".
	 */
	private static EditAdvancedPolicyBean.QuarterlyBean getAdvancedPolicyQuarterlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if(request != null && advancedRetentionPolicy != null && "QUARTERLY".equals(advancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.QuarterlyBean(advancedRetentionPolicy.getNumbersToKeep(), advancedRetentionPolicy.getDateType(), advancedRetentionPolicy.getDay(), advancedRetentionPolicy.getWeek(), advancedRetentionPolicy.getMonth(), getQuarterlyKeepList(), getExactDayList(), getWeekList(request), getWeekOfDayList(request), getQuarterlyMonthList(request));
		}
		else
		{
			return new EditAdvancedPolicyBean.QuarterlyBean();
		}
	}

	/**
	 * There are only three options, valued 1 to 3.
	 */
	public static ArrayList<SelectOption> getQuarterlyMonthList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.1stQuarter"), Integer.toString(1)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.2nQuarter"), Integer.toString(2)));
		list.add(new SelectOption(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.3rdQuarter"), Integer.toString(3)));

		return list;
	}

	/**
	 * Values 1 to 8, then 12 to 40 in steps of 4, for 16 options in all.
	 */
	public static ArrayList<SelectOption> getQuarterlyKeepList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i = 1; i <= 8; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 12; i <= 40; i+= 4)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return list;
	}

	/**
	 * This follows the same rule as the monthly builder, for "YEARLY".
	 */
	private static EditAdvancedPolicyBean.YearlyBean getAdvancedPolicyYearlyBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if(request != null && advancedRetentionPolicy != null && "YEARLY".equals(advancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.YearlyBean(advancedRetentionPolicy.getNumbersToKeep(), advancedRetentionPolicy.getDateType(), getYearlyDateType(advancedRetentionPolicy.getDateType()), advancedRetentionPolicy.getDay(), advancedRetentionPolicy.getWeek(), advancedRetentionPolicy.getMonth(), getYearlyKeepList(), getMonthList(request), getExactDayList(), getWeekList(request), getWeekOfDayList(request), getYearlyWeekOfDayList(request), getYearlyWeekList(request));
		}
		else
		{
			return new EditAdvancedPolicyBean.YearlyBean();
		}
	}

	/**
	 * Maps a stored date type to the single choice the yearly and custom forms show. Null or empty
	 * gives "", and any other type passes through unchanged. The raw type is passed alongside, so
	 * the two merged cases stay distinguishable.
	 */
	private static String getYearlyDateType(String dateType)
	{
		String yearlyDateType;

		// Exact day and week of month are shown as one choice
		if (dateType != null && !"".equals(dateType))
		{
			if ("EXACT".equals(dateType) || "WEEK_OF_MONTH".equals(dateType))
			{
				yearlyDateType = "EXACT_OR_WEEK_OF_MONTH";
			}
			else
			{
				yearlyDateType = dateType;
			}
		}
		else
		{
			yearlyDateType = "";
		}

		return yearlyDateType;
	}

	/**
	 * This is the same as getWeekOfDayList without the weekday and weekend entries, so only
	 * Calendar values 1 to 7 appear.
	 */
	public static ArrayList<SelectOption> getYearlyWeekOfDayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
				Integer.toString(Calendar.SUNDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Monday"),
				Integer.toString(Calendar.MONDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
				Integer.toString(Calendar.TUESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
				Integer.toString(Calendar.WEDNESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
				Integer.toString(Calendar.THURSDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Friday"),
				Integer.toString(Calendar.FRIDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
				Integer.toString(Calendar.SATURDAY)));

		return list;
	}

	public static ArrayList<SelectOption> getYearlyWeekList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i = 1; i <= 53; i++)
		{
			list.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Week") + " " + Integer.toString(i), Integer.toString(i)));
		}

		// The last week is coded as 54, one past the highest numbered week 53, so it stays
		// distinct from every week number.
		list.add(new SelectOption(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.LastWeek"), Integer.toString(54)));

		return list;
	}

	/**
	 * Values 1 to 10, then 15, 20, 25 and 30, for 14 options in all.
	 */
	public static ArrayList<SelectOption> getYearlyKeepList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i = 1; i <= 10; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		for (int i = 15; i <= 30; i+= 5)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return list;
	}

	/**
	 * This follows the same rule as the monthly builder, for "CUSTOM". It has no keep count.
	 */
	private static EditAdvancedPolicyBean.CustomBean getAdvancedPolicyCustomBean(HttpServletRequest request, AdvancedRetentionPolicy advancedRetentionPolicy)
	{
		if(request != null && advancedRetentionPolicy != null && "CUSTOM".equals(advancedRetentionPolicy.getType()))
		{
			return new EditAdvancedPolicyBean.CustomBean(advancedRetentionPolicy.getDateType(), getYearlyDateType(advancedRetentionPolicy.getDateType()), advancedRetentionPolicy.getDay(), advancedRetentionPolicy.getWeek(), advancedRetentionPolicy.getMonth(), advancedRetentionPolicy.getYear(), getMonthList(request), getExactDayList(), getWeekList(request), getWeekOfDayList(request), getYearlyWeekOfDayList(request), getYearlyWeekList(request), getYearList());
		}
		else
		{
			return new EditAdvancedPolicyBean.CustomBean();
		}
	}

	public static ArrayList<SelectOption> getYearList()
	{
		// The year comes from the JVM default time zone through Calendar.getInstance().
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int startYear = currentYear - 1;
		// For a current year Y the list runs from Y-1 to Y+100 inclusive, which is 102 entries. A
		// stored year outside that span has no matching option.
		int endYear = currentYear + 100;

		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for (int i = startYear;i <= endYear; i++)
		{
			list.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
		}

		return list;
	}

	/**
	 * Reuses the form's commands bean or creates one. It then always replaces the applied modules
	 * with a fresh AppliedModulesBean before hiding two of them.
	 */
	private static void editCommands(BackupSet backupSet, EditBackupSetBean editBackupSetBean)
	{
		if(backupSet == null || editBackupSetBean == null)
		{
			return;
		}

		EditCommandsBean commands = editBackupSetBean.getCommands();

		if(commands == null)
		{
			commands = new EditCommandsBean();
			editBackupSetBean.setCommands(commands);
		}

		commands.setAppliedModules(new AppliedModulesBean());
		// Cloud File is not shown
		commands.getAppliedModules().getCloudFile().setShow(false);
		// O365 Exchange Online is not shown
		commands.getAppliedModules().getOffice365ExchangeOnline().setShow(false);
		editCommands(backupSet.isReadOnly(), backupSet.getPreCommandList(), backupSet.getPostCommandList(), commands);
	}

	/**
	 * Leaves the bean untouched when either list is null, so read-only and both command lists keep
	 * their earlier values.
	 */
	public static void editCommands(boolean done, List<Command> preCommandList, List<Command> postCommandList, EditCommandsBean editCommandsBean)
	{
		if(preCommandList == null || postCommandList == null || editCommandsBean == null)
		{
			return;
		}

		// The whole block is read-only if done is set or if any command in either list is
		// read-only.
		editCommandsBean.setReadOnly(done || isCommandReadOnly(preCommandList) || isCommandReadOnly(postCommandList));
		listCommands(done, "pre", preCommandList, editCommandsBean);
		listCommands(done, "post", postCommandList, editCommandsBean);
	}

	private static boolean isCommandReadOnly(List<Command> commandList)
	{
		if(commandList == null)
		{
			return false;
		}

		// Elements must be non-null; a null command throws NullPointerException.
		for (Command tmpCommand : commandList)
		{
			if(tmpCommand.isReadOnly())
			{
				return true;
			}
		}

		return false;
	}

	private static void listCommands(boolean done, String type, List<Command> commandList, EditCommandsBean editCommandsBean)
	{
		if(type == null || commandList == null || editCommandsBean == null)
		{
			return;
		}

		// A type other than "pre" or "post" sets nothing.
		if("pre".equals(type))
		{
			editCommandsBean.setEditPreCommandBeanList(getEditCommandBeanList(done, commandList, type));
		}
		else if("post".equals(type))
		{
			editCommandsBean.setEditPostCommandBeanList(getEditCommandBeanList(done, commandList, type));
		}
	}

	public static ArrayList<EditCommandBean> getEditCommandBeanList(boolean done, List<Command> commandList, String type)
	{
		ArrayList<EditCommandBean> list = new ArrayList<EditCommandBean>();
		// A null list or type gives an empty list, never null.
		if(commandList == null || type == null)
		{
			return list;
		}

		EditCommandBean editCommandBean;
		for (Command tmpEditCommand : commandList)
		{
			// Each row is read-only if done is set or if that command itself is read-only.
			editCommandBean = new EditCommandBean(tmpEditCommand.getID(), tmpEditCommand.getName(), tmpEditCommand.getWorkingDir(), tmpEditCommand.getCommand(), type,
					done || tmpEditCommand.isReadOnly());
			list.add(editCommandBean);
		}
		return list;
	}

	private static void editReminder(BackupSet backupSet, EditBackupSetBean editBackupSetBean)
	{
		if(backupSet == null || editBackupSetBean == null)
		{
			return;
		}

		ReminderSettings reminderSetting = backupSet.getReminderSettings();

		// When the backup set has no reminder settings, the form's reminder bean is left as it was
		// and is not created.
		if(reminderSetting == null)
		{
			return;
		}

		EditReminderBean editReminderBean = editBackupSetBean.getReminder();

		if(editReminderBean == null)
		{
			editReminderBean = new EditReminderBean();
			editBackupSetBean.setReminder(editReminderBean);
		}

		editReminderBean.setAppliedModules(new AppliedModulesBean());
		// The computer-name flags are always true here. backupSet.isReadOnly() drives only the
		// reminder read-only flag.
		editReminder(backupSet.isReadOnly(), true, true, reminderSetting, editReminderBean);
	}

	/**
	 * done affects only the reminder read-only flag. The logout and offline beans receive
	 * computerNameDone and computerNameViewOnly as their done and viewOnly.
	 */
	public static void editReminder(boolean done, boolean computerNameDone, boolean computerNameViewOnly, ReminderSettings reminderSetting, EditReminderBean editReminderBean)
	{
		if (reminderSetting == null || editReminderBean == null)
		{
			return;
		}

		editReminderBean.setReadOnly(done || reminderSetting.isReadOnly());

		// Logout Backup Reminder
		editLogoutReminder(computerNameDone, computerNameViewOnly, reminderSetting, editReminderBean);

		// Offline Backup Reminder
		editOfflineBackup(computerNameDone, computerNameViewOnly, reminderSetting, editReminderBean);
	}

	private static void editLogoutReminder(boolean done, boolean viewOnly, ReminderSettings reminderSetting, EditReminderBean editReminderBean)
	{
		if(reminderSetting == null || editReminderBean == null)
		{
			return;
		}

		// A new bean replaces any earlier logout reminder rather than updating it.
		EditReminderBean.LogoutReminderBean logoutReminderBean = new EditReminderBean.LogoutReminderBean();
		logoutReminderBean.setEnable(reminderSetting.isLogoutBackupReminderEnabled());
		logoutReminderBean.setComputerName(new EditBackupSetBean.ComputerNameBean(reminderSetting.getLogoutBackupReminderComputerName(), done, viewOnly));
		editReminderBean.setLogoutReminder(logoutReminderBean);
	}

	private static void editOfflineBackup(boolean done, boolean viewOnly, ReminderSettings reminderSetting, EditReminderBean editReminderBean)
	{
		if(reminderSetting == null || editReminderBean == null)
		{
			return;
		}

		// A new bean replaces any earlier offline reminder, so every field below is set afresh.
		EditReminderBean.OfflineBackupBean offlineBackupBean = new EditReminderBean.OfflineBackupBean();
		offlineBackupBean.setEnable(reminderSetting.isOfflineBackupEnabled());
		offlineBackupBean.setBackupIntervalDay(reminderSetting.getBackupIntervalDay());
		offlineBackupBean.setBackupIntervalHour(reminderSetting.getBackupIntervalHour());
		offlineBackupBean.setNotificationDay(reminderSetting.getOfflineNotificationDay());
		offlineBackupBean.setShowReminder(reminderSetting.isShowOfflineBackupReminder());
		offlineBackupBean.setComputerName(new EditBackupSetBean.ComputerNameBean(reminderSetting.getOfflineBackupReminderComputerName(), done, viewOnly));
		// Interval day and notification day each get their own list from getOfflineBackupDayList
		// rather than sharing one instance.
		offlineBackupBean.setBackupIntervalDayList(getOfflineBackupDayList());
		offlineBackupBean.setBackupIntervalHourList(getOfflineBackupHourList());
		offlineBackupBean.setNotificationDayList(getOfflineBackupDayList());
		editReminderBean.setOfflineBackup(offlineBackupBean);
	}

	public static ArrayList<SelectOption> getOfflineBackupDayList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for(NumberOption enumItem : NumberOption.range(0, 31))
		{
			list.add(new SelectOption(enumItem.getLabel(), Integer.toString(enumItem.getValue())));
		}

		return list;
	}

	public static ArrayList<SelectOption> getOfflineBackupHourList()
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		for(NumberOption enumItem : NumberOption.range(0, 23))
		{
			list.add(new SelectOption(enumItem.getLabel(), Integer.toString(enumItem.getValue())));
		}

		return list;
	}

	private static void editBandwidthControls(BackupSet backupSet, HttpServletRequest httpServletRequest, EditBackupSetBean editBackupSetBean)
	{
		if(backupSet == null || httpServletRequest == null || editBackupSetBean == null)
		{
			return;
		}

		BandwidthControlSettings bandwidthControlSettings = backupSet.getBandwidthControlSettings();

		// Missing bandwidth settings leave the form's bean as it was.
		if (bandwidthControlSettings == null)
		{
			return;
		}

		EditBandwidthControlsBean editBandwidthControlsBean = editBackupSetBean.getBandwidthControls();

		if(editBandwidthControlsBean == null)
		{
			editBandwidthControlsBean = new EditBandwidthControlsBean();
			editBackupSetBean.setBandwidthControls(editBandwidthControlsBean);
		}

		editBandwidthControlsBean.setAppliedModules(new AppliedModulesBean());
		editBandwidthControls(backupSet.isReadOnly(), bandwidthControlSettings, httpServletRequest, editBandwidthControlsBean);
	}

	public static void editBandwidthControls(boolean done, BandwidthControlSettings bandwidthControlSettings, HttpServletRequest httpServletRequest, EditBandwidthControlsBean editBandwidthControlsBean)
	{
		if(bandwidthControlSettings == null || httpServletRequest == null || editBandwidthControlsBean == null)
		{
			return;
		}

		editBandwidthControlsBean.setEnable(bandwidthControlSettings.isEnabled());
		editBandwidthControlsBean.setMode(bandwidthControlSettings.getMode());
		editBandwidthControlsBean.setEditBandwidthControlBeanList(getEditBandwidthControlBeanList(done, bandwidthControlSettings.getBandwidthControlList(), httpServletRequest));
		// Read-only is set after the rows, from done or the settings flag. Each row separately
		// takes done or its own read-only flag.
		editBandwidthControlsBean.setReadOnly(done || bandwidthControlSettings.isReadOnly());
	}

	public static ArrayList<EditBandwidthControlBean> getEditBandwidthControlBeanList(boolean done, List<BandwidthControl> bandwidthControlList, HttpServletRequest httpServletRequest)
	{
		ArrayList<EditBandwidthControlBean> list = new ArrayList<EditBandwidthControlBean>();
		// A null list or request gives an empty list, never null.
		if(bandwidthControlList == null || httpServletRequest == null)
		{
			return list;
		}

		for (BandwidthControl tmpBandwidthControl : bandwidthControlList)
		{
			// Each row builds its own unit list and two time beans, and each time bean carries its
			// own weekday, hour and minute lists.
			list.add(new EditBandwidthControlBean(tmpBandwidthControl.getID(), tmpBandwidthControl.getName(), getBandwidthControlType(tmpBandwidthControl, httpServletRequest), getMaxTransfer(
					tmpBandwidthControl.getMaxTransferRateInBitsPerSec()), getMaxTransferUnit(tmpBandwidthControl.getMaxTransferRateInBitsPerSec()), getTimeBean(tmpBandwidthControl.getStartDay(),
							tmpBandwidthControl.getStartHour(), tmpBandwidthControl.getStartMinute(), httpServletRequest), getTimeBean(tmpBandwidthControl.getEndDay(), tmpBandwidthControl
									.getEndHour(), tmpBandwidthControl.getEndMinute(), httpServletRequest), getMaxTransferUnitList(httpServletRequest), done
											|| tmpBandwidthControl.isReadOnly()));
		}

		return list;
	}

	private static String getBandwidthControlType(BandwidthControl bandwidthControl, HttpServletRequest httpServletRequest)
	{
		if(bandwidthControl == null || httpServletRequest == null)
		{
			return "";
		}

		// Only when all six start and end fields are zero is the row reported as "always". Any
		// single nonzero field, such as an end hour of 1, makes it "only".
		if(bandwidthControl.getStartDay() == 0 && bandwidthControl.getStartHour() == 0 && bandwidthControl.getStartMinute() == 0 && bandwidthControl.getEndDay() == 0 && bandwidthControl.getEndHour() == 0
				&& bandwidthControl.getEndMinute() == 0)
		{
			return "always";
		}
		else
		{
			return "only";
		}
	}

	/**
	 * Scales a bits-per-second rate to the largest binary step it reaches, in powers of 1024.
	 * Integer division drops the remainder, so 1610612736 becomes 1 and 1536 becomes 1. Any value
	 * under 1024 becomes 0.
	 */
	private static long getMaxTransfer(long size)
	{
		if (size >= 1073741824L)
		{
			return size / 1073741824L;
		}
		else if (size >= 1048576L)
		{
			return size / 1048576L;
		}
		else
		{
			return size / 1024L;
		}
	}

	/**
	 * This must use the same thresholds as getMaxTransfer, so the number and its letter describe
	 * the same scale. For example, 1048576 gives 1 with "M", while 1048575 gives 1023 with "K".
	 */
	private static String getMaxTransferUnit(long size)
	{
		if (size >= 1073741824L)
		{
			return "G";
		}
		else if (size >= 1048576L)
		{
			return "M";
		}
		else
		{
			return "K";
		}
	}

	private static EditBandwidthControlBean.TimeBean getTimeBean(int day, int hour, int minute, HttpServletRequest httpServletRequest)
	{
		// Without a request the bean is empty, since the weekday labels need request messages.
		if(httpServletRequest == null)
		{
			return new EditBandwidthControlBean.TimeBean();
		}
		return new EditBandwidthControlBean.TimeBean(day, hour, minute, getWeekdayList(httpServletRequest), getHourList(), getMinuteList());
	}

	/**
	 * Calendar values from SUNDAY (1) to SATURDAY (7), with no weekday or weekend entries.
	 */
	public static ArrayList<SelectOption> getWeekdayList(HttpServletRequest request)
	{
		ArrayList<SelectOption> list = new ArrayList<SelectOption>();

		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Sunday"),
				Integer.toString(Calendar.SUNDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Monday"),
				Integer.toString(Calendar.MONDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Tuesday"),
				Integer.toString(Calendar.TUESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Wednesday"),
				Integer.toString(Calendar.WEDNESDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Thursday"),
				Integer.toString(Calendar.THURSDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Friday"),
				Integer.toString(Calendar.FRIDAY)));
		list.add(new SelectOption(
				WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.backupSchedule.Saturday"),
				Integer.toString(Calendar.SATURDAY)));

		return list;
	}
}
