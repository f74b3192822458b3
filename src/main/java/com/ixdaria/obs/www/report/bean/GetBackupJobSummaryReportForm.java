/*
 * Struts form backing a backup job summary report. It holds one user info bean, one job status
 * bean, the selected and deselected source lists, a backup set name, and logo and homepage links.
 * It also gives the view status-code constants and predicates. Both beans start as default
 * instances, so a view that reads them before the action sets real ones gets placeholder values,
 * not null. The predicates compare a given code with the BackupLog constants or with
 * BS_BACKUP_NOT_FINISHED. That is the code BackupJobStatusBean.getStatusCode returns for a job
 * with no end time or no status.
 */
package com.ixdaria.obs.www.report.bean;

import com.ixdaria.cbs.BackupLog;

import java.util.Collection;
import java.util.Vector;

import org.apache.struts.action.ActionForm;

public class GetBackupJobSummaryReportForm extends ActionForm
{
    /**
     * These BS_ codes copy the BackupLog values when the class initializes. They are public static
     * but not final, so assigning one changes it for every later reader. The isStop predicates
     * below still compare against BackupLog directly.
     */
    public static String BS_STOP_SUCCESS = BackupLog.STOP_SUCCESS;
    public static String BS_STOP_BY_SYSTEM_ERROR = BackupLog.STOP_BY_SYSTEM_ERROR;
    public static String BS_STOP_BY_SCHEDULER = BackupLog.STOP_BY_SCHEDULER;
    public static String BS_STOP_BY_USER = BackupLog.STOP_BY_USER;
    public static String BS_STOP_BY_QUOTA_EXCEEDED = BackupLog.STOP_BY_QUOTA_EXCEEDED;
    public static String BS_STOP_SUCCESS_WITH_ERROR = BackupLog.STOP_SUCCESS_WITH_ERROR;
    public static String BS_STOP_SUCCESS_WITH_WARNING = BackupLog.STOP_SUCCESS_WITH_WARNING;
    /**
     * These codes are defined here rather than in BackupLog; the job status bean returns
     * BS_BACKUP_NOT_FINISHED for an unfinished job, and isStopBackupNotFinished tests for it.
     */
    public static final String BS_BACKUP_NOT_FINISHED = "BS_BACKUP_NOT_FINISHED";
    public static final String BS_STILL_RUNNING = "BS_STILL_RUNNING";
    public static final String BS_NO_FILES_BACKED_UP = "BS_NO_FILES_BACKUPED_UP";

    public static final String RES_JOB_COMPLETED_WITH_ERROR_FULL_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithError.Full";
    public static final String RES_JOB_COMPLETED_WITH_WARN_FULL_STATUS_KEY = "GLOBAL.BackupJob.Status.CompletedWithWarn.Full";

    public static final String BACKUP_FULL_REPORT = "backup_full_report";

    
    /**
     * Both beans are built with their no-argument constructors, so these getters return null only
     * if a setter stores null.
     */
    private GetBackupJobSummaryReportForm$UserInfoBean userInfo = new GetBackupJobSummaryReportForm$UserInfoBean();
    private GetBackupJobSummaryReportForm$BackupJobStatusBean backupJobStatus = new GetBackupJobSummaryReportForm$BackupJobStatusBean();

    private String embedLogoLink;
    private String backupSetName;
    private String homepage;
    
    //selected sources
    private Collection<String> selectedSrcs = new Vector<String>(10);
    /**
     * Both source lists start as empty Vectors with room for 10 entries, and the setters replace
     * them with the caller's collection. The getters copy into a new String array each time, so a
     * null collection makes the getter throw NullPointerException.
     */
    private Collection<String> deselectedSrcs = new Vector<String>(10);

    public GetBackupJobSummaryReportForm()
    {
    }
    
    public String[] getSelectedSrcs()
    {
        return selectedSrcs.toArray(new String[0]);
    }
    
    public void setSelectedSrcs(Collection<String> selectedSrcs)
    {
        this.selectedSrcs = selectedSrcs;
    }
    
    public String[] getDeselectedSrcs()
    {
        return deselectedSrcs.toArray(new String[0]);
    }
    
    public void setDeselectedSrcs(Collection<String> deselectedSrcs)
    {
        this.deselectedSrcs = deselectedSrcs;
    }
    
    public GetBackupJobSummaryReportForm$UserInfoBean getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(GetBackupJobSummaryReportForm$UserInfoBean userInfo)
    {
        this.userInfo = userInfo;
    }

    public GetBackupJobSummaryReportForm$BackupJobStatusBean getBackupJobStatus()
    {
        return backupJobStatus;
    }

    public void setBackupJobStatus(GetBackupJobSummaryReportForm$BackupJobStatusBean backupJobStatus)
    {
        this.backupJobStatus = backupJobStatus;
    }

    public void setBackupSetName(String backupSetName)
    {
        this.backupSetName = backupSetName;
    }

    public String getBackupSetName()
    {
        return this.backupSetName;
    }
    
    public void setEmbedLogoLink(String embedLogoLink)
    {
        this.embedLogoLink = embedLogoLink;
    }

    public String getEmbedLogoLink()
    {
        return embedLogoLink;
    }

    public void setHomepage(String homepage)
    {
        this.homepage = homepage;
    }

    public String getHomepage()
    {
        return homepage;
    }
    
    /**
     * Each predicate calls equals on its argument, so status must be non-null or
     * NullPointerException is thrown, and none of them reads the form's fields. Example: passing
     * getStatusCode() of a job with no end time matches isStopBackupNotFinished.
     */
    public boolean isStopSuccess(String status)
    {
        return status.equals(BackupLog.STOP_SUCCESS);
    }

    public boolean isStopBySystemError(String status)
    {
        return status.equals(BackupLog.STOP_BY_SYSTEM_ERROR);
    }

    public boolean isStopByScheduler(String status)
    {
        return status.equals(BackupLog.STOP_BY_SCHEDULER);
    }

    public boolean isStopByUser(String status)
    {
        return status.equals(BackupLog.STOP_BY_USER);
    }

    public boolean isStopByQuotaExceeded(String status)
    {
        return status.equals(BackupLog.STOP_BY_QUOTA_EXCEEDED);
    }

    public boolean isStopSuccessWithError(String status)
    {
        return status.equals(BackupLog.STOP_SUCCESS_WITH_ERROR);
    }

    public boolean isStopSuccessWithWarning(String status)
    {
        return status.equals(BackupLog.STOP_SUCCESS_WITH_WARNING);
    }
    
    /**
     * Compares with this class's own constant, because that code is defined here rather than in
     * BackupLog.
     */
    public boolean isStopBackupNotFinished(String status)
    {
        return status.equals(BS_BACKUP_NOT_FINISHED);
    }
    
    

}
