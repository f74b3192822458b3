/*
 * Builds the replication error report for a time range. It reads the replication log, keeps only
 * entries whose type is an error, and stores each one's timestamp and message, then adds the logo
 * and stub image links and a system homepage, returning the system report language. Unlike the
 * error report, a read failure is written to the system logger.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.ReplicationLogEntry;
import com.ixdaria.obs.core.dbs.admin.ReplicationLogResult;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.report.bean.GetReplicationErrorReportForm;
import com.ixdaria.obs.www.report.bean.GetReplicationErrorReportForm.ReplicationErrorBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class extracts and populates the replication error report.
 */
public class ReplicationErrorReportPopulator extends UserManager {
	
    public static String loadReplicationErrorReport(GetReplicationErrorReportForm form, Date start, Date end) {
    	addReplicationErrors(form, start, end);
    	form.setEmbedLogoLink(getEmbedLogoLink());
    	form.setEmbedStubLink(getEmbedStubLink());
		form.setHomepage(ServerContext.getUserDirectory().getHomepage("SystemUser", "", true));
		// The language comes from the server configuration, as for the system error report.
		return CbsServer.getConfig().getSystemReportLanguage();
    }

    /**
     * Retrieve all the replication errors for the corresponding duration from the DB server database
     */
    @SuppressWarnings("unchecked")
    private static void addReplicationErrors(GetReplicationErrorReportForm form, Date start, Date end) {
		ReplicationLog repLog = ServerContext.getDbsManager().getReplicationLog();
		ReplicationLogResult repLogResult = new ReplicationLogResult();
		try {
			repLog.readRange(start, end, repLogResult);
		} catch (Exception e) {
		    // The failure is logged as an EmailReportError, and processing continues with whatever
		    // the result holds.
		    ServerContext.getSystemLogger().logError("[ReplicationErrorReport]", e, "", "",  SystemLog.Type.EmailReportError);
		}
		// With no entries the form gets an empty list, and the over-limit flag is not set.
		if (repLogResult.entries==null || repLogResult.entries.size()==0) {
			form.setRepErrList(new ArrayList(1));
			return;
		}

		ArrayList repErr = new ArrayList(repLogResult.entries.size());

		for (int i=0; repLogResult.entries!=null && i<repLogResult.entries.size(); i++) {
		    ReplicationLogEntry e = (ReplicationLogEntry)(repLogResult.entries.elementAt(i));
		    // The type index selects a ReplicationLog.Type by position in values(); an index
		    // outside that range throws ArrayIndexOutOfBoundsException, which nothing here
		    // catches, and non-error types are skipped.
		    if (!ReplicationLog.Type.values()[e.getTypeIndex()].isError()) {
		        continue;
		    }
			repErr.add(new ReplicationErrorBean(e.getTimestamp(), e.getMessage()));
		}
		// overLimit is stored through setOverlimitSys, the same setter name the system error
		// report uses.
		form.setOverlimitSys(repLogResult.overLimit);
		form.setRepErrList(repErr);
    }
    
	private static String getEmbedLogoLink() {
		return "cid:default.large.gif";
	}
	
	private static String getEmbedStubLink() {
		return "stub.gif";
	}
}
