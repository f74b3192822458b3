/*
 * Builds a settings change report that sets each user and backup set value beside its earlier
 * saved copy. generate loads the current user and the saved old settings, then fills the user info
 * and one bean per current backup set. When an old copy exists, each bean carries it as a nested
 * bean of the same type. The private helpers turn schedules, commands, sources, filters, retention
 * and allowed IP ranges into form beans. Each list helper returns an empty list when its source
 * list is null or empty. The old settings are removed only after both populate steps have read
 * them.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.AllowedIPBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.ArchiveBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.CommandBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.CustomScheduleBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.DayScheduleBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.FastBackupBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.FilterBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.IntegrityCheckBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.MonthScheduleBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.RetentionBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.SourceBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.BackupSetBean.WeekScheduleBean;
import com.ixdaria.obs.www.report.bean.GetSettingChangeReportForm.UserInfoBean;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule.Time;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FilterSettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;

/**
 * Generate Setting Change Report Data
 */
public class SettingChangeReportBuilder extends UserManager {
	
	public static String generate(GetSettingChangeReportForm form, String username) {
    DbsManager umgr = ServerContext.getDbsManager();

		User newUser = umgr.getUser(username, "");		
    // oldUser may be null. Both populate methods then leave every nested old bean null.
    User oldUser = umgr.getOldSettings(newUser);

    populateUserInfo(form, newUser, oldUser);
    populateBackupSets(form, newUser, oldUser);
    
    // Runs after populateUserInfo and populateBackupSets, so both have already read the old
    // settings they need.
    umgr.removeOldSettings(newUser);
   
    form.setEmbedLogoLink(getLogoLink());
		String homepageLink = ServerContext.getSystemManager().getHomepageLink("BackupUser", username, true);
		form.setHomepage(homepageLink);
    
    return newUser.getLanguage();
	}
	
