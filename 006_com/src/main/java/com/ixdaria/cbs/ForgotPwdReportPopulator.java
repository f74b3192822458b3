/*
 * Builds the forgot-password report: looks up the user by id, copies display name, password,
 * alias, hostname, language, quota and contacts into a UserInfoBean on the form, adds the logo
 * link and homepage, and returns the user's language.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetForgotPwdReportForm;
import com.ixdaria.obs.www.report.bean.GetForgotPwdReportForm.UserInfoBean;

import java.util.ArrayList;

/**
 * This class extracts and populates the report regarding 
 * forgot password
 */
public class ForgotPwdReportPopulator extends UserManager	{
	
    public static String loadForgotPwdReport(GetForgotPwdReportForm form, String userId)	{
    	// Only delegates; all the work is in the private filler.
    	return fillForgotPwdReport(form, userId);
    }

    private static String fillForgotPwdReport(GetForgotPwdReportForm form, String userId)	{
		DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(userId, "");

		String alias = ServerContext.getUserDirectory().getDisplayName(userId);
		String password = user.getPassword();
		String alias_2 = user.getAlias();
		String ip = user.getHostname();
		String lang = user.getLanguage();
		// Quota is read with GroupPolicyManager.emptyCollection, the same argument the inactive,
		// new-user, offline and restore reports pass.
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		ArrayList<String> contact = user.getContactList();
		
		UserInfoBean userInfo = new UserInfoBean(alias, password, alias_2, lang, ip, quota, contact);
		
		form.setUserInfo(userInfo);
    	form.setEmbedLogoLink(getEmbedLogoLink());
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("BackupUser", userId, true));
		// The language is read from the user again rather than reusing lang; both come from the
		// same getter.
		return user.getLanguage();
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
}
