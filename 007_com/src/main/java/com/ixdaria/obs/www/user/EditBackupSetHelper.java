/*
 * Copies a stored BackupSet into an EditBackupSetForm, turning each group of settings into the
 * form's own bean and field types. populateForm is the only public entry point. It sets the ID,
 * name and general flags itself, then calls private fill methods in a fixed sequence, each reading
 * one part of the set and writing a separate group of form fields. The class keeps no state of its
 * own, and the set is only read, with one exception: adjacent schedules that share an ID are given
 * new IDs in place. The static methods build the version drop-down lists from version tables, and
 * the request is used only to look up localized prompt text.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.microsoft.MSExchangeVersions;
import com.ixdaria.afc.microsoft.MSMapiVersions;
import com.ixdaria.afc.microsoft.MSVmVersions;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.cbs.DefaultBackupSetIds;
import com.ixdaria.cbs.RetentionBeanFactory;
import com.ixdaria.cbs.VersionEntry;
import com.ixdaria.obs.core.cxp.RetentionSettingsConverter;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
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
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Has no fields, so one instance can be shared and each call works only on the set and form it is
 * given.
 */
public class EditBackupSetHelper
{
    /**
     * Populate an EditBackupSetForm object using the properties
     * of a backup set object.
     * @param set BackupSet
     * @param form EditBackupSetForm
     */
    public void populateForm(BackupSet set, EditBackupSetForm form, HttpServletRequest request, String userId)
    {
        List versions = new ArrayList();
        // Read before the branch and used in both paths to copy the owner, so a set with no
        // DefaultBSetSettings fails here with a NullPointerException before any form field is
        // written.
        DefaultBSetSettings defBSetSettings = set.getDefaultBSetSettings();

        // The caller must set the form's default-set flag before calling. For a default set, the
        // form ID is built by DefaultBackupSetIds.composeID from the set ID and its owner, and the
        // category is copied. Any other set uses its plain ID and leaves the category unchanged.
        if(form.getIsDefaultBSet())
        {
            form.setBackupSetID(DefaultBackupSetIds.composeID(set.getID(), defBSetSettings.getOwner()));
            form.setBSetCategory(defBSetSettings.getCategory());
        }
        else
        {
            form.setBackupSetID(set.getID());
        }

        form.setDefaultBackupSetOwner(defBSetSettings.getOwner());
        form.setTitleStr(set.getName());
        form.setBackupSetName(set.getName());

        form.setBackupSetType(set.getType());
        form.setTransferSize(set.getTransferSize());
        // The form holds this flag as the string "Y" or "N", not as a boolean.
        form.setFollowLink(set.isFollowLink() ? "Y" : "N");

        // compress type
        form.setCompressType(set.getCompressType());

        form.setWorkingDir(set.getWorkingDir());

        form.setLogRetentionDays(set.getLogRetentionDays());

        form.setEnableDeleteTempFile(set.isDeleteTempFile());
        // The checkbox is hidden only for file, MAPI mailbox, Exchange and ShadowProtect
        // bare-metal sets. For every other type it is not set to true here, so its visibility
        // stays at whatever the form already held.
        if (set.isFileType() || set.isExMailMapiType() || set.isMSExchangeType() || set.isShadowProtectBareMetalType())
        {
            form.setIsShowEnableDeleteTempFileChkBox(false);
        }

        // Shadow Copy backup related fields
        form.setLanDomain(set.getLanDomain());
        form.setLanUsername(set.getLanUsername());
        // The stored password goes through Util.MaskPwd before it reaches the form.
        form.setLanPassword(Util.MaskPwd(set.getLanPassword()));
        form.setEnableShadowCopy(set.isShadowCopyEnabled());

        form.setLogoutType(set.getLogoutType());

        form.setUploadPermission(set.isUploadPermission());

        // fill new backup set OS
        fillBackupSetOS(form, set);

        fillApplicationSettings(form, set);

        fillDeltaSettings(form, set);

        fillLocalCopySettings(form, set);

        fillReminderSettings(form, set);

        fillSelectedSources(form, set);

        fillDeselectedSources(form, set);

        fillSchedules(form, set);

        fillFilters(form, set);

        fillPreCommands(form, set);

        fillPostCommands(form, set);

        fillAllowedIPs(form, set);

        fillRetention(form, set);

        fillCdpSettings(form, set);
        
        fillEncryption(form, set);

        // Runs last. It is the only step that needs the request, which it uses to build the
        // version option lists.
        fillVersions(form, set, request);
    }


    private void fillBackupSetOS(EditBackupSetForm form, BackupSet set)
    {
        // Only sets whose ID DefaultBackupSetPolicy reports as enforced get an OS. The tests run
        // Windows, Linux, Netware, Mac, and the first match wins. If the set is not enforced, or
        // none of the tests match, newBackupSetOS keeps its prior value.
        if(DefaultBackupSetPolicy.isEnforcement(set.getID()))
        {
            if(DefaultBackupSetPolicy.isWindows(set.getID()))
            {
                form.setNewBackupSetOS(EditBackupSetForm.WINDOWS);
            }
            else if(DefaultBackupSetPolicy.isLinux(set.getID()))
            {
                form.setNewBackupSetOS(EditBackupSetForm.LINUX);
            }
            else if(DefaultBackupSetPolicy.isNetware(set.getID()))
            {
                form.setNewBackupSetOS(EditBackupSetForm.NETWARE);
            }
            else if(DefaultBackupSetPolicy.isMac(set.getID()))
            {
                form.setNewBackupSetOS(EditBackupSetForm.MAC);
            }
        }
    }

