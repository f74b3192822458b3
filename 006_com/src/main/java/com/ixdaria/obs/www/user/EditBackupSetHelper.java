/*
 * Copies a stored backup set into the edit form bean for display. populateForm sets the top-level
 * fields, then calls the private apply helpers one after another; each helper reads one settings
 * group from the BackupSet and writes matching form properties or lists of beans. Passwords pass
 * through Util.MaskPwd before they reach the form, and most list sections also get an empty bean
 * for the page's add-new row. The schedule helpers share a running counter for regenerated IDs and
 * write those IDs back into the backup set's own lists. The static builders turn fixed arrays into
 * version picklists, and two of them start with a localized prompt entry whose value is empty.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.microsoft.MapiExchangeBackupManager;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.RetentionMapper;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.AllowedIPBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CommandBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.CustomScheduleBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.DayScheduleBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.FilterBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.MonthScheduleBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.SourceBean;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm.WeekScheduleBean;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WeeklyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpBackupControlSettings;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ReminderSettings;
import com.ixdaria.obx.cxp.obs.ScheduleSettings;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Has no fields, so every method works only on its arguments.
 */
public class EditBackupSetHelper {

	/**
	 * Fills form from bs. bsID is not read here, and req is only passed on to the version
	 * picklists. bs.getDefaultBSetSettings() is dereferenced in both branches below, so it must be
	 * non-null.
	 */
	public void populateForm(BackupSet bs, EditBackupSetForm form, HttpServletRequest req, String bsID) {
		ArrayList alTemp = new ArrayList();

		DefaultBSetSettings defaultBSetSettings = bs.getDefaultBSetSettings();
		// For a default backup set, the form ID is the set ID joined with the owner by
		// BackupSetResolver.joinParts, and the category is copied. Otherwise the plain ID is used
		// and the form's category is left as it was.
		if (form.getIsDefaultBSet() == true) {
			String newBackupSetID = BackupSetResolver.joinParts(bs.getID(), defaultBSetSettings.getOwner());
			form.setBackupSetID(newBackupSetID);
			form.setBSetCategory(defaultBSetSettings.getCategory());
		} else {
			form.setBackupSetID(bs.getID());
		}
		form.setDefaultBackupSetOwner(defaultBSetSettings.getOwner());

		// the variable t might not be needed
		String t = bs.getName();
		form.setTitleStr(t);
		form.setBackupSetName(bs.getName());
		form.setBackupSetType(bs.getType());
		form.setTransferSize(bs.getTransferSize());
		// FollowLink is carried on the form as the string Y or N rather than as a boolean.
		form.setFollowLink(bs.isFollowLink() ? "Y" : "N");
		form.setCompressType(bs.getCompressType());
		form.setWorkingDir(bs.getWorkingDir());
		form.setLogRetentionDays(bs.getLogRetentionDays());
		form.setEnableDeleteTempFile(bs.isDeleteTempFile());

		// For these four types the delete-temp-file checkbox is hidden. For other types this flag
		// is not touched here, so it keeps whatever value the form already had.
		if (bs.isFileType() || bs.isExMailMapiType()
				|| bs.isMSExchangeType() || bs.isShadowProtectBareMetalType() 
				) {
			form.setIsShowEnableDeleteTempFileChkBox(false);
		}

		form.setLanDomain(bs.getLanDomain());
		form.setLanUsername(bs.getLanUsername());
		// Only the value returned by Util.MaskPwd is placed on the form, not the stored LAN
		// password itself.
		form.setLanPassword(Util.MaskPwd(bs.getLanPassword()));

		form.setEnableShadowCopy(bs.isShadowCopyEnabled());
		form.setLogoutType(bs.getLogoutType());
		form.setUploadPermission(bs.isUploadPermission());
		
		// Each helper writes its own group of form fields. Only the schedule helpers depend on
		// ordering, through the ID counter kept in applyScheduleSettings.
		applyBackupSetOs(form, bs);
		applyApplicationSettings(form, bs);
		applyInFileDeltaSettings(form, bs);
		applyLocalCopySettings(form, bs);
		applyReminderSettings(form, bs);
		applySelectedSources(form, bs);
		applyDeselectedSources(form, bs);
		applyScheduleSettings(form, bs);
		applyFilters(form, bs);
		applyPreCommands(form, bs);
		applyPostCommands(form, bs);
		applyAllowedIps(form, bs);
		applyRetentionPolicy(form, bs);
		applyCdpSettings(form, bs);
		applyEncryptionSettings(form, bs);
		applyApplicationVersions(form, bs, req);
	}

	/**
	 * Sets the OS choice only when DefaultBackupSetPolicy reports enforcement for this ID. The
	 * tests run Windows, Linux, Netware, then Mac, and the first true one wins. If none match, or
	 * enforcement is off, newBackupSetOS is left unchanged.
	 */
	private void applyBackupSetOs(EditBackupSetForm form, BackupSet bs) {
		if (DefaultBackupSetPolicy.isEnforcement(bs.getID())) {
			if (DefaultBackupSetPolicy.isWindows(bs.getID())) {
				form.setNewBackupSetOS(EditBackupSetForm.WINDOWS);
			} else if (DefaultBackupSetPolicy.isLinux(bs.getID())) {
				form.setNewBackupSetOS(EditBackupSetForm.LINUX);
			} else if (DefaultBackupSetPolicy.isNetware(bs.getID())) {
				form.setNewBackupSetOS(EditBackupSetForm.NETWARE);
			} else if (DefaultBackupSetPolicy.isMac(bs.getID())) {
				form.setNewBackupSetOS(EditBackupSetForm.MAC);
			}
		}
	}