	/**
	 * The current user's values go into the top-level bean. The old user's values go into a nested
	 * bean passed as the last argument, which is null when there are no old settings.
	 */
	private static void populateUserInfo(GetSettingChangeReportForm form, User newUser, User oldUser) {
		String friendlyUsername = ServerContext.getSystemManager().getFriendlyUsername(newUser.getName());
		String password = newUser.getPassword();
		String alias = newUser.getAlias();
		String home = newUser.getHostname();
		String language = newUser.getLanguage();
		long quota = newUser.getQuota(GroupPolicyManager.emptyCollection);
		ArrayList contactList = newUser.getContactList();
		boolean isClientOBM = "OBM".equals(newUser.getClientType()) ? true : false;
		boolean isClientACB = "ACB".equals(newUser.getClientType()) ? true : false;
		
		UserInfoBean oldUserInfoBean = null;
    if (oldUser != null) {
    	// The old bean takes the raw account name, not the friendly name, and calls getQuota with
    	// no argument. Its client flags are fixed at false, and it has no nested bean of its own.
    	oldUserInfoBean = new UserInfoBean(oldUser.getName(), oldUser.getPassword(), oldUser.getAlias(), oldUser.getLanguage(), oldUser.getHostname(), oldUser.getQuota(), oldUser.getContactList(), false, false, null);
    }
    form.setUserInfo(new UserInfoBean(friendlyUsername, password, alias, language, home, quota, contactList, isClientOBM, isClientACB, oldUserInfoBean));
	}

	
  /**
   * Only the current backup sets are walked. An old set whose ID no longer appears in the current
   * list gets no entry in the report.
   */
  private static void populateBackupSets(GetSettingChangeReportForm form, User newUser, User oldUser) {
  	ArrayList backupSets = newUser.getBackupSetList();
  	// An empty list is set, not null, so the form always holds a list even for a user with no
  	// backup sets.
  	if (backupSets == null || backupSets.size() == 0) {
  		form.setBackupSetList(new ArrayList());
  		return;
  	}
  	
  	ArrayList backupSetList = new ArrayList(backupSets.size()); 
  	for (int i = 0 ; i < backupSets.size(); i++) {
  		BackupSet bs = (BackupSet) backupSets.get(i);
  		
  		 String backupSetID = bs.getID();
  		 String backupSetName = bs.getName();
  		 long destSize = bs.getTransferSize();				  			 
  	 
  		 ArchiveBean archiveBean = new ArchiveBean(false, false, false, false);
  		 
  		 ArrayList preCommandList = getPreCommands(bs);
  		 ArrayList postCommandList = getPostCommands(bs);
  	 
  		 ArrayList selectedSrcList = getSelectedSources(bs);
  		 ArrayList deselectedSrcList = getDeselectedSources(bs);
  	 
  		 ScheduleSettings schedule = bs.getScheduleSettings();
  		 ArrayList dailyList = getDailySchedules(schedule);
  		 ArrayList weeklyList = getWeeklySchedules(schedule);
  		 ArrayList monthlyList = getMonthlySchedules(schedule);
  		 ArrayList customList = getCustomSchedules(schedule);
  	 
  		 FastBackupBean fastBackupBean = new FastBackupBean(false, "");

  		 ArrayList filterList = getFilters(bs.getFilterSettings());

  		 IntegrityCheckBean integrityCheckBean = new IntegrityCheckBean(false, "", "", "");
  		 RetentionBean retentionBean = getRetentionPolicy(bs.getRetentionPolicySettings());

  		 ArrayList emailList = new ArrayList();
  		 ArrayList ipRangeList = getAllowedIPs(bs);
  					  
  		 // Old and new sets are paired by ID, not by name. For example, set "1" renamed from A to
  		 // B gives a new bean named B with a nested old bean named A. The nested bean stays null
  		 // when the ID is absent from the old settings.
  		 BackupSetBean oldBackupSetBean = null;
   		 if (oldUser != null) {
   			 // bs is reused for the old set. Every current value must already be read above this
   			 // point, or it would come from the old set.
   			 bs = oldUser.getBackupSet(backupSetID);	
   			 if (bs != null) {
   				 String oldBackupSetName = bs.getName();
   				 long oldDestSize = bs.getTransferSize();	
   				 
   				 ArchiveBean archiveBean2 = new ArchiveBean(false, false, false, false);
   				 
   				 ArrayList oldPreCommandList = getPreCommands(bs);
   				 ArrayList oldPostCommandList = getPostCommands(bs);
   				 ArrayList oldSelectedSrcList = getSelectedSources(bs);
   				 ArrayList oldDeselectedSrcList = getDeselectedSources(bs);
   				 ScheduleSettings oldSchedule = bs.getScheduleSettings();
   				 ArrayList oldDailyList = getDailySchedules(oldSchedule);
   				 ArrayList oldWeeklyList = getWeeklySchedules(oldSchedule);
   				 ArrayList oldMonthlyList = getMonthlySchedules(oldSchedule);
   				 ArrayList oldCustomList = getCustomSchedules(oldSchedule);
   				 ArrayList oldFilterList = getFilters(bs.getFilterSettings());
   				 RetentionBean oldRetentionBean = getRetentionPolicy(bs.getRetentionPolicySettings());
   				 
   				 // The old bean passes null for integrity check, archive, fast backup, email list,
   				 // IP ranges and its own nested bean. Only name, sources, schedules, filters,
   				 // retention, size and commands are carried for comparison.
   				 oldBackupSetBean = new BackupSetBean(backupSetID, oldBackupSetName, oldSelectedSrcList, oldDeselectedSrcList, oldDailyList, oldWeeklyList, oldMonthlyList, oldCustomList, oldFilterList, oldRetentionBean, null, oldDestSize, oldPreCommandList, oldPostCommandList, null, null, null, null, null);
   			 }
   		 }
      
   		 // The constructor arguments are positional. The old bean goes last, and the integrity
   		 // check comes between retention and destination size.
   		 BackupSetBean bean = new BackupSetBean(backupSetID, backupSetName, selectedSrcList, deselectedSrcList, dailyList, weeklyList, monthlyList, customList, filterList, retentionBean, integrityCheckBean, destSize, preCommandList, postCommandList, archiveBean, fastBackupBean, emailList, ipRangeList, oldBackupSetBean);
   		 backupSetList.add(bean);
  	} // end loop backup set
  
  	form.setBackupSetList(backupSetList);
  }

	/**
	 * Wraps each selected source string in a SourceBean, keeping list order. The unchecked cast
	 * means a non-String element throws ClassCastException during the loop.
	 */
	private static ArrayList<SourceBean> getSelectedSources(BackupSet bs) {
		ArrayList selectedSrcList = bs.getSelectedSourceList();
		if (selectedSrcList == null || selectedSrcList.size() == 0) {
			return new ArrayList<SourceBean>();
		}
		else {
			ArrayList srcList = new ArrayList<SourceBean>(selectedSrcList.size());
  		for (String src: (ArrayList<String>) selectedSrcList) {
  			SourceBean sb = new SourceBean(src);
  			srcList.add(sb);
  		}
  		return srcList;
		}
	}

	/**
	 * Uses the same conversion as getSelectedSources, applied to the deselected source list.
	 */
	private static ArrayList<SourceBean> getDeselectedSources(BackupSet bs) {
  	ArrayList deselectedSrcList = bs.getDeselectedSourceList();
  	if (deselectedSrcList == null || deselectedSrcList.size() == 0) {
			return new ArrayList<SourceBean>();
		}
		else {
			ArrayList srcList = new ArrayList<SourceBean>(deselectedSrcList.size());
  		for (String src: (ArrayList<String>) deselectedSrcList) {
  			SourceBean sb = new SourceBean(src);
  			srcList.add(sb);
  		}
  		return srcList;
		}
	}
	