    private void fillApplicationSettings(EditBackupSetForm form, BackupSet set)
    {
        // Only the first matching instanceof branch runs. A null settings object matches none of
        // them and leaves every application field unchanged. Several form fields are shared across
        // application types, so their meaning depends on which branch filled them.
        AbstractApplicationSettings applicationSettings = set.getApplicationSettings();

        if(applicationSettings instanceof FileSettings)
        {
            // no application specific fields
        }
        else if(applicationSettings instanceof LotusDominoSettings)
        {
            form.setNotesIniPath(((LotusDominoSettings)applicationSettings).getNotesIniPath());
        }
        else if(applicationSettings instanceof LotusNotesSettings)
        {
            form.setNotesIniPath(((LotusNotesSettings)applicationSettings).getNotesIniPath());
        }
        else if(applicationSettings instanceof MSExMailboxSettings)
        {
            // no application specific fields
        }
        else if(applicationSettings instanceof MSExchangeSettings)
        {
            form.setBackupSystemState(((MSExchangeSettings) applicationSettings).isBackupSystemState());
        }
        else if(applicationSettings instanceof MSHypervSettings)
        {
            // no application specific fields
        }
        else if(applicationSettings instanceof MSSQLSettings)
        {
            // For SQL Server, the server name goes into the oracleHost field and the login ID into
            // adminUserName, the same fields the Oracle and MySQL branches use for host and login.
            MSSQLSettings mssq = (MSSQLSettings) applicationSettings;
            form.setOracleHost(mssq.getServer());
            form.setAdminUserName(mssq.getLoginID());
            form.setAdminPassword(Util.MaskPwd(mssq.getPassword()));
        }
        else if(applicationSettings instanceof MSWindowsSystemSettings)
        {
            MSWindowsSystemSettings mssettings = (MSWindowsSystemSettings) applicationSettings;
        }
        else if(applicationSettings instanceof MSWindowsSystemStateSettings)
        {
            MSWindowsSystemStateSettings mssettings = (MSWindowsSystemStateSettings) applicationSettings;
        }
        else if(applicationSettings instanceof MySQLSettings)
        {
            // For MySQL, the host and port share the Oracle fields, and the mysqldump path is
            // stored in the notesIniPath field.
            MySQLSettings mysettings = (MySQLSettings) applicationSettings;
            form.setAdminUserName(mysettings.getUsername());
            form.setAdminPassword(Util.MaskPwd(mysettings.getPassword()));
            form.setOracleHost(mysettings.getHost());
            form.setTnsPort(mysettings.getPort());
            form.setNotesIniPath(mysettings.getMysqldumpPath());
        }
        else if(applicationSettings instanceof OracleSettings)
        {
            // Oracle is the only branch that puts a real SID into oracleSID; VMware reuses that
            // field further down.
            OracleSettings osettings = (OracleSettings) applicationSettings;
            form.setAdminUserName(osettings.getLoginID());
            form.setAdminPassword(Util.MaskPwd(osettings.getPassword()));
            form.setOracleHost(osettings.getHost());
            form.setTnsPort(osettings.getPort());
            form.setOracleSID(osettings.getSID());
        }
        else if (applicationSettings instanceof ShadowProtectSettings)
        {
            // For ShadowProtect, the install location is carried in the notesIniPath field.
            ShadowProtectSettings shadowProtectSettings = (ShadowProtectSettings)applicationSettings;
            form.setNotesIniPath(shadowProtectSettings.getInstallLocation());
        }
        else if (applicationSettings instanceof VMwareSettings)
        {
            // VMware shares the username, password, host and port fields with the database
            // branches.
            VMwareSettings vSettings = (VMwareSettings) applicationSettings;
            form.setAdminUserName(vSettings.getUsername());
            form.setAdminPassword(Util.MaskPwd(vSettings.getPassword()));
            form.setOracleHost(vSettings.getHost());
            form.setTnsPort(vSettings.getPort());

            //SSHPort is using oracleSID
            form.setOracleSID(vSettings.getSSHPort());
        }
    }

    private void fillDeltaSettings(EditBackupSetForm form, BackupSet set)
    {
        InFileDeltaSettings deltaSettings = set.getInFileDeltaSettings();
        // The delta-block flag is taken from isEnabled, separate from the merge flag below.
        form.setEnabledDeltaBlock(deltaSettings.isEnabled());
        // The stored minimum size is divided by 1024 twice, so a byte count becomes mebibytes on
        // the form; for example, 26214400 gives 25.
        form.setMinDeltaFileSize(deltaSettings.getMinDeltaFileSize() / 1024 / 1024);
        form.setDeltaBlockSize(deltaSettings.getDeltaBlockSize());
        form.setMaxDeltaNo(deltaSettings.getMaxNumOfDelta());
        form.setMaxDeltaRatio(deltaSettings.getMaxDeltaRatio());
        form.setEnabledDeltaMerge(deltaSettings.isDeltaMergeEnabled());
        // Copies the default delta type as stored, before the per-day and per-month types are
        // filled below.
        form.setIncDeltaDefault(deltaSettings.getDefaultDeltaType());

        fillDeltaSchedules(form, deltaSettings);
    }

