/*
 * Builds the LDAP login-failure report from a user found by login name. The bean gets the supplied
 * name, the server configuration's hostname and the user's language, and the form gets only the
 * logo link, with no homepage.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetLdapIncorrectPwdReportForm;
import com.ixdaria.obs.www.report.bean.GetLdapIncorrectPwdReportForm.UserInfoBean;

/**
 * This class extracts and populates the report for LDAP login failure
 */
public class LdapIncorrectPwdReportPopulator extends UserManager	{
	
    public static String loadLdapIncorrectPwdReport(GetLdapIncorrectPwdReportForm form, String userId)	{
    	return fillLdapIncorrectPwdReport(form, userId);
    }

    private static String fillLdapIncorrectPwdReport(GetLdapIncorrectPwdReportForm form, String userId)	{
		DbsManager dm = ServerContext.getDbsManager();
		// The lookup is by name, not by getUser(id, "") as in the other user reports.
		User user = dm.getUserByName(userId);

		String password = userId;
		// The host comes from the server configuration, not from the user record as in the other
		// reports.
		String ip = CbsServer.getConfig().getHostname();
		String lang = user.getLanguage();
		
		UserInfoBean userInfo = new UserInfoBean(password, lang, ip);
		
		form.setUserInfo(userInfo);
    	form.setEmbedLogoLink(getEmbedLogoLink());
		return user.getLanguage();
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
}
