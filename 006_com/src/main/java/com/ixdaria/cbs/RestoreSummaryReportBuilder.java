/*
 * Fills a restore summary report form for one user from a stored restore log, then adds that
 * user's account details, and returns the user's language. The user is looked up by name through
 * ServerContext's DbsManager in both steps. The restore step loads the report named by fileID into
 * an empty RestoreReport, then copies its start and end times, file and directory counts, the
 * user's timezone, the logo reference and the homepage link into the form. The user-info step
 * copies account, contact and client-type fields.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetRestoreSummaryReportForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class RestoreSummaryReportBuilder extends UserManager
{
	/**
	 * The summary is filled before the user info. The returned value is the language read in
	 * populateUserInfo. IOException can only come from loading the restore report.
	 */
	public static String generate(GetRestoreSummaryReportForm form, String username, String fileID) throws IOException
	{
		populateRestoreSummary(form, username, fileID);
		String language = populateUserInfo(form, username);
		return language;
	}

	private static String populateUserInfo(GetRestoreSummaryReportForm form, String username)
	{
		DbsManager uMgr = ServerContext.getDbsManager();
		User user = uMgr.getUser(username, "");

		String friendlyUsername = ServerContext.getSystemManager().getFriendlyUsername(username); 
		String password = user.getPassword();
		String alias = user.getAlias();
		String home = user.getHostname();
		String language = user.getLanguage();
		long quota = user.getQuota(GroupPolicyManager.emptyCollection);	
		ArrayList contactList = user.getContactList();
		// Each flag is true only when the client type equals that exact string. A null client type
		// gives false for both, because equals is called on the literal.
		boolean isClientOBM = "OBM".equals(user.getClientType()) ? true : false;
		boolean isClientACB = "ACB".equals(user.getClientType()) ? true : false;		
		form.setUserInfo(new GetRestoreSummaryReportForm.UserInfoBean(friendlyUsername, password, alias, language, home, quota, contactList, isClientOBM, isClientACB));
		return user.getLanguage();
	}
	
	private static void populateRestoreSummary(GetRestoreSummaryReportForm form, String username, String fileID) throws IOException
	{
		String bs_id = "";
		
		DbsManager uMgr = ServerContext.getDbsManager();
		User user = uMgr.getUser(username, "");
		String timeZone = user.getTimezone();
		RestoreLogManager rMgr = uMgr.getRestoreLogManager();
		RestoreReport report = new RestoreReport();
		// loadReport fills the report passed in, so the times and counts read below come from the
		// log file named by fileID.
		rMgr.loadReport(user, fileID, report);
		
		Iterator iterator = report.entries.iterator();
		// The long times become java.util.Date values as epoch milliseconds. The timezone string
		// is handed to the bean with them.
		long startTime = report.startTime;
		long endTime = report.endTime;
		ArrayList list = new ArrayList(report.entries.size());
		
		// populate restore summary
		form.setRestoreSummary(new GetRestoreSummaryReportForm.RestoreSummaryBean(
				new java.util.Date(startTime), 
				new java.util.Date(endTime), 
				report.fileCount, 
				report.dirCount,
				timeZone));

		form.setEmbedLogoLink(getLogoLink());
		String homepageLink = ServerContext.getSystemManager().getHomepageLink("BackupUser", username, true);
		form.setHomepage(homepageLink);
		
		BackupSet bs = user.getBackupSet(bs_id);
		if (bs != null)
			form.setBackupSetName(bs.getName());
	}
	
	private static String getLogoLink()
	{
		 // The cid: scheme points to a MIME part by its Content-ID, so the logo must travel as an
		 // attachment in the same message.
		 return "cid:default.large.gif";
	}
}
