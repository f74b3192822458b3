/*
 * Fills an EditAcbBackupSetForm from a stored BackupSet so the edit page opens with the set's
 * current values. The public populateForm first copies flat properties, then calls one private
 * helper per settings group. Each helper reads one part of the BackupSet and writes a distinct
 * group of form fields, so their order matters little. Nested lists such as sources, schedules,
 * filters, commands, allowed IP ranges and CDP filters become lists of the form's nested bean
 * types. Several helpers also put an empty bean on the form next to each list.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obs.www.user.bean.EditBackupSetForm;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.MonthlyInFileDeltaSchedule;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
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

/**
 * Has no fields and keeps no state between calls, so one instance can fill any number of forms.
 * Every helper writes only into the form argument and only reads from the BackupSet.
 */
public class EditAcbBackupSetHelper
{

    /**
     * Copies every settings group of loBackupSet into loEditForm. loEditForm.getIsDefaultBSet()
     * must already be set by the caller, because it picks the ID format. Nested settings such as
     * dedup, local copy, in-file delta, reminder, schedule, filter, CDP and retention are
     * dereferenced without null checks. Only the encryption settings are tested for null first.
     */
    public void populateForm(BackupSet loBackupSet, EditAcbBackupSetForm loEditForm)
    {
        ArrayList<String> lvTempArray = new ArrayList<String>();

        DefaultBSetSettings loDefaultBSet = loBackupSet.getDefaultBSetSettings();
        // For a default backup set, the form's ID is the set ID joined with the owner by
        // BackupSetResolver.joinParts, and the category is copied as well. For any other set, the
        // plain ID is used and the category is left as it was.
        if (loEditForm.getIsDefaultBSet())
        {
            loEditForm.setBackupSetID(BackupSetResolver.joinParts(loBackupSet.getID(), loDefaultBSet.getOwner()));
            loEditForm.setBSetCategory(loDefaultBSet.getCategory());
        }
        else
        {
            loEditForm.setBackupSetID(loBackupSet.getID());
        }
        loEditForm.setTitleStr(loBackupSet.getName());
        loEditForm.setDefaultBackupSetOwner(loDefaultBSet.getOwner());

        loEditForm.setBackupSetName(loBackupSet.getName());
        loEditForm.setBackupSetType(loBackupSet.getType());
        loEditForm.setTransferSize(loBackupSet.getTransferSize());
        // The boolean follow-link flag is stored on the form as the string "Y" or "N".
        loEditForm.setFollowLink(loBackupSet.isFollowLink() ? "Y" : "N");
        loEditForm.setDedupPoolId(loBackupSet.getDedupSettings().getID());
        loEditForm.setWorkingDir(loBackupSet.getWorkingDir());
        loEditForm.setEnableDeleteTempFile(loBackupSet.isDeleteTempFile());
        loEditForm.setLogRetentionDays(loBackupSet.getLogRetentionDays());
        loEditForm.setLanDomain(loBackupSet.getLanDomain());
        loEditForm.setLanUsername(loBackupSet.getLanUsername());
        // The form receives whatever Util.MaskPwd returns for the stored LAN password, not the
        // value from getLanPassword itself.
        loEditForm.setLanPassword(Util.MaskPwd(loBackupSet.getLanPassword()));
        loEditForm.setEnableShadowCopy(loBackupSet.isShadowCopyEnabled());
        loEditForm.setLogoutType(loBackupSet.getLogoutType());
        loEditForm.setUploadPermission(loBackupSet.isUploadPermission());
        // Runs before the helpers below. It only sets the new-set OS field, which no later helper
        // touches.
        applyEnforcedOs(loEditForm, loBackupSet);

        clearConnectionFields(loEditForm, loBackupSet);
        populateExtraLocalBackup(loEditForm, loBackupSet);
        populateDeltaSettings(loEditForm, loBackupSet);
        populateReminderSettings(loEditForm, loBackupSet);
        populateSelectedSources(loEditForm, loBackupSet);
        populateDeselectedSources(loEditForm, loBackupSet);
        populateSchedules(loEditForm, loBackupSet);
        populateFilters(loEditForm, loBackupSet);
        populatePreCommands(loEditForm, loBackupSet);
        populatePostCommands(loEditForm, loBackupSet);
        populateAllowedIPs(loEditForm, loBackupSet);
        populateCdpSettings(loEditForm, loBackupSet);
        populateRetention(loEditForm, loBackupSet);
        populateEncryptingKey(loEditForm, loBackupSet);
    }

