package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.report.bean.GetBackupJobSummaryReportForm;
import com.ixdaria.obs.www.report.bean.GetBackupJobSummaryReportForm.BackupJobStatusBean;
import com.ixdaria.obs.www.report.bean.GetBackupJobSummaryReportForm.UserInfoBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the Value Object for the Backup Job Summary report.
 */
public class BackupJobSummaryReportBuilder
extends UserManager
{
	/**
	 * Builds a Backup Job Summary report. This method populates the
	 * <code>GetBackupJobSummaryReportForm</code> object with the user information, the selected and
	 * deselected source list of the backup set and the status of the backup job.
	 * 
	 * @param form - A <code>GetBackupJobSummaryReportForm</code> object that represents the backup
	 *            job of the form.
	 * @param loginName - The login name of a Customer
	 * @param backupSetName - A Backup Set Name
	 * @param jobKey - job key of a backup job
	 * @param fromBkpLog - is this method called from Backup Log? or  else is it called from Backup Schedule? 
	 * @param request - the request paramater
	 * @return The report's language
	 * @throws IOException
	 */
	public static String populateBackupJobSummaryForm(GetBackupJobSummaryReportForm form, String loginName, String backupSetName, String jobKey, boolean fromBkpLog, HttpServletRequest request)
	throws IOException
	{
		// The user is fetched with an empty second argument; the returned user is then
		// dereferenced with no null check.
		User user = ServerContext.getUserService().getUser(loginName, "");
		populateUserInfo(form, user);
		// User info is set before the set lookup, so a missing set still leaves user info on the
		// form.
		populateBackupSetInfo(form, user, backupSetName);
		populateBackupJobStatus(form, user, backupSetName, jobKey, fromBkpLog, request);
		form.setEmbedLogoLink(getDefaultLogoCid());
		form.setHomepage(ServerContext.getServerConfig().getHomepageUrl("BackupUser", loginName, true));
		return user.getLanguage();
	}

	/**
	 * Builds the user information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupJobSummaryReportForm</code> object that represents the backup
	 *            job of the form.
	 * @param user - A user
	 */
	private static void populateUserInfo(GetBackupJobSummaryReportForm form, User user)
	{
		String loginName = user.getName();
		loginName = ServerContext.getServerConfig().getDisplayLoginName(loginName);
		String password = user.getPassword();
		String alias = user.getAlias();
		String computerName = user.getHostname();
		String lang = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		TotalStatisticsBean usage = user.getTotalStatistics();
		long totalBackupSize = user.getTotalBackupStatistic().getCompressedSize();
		// Available quota may be negative when data plus retention exceed the quota.
		long availableQuota = quota - usage.dataSize - usage.retentionSize;
		ArrayList contactList = user.getContactList();
		boolean isOBM = "OBM".equals(user.getClientType());
		boolean isACB = "ACB".equals(user.getClientType());
		form.setUserInfo(new UserInfoBean(loginName, password, alias, lang, computerName, quota, contactList, usage.dataSize, usage.dataUploadSize, usage.dataFileCount, usage.retentionSize, usage.retentionUploadSize, usage.retentionFileCount, totalBackupSize, availableQuota, isOBM, isACB));
	}

	/**
	 * Builds the backup set information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupJobSummaryReportForm</code> object that represents the
	 *            Backup Job Summary report.
	 * @param user - A user
	 * @param backupSetName - A Backup Set Name
	 * @throws IOException
	 */
	private static void populateBackupSetInfo(GetBackupJobSummaryReportForm form, User user, String backupSetName)
	throws IOException
	{
		BackupSet backupSet = user.getBackupSet(backupSetName);
		if(backupSet == null)
		{
			throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + user.getName() + "'");
		}
		
		form.setBackupSetName(backupSet.getName());
		// The source lists are handed to the form as returned by the backup set, without building
		// beans.
		form.setSelectedSrcs(backupSet.getSelectedSourceList());
		form.setDeselectedSrcs(backupSet.getDeselectedSourceList());
	}

	/**
	 * Builds the backup job status information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupJobSummaryReportForm</code> object that represents the
	 *            Backup Job Summary report.
	 * @param user - A user
	 * @param backupSetName - A Backup Set Name
	 * @param jobKey - job key of backup job
	 * @param fromBkpLog - is this method called from Backup Log?
	 * @param request - the request paramater
	 * @throws IOException
	 */
	private static void populateBackupJobStatus(GetBackupJobSummaryReportForm form, User user, String backupSetName, String jobKey, boolean fromBkpLog, HttpServletRequest request)
	throws IOException
	{
		String statusImage = "";
		// fromBkpLog is passed through to choose how the report for this job key is read.
		BackupReport2 report = ServerContext.getUserService().getBackupReport(user, backupSetName, jobKey, fromBkpLog);
		String status = "";
		// Status stays empty unless the job has both start and end times, i.e. only for finished
		// jobs.
		if(report.startTime != null && report.endTime != null)
		{
			// Errors take precedence over warnings; only a plain completed status is refined, any
			// other status is kept as is.
			if(report.hasErrors && BackupLogManager.STATUS_COMPLETED.equals(report.status))
			{
				status = BackupLogManager.STATUS_COMPLETED_WITH_ERRORS;
			}
			else if(report.hasWarnings && BackupLogManager.STATUS_COMPLETED.equals(report.status))
			{
				status = BackupLogManager.STATUS_COMPLETED_WITH_WARNINGS;
			}
			else
			{
				status = report.status;
			}
		}
		
		// Additional status for cluster backup sets
		String dagBackupJobStatus = "";
		// The cluster status is computed only for cluster sets; for others an empty string is
		// passed.
		if(Util.isCluster(user, backupSetName))
		{
			dagBackupJobStatus = Util.getDagFinalStatus(user, user.getBackupSet(backupSetName), jobKey, fromBkpLog, report, false);
		}
		
		form.setBackupJobStatus(new BackupJobStatusBean(backupSetName, jobKey, report.startTime, report.endTime, status, report.newFileSize, report.newFileCount, report.updatedFileSize, report.updatedFileCount, report.attributeChangedFileSize, report.attributeChangedFileCount, report.copiedFileSize, report.copiedFileCount, report.movedFileSize, report.movedFileCount, report.deletedFileSize, report.deletedFileCount, user.getTimezone(), user.getLanguage(), dagBackupJobStatus));
	}

	/**
	 * Get the CID of the default logo to be embedded in the email.
	 */
	private static String getDefaultLogoCid()
	{
		return "cid:default.large.gif";
	}
}