    private void fillDeltaSchedules(EditBackupSetForm form, InFileDeltaSettings deltaSettings)
    {
        // Index 0 is Sunday and index 6 is Saturday. An empty delta type means that day has no
        // delta scheduled, so each day's checkbox is derived as "type is not empty", and the type
        // string itself is copied as well. For example, getDeltaType(1) returning "" leaves Monday
        // unchecked with an empty type.
        WeeklyInFileDeltaSchedule weeklyDeltaSchedule = deltaSettings.getWeeklyInFileDeltaSchedule();
        form.setSun(!"".equals(weeklyDeltaSchedule.getDeltaType(0)));
        form.setMon(!"".equals(weeklyDeltaSchedule.getDeltaType(1)));
        form.setTue(!"".equals(weeklyDeltaSchedule.getDeltaType(2)));
        form.setWed(!"".equals(weeklyDeltaSchedule.getDeltaType(3)));
        form.setThu(!"".equals(weeklyDeltaSchedule.getDeltaType(4)));
        form.setFri(!"".equals(weeklyDeltaSchedule.getDeltaType(5)));
        form.setSat(!"".equals(weeklyDeltaSchedule.getDeltaType(6)));
        form.setSunType(weeklyDeltaSchedule.getDeltaType(0));
        form.setMonType(weeklyDeltaSchedule.getDeltaType(1));
        form.setTueType(weeklyDeltaSchedule.getDeltaType(2));
        form.setWedType(weeklyDeltaSchedule.getDeltaType(3));
        form.setThuType(weeklyDeltaSchedule.getDeltaType(4));
        form.setFriType(weeklyDeltaSchedule.getDeltaType(5));
        form.setSatType(weeklyDeltaSchedule.getDeltaType(6));

        // Same rule for months: index 0 is January and index 11 is December, and a month is ticked
        // only when its monthly type is not empty.
        MonthlyInFileDeltaSchedule monthlyDeltaSchedule = deltaSettings.getMonthlyInFileDeltaSchedule();
        form.setJan(!"".equals(monthlyDeltaSchedule.getMonthlyType(0)));
        form.setFeb(!"".equals(monthlyDeltaSchedule.getMonthlyType(1)));
        form.setMar(!"".equals(monthlyDeltaSchedule.getMonthlyType(2)));
        form.setApr(!"".equals(monthlyDeltaSchedule.getMonthlyType(3)));
        form.setMay(!"".equals(monthlyDeltaSchedule.getMonthlyType(4)));
        form.setJun(!"".equals(monthlyDeltaSchedule.getMonthlyType(5)));
        form.setJul(!"".equals(monthlyDeltaSchedule.getMonthlyType(6)));
        form.setAug(!"".equals(monthlyDeltaSchedule.getMonthlyType(7)));
        form.setSep(!"".equals(monthlyDeltaSchedule.getMonthlyType(8)));
        form.setOct(!"".equals(monthlyDeltaSchedule.getMonthlyType(9)));
        form.setNov(!"".equals(monthlyDeltaSchedule.getMonthlyType(10)));
        form.setDec(!"".equals(monthlyDeltaSchedule.getMonthlyType(11)));
        form.setJanType(monthlyDeltaSchedule.getMonthlyType(0));
        form.setFebType(monthlyDeltaSchedule.getMonthlyType(1));
        form.setMarType(monthlyDeltaSchedule.getMonthlyType(2));
        form.setAprType(monthlyDeltaSchedule.getMonthlyType(3));
        form.setMayType(monthlyDeltaSchedule.getMonthlyType(4));
        form.setJunType(monthlyDeltaSchedule.getMonthlyType(5));
        form.setJulType(monthlyDeltaSchedule.getMonthlyType(6));
        form.setAugType(monthlyDeltaSchedule.getMonthlyType(7));
        form.setSepType(monthlyDeltaSchedule.getMonthlyType(8));
        form.setOctType(monthlyDeltaSchedule.getMonthlyType(9));
        form.setNovType(monthlyDeltaSchedule.getMonthlyType(10));
        form.setDecType(monthlyDeltaSchedule.getMonthlyType(11));

        // A date of 0 means no fixed day of the month, so both the day string and the date option
        // are cleared. Any other value picks the "Day" option; for example, 15 gives a day string
        // of "15".
        int date = monthlyDeltaSchedule.getDate();
        if(date == 0)
        {
            form.setDayString("");
            form.setDateOption("");
        }
        else
        {
            form.setDayString(Integer.toString(date));
            form.setDateOption("Day");
        }

        // Occurrence and criteria are copied whatever the date is, so a form can hold both a fixed
        // day and a weekday rule.
        form.setWeekString(monthlyDeltaSchedule.getOccurrence());
        form.setDayOfWeekString(monthlyDeltaSchedule.getCriteria());
    }

    private void fillLocalCopySettings(EditBackupSetForm form, BackupSet set)
    {
        LocalCopySettings localCopySettings = set.getLocalCopySettings();
        // The local-copy retention settings are nested inside LocalCopySettings and are folded
        // into the same ExtraLocalBackupBean. The constructor arguments are positional, so their
        // order must match the bean.
        LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings = localCopySettings.getLocalCopyRetentionPolicySettings();
        form.setExtraLocalBackup(new EditBackupSetForm.ExtraLocalBackupBean(localCopySettings.isEnabled(),
                                                                            localCopySettings.isZip(),
                                                                            localCopySettings.getDestinationPath(),
                                                                            localCopySettings.isSkipOffsiteBackup(),
                                                                            localCopySettings.isSetPermission(),
                                                                            localCopyRetentionPolicySettings.isEnabled(),
                                                                            localCopyRetentionPolicySettings.getPeriod(),
                                                                            localCopyRetentionPolicySettings.getUnit()));
    }