	/**
	 * Dispatches on the runtime class of the application settings, and the instanceof chain takes
	 * the first matching branch. Several generic form fields are shared across application types:
	 * oracleHost holds the SQL Server name or the MySQL or VMware host, and notesIniPath holds the
	 * Notes ini path, the mysqldump path or the ShadowProtect install location. A null settings
	 * object matches no branch and leaves the form as it is.
	 */
	private void applyApplicationSettings(EditBackupSetForm form, BackupSet bs) {
		AbstractApplicationSettings appSettings = bs.getApplicationSettings();
		
		if (appSettings instanceof FileSettings) {
			FileSettings fileSetting = (FileSettings) appSettings;
		} else if (appSettings instanceof LotusDominoSettings) {
			LotusDominoSettings settings = (LotusDominoSettings) appSettings;
			form.setNotesIniPath(settings.getNotesIniPath());
		} else if (appSettings instanceof LotusNotesSettings) {
			LotusNotesSettings settings = (LotusNotesSettings) appSettings;
			form.setNotesIniPath(settings.getNotesIniPath());
		} else if (appSettings instanceof MSExMailboxSettings) {
			MSExMailboxSettings settings = (MSExMailboxSettings) appSettings;
		} else if (appSettings instanceof MSExchangeSettings) {
			MSExchangeSettings settings = (MSExchangeSettings) appSettings;
			form.setBackupSystemState(settings.isBackupSystemState());
		} else if (appSettings instanceof MSHypervSettings) {
			MSHypervSettings settings = (MSHypervSettings) appSettings;
		} else if (appSettings instanceof MSSQLSettings) {
			MSSQLSettings settings = (MSSQLSettings) appSettings;
			// SQL Server reuses the host, admin user and password fields that Oracle, MySQL and
			// VMware also fill.
			form.setOracleHost(settings.getServer());
			form.setAdminUserName(settings.getLoginID());
			form.setAdminPassword(Util.MaskPwd(settings.getPassword()));
		} else if (appSettings instanceof MSWindowsSystemSettings) {
			MSWindowsSystemSettings settings = (MSWindowsSystemSettings) appSettings;
		} else if (appSettings instanceof MSWindowsSystemStateSettings) {
			MSWindowsSystemStateSettings settings = (MSWindowsSystemStateSettings) appSettings;
		} else if (appSettings instanceof MySQLSettings) {
			MySQLSettings settings = (MySQLSettings) appSettings;
			form.setAdminUserName(settings.getUsername());
			form.setAdminPassword(Util.MaskPwd(settings.getPassword()));
			form.setOracleHost(settings.getHost());
			form.setTnsPort(settings.getPort());
			// The MySQL dump tool path is shown through the notesIniPath field.
			form.setNotesIniPath(settings.getMysqldumpPath());
		} else if (appSettings instanceof OracleSettings) {
			OracleSettings settings = (OracleSettings) appSettings;
			form.setAdminUserName(settings.getLoginID());
			form.setAdminPassword(Util.MaskPwd(settings.getPassword()));
			form.setOracleHost(settings.getHost());
			form.setTnsPort(settings.getPort());
			form.setOracleSID(settings.getSID());
		} else if (appSettings instanceof ShadowProtectSettings) {
			ShadowProtectSettings settings = (ShadowProtectSettings) appSettings;
			form.setNotesIniPath(settings.getInstallLocation());
		} else if (appSettings instanceof VMwareSettings) {
			VMwareSettings settings = (VMwareSettings) appSettings;
			form.setAdminUserName(settings.getUsername());
			form.setAdminPassword(Util.MaskPwd(settings.getPassword()));
			form.setOracleHost(settings.getHost());
			form.setTnsPort(settings.getPort());
			// The VMware SSH port goes into the oracleSID field.
			form.setOracleSID(settings.getSSHPort());
		}
	}
	
	/**
	 * Copies the in-file delta options, and the settings object must be non-null. The minimum
	 * delta file size is divided by 1024 twice with integer division, so 26214400 becomes 25 and
	 * 1572864 becomes 1.
	 */
	private void applyInFileDeltaSettings(EditBackupSetForm form, BackupSet bs) {
		InFileDeltaSettings infileDeltaSettings = bs.getInFileDeltaSettings();

		form.setEnabledDeltaBlock(infileDeltaSettings.isEnabled());
		form.setMinDeltaFileSize(infileDeltaSettings.getMinDeltaFileSize() / 1024 / 1024);
		form.setDeltaBlockSize(infileDeltaSettings.getDeltaBlockSize());
		form.setMaxDeltaNo(infileDeltaSettings.getMaxNumOfDelta());
		form.setMaxDeltaRatio(infileDeltaSettings.getMaxDeltaRatio());
		form.setEnabledDeltaMerge(infileDeltaSettings.isDeltaMergeEnabled());
		form.setIncDeltaDefault(infileDeltaSettings.getDefaultDeltaType());
		
		applyDeltaSchedules(form, infileDeltaSettings);
	}
	
