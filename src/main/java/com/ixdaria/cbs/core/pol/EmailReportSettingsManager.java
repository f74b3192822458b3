package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;

import java.util.LinkedList;
import java.util.List;

/**
 * Decides per user which email reports are sent. Most checks need at least one backup set and
 * enabled email report settings in the user's policy.
 */
public class EmailReportSettingsManager
{
	/**
	 * Checks whether to send email report to the user.
	 *
	 * @param user user object
	 * @return true if the email report should be sent; false otherwise
	 */
	private static boolean isReceiveEmailReportUser(User user)
	{
		// Throws on a null user rather than returning false, so every report check that calls this
		// rejects a null user.
		if (user == null)
		{
			throw new IllegalArgumentException("[EmailReportSettingsManager.isReceiveEmailReportUser] User cannot be NULL.");
		}

		// Skip generating email report for user with no backup set
		List backupSetList = user.getBackupSetList();
		if (backupSetList == null || backupSetList.isEmpty())
		{
			// An entry is logged on each skipped check, so checking several report types for one
			// user logs several entries.
			ServerConfig.getSystemLogger().log("[EmailReportSettingsManager.isReceiveEmailReportUser] Skip sending email report to user = " + user.getName() + " since this user does not contain any backup set", "", "", SystemLog.Type.EmailReportInfo);

			return false;
		}

		return true;
	}

	/**
	 * Returns the email report settings of the specified user.
	 *
	 * @param user user object
	 * @return the email report settings of the specified user
	 */
	public static EmailReportSettings getEmailReportSettings(User user)
	{
		Policy policy = PolicyUtil.getPolicy(user, false);

		// Missing or disabled settings give null here, not a default object as in the backup
		// destination manager.
		return getEmailReportSettings(policy != null ? policy.getUserSettings() : null);
	}

	/**
	 * Returns the email report settings from a list of policies.
	 *
	 * @param policyList list of policies
	 * @return the email report settings
	 */
	public static EmailReportSettings getEmailReportSettings(PolicyList policyList)
	{
		// policyList must not be null; it is used without a check. Returns null when no key with a
		// true enable criterion is found.
		IKey key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings",
			new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
		return key instanceof EmailReportSettings ? (EmailReportSettings)key : null;
	}

	/**
	 * Returns the email report settings from user settings.
	 *
	 * @param settings user settings
	 * @return the email report settings
	 */
	public static EmailReportSettings getEmailReportSettings(UserSettings settings)
	{
		if (settings == null)
		{
			return null;
		}

		EmailReportSettings userSettings = settings.getEmailReportSettings();
		return userSettings == null || !userSettings.isEnable() ? null : userSettings;
	}

	/**
	 * Returns a list of email contacts to send email report.
	 *
	 * @param user user object
	 * @return the list of email contacts to send email report
	 */
	public static List<Contact> getEmailReportContacts(User user)
	{
		EmailReportSettings settings = EmailReportSettingsManager.getEmailReportSettings(user);

		// Gives a new empty list when settings are missing or disabled.
		return settings != null && settings.isEnable() ? settings.getContactList() : new LinkedList<>();
	}

	/**
	 * Checks whether to send inactive backup set report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendInactiveBSetReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendInactiveBSetReport();
	}

	/**
	 * Checks whether to send backup report.
	 *
	 * @param user user object
	 * @param destinationSettings the email report settings of this backup set
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendBackupReport(User user, EmailReportSettings destinationSettings)
	{
		// The flags come from the backup set's own settings passed in, not from the user's policy;
		// only the backup-set check uses the user.
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		return destinationSettings != null && destinationSettings.isEnable() && destinationSettings.isSendBackupReport();
	}

	/**
	 * Checks whether to send restore report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendRestoreReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendRestoreReport();
	}

	/**
	 * Returns the restore drill report type if the restore drill report should be sent.
	 *
	 * @param user user object
	 * @return the restore drill report type; null if the report should not be sent
	 */
	public static String getRestoreDrillReportType(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return null;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		// Null means the report is off, unless getRestoreDrillReportType() itself returns null.
		return settings != null && settings.isEnable() && settings.isSendRestoreDrillReport() ? settings.getRestoreDrillReportType() : null;
	}

	/**
	 * Checks whether to send missed schedule backup report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendMissedScheduleBackupReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendMissedScheduleBackupReport();
	}

	/**
	 * Checks whether to send setting change report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendSettingChangeReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendSettingChangeReport();
	}

	/**
	 * Checks whether to send backup quota reminder alert report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendBackupQuotaReminderAlertReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendBackupQuotaReminderAlertReport();
	}

	/**
	 * Checks whether to send trial user reminder alert report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendTrialUserReminderAlertReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendTrialUserReminderAlertReport();
	}

	/**
	 * Checks whether to send welcome email.
	 *
	 * @param user user object
	 * @return true if the welcome email should be sent
	 */
	public static boolean shouldSendWelcomeEmail(User user)
	{
		// No backup-set check here, so a user without backup sets can still receive the welcome
		// email, and a null user is not rejected by that check.
		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendWelcomeEmail();
	}

	/**
	 * Gets the backup storage quota threshold that the quota reminder alert would be sent.
	 *
	 * @param settings user settings
	 * @return the backup storage quota threshold that the quota reminder alert would be sent
	 */
	public static int getBackupQuotaReminderThreshold(UserSettings settings)
	{
		EmailReportSettings emailReportSettings = getEmailReportSettings(settings);

		// Falls back to 80 when settings are missing or disabled, including when settings is null.
		return emailReportSettings != null && emailReportSettings.isEnable() ? emailReportSettings.getBackupQuotaReminderThreshold() : 80;
	}

	/**
	 * Gets the remaining days that the trial expiry reminder alert would be sent.
	 *
	 * @param user user object
	 * @return the remaining days that the trial expiry reminder alert would be sent
	 */
	public static int getTrialUserReminderThreshold(User user)
	{
		EmailReportSettings settings = getEmailReportSettings(user);

		// Falls back to 7 when settings are missing or disabled.
		return settings != null && settings.isEnable() ? settings.getTrialUserReminderThreshold() : 7;
	}

	/**
	 * Checks whether to send consolidated report.
	 *
	 * @param user user object
	 * @return true if the report should be sent; false otherwise
	 */
	public static boolean shouldSendConsolidatedReport(User user)
	{
		if (!isReceiveEmailReportUser(user))
		{
			return false;
		}

		EmailReportSettings settings = getEmailReportSettings(user);

		return settings != null && settings.isEnable() && settings.isSendConsolidatedReport();
	}
}
