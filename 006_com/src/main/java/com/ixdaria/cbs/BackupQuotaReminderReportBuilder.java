package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetBackupQuotaReminderReportForm;
import com.ixdaria.obs.www.report.bean.GetBackupQuotaReminderReportForm.UserInfoBean;

import java.util.ArrayList;

/**
 * Builds the quota reminder; the backup set name parameter is not used by this builder.
 */
public class BackupQuotaReminderReportBuilder
extends UserManager
{
	/**
	 * Builds the Backup Quota Reminder report. This method populates the
	 * <code>GetBackupQuotaReminderReportForm</code> object with the user information.
	 * 
	 * @param form - A <code>GetBackupQuotaReminderReportForm</code> object that represents the
	 *            Backup Quota Reminder Report.
	 * @param loginName - The login name of a Customer
	 * @param backupSetName - The Backup Set Name
	 * @return The report's language
	 */
	public static String populateBackupQuotaReminderForm(GetBackupQuotaReminderReportForm form, String loginName, String backupSetName)
	{
		// The user is fetched with an empty second argument and used without a null check.
		User user = ServerContext.getUserService().getUser(loginName, "");
		populateUserInfo(form, user);
		form.setEmbedLogoLink(getDefaultLogoCid());
		form.setHomepage(ServerContext.getServerConfig().getHomepageUrl("BackupUser", loginName, true));
		return user.getLanguage();
	}

	/**
	 * Get the CID of the default logo to be embedded in the email.
	 */
	private static String getDefaultLogoCid()
	{
		return "cid:default.large.gif";
	}
	

	/**
	 * Builds the user information and populates it to a Report Object.
	 * 
	 * @param form - A <code>GetBackupQuotaReminderReportForm</code> object that represents the
	 *            Backup Quota Reminder Report.
	 * @param user - A user
	 */
	private static void populateUserInfo(GetBackupQuotaReminderReportForm form, User user)
	{
		String loginName = user.getName();
		loginName = ServerContext.getServerConfig().getDisplayLoginName(loginName);
		String passwd = user.getPassword();
		String alias = user.getAlias();
		String computerName = user.getHostname();
		String tz = user.getTimezone();
		String lang = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		TotalStatisticsBean usage = user.getTotalStatistics();
		long totalBackupSize = user.getTotalBackupStatistic().getCompressedSize();
		// Available quota is quota minus data and retention sizes and may be negative when over
		// quota.
		long availableQuota = quota - usage.dataSize - usage.retentionSize;
		ArrayList contactList = user.getContactList();
		form.setUserInfo(new UserInfoBean(loginName, passwd, alias, lang, computerName, tz, quota, contactList, usage.dataSize, usage.dataFileCount, usage.retentionSize, usage.retentionFileCount, totalBackupSize, availableQuota));
	}

}