	/**
	 * A weekday or month counts as selected when its delta type string is non-empty, and the same
	 * string is also copied as that entry's type. Weekday index 0 is Sunday through 6 for
	 * Saturday, and month index 0 is January through 11 for December, matching the setter each
	 * value goes to.
	 */
	private void applyDeltaSchedules(EditBackupSetForm form, InFileDeltaSettings infileDeltaSettings) {
		WeeklyInFileDeltaSchedule weeklyInFileDeltaSchd = infileDeltaSettings.getWeeklyInFileDeltaSchedule();
		form.setSun(!"".equals(weeklyInFileDeltaSchd.getDeltaType(0)));
		form.setMon(!"".equals(weeklyInFileDeltaSchd.getDeltaType(1)));
		form.setTue(!"".equals(weeklyInFileDeltaSchd.getDeltaType(2)));
		form.setWed(!"".equals(weeklyInFileDeltaSchd.getDeltaType(3)));
		form.setThu(!"".equals(weeklyInFileDeltaSchd.getDeltaType(4)));
		form.setFri(!"".equals(weeklyInFileDeltaSchd.getDeltaType(5)));
		form.setSat(!"".equals(weeklyInFileDeltaSchd.getDeltaType(6)));
		form.setSunType(weeklyInFileDeltaSchd.getDeltaType(0));
		form.setMonType(weeklyInFileDeltaSchd.getDeltaType(1));
		form.setTueType(weeklyInFileDeltaSchd.getDeltaType(2));
		form.setWedType(weeklyInFileDeltaSchd.getDeltaType(3));
		form.setThuType(weeklyInFileDeltaSchd.getDeltaType(4));
		form.setFriType(weeklyInFileDeltaSchd.getDeltaType(5));
		form.setSatType(weeklyInFileDeltaSchd.getDeltaType(6));

		MonthlyInFileDeltaSchedule monthlyInFileDeltaSchd = infileDeltaSettings.getMonthlyInFileDeltaSchedule();
		form.setJan(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(0)));
		form.setFeb(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(1)));
		form.setMar(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(2)));
		form.setApr(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(3)));
		form.setMay(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(4)));
		form.setJun(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(5)));
		form.setJul(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(6)));
		form.setAug(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(7)));
		form.setSep(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(8)));
		form.setOct(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(9)));
		form.setNov(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(10)));
		form.setDec(!"".equals(monthlyInFileDeltaSchd.getMonthlyType(11)));
		form.setJanType(monthlyInFileDeltaSchd.getMonthlyType(0));
		form.setFebType(monthlyInFileDeltaSchd.getMonthlyType(1));
		form.setMarType(monthlyInFileDeltaSchd.getMonthlyType(2));
		form.setAprType(monthlyInFileDeltaSchd.getMonthlyType(3));
		form.setMayType(monthlyInFileDeltaSchd.getMonthlyType(4));
		form.setJunType(monthlyInFileDeltaSchd.getMonthlyType(5));
		form.setJulType(monthlyInFileDeltaSchd.getMonthlyType(6));
		form.setAugType(monthlyInFileDeltaSchd.getMonthlyType(7));
		form.setSepType(monthlyInFileDeltaSchd.getMonthlyType(8));
		form.setOctType(monthlyInFileDeltaSchd.getMonthlyType(9));
		form.setNovType(monthlyInFileDeltaSchd.getMonthlyType(10));
		form.setDecType(monthlyInFileDeltaSchd.getMonthlyType(11));

		// A date of 0 means no fixed day of the month, so both dayString and dateOption are
		// cleared. Any other value, say 15, gives dayString "15" and dateOption "Day". Occurrence
		// and criteria are copied in both cases.
		int date = monthlyInFileDeltaSchd.getDate();
		if (date == 0) {
			form.setDayString("");
			form.setDateOption("");
		} else {
			form.setDayString(Integer.toString(date));
			form.setDateOption("Day");
		}

		form.setWeekString(monthlyInFileDeltaSchd.getOccurrence());
		form.setDayOfWeekString(monthlyInFileDeltaSchd.getCriteria());
	}
	
	/**
	 * Packs the local copy settings and their nested retention policy into one
	 * ExtraLocalBackupBean. Both objects must be non-null.
	 */
	private void applyLocalCopySettings(EditBackupSetForm form, BackupSet bs) {
		LocalCopySettings localCopySettings = bs.getLocalCopySettings();
		LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings = localCopySettings.getLocalCopyRetentionPolicySettings();

		form.setExtraLocalBackup(new EditBackupSetForm.ExtraLocalBackupBean(
				localCopySettings.isEnabled(),
				localCopySettings.isZip(), 
				localCopySettings.getDestinationPath(),
				localCopySettings.isSkipOffsiteBackup(), 
				localCopySettings.isSetPermission(),
				localCopyRetentionPolicySettings.isEnabled(), 
				localCopyRetentionPolicySettings.getPeriod(), 
				localCopyRetentionPolicySettings.getUnit()));
	}
	
	/**
	 * Copies the offline and logout reminder options one field at a time, with no unit conversion.
	 */
	private void applyReminderSettings(EditBackupSetForm form, BackupSet bs) {
		ReminderSettings reminderSettings = bs.getReminderSettings();

		form.setEnableOfflineBackup(reminderSettings.isOfflineBackupEnabled());
		form.setBackupIntervalDay(reminderSettings.getBackupIntervalDay());
		form.setBackupIntervalHour(reminderSettings.getBackupIntervalHour());
		form.setOfflineNotifyDay(reminderSettings.getOfflineNotificationDay());
		form.setEnableLogoutBackup(reminderSettings.isLogoutBackupReminderEnabled());
		form.setOfflineBackupComputerName(reminderSettings.getOfflineBackupReminderComputerName());
		form.setLogoutBackupReminderComputerName(reminderSettings.getLogoutBackupReminderComputerName());
		form.setOfflineShowReminder(reminderSettings.isShowOfflineBackupReminder());
	}
	
	/**
	 * Wraps each selected source path in a SourceBean, keeping list order, and sets a blank
	 * SourceBean as the input for a newly added source.
	 */
	private void applySelectedSources(EditBackupSetForm form, BackupSet bs) {
		ArrayList selectedSrcs = bs.getSelectedSourceList();
		ArrayList alTemp = new ArrayList(selectedSrcs.size());
		String ss = null;
		for (int i = 0; (selectedSrcs != null) && (i < selectedSrcs.size()); i++) {
			ss = (String) selectedSrcs.get(i);
			alTemp.add(new SourceBean(ss));
		}
		form.setSelectedSrcs(alTemp);

		form.setNewSelectedSrc(new SourceBean());
	}
	
	/**
	 * Same shape as applySelectedSources, applied to the excluded paths.
	 */
	private void applyDeselectedSources(EditBackupSetForm form, BackupSet bs) {
		ArrayList deselectedSrc = bs.getDeselectedSourceList();
		ArrayList alTemp = new ArrayList(deselectedSrc.size());
		String ss = null;
		for (int i = 0; (deselectedSrc != null) && (i < deselectedSrc.size()); i++) {
			ss = (String) deselectedSrc.get(i);
			alTemp.add(new SourceBean(ss));
		}
		form.setDeselectedSrcs(alTemp);
		form.setNewDeselectedSrc(new SourceBean());
	}
	
	/**
	 * Each kind of schedule is copied by its own helper. The day helper starts the counter at 0,
	 * and each later helper receives it and returns it. Because the counter is added to the
	 * current time in milliseconds, counter values used by an earlier kind are not reused by a
	 * later kind within this call.
	 */
	private void applyScheduleSettings(EditBackupSetForm form, BackupSet bs) {
		ScheduleSettings scheduleSettings = bs.getScheduleSettings();
		form.setScheduleHost(scheduleSettings.getComputerName());

		// the counter keeps regenerated schedule IDs unique across all schedule kinds
		int idCount = 0;
		idCount = applyDaySchedules(form, bs, scheduleSettings);
		idCount = applyWeekSchedules(form, bs, scheduleSettings, idCount);
		idCount = applyMonthSchedules(form, bs, scheduleSettings, idCount);
		idCount = applyCustomSchedules(form, bs, scheduleSettings, idCount);
	}
	
	/**
	 * Builds DayScheduleBeans in list order. When a schedule's ID equals the ID of the entry just
	 * before it, the schedule gets a new ID: the current time in milliseconds plus the counter.
	 * That new ID is also set on the DailySchedule itself, so the backup set's stored list
	 * changes. Only adjacent entries are compared, and the comparison sees any earlier
	 * replacement, so IDs A, A, A become A, t, A, where t is the time-based ID.
	 */
	private int applyDaySchedules(EditBackupSetForm form, BackupSet bs, ScheduleSettings scheduleSettings) {
		ArrayList dailySchedules = scheduleSettings.getDailyScheduleList();
		ArrayList alTemp = new ArrayList(dailySchedules.size());
		DailySchedule ds = null;
		AbstractSchedule.Time time = null;
		int idCount = 0;
		
		for (int i = 0; (dailySchedules != null) && (i < dailySchedules.size()); i++) {
			ds = (DailySchedule) dailySchedules.get(i);

			String id = ds.getID();
			if ((i > 0) && id.equals(((DailySchedule) dailySchedules.get(i - 1)).getID())) {
				id = Long.toString(System.currentTimeMillis() + idCount++);
				ds.setID(id);
				dailySchedules.set(i, ds);
			}

			String name = ds.getName();
			
			String backupType = ds.getBackupType();
			
			time = ds.getTime();
			int hour = time.getHour();
			int minute = time.getMinute();
			// Duration stays -1 except for file and MAPI mailbox sets, whose schedules carry a run
			// duration.
			int duration = -1;
			
			if (bs.isFileType() || bs.isExMailMapiType()) {
				duration = time.getDuration();
			}
			
			int maxBackup = ds.getBackupInterval();
			boolean isExact = ds.isExact();
			
			alTemp.add(new DayScheduleBean(
					hour, 
					minute, 
					duration, 
					id, 
					name, 
					maxBackup, 
					isExact, 
					ds.getBackupType(), 
					ds.getLastUpdateTime(), 
					ds.isSkipBackupEnabled(),
					ds.isSpaceFreeUpEnabled()));
		}
		form.setDaySchedules(alTemp);
		return idCount;
	}
	
	/**
	 * Repairs IDs the same way as the day schedules, continuing from the counter passed in, and
	 * the returned count feeds the monthly pass. For example, if the day pass replaced two IDs,
	 * the counter arrives as 2 and the first replacement here adds 2 to the time.
	 */
	private int applyWeekSchedules(EditBackupSetForm form, BackupSet bs, ScheduleSettings scheduleSettings, int idCount) {
		ArrayList weeklySchedules = scheduleSettings.getWeeklyScheduleList();
		ArrayList alTemp = new ArrayList(weeklySchedules.size());
		WeeklySchedule ws = null;
		AbstractSchedule.Time time = null;

		for (int i = 0; (weeklySchedules != null) && (i < weeklySchedules.size()); i++) {
			ws = (WeeklySchedule) weeklySchedules.get(i);

			String id = ws.getID();
			if ((i > 0) && id.equals(((WeeklySchedule) weeklySchedules.get(i - 1)).getID())) {
				id = Long.toString(System.currentTimeMillis() + idCount++);
				ws.setID(id);
				weeklySchedules.set(i, ws);
			}

			String name = ws.getName();
			String backupType = ws.getBackupType();
			time = ws.getTime();
			int hour = time.getHour();
			int minute = time.getMinute();
			int duration = -1;
			if (bs.isFileType() || bs.isExMailMapiType()) {
				duration = time.getDuration();
			}
			
			// Day flags are read by index, 0 for Sunday through 6 for Saturday, in the order the
			// WeekScheduleBean constructor takes them.
			boolean sun = ws.isSelected(0);
			boolean mon = ws.isSelected(1);
			boolean tue = ws.isSelected(2);
			boolean wed = ws.isSelected(3);
			boolean thu = ws.isSelected(4);
			boolean fri = ws.isSelected(5);
			boolean sat = ws.isSelected(6);
			int maxBackup = ws.getBackupInterval();
			boolean isExact = ws.isExact();
			
			alTemp.add(new WeekScheduleBean(
					hour, 
					minute, 
					duration, 
					id, 
					name, 
					sun, 
					mon, 
					tue, 
					wed, 
					thu, 
					fri, 
					sat, 
					maxBackup, 
					isExact, 
					ws.getBackupType(), 
					ws.getLastUpdateTime(), 
					ws.isSkipBackupEnabled(),
					ws.isSpaceFreeUpEnabled()));
		}
		form.setWeekSchedules(alTemp);
		return idCount;
	}
	
	/**
	 * Monthly schedules keep the date, occurrence and criteria as separate values. The ID repair
	 * and the duration rule match the other kinds.
	 */
	private int applyMonthSchedules(EditBackupSetForm form, BackupSet bs, ScheduleSettings scheduleSettings, int idCount) {
		ArrayList monthlySchedules = scheduleSettings.getMonthlyScheduleList();
		ArrayList alTemp = new ArrayList(monthlySchedules.size());
		MonthlySchedule ms = null;
		AbstractSchedule.Time time = null;
		
		for (int i = 0; (monthlySchedules != null) && (i < monthlySchedules.size()); i++) {
			ms = (MonthlySchedule) monthlySchedules.get(i);

			String id = ms.getID();
			if ((i > 0) && id.equals(((MonthlySchedule) monthlySchedules.get(i - 1)).getID())) {
				id = Long.toString(System.currentTimeMillis() + idCount++);
				ms.setID(id);
				monthlySchedules.set(i, ms);
			}

			String name = ms.getName();
			String backupType = ms.getBackupType();
			time = ms.getTime();
			int hour = time.getHour();
			int minute = time.getMinute();
			int duration = -1;
			if (bs.isFileType() || bs.isExMailMapiType()) {
				duration = time.getDuration();
			}
			int date = ms.getDate();
			String occurrence = ms.getOccurrence();
			String criteria = ms.getCriteria();
			
			alTemp.add(new MonthScheduleBean(
					hour, 
					minute, 
					duration, 
					id, 
					name, 
					date, 
					occurrence, 
					criteria, 
					ms.getBackupType(), 
					ms.getLastUpdateTime(),
					ms.isSkipBackupEnabled(),
					ms.isSpaceFreeUpEnabled()));
		}
		form.setMonthSchedules(alTemp);
		return idCount;
	}
	
	/**
	 * Custom schedules carry their date as the string from CustomSchedule.getDate(). Otherwise
	 * they are handled like the other kinds, and this is the last pass to advance the counter.
	 */
	private int applyCustomSchedules(EditBackupSetForm form, BackupSet bs, ScheduleSettings scheduleSettings, int idCount) {
		ArrayList customSchedules = scheduleSettings.getCustomScheduleList();
		ArrayList alTemp = new ArrayList(customSchedules.size());
		CustomSchedule cs = null;
		AbstractSchedule.Time time = null;

		for (int i = 0; (customSchedules != null) && (i < customSchedules.size()); i++) {
			cs = (CustomSchedule) customSchedules.get(i);

			String id = cs.getID();
			if ((i > 0) && id.equals(((CustomSchedule) customSchedules.get(i - 1)).getID())) {
				id = Long.toString(System.currentTimeMillis() + idCount++);
				cs.setID(id);
				customSchedules.set(i, cs);
			}

			String name = cs.getName();
			String backupType = cs.getBackupType();
			time = cs.getTime();
			int hour = time.getHour();
			int minute = time.getMinute();
			int duration = -1;
			if (bs.isFileType() || bs.isExMailMapiType()) {
				duration = time.getDuration();
			}
			String date = cs.getDate();
			
			alTemp.add(new CustomScheduleBean(
					hour, 
					minute, 
					duration, 
					id, 
					name, 
					date, 
					cs.getBackupType(), 
					cs.getLastUpdateTime(),
					cs.isSkipBackupEnabled(),
					cs.isSpaceFreeUpEnabled()));
		}
		form.setCustomSchedules(alTemp);
		return idCount;
	}
	
	/**
	 * Converts each backup filter to a FilterBean, flattening its Pattern objects to their pattern
	 * strings in the same order. A null filter list gives an empty list on the form, but each
	 * filter's own pattern list must be non-null.
	 */
	private void applyFilters(EditBackupSetForm form, BackupSet bs) {
		ArrayList filters = bs.getFilterSettings().getFilterList();
		ArrayList alTemp = new ArrayList();
		Filter filter = null;

		for (int i = 0; (filters != null) && (i < filters.size()); i++) {
			filter = (Filter) filters.get(i);
			
			String id = filter.getID();
			String name = filter.getName();
			String topDir = filter.getTopDir();
			String type = filter.getType();
			boolean isInclude = filter.isInclude();
			boolean isOnly = filter.isOnly();
			boolean isApplyToDir = filter.isApplyToDir();
			boolean isApplyToFile = filter.isApplyToFile();
			
			ArrayList alPattern = filter.getPatternList();
			ArrayList pattern2 = new ArrayList(alPattern.size());
			Pattern pt = null;
			for (Iterator iter = alPattern.iterator(); iter.hasNext();) {
				pt = (Pattern) iter.next();
				pattern2.add(pt.getPattern());
			}

			alTemp.add(new FilterBean(
					id, 
					name, 
					topDir, 
					type, 
					isInclude, 
					isOnly, 
					isApplyToDir, 
					isApplyToFile, 
					pattern2));
		}
		form.setFilters(alTemp);
	}
	
	/**
	 * Wraps each pre-backup command with its ID, name, command text and working directory, and
	 * adds a blank CommandBean for the add-row. A null list gives an empty form list.
	 */
	private void applyPreCommands(EditBackupSetForm form, BackupSet bs) {
		ArrayList<Command> preCommands = bs.getPreCommandList();
		ArrayList alTemp = new ArrayList();
		
		for (int i = 0; (preCommands != null) && (i < preCommands.size()); i++) {
			Command command = preCommands.get(i);
			
			String id = command.getID();
			String name = command.getName();
			
			alTemp.add(new CommandBean(id, name, command.getCommand(), command.getWorkingDir()));
		}
		form.setPreCmds(alTemp);
		form.setNewPreCmd(new CommandBean());
	}

	/**
	 * Mirrors applyPreCommands for the post-backup commands.
	 */
	private void applyPostCommands(EditBackupSetForm form, BackupSet bs) {
		ArrayList<Command> postCommands = bs.getPostCommandList();
		ArrayList alTemp = new ArrayList();
		
		for (int i = 0; (postCommands != null) && (i < postCommands.size()); i++) {
			Command command = postCommands.get(i);
			
			String id = command.getID();
			String name = command.getName();
			
			alTemp.add(new CommandBean(id, name, command.getCommand(), command.getWorkingDir()));
		}
		form.setPostCmds(alTemp);
		form.setNewPostCmd(new CommandBean());
	}
	
	/**
	 * Copies each allowed address range as ID, start and end strings, and adds a blank bean for
	 * the add-row. A null list gives an empty form list.
	 */
	private void applyAllowedIps(EditBackupSetForm form, BackupSet bs) {
		ArrayList allowedIps = bs.getAllowedIPList();
		ArrayList alTemp = new ArrayList();
		AllowedIP allowedIP = null;

		for (int i = 0; (allowedIps != null) && (i < allowedIps.size()); i++) {
			allowedIP = (AllowedIP) allowedIps.get(i);
			String id = allowedIP.getID();
			String startIP = allowedIP.getStartIP();
			String endIP = allowedIP.getEndIP();
			
			alTemp.add(new AllowedIPBean(id, startIP, endIP));
		}
		form.setAllowedIPs(alTemp);
		form.setNewAllowedIP(new AllowedIPBean());
	}
	
	/**
	 * The option is the plain unit when there are no advanced retention rules, and CUSTOMIZE as
	 * soon as there is at least one. The period is turned into a string, and then
	 * RetentionMapper.applyRetention combines the bean with the policy returned by
	 * UserMapper.toRetentionPolicy.
	 */
	private void applyRetentionPolicy(EditBackupSetForm form, BackupSet bs) {
		RetentionPolicySettings retentionPolicySettings = bs.getRetentionPolicySettings();
		
		String option = null;
		if (retentionPolicySettings.getAdvancedRetentionPolicyList().isEmpty()) {
			option = retentionPolicySettings.getUnit();
		} else {
			option = "CUSTOMIZE";
		}
		
		String period = Integer.toString(retentionPolicySettings.getPeriod());
		EditBackupSetForm.RetentionBean retention = new EditBackupSetForm.RetentionBean(option, period);
		retention = RetentionMapper.applyRetention(retention, UserMapper.toRetentionPolicy(retentionPolicySettings));
		form.setRetention(retention);
		// retentionOption and retentionListSize are read from the bean that applyRetention
		// returned, not from the one built above, so they show whatever the mapper set.
		form.setRetentionOption(retention.getUnit());
		form.setRetentionListSize(retention.getRetentionSet().getSettingList().size());
	}

	/**
	 * Copies the continuous data protection settings from getCdpSettingsV6. An empty type is shown
	 * as all-volume, and any other type string is passed through unchanged.
	 */
	private void applyCdpSettings(EditBackupSetForm form, BackupSet bs) {
		// ---------------------------------------------------
		// Continuous data protection
		// ---------------------------------------------------
		CdpSettings cdpSetting = bs.getCdpSettingsV6();
		form.setEnabledCdp(cdpSetting.isEnable());
		form.setCdpComputerName(cdpSetting.getComputerName());
		form.setCdpTimeMarkInterval(cdpSetting.getTimeMarkInterval());
		form.setCdpMinUpdateInterval(cdpSetting.getMinUpdateInterval());

		if ("".equals(cdpSetting.getType())) 
			form.setCdpSelectedSourceChoice("all-volume");
		else
			form.setCdpSelectedSourceChoice(cdpSetting.getType());

		form.setExcludeSystemFiles(cdpSetting.isExcludeSystemFiles());		

		// setup the selected Cdp source
		if ("custom-source".equals(cdpSetting.getType())) {
			ArrayList selectedCdpSrc = cdpSetting.getSelectedSourceList();
			ArrayList alTemp = new ArrayList(selectedCdpSrc.size());
			
			for (int i = 0; (selectedCdpSrc != null) && (i < selectedCdpSrc.size()); i++) {
				String source = (String) selectedCdpSrc.get(i);
				alTemp.add(new SourceBean(source));
			}
			
			form.setCdpSelectedSrcs(alTemp);
		}
		form.setNewCdpSelectedSrc(new SourceBean());
		
		// setup the Cdp filters
		ArrayList filters = cdpSetting.getFilterList();
		ArrayList filterBeans = new ArrayList();
		Filter filter = null;
		
		for (int i = 0; (filters != null) && (i < filters.size()); i++) {
			filter = (Filter) filters.get(i);
			String id = filter.getID();
			String name = filter.getName();
			String topDir = filter.getTopDir();
			String type = filter.getType();
			boolean isInclude = filter.isInclude();
			boolean isOnly = filter.isOnly();
			boolean isApplyToDir = filter.isApplyToDir();
			boolean isApplyToFile = filter.isApplyToFile();
			
			ArrayList alPattern = filter.getPatternList();
			ArrayList pattern2 = new ArrayList(alPattern.size());
			Pattern pt = null;
			
			for (Iterator iter = alPattern.iterator(); iter.hasNext();) {
				pt = (Pattern) iter.next();
				pattern2.add(pt.getPattern());
			}

			filterBeans.add(new FilterBean(id, name, topDir, type, isInclude, isOnly, isApplyToDir, isApplyToFile, pattern2));
		}
		form.setCdpFilters(filterBeans);
		
		// setup the CDP idle backup control
		CdpBackupControlSettings cdpBackupControlSettings = cdpSetting.getCdpBackupControlSettings();
		form.setIdlebkpIsConsiderCpu(cdpBackupControlSettings.isConsiderCpuUsage());
		form.setIdlebkpCpuTsh(cdpBackupControlSettings.getCpuUsage());
		form.setIdlebkpIsConsiderNwk(cdpBackupControlSettings.isConsiderNetworkTraffic());
		// The network threshold is divided by 1024 and then by 128 with integer division, which is
		// a division by 131072: 1310720 becomes 10 and 100000 becomes 0.
		form.setIdlebkpNwkTsh(cdpBackupControlSettings.getNetworkTraffic() / 1024 / 128);
		form.setIdlebkpIsConsiderIpt(cdpBackupControlSettings.isConsiderInput());
		// The input observation time is divided by 60 with integer division, so 300 becomes 5 and
		// 59 becomes 0.
		form.setIdlebkpIptObserveForSecond(cdpBackupControlSettings.getObserveInputForSecond() / 60);
	}
	
	/**
	 * Returns without touching the form when the form, the set or its encryption settings is null.
	 * Otherwise the type, algorithm, mode, key length and key are placed together into one
	 * EncryptingKeyBean.
	 */
	private void applyEncryptionSettings(EditBackupSetForm form, BackupSet bs) {
		if (form == null || bs == null || bs.getEncryptionSettings() == null) {
			return;
		}
		
		EncryptionSettings encryptionSettings = bs.getEncryptionSettings();
		
		form.setEncryptingKey(new EditBackupSetForm.EncryptingKeyBean(
				encryptionSettings.getType(), 
				encryptionSettings.getAlgorithm(), 
				encryptionSettings.getMode(),
		        encryptionSettings.getKeyLength(), 
		        encryptionSettings.getKey()));
	}
	
	/**
	 * The Hyper-V and VMware picklists are rebuilt on every call. The stored version is copied
	 * only when it is non-empty, into the field for the first matching type: Exchange, Hyper-V,
	 * VMware, then MAPI mailbox. Any other type leaves every version field unchanged.
	 */
	private void applyApplicationVersions(EditBackupSetForm form, BackupSet bs, HttpServletRequest req) {
		// Populate the version picklists
		form.setMsVmVersions(buildMsVmVersionList(req));
		form.setVmVersions(buildVmVersionList(req));
		
		if (!"".equals(bs.getApplicationVersion())) {
			if (bs.isMSExchangeType()) {
				form.setVersion(bs.getApplicationVersion());
			} else if (bs.isMsVmType()) {
				form.setMsVmVersion(bs.getApplicationVersion());
			} else if (bs.isVMwareType()) {
				form.setVmVersion(bs.getApplicationVersion());
			} else if (bs.isExMailMapiType()) {
				form.setMsMAPIExVersion(bs.getApplicationVersion());
			}
		}
	}

	/**
	 * Builds the Exchange version choices. The first entry is a prompt with the localized label
	 * and an empty value; then comes one bean per MsExchangeHelper.versions entry, labeled by
	 * getVersionName of its name and valued by that name. The empty prompt value matches what
	 * applyApplicationVersions treats as no version.
	 */
	static ArrayList buildExchangeVersionList(HttpServletRequest req) {
		NameValue versionList[] = MsExchangeHelper.versions;
		ArrayList versionBeans = new ArrayList();

		versionBeans.add(new EditBackupSetForm.VersionBean(Resource.getMessage(req, "jsp.user.admin.backupSet.jsp.SelectMSExchangeServerVersion"), ""));

		for (int i = 0; i < versionList.length; i++) {
			versionBeans.add(new EditBackupSetForm.VersionBean(
					MsExchangeHelper.getVersionName(versionList[i].getName()),
					versionList[i].getName()));
		}

		return versionBeans;
	}

	/**
	 * Lists every known Hyper-V server type, labeled by its display name and valued by its name.
	 * Unlike the Exchange list there is no prompt entry, and req is not read.
	 */
	static ArrayList buildMsVmVersionList(HttpServletRequest req) {
		NameValue versionList[] = HyperVServerTypes.knownServers;
		ArrayList versionBeans = new ArrayList();

		for (int i = 0; i < versionList.length; i++) {
			versionBeans.add(new EditBackupSetForm.VersionBean(
					HyperVServerTypes.getServerDisplayName(HyperVServerTypes.knownServers[i].getName()),
					HyperVServerTypes.knownServers[i].getName()));
		}

		return versionBeans;
	}

	/**
	 * Walks the version array alongside DISABLED_VERSIONS by index and skips entries marked
	 * disabled; the label is the entry's value and the option value is its name. DISABLED_VERSIONS
	 * must be at least as long as VERSIONS, or the index goes out of bounds. With flags false,
	 * true, false over three versions, the first and third are listed.
	 */
	static ArrayList buildVmVersionList(HttpServletRequest req) {
		NameValue versionList[] = IConstants.VERSIONS;
		boolean disabledList[] = IConstants.DISABLED_VERSIONS;
		ArrayList versionBeans = new ArrayList();
		int i = 0;

		for (NameValue v : versionList) {
			if (disabledList[i++] == false) {
				versionBeans.add(new EditBackupSetForm.VersionBean(v.getValue(), v.getName()));
			}
		}

		return versionBeans;
	}

	/**
	 * Builds the MAPI Exchange choices: the same localized prompt with an empty value, then one
	 * bean per msExchangeVersions entry, labeled by its value and valued by its name.
	 */
	static ArrayList buildMsMapiVersionList(HttpServletRequest req) {
		NameValue versionList[] = MapiExchangeBackupManager.msExchangeVersions;
		ArrayList versionBeans = new ArrayList();

		versionBeans.add(new EditBackupSetForm.VersionBean(Resource.getMessage(req, "jsp.user.admin.backupSet.jsp.SelectMSExchangeServerVersion"), ""));

		for (NameValue v : versionList) {
			versionBeans.add(new EditBackupSetForm.VersionBean(v.getValue(), v.getName()));
		}

		return versionBeans;
	}
}