    private void fillReminderSettings(EditBackupSetForm form, BackupSet set)
    {
        ReminderSettings reminderSettings = set.getReminderSettings();
        // Copies the offline-backup and logout-backup reminder settings one to one. The interval
        // day and hour are passed through unchanged, with no unit conversion.
        form.setEnableOfflineBackup(reminderSettings.isOfflineBackupEnabled());
        form.setBackupIntervalDay(reminderSettings.getBackupIntervalDay());
        form.setBackupIntervalHour(reminderSettings.getBackupIntervalHour());
        form.setOfflineNotifyDay(reminderSettings.getOfflineNotificationDay());
        form.setEnableLogoutBackup(reminderSettings.isLogoutBackupReminderEnabled());
        form.setOfflineBackupComputerName(reminderSettings.getOfflineBackupReminderComputerName());
        form.setLogoutBackupReminderComputerName(reminderSettings.getLogoutBackupReminderComputerName());
        form.setOfflineShowReminder(reminderSettings.isShowOfflineBackupReminder());
    }

    private void fillSelectedSources(EditBackupSetForm form, BackupSet set)
    {
        // Each source path string becomes its own SourceBean, in the set's order. An empty list
        // gives an empty form list, but a null list would throw at size().
        List oldArray = set.getSelectedSourceList();
        List newArray = new ArrayList(oldArray.size());
        for(Iterator i = oldArray.iterator(); i.hasNext();)
        {
            String oldStr = (String) i.next();
            newArray.add(new EditBackupSetForm.SourceBean(oldStr));
        }
        form.setSelectedSrcs(newArray);
        // Gives the form an empty SourceBean to act as the slot for the next source to be added.
        form.setNewSelectedSrc(new EditBackupSetForm.SourceBean());
    }

    private void fillDeselectedSources(EditBackupSetForm form, BackupSet set)
    {
        // Same conversion as the selected sources, applied to the deselected list, with its own
        // empty slot for a new entry.
        List oldArray = set.getDeselectedSourceList();
        List newArray = new ArrayList(oldArray.size());
        for(Iterator i = oldArray.iterator(); i.hasNext();)
        {
            String oldStr = (String) i.next();
            newArray.add(new EditBackupSetForm.SourceBean(oldStr));
        }
        form.setDeselectedSrcs(newArray);
        form.setNewDeselectedSrc(new EditBackupSetForm.SourceBean());
    }

    /**
     * Fill the daily, weekly, monthly and custom schedules.
     * @param form
     * @param set
     */
    private void fillSchedules(EditBackupSetForm form, BackupSet set)
    {
        // Runs daily, weekly, monthly and custom schedules in that order. The duplicate counter
        // returned by each step is passed into the next, so every replacement ID made during one
        // call gets a different offset.
        ScheduleSettings scheduleSettings = set.getScheduleSettings();

        int dupCount; // duplicated count, in case duplicated ID is found

        form.setScheduleHost(scheduleSettings.getComputerName());

        // The daily step starts the counter at 0; it takes no count in.
        dupCount = fillDailySchedules(form, set, scheduleSettings);

        dupCount = fillWeeklySchedules(form, set, scheduleSettings, dupCount);

        dupCount = fillMonthlySchedules(form, set, scheduleSettings, dupCount);

        dupCount = fillCustomSchedules(form, set, scheduleSettings, dupCount);
    }

    /**
     * @param form
     * @param set
     * @param scheduleSettings
     * @return int, duplication count for schedule id
     */
    private int fillDailySchedules(EditBackupSetForm form, BackupSet set, ScheduleSettings scheduleSettings)
    {
        String name;
        String id;
        // Each stored schedule becomes a DayScheduleBean in list order. The stored schedule's ID
        // is also changed when it repeats the previous one.
        List oldDaySchedules =  scheduleSettings.getDailyScheduleList();
        List newDaySchedules = new ArrayList(oldDaySchedules.size());
        DailySchedule schedule = null;
        int dupCount = 0;

        for(int i = 0; i < oldDaySchedules.size(); i++)
        {
            schedule = (DailySchedule)oldDaySchedules.get(i);
            id = schedule.getID();
            // check duplicated id
            if(i > 0 && id.equals(((DailySchedule)oldDaySchedules.get(i - 1)).getID()))
            {
                // Only adjacent entries are compared. The repeat gets the current time in
                // milliseconds plus the counter, and then the counter goes up. For example, IDs
                // "A","A","A" read at time T become "A", T+0, T+1, or later times if the clock
                // moves on between them.
                id = Long.toString(System.currentTimeMillis() + (dupCount++));
                schedule.setID(id);
                // The new ID is written onto the schedule object itself, so the BackupSet passed
                // in now carries it too.
                oldDaySchedules.set(i, schedule);
            }

            name = schedule.getName();
            schedule.getBackupType();
            AbstractSchedule.Time time = schedule.getTime();
            int hour = time.getHour();
            int minute = time.getMinute();
            // -1 stands for "no source option". Only file and MAPI mailbox sets read the option
            // from the schedule time.
            int sourceOption = -1;
            if(set.isFileType() || set.isExMailMapiType())
            {
                sourceOption = time.getSourceOption();
            }

            int backupInterval = schedule.getBackupInterval();
            boolean isExact = schedule.isExact();
            // The form bean gets the possibly rewritten ID, so the form and the set agree on it.
            newDaySchedules.add(new EditBackupSetForm.DayScheduleBean(hour, minute, sourceOption, id, name, backupInterval, isExact, schedule.getBackupType(), schedule.getLastUpdateTime(), schedule.isSkipBackupEnabled(), schedule.isSpaceFreeUpEnabled()));
        }
        form.setDaySchedules(newDaySchedules);

        return dupCount;
    }

