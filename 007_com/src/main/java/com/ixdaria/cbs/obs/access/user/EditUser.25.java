package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PrivilegeHelper;
import com.ixdaria.cbs.SortComparators;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.report.BocResponseView;
import com.ixdaria.cbs.obs.access.user.report.EditReportsBean;
import com.ixdaria.cbs.obs.access.user.report.ListBackupReportsBean;
import com.ixdaria.cbs.obs.access.user.settings.EditSettingsBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ObsServer;
import com.ixdaria.obs.core.cxp.TimeZoneHelper;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    private static void editGranularRestore(BackupSet bset, EditOthersBean oBean)
    {
        if (bset == null || oBean == null)
        {
            return;
        }
        
        String sBackupSetType = bset.getType();

        EditOthersBean.GranularRestoreBean granualarRestoreBean = oBean.getGranularRestore();
        if (granualarRestoreBean == null)
        {
            granualarRestoreBean = new EditOthersBean.GranularRestoreBean();
            oBean.setGranularRestore(granualarRestoreBean);
        }
        
        // granular restore applies to MS Hyper-V and VMware
        AppliedModulesBean appliedModules = new AppliedModulesBean();
        appliedModules.getMsHyperV().setEnable(true);
        appliedModules.getMsHyperV().setShow(true);
        appliedModules.getVmware().setEnable(true);
        appliedModules.getVmware().setShow(true);
        granualarRestoreBean.setAppliedModules(appliedModules);
        
        // The enabled state follows the backup set's open-direct setting.
        granualarRestoreBean.setEnable(bset.isOpenDirectEnabled());
        // Granular restore can be read only for the VMware and Hyper-V backup set types. For all
        // others it stays hidden even if it is enabled.
        granualarRestoreBean.setEnableRead("VMware Virtualization".equals(sBackupSetType) || "Microsoft Windows Virtualization".equals(sBackupSetType));
        
        // The read-only state changes only when the backup set has an "openDirect-enabled" value.
        // Otherwise it keeps whatever the bean already had.
        Value granualarRestoreValue = bset.getValue("openDirect-enabled");
        if (granualarRestoreValue == null)
        {
            return;
        }

        granualarRestoreBean.setReadOnly(bset.isReadOnly() || granualarRestoreValue.isReadOnly());
    }
    
    private void editSettings(String sRowID, HttpServletRequest request, boolean systemUser, Policy policy, EditUserBean profileBean, EditUserBean userBean)
    {
        if (sRowID == null || profileBean == null || userBean == null)
        {
            return;
        }

        EditSettingsBean sBean = userBean.getSettings();
        if (sBean == null)
        {
            sBean = new EditSettingsBean();
            userBean.setSettings(sBean);
        }

        // When an existing row is reloaded, the settings are taken from the profile bean. New rows
        // keep the bean as it is.
        if (!NEW_ROW_ID.equals(sRowID) && userBean.isReload())
        {
            EditSettingsBean oBean = profileBean.getSettings();
            // Without profile settings this returns early, so no privileges are applied to this
            // bean.
            if (oBean == null)
            {
                return;
            }
            oBean.clone(sBean);
        }
        
        setPrivilege(systemUser, request, policy, sBean);
    }
    
    private void setPrivilege(boolean systemUser, HttpServletRequest request, Policy policy, EditSettingsBean sBean)
    {
        // System users are not subject to privilege limits, so the beans are left as they are.
        if (systemUser || request == null || sBean == null)
        {
            return;
        }
        
        // The privileges granted in this session are passed on, so the Windows event log privilege
        // can be recorded in them.
        Collection<Privilege> essionPrivileges = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");

        setWinEvtLogPriv(systemUser, PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.WindowsEventLogTab.getID()), PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.WindowsEventLogSettings.getID()), sBean.getWinEventLog(), essionPrivileges);
    }
    
    private void setWinEvtLogPriv(boolean systemUser, Privilege tabPriv, Privilege setPriv, EditSettingsBean.WinEventLogBean bean, Collection<Privilege> granted)
    {
        // Readable if system user, if no settings privilege is defined, or if both the tab and the
        // settings privilege allow reading.
        boolean enableRead = systemUser || setPriv == null || tabPriv.isEnableRead() && setPriv.isEnableRead();
        boolean writeable = systemUser || setPriv == null || setPriv.isEnableWrite();

        bean.setEnableRead(enableRead);
        // Privileges can only make the bean more restricted: a bean that is already read-only
        // stays read-only even when writing is allowed.
        bean.setReadOnly(bean.isReadOnly() || !writeable);
        
        // The resulting read and read-only states are passed with the granted collection under the
        // event log settings privilege id.
        EditBackupSet.setPrivilege(bean.isEnableRead(), bean.isReadOnly(), granted, PrivilegeConstant$Privilege.WindowsEventLogSettings.getID());
    }
    
    private void editReport(EditUserBean profileBean, HttpServletRequest request, LoginUser systemUser, boolean systemAccess, EditUserBean userBean) throws SQLException
    {
        if (profileBean == null || profileBean.getUserProfile() == null || request == null || systemUser == null || userBean == null)
        {
            return;
        }
        
        EditReportsBean rBean = userBean.getReports();
        
        if (rBean == null)
        {
            rBean = new EditReportsBean();
            userBean.setReports(rBean);
        }
        
        // If the user lookup fails, it is treated as "no user". Each report list below is then
        // left empty instead of the whole page failing.
        User tmpUser = null;
        try
        {
            tmpUser = ObsServer.getUserManager().findUser(profileBean.getUserProfile().getId());
        }
        catch (Exception e)
        {
            tmpUser = null;
        }
        
        // Each list fills its own part of the reports bean, so the order of these calls does not
        // matter.
        listBackupReports(tmpUser, request, systemUser, systemAccess, rBean);
        listRestoreReports(tmpUser, request, systemUser, systemAccess, rBean);
        listRestoreDrillReports(tmpUser, request, systemUser, systemAccess, rBean);
        listUtilitiesReports(tmpUser, request, systemUser, systemAccess, rBean);
        listGranularRestoreReports(tmpUser, request, systemUser, systemAccess, rBean);
    }

    private void listBackupReports(User requestedUser, HttpServletRequest request, LoginUser systemUser, boolean systemAccess, EditReportsBean rBean)
    {
        if (DebugFlags.showUserReportListDebug)
        {
            String debugLog = "[Debug:ShowUserReportList] [EditUser.listBackupReports] User name = " + (requestedUser == null ? "null" : requestedUser.getLongLoginName()) + ", Request is null = " + (request == null) + ", System user = " + (systemUser instanceof Admin ? ((Admin) systemUser).getDisplayName() : "null") + ", Is system user = " + systemAccess + ", EditReportsBean is null = " + (rBean == null);
            ObsServer.getSystemLogger().log(debugLog, "", "", SystemLog.Type.GUIConfigError);
        }
        
        if (request == null || rBean == null)
        {
            return;
        }
        ListBackupReportsBean listReports = rBean.getListBackupReports();
        if (listReports == null)
        {
            listReports = new ListBackupReportsBean();
            rBean.setListBackupReports(listReports);
        }
        else
        {
            // Old rows are cleared before the user check, so an unknown user shows an empty list
            // rather than rows left from an earlier request.
            listReports.clearRows();
        }
        
        if (requestedUser == null)
        {
            return;
        }
        
        ArrayList<ListTableRow> reportRowList = null;
        List<BackupJobLogRecord> sslRecordList = null;
        
        // A stored view id of 0 means no view has been chosen yet, so the list falls back to the
        // "today" preset.
        long lViewId = listReports.getSelectViewId() == 0 ? BocResponseView.TODAY_PRESET.getId() : listReports.getSelectViewId();
        listReports.setSelectViewId(lViewId);
        // Switching to another view starts again at page 1, because the old page number may not
        // exist in the new view.
        if (listReports.getCurrentView().getId() != lViewId)
        {
            listReports.setCurrentPage(1);
        }
        BocResponseView bReportCurrentView = getBackupReportCurrentView(lViewId);
        
        // Zero-based window of records shown on the current page: with 20 items per page, page 3
        // covers records 40 to 59. Every record is still counted below so that the total page
        // count stays correct.
        int iStartRow = bReportCurrentView.getItemsPerPage() * (listReports.getCurrentPage() - 1);
        int iEndRow = iStartRow + bReportCurrentView.getItemsPerPage();
        int iRowCount = 0;
        ArrayList<String> keyList = new ArrayList<String>();
                
        reportRowList = new ArrayList<ListTableRow>();
        // Records are collected for the chosen view's time range, limited to this user and what
        // the login user may see.
        sslRecordList = getBackupJobSummaryLogRecordList(lViewId, systemUser, requestedUser.getName());
        if (DebugFlags.showUserReportListDebug)
        {
            String debugLog = "[Debug:ShowUserReportList] [EditUser.listBackupReports] SslRecordList size = " + (sslRecordList == null ? "null" : sslRecordList.size());
            ObsServer.getSystemLogger().log(debugLog, "", "", SystemLog.Type.GUIConfigError);
        }
        
        HashMap<String, BackupJobLogRecord> sslRecordMap = new HashMap<String, BackupJobLogRecord>();

        for (BackupJobLogRecord sslRecord : sslRecordList)
        {
            if (iRowCount >= iStartRow && iRowCount < iEndRow)
            {
                addBackupReportRow(requestedUser, sslRecord, request, reportRowList, keyList, sslRecordMap, systemAccess);
                iRowCount++;
                continue;
            }
            else
            {
                iRowCount++;
            }
        }

        listReports.setRows(reportRowList);
        listReports.setCurrentView(bReportCurrentView);
        // The view list is rebuilt on every call from the presets.
        listReports.setViews(BocResponseView.listPresets((Connection) null));

        // Ceiling division for the page count: 45 records at 20 per page give 3 pages, exactly 40
        // give 2, and no records give 0.
        if (iRowCount % bReportCurrentView.getItemsPerPage() == 0)
        {
            listReports.setTotalPages(iRowCount / bReportCurrentView.getItemsPerPage());
        }
        else
        {
            listReports.setTotalPages(iRowCount / bReportCurrentView.getItemsPerPage() + 1);
        }
        
        // The view, page, row keys and record map are kept in the reports bean so that a later
        // request can resolve a clicked row id to its record.
        rBean.setBkpRptPrevViewId(listReports.getSelectViewId());
        rBean.setBkpRptPrevPage(listReports.getCurrentPage());
        rBean.setBkpRptKeyList(keyList);
        rBean.setBkpRptRecMap(sslRecordMap);
    }

    /**
     * Maps a view id to one of the six preset views and returns null for any other id.
     */
    private BocResponseView getBackupReportCurrentView(long viewId)
    {
        if (viewId == BocResponseView.TODAY_PRESET.getId())
        {
            return BocResponseView.TODAY_PRESET;
        }
        else if (viewId == BocResponseView.YESTERDAY_PRESET.getId())
        {
            return BocResponseView.YESTERDAY_PRESET;
        }
        else if (viewId == BocResponseView.THIS_WEEK_PRESET.getId())
        {
            return BocResponseView.THIS_WEEK_PRESET;
        }
        else if (viewId == BocResponseView.LAST_WEEK_PRESET.getId())
        {
            return BocResponseView.LAST_WEEK_PRESET;
        }
        else if (viewId == BocResponseView.THIS_MONTH_PRESET.getId())
        {
            return BocResponseView.THIS_MONTH_PRESET;
        }
        else if (viewId == BocResponseView.LAST_MONTH_PRESET.getId())
        {
            return BocResponseView.LAST_MONTH_PRESET;
        }

        return null;
    }

    /**
     * Returns an empty list when there is no login user. The time bounds stay at -1 for a view id
     * outside the six presets.
     */
    private List<BackupJobLogRecord> getBackupJobSummaryLogRecordList(long lViewId, LoginUser systemUser, String sUserName)
    {
        List<BackupJobLogRecord> sslRecordList = new EntryList<BackupJobLogRecord>(SortComparators.BACKUP_REPORT_COMP);

        if (systemUser == null)
        {
            return sslRecordList;
        }

        long lFromTime = -1;
        long lToTime = -1;

        // The "today", "this week" and "this month" views end at the current time. The
        // "yesterday", "last week" and "last month" views take both bounds from their criteria.
        if (lViewId == BocResponseView.TODAY_PRESET.getId())
        {
            lFromTime = ((Timestamp) TODAY_VIEW_CRITERIA.getParam1().getValue()).getTime();
            lToTime = System.currentTimeMillis();
        }
        else if (lViewId == BocResponseView.YESTERDAY_PRESET.getId())
        {
            Timestamp lFromTimeStamp = (Timestamp) YESTERDAY_VIEW_CRITERIA.getParam1().getValue();
            Timestamp lToTimeStamp = (Timestamp) YESTERDAY_VIEW_CRITERIA.getParam2().getValue();
            lFromTime = lFromTimeStamp.getTime();
            lToTime = lToTimeStamp.getTime();
        }
        else if (lViewId == BocResponseView.THIS_WEEK_PRESET.getId())
        {
            lFromTime = ((Timestamp) THIS_WEEK_VIEW_CRITERIA.getParam1().getValue()).getTime();
            lToTime = System.currentTimeMillis();
        }
        else if (lViewId == BocResponseView.LAST_WEEK_PRESET.getId())
        {
            Timestamp lFromTimeStamp = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam1().getValue();
            Timestamp lToTimeStamp = (Timestamp) LAST_WEEK_VIEW_CRITERIA.getParam2().getValue();
            lFromTime = lFromTimeStamp.getTime();
            lToTime = lToTimeStamp.getTime();
        }
        else if (lViewId == BocResponseView.THIS_MONTH_PRESET.getId())
        {
            lFromTime = ((Timestamp) THIS_MONTH_VIEW_CRITERIA.getParam1().getValue()).getTime();
            lToTime = System.currentTimeMillis();
        }
        else if (lViewId == BocResponseView.LAST_MONTH_PRESET.getId())
        {
            Timestamp lFromTimeStamp = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam1().getValue();
            Timestamp lToTimeStamp = (Timestamp) LAST_MONTH_VIEW_CRITERIA.getParam2().getValue();
            lFromTime = lFromTimeStamp.getTime();
            lToTime = lToTimeStamp.getTime();
        }

        if (DebugFlags.jobSummaryDbDebug)
        {
            System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [Start][EditUser.getBackupJobSummaryLogRecordList], sUserName=" + sUserName + ", System user = " + (systemUser instanceof Admin ? ((Admin) systemUser).getDisplayName() : "null"));
        }

        sslRecordList.addAll(ObsServer.getUserManager().getBackupJobSummaryRecords(lFromTime, lToTime, sUserName, systemUser));

        if (DebugFlags.jobSummaryDbDebug)
        {
            System.out.println(DebugFlags.jobSummaryDbLogTag + DateUtil.getLogTime() + " [End][EditUser.getBackupJobSummaryLogRecordList], sUserName=" + sUserName + ", System user = " + (systemUser instanceof Admin ? ((Admin) systemUser).getDisplayName() : "null"));
        }

        return sslRecordList;
    }

    private void addBackupReportRow(User user, BackupJobLogRecord sslRecord, HttpServletRequest request, ArrayList<ListTableRow> reportRowList, ArrayList<String> keyList, HashMap<String, BackupJobLogRecord> sslRecordMap, boolean systemAccess)
    {
        if (DebugFlags.showUserReportListDebug)
        {
            String debugLog = "[Debug:ShowUserReportList] [EditUser.addBackupReportRow] User = " + (user == null ? "null" : user.getLongLoginName()) +  ", Backup set ID = " + (sslRecord == null ? "null" : sslRecord.getBackupSet()) + ", Destination ID = " + (sslRecord == null ? "null" : sslRecord.getDestinationId()) + ", Report row size = " + (reportRowList == null ? "null" : reportRowList.size()) + ", KeyList size = " + (keyList == null ? "null" : keyList.size());
            ObsServer.getSystemLogger().log(debugLog, "", "", SystemLog.Type.GUIConfigError);
        }
        
        if (user == null || sslRecord == null || request == null || reportRowList == null || keyList == null)
        {
            return;
        }
        
        String sBsetRealId = sslRecord.getBackupSet();
        // Times in the row are shown in the time zone resolved for this user and backup set.
        TimeZone tzio = TimeZoneHelper.getTimeZone(user, user.getBackupSet(sBsetRealId));
        
        String sDestRealId = sslRecord.getDestinationId();
        String sBsetImage = "";
        String sBsetName = sslRecord.getBackupSetName();
        String sDestImage = null;
        String sDestName = sslRecord.getDestinationName();
        // The labels start out with the names stored in the job record, so a row can still be
        // shown if the backup set or destination can't be resolved.
        BackupReportLabels labels = new BackupReportLabels(this, sBsetImage, sBsetName, sDestImage, sDestName);
        
        try
        {
            boolean preV7Record = sslRecord.isPreV7();
            getBsetNDestImg(request, user, sBsetRealId, sDestRealId, preV7Record, systemAccess, labels);
        }
        catch(Exception e)
        {
            // keep the names taken from the record
        }
        
        String sStartTime = getStartTime(user, sslRecord, request, tzio);
        String sEndTime = getEndTime(user, sslRecord, request, tzio);
        long lTransferredData = sslRecord.getTransferredSize();
    
        String sStatus = com.ixdaria.obs.www.Util.getStatusBean(false, false, sslRecord.getEndTimeMillis(), sslRecord.getStopReason(), lTransferredData, "backup_job", sslRecord.getBackupStatus(), WebResources.getRequestLanguage(request)).getStatus();
        
        String sJobId = sslRecord.getJobId();
        // The row id is the hash of the joined user, backup set, destination and job key. The key
        // list and the record map both use it, so a row picked later can be traced back to its
        // record.
        String sRowKey = ResourceKey.join(user.getID(), sBsetRealId, sDestRealId, sJobId);
        long lRowId = sRowKey.hashCode();
        ArrayList<ListTableColumn> bReportCols  = getBackupReportColumns(lRowId, labels.getBsetImage(), labels.getBsetName(), labels.getDestImage(), labels.getDestName(), sStartTime, sEndTime, sStatus, request);
        reportRowList.add(new ListTableRow(bReportCols, lRowId, false, false, isBackupJobClickable(sslRecord)));
        keyList.add(sRowKey);
        sslRecordMap.put(Long.toString(lRowId), sslRecord);
    }
    
    /**
     * Works out the icons and names for a report row and writes them back into labels. Labels are
     * changed only at the end, so an exception part way through leaves the caller's values
     * untouched.
     */
    private void getBsetNDestImg(HttpServletRequest request, User user, String sBsetRealId, String sDestRealId, boolean preV7Record, boolean systemAccess, BackupReportLabels labels)
    {
        BackupSet bset = user.getBackupSet(sBsetRealId);

        String sBsetImage = null;
        String sBsetName = null;
        String sDestImage = null;
        String sDestName = null;
        
        sBsetImage = labels.getBsetImage();
        sBsetName = labels.getBsetName();
        sDestImage = labels.getDestImage();
        sDestName = labels.getDestName();
        // The pre-v7 placeholder is set first. If the backup set still exists, its real name
        // replaces it below.
        if (preV7Record)
        {
            // pre-v7 records show a placeholder instead of the names
            sDestName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
            sBsetName = WebResources.getRequestMessage(request, "jsp.cbs.obs.report.backupReport.PreV7");
        }
        
        if (bset != null)
        {
            sBsetImage = IConstant$BackupSetType.getImageId(user.getBackupSet(sBsetRealId).getType());
            sBsetName = bset.getName();
            
            if (!preV7Record)
            {
                // A preempted destination id is mapped back to its original id before any lookup.
                // Otherwise no configured destination would match.
                if (User.isPreemptedDestination(sDestRealId))
                {
                    sDestRealId = User.getPreemptedDestinationOriginalID(sDestRealId);
                }
                // An empty destination id on a backup set whose id starts with "-" is shown as the
                // first OBS destination in the configuration.
                if ((sDestRealId == null || "".equals(sDestRealId)) && sBsetRealId.startsWith("-"))
                {
                    Iterator<EditDestinationBean> iter = CbsConfig.getDestinationConfig().getDestinationsCol().iterator();
                    
                    while (iter.hasNext())
                    {
                        EditDestinationBean destBean = (EditDestinationBean)iter.next();
                        
                        if (IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
                        {
                            sDestName = destBean.getName();
                            // The system-access flag is passed here, so the OBS destination shows
                            // its type icon only for system access and the generic predefined icon
                            // otherwise.
                            sDestImage = getDestinationImageID(systemAccess, sDestRealId, destBean.getDestination());
                            
                            break;
                        }
                    }
                }
                else if (sDestRealId.matches("-\\d+"))
                {
                    Iterator<EditDestinationBean> iter = CbsConfig.getDestinationConfig().getDestinationsCol().iterator();
                    
                    while (iter.hasNext())
                    {
                        EditDestinationBean destBean = (EditDestinationBean)iter.next();
                        if (destBean.getID().equals(sDestRealId))
                        {
                            sDestName = destBean.getName();
                            sDestImage = getDestinationImageID(false, sDestRealId, destBean.getDestination());
                        
                            break;
                        }
                    }
                }
                else
                {
                    AbstractDestination dest = bset.getDestinationSettings().getDestination(sDestRealId);
                    if (dest != null)
                    {
                        sDestName = dest.getName();
                        sDestImage = DestinationType.getImageId(dest);
                    }
                }
            }
        }
        
        // The backup set id is always appended, even when the backup set no longer exists, so
        // entries with the same name stay distinct.
        sBsetName += "(" + sBsetRealId + ")"; 

        labels.setBsetImage(sBsetImage);
        labels.setBsetName(sBsetName);
        labels.setDestImage(sDestImage);
        labels.setDestName(sDestName);
    }
    
    /**
     * For predefined ids ("-<digits>"), serverDedup picks the destination-type icon instead of the
     * generic predefined icon. Every other id always gets the type icon.
     */
    private String getDestinationImageID(boolean serverDedup, String sDestID, String sDestinationType)
    {
        String rtn = null;
        
        // predefined destinations have IDs such as "-1"
        if (sDestID != null && sDestID.matches("-\\d+")) 
        {
            if (serverDedup)
            {
                rtn = DestinationType.getImageId(sDestinationType);
            }
            else
            {
                //display predefined destination icon
                rtn = DestinationType.PREDEFINED_DEST.getId();
            }
        }
        else
        {
            rtn = DestinationType.getImageId(sDestinationType);
        }
        
        return rtn;
    }

    private String getStartTime(User user, BackupJobLogRecord sslRecord, HttpServletRequest request, TimeZone tzio)
    {
        final String SEPERATOR = " ";

        if (sslRecord == null)
        {
            return "--";
        }

        String sStartTime = null;

        String sImported = "";
        
        // Jobs dated before the user's import date get the localized "imported" marker after their
        // time.
        if (sslRecord.getJobDate().before(new Date(user.getImportDate())))
        {
            sImported = WebResources.getRequestMessage(request, "jsp.obs.access.user.report.Imported");
        }
        
        // A start time of zero or less means no start time was recorded.
        if (sslRecord.getStartTimeMillis() > 0)
        {
            String sDate = DateUtil.format(sslRecord.getStartDate(), "dd-MMM-yyyy" + SEPERATOR + "HH:mm z", Locale.getDefault(), tzio);
            sStartTime = sDate + sImported;
        }
        else
        {
            sStartTime = "--";
        }
        
        return sStartTime;
    }

    private String getEndTime(User user, BackupJobLogRecord sslRecord, HttpServletRequest request, TimeZone tzio)
    {
        final String SEPERATOR = " ";

        if (sslRecord == null)
        {
            return "--";
        }

        String sEndTime = null;
        
        String sImported = "";

        if (sslRecord.getJobDate().before(new Date(user.getImportDate())))
        {
            sImported = WebResources.getRequestMessage(request, "jsp.obs.access.user.report.Imported");
        }
        
        // A missed backup never shows an end time, even if the record has one.
        if ("BS_STOP_MISSED_BACKUP".equals(sslRecord.getStopReason()))
        {
            return "--";
        }

        // An end time is shown only when there is also a non-empty stop reason. A job without one
        // is treated as still running and shows "--".
        if (sslRecord.getEndTimeMillis() != 0 && !"".equals(sslRecord.getStopReason()))
        {
            String sDate = DateUtil.format(new Date(sslRecord.getEndTimeMillis()), "dd-MMM-yyyy" + SEPERATOR + "HH:mm z", Locale.getDefault(), tzio);
            sEndTime = sDate + sImported;
        }
        else
        {
            sEndTime = "--";
        }

        return sEndTime;
    }
    

    /**
     * Whether a backup job row links to its report. A finished job always does. Otherwise the job
     * needs an end time and a stop reason other than a missed backup, and a job whose status is
     * "not finished" or "job finished" only when it was stopped as incomplete.
     */
    private boolean isBackupJobClickable(BackupJobLogRecord sslRecord)
    {
        if (sslRecord == null)
        {
            return false;
        }
        if (!sslRecord.isBackupJobFinished())
        {
            if (sslRecord.getEndTimeMillis() <= 0)
            {
                return false;
            }
            String stopReason = sslRecord.getStopReason();
            if (stopReason == null || "".equals(stopReason) || "BS_STOP_MISSED_BACKUP".equals(stopReason))
            {
                return false;
            }
            String backupStatus = sslRecord.getBackupStatus();
            // A job stopped as incomplete stays clickable whatever its status. Any other stop
            // reason with a "not finished" or "job finished" status does not.
            if (!"BS_STOP_INCOMPLETE".equals(stopReason) && ("BS_BACKUP_NOT_FINISHED".equals(backupStatus) || "BS_JOB_FINISHED".equals(backupStatus)))
            {
                return false;
            }
        }
        return true;
    }

    private ArrayList<ListTableColumn> getBackupReportColumns(long rowId, String sBsetImage, String sBsetName, String sDestImage, String sDestName, String startTime, String endTime, String status, HttpServletRequest request)
    {
        ArrayList<ListTableColumn> lstTableCol = new ArrayList<ListTableColumn>();
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.ID_COLUMN, false, true), Long.valueOf(rowId)));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.BACKUP_SET_IMAGE_COLUMN, true, BocResponseView.BACKUP_SET_COLUMN), sBsetImage));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.BACKUP_SET_LABEL_COLUMN, true, BocResponseView.BACKUP_SET_COLUMN), sBsetName));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.createDestinationColumnSpec(request), true, BocResponseView.DESTINATION_COLUMN), sDestImage));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.DESTINATION_LABEL_COLUMN, true, BocResponseView.DESTINATION_COLUMN), sDestName));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.START_TIME_COLUMN, true, false), startTime));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.END_TIME_COLUMN, true, false), endTime));
        lstTableCol.add(new ListTableColumn(new IConstant$Column(BocResponseView.STATUS_COLUMN, true, false), status));
        return lstTableCol;
    }

}
