package com.ixdaria.obs.obc;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

/**
 * Handles the end of a CDP backup: it closes the job in the database and stops the backup in the
 * file store.
 */
public class CdpEndBackupRqt extends ObcRequest {
	public CdpEndBackupRqt() {
		super();
	}

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		Result r = new Result();

		res.setContentType("text/html");
		Param p = null;
		InputStream in = null; // InputStream
		try {
			// use new buffered input stream reading param parameter, size=8192 (8k)
			in = new BufferedInputStream(req.getInputStream());

			// decode and store the param parameter
			RequestBlock reqb = new RequestBlock();
			p = reqb.get(in);

		} catch (Exception e) {
			ServerContext.getSystemLog().logException("[CdpEndBackupRqt]", e, "", "", Type.V6ServiceError);
			// close the input stream before replying the error
			if (in != null)
				in.close();
			// The stream is closed here and again in finally; the second close runs on a stream
			// that is already closed.
			replyError(res, e);
			return;

		} finally {
			if (in != null)
				in.close();
		}

		try {
			// remove sequence
			removeSeq(p);

			doCdpEndBackup(p, r, req);
			replyOK(res);
			return;

		} catch (AccessDeniedException ade) {
			// logs user not found error
			ServerContext.getSystemLog().logMessage("[CdpEndBackupRqt] No such user, " + p.getLoginName(), p.getLoginName(), "", Type.V6ServiceInfo);
			// sends user not found error
			writeNoSuchUser(res);

		} catch (Exception e) {
			ServerContext.getSystemLog().logException("[CdpEndBackupRqt]", e, p.getLoginName(), "", Type.V6ServiceError);

			replyError(res, e);
			return;
		}
	}

	/**
	 * @param p
	 */
	@SneakyThrows
	public void doCdpEndBackup(Param p, Result r, HttpServletRequest req) {
		DbsManager dbsMgr = ServerContext.getDbsManager();
		String loginName = p.getLoginName();
		String password = p.getPassword();

		User user;

		// Check if it is sub admin
		String subAdmin = getSubAdminHostname(req, p);
		user = dbsMgr.authenticate(loginName, password, ServerContext.getUserAccessManager().getOwnerName(subAdmin, loginName));

		String backupSetID = p.getBackupSet();
		String jobId = p.getJobName();
		String backupType = p.getOthers();
		// get the date of the job with the time part zeroed
		String date = jobId.substring(0, 11) + "00-00-00";

		String version = getMajorVersion(req.getServletPath());
		version += "." + req.getParameter("ver");

		String clientHost = Util.getHost(req);

		BackupSet bs = user.getBackupSet(backupSetID);

		// An unknown backup set gives an empty destination ID instead of failing.
		String destID = "";
		if (bs != null)
			destID = getDestinationID(bs);

		try {
			dbsMgr.endBackup(user, backupSetID, date, backupType, true, version, clientHost, destID, false);

			String homeDir = user.getHomeDir();

			BfsManager bfsMgr = ServerContext.getBfsManager();
			bfsMgr.stopBackup(homeDir, backupSetID, jobId);

		} catch (Exception e) {
			ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, date, e.getMessage(), true, version, clientHost,
					destID);
			// The failure is recorded in the user's backup error log, then rethrown so doPost can
			// send an error reply.
			throw e;
		} // end handle error
	}
}
// END public class CdpEndBackupRqt //
