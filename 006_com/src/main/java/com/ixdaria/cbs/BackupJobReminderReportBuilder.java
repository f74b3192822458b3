/*
 * Fills a backup job reminder report form for one user and one backup set.
 * populateBackupJobReminderForm first builds the backup set bean, with its selected and deselected
 * sources and its daily, weekly, monthly and custom schedules. It then builds the user info bean,
 * and finally sets the embedded logo reference and homepage link and returns the user's language.
 * Both populate steps look up the set themselves and throw IOException if it is missing. Each
 * build helper turns a null or empty list from the set into a fresh empty list, so the beans never
 * receive null lists.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.ArchiveBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.CustomScheduleBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.DayScheduleBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.FastBackupBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.IntegrityCheckBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.MonthScheduleBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.RetentionBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.SourceBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.BackupSetBean.WeekScheduleBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm.UserInfoBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.Time;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Has only static methods and no fields, so nothing is kept between report builds.
 */
public class BackupJobReminderReportBuilder
extends UserManager
{
	/**
	 * Builds a Backup Job Reminder Report. This method populates the
	 * <code>GetBackupJobReminderReportForm</code> object with the selected and deselected source
	 * list and schedules of the backup set, and with the user information.
	 * 
	 * @param form - A <code>GetBackupJobReminderReportForm</code> object that represents the backup
	 *            job of the form.
	 * @param user - current user
	 * @param backupJobReminderReportSchedId - The ID of the backup set
	 * @return The report's language
	 * @throws IOException
	 */
	public static String populateBackupJobReminderForm(GetBackupJobReminderReportForm form, User user, String backupJobReminderReportSchedId)
	throws IOException
	{
		ServerContext.getUserService();
		// Populate the backup set and user information
		populateBackupSet(form, user, backupJobReminderReportSchedId);
		// If the set is missing, populateBackupSet has already thrown, so the form gets neither
		// bean; this call repeats the same lookup and check on its own.
		populateUserInfo(form, user, backupJobReminderReportSchedId);
		form.setEmbedLogoLink(getDefaultLogoCid());
		// The homepage link is built from the user's long login name, while the user info bean
		// shows the display login name.
		form.setHomepage(ServerContext.getServerConfig().getHomepageUrl("BackupUser", user.getLongLoginName(), true));
		// The caller gets the language stored on the user, so it can render the report in that
		// language.
		return user.getLanguage();
	}

	/**
	 * Builds the backup set information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupJobReminderReportForm</code> object that represents the backup
	 *            job of the form.
	 * @param user - current user.
	 * @param backupSetName - Backup Set Name
	 * @throws IOException
	 */
	private static void populateBackupSet(GetBackupJobReminderReportForm form, User user, String backupSetName)
	throws IOException
	{
		// The key the caller passes as a schedule ID is used here as the backup set name to look
		// up.
		BackupSet backupSet = user.getBackupSet(backupSetName);
		if(backupSet == null)
		{
			throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + user.getName() + "'");
		}
		// The lookup key becomes the bean's ID, while the shown name comes from the set, so the
		// two may differ.
		String backupSetId = backupSetName;
		String name = backupSet.getName();
		// Populate source list
		ArrayList<SourceBean> srcList = buildSelectedSourceBeans(backupSet);
		ArrayList<SourceBean> deselectedSrcList = buildDeselectedSourceBeans(backupSet);
		// Populate schedule
		ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		// Each schedule kind is converted separately; the weekly builder may return fewer beans
		// than the set holds.
		ArrayList<DayScheduleBean> dailySchedulesList = buildDayScheduleBeans(scheduleSettings);
		ArrayList<WeekScheduleBean> weeklySchedulesList = buildWeekScheduleBeans(scheduleSettings);
		ArrayList<MonthScheduleBean> monthlySchedulesList = buildMonthScheduleBeans(scheduleSettings);
		ArrayList<CustomScheduleBean> customSchedulesList = buildCustomScheduleBeans(scheduleSettings);
		// The remaining BackupSetBean values are not read from the set: they are passed as empty
		// lists, new default beans and a size of zero.
		ArrayList<String> emailObject = new ArrayList();
		RetentionBean retentionPolicy = new RetentionBean();
		IntegrityCheckBean integratyCheck = new IntegrityCheckBean();
		long outFilesLocationSize = 0L;
		ArrayList encryptionKeyList = new ArrayList();
		ArrayList encryptionKeyGlobalList = new ArrayList();
		ArchiveBean archive = new ArchiveBean();
		FastBackupBean fastBackup = new FastBackupBean();
		ArrayList serverAgentNameList = new ArrayList();
		ArrayList peerClientbackupSetDatasets = new ArrayList();
		// Arguments are positional and must follow the BackupSetBean constructor's order exactly;
		// swapping two lists of the same type would not be caught at compile time.
		form.setBackupSet(new BackupSetBean(backupSetId, name, srcList, deselectedSrcList, dailySchedulesList, weeklySchedulesList, monthlySchedulesList, customSchedulesList, emailObject, retentionPolicy, integratyCheck, outFilesLocationSize, encryptionKeyList, encryptionKeyGlobalList,
				archive, fastBackup, serverAgentNameList, peerClientbackupSetDatasets));
	}

	/**
	 * Builds the user information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupJobReminderReportForm</code> object that represents the backup
	 *            job of the form.
	 * @param user - current user.
	 * @param backupSetName - Backup Set Name
	 * @throws IOException
	 */
	private static void populateUserInfo(GetBackupJobReminderReportForm form, User user, String backupSetName)
	throws IOException
	{
		// The set is looked up again here only to reach its schedule settings for the computer
		// name.
		BackupSet backupSet = user.getBackupSet(backupSetName);
		if(backupSet == null)
		{
			throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + user.getName() + "'");
		}
		String loginName = user.getName();
		// The raw account name is swapped for the server's display form before it goes into the
		// report.
		loginName = ServerContext.getServerConfig().getDisplayLoginName(loginName);
		String passwd = user.getPassword();
		String alias = user.getAlias();
		String computerName = user.getHostname();
		String tz = user.getTimezone();
		String lang = user.getLanguage();
		// Quota is read with an empty policy collection taken from GroupPolicyManager.
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		TotalStatisticsBean usage = user.getTotalStatistics();
		long totalBackupSize = user.getTotalBackupStatistic().getCompressedSize();
		// Not clamped at zero: quota 10,000, data 6,000 and retention 5,000 give -1,000.
		long availableQuota = quota - usage.dataSize - usage.retentionSize;
		// Exact string matches on the client type; a type that is neither value, or null, leaves
		// both flags false.
		boolean isOBM = "OBM".equals(user.getClientType());
		boolean isACB = "ACB".equals(user.getClientType());
		ArrayList contactList = user.getContactList();
		// The computer name comes from the set's schedule settings, not from the user's hostname
		// read above.
		form.setUserInfo(new UserInfoBean(loginName, passwd, alias, lang, computerName, tz, quota, contactList, usage.dataSize, usage.dataFileCount, usage.retentionSize, usage.retentionFileCount, totalBackupSize, availableQuota, isOBM, isACB, backupSet.getScheduleSettings().getComputerName()));
	}
	
	private static ArrayList<SourceBean> buildSelectedSourceBeans(BackupSet backupSet)
	{
		ArrayList selectedSrcList = backupSet.getSelectedSourceList();
		// Null and empty are both answered with a new empty list, so callers never handle null.
		if(selectedSrcList == null || selectedSrcList.size() == 0)
		{
			return new ArrayList<SourceBean>();
		}
		
		ArrayList<SourceBean> srcList = new ArrayList<SourceBean>(selectedSrcList.size());
		// The raw list is cast to strings; a non-String element would throw ClassCastException
		// during the loop.
		for(String srcName: (ArrayList<String>)selectedSrcList)
		{
			srcList.add(new SourceBean(srcName));
		}
		
		return srcList;
	}
	
	private static ArrayList<SourceBean> buildDeselectedSourceBeans(BackupSet backupSet)
	{
		// Same conversion as the selected list, applied to the deselected sources.
		ArrayList deselectedSrcList = backupSet.getDeselectedSourceList();
		if(deselectedSrcList == null || deselectedSrcList.size() == 0)
		{
			return new ArrayList<SourceBean>();
		}
		
		ArrayList<SourceBean> srcList = new ArrayList<SourceBean>(deselectedSrcList.size());
		for(String srcName: (ArrayList<String>)deselectedSrcList)
		{
			srcList.add(new SourceBean(srcName));
		}
		
		return srcList;
	}
	
	private static ArrayList<DayScheduleBean> buildDayScheduleBeans(ScheduleSettings scheduleSettings)
	{
		// Daily schedules carry no day selection, only start time, duration, interval and the
		// exact flag.
		ArrayList dailySchedulelist = scheduleSettings.getDailyScheduleList();
		if(dailySchedulelist == null || dailySchedulelist.size() == 0)
		{
			return new ArrayList<DayScheduleBean>();
		}
		
		ArrayList<DayScheduleBean> dailySchedulesList = new ArrayList<DayScheduleBean>(dailySchedulelist.size());
		for(DailySchedule dailySchedule: (ArrayList<DailySchedule>)dailySchedulelist)
		{
			String schedId = dailySchedule.getID();
			String schedName = dailySchedule.getName();
			
			Time t = dailySchedule.getTime();
			int startHour = t.getHour();
			int startMinute = t.getMinute();
			// The Time duration is passed on as the bean's hours value.
			int hours = t.getDuration();
			int backupInterval = dailySchedule.getBackupInterval();
			boolean isExact = dailySchedule.isExact();
			dailySchedulesList.add(new DayScheduleBean(startHour, startMinute, hours, schedId, schedName, backupInterval, isExact));
		}
		
		return dailySchedulesList;
	}
	
	private static ArrayList<WeekScheduleBean> buildWeekScheduleBeans(ScheduleSettings scheduleSettings)
	{
		ArrayList weeklySchedulelist = scheduleSettings.getWeeklyScheduleList();
		if(weeklySchedulelist == null || weeklySchedulelist.size() == 0)
		{
			return new ArrayList<WeekScheduleBean>();
		}
		
		ArrayList<WeekScheduleBean> weeklySchedulesList = new ArrayList<WeekScheduleBean>(weeklySchedulelist.size());
		// Weekly entries are kept in source order, apart from skipped ones.
		for(WeeklySchedule schedule: (ArrayList<WeeklySchedule>)weeklySchedulelist)
		{
			String schedId = schedule.getID();
			String schedName = schedule.getName();
			Time t = schedule.getTime();
			int startHour = t.getHour();
			int startMinute = t.getMinute();
			int hours = t.getDuration();
			int backupInterval = schedule.getBackupInterval();
			boolean isExact = schedule.isExact();
			boolean[] days = schedule.getDays();
			// Entries without a full seven-day array are dropped: of three schedules where one has
			// only five flags, two beans are produced.
			if(days == null || days.length < 7)
			{
				continue;
			}
			
			// The seven day flags are passed positionally, index 0 through 6, in the order the
			// schedule returns them.
			weeklySchedulesList.add(new WeekScheduleBean(startHour, startMinute, hours, schedId, schedName, days[0], days[1], days[2], days[3], days[4], days[5], days[6], backupInterval, isExact));
		}
		
		return weeklySchedulesList;
	}
	
	private static ArrayList<MonthScheduleBean> buildMonthScheduleBeans(ScheduleSettings scheduleSettings)
	{
		ArrayList monthlySchedulelist = scheduleSettings.getMonthlyScheduleList();
		if(monthlySchedulelist == null || monthlySchedulelist.size() == 0)
		{
			return new ArrayList<MonthScheduleBean>();
		}
		
		ArrayList<MonthScheduleBean> monthlySchedulesList = new ArrayList<MonthScheduleBean>(monthlySchedulelist.size());
		// Monthly schedules have no backup interval or exact flag, unlike the daily and weekly
		// ones.
		for(MonthlySchedule schedule: (ArrayList<MonthlySchedule>)monthlySchedulelist)
		{
			String schedId = schedule.getID();
			String schedName = schedule.getName();
			// Date, criteria and occurrence are read separately; the constructor takes occurrence
			// before criteria, the reverse of the order they are read.
			int date = schedule.getDate();
			String dayType = schedule.getCriteria();
			String which = schedule.getOccurrence();
			Time t = schedule.getTime();
			int startHour = t.getHour();
			int startMinute = t.getMinute();
			int hours = t.getDuration();
			monthlySchedulesList.add(new MonthScheduleBean(startHour, startMinute, hours, schedId, schedName, date, which, dayType));
		}
		
		return monthlySchedulesList;
	}
	
	private static ArrayList<CustomScheduleBean> buildCustomScheduleBeans(ScheduleSettings scheduleSettings)
	{
		ArrayList customSchedulelist = scheduleSettings.getCustomScheduleList();
		if(customSchedulelist == null || customSchedulelist.size() == 0)
		{
			return new ArrayList<CustomScheduleBean>();
		}
		
		ArrayList<CustomScheduleBean> customSchedulesList = new ArrayList<CustomScheduleBean>(customSchedulelist.size());
		// Custom schedules are converted like the others, keyed by a single date.
		for(CustomSchedule schedule: (ArrayList<CustomSchedule>)customSchedulelist)
		{
			String schedId = schedule.getID();
			String schedName = schedule.getName();
			// The date stays a string and is passed on without parsing.
			String datestr = schedule.getDate();
			Time t = schedule.getTime();
			int startHour = t.getHour();
			int startMinute = t.getMinute();
			int hours = t.getDuration();
			customSchedulesList.add(new CustomScheduleBean(startHour, startMinute, hours, schedId, schedName, datestr));
		}
		
		return customSchedulesList;
	}
	
	/**
	 * Get the CID of the default logo to be embedded in the email.
	 */
	private static String getDefaultLogoCid()
	{
		// A fixed "cid:" reference, so the mail must carry an inline image part with that content
		// ID for the logo to show.
		return "cid:default.large.gif";
	}
}
