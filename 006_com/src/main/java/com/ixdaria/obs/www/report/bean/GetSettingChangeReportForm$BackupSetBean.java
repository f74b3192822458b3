/*
 * Holds one backup set's current settings together with an optional earlier snapshot of the same
 * type, so that a report can show what changed. Sources, schedules, filters, retention, transfer
 * size and pre and post commands each have three getters: one for the current value, a Changed
 * flag and an Old value. The flags compare against the snapshot position by position. Without a
 * snapshot every flag is false, and the Old getters fall back to the current values.
 * getSrcsChanged and getSchedulesChanged OR the section flags together, while archive, integrity
 * check, fast backup, sharings and allowed IPs expose only current values.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.afc.util.NumberUtil;

import java.util.ArrayList;

public class GetSettingChangeReportForm$BackupSetBean {
    private String backupSetID = "";
    private String backupSetName = "";
    private ArrayList selectedSrcs = new ArrayList(); // ArrayList<BackupSetBean.SourceBean>
    private ArrayList deselectedSrcs = new ArrayList(); // ArrayList<BackupSetBean.SourceBean>
    private ArrayList daySchedules = new ArrayList(); // ArrayList<BackupSetBean.DayScheduleBean>
    private ArrayList weekSchedules = new ArrayList(); // ArrayList<BackupSetBean.WeekScheduleBean>
    private ArrayList monthSchedules = new ArrayList(); // ArrayList<BackupSetBean.MonthScheduleBean>
    private ArrayList customSchedules = new ArrayList();// ArrayList<BackupSetBean.CustomScheduleBean>
    private ArrayList filters = new ArrayList(); // ArrayList<BackupSetBean.FilterBean>
    private GetSettingChangeReportForm$BackupSetBean$RetentionBean retention;
    private GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean integrityCheck;
    private long transferSize;
    private ArrayList preCmds = new ArrayList(); // ArrayList<BackupSetBean.CommandBean>
    private ArrayList postCmds = new ArrayList(); // ArrayList<BackupSetBean.CommandBean>
    private GetSettingChangeReportForm$BackupSetBean$ArchiveBean archive;
    private GetSettingChangeReportForm$BackupSetBean$FastBackupBean fastBackup;

    private ArrayList sharings;
    private ArrayList allowedIPs;

    /**
     * Snapshot of this set before the change. When it is null, no comparison is made: each Changed
     * getter returns false, and each Old getter returns the current value, except the name, which
     * returns "".
     */
    private GetSettingChangeReportForm$BackupSetBean oldBackupSet;

    // Default objects
    private GetSettingChangeReportForm$BackupSetBean$SourceBean defaultSource = new GetSettingChangeReportForm$BackupSetBean$SourceBean("");
    private GetSettingChangeReportForm$BackupSetBean$CommandBean defaultCommand = new GetSettingChangeReportForm$BackupSetBean$CommandBean("", "", "", "");
    private GetSettingChangeReportForm$BackupSetBean$TimeBean defaultTime = new GetSettingChangeReportForm$BackupSetBean$TimeBean(0, 0, 0);
    private GetSettingChangeReportForm$BackupSetBean$DayScheduleBean defaultDaySchedule = new GetSettingChangeReportForm$BackupSetBean$DayScheduleBean(0, 0, 0, "", "", 0, false);
    private GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean defaultWeekSchedule = new GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean(0, 0, 0, "", "", false, false, false, false, false, false, false, 0, false);
    private GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean defaultMonthSchedule = new GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean(0, 0, 0, "", "", 0, "", "");
    private GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean defaultCustomSchedule = new GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean(0, 0, 0, "", "", "");
    private GetSettingChangeReportForm$BackupSetBean$FilterBean defaultFilter = new GetSettingChangeReportForm$BackupSetBean$FilterBean("", "", "", "", false, false, false, false, new ArrayList(0));
    private GetSettingChangeReportForm$BackupSetBean$RetentionBean defaultRetention = new GetSettingChangeReportForm$BackupSetBean$RetentionBean("", "");
    private GetSettingChangeReportForm$BackupSetBean$ArchiveBean defaultArchive = new GetSettingChangeReportForm$BackupSetBean$ArchiveBean(false, false, false, false);
    private GetSettingChangeReportForm$BackupSetBean$FastBackupBean defaultFastBackup = new GetSettingChangeReportForm$BackupSetBean$FastBackupBean(false, "");
    private GetSettingChangeReportForm$BackupSetBean$SharingBean defaultSharing = new GetSettingChangeReportForm$BackupSetBean$SharingBean();
    private GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean defaultIntegrityCheck = new GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean(false, "", 0, 0);
    private GetSettingChangeReportForm$BackupSetBean$AllowedIPBean defaultAllowedIP = new GetSettingChangeReportForm$BackupSetBean$AllowedIPBean();

    /**
     * Each argument is stored by reference with no copy, so later edits to a caller's list show up
     * here. The field initializers are replaced, so a null list argument stays null. transferSize
     * is kept raw and only formatted when read.
     */
    public GetSettingChangeReportForm$BackupSetBean(String _backupSetID, String _backupSetName, ArrayList _selectedSrcs, ArrayList _deselectedSrcs, ArrayList _daySchedules, ArrayList _weekSchedules, ArrayList _monthSchedules, ArrayList _customSchedules, ArrayList _filter, GetSettingChangeReportForm$BackupSetBean$RetentionBean _retention, GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean _integrityCheck, long _transferSize, ArrayList _preCmds, ArrayList _postCmds, GetSettingChangeReportForm$BackupSetBean$ArchiveBean _archive, GetSettingChangeReportForm$BackupSetBean$FastBackupBean _fastBackup, ArrayList _sharings, ArrayList _allowedIPs, GetSettingChangeReportForm$BackupSetBean _oldBackupSet) {
        backupSetID = _backupSetID;
        backupSetName = _backupSetName;

        selectedSrcs = _selectedSrcs;
        deselectedSrcs = _deselectedSrcs;

        daySchedules = _daySchedules;
        weekSchedules = _weekSchedules;
        monthSchedules = _monthSchedules;
        customSchedules = _customSchedules;

        filters = _filter;
        retention = _retention;
        integrityCheck = _integrityCheck;

        preCmds = _preCmds;
        postCmds = _postCmds;

        archive = _archive;
        fastBackup = _fastBackup;

        sharings = _sharings;
        transferSize = _transferSize;
        allowedIPs = _allowedIPs;

        oldBackupSet = _oldBackupSet;
    }

    public String getBackupSetID() {
        return backupSetID;
    }

    public String getBackupSetName() {
        return backupSetName;
    }

    /**
     * The old name is the receiver of equals, so a null old name throws a NullPointerException. A
     * null current name against a non-null old name counts as changed.
     */
    public boolean getBackupSetNameChanged() {
        return oldBackupSet != null && !oldBackupSet.getBackupSetName().equals(getBackupSetName());
    }

    /**
     * Returns "" without a snapshot, whereas the list and retention sections fall back to the
     * current value.
     */
    public String getBackupSetNameOld() {
        if (oldBackupSet == null)
            return "";
        return oldBackupSet.getBackupSetName();
    }

    // Source
    public Object[] getSelectedSrcs() {
        // ArrayList.toArray builds a new array on each call, so callers can change the returned
        // array without touching the stored list.
        return selectedSrcs.toArray();
    }

    /**
     * The comparison is ordered and uses indexes. For example, old [A, B] against new [A, C] has
     * equal lengths, so the loop runs, and index 1 differs, giving true. Old [A, B] against new
     * [B, A] is also true, because a reordering counts as a change.
     */
    public boolean getSelectedSrcsChanged() {
        if (oldBackupSet == null)
            return false;

        // Checking the lengths first keeps the loop's index inside the old array, which is rebuilt
        // by each getSelectedSrcs call.
        if (oldBackupSet.getSelectedSrcs().length != selectedSrcs.size())
            return true;

        int i = 0;
        // The raw lists are cast here, so any element that is not a SourceBean throws a
        // ClassCastException on iteration.
        for (GetSettingChangeReportForm$BackupSetBean$SourceBean newSource : (ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>) selectedSrcs) {
            GetSettingChangeReportForm$BackupSetBean$SourceBean oldSource = (GetSettingChangeReportForm$BackupSetBean$SourceBean) oldBackupSet.getSelectedSrcs()[i];

            // Only the getSrc text is compared, so two sources that differ in any other field
            // count as equal.
            if (!newSource.getSrc().equals(oldSource.getSrc()))
                return true;

            i++;
        }

        return false;
    }

    /**
     * With no snapshot, the current sources are returned, so the old and new values read the same.
     */
    public Object[] getSelectedSrcsOld() {
        if (oldBackupSet == null)
            return getSelectedSrcs();
        return oldBackupSet.getSelectedSrcs();
    }

    public Object[] getDeselectedSrcs() {
        return deselectedSrcs.toArray();
    }

    /**
     * Follows the same steps as getSelectedSrcsChanged: no snapshot gives false, a length mismatch
     * gives true, and otherwise getSrc is compared at each index.
     */
    public boolean getDeselectedSrcsChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getDeselectedSrcs().length != deselectedSrcs.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$SourceBean newDeselectedSource : (ArrayList<GetSettingChangeReportForm$BackupSetBean$SourceBean>) deselectedSrcs) {
            GetSettingChangeReportForm$BackupSetBean$SourceBean oldDeselectedSource = (GetSettingChangeReportForm$BackupSetBean$SourceBean) oldBackupSet.getDeselectedSrcs()[i];

            if (!newDeselectedSource.getSrc().equals(oldDeselectedSource.getSrc()))
                return true;

            i++;
        }

        return false;
    }

    /**
     * True if either source list differs. When the selected list already differs, the deselected
     * comparison is skipped.
     */
    public boolean getSrcsChanged()
    {
        return getSelectedSrcsChanged() || getDeselectedSrcsChanged();
    }

    public Object[] getDeselectedSrcsOld() {
        if (oldBackupSet == null)
            return getDeselectedSrcs();
        return oldBackupSet.getDeselectedSrcs();
    }

    // Schedule
    public Object[] getDaySchedules() {
        return daySchedules.toArray();
    }

    /**
     * Unlike the source check, each schedule is compared with the bean's own equals against the
     * old entry at the same index, so the order of schedules matters.
     */
    public boolean getDaySchedulesChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getDaySchedules().length != daySchedules.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$DayScheduleBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$DayScheduleBean>) daySchedules) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$DayScheduleBean) oldBackupSet.getDaySchedules()[i]))
                return true;

            i++;
        }

        return false;
    }

    /**
     * Falls back to the current day schedules when no snapshot exists.
     */
    public Object[] getDaySchedulesOld() {
        if (oldBackupSet == null)
            return getDaySchedules();
        return oldBackupSet.getDaySchedules();
    }

    public Object[] getWeekSchedules() {
        return weekSchedules.toArray();
    }

    /**
     * Week schedules use the same length check and then the same equals comparison index by index.
     */
    public boolean getWeekSchedulesChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getWeekSchedules().length != weekSchedules.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean>) weekSchedules) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$WeekScheduleBean) oldBackupSet.getWeekSchedules()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getWeekSchedulesOld() {
        if (oldBackupSet == null)
            return getWeekSchedules();
        return oldBackupSet.getWeekSchedules();
    }

    public Object[] getMonthSchedules() {
        return monthSchedules.toArray();
    }

    /**
     * Month schedules use the same length check and then the same equals comparison index by
     * index.
     */
    public boolean getMonthSchedulesChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getMonthSchedules().length != monthSchedules.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean>) monthSchedules) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$MonthScheduleBean) oldBackupSet.getMonthSchedules()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getMonthSchedulesOld() {
        if (oldBackupSet == null)
            return getMonthSchedules();
        return oldBackupSet.getMonthSchedules();
    }

    public Object[] getCustomSchedules() {
        return customSchedules.toArray();
    }

    /**
     * Custom schedules use the same length check and then the same equals comparison index by
     * index.
     */
    public boolean getCustomSchedulesChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getCustomSchedules().length != customSchedules.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean>) customSchedules) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$CustomScheduleBean) oldBackupSet.getCustomSchedules()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getCustomSchedulesOld() {
        if (oldBackupSet == null)
            return getCustomSchedules();
        return oldBackupSet.getCustomSchedules();
    }

    /**
     * Evaluates left to right and stops at the first schedule kind that reports a change.
     */
    public boolean getSchedulesChanged() {
        return getDaySchedulesChanged() || getWeekSchedulesChanged() || getMonthSchedulesChanged() || getCustomSchedulesChanged();
    }

    // Filter
    public Object[] getFilters() {
        return filters.toArray();
    }

    /**
     * Filters are compared with FilterBean.equals in list order after a length check, so
     * reordering filters reports a change.
     */
    public boolean getFiltersChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getFilters().length != filters.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$FilterBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$FilterBean>) filters) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$FilterBean) oldBackupSet.getFilters()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getFiltersOld() {
        if (oldBackupSet == null)
            return getFilters();
        return oldBackupSet.getFilters();
    }

    // Retention
    public GetSettingChangeReportForm$BackupSetBean$RetentionBean getRetention() {
        return retention;
    }

    /**
     * equals is called on the current retention, so it must be non-null whenever a snapshot
     * exists. A null old retention is only passed as the argument.
     */
    public boolean getRetentionChanged() {
        if (oldBackupSet == null)
            return false;

        return !getRetention().equals(oldBackupSet.getRetention());
    }

    public GetSettingChangeReportForm$BackupSetBean$RetentionBean getRetentionOld() {
        if (oldBackupSet == null)
            return getRetention();
        return oldBackupSet.getRetention();
    }

    // Transfer Size
    public String getTransferSize() {
        // The raw value is rendered with NumberUtil.formatSize using 1 as its second argument, and
        // every transfer-size getter and comparison works on that text.
        return NumberUtil.formatSize(transferSize, 1);
    }

    public boolean getTransferSizeChanged() {
        if (oldBackupSet == null)
            return false;

        // The comparison uses the formatted strings, so two raw sizes that format to the same text
        // count as unchanged.
        return !getTransferSize().equals(oldBackupSet.getTransferSize());
    }

    public String getTransferSizeOld() {
        if (oldBackupSet == null)
            return getTransferSize();
        return oldBackupSet.getTransferSize();
    }

    // Pre Command
    public Object[] getPreCmds() {
        return preCmds.toArray();
    }

    /**
     * Pre commands are compared with CommandBean.equals in order after a length check.
     */
    public boolean getPreCmdsChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getPreCmds().length != preCmds.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$CommandBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>) preCmds) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$CommandBean) oldBackupSet.getPreCmds()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getPreCmdsOld() {
        if (oldBackupSet == null)
            return getPreCmds();
        return oldBackupSet.getPreCmds();
    }

    // Post Command
    public Object[] getPostCmds() {
        return postCmds.toArray();
    }

    /**
     * Post commands are compared with CommandBean.equals in order after a length check.
     */
    public boolean getPostCmdsChanged() {
        if (oldBackupSet == null)
            return false;

        if (oldBackupSet.getPostCmds().length != postCmds.size())
            return true;

        int i = 0;
        for (GetSettingChangeReportForm$BackupSetBean$CommandBean bean : (ArrayList<GetSettingChangeReportForm$BackupSetBean$CommandBean>) postCmds) {
            if (!bean.equals((GetSettingChangeReportForm$BackupSetBean$CommandBean) oldBackupSet.getPostCmds()[i]))
                return true;

            i++;
        }

        return false;
    }

    public Object[] getPostCmdsOld() {
        if (oldBackupSet == null)
            return getPostCmds();
        return oldBackupSet.getPostCmds();
    }

    // Archive
    public GetSettingChangeReportForm$BackupSetBean$ArchiveBean getArchive() {
        // Archive, integrity check and fast backup have no Changed or Old getters, and the stored
        // object is returned as is, possibly null.
        return archive;
    }

    public GetSettingChangeReportForm$BackupSetBean$IntegrityCheckBean getIntegrityCheck() {
        return integrityCheck;
    }

    // Fast backup
    public GetSettingChangeReportForm$BackupSetBean$FastBackupBean getFastBackup() {
        return fastBackup;
    }

    // Sharing
    public Object[] getSharings() {
        // sharings has no initializer and takes whatever the constructor received, so a null
        // argument makes this call throw a NullPointerException.
        return sharings.toArray();
    }

    // Allowed IP
    public Object[] getAllowedIPs() {
        // allowedIPs has no initializer either, so a null constructor argument makes this call
        // throw a NullPointerException.
        return allowedIPs.toArray();
    }
}