    /**
     * @param form
     * @param set
     * @param scheduleSettings
     * @param dupCount duplication count for schedule id
     * @return int dupCount
     */
    private int fillWeeklySchedules(EditBackupSetForm form, BackupSet set,
                                    ScheduleSettings scheduleSettings, int dupCount)
    {
        String name;
        String id;
        // Weekly schedules follow the same duplicate-ID and source-option rules as daily ones,
        // continuing the counter passed in.
        List oldWeeklySchedules = scheduleSettings.getWeeklyScheduleList();
        List newWeeklySchedules = new ArrayList(oldWeeklySchedules.size());
        WeeklySchedule schedule = null;

        for(int i = 0; i < oldWeeklySchedules.size(); i++)
        {
            schedule = (WeeklySchedule)oldWeeklySchedules.get(i);
            id = schedule.getID();
            // check duplicated id
            if(i > 0 && id.equals(((WeeklySchedule)oldWeeklySchedules.get(i - 1)).getID()))
            {
                id = Long.toString(System.currentTimeMillis() + (dupCount++));
                schedule.setID(id);
                oldWeeklySchedules.set(i, schedule);
            }

            name = schedule.getName();
            schedule.getBackupType();
            AbstractSchedule.Time time = schedule.getTime();
            int hour = time.getHour();
            int minute = time.getMinute();

            int sourceOption = -1;
            if(set.isFileType() || set.isExMailMapiType())
            {
                sourceOption = time.getSourceOption();
            }

            // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so subtracting 1 gives indices 0
            // (Sunday) to 6 (Saturday), matching the weekday indexing used for the delta schedule.
            boolean isSunday = schedule.isSelected(Calendar.SUNDAY - 1);
            boolean isMonday = schedule.isSelected(Calendar.MONDAY - 1);
            boolean isTuesday = schedule.isSelected(Calendar.TUESDAY - 1);
            boolean isWednesday = schedule.isSelected(Calendar.WEDNESDAY - 1);
            boolean isThursday = schedule.isSelected(Calendar.THURSDAY - 1);
            boolean isFriday = schedule.isSelected(Calendar.FRIDAY - 1);
            boolean isSaturday = schedule.isSelected(Calendar.SATURDAY - 1);
            int backupInterval = schedule.getBackupInterval();
            boolean isExact = schedule.isExact();
            newWeeklySchedules.add(new EditBackupSetForm.WeekScheduleBean(hour, minute, sourceOption, id, name, isSunday, isMonday, isTuesday, isWednesday, isThursday, isFriday, isSaturday, backupInterval, isExact, schedule.getBackupType(), schedule.getLastUpdateTime(), schedule.isSkipBackupEnabled(), schedule.isSpaceFreeUpEnabled()));
        }
        form.setWeekSchedules(newWeeklySchedules);

        return dupCount;
    }

    /**
     * return the duplication count due to duplicate ID
     * @param form
     * @param set
     * @param scheduleSettings
     * @param dupCount duplication count for schedule id
     * @return int, dupCount
     */
    private int fillMonthlySchedules(EditBackupSetForm form, BackupSet set,
                                     ScheduleSettings scheduleSettings, int dupCount)
    {
        String name;
        String id;
        List oldMonthlySchedules = scheduleSettings.getMonthlyScheduleList();
        List newMonthlySchedules = new ArrayList(oldMonthlySchedules.size());
        MonthlySchedule schedule = null;

        for(int i = 0; i < oldMonthlySchedules.size(); i++)
        {
            schedule = (MonthlySchedule)oldMonthlySchedules.get(i);
            id = schedule.getID();
            // check duplicated id
            if(i > 0 && id.equals(((MonthlySchedule)oldMonthlySchedules.get(i - 1)).getID()))
            {
                // Monthly repeats get IDs from the same time-plus-counter rule, so they cannot
                // collide with IDs made earlier in this call.
                id = Long.toString(System.currentTimeMillis() + (dupCount++));
                schedule.setID(id);
                oldMonthlySchedules.set(i, schedule);
            }

            name = schedule.getName();
            schedule.getBackupType();
            AbstractSchedule.Time time = schedule.getTime();
            int hour = time.getHour();
            int minute = time.getMinute();

            int sourceOption = -1;
            if(set.isFileType() || set.isExMailMapiType())
            {
                sourceOption = time.getSourceOption();
            }

            // A monthly schedule keeps both a day-of-month date and an occurrence/criteria pair,
            // and the bean receives all three.
            int date = schedule.getDate();
            String occurrence = schedule.getOccurrence();
            String criteria = schedule.getCriteria();
            newMonthlySchedules.add(new EditBackupSetForm.MonthScheduleBean(hour, minute, sourceOption, id, name, date, occurrence, criteria, schedule.getBackupType(), schedule.getLastUpdateTime(), schedule.isSkipBackupEnabled(), schedule.isSpaceFreeUpEnabled()));
        }
        form.setMonthSchedules(newMonthlySchedules);

        return dupCount;
    }

