/*
 * Builds the full restore report for one restore set. fillRestoreData loads the restore log for
 * the set, turns its entries into per-file beans and a summary in the user's timezone, and sets
 * the images and homepage; fillUserInfo then adds the account fields and supplies the returned
 * language. Each step looks the user up on its own. The form gets no restore data until every
 * entry has been converted.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.www.report.bean.GetRestoreFullReportForm;
import com.ixdaria.obs.www.report.bean.GetRestoreFullReportForm.FileInfoBean;
import com.ixdaria.obs.www.report.bean.GetRestoreFullReportForm.RestoreSummaryBean;
import com.ixdaria.obs.www.report.bean.GetRestoreFullReportForm.UserInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class populates restore report.
 */
public class RestoreFullReportPopulator extends UserManager	{
	
    public static String loadRestoreFullReport(GetRestoreFullReportForm form, 
								String userId, String restoreSetId) throws IOException {
    	fillRestoreData(form, userId, restoreSetId);
    	// Restore data is filled first, so if it throws IOException, fillUserInfo never runs.
    	return fillUserInfo(form, userId);
    }
    
    private static String fillUserInfo(GetRestoreFullReportForm form, String userId) {
		DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(userId, "");
		
		String alias 	= ServerContext.getUserDirectory().getDisplayName(userId);
		String pwd 		= user.getPassword();
		String alias_2 	= user.getAlias();
		String obmhost 	= user.getHostname();
		String lang 	= user.getLanguage();
		long quota  	= user.getQuota(GroupPolicyManager.emptyCollection);
		ArrayList<String> contact = user.getContactList();
		
		UserInfoBean userInfo = new UserInfoBean(alias, pwd,
				alias_2, lang, obmhost, quota, contact);
		
		form.setUserInfo(userInfo);
		return user.getLanguage();
    }
    
   
    private static void fillRestoreData(GetRestoreFullReportForm form, 
								String userId, String restoreSetId) throws IOException {
	    DbsManager dm = ServerContext.getDbsManager();
		User user = dm.getUser(userId, "");
		String userTimezone = user.getTimezone();
	
		RestoreLogManager rlm = dm.getRestoreLogManager();
		RestoreReport2 report = new RestoreReport2();
		// loadReport fills the report object in place; its entries, counts, total size and
		// over-limit flag are read below.
		rlm.loadReport(user, restoreSetId, report);

	    long rsStartTime = 0;
		long rsEndTime = 0;

		ArrayList<FileInfoBean> fi = new ArrayList<FileInfoBean>(report.entries.size());
		for (Iterator it = report.entries.iterator(); it.hasNext();) {
            RestoreLogEntry e = (RestoreLogEntry)it.next();
		    // Start and end records carry the set's start and end times and are not files. Each
		    // one lowers report.fileCount by one, so the summary counts only file entries. If no
		    // start record appears, rsStartTime stays 0 and the summary shows the epoch.
		    if ("start".equals(e.getRecordType())) {
		        rsStartTime = e.getStartTime();
				report.fileCount--;
		        continue;
		    } else if ("end".equals(e.getRecordType())) {
		        rsEndTime = e.getEndTime();
				report.fileCount--;
				continue;
		    }

		    long rfStartTime = e.getStartTime();
		    long rfEndTime = e.getEndTime();
		    long rfSize = e.getSize();
		    String dateStr = e.getModifiedTime();
		    Date modTime = null;
		    // The modified time must be numeric; Long.parseLong throws NumberFormatException
		    // otherwise, and that is not caught here.
		    long modDate = Long.parseLong(dateStr);
		    // Any 17-digit yyyyMMddHHmmssSSS value from year 1970 onward begins 1970 or higher
		    // with a month of at least 01, so it exceeds this threshold, while epoch milliseconds
		    // have about 13 digits and fall far below it.
		    if (modDate > 19700000000000000L) {
		    	// value is a yyyyMMddHHmmssSSS date string rather than milliseconds
				TimeZone tz = DateUtil.getTimeZone(userTimezone);
		        // The string is parsed in the user's timezone with US locale rules; a null result
		        // aborts the whole report with IOException.
		        modTime = DateUtil.parseDate(dateStr, "yyyyMMddHHmmssSSS", Locale.US, tz);
		        if (modTime == null) {
		            throw new IOException("[core.dbs.report.RestoreFullReport.setRestoreData] " + DebugFlags2.blankCopy);
		        }
			} else {
			    modTime = new Date(modDate);
			}
		    long fileType = e.getFileType();
		    String fileName = e.getFileName();
		    String folderName = e.getFolderName();
			fi.add(new FileInfoBean(new Date(rfStartTime), new Date(rfEndTime), modTime, rfSize, fileType, fileName, folderName, userTimezone));
		}

		// Total size and the marker-adjusted file count come from the report object, and the times
		// are shown in the user's timezone.
		RestoreSummaryBean rs = new RestoreSummaryBean(new Date(rsStartTime), new Date(rsEndTime), report.totalSize, report.fileCount, userTimezone);
		
		form.setOverlimitRst(report.overLimit);
		form.setRestoreSummary(rs);
	    form.setFileList(fi);
    	form.setEmbedLogoLink(getEmbedLogoLink());
    	form.setEmbedStubLink(getEmbedStubLink());
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("BackupUser", userId, true));
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
	
	private static String getEmbedStubLink() {
		return "stub.gif";
	}
}
