package com.ixdaria.cbs.obs.access.user.report;

/**
 * The restore report (in no file; written from its callers, the restore pages' report links and
 * the restored-file monitor): the link that downloads the PDF report of one restore job, the
 * restore twin of EditBackupReport.getDownloadReportLink (DownloadPdf serves mode "Restore").
 */
public class EditRestoreReport
{
    public static String getDownloadReportLink(String userID, String bSetID, String destID, String jobID)
    {
        return "/cbs/downloadPdf?user-id=" + userID + "&bset-id=" + bSetID + "&dest-id=" + destID + "&job-id=" + jobID + "&mode=" + "Restore";
    }
}