    private int fillCustomSchedules(EditBackupSetForm form, BackupSet set,
                                    ScheduleSettings scheduleSettings, int dupCount)
    {
        String name;
        String id;
        List oldCustomSchedules = scheduleSettings.getCustomScheduleList();
        List newCustomSchedules = new ArrayList(oldCustomSchedules.size());
        CustomSchedule schedule = null;

        for(int i = 0; i < oldCustomSchedules.size(); i++)
        {
            schedule = (CustomSchedule)oldCustomSchedules.get(i);
            id = schedule.getID();
            // check duplicated id
            if(i > 0 && id.equals(((CustomSchedule)oldCustomSchedules.get(i - 1)).getID()))
            {
                // Custom schedules are the last step, so the count they return is the final total
                // of rewritten IDs.
                id = Long.toString(System.currentTimeMillis() + (dupCount++));
                schedule.setID(id);
                oldCustomSchedules.set(i, schedule);
            }

            name = schedule.getName();
            schedule.getBackupType();
            AbstractSchedule.Time time = schedule.getTime();
            int hour = time.getHour();
            int minute = time.getMinute();

            int sourceOption = -1;
            if(set.isFileType() || set.isExMailMapiType())
            {
                sourceOption = time.getSourceOption();
            }

            // Unlike the monthly date, a custom schedule's date is a String and is passed through
            // unchanged.
            String date = schedule.getDate();
            newCustomSchedules.add(new EditBackupSetForm.CustomScheduleBean(hour, minute, sourceOption, id, name, date, schedule.getBackupType(), schedule.getLastUpdateTime(), schedule.isSkipBackupEnabled(), schedule.isSpaceFreeUpEnabled()));
        }
        form.setCustomSchedules(newCustomSchedules);

        return dupCount;
    }


    private void fillFilters(EditBackupSetForm form, BackupSet set)
    {
        List oldFilterArray = set.getFilterSettings().getFilterList();
        List newFilterList = new ArrayList();
        // A null filter list is treated as empty and gives an empty form list instead of throwing.
        for(int i=0; oldFilterArray != null && i<oldFilterArray.size(); i++)
        {
            Filter eF = (Filter) oldFilterArray.get(i);
            String fid = eF.getID();
            String fname = eF.getName();
            String ftopDir = eF.getTopDir();
            String ftype = eF.getType();
            boolean fisInclude = eF.isInclude();
            boolean fisOnly = eF.isOnly();
            boolean fisApplyToDir = eF.isApplyToDir();
            boolean fisApplyToFile = eF.isApplyToFile();
            // Each Pattern object is reduced to its pattern string, so the FilterBean holds a
            // plain list of strings in the original order.
            int ptnCnt = eF.getPatternList().size();
            List patterns = new ArrayList(ptnCnt);
            for(int j=0; j<ptnCnt; j++)
            {
                Pattern ptn = (Pattern) eF.getPatternList().get(j);
                patterns.add(ptn.getPattern());
            }
            newFilterList.add(new EditBackupSetForm.FilterBean(fid, fname, ftopDir, ftype, fisInclude, fisOnly, fisApplyToDir, fisApplyToFile, patterns));
        }
        form.setFilters(newFilterList);
    }

    private void fillPreCommands(EditBackupSetForm form, BackupSet set)
    {
        // Pre-commands are copied as ID, name, command line and working directory, in list order.
        // Unlike the filter list, a null command list is not checked and would throw.
        List commands = set.getPreCommandList();
        List newArray = new ArrayList();
        for(Iterator i = commands.iterator(); i.hasNext();)
        {
            Command command = (Command) i.next();

            String id = command.getID();
            String name = command.getName();
            newArray.add(new EditBackupSetForm.CommandBean(id,
                                             name,
                                             command.getCommand(),
                                             command.getWorkingDir()));
        }
        form.setPreCmds(newArray);
        // An empty CommandBean is the slot for a new pre-command; the post-command step below does
        // the same.
        form.setNewPreCmd(new EditBackupSetForm.CommandBean());
    }

    private void fillPostCommands(EditBackupSetForm form, BackupSet set)
    {
        List commands = set.getPostCommandList();
        List newArray = new ArrayList();
        for(Iterator i = commands.iterator(); i.hasNext();)
        {
            Command command = (Command) i.next();

            String id = command.getID();
            String name = command.getName();
            newArray.add(new EditBackupSetForm.CommandBean(id,
                                             name,
                                             command.getCommand(),
                                             command.getWorkingDir()));
        }
        form.setPostCmds(newArray);
        form.setNewPostCmd(new EditBackupSetForm.CommandBean());
    }

