package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the reports tab of the user page (EditUserBean.getReports): the list tables of the
 * user's backup, restore, restore drill, utilities and granular restore reports, and for each the
 * view and page last shown (EditUser refreshes a list when the selection differs), the keys of the
 * rows on the page and the records behind them, by which a clicked row (its key's hash code) is
 * resolved to its report (EditBackupReport, EditRestoreDrillReport, DownloadLog). In no file:
 * written as a plain form bean with the members those callers use.
 */
public class EditReportsBean extends ActionForm
{
    private ListBackupReportsBean listBackupReports;
    private ListRestoreReportsBean listRestoreReports;
    private ListRestoreDrillReportsBean listRestoreDrillReports;
    private ListUtilitiesReportsBean listUtilitiesReports;
    private ListGranularRestoreReportsBean listGranularRestoreReports;
    private long bkpRptPrevViewId;
    private int bkpRptPrevPage;
    private ArrayList<String> bkpRptKeyList;
    private HashMap<String, BackupJobLogRecord> bkpRptRecMap;
    private long resRptPrevViewId;
    private int resRptPrevPage;
    private ArrayList<String> resRptKeyList;
    private HashMap<String, RestoreJobSummaryRecord> resRptRecMap;
    private long resDrlRptPrevViewId;
    private int resDrlRptPrevPage;
    private ArrayList<String> resDrlRptKeyList;
    private HashMap<String, RestoreDrillJob$Row> resDrlRptRecMap;
    private long utilitiesRptPrevViewId;
    private int utilitiesRptPrevPage;
    private long gRRptPrevViewId;
    private int gRRptPrevPage;
    private ArrayList<String> gRRptKeyList;

    public EditReportsBean()
    {
        this.listBackupReports = new ListBackupReportsBean();
        this.listRestoreReports = new ListRestoreReportsBean();
        this.listRestoreDrillReports = new ListRestoreDrillReportsBean();
        this.listUtilitiesReports = new ListUtilitiesReportsBean();
        this.listGranularRestoreReports = new ListGranularRestoreReportsBean();
        this.bkpRptKeyList = new ArrayList<String>();
        this.resRptKeyList = new ArrayList<String>();
        this.resDrlRptKeyList = new ArrayList<String>();
        this.gRRptKeyList = new ArrayList<String>();
    }

    public ListBackupReportsBean getListBackupReports()
    {
        return listBackupReports;
    }

    public void setListBackupReports(ListBackupReportsBean listBackupReports)
    {
        this.listBackupReports = listBackupReports;
    }

    public ListRestoreReportsBean getListRestoreReports()
    {
        return listRestoreReports;
    }

    public void setListRestoreReports(ListRestoreReportsBean listRestoreReports)
    {
        this.listRestoreReports = listRestoreReports;
    }

    public ListRestoreDrillReportsBean getListRestoreDrillReports()
    {
        return listRestoreDrillReports;
    }

    public void setListRestoreDrillReports(ListRestoreDrillReportsBean listRestoreDrillReports)
    {
        this.listRestoreDrillReports = listRestoreDrillReports;
    }

    public ListUtilitiesReportsBean getListUtilitiesReports()
    {
        return listUtilitiesReports;
    }

    public void setListUtilitiesReports(ListUtilitiesReportsBean listUtilitiesReports)
    {
        this.listUtilitiesReports = listUtilitiesReports;
    }

    public ListGranularRestoreReportsBean getListGranularRestoreReports()
    {
        return listGranularRestoreReports;
    }

    public void setListGranularRestoreReports(ListGranularRestoreReportsBean listGranularRestoreReports)
    {
        this.listGranularRestoreReports = listGranularRestoreReports;
    }

    public long getBkpRptPrevViewId()
    {
        return bkpRptPrevViewId;
    }

    public void setBkpRptPrevViewId(long bkpRptPrevViewId)
    {
        this.bkpRptPrevViewId = bkpRptPrevViewId;
    }

    public int getBkpRptPrevPage()
    {
        return bkpRptPrevPage;
    }

    public void setBkpRptPrevPage(int bkpRptPrevPage)
    {
        this.bkpRptPrevPage = bkpRptPrevPage;
    }

    public ArrayList<String> getBkpRptKeyList()
    {
        return bkpRptKeyList;
    }

    public void setBkpRptKeyList(ArrayList<String> bkpRptKeyList)
    {
        this.bkpRptKeyList = bkpRptKeyList;
    }

    public HashMap<String, BackupJobLogRecord> getBkpRptRecMap()
    {
        return bkpRptRecMap;
    }

    public void setBkpRptRecMap(HashMap<String, BackupJobLogRecord> bkpRptRecMap)
    {
        this.bkpRptRecMap = bkpRptRecMap;
    }

    public long getResRptPrevViewId()
    {
        return resRptPrevViewId;
    }

    public void setResRptPrevViewId(long resRptPrevViewId)
    {
        this.resRptPrevViewId = resRptPrevViewId;
    }

    public int getResRptPrevPage()
    {
        return resRptPrevPage;
    }

    public void setResRptPrevPage(int resRptPrevPage)
    {
        this.resRptPrevPage = resRptPrevPage;
    }

    public ArrayList<String> getResRptKeyList()
    {
        return resRptKeyList;
    }

    public void setResRptKeyList(ArrayList<String> resRptKeyList)
    {
        this.resRptKeyList = resRptKeyList;
    }

    public HashMap<String, RestoreJobSummaryRecord> getResRptRecMap()
    {
        return resRptRecMap;
    }

    public void setResRptRecMap(HashMap<String, RestoreJobSummaryRecord> resRptRecMap)
    {
        this.resRptRecMap = resRptRecMap;
    }

    public long getResDrlRptPrevViewId()
    {
        return resDrlRptPrevViewId;
    }

    public void setResDrlRptPrevViewId(long resDrlRptPrevViewId)
    {
        this.resDrlRptPrevViewId = resDrlRptPrevViewId;
    }

    public int getResDrlRptPrevPage()
    {
        return resDrlRptPrevPage;
    }

    public void setResDrlRptPrevPage(int resDrlRptPrevPage)
    {
        this.resDrlRptPrevPage = resDrlRptPrevPage;
    }

    public ArrayList<String> getResDrlRptKeyList()
    {
        return resDrlRptKeyList;
    }

    public void setResDrlRptKeyList(ArrayList<String> resDrlRptKeyList)
    {
        this.resDrlRptKeyList = resDrlRptKeyList;
    }

    public HashMap<String, RestoreDrillJob$Row> getResDrlRptRecMap()
    {
        return resDrlRptRecMap;
    }

    public void setResDrlRptRecMap(HashMap<String, RestoreDrillJob$Row> resDrlRptRecMap)
    {
        this.resDrlRptRecMap = resDrlRptRecMap;
    }

    public long getUtilitiesRptPrevViewId()
    {
        return utilitiesRptPrevViewId;
    }

    public void setUtilitiesRptPrevViewId(long utilitiesRptPrevViewId)
    {
        this.utilitiesRptPrevViewId = utilitiesRptPrevViewId;
    }

    public int getUtilitiesRptPrevPage()
    {
        return utilitiesRptPrevPage;
    }

    public void setUtilitiesRptPrevPage(int utilitiesRptPrevPage)
    {
        this.utilitiesRptPrevPage = utilitiesRptPrevPage;
    }

    public long getGRRptPrevViewId()
    {
        return gRRptPrevViewId;
    }

    public void setGRRptPrevViewId(long gRRptPrevViewId)
    {
        this.gRRptPrevViewId = gRRptPrevViewId;
    }

    public int getGRRptPrevPage()
    {
        return gRRptPrevPage;
    }

    public void setGRRptPrevPage(int gRRptPrevPage)
    {
        this.gRRptPrevPage = gRRptPrevPage;
    }

    public ArrayList<String> getGRRptKeyList()
    {
        return gRRptKeyList;
    }

    public void setGRRptKeyList(ArrayList<String> gRRptKeyList)
    {
        this.gRRptKeyList = gRRptKeyList;
    }
}
