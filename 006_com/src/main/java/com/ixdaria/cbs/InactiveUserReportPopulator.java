/*
 * Builds the inactive-user report: the same user fields as the forgot-password report plus the
 * last login time and last backup start time, then the logo link and homepage, returning the
 * user's language.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetInactiveUserReportForm;
import com.ixdaria.obs.www.report.bean.GetInactiveUserReportForm.UserInfoBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class extracts and populates the report regarding 
 * inactive users
 */
public class InactiveUserReportPopulator extends UserManager	{
	
    public static String loadInactiveUserReport(GetInactiveUserReportForm form, String userId)	{
    	return fillInactiveUserReport(form, userId);
    }

    private static String fillInactiveUserReport(GetInactiveUserReportForm form, String userId)	{
		DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(userId, "");

		String alias = ServerContext.getUserDirectory().getDisplayName(userId);
		String password = user.getPassword();
		String alias_2 = user.getAlias();
		String ip = user.getHostname();
		String lang = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		ArrayList<String> contact = user.getContactList();
		// Negative times are clamped to 0, so an unset value such as -1 shows as the epoch start
		// instead of an instant before it.
		Date lastLogin = new Date(user.getLastLoginTime() < 0 ? 0 : user.getLastLoginTime());
		// The backup start time gets the same clamp, so both dates are never earlier than the
		// epoch.
		Date lastBkup = new Date(user.getLastBackupStartTime() < 0 ? 0 : user.getLastBackupStartTime());
		
		UserInfoBean userInfo = new UserInfoBean(alias, password, alias_2, lang, ip, quota, contact, lastLogin, lastBkup);
		
		form.setUserInfo(userInfo);
    	form.setEmbedLogoLink(getEmbedLogoLink());
		// The homepage is looked up as a backup user keyed by the same id used for the user
		// lookup.
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("BackupUser", userId, true));
		return user.getLanguage();
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
}