    private void fillAllowedIPs(EditBackupSetForm form, BackupSet set)
    {
        // Each allowed IP range keeps its ID and its start and end addresses as strings, with no
        // parsing or checking here.
        List oldArray = set.getAllowedIPList();
        List newArray = new ArrayList();
        for(Iterator i = oldArray.iterator(); i.hasNext();)
        {
            AllowedIP allowedIP = (AllowedIP) i.next();
            String id = allowedIP.getID();
            String startIP = allowedIP.getStartIP();
            String endIP = allowedIP.getEndIP();
            newArray.add(new EditBackupSetForm.AllowedIPBean(id, startIP, endIP));
        }
        form.setAllowedIPs(newArray);
        form.setNewAllowedIP(new EditBackupSetForm.AllowedIPBean());
    }

    /**
     * Fill the data in Retention tab.
     * For the Advance Retention, the older data represent as Retention
     *
     * @param form EditBackupSetForm
     * @param set BackupSet
     */

    private void fillRetention(EditBackupSetForm form, BackupSet set)
    {
        EditBackupSetForm.RetentionBean thisRetention = null;

        RetentionPolicySettings retentionPolicySettings = set.getRetentionPolicySettings(); // retention policy before conversion

        // Any advanced retention entry forces the unit to "CUSTOMIZE"; otherwise the plain unit is
        // kept. The simple period is turned into a string either way, for example 7 becomes "7".
        String unit = retentionPolicySettings.getAdvancedRetentionPolicyList().isEmpty() ? retentionPolicySettings.getUnit() : "CUSTOMIZE";

        EditBackupSetForm.RetentionBean oldRetentionBean = new EditBackupSetForm.RetentionBean(unit, Integer.toString(retentionPolicySettings.getPeriod()));

        // RetentionBeanFactory combines the simple bean with the converted full settings. The
        // form's retention option and list size are then read from this result, not from the raw
        // settings.
        thisRetention = RetentionBeanFactory.create(oldRetentionBean, RetentionSettingsConverter.convert(retentionPolicySettings));

        form.setRetention(thisRetention);

        form.setRetentionOption(thisRetention.getUnit());
        // The size is the number of entries in the resulting retention set's setting list.
        form.setRetentionListSize(thisRetention.getRetentionSet().getSettingList().size());
    }


    private void fillCdpSettings(EditBackupSetForm form, BackupSet set)
    {
    	// Reads the CDP settings from getCdpSettingsV6. A null result would throw on the first
    	// call.
    	CdpSettings settings = set.getCdpSettingsV6();
        form.setEnabledCdp(settings.isEnable());
        form.setCdpComputerName(settings.getComputerName());
        form.setCdpTimeMarkInterval(settings.getTimeMarkInterval());

        form.setCdpMinUpdateInterval(settings.getMinUpdateInterval());

        // An empty CDP type is shown on the form as the "all-volume" choice; any other type string
        // is passed through as stored.
        if("".equals(settings.getType()))
        {
            form.setCdpSelectedSourceChoice("all-volume");
        }
        else
        {
            form.setCdpSelectedSourceChoice(settings.getType());
        }
        form.setExcludeSystemFiles(settings.isExcludeSystemFiles());

        // selected sources are copied only when "custom source" is chosen
        if("custom-source".equals(settings.getType()))
        {
            List oldArray = settings.getSelectedSourceList();
            List newArray = new ArrayList(oldArray.size());
            for(Iterator i = oldArray.iterator(); i.hasNext();)
            {
                String oldStr = (String) i.next();
                newArray.add(new EditBackupSetForm.SourceBean(oldStr));
            }

            form.setCdpSelectedSrcs(newArray);
        }

        // When the type is not "custom-source", the form's CDP source list is not replaced and
        // keeps its prior contents, but the empty slot for a new source is always reset.
        form.setNewCdpSelectedSrc(new EditBackupSetForm.SourceBean());

        // CDP filters are flattened the same way as the main filters, but without the null check,
        // so a null list would throw here.
        List filters = settings.getFilterList();
        List newArray2 = new ArrayList();
        for(int i=0; i<filters.size(); i++)
        {
            Filter eF = (Filter) filters.get(i);
            String fid = eF.getID();
            String fname = eF.getName();
            String ftopDir = eF.getTopDir();
            String ftype = eF.getType();
            boolean fisInclude = eF.isInclude();
            boolean fisOnly = eF.isOnly();
            boolean fisApplyToDir = eF.isApplyToDir();
            boolean fisApplyToFile = eF.isApplyToFile();
            int ptnCnt = eF.getPatternList().size();
            List patterns = new ArrayList(ptnCnt);
            for(int j=0; j<ptnCnt; j++)
            {
                Pattern ptn = (Pattern) eF.getPatternList().get(j);
                patterns.add(ptn.getPattern());
            }
            newArray2.add(new EditBackupSetForm.FilterBean(fid, fname, ftopDir, ftype, fisInclude, fisOnly, fisApplyToDir, fisApplyToFile, patterns));
        }
        form.setCdpFilters(newArray2);

       // CdpBackupControlSettings

        CdpBackupControlSettings setting=settings.getCdpBackupControlSettings();

        // The idle-backup thresholds come from the nested CdpBackupControlSettings, which is not
        // null-checked either.
        form.setIdlebkpIsConsiderCpu(setting.isConsiderCpuUsage());
        form.setIdlebkpCpuTsh(setting.getCpuUsage());

        form.setIdlebkpIsConsiderNwk(setting.isConsiderNetworkTraffic());
        // 131072 bytes is one megabit (1048576 bits divided by 8), so a stored value of 262144
        // shows as 2.
        form.setIdlebkpNwkTsh(setting.getNetworkTraffic()/131072); //convert bytes to megabits

        form.setIdlebkpIsConsiderIpt(setting.isConsiderInput());
        // A stored value of 300 seconds shows as 5 minutes.
        form.setIdlebkpIptObserveForSecond(setting.getObserveInputForSecond()/60); //convert seconds to minutes

        // end for CdpBackupControlSettings
    }

