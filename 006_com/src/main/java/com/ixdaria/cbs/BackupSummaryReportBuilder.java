package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.report.bean.GetBackupSummaryForm;
import com.ixdaria.obs.www.report.bean.GetBackupSummaryForm.BackupActivityBean;
import com.ixdaria.obs.www.report.bean.GetBackupSummaryForm.CurrentTotalStorageBean;
import com.ixdaria.obs.www.report.bean.GetBackupSummaryForm.UserInfoBean;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds the periodic backup summary covering several sets and jobs.
 */
public class BackupSummaryReportBuilder
extends UserManager
{
	/**
	 * Builds the Backup Summary report: populates the User Information, the Current Total Storage
	 * in use and a list of Backup Activities of the given Backup Sets, and the report title.
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup Job
	 *            Summary of the form.
	 * @param loginName - The login name of a Customer
	 * @param reportType - The type of backup summary report
	 * @param backupSetIds - A collection of backup set IDs.
	 * @param jobKeys - A collection of job keys of backup jobs
	 * @return The report's language
	 * @throws IOException
	 */
	public static String populateBackupSummaryForm(GetBackupSummaryForm form, String loginName, String reportType, Collection backupSetIds, Collection jobKeys)
	throws IOException
	{
		User user = ServerContext.getUserService().getUser(loginName, "");
		populateSummarySections(form, user, backupSetIds, jobKeys);
		// The title is set after the sections, so a failure while building activities leaves the
		// form untitled.
		populateTitle(form, user, reportType);
		form.setEmbedLogoLink(getDefaultLogoCid());
		form.setHomepage(ServerContext.getServerConfig().getHomepageUrl("BackupUser", loginName, true));
		return user.getLanguage();
	}

	/**
	 * Builds the summary sections, which contain 3 parts: user information, current
	 * total storage in use and backup activities.
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup job of
	 *            the form.
	 * @param user - A user
	 * @param backupSetIds - A collection of backup set IDs.
	 * @param jobKeys - A collection of job keys of backup jobs
	 * @throws IOException
	 */
	private static void populateSummarySections(GetBackupSummaryForm form, User user, Collection backupSetIds, Collection jobKeys)
	throws IOException
	{
		populateUserInfo(form, user);
		populateCurrentTotalStorage(form, user);
		populateBackupActivities(form, user, backupSetIds, jobKeys);
	}

	/**
	 * Builds the user information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup job of
	 *            the form.
	 * @param user - current user.
	 */
	private static void populateUserInfo(GetBackupSummaryForm form, User user)
	{
		ArrayList contacts = user.getContactList();
		ArrayList emailList;
		if(contacts == null || contacts.size() == 0)
		{
			emailList = new ArrayList(0);
		}
		else
		{
			emailList = new ArrayList(contacts.size());
			for(int i = 0; i < contacts.size(); i++)
			{
				// Each contact is cast to Contact; only its email reaches the report, in contact
				// order.
				emailList.add(((Contact)contacts.get(i)).getEmail());
			}
		}
		
		form.setUserInfo(new UserInfoBean(user.getName(), user.getAlias(), user.getLanguage(), emailList));
	}

	/**
	 * Builds the current total storage information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup job of
	 *            the form.
	 * @param user - current user.
	 */
	private static void populateCurrentTotalStorage(GetBackupSummaryForm form, User user)
	{
		// This report uses the no-argument quota lookup, unlike the other builders, which pass an
		// empty collection.
		long quota = user.getQuota();
		TotalStatisticsBean usage = user.getTotalStatistics();
		long availableStorage = quota - usage.dataSize - usage.retentionSize;
		form.setCurrentTotalStorage(new CurrentTotalStorageBean(usage.dataFileCount, usage.dataSize, usage.dataUploadSize, usage.retentionFileCount, usage.retentionSize, usage.retentionUploadSize, quota, availableStorage));
	}

	/**
	 * Builds the backup activities information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup job of
	 *            the form.
	 * @param user - current user.
	 * @param backupSetIds - A collection of backup set IDs.
	 * @param jobKeys - A collection of job keys of backup jobs
	 * @throws IOException
	 */
	private static void populateBackupActivities(GetBackupSummaryForm form, User user, Collection backupSetIds, Collection jobKeys)
	throws IOException
	{
		ArrayList backupActivityList = new ArrayList();
		// Both collections must be ArrayLists; the pairs are matched by index, so jobKeys needs at
		// least as many entries as backupSetIds.
		ArrayList backupSetIdList = (ArrayList)backupSetIds;
		ArrayList jobKeyList = (ArrayList)jobKeys;
		for(int i = 0; i < backupSetIdList.size(); i++)
		{
			String backupSetId = backupSetIdList.get(i).toString();
			String jobKey = jobKeyList.get(i).toString();
			BackupReport2 br = ServerContext.getUserService().getBackupReport(user, backupSetId, jobKey, false);
			// A set ID unknown to the user throws here because getBackupSet's result is
			// dereferenced directly.
			String backupSetName = user.getBackupSet(backupSetId).getName();
			double uploadBandwidthSavingPercent = 0;
			double filesProcessedPercent = 0;
			double filesSendingAttributePercent = 0;
			double filesSendingDataPercent = 0;
			double uploadTrafficSavingPercent = 0;
			double filesRemovedPercent = 0;
			try
			{
				// Each ratio is the size reduction as a percent of the original, computed only
				// when the original is positive and larger, so division by zero is avoided; e.g.
				// original 200, sent 50 gives 75.0.
				if(br.newFileOriginalSize > 0L && br.newFileOriginalSize > br.newFileSize)
				{
					uploadBandwidthSavingPercent = (br.newFileOriginalSize - br.newFileSize) * 100.0 / br.newFileOriginalSize;
				}
				if(br.updatedFileOriginalSize > 0L && br.updatedFileOriginalSize > br.updatedFileSize)
				{
					filesProcessedPercent = (br.updatedFileOriginalSize - br.updatedFileSize) * 100.0 / br.updatedFileOriginalSize;
				}
				if(br.attributeChangedFileOriginalSize > 0L && br.attributeChangedFileOriginalSize > br.attributeChangedFileSize)
				{
					filesSendingAttributePercent = (br.attributeChangedFileOriginalSize - br.attributeChangedFileSize) * 100.0 / br.attributeChangedFileOriginalSize;
				}
				if(br.movedFileOriginalSize > 0L && br.movedFileOriginalSize > br.movedFileSize)
				{
					filesSendingDataPercent = (br.movedFileOriginalSize - br.movedFileSize) * 100.0 / br.movedFileOriginalSize;
				}
				if(br.copiedFileOriginalSize > 0L && br.copiedFileOriginalSize > br.copiedFileSize)
				{
					uploadTrafficSavingPercent = (br.copiedFileOriginalSize - br.copiedFileSize) * 100.0 / br.copiedFileOriginalSize;
				}
				if(br.deletedFileOriginalSize > 0L && br.deletedFileOriginalSize > br.deletedFileSize)
				{
					filesRemovedPercent = (br.deletedFileOriginalSize - br.deletedFileSize) * 100.0 / br.deletedFileOriginalSize;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerContext.getSystemLogger().logError("[BackupSummary]", e, user.getName(), "", SystemLog.Type.GUIConfigError);
			}
			backupActivityList.add(new BackupActivityBean(backupSetId, backupSetName, jobKey, br.startTime, br.endTime, user.getTimezone(), br.status, br.newFileCount, br.newFileSize, br.newFileOriginalSize, uploadBandwidthSavingPercent, br.updatedFileCount, br.updatedFileSize, br.updatedFileOriginalSize, filesProcessedPercent, br.attributeChangedFileCount, br.attributeChangedFileSize, br.attributeChangedFileOriginalSize, filesSendingAttributePercent, br.copiedFileCount, br.copiedFileSize, br.copiedFileOriginalSize, uploadTrafficSavingPercent, br.movedFileCount, br.movedFileSize, br.movedFileOriginalSize, filesSendingDataPercent, br.deletedFileCount, br.deletedFileSize, br.deletedFileOriginalSize, filesRemovedPercent, user.getLanguage()));
		}
		
		form.setBackupActivities(backupActivityList);
	}

	/**
	 * Builds the title of the report according to its report type (Daily/Weekly/Monthly).
	 * 
	 * @param form - A <code>GetBackupSummaryForm</code> object that represents the backup job of
	 *            the form.
	 * @param user - current user.
	 * @param reportType - Whether the report is type of DAILY or others.
	 */
	private static void populateTitle(GetBackupSummaryForm form, User user, String reportType)
	{
		String titleKey = "jsp.report.backupSummary.jsp.title.Daily";
		// Any type other than WEEKLY or MONTHLY, including null, gets the daily title.
		if("WEEKLY".equals(reportType))
		{
			titleKey = "jsp.report.backupSummary.jsp.title.Weekly";
		}
		else if("MONTHLY".equals(reportType))
		{
			titleKey = "jsp.report.backupSummary.jsp.title.Monthly";
		}
		
		// The title is resolved in the user's language, not a fixed one.
		form.setTitle(MessageBundle.getMessage(user.getLanguage(), titleKey));
	}

	/**
	 * Get the CID of the default logo to be embedded in the email.
	 */
	private static String getDefaultLogoCid()
	{
		return "cid:default.large.gif";
	}
}
