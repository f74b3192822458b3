/*
 * Fills an error report form with system log errors and backup errors read for the start–end range
 * and the two custom strings, then adds the embedded image links and a system homepage, and
 * returns the configured system report language. loadErrorReport runs the two readers in turn, and
 * each writes its own list and over-limit flag onto the shared form. A read failure only prints
 * its stack trace, so the report is still built from whatever the result object holds.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.BackupErrorEntry;
import com.ixdaria.obs.core.dbs.admin.BackupErrorLog;
import com.ixdaria.obs.core.dbs.admin.BackupErrorResult;
import com.ixdaria.obs.core.dbs.admin.LogFilter;
import com.ixdaria.obs.core.dbs.admin.RowBatch;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.SystemLogRow;
import com.ixdaria.obs.www.report.bean.GetErrorReportForm;
import com.ixdaria.obs.www.report.bean.GetErrorReportForm.BackupErrorBean;
import com.ixdaria.obs.www.report.bean.GetErrorReportForm.SystemErrorBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class extracts and populates the system error and backup error reports.
 */
public class ErrorReportPopulator extends UserManager {
	
    /**
     * The returned language comes from the server configuration, not from any user, and customFrom
     * doubles as the homepage key.
     */
    public static String loadErrorReport(GetErrorReportForm form, Date start, Date end, String customFrom, String customTo) {
    	addSystemErrors(form, start, end, customFrom, customTo);
    	addBackupErrors(form, start, end, customFrom, customTo);
    	form.setEmbedLogoLink(getEmbedLogoLink());
    	form.setEmbedStubLink(getEmbedStubLink());
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("SystemUser", customFrom, true));
		return CbsServer.getConfig().getSystemReportLanguage();
    }

    /**
     * Retrieve all the system error for the corresponding duration from the DB server database
     */
    private static void addSystemErrors(GetErrorReportForm form, Date start, Date end, String customFrom, String customTo) {
		SystemLog sysLog = ServerContext.getDbsManager().getSystemLog();
		RowBatch sysLogRowBatch = new RowBatch();
		try {
			// readRange fills sysLogRowBatch in place; if it throws, the batch keeps whatever it
			// already held and the method carries on.
			sysLog.readRange(start, end, sysLogRowBatch, customFrom, customTo);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		// With no rows the form gets an empty list and setOverlimitSys is not called, so that flag
		// keeps whatever value the form already had.
		if (sysLogRowBatch.rows==null || sysLogRowBatch.rows.size()==0) {
			form.setSystemErrList(new ArrayList(1));
			return;
		}

		ArrayList<SystemErrorBean> sysErr = new ArrayList(sysLogRowBatch.rows.size());

		// Only rows whose message matches SystemLog.ERROR_TYPES are kept; the list was sized for
		// all rows, so filtering just leaves it partly used.
		LogFilter filter = new LogFilter(SystemLog.ERROR_TYPES, "", "");
		for (int i=0; sysLogRowBatch.rows!=null && i<sysLogRowBatch.rows.size(); i++) {
		    SystemLogRow row = (SystemLogRow)(sysLogRowBatch.rows.elementAt(i));
		    if (filter != null && !filter.matches(row.getMessage(), "")) {
		        continue;
		    }
		    // The row's category serves as the user key for both the name lookup and the alias
		    // lookup.
		    String user = ServerContext.getUserDirectory().getUserName(row.getCategory());
		    String alias = ServerContext.getUserDirectory().getUserAlias(row.getCategory());
		    sysErr.add(new SystemErrorBean(row.getTimestamp(), alias, user, row.getMessage()));
		}

		// The batch's complete field is what becomes the system over-limit flag.
		form.setOverlimitSys(sysLogRowBatch.complete);
		form.setSystemErrList(sysErr);
    }


    /**
     * Retrieve all the backup error for the corresponding duration from the DB server database
     */
    @SuppressWarnings("unchecked")
    private static void addBackupErrors(GetErrorReportForm form, Date start, Date end, String customFrom, String customTo) {
		BackupErrorLog bkpLog = ServerContext.getDbsManager().getBackupErrorLog();
		BackupErrorResult bkpLogResult = new BackupErrorResult();
		try {
			bkpLog.readRange(start, end, bkpLogResult, customFrom, customTo);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		// Same empty case as for system errors: an empty list, and the backup over-limit flag is
		// left untouched.
		if (bkpLogResult.entries==null || bkpLogResult.entries.size()==0) {
			form.setBackupErrList(new ArrayList(1));
			return;
		}

		ArrayList bkpErr = new ArrayList(bkpLogResult.entries.size());

		// Unlike system rows, every backup entry is kept, with its user id resolved to a name and
		// an alias.
		for (int i=0; bkpLogResult.entries!=null && i<bkpLogResult.entries.size(); i++) {
		    BackupErrorEntry e = (BackupErrorEntry)(bkpLogResult.entries.elementAt(i));
		    String user = ServerContext.getUserDirectory().getUserName(e.getUserId());
		    String alias = ServerContext.getUserDirectory().getUserAlias(e.getUserId());
			bkpErr.add(new BackupErrorBean(e.getTimestamp(), alias, user, e.getMessage()));
		}
		form.setOverlimitErr(bkpLogResult.overLimit);
		form.setBackupErrList(bkpErr);
    }
    
	private static String getEmbedLogoLink() {
		// The cid: scheme points at a MIME content-id, so the logo is expected as an inline part
		// of the message.
		return "cid:default.large.gif";
	}
	
	private static String getEmbedStubLink() {
		return "stub.gif";
	}
}