    private void fillEncryption(EditBackupSetForm form, BackupSet set)
    {
        // Unlike the other fill steps, this one returns without changes when the form, the set or
        // its encryption settings are null, so the form keeps any key bean it already had.
        if(form == null || set == null || set.getEncryptionSettings() == null)
        {
            return;
        }

        EncryptionSettings encSettings = set.getEncryptionSettings();

        // The type, algorithm, mode, key length and key are passed positionally into a single
        // EncryptingKeyBean.
        form.setEncryptingKey(
                new EditBackupSetForm.EncryptingKeyBean(
                        encSettings.getType(),
                        encSettings.getAlgorithm(),
                        encSettings.getMode(),
                        encSettings.getKeyLength(),
                        encSettings.getKey())
        );

    }

    private void fillVersions(EditBackupSetForm form, BackupSet set, HttpServletRequest request)
    {
        // The Hyper-V and VMware option lists are rebuilt on every call, whatever the set type, so
        // the form always has both.
        form.setMsVmVersions(msVmVersionOptions(request));
        form.setVmVersions(vmVersionOptions(request));

        // An empty application version leaves every version field unchanged. Otherwise only one
        // field is set, chosen by testing Exchange, Hyper-V, VMware and MAPI mailbox in that
        // order.
        if (!"".equals(set.getApplicationVersion()))
        {
            if (set.isMSExchangeType()) {
                form.setVersion(set.getApplicationVersion());
            }
            else if (set.isMsVmType()) {
                form.setMsVmVersion(set.getApplicationVersion());
            }
            else if (set.isVMwareType()) {
                form.setVmVersion(set.getApplicationVersion());
            }
            else if (set.isExMailMapiType()) {
                form.setMsMAPIExVersion(set.getApplicationVersion());
            }
        }

    }

    static List<EditBackupSetForm.VersionBean> msExchangeVersionOptions(HttpServletRequest request)
    {
        List<EditBackupSetForm.VersionBean> options = new ArrayList();

        // The first option is a localized prompt with an empty value, so choosing it submits "",
        // the same value fillVersions treats as "no version".
        options.add(new EditBackupSetForm.VersionBean(Resource.getMessage(request, "jsp.user.admin.backupSet.jsp.SelectMSExchangeServerVersion"), ""));

        for (int i = 0; i < MSExchangeVersions.VERSIONS.length; i++)
        {
            // The display text comes from MSExchangeVersions.getDisplayName for each entry's
            // value, and the option values follow the VERSIONS array order.
            options.add(new EditBackupSetForm.VersionBean(MSExchangeVersions.getDisplayName(MSExchangeVersions.VERSIONS[i].getValue()), MSExchangeVersions.VERSIONS[i].getValue()));
        }

        return options;
    }

    static List<EditBackupSetForm.VersionBean> msVmVersionOptions(HttpServletRequest request)
    {
        VersionEntry[] versions = MSVmVersions.VERSIONS;

        List<EditBackupSetForm.VersionBean> options = new ArrayList();

        for (int i = 0; i < versions.length; i++)
        {
            // There is no prompt entry, so the first Hyper-V version is the default. Display names
            // are looked up by value, not taken from the entry's name.
            options.add(new EditBackupSetForm.VersionBean(MSVmVersions.getDisplayName(MSVmVersions.VERSIONS[i].getValue()), MSVmVersions.VERSIONS[i].getValue()));
        }

        return options;
    }

    static List<EditBackupSetForm.VersionBean> vmVersionOptions(HttpServletRequest request)
    {
        VersionEntry[] versions = IConstants.VM_VERSIONS;
        // VM_VERSION_HIDDEN runs parallel to VM_VERSIONS. The index goes up for every version,
        // hidden or not, so the two arrays stay aligned, and the hidden array must be at least as
        // long as the version array. For example, if flags [false,true,false] are matched with
        // versions v0,v1,v2, the result lists v0 and v2.
        boolean is_hidden[] = IConstants.VM_VERSION_HIDDEN;

        int index = 0;
        List<EditBackupSetForm.VersionBean> options = new ArrayList();

        for (VersionEntry version : versions)
        {
            if(!is_hidden[index++])
            {
                options.add(new EditBackupSetForm.VersionBean(version.getName(), version.getValue()));
            }
        }

        return options;
    }

    static ArrayList msMapiVersionOptions(HttpServletRequest request)
    {
        VersionEntry[] versions = MSMapiVersions.VERSIONS;

        ArrayList options = new ArrayList();

        // The prompt uses the same message key as the Exchange list and has an empty value. The
        // MAPI entries then use their own names directly, in table order.
        options.add(new EditBackupSetForm.VersionBean(Resource.getMessage(request, "jsp.user.admin.backupSet.jsp.SelectMSExchangeServerVersion"), ""));

        for (VersionEntry version : versions)
        {
            options.add(new EditBackupSetForm.VersionBean(version.getName(), version.getValue()));
        }

        return options;
    }

}
