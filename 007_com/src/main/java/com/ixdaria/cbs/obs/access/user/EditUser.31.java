package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.RequestResource;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LoginWebConsoleSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the rows of a user's effective policy page, one group of rows per user setting, each
 * tagged with the policy and user group that supplied the setting.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

	/**
	 * Lists the user quota rows: one Enable row, then one Value row per quota entry whose
	 * destination is visible and known. A null bean, settings, request, list bean or destination
	 * settings argument adds nothing.
	 */
	private void listUserQuota(EditUserBean poEditUserBean, UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean, BackupDestinationSettings poBackupDestinationSettings)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null || poBackupDestinationSettings == null || poEditUserBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		UserQuotaSettings loUserQuotaSettings = poUserSettings.getUserQuotaSettings();
		if(loUserQuotaSettings != null && loUserQuotaSettings.isEnabled())
		{
			// Every row of this setting carries the same policy name and user group, taken from
			// the policy that supplied the setting.
			Policy loPolicy = PolicyUtil.toPolicy(loUserQuotaSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.quota.UserQuota") + " > " + RequestResource.getRequestMessage(poRequest, "GLOBAL.Label.Enable");
			String lsValue = loUserQuotaSettings.isEnabled() ? RequestResource.getRequestMessage(poRequest, "GLOBAL.General.Yes") + ", " + loUserQuotaSettings.toString(false) : RequestResource.getRequestMessage(poRequest, "GLOBAL.General.No");
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			List loQuotaList = loUserQuotaSettings.getQuotaList();
			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.quota.UserQuota") + " > " + RequestResource.getRequestMessage(poRequest, "GLOBAL.Label.Value");
			// The visible destinations depend on the admin who owns this user profile, not on the
			// admin viewing the page.
			Admin loOwner = AccountManager.getAdminByName(poEditUserBean.getUserProfile().getNameNOwner().getOwner());
			// If the owner admin cannot be found, nothing at all is listed for the user quota,
			// including the Enable row already built above, because addRows is never reached.
			if(loOwner == null) return;

			Admin.DestinationSettings loDestinationSettings = loOwner.getDestinationSettings();
			if(loUserQuotaSettings.isEnabled() && loQuotaList != null)
				for(Object loObj : loQuotaList)
				{
					// The quota list is untyped, so every entry must be a DestinationQuotaBean or
					// this cast throws ClassCastException.
					DestinationQuotaBean loDestinationQuotaBean = (DestinationQuotaBean)loObj;

					// Quota entries for destinations not visible under the owner's destination
					// settings and the user's backup destination settings are left out of the
					// list.
					if(!isDestinationVisible(loDestinationSettings, poBackupDestinationSettings, loDestinationQuotaBean.getDestinationKey(), poRequest)) continue;

					EditDestinationBean loDestinationBean = ServerContext.getDestinationManager().getDestinationById(loDestinationQuotaBean.getDestinationKey());
					// The OBS key stands for the local cloud storage, which has no entry in the
					// destination manager, so its display name comes from a resource key instead.
					boolean lbLocalCloud = StringUtil.isEqual(com.ixdaria.cbs.IConstant.DestinationType.OBS.name(), loDestinationQuotaBean.getDestinationKey());

					// A non-local destination key with no registered destination is skipped rather
					// than shown without a name.
					if(!lbLocalCloud && loDestinationBean == null) continue;

					String lsDestinationName = lbLocalCloud ? RequestResource.getRequestMessage(poRequest, getDestinationResKey(loDestinationQuotaBean.getDestinationKey())) : loDestinationBean.getName();

					// The destination name is appended only when it is non-empty, for example the
					// quota text followed by ", DestinationName=" and the name.
					lsValue = loDestinationQuotaBean.toString() + (lsDestinationName == null || "".equals(lsDestinationName) ? "" : ", DestinationName=" + lsDestinationName);
					addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);
				}
			// Rows are collected first and added in one call, so the list bean receives either all
			// of this setting's rows or none.
			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists the invalid login limit and the block option. Nothing is added when the logon settings
	 * are missing or disabled.
	 */
	private void listInvalidLogin(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		LogonSettings loLogonSettings = poUserSettings.getLogonSettings();
		if(loLogonSettings != null && loLogonSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loLogonSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			// -- Limit --
			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " (" + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.PasswordOnly") + ") > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.invalidLogin.LimitTitle");
			String lsValue = RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.effectivePolicy.backupUser.userSettings.invalidLogin.limit.Value", Integer.toString(loLogonSettings.getNumOfInvalidLogin()), Integer.toString(loLogonSettings.getInvalidLoginAttemptPeriod()));
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			// -- Option --
			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.InvalidLogin") + " (" + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.PasswordOnly") + ") > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.invalidLogin.Option");
			// Each block type renders its own duration text, for example MINUTE with 30 gives "30"
			// followed by the localised minutes word; FOREVER shows only the forever text.
			if(LogonSettings.Type.MINUTE == loLogonSettings.getBlockType())
			{
				lsValue = loLogonSettings.getBlockMinute() + " " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.invalidLogin.Mins");
			}
			else if(LogonSettings.Type.HOUR == loLogonSettings.getBlockType())
			{
				lsValue = loLogonSettings.getBlockHour() + " " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.invalidLogin.Hours");
			}
			else if(LogonSettings.Type.FOREVER == loLogonSettings.getBlockType())
			{
				lsValue = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.invalidLogin.Forever");
			}

			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}

	}

	/**
	 * Lists the password age row and the complexity row. Nothing is added when the password
	 * settings are missing or disabled.
	 */
	private void listPassword(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		PasswordSettings loPasswordSettings = poUserSettings.getPasswordSettings();
		if(loPasswordSettings != null && loPasswordSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loPasswordSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = "";
			String lsValue = "";
			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.Password") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.PasswordAge");
			// A password age of -1 means the password never expires. Any other value is shown as a
			// number of days.
			if(-1 == loPasswordSettings.getPasswordAge())
			{
				lsValue = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.passwordAge.NeverExpire");
			}
			else
			{
				lsValue = loPasswordSettings.getPasswordAge() + " " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.passwordAge.Days");
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.Password") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.ComplexityRequirements");
			// The title gains a third level naming the complexity type, either Default or Custom.
			if(PasswordSettings.Type.DEFAULT == loPasswordSettings.getType())
			{
				lsTitle += " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.Default");

				// the complexity list starts empty, not with the password age text
				lsValue = "";
				// The first enabled requirement starts the list, and each later one is prefixed
				// with ", " only when something comes before it. For example, numbers, uppercase
				// and a minimum length of 8 give "Numbers, Uppercase, Min Length: 8". With no
				// requirement enabled the value stays empty.
				if(loPasswordSettings.isNumber()) lsValue = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.Numbers");
				if(loPasswordSettings.isUppercase()) lsValue += ("".equals(lsValue) ? "" : ", ") + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.Uppercase");
				if(loPasswordSettings.isLowercase()) lsValue += ("".equals(lsValue) ? "" : ", ") + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.Lowercase");
				if(loPasswordSettings.isMinimumLengthEnabled()) lsValue += ("".equals(lsValue) ? "" : ", ") + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.MinLength") + ": " + loPasswordSettings.getMinimumLength();
				if(loPasswordSettings.isSpecialCharacters()) lsValue += ("".equals(lsValue) ? "" : ", ") + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.SpecChars");
			}
			else if(PasswordSettings.Type.CUSTOM == loPasswordSettings.getType())
			{
				lsTitle += " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.password.Custom");
				// A custom complexity rule is shown as the raw regular expression, without
				// translation.
				lsValue = loPasswordSettings.getRegex();
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists the maximum number of backup sets per user as a single row when that setting is
	 * enabled.
	 */
	private void listMaxBSet(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		MaximumBackupSetsSettings loMaximumBackupSetsSettings = poUserSettings.getMaximumBackupSetsSettings();
		if(loMaximumBackupSetsSettings != null && loMaximumBackupSetsSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loMaximumBackupSetsSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.MaxBSet");
			String lsValue = Long.toString(loMaximumBackupSetsSettings.getMaximumBackupSetsPerUser());
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);
			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists every email report option as its own row, followed by one row per BCC contact. Nothing
	 * is added when the email report settings are missing or disabled.
	 */
	private void listEmailRpt(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		EmailReportSettings loEmailReportSettings = poUserSettings.getEmailReportSettings();
		if(loEmailReportSettings != null && loEmailReportSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loEmailReportSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendBackpReport");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendBackupReport(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendRestoreReport");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendRestoreReport(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			Locale loLocale = RequestResource.getRequestLocale(poRequest);
			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendRestoreDrillReport");
			boolean lbSendRestoreDrillReport = loEmailReportSettings.isSendRestoreDrillReport();

			String lsRestoreDrillReportType = "";
			// The report type in brackets is added only when the restore drill report is enabled,
			// so a disabled setting shows the plain "No" text.
			if(lbSendRestoreDrillReport)
			{
				lsRestoreDrillReportType = " (";
				// Any restore drill report type other than EVERY_RESTORE_DRILL_JOB, including
				// null, is shown with the corrupted-data wording. This text comes from the Obx
				// message bundle in the request locale, not from the request messages.
				lsRestoreDrillReportType += ObxResources.messageBundle.getMessage(EmailReportSettings.RestoreDrillReportType.EVERY_RESTORE_DRILL_JOB.name().equals(loEmailReportSettings.getRestoreDrillReportType()) ? "RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB" : "RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB_WITH_CORRUPTED_DATA", loLocale);
				lsRestoreDrillReportType += ")";
			}
			String lsValue = getValue(lbSendRestoreDrillReport, poRequest) + lsRestoreDrillReportType;
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendMissedScheduleBackupReport");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendMissedScheduleBackupReport(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendSettingChangeReport");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendSettingChangeReport(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendWindowsADAuthFailureReport");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendWindowsADAuthFailureReport(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.effectivePolicy.emailRpt.SendQuotaReminder");
			lsValue = getValue(loEmailReportSettings.isSendBackupQuotaReminderAlertReport(), poRequest);
			if(loEmailReportSettings.isSendBackupQuotaReminderAlertReport())
			{
				// The threshold is shown as a percentage, for example "Yes, 80 %"; it is left out
				// when the reminder is off.
				lsValue += ", " + loEmailReportSettings.getBackupQuotaReminderThreshold() + " %";
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.effectivePolicy.emailRpt.SendTrialUserReminder");
			lsValue = getValue(loEmailReportSettings.isSendTrialUserReminderAlertReport(), poRequest);
			if(loEmailReportSettings.isSendTrialUserReminderAlertReport())
			{
				lsValue += ", " + loEmailReportSettings.getTrialUserReminderThreshold() + " " + RequestResource.getRequestMessage(poRequest, "GLOBAL.DateTime.Days");
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendWelcomeEmail");
			addRow(lsTitle, getValue(loEmailReportSettings.isSendWelcomeEmail(), poRequest), lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendConsolidatedEmailReports");
			lsValue = getValue(loEmailReportSettings.isSendConsolidatedReport(), poRequest);
			if(loEmailReportSettings.isSendConsolidatedReport())
			{
				// Hour and minute are joined without zero padding, so 9 and 5 are shown as "9:5".
				lsValue += ", " + loEmailReportSettings.getConsolidatedReportSendHour() + ":" + loEmailReportSettings.getConsolidatedReportSendMin() + " " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.HoursMins");
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.SendInactiveBSetReport");
			lsValue = getValue(loEmailReportSettings.isSendInactiveBSetReport(), poRequest);
			if(loEmailReportSettings.isSendInactiveBSetReport())
			{
				lsValue += ", " + loEmailReportSettings.getInactiveBSetReportSendDay() + " " + RequestResource.getRequestMessage(poRequest, "GLOBAL.DateTime.Days");
			}
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			List<Contact> loContacts = loEmailReportSettings.getContactList();
			if(loContacts != null && !loContacts.isEmpty())
			{
				lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EmailRpt") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.emailRpt.BccContact");
				// One row is added per BCC contact, all under the same title, in list order.
				for(Contact loContact : loEmailReportSettings.getContactList())
				{
					lsValue = RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.contact.Name") + "=" + loContact.getName() + ", " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.contact.Email") + "=" + loContact.getEmail() + ", " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.contact.EncryptEmail") + "=" + getValue(loContact.isEncryptEmail(), poRequest);
					addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);
				}
			}

			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists whether the encryption key is uploaded. Nothing is added for a null key, request or
	 * list bean, or when no enabled encryption key settings are found.
	 */
	private void listEncKey(Key poKey, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poKey == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		EncryptionKeySettings loEncryptionKeySettings = null;
		// The encryption key settings can come from either user settings or mobile backup
		// settings. Any other Key type lists nothing.
		if(poKey instanceof UserSettings)
		{
			loEncryptionKeySettings = ((UserSettings)poKey).getEncryptionKeySettings();
		}
		else if(poKey instanceof MobileBackupSettings)
		{
			loEncryptionKeySettings = ((MobileBackupSettings)poKey).getEncryptionKeySettings();
		}
		if(loEncryptionKeySettings != null && loEncryptionKeySettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loEncryptionKeySettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			// -- Upload --
			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.EncryptionKey") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.general.UploadEncryptionKey");
			String lsValue = getValue(loEncryptionKeySettings.isUpload(), poRequest);
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists the maximum number of client hosts as a single row when the host limit is enabled.
	 */
	private void listClientHostLimit(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		HostLimitSettings loHostLimitSettings = poUserSettings.getHostLimitSettings();
		if(loHostLimitSettings != null && loHostLimitSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loHostLimitSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.HostLimit") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.general.MaxHost");
			String lsValue = Long.toString(loHostLimitSettings.getMaxHost());
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists the maximum number of VMs for the run direct limit as a single row when that limit is
	 * enabled.
	 */
	private void listRunDirectLimit(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		RunDirectLimitSettings loRunDirectLimitSettings = poUserSettings.getRunDirectLimitSettings();
		if(loRunDirectLimitSettings != null && loRunDirectLimitSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loRunDirectLimitSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.RunDirectLimit") + " > " + RequestResource.getRequestMessage(poRequest, "jsp.obs.access.user.userProfile.general.MaxVm");
			String lsValue = Long.toString(loRunDirectLimitSettings.getMaxVm());
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}
	}

	/**
	 * Lists whether web console login is allowed as a single row when that setting is enabled.
	 */
	private void listWebLoginConsole(UserSettings poUserSettings, List<String> poUserGroups, HttpServletRequest poRequest, ListPoliciesBean poListPoliciesBean)
	{
		if(poUserSettings == null || poRequest == null || poListPoliciesBean == null) return;

		ArrayList<ListTableRow> loRows = new ArrayList<ListTableRow>();

		LoginWebConsoleSettings loLoginWebConsoleSettings = poUserSettings.getLoginWebConsoleSettings();
		if(loLoginWebConsoleSettings != null && loLoginWebConsoleSettings.isEnable())
		{
			Policy loPolicy = PolicyUtil.toPolicy(loLoginWebConsoleSettings);
			String lsPolicyName = getPolicyName(loPolicy);
			String lsUserGroupName = getUserGroupName(poUserGroups, loPolicy);

			String lsTitle = RequestResource.getRequestMessage(poRequest, "jsp.obs.policy.userSettings.LoginWebConsole");
			// This value is the literal "true" or "false", unlike the other settings, which use
			// localised yes or no text.
			String lsValue = Boolean.toString(loLoginWebConsoleSettings.isAllowWebConsoleLogin());
			addRow(lsTitle, lsValue, lsUserGroupName, lsPolicyName, loRows);

			poListPoliciesBean.addRows(loRows);
		}
	}

}
