/*
 * Builds the offline backup reminder for one backup set of one user. The loader fetches the user
 * once and passes it first to fillBackupSet, which turns the set's sources and four kinds of
 * schedule into report beans and copies the reminder interval and last completion time, and then
 * to fillUserInfo, which adds account and storage figures. A missing backup set raises IOException
 * before anything is written to the form. Each list helper returns an empty list rather than null
 * when its source list is null or empty.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.ArchiveBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.CustomScheduleBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.DayScheduleBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.FastBackupBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.IntegrityCheckBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.MonthScheduleBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.RetentionBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.SourceBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.BackupSetBean.WeekScheduleBean;
import com.ixdaria.obs.www.report.bean.GetOfflineBackupReminderReportForm.UserInfoBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.Time;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class extracts and populates the report for Offline Backup Reminder
 */
public class OfflineBackupReminderReportPopulator extends UserManager	{
	
    /**
     * loginName is both the user lookup key and the homepage key; the returned language is the
     * user's.
     */
    public static String loadOfflineBackupReminderReport(GetOfflineBackupReminderReportForm form, String loginName, String backupSet) throws IOException	{
		DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(loginName, "");
    	fillBackupSet(form, user, backupSet);
    	fillUserInfo(form, user);
    	form.setEmbedLogoLink(getEmbedLogoLink());
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("BackupUser", loginName, true));
		return user.getLanguage();
    }
    
    private static void fillBackupSet(GetOfflineBackupReminderReportForm form, User user, String backupSetID) throws IOException {
    	// When the id names no set, IOException carries the set id and user name, and the form is
    	// left unchanged.
    	BackupSet bs = user.getBackupSet(backupSetID);
    	if (bs == null) {
    		throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
    	}
		String name = bs.getName();
		ArrayList<SourceBean> selected = getSelectedSourceBeans(bs);
		ArrayList<SourceBean> deselected = getDeselectedSourceBeans(bs);
		// The same ScheduleSettings object feeds all four schedule helpers, each reading one of
		// its lists.
		ScheduleSettings scheduleSettings = bs.getScheduleSettings(); 
		ArrayList<DayScheduleBean> day = getDaySchedules(scheduleSettings);
		ArrayList<WeekScheduleBean> week = getWeekSchedules(scheduleSettings);
		ArrayList<MonthScheduleBean> month = getMonthSchedules(scheduleSettings);
		ArrayList<CustomScheduleBean> custom = getCustomSchedules(scheduleSettings);
		// Retention, integrity check, archive and fast backup are default-constructed beans, and
		// the remaining constructor slots get new empty lists and 0L, so those parts carry no
		// values read from the set.
		RetentionBean retention = new RetentionBean();
		IntegrityCheckBean integrityCheck = new IntegrityCheckBean();
		ArchiveBean archive = new ArchiveBean();
		FastBackupBean fastBackup = new FastBackupBean();
		

		BackupSetBean backupSet = new BackupSetBean(backupSetID, name, selected, deselected, day, week, month, custom, new ArrayList(),
		                                            retention, integrityCheck, 0L, new ArrayList(),
		                                            new ArrayList(), archive, fastBackup, new ArrayList(), new ArrayList());
		
		form.setBackupSet(backupSet);
		
		// The reminder interval is copied as separate hour and day parts; the last completion time
		// comes from the set itself.
		ReminderSettings rs = bs.getReminderSettings();
		form.setHour(rs.getBackupIntervalHour());
		form.setDay(rs.getBackupIntervalDay());
		form.setLastBackupComplete(bs.getLastBackupCompleteTime());
	}
    
    
    private static void fillUserInfo(GetOfflineBackupReminderReportForm form, User user)	{
		String userId = user.getName();
		String alias = ServerContext.getUserDirectory().getDisplayName(userId);
		String password = user.getPassword();
		String alias_2 = user.getAlias();
		String ip = user.getHostname();
		String timezone = user.getTimezone();
		String lang = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		TotalStatisticsBean userStatistic = user.getTotalStatistics();
		// The compressed size comes from the total backup statistic, a different source from the
		// TotalStatisticsBean used for quotaLeft.
		long fileQuota = user.getTotalBackupStatistic().getCompressedSize();
		// Quota left is quota minus backup data minus retention data, with no clamp: quota 1000,
		// backup 600 and retention 300 give 100, and usage over quota gives a negative value.
		long quotaLeft = quota - userStatistic.backupDataSize - userStatistic.retentionDataSize;
		ArrayList<String> contact = user.getContactList();
		
		UserInfoBean userInfo = new UserInfoBean(alias, password, alias_2, lang, ip, timezone, quota, contact, userStatistic.backupDataSize,
		                                         userStatistic.backupFileCount, userStatistic.retentionDataSize, userStatistic.retentionFileCount, fileQuota, quotaLeft);
		
		form.setUserInfo(userInfo);
    }
    
    private static ArrayList<SourceBean> getSelectedSourceBeans(BackupSet bs) {
    	
		// Each entry is cast to String, so a non-String item throws ClassCastException.
		ArrayList _sources = bs.getSelectedSourceList();    	
		if (_sources == null || _sources.size() == 0) {
			return new ArrayList();
		}
		
		ArrayList<SourceBean> sources = new ArrayList(_sources.size());
		for (Object o : _sources) {
		    sources.add(new SourceBean((String)o));
		}
		
		return sources;
    }

    private static ArrayList<SourceBean> getDeselectedSourceBeans(BackupSet bs) {
    	
		// Deselected sources are converted the same way as selected ones, with the same String
		// cast.
		ArrayList _sources = bs.getDeselectedSourceList();
		if (_sources == null || _sources.size() == 0) {
			return new ArrayList();
		}
		
		ArrayList<SourceBean> sources = new ArrayList(_sources.size());
		for (Object o : _sources) {
		    sources.add(new SourceBean((String)o));
		}
		
		return sources;
    }
    
    private static ArrayList<DayScheduleBean> getDaySchedules(ScheduleSettings scheduleSettings) {
    	
    	// Each element is cast to DailySchedule; hour, minute and duration come from its Time.
    	ArrayList dates = scheduleSettings.getDailyScheduleList();
    	
    	if (dates == null || dates.size() == 0) {
    		return new ArrayList();
    	}
    	
    	ArrayList<DayScheduleBean> beanList = new ArrayList(dates.size());
    	for (Object cde : dates)	{
    		DailySchedule date = (DailySchedule) cde;
    		
    		String id = date.getID();
    		String name = date.getName();
    		
    		Time t = date.getTime();
    		int hour = t.getHour();
    		int minute = t.getMinute();
    		int duration = t.getDuration();
    		
    		beanList.add(new DayScheduleBean(hour, minute, duration, id, name));
    	}
    	return beanList;
    }
    
    private static ArrayList<WeekScheduleBean> getWeekSchedules(ScheduleSettings scheduleSettings) {
    	
    	ArrayList dates = scheduleSettings.getWeeklyScheduleList();
    	
    	if (dates == null || dates.size() == 0) {
    		return new ArrayList();
    	}
    	
    	ArrayList<WeekScheduleBean> beanList = new ArrayList(dates.size());
    	for (Object cde : dates)	{
    		WeeklySchedule date = (WeeklySchedule) cde;
    		
    		String id = date.getID();
    		String name = date.getName();
    		
    		Time t = date.getTime();
    		int hour = t.getHour();
    		int minute = t.getMinute();
    		int duration = t.getDuration();
    		
    		boolean days[] = date.getDays();
    		// A week schedule with null or fewer than seven day flags is skipped rather than
    		// failing. days[0] to days[6] fill the seven day arguments in order, and any extra
    		// entries are ignored.
    		if(days == null || days.length < 7){
    			continue;
    		}
    		beanList.add(new WeekScheduleBean(hour, minute, duration, id, name, days[0],
    		                                  days[1], days[2], days[3], days[4], days[5], days[6]));
    	}
    	return beanList;
    }    
    
    private static ArrayList<MonthScheduleBean> getMonthSchedules(ScheduleSettings scheduleSettings) {
    	
    	ArrayList dates = scheduleSettings.getMonthlyScheduleList();
    	
    	if (dates == null || dates.size() == 0) {
    		return new ArrayList();
    	}
    	
    	ArrayList<MonthScheduleBean> beanList = new ArrayList(dates.size());
    	for (Object cde : dates)	{
    		MonthlySchedule date = (MonthlySchedule) cde;
    		
    		String id = date.getID();
    		String name = date.getName();
    		// Day number, criteria and occurrence are copied as given; the constructor takes
    		// occurrence before criteria.
    		int d = date.getDate();
    		String criteria = date.getCriteria();
    		String occurrence = date.getOccurrence();
    		
    		Time t = date.getTime();
    		int hour = t.getHour();
    		int minute = t.getMinute();
    		int duration = t.getDuration();
    		
    		beanList.add(new MonthScheduleBean(hour, minute, duration, id, name, d, occurrence, criteria));
    	}
    	return beanList;
    }
    
    private static ArrayList<CustomScheduleBean> getCustomSchedules(ScheduleSettings scheduleSettings) {
    	
    	ArrayList dates = scheduleSettings.getCustomScheduleList();
    	
    	if (dates == null || dates.size() == 0) {
    		return new ArrayList();
    	}
    	
    	ArrayList<CustomScheduleBean> beanList = new ArrayList(dates.size());
    	for (Object cde : dates)	{
    		CustomSchedule date = (CustomSchedule) cde;
    		
    		String id = date.getID();
    		String name = date.getName();
    		// A custom schedule's date is a String and is passed on unparsed.
    		String d = date.getDate();

    		Time t = date.getTime();
    		int hour = t.getHour();
    		int minute = t.getMinute();
    		int duration = t.getDuration();
    		
    		beanList.add(new CustomScheduleBean(hour, minute, duration, id, name, d));
    	}
    	return beanList;
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}

}
