/*
 * Builds the new-user report: the common user fields plus the caller's passwordChange flag and two
 * client-type flags, then the logo link and homepage, returning the user's language.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetNewUserReportForm;
import com.ixdaria.obs.www.report.bean.GetNewUserReportForm.UserInfoBean;

import java.util.ArrayList;

/**
 * This class extracts and populates the report for new user.
 */
public class NewUserReportPopulator extends UserManager	{
	
    public static String loadNewUserReport(GetNewUserReportForm form, String userId, boolean passwordChange)	{
    	return fillNewUserReport(form, userId, passwordChange);
    }

    private static String fillNewUserReport(GetNewUserReportForm form, String userId, boolean passwordChange)	{
		DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(userId, "");

		String alias = ServerContext.getUserDirectory().getDisplayName(userId);
		String password = user.getPassword();
		String alias_2 = user.getAlias();
		String ip = user.getHostname();
		String lang = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		ArrayList<String> contact = user.getContactList();
		// The client type is compared exactly, so any other value or different letter case leaves
		// both flags false, and at most one of them can be true.
		boolean obm = "OBM".equals(user.getClientType());
		boolean acb = "ACB".equals(user.getClientType());		
		
		// passwordChange is passed through as given; nothing here checks it against the user
		// record.
		UserInfoBean userInfo = new UserInfoBean(alias, password, alias_2, lang, ip, quota, contact, passwordChange, obm, acb);
		
		form.setUserInfo(userInfo);
    	form.setEmbedLogoLink(getEmbedLogoLink());
		// The homepage is keyed by the user id as a backup user, as in the other per-user reports.
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("BackupUser", userId, true));
		return user.getLanguage();
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
	

}
