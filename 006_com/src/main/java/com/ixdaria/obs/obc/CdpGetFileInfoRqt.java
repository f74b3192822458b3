/*
 * Reads a request block from the client, checks the login, and streams a report on the backed-up
 * files under a path of a backup set back as gzip-compressed UTF-8 text. doPost decodes the Param,
 * builds the compressed writer, and hands both to doGetFileInfo. doGetFileInfo checks the login,
 * stops early if the server is stopped, refreshes quota and usage, and has the BfsManager write
 * the report. User errors raised inside doGetFileInfo are logged against the job and then
 * rethrown, so doPost can write the matching user-state reply on the same compressed stream.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public abstract class CdpGetFileInfoRqt extends ObcRequest {

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse res) {

		Param p = null;
		Writer w = null;
		OutputStream os = null;
		try {
			java.io.InputStream in = null; // InputStream
			try {
				// use new buffered input stream reading param parameter,
				// size=8192 (8k)
				in = new BufferedInputStream(req.getInputStream());
				RequestBlock reqBlock = new RequestBlock();
				// If decoding fails, the catch below logs and returns without writing any reply,
				// so the client gets an empty response.
				p = reqBlock.get(in);
			} catch (Exception e) {
				ServerContext.getSystemLog().logException("[CdpGetFileInfoRqt]", e, "", "", Type.V6ServiceError);
				if (in != null)
					in.close();
				return;
			} finally {
				if (in != null)
					in.close();
			}

			// set the type of data being sent
			res.setContentType("application/octet-stream");

			// Both layers use 8192-byte buffers. All replies, errors included, go through w and so
			// reach the client gzip-compressed.
			os = new FlushOnCloseOutputStream(res.getOutputStream(), 8192);
			w = new OutputStreamWriter(new GZIPOutputStream(os, 8192), "UTF8");

			// call cdp get file info
			doGetFileInfo(p, w, req);

		} catch (AccessDeniedException ade) {
			// logs user not found error
			ServerContext.getSystemLog().logMessage("[CdpGetFileInfoRqt] No such user, " + p.getLoginName(), p.getLoginName(), "", Type.V6ServiceInfo);

			// sends error
			writeNoSuchUser(w);

		} catch (UserLockedException ule) {
			// logs user locked error
			ServerContext.getSystemLog().logMessage("[CdpGetFileInfoRqt]" + ule.getMessage(), p.getLoginName(), "", Type.V6ServiceInfo);

			// sends user locked error
			writeUserLocked(w);

		} catch (SuspendedUserException sue) {
			// logs user suspended error
			ServerContext.getSystemLog().logMessage("[CdpGetFileInfoRqt]" + sue.getMessage(), p.getLoginName(), "", Type.V6ServiceInfo);

			// sends user suspended error
			writeSuspendedUser(w);

		} catch (Throwable e) {
			// log error message
			ServerContext.getSystemLog().logError("[CdpGetFileInfoRqt]", e, p.getLoginName(), "", Type.V6ServiceError);
			ServerContext.getSystemLog().logException("[CdpGetFileInfoRqt]", e, p.getLoginName(), "", Type.V6ServiceError);

			// No reply is written for these errors; the client sees only what was already written
			// before the failure.
			e.printStackTrace();

		} finally {
			// w is closed before os so the gzip stream writes its trailer into os before os itself
			// is closed.
			if (w != null)
				w.close();
			if (os != null)
				os.close();
		}
	}

	/**
	 * @param p
	 *            Param object
	 * @param w
	 *            Writer object to write the file info to
	 */
	@SneakyThrows
	public void doGetFileInfo(Param p, Writer w, HttpServletRequest req) {
		// flags passed to writeBackupFileReport( ... )
		boolean includeMD5 = true;
		// All four flags are true, so the report always asks for MD5, SHA-1, size and date for
		// each entry.
		boolean includeSHA1 = true;
		boolean includeSize = true;
		boolean includeDate = true;
		DbsManager dbsMgr = ServerContext.getDbsManager();

		String loginName = p.getLoginName();
		String password = p.getPassword();

		// Check if it is sub admin
		String subAdmin = getSubAdminHostname(req, p);

		// This check runs before any owner lookup or authentication; the BackupSetException
		// reaches doPost's Throwable handler.
		if (loginName == null || "".equals(loginName)) {
			throw new BackupSetException("[CdpGetFileInfoRqt.doGetFileInfo] Login name can't be '" + loginName + "'");
		}

		// Get user's owner
		String ownerName = ServerContext.getUserAccessManager().getOwnerName(subAdmin, loginName);
		ServerContext.getUserAccessManager();
		String errorString = UserAccessManager.appendOwnerSuffix(loginName, ownerName);
		// These checks run outside the try below, so their failures go straight to doPost without
		// a job error being logged.
		dbsMgr.checkLogin(loginName, ownerName);
		User user = dbsMgr.authenticate(loginName, password, ownerName);

		String backupSetID = p.getBackupSet();
		String jobId = p.getJobName();

		String fullPath = p.getFullPath();
		String fileType = p.getFileType();

		String version = getMajorVersion(req.getServletPath());
		version += "." + req.getParameter("ver");

		String clientHost = Util.getHost(req);

		BackupSet bs = user.getBackupSet(backupSetID);

		// If the backup set is not found, destID stays empty and is still passed to the error logs
		// below.
		String destID = "";
		if (bs != null)
			destID = getDestinationID(bs);

		try {

			// When the server is stopped, only the stopped reply is written; quota, usage and the
			// report are skipped.
			if (ServerContext.getServerState().isStopped()) {
				// writes server stopped
				writeServerStopped(w);
				return;
			}

			user.getQuota(GroupPolicyManager.emptyCollection);

			// reload the user and update its usage
			user = dbsMgr.authenticate(loginName, password, ownerName);
			dbsMgr.updateUsage(user, loginName);

			// write file info here
			String homeDir = user.getHomeDir();

			BfsManager bfsMgr = ServerContext.getBfsManager();

			String sessionJobID = Long.toString(System.currentTimeMillis());
			// The report is written straight into the gzip writer that doPost created, so doPost's
			// finally block finishes it.
			bfsMgr.writeBackupFileReport(homeDir, backupSetID, fullPath, fileType, w, includeMD5, includeSHA1, includeSize, includeDate, jobId);

		} catch (SuspendedUserException sue) {
			String backupDate = jobId;
			// Keeps the first 11 characters of the job name and appends 00-00-00, so the time part
			// of the job date reads as zero. A job name shorter than 11 characters makes substring
			// throw.
			String date = backupDate.substring(0, 11) + "00-00-00";
			ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, date, sue.getMessage(), version, clientHost,
					destID);

			// re throw exception
			throw new SuspendedUserException(user.getName());

		} catch (UserLockedException ule) {
			String backupDate = jobId;
			String date = backupDate.substring(0, 11) + "00-00-00";
			ServerContext.getSystemLog().logJobError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, date, ule.getMessage(), version, clientHost,
					destID);

			// re throw exception
			throw new UserLockedException(user.getName());

		} catch (BfsException e) {
			// BFS errors are sent to the client as an XML error but are not written to the system
			// log, unlike the two cases below.
			writeXMLformatError(w, e);

		} catch (IOException e) {
			// log error message
			String msg = "[CdpGetFileInfoRqt] ";
			ServerContext.getSystemLog().logException(msg, e, errorString, "", Type.V6ServiceError);

			writeXMLformatError(w, e);

		} catch (Exception e) {
			// log error message
			String msg = "[CdpGetFileInfoRqt]";
			ServerContext.getSystemLog().logError(msg, e, errorString, "", Type.V6ServiceError);
			ServerContext.getSystemLog().logException(msg, e, errorString, "", Type.V6ServiceError);

			writeXMLformatError(w, e);
		}
	}
}
// END public class CdpGetFileInfoRqt //