	/**
	 * Needs a non-null schedule, and each entry needs a non-null Time, because both are
	 * dereferenced without checks. Hour, minute and duration come from the Time. Interval and the
	 * exact flag come from the schedule itself.
	 */
	private static ArrayList<DayScheduleBean> getDailySchedules(ScheduleSettings schedule) {
		ArrayList dailyList = schedule.getDailyScheduleList();
		if (dailyList == null || dailyList.size() == 0) {
			return new ArrayList<DayScheduleBean>();
		}
		else {
			ArrayList scheduleList = new ArrayList<DayScheduleBean>(dailyList.size());
  		for (DailySchedule d : (ArrayList<DailySchedule>) dailyList) {
				String id = d.getID();
  			String name = d.getName();
  			Time time = d.getTime();		
  			int hh = time.getHour();		
  			int mm = time.getMinute();		
  			int duration = time.getDuration();
  			int interval = d.getBackupInterval();
  			boolean isExact = d.isExact();
  			
  			DayScheduleBean sb = new DayScheduleBean(hh, mm, duration, id, name, interval, isExact);
  			scheduleList.add(sb);
  		}
  		return scheduleList;
		}
	}

	private static ArrayList<WeekScheduleBean> getWeeklySchedules(ScheduleSettings schedule) {
    ArrayList weeklyList = schedule.getWeeklyScheduleList();
		if (weeklyList == null || weeklyList.size() == 0) {
			return new ArrayList<WeekScheduleBean>();
		}
		else {
			ArrayList scheduleList = new ArrayList<WeekScheduleBean>(weeklyList.size());
  		for (WeeklySchedule w : (ArrayList<WeeklySchedule>) weeklyList) {
  			String id = w.getID();
  			String name = w.getName();
  			Time time = w.getTime();		
  			int hh = time.getHour();		
  			int mm = time.getMinute();		
  			int duration = time.getDuration();
  			int interval = w.getBackupInterval();
  			boolean isExact = w.isExact();
  			
  			boolean days[] = w.getDays();
  			
        // An entry whose day array is null or shorter than 7 is dropped without notice, so the
        // result can hold fewer entries than the input. Index 0 maps to Sunday and index 6 to
        // Saturday, and extra elements past 6 are ignored.
        if (days != null && days.length >= 7) {
					boolean sunday = days[0];
	  			boolean monday = days[1];
	  			boolean tuesday = days[2];
	  			boolean wednesday = days[3];
	  			boolean thursday = days[4];
	  			boolean friday = days[5];
	  			boolean saturday = days[6];
	  			
	  			WeekScheduleBean sb = new WeekScheduleBean(hh, mm, duration, id, name, sunday, monday, tuesday, wednesday, thursday, friday, saturday, interval, isExact);
	  			scheduleList.add(sb);
        }
  		}
  		return scheduleList;
		}
	}
  	
  	/**
  	 * A monthly entry carries a day-of-month number plus criteria and occurrence strings as
  	 * stored. Unlike daily and weekly entries, no backup interval or exact flag is read.
  	 */
  	private static ArrayList<MonthScheduleBean> getMonthlySchedules(ScheduleSettings schedule) {
    ArrayList monthlyList = schedule.getMonthlyScheduleList();
    if (monthlyList == null || monthlyList.size() == 0) {
			return new ArrayList<MonthScheduleBean>();
		}
		else {
			ArrayList scheduleList = new ArrayList<MonthScheduleBean>(monthlyList.size());
  		for (MonthlySchedule m : (ArrayList<MonthlySchedule>) monthlyList) { 
  			String id = m.getID();
  			String name = m.getName();
  			int date = m.getDate(); 			
  			String criteria = m.getCriteria(); 
  			String occurrence = m.getOccurrence();
  			Time time = m.getTime();
  			int hh = time.getHour();
  			int mm = time.getMinute();
  			int duration = time.getDuration();
  			
  			MonthScheduleBean sb = new MonthScheduleBean(hh, mm, duration, id, name, date, occurrence, criteria);
	  	  scheduleList.add(sb);
  		}
  		return scheduleList;
		}
	}
  	
	/**
	 * The custom schedule's date is passed through as a string, not parsed.
	 */
	private static ArrayList<CustomScheduleBean> getCustomSchedules(ScheduleSettings schedule) {
		ArrayList customList = schedule.getCustomScheduleList();
		if (customList == null || customList.size() == 0) {
			return new ArrayList<CustomScheduleBean>();
		}
		else {
			ArrayList scheduleList = new ArrayList<CustomScheduleBean>(customList.size());
  		for (CustomSchedule c : (ArrayList<CustomSchedule>) customList) { 
  			String id = c.getID();
  			String name = c.getName();
  			String date = c.getDate(); 		
  			Time time = c.getTime();
  			int hh = time.getHour();
  			int mm = time.getMinute();
  			int duration = time.getDuration();
  			
  			CustomScheduleBean sb = new CustomScheduleBean(hh, mm, duration, id, name, date);
  			scheduleList.add(sb);
  		}
  		return scheduleList;
		}
	}

