/*
 * Fills a trial user reminder form with the user's account details, last login and backup times,
 * and expiry date, plus the logo reference and homepage link. It returns the user's language.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetTrialUserReminderForm;

import java.util.ArrayList;
import java.util.Date;

/**
 * Generate Trial User Reminder Report Data
 *
 */
public class TrialUserReminderReportBuilder extends UserManager
{
	public static String generate(GetTrialUserReminderForm form, String userName)
	{
		return populateReport(form, userName);
	}

	private static String populateReport(GetTrialUserReminderForm form, String userName)
	{
		User user = ServerContext.getDbsManager().getUser(userName, "");

		String friendlyUsername = ServerContext.getSystemManager().getFriendlyUsername(userName);
		String password = user.getPassword();
		String alias = user.getAlias();
		String home = user.getHostname();
		String language = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
        ArrayList contactList = user.getContactList();
        // Negative times are clamped to 0, so a stored -1 becomes the epoch start rather than a
        // date before 1970.
        Date lastLoginTime = new Date(user.getLastLoginTime() < 0 ? 0 : user.getLastLoginTime());
        long lastBackupStartTime = user.getLastBackupStartTime();
        Date lastBackupTime = new Date(lastBackupStartTime < 0 ? 0 : lastBackupStartTime);
        // The expiry date comes from passing the user's registration date to getExpiryDate.
        Date expiryDate = user.getExpiryDate(user.getRegistrationDate());
		form.setUserInfo(new GetTrialUserReminderForm.UserInfoBean(friendlyUsername, password, alias, language, home, quota, contactList, lastLoginTime, lastBackupTime, expiryDate));

		form.setEmbedLogoLink(getLogoLink());
		String homepageLink = ServerContext.getSystemManager().getHomepageLink("BackupUser", userName, true);
		form.setHomepage(homepageLink);
		return user.getLanguage();
	}

	private static String getLogoLink()
	{
		 // The cid: reference points to a logo part that must be embedded in the same message.
		 return "cid:default.large.gif";
	}
}