    /**
     * Sets the OS choice only when DefaultBackupSetPolicy reports enforcement for this set ID.
     * Otherwise the form's OS field keeps its previous value.
     */
    private void applyEnforcedOs(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        if (DefaultBackupSetPolicy.isEnforcement(loBackupSet.getID()))
        {
            if (DefaultBackupSetPolicy.isWindows(loBackupSet.getID()))
            {
                loEditForm.setNewBackupSetOS(EditBackupSetForm.WINDOWS);
            }

            // This check is separate from the Windows check, not an else branch. If both checks
            // were true, MAC would overwrite WINDOWS because it is set last.
            if (DefaultBackupSetPolicy.isMac(loBackupSet.getID()))
            {
                loEditForm.setNewBackupSetOS(EditBackupSetForm.MAC);
            }
        }
    }

    /**
     * Writes fixed values: empty strings for the admin, Oracle and Notes fields, and false for
     * system state. No value from the backup set ever appears in these fields on this form.
     */
    private void clearConnectionFields(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        loEditForm.setAdminUserName("");
        loEditForm.setAdminPassword("");
        loEditForm.setOracleSID("");
        loEditForm.setTnsPort("");
        loEditForm.setOracleHost("");
        loEditForm.setNotesIniPath("");
        loEditForm.setBackupSystemState(false);
    }

    /**
     * Combines the local copy settings and their retention policy into one ExtraLocalBackupBean.
     * The constructor arguments are positional, so their order must match the bean's constructor
     * exactly.
     */
    private void populateExtraLocalBackup(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        // handle extra local backup
        LocalCopySettings loLocalCopySettings = loBackupSet.getLocalCopySettings();
        LocalCopyRetentionPolicySettings loLocalCopyRetentionPolicySettings = loLocalCopySettings.getLocalCopyRetentionPolicySettings();
        EditAcbBackupSetForm.ExtraLocalBackupBean loExtraLocalBackupBean = new EditAcbBackupSetForm.ExtraLocalBackupBean(loLocalCopySettings.isEnabled(),
                                                                                                                        loLocalCopySettings.isZip(),
                                                                                                                        loLocalCopySettings.getDestinationPath(),
                                                                                                                        loLocalCopySettings.isSkipOffsiteBackup(),
                                                                                                                        loLocalCopySettings.isSetPermission(),
                                                                                                                        loLocalCopyRetentionPolicySettings.isEnabled(),
                                                                                                                        loLocalCopyRetentionPolicySettings.getPeriod(),
                                                                                                                        loLocalCopyRetentionPolicySettings.getUnit());
        loEditForm.setExtraLocalBackup(loExtraLocalBackupBean);
    }

    /**
     * Copies the in-file delta settings, then delegates the weekly and monthly delta schedules to
     * populateDeltaSchedule.
     */
    private void populateDeltaSettings(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        // delta settings
        InFileDeltaSettings loInFileDeltaSettings = loBackupSet.getInFileDeltaSettings();
        loEditForm.setEnabledDeltaBlock(loInFileDeltaSettings.isEnabled());
        // The stored minimum size is divided by 1024 twice before display, so a stored 26214400
        // shows as 25. Whatever reads this field back must multiply by the same factor.
        loEditForm.setMinDeltaFileSize(loInFileDeltaSettings.getMinDeltaFileSize() / 1024 / 1024);
        loEditForm.setDeltaBlockSize(loInFileDeltaSettings.getDeltaBlockSize());
        loEditForm.setMaxDeltaNo(loInFileDeltaSettings.getMaxNumOfDelta());
        loEditForm.setMaxDeltaRatio(loInFileDeltaSettings.getMaxDeltaRatio());
        loEditForm.setIncDeltaDefault(loInFileDeltaSettings.getDefaultDeltaType());
        populateDeltaSchedule(loEditForm, loInFileDeltaSettings);
    }

