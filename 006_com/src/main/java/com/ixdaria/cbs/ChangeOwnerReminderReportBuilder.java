package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetChangeOwnerReminderReportForm;
import com.ixdaria.obs.www.report.bean.GetChangeOwnerReminderReportForm.UserInfoBean;

public class ChangeOwnerReminderReportBuilder
extends UserManager
{
	/**
	 * Builds the Change Owner Reminder report. This method populates the
	 * <code>GetChangeOwnerReminderReportForm</code> object with the user information.
	 * 
	 * @param form - A <code>GetChangeOwnerReminderReportForm</code> object that represents the
	 *            Change Owner Reminder Report.
	 * @param loginName - The login name of a Customer
	 * @return The report's language
	 */
	public static String populateChangeOwnerReminderForm(GetChangeOwnerReminderReportForm form, String loginName)
	{
		// All work, including logo and homepage, happens in populateUserInfo, which also returns
		// the language.
		return populateUserInfo(form, loginName);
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
	 * @param form - A <code>GetChangeOwnerReminderReportForm</code> object that represents the
	 *            Change Owner Reminder Report.
	 * @param loginName - The login name of a Customer
	 * @return The report's language
	 */
	private static String populateUserInfo(GetChangeOwnerReminderReportForm form, String loginName)
	{
		// The user is fetched with an empty second argument; a null user fails at getAlias.
		User user = ServerContext.getUserService().getUser(loginName, "");

		// The display name is derived from the given login name, not from the loaded user's name.
		String userEntry = ServerContext.getServerConfig().getDisplayLoginName(loginName);
		String alias = user.getAlias();
		String newOwner = user.getOwner();
		String clientType = user.getClientType();
		// The user's current owner is reported as the new owner, mapped to that owner's login
		// name.
		String newOwnerLoginName = ServerContext.getServerConfig().getOwnerLoginName(newOwner);

		form.setUserInfo(new UserInfoBean(userEntry, alias, clientType, newOwnerLoginName));
		form.setEmbedLogoLink(getDefaultLogoCid());
		// The homepage link is built from the display name, whereas the other builders pass the
		// raw login name.
		form.setHomepage(ServerContext.getServerConfig().getHomepageUrl("BackupUser", userEntry, true));
		return user.getLanguage();
	}
}