  /**
   * Copies id, name, command text and working directory into a CommandBean for each pre-command,
   * in list order.
   */
  private static ArrayList<CommandBean> getPreCommands(BackupSet bs) {
  	ArrayList preCommandList = bs.getPreCommandList();
  	if (preCommandList == null || preCommandList.size() == 0) {
			return new ArrayList<CommandBean>();
		}
		else {
			ArrayList commandList = new ArrayList<CommandBean>(preCommandList.size());
			for (Command c : (ArrayList<Command>) preCommandList) {
  			String id = c.getID();
  			String name = c.getName();
  			String command = c.getCommand();
  			String workingDir = c.getWorkingDir();
  			
  			CommandBean cb = new CommandBean(id, name, command, workingDir);
  			commandList.add(cb);
  		}
  		return commandList;
		}
	}
  	
  /**
   * Uses the same conversion as getPreCommands, applied to the post-command list.
   */
  private static ArrayList<CommandBean> getPostCommands(BackupSet bs) {
  	ArrayList postCommandList = bs.getPostCommandList();
  	if (postCommandList == null || postCommandList.size() == 0) {
			return new ArrayList<CommandBean>();
		}
		else {
			ArrayList commandList = new ArrayList<CommandBean>(postCommandList.size());
			for (Command c : (ArrayList<Command>) postCommandList) {
  			String id = c.getID();
  			String name = c.getName();
  			String command = c.getCommand();
  			String workingDir = c.getWorkingDir();
  			  			
  			CommandBean cb = new CommandBean(id, name, command, workingDir);
  			commandList.add(cb);
  		}
  		return commandList;
		}
	}

  	/**
  	 * The settings object must not be null. The period is turned into a decimal string and passed
  	 * after the unit, so period 7 gives RetentionBean(unit, "7").
  	 */
  	private static RetentionBean getRetentionPolicy(RetentionPolicySettings retentionPolicySettings) {
    	int period = retentionPolicySettings.getPeriod();
				String unit = retentionPolicySettings.getUnit();
  		return new RetentionBean(unit, Integer.toString(period));
  	}
  	
  	/**
  	 * The FilterBean arguments are reordered compared with the reads: include and only come before
  	 * applyToDir and applyToFile. The pattern list is passed as returned by the filter.
  	 */
  	private static ArrayList<FilterBean> getFilters(FilterSettings filterSettings) {
  		ArrayList filterList = filterSettings.getFilterList();
  		if (filterList == null || filterList.size() == 0) {
				return new ArrayList<FilterBean>();
			}
			else {
				ArrayList fbList = new ArrayList<FilterBean>(filterList.size());
				for (Filter f : (ArrayList<Filter>) filterList) {
  				String id = f.getID();
  				String name = f.getName();
  				String topDir = f.getTopDir();
  				String type = f.getType();
  				boolean applyToDir = f.isApplyToDir();
  				boolean applyToFile = f.isApplyToFile();
  				boolean include = f.isInclude();
  				boolean only = f.isOnly();
  				ArrayList patternList = f.getPatternList();
  			
  				FilterBean fb = new FilterBean(id, name, topDir, type, include, only, applyToDir, applyToFile, patternList);
  				fbList.add(fb);
  			}
  			return fbList;
			}
		}
		
		/**
		 * Each allowed range keeps its id and its start and end addresses exactly as stored
		 * strings.
		 */
		private static ArrayList<AllowedIPBean> getAllowedIPs(BackupSet bs) {
  		ArrayList allowedIPList = bs.getAllowedIPList();
  		if (allowedIPList == null || allowedIPList.size() == 0) {
				return new ArrayList<AllowedIPBean>();
			}
			else {
				ArrayList ipRangeList = new ArrayList<AllowedIPBean>(allowedIPList.size());
				for (AllowedIP ai : (ArrayList<AllowedIP>) allowedIPList) {  
  				String id = ai.getID();
  				String startIP = ai.getStartIP();
  				String endIP = ai.getEndIP();
  			
  				AllowedIPBean ipb = new AllowedIPBean(id, startIP, endIP);
	  	  	ipRangeList.add(ipb);
  			}
  			return ipRangeList;
			}
		}
		
	/**
	 * Returns the same cid: reference as the other report builders, so the message must carry an
	 * embedded part with that Content-ID.
	 */
	private static String getLogoLink() {
		 return "cid:default.large.gif";
	}
	
}