    /**
     * Weekly index 0 through 6 maps to Sunday through Saturday, and monthly index 0 through 11
     * maps to January through December. This follows the order of the setters below.
     */
    private void populateDeltaSchedule(EditAcbBackupSetForm loEditForm, InFileDeltaSettings loInFileDeltaSettings)
    {
        // Handle in file delta schedule
        WeeklyInFileDeltaSchedule loWeeklyInFileDeltaSchedule = loInFileDeltaSettings.getWeeklyInFileDeltaSchedule();
        // A day's flag is true whenever its delta type is anything other than the empty string.
        // Because "".equals(null) is false, a null type also counts as enabled. The type string
        // itself is copied just below.
        loEditForm.setSun(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(0)));
        loEditForm.setMon(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(1)));
        loEditForm.setTue(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(2)));
        loEditForm.setWed(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(3)));
        loEditForm.setThu(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(4)));
        loEditForm.setFri(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(5)));
        loEditForm.setSat(!"".equals(loWeeklyInFileDeltaSchedule.getDeltaType(6)));
        loEditForm.setSunType(loWeeklyInFileDeltaSchedule.getDeltaType(0));
        loEditForm.setMonType(loWeeklyInFileDeltaSchedule.getDeltaType(1));
        loEditForm.setTueType(loWeeklyInFileDeltaSchedule.getDeltaType(2));
        loEditForm.setWedType(loWeeklyInFileDeltaSchedule.getDeltaType(3));
        loEditForm.setThuType(loWeeklyInFileDeltaSchedule.getDeltaType(4));
        loEditForm.setFriType(loWeeklyInFileDeltaSchedule.getDeltaType(5));
        loEditForm.setSatType(loWeeklyInFileDeltaSchedule.getDeltaType(6));

        MonthlyInFileDeltaSchedule loMonthlyInFileDeltaSchedule = loInFileDeltaSettings.getMonthlyInFileDeltaSchedule();
        // Month flags follow the same rule as the day flags: any monthly type other than "" marks
        // the month as enabled.
        loEditForm.setJan(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(0)));
        loEditForm.setFeb(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(1)));
        loEditForm.setMar(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(2)));
        loEditForm.setApr(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(3)));
        loEditForm.setMay(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(4)));
        loEditForm.setJun(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(5)));
        loEditForm.setJul(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(6)));
        loEditForm.setAug(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(7)));
        loEditForm.setSep(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(8)));
        loEditForm.setOct(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(9)));
        loEditForm.setNov(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(10)));
        loEditForm.setDec(!"".equals(loMonthlyInFileDeltaSchedule.getMonthlyType(11)));
        loEditForm.setJanType(loMonthlyInFileDeltaSchedule.getMonthlyType(0));
        loEditForm.setFebType(loMonthlyInFileDeltaSchedule.getMonthlyType(1));
        loEditForm.setMarType(loMonthlyInFileDeltaSchedule.getMonthlyType(2));
        loEditForm.setAprType(loMonthlyInFileDeltaSchedule.getMonthlyType(3));
        loEditForm.setMayType(loMonthlyInFileDeltaSchedule.getMonthlyType(4));
        loEditForm.setJunType(loMonthlyInFileDeltaSchedule.getMonthlyType(5));
        loEditForm.setJulType(loMonthlyInFileDeltaSchedule.getMonthlyType(6));
        loEditForm.setAugType(loMonthlyInFileDeltaSchedule.getMonthlyType(7));
        loEditForm.setSepType(loMonthlyInFileDeltaSchedule.getMonthlyType(8));
        loEditForm.setOctType(loMonthlyInFileDeltaSchedule.getMonthlyType(9));
        loEditForm.setNovType(loMonthlyInFileDeltaSchedule.getMonthlyType(10));
        loEditForm.setDecType(loMonthlyInFileDeltaSchedule.getMonthlyType(11));
        int liDate = loMonthlyInFileDeltaSchedule.getDate();
        // A date of 0 is treated as no fixed day: the day string and date option are both cleared.
        // Any other value, for example 15, becomes "15" with date option "Day".
        if (liDate == 0)
        {
            loEditForm.setDayString("");
            loEditForm.setDateOption("");
        }
        else
        {
            loEditForm.setDayString(Integer.toString(liDate));
            loEditForm.setDateOption("Day");
        }
        // Occurrence and criteria are copied whatever the date is, so both the date and
        // weekday-pattern fields may hold values at once.
        loEditForm.setWeekString(loMonthlyInFileDeltaSchedule.getOccurrence());
        loEditForm.setDayOfWeekString(loMonthlyInFileDeltaSchedule.getCriteria());
    }

    /**
     * Copies the offline-backup and logout reminder settings field by field, with no conversion of
     * units or types.
     */
    private void populateReminderSettings(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ReminderSettings loReminderSettings = loBackupSet.getReminderSettings();
        loEditForm.setOfflineBackupComputerName(loReminderSettings.getOfflineBackupReminderComputerName());
        loEditForm.setLogoutBackupReminderComputerName(loReminderSettings.getLogoutBackupReminderComputerName());
        loEditForm.setEnableOfflineBackup(loReminderSettings.isOfflineBackupEnabled());
        loEditForm.setBackupIntervalDay(loReminderSettings.getBackupIntervalDay());
        loEditForm.setBackupIntervalHour(loReminderSettings.getBackupIntervalHour());
        loEditForm.setOfflineNotifyDay(loReminderSettings.getOfflineNotificationDay());
        loEditForm.setEnableLogoutBackup(loReminderSettings.isLogoutBackupReminderEnabled());
        loEditForm.setOfflineShowReminder(loReminderSettings.isShowOfflineBackupReminder());
    }

    /**
     * Wraps each selected source path in a SourceBean, keeping the list order.
     */
    private void populateSelectedSources(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// selected sources
        ArrayList<String> loSelectedSrcList = loBackupSet.getSelectedSourceList();
        EditAcbBackupSetForm.SourceBean loSelectedSrcBean;
        // size() is called before the loop, so getSelectedSourceList must return a non-null list
        // here. An empty list yields an empty bean list.
        lvTempArray = new ArrayList(loSelectedSrcList.size());
        for (int i = 0; loSelectedSrcList != null && i < loSelectedSrcList.size(); i++)
        {
            String lsSrc = (String) loSelectedSrcList.get(i);
            loSelectedSrcBean = new EditAcbBackupSetForm.SourceBean(lsSrc);
            lvTempArray.add(loSelectedSrcBean);
        }
        loEditForm.setSelectedSrcs(lvTempArray);
        // After the list is built, the form gets a fresh no-argument SourceBean as its new
        // selected source, replacing any earlier value.
        loSelectedSrcBean = new EditAcbBackupSetForm.SourceBean();
        loEditForm.setNewSelectedSrc(loSelectedSrcBean);
    }

    /**
     * Mirrors populateSelectedSources for deselected paths, including the non-null requirement on
     * the list and the blank new-entry bean.
     */
    private void populateDeselectedSources(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// deselected sources
        ArrayList<String> loDeselectedSrcList = loBackupSet.getDeselectedSourceList();
        EditAcbBackupSetForm.SourceBean loDeselectedSrcBean;
        lvTempArray = new ArrayList(loDeselectedSrcList.size());
        for (int i = 0; loDeselectedSrcList != null && i < loDeselectedSrcList.size(); i++)
        {
            String lsSrc = (String) loDeselectedSrcList.get(i);
            loDeselectedSrcBean = new EditAcbBackupSetForm.SourceBean(lsSrc);
            lvTempArray.add(loDeselectedSrcBean);
        }
        loEditForm.setDeselectedSrcs(lvTempArray);
        loDeselectedSrcBean = new EditAcbBackupSetForm.SourceBean();
        loEditForm.setNewDeselectedSrc(loDeselectedSrcBean);
    }

    /**
     * Fills the four schedule lists, each from its own list in ScheduleSettings, then copies the
     * schedule computer name.
     */
    private void populateSchedules(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        // Schedules backup
        ScheduleSettings loScheduleSettings = loBackupSet.getScheduleSettings();
        populateDaySchedules(loEditForm, loScheduleSettings);
        populateWeekSchedules(loEditForm, loScheduleSettings);
        populateMonthSchedules(loEditForm, loScheduleSettings);
        populateCustomSchedules(loEditForm, loScheduleSettings);
        loEditForm.setScheduleHost(loScheduleSettings.getComputerName());
    }

    /**
     * Each daily schedule becomes a DayScheduleBean. Its Time object is split into hour, minute
     * and duration, which are passed first, followed by ID, name and backup type. The list must be
     * non-null because size() is read before the loop.
     */
    private void populateDaySchedules(EditAcbBackupSetForm loEditForm, ScheduleSettings loScheduleSettings)
    {
        // daily schedule
        ArrayList<DailySchedule> loDailySchedules = loScheduleSettings.getDailyScheduleList();
        ArrayList lvTempArray = new ArrayList(loDailySchedules.size());
        for (int i = 0; loDailySchedules != null && i < loDailySchedules.size(); i++)
        {
            DailySchedule loDailySchedule = loDailySchedules.get(i);
            String lsSchId = loDailySchedule.getID();
            String lsSchName = loDailySchedule.getName();
            String lsBkpType = loDailySchedule.getBackupType();
            AbstractSchedule.Time loTime = loDailySchedule.getTime();
            int liHour = loTime.getHour();
            int liMin = loTime.getMinute();
            int liDuration = loTime.getDuration();
            lvTempArray.add(new EditAcbBackupSetForm.DayScheduleBean(liHour, liMin, liDuration, lsSchId, lsSchName, lsBkpType));

        }
        loEditForm.setDaySchedules(lvTempArray);
    }

    /**
     * Like the daily case, with seven day flags added. isSelected(0) through isSelected(6) are
     * passed in Sunday-to-Saturday order after the backup type. The order of the constructor
     * arguments carries the meaning of each day.
     */
    private void populateWeekSchedules(EditAcbBackupSetForm loEditForm, ScheduleSettings loScheduleSettings)
    {
        // weekly schedule
        ArrayList<WeeklySchedule> loWeeklySchedules = loScheduleSettings.getWeeklyScheduleList();
        ArrayList lvTempArray = new ArrayList(loWeeklySchedules.size());
        for (int i = 0; loWeeklySchedules != null && i < loWeeklySchedules.size(); i++)
        {
            WeeklySchedule loWeeklySchedule = loWeeklySchedules.get(i);
            String lsSchId = loWeeklySchedule.getID();
            String lsSchName = loWeeklySchedule.getName();
            String lsBkpType = loWeeklySchedule.getBackupType();
            AbstractSchedule.Time loTime = loWeeklySchedule.getTime();
            int liHour = loTime.getHour();
            int liMin = loTime.getMinute();
            int liDuration = loTime.getDuration();
            boolean lbSun = loWeeklySchedule.isSelected(0);
            boolean lbMon = loWeeklySchedule.isSelected(1);
            boolean lbTue = loWeeklySchedule.isSelected(2);
            boolean lbWed = loWeeklySchedule.isSelected(3);
            boolean lbThu = loWeeklySchedule.isSelected(4);
            boolean lbFri = loWeeklySchedule.isSelected(5);
            boolean lbSat = loWeeklySchedule.isSelected(6);

            lvTempArray.add(new EditAcbBackupSetForm.WeekScheduleBean(liHour, liMin, liDuration, lsSchId, lsSchName, lsBkpType, lbSun, lbMon, lbTue, lbWed, lbThu, lbFri, lbSat));
        }
        loEditForm.setWeekSchedules(lvTempArray);
    }

    /**
     * Like the daily case, with the monthly date, occurrence and criteria added at the end. They
     * are copied as they are, with none of the 0-means-empty handling used for the delta schedule.
     */
    private void populateMonthSchedules(EditAcbBackupSetForm loEditForm, ScheduleSettings loScheduleSettings)
    {
        // monthly schedule
        ArrayList<MonthlySchedule> loMonthlySchedules = loScheduleSettings.getMonthlyScheduleList();
        ArrayList lvTempArray = new ArrayList(loMonthlySchedules.size());
        for (int i = 0; loMonthlySchedules != null && i < loMonthlySchedules.size(); i++)
        {
            MonthlySchedule loMonthlySchedule = loMonthlySchedules.get(i);
            String lsSchId = loMonthlySchedule.getID();
            String lsSchName = loMonthlySchedule.getName();
            String lsBkpType = loMonthlySchedule.getBackupType();
            AbstractSchedule.Time loTime = loMonthlySchedule.getTime();
            int liHour = loTime.getHour();
            int liMin = loTime.getMinute();
            int liDuration = loTime.getDuration();
            int liDate = loMonthlySchedule.getDate();
            String lsOccurrence = loMonthlySchedule.getOccurrence();
            String lsCriteria = loMonthlySchedule.getCriteria();
            lvTempArray.add(new EditAcbBackupSetForm.MonthScheduleBean(liHour, liMin, liDuration, lsSchId, lsSchName, lsBkpType, liDate, lsOccurrence, lsCriteria));
        }
        loEditForm.setMonthSchedules(lvTempArray);
    }

    /**
     * Like the daily case, with the custom schedule's date passed as the last argument. Here the
     * date is a String, not an int as in the monthly case.
     */
    private void populateCustomSchedules(EditAcbBackupSetForm loEditForm, ScheduleSettings loScheduleSettings)
    {
        // custom schedule
        ArrayList<CustomSchedule> lvCustomSchedules = loScheduleSettings.getCustomScheduleList();
        ArrayList lvTempArray = new ArrayList(lvCustomSchedules.size());
        for (int i = 0; lvCustomSchedules != null && i < lvCustomSchedules.size(); i++)
        {
            CustomSchedule loCustomSchedule = lvCustomSchedules.get(i);
            String lsSchId = loCustomSchedule.getID();
            String lsSchName = loCustomSchedule.getName();
            String lsBkpType = loCustomSchedule.getBackupType();
            AbstractSchedule.Time loTime = loCustomSchedule.getTime();
            int liHour = loTime.getHour();
            int liMin = loTime.getMinute();
            int liDuration = loTime.getDuration();
            String lsDate = loCustomSchedule.getDate();

            lvTempArray.add(new EditAcbBackupSetForm.CustomScheduleBean(liHour, liMin, liDuration, lsSchId, lsSchName, lsBkpType, lsDate));
        }
        loEditForm.setCustomSchedules(lvTempArray);
    }

    /**
     * Turns each filter into a FilterBean and reduces its Pattern objects to plain pattern
     * strings. A null filter list gives an empty result, because this list is built without
     * calling size() on the source.
     */
    private void populateFilters(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// filters
        ArrayList<Filter> loFilterList = loBackupSet.getFilterSettings().getFilterList();
        EditAcbBackupSetForm.FilterBean loFilterBean;
        lvTempArray = new ArrayList();
        for (int i = 0; loFilterList != null && i < loFilterList.size(); i++)
        {
            Filter loFilter = loFilterList.get(i);
            String lsFilterId = loFilter.getID();
            String lsFilterName = loFilter.getName();
            String lsFilterTopDir = loFilter.getTopDir();
            String lsFilterType = loFilter.getType();
            boolean lbFilterInclude = loFilter.isInclude();
            boolean lbFilterOnly = loFilter.isOnly();
            boolean lbApplyToDir = loFilter.isApplyToDir();
            boolean lbApplyToFile = loFilter.isApplyToFile();

            ArrayList<Pattern> loPatternList = loFilter.getPatternList();
            ArrayList<String> lvPatternList = new ArrayList<String>(loPatternList.size());

            // The for-each needs a non-null pattern list; an empty one produces a FilterBean with
            // no patterns.
            for (Pattern loPattern : loPatternList)
            {
                String lsPattern = loPattern.getPattern();
                lvPatternList.add(lsPattern);
            }
            loFilterBean = new EditAcbBackupSetForm.FilterBean(lsFilterId,
                                                               lsFilterName,
                                                               lsFilterTopDir,
                                                               lsFilterType,
                                                               lbFilterInclude,
                                                               lbFilterOnly,
                                                               lbApplyToDir,
                                                               lbApplyToFile,
                                                               lvPatternList);
            lvTempArray.add(loFilterBean);
        }
        loEditForm.setFilters(lvTempArray);
    }

    /**
     * Copies each pre-backup command's ID, name, command line and working directory into a
     * CommandBean. A null list yields an empty list, and a blank CommandBean is set as the new
     * pre-command.
     */
    private void populatePreCommands(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// preCmd
        ArrayList<Command> loPreCmdList = loBackupSet.getPreCommandList();
        EditAcbBackupSetForm.CommandBean loCmdBean;
        lvTempArray = new ArrayList();
        for (int i = 0; loPreCmdList != null && i < loPreCmdList.size(); i++)
        {
            Command loCmd = loPreCmdList.get(i);
            String lsId = loCmd.getID();
            String lsName = loCmd.getName();
            String lsCmd = loCmd.getCommand();
            String lsWorkingDir = loCmd.getWorkingDir();

            loCmdBean = new EditAcbBackupSetForm.CommandBean(lsId, lsName, lsCmd, lsWorkingDir);
            lvTempArray.add(loCmdBean);
        }
        loEditForm.setPreCmds(lvTempArray);
        loEditForm.setNewPreCmd(new EditAcbBackupSetForm.CommandBean());
    }

    /**
     * Same conversion as populatePreCommands, applied to the post-backup command list and its
     * new-entry bean.
     */
    private void populatePostCommands(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// postCmds
        ArrayList<Command> loPostCmdList = loBackupSet.getPostCommandList();
        EditAcbBackupSetForm.CommandBean loCmdBean;
        lvTempArray = new ArrayList();
        for (int i = 0; loPostCmdList != null && i < loPostCmdList.size(); i++)
        {
            Command loCmd = loPostCmdList.get(i);
            String lsId = loCmd.getID();
            String lsName = loCmd.getName();
            String lsCmd = loCmd.getCommand();
            String lsWorkingDir = loCmd.getWorkingDir();

            loCmdBean = new EditAcbBackupSetForm.CommandBean(lsId, lsName, lsCmd, lsWorkingDir);
            lvTempArray.add(loCmdBean);
        }
        loEditForm.setPostCmds(lvTempArray);
        loEditForm.setNewPostCmd(new EditAcbBackupSetForm.CommandBean());
    }

    /**
     * Copies each allowed IP range as ID, start and end strings. A null list gives an empty list.
     * A blank AllowedIPBean is then set as the new entry.
     */
    private void populateAllowedIPs(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;// Allowed Ips
        ArrayList<AllowedIP> loAllowedIPList = loBackupSet.getAllowedIPList();
        EditAcbBackupSetForm.AllowedIPBean loAllowedIPBean;
        lvTempArray = new ArrayList();
        for (int i = 0; loAllowedIPList != null && i < loAllowedIPList.size(); i++)
        {
            AllowedIP loAllowedIP = loAllowedIPList.get(i);
            String lsId = loAllowedIP.getID();
            String lsStartIP = loAllowedIP.getStartIP();
            String lsEndIP = loAllowedIP.getEndIP();

            loAllowedIPBean = new EditAcbBackupSetForm.AllowedIPBean(lsId, lsStartIP, lsEndIP);
            lvTempArray.add(loAllowedIPBean);
        }
        loEditForm.setAllowedIPs(lvTempArray);
        loEditForm.setNewAllowedIP(new EditAcbBackupSetForm.AllowedIPBean());
    }

    /**
     * Reads the V6 CDP settings: flags and intervals, the source choice, the sources, the filters,
     * and the idle-backup thresholds. Some values are converted to display units.
     */
    private void populateCdpSettings(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        ArrayList lvTempArray;
        EditAcbBackupSetForm.SourceBean loSelectedSrcBean;
        EditAcbBackupSetForm.FilterBean loFilterBean;
        // CDP Settings
        CdpSettings loCdpSettings = loBackupSet.getCdpSettingsV6();
        loEditForm.setEnabledCdp(loCdpSettings.isEnable());
        loEditForm.setCdpTimeMarkInterval(loCdpSettings.getTimeMarkInterval());
        loEditForm.setCdpMinUpdateInterval(loCdpSettings.getMinUpdateInterval());
        loEditForm.setExcludeSystemFiles(loCdpSettings.isExcludeSystemFiles());
        // An empty CDP type is shown as "all-volume". Any other type string is passed through
        // unchanged.
        if ("".equals(loCdpSettings.getType()))
        {
            loEditForm.setCdpSelectedSourceChoice("all-volume");
        }
        else
        {
            loEditForm.setCdpSelectedSourceChoice(loCdpSettings.getType());
        }
        // The CDP source list is filled only for "custom-source". For any other type,
        // cdpSelectedSrcs is not set here and keeps whatever value the form already had.
        if ("custom-source".equals(loCdpSettings.getType()))
        {
            // CDP selected sources
            ArrayList<String> loCdpSelectedSrcList = loCdpSettings.getSelectedSourceList();
            lvTempArray = new ArrayList(loCdpSelectedSrcList.size());
            for (int i = 0; loCdpSelectedSrcList != null && i < loCdpSelectedSrcList.size(); i++)
            {
                String lsSrc = (String) loCdpSelectedSrcList.get(i);
                loSelectedSrcBean = new EditAcbBackupSetForm.SourceBean(lsSrc);
                lvTempArray.add(loSelectedSrcBean);
            }
            loEditForm.setCdpSelectedSrcs(lvTempArray);
        }
        // A blank new CDP source bean is set whatever the CDP type is.
        loEditForm.setNewCdpSelectedSrc(new EditAcbBackupSetForm.SourceBean());

        // CDP filters
        ArrayList<Filter> loCdpFilterList = loCdpSettings.getFilterList();
        // CDP filters use the same field mapping and pattern flattening as populateFilters. A null
        // CDP filter list gives an empty list, but each filter's pattern list must be non-null.
        lvTempArray = new ArrayList();
        for (int i = 0; loCdpFilterList != null && i < loCdpFilterList.size(); i++)
        {
            Filter loFilter = (Filter) loCdpFilterList.get(i);
            String lsFilterId = loFilter.getID();
            String lsFilterName = loFilter.getName();
            String lsFilterTopDir = loFilter.getTopDir();
            String lsFilterType = loFilter.getType();
            boolean lbFilterInclude = loFilter.isInclude();
            boolean lbFilterOnly = loFilter.isOnly();
            boolean lbApplyToDir = loFilter.isApplyToDir();
            boolean lbApplyToFile = loFilter.isApplyToFile();

            // Pattern
            ArrayList<Pattern> loPatternList = loFilter.getPatternList();
            ArrayList<String> lvPatternList = new ArrayList<String>(loPatternList.size());

            for (Pattern loPattern : loPatternList)
            {
                String lsPattern = loPattern.getPattern();
                lvPatternList.add(lsPattern);
            }

            loFilterBean = new EditAcbBackupSetForm.FilterBean(lsFilterId,
                                                               lsFilterName,
                                                               lsFilterTopDir,
                                                               lsFilterType,
                                                               lbFilterInclude,
                                                               lbFilterOnly,
                                                               lbApplyToDir,
                                                               lbApplyToFile,
                                                               lvPatternList);
            lvTempArray.add(loFilterBean);
        }
        loEditForm.setCdpFilters(lvTempArray);
        loEditForm.setCdpComputerName(loCdpSettings.getComputerName());
        CdpBackupControlSettings loCdpBkpCtrlSettings = loCdpSettings.getCdpBackupControlSettings();
        loEditForm.setIdlebkpIsConsiderCpu(loCdpBkpCtrlSettings.isConsiderCpuUsage());
        loEditForm.setIdlebkpCpuTsh(loCdpBkpCtrlSettings.getCpuUsage());
        loEditForm.setIdlebkpIsConsiderNwk(loCdpBkpCtrlSettings.isConsiderNetworkTraffic());
        // The network traffic threshold is divided by 1024 and then by 128, which is 131072 in
        // total. A stored 1310720 shows as 10.
        loEditForm.setIdlebkpNwkTsh(loCdpBkpCtrlSettings.getNetworkTraffic() / 1024 / 128);
        loEditForm.setIdlebkpIsConsiderIpt(loCdpBkpCtrlSettings.isConsiderInput());
        // Seconds are shown in minutes: a stored 300 shows as 5. With integer division, 90 would
        // show as 1.
        loEditForm.setIdlebkpIptObserveForSecond(loCdpBkpCtrlSettings.getObserveInputForSecond() / 60);
    }

    private void populateRetention(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        RetentionPolicySettings loRetentionPolicySettings = loBackupSet.getRetentionPolicySettings();
        String lsUnit;
        // Any advanced retention policy makes the form show the unit "CUSTOMIZE", ignoring the
        // stored simple unit. Only when the advanced list is empty is the stored unit used. The
        // advanced list itself must be non-null.
        if (loRetentionPolicySettings.getAdvancedRetentionPolicyList().isEmpty())
        {
            lsUnit = loRetentionPolicySettings.getUnit();
        }
        else
        {
            lsUnit = "CUSTOMIZE";
        }
        EditAcbBackupSetForm.RetentionBean loRetentionBean = new EditAcbBackupSetForm.RetentionBean(lsUnit,
                                                                                                   Integer.toString(loRetentionPolicySettings.getPeriod()));
        loEditForm.setRetention(loRetentionBean);
        // The retention option is taken from the bean's unit, so it matches the RetentionBean. For
        // example, it is "CUSTOMIZE" whenever advanced policies exist.
        loEditForm.setRetentionOption(loRetentionBean.getUnit());
    }

    /**
     * Builds the encryption bean from the type, algorithm, mode, key length and key. If either
     * argument or the encryption settings is null, nothing is set, and the form keeps its previous
     * encrypting key.
     */
    private void populateEncryptingKey(EditAcbBackupSetForm loEditForm, BackupSet loBackupSet)
    {
        EditAcbBackupSetForm.EncryptingKeyBean loEncryptingKeyBean;
        if (loEditForm != null && loBackupSet != null && loBackupSet.getEncryptionSettings() != null)
        {
            EncryptionSettings lsEncSet = loBackupSet.getEncryptionSettings();
            loEncryptingKeyBean = new EditAcbBackupSetForm.EncryptingKeyBean(lsEncSet.getType(),
                                                                             lsEncSet.getAlgorithm(),
                                                                             lsEncSet.getMode(),
                                                                             lsEncSet.getKeyLength(),
                                                                             lsEncSet.getKey());
            loEditForm.setEncryptingKey(loEncryptingKeyBean);
        }
    }

}
