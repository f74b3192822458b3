package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.DirHashException;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.job.DeleteDirectoryTreeThread;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.SocketException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

/**
 * Base handler for a client request that reports deleted files under continuous data protection;
 * each file header in the request is matched against the stored "Current" entry and written with
 * its own session.
 */
public abstract class CdpDeletedFileRqt extends ObcRequest {

	/**
	 * Subclasses override this to return true to have the deleted-file data written in dedup mode;
	 * the flag is passed straight to writeBackupDataWithSession.
	 */
	protected boolean isDedup() {
		return false;
	}

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse res) {

		Param p = null;
		Result r = new Result();
		String ownerName = "";

		try {
			res.setContentType("text/html");

			Thread thread = Thread.currentThread();

			try {
				InputStream in = null; // InputStream

				// Associate this thread with a ServerContext object
				ServerContext.addThread(thread);
				try {
					in = new BufferedInputStream(req.getInputStream());
					Throttle th = getThrottledBandwidth(req);

					// use com.ixdaria.afc.io.ThrottledInputStream
					// to throttle reading speed
					in = new ThrottledInputStream(in, th);

					// decode and store the param parameter
					p = (new RequestBlock()).get(in);

				} catch (IOException e) {
					// Any read failure is turned into SocketException so the catch below answers
					// with a retry instead of an error.
					throw new SocketException(e.getMessage());
				} finally {
					if (in != null)
						in.close();
				}

				// Checked after the body is fully read, so a thread interrupted during shutdown
				// throws away the block and the client sends it again.
				if (thread.isInterrupted()) {
					throw new InterruptedException();
				}

			} catch (SocketException e) {
				String msg = "[CdpDeletedFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerContext.getSystemLog().logMessage(msg, "", "", Type.V6ServiceInfo);
				writeRetry(res);
				return;

			} catch (InterruptedException e) {
				ServerContext.getSystemLog().logMessage("[CdpDeletedFileRqt] Block discarded because OBS is being shutdown", "", "", Type.V6ServiceInfo);
				writeRetry(res);
				return;

			} catch (HeaderParseException hpe) {
				String msg = "[CdpDeletedFileRqt] File block corrupted. Backup client will retry shortly.";
				ServerContext.getSystemLog().logException(msg, hpe, "", "", Type.V6ServiceError);
				writeRetry(res);
				return;

			} finally {
				// Disassociate this thread with any ServerContext object
				ServerContext.removeThread(thread);
			}

			// ---------------------------------------------------------------------------

			// Check if it is sub admin
			String subAdmin = getSubAdminHostname(req, p);

			// Get user's owner
			ownerName = ServerContext.getUserAccessManager().getOwnerName(subAdmin, p.getLoginName());

			// get session
			HttpSession session = req.getSession();

			// check sequence
			boolean toContinue = checkSeq(p);

			// process this request
			doCdpDeletedFiles(p, r, session, req);

			// When a directory-tree delete thread is stored in the session, its status is sent in
			// place of the normal result until it reports "finished".
			if (session.getAttribute("directoryTreeRemover") != null) {
				// if a thread is working to delete the remote directory
				// sends the status instead
				String status = ((DeleteDirectoryTreeThread) session.getAttribute("directoryTreeRemover")).getStatus();
				if (!"finished".equals(status)) {
					writeStatus(res, status);
				} else {
					replyResult(res, r);
				}
			} else {
				replyResult(res, r);
			}

			// increment sequence
			incrementSeq(p);

			return;

		} catch (BlockBeingProcessed e) {
			// Thrown after decrementSeq when the database is in a transient state; the client is
			// told to retry.
			writeRetry(res);

		} catch (BlockProcessed e) {
			// The block was already handled, so a plain OK is sent and the work is not done twice.
			replyOK(res);

		} catch (AccessDeniedException ade) {
			ServerContext.getUserAccessManager();
			// p is still null here when the failure came before the request block was decoded.
			String errorString = UserAccessManager.appendOwnerSuffix(p.getLoginName(), ownerName);

			// logs user not found error
			ServerContext.getSystemLog().logMessage("[CdpDeletedFileRqt] No such user, " + p.getLoginName(), errorString, "", Type.V6ServiceInfo);

			// sends user not found error
			writeNoSuchUser(res);

		} catch (UserLockedException ule) {
			ServerContext.getUserAccessManager();
			String errorString = UserAccessManager.appendOwnerSuffix(p.getLoginName(), ownerName);

			// logs user locked error
			ServerContext.getSystemLog().logMessage("[CdpDeletedFileRqt]" + ule.getMessage(), errorString, "", Type.V6ServiceInfo);

			// sends user locked error
			writeUserLocked(res);

		} catch (SuspendedUserException sue) {
			ServerContext.getUserAccessManager();
			String errorString = UserAccessManager.appendOwnerSuffix(p.getLoginName(), ownerName);

			// logs user suspended error
			ServerContext.getSystemLog().logMessage("[CdpDeletedFileRqt]" + sue.getMessage(), errorString, "", Type.V6ServiceInfo);

			// sends user suspended error
			writeUserSuspended(res);

		} catch (Exception e) {
			// log error to event log
			ServerContext.getUserAccessManager();
			String errorString = UserAccessManager.appendOwnerSuffix(p != null ? p.getLoginName() : "", ownerName);

			ServerContext.getSystemLog().logException("[CdpDeletedFileRqt]", e, errorString, "", Type.V6ServiceError);

			// send error to client
			replyError(res, e);
		}
	}

	/**
	 * sends back the deletion status of the remote directory
	 * <p>
	 * this method is called when attribute "directoryTreeRemover" of HttpSession is not null and its status is not
	 * "finished", which means the client has already started deleting the remote directory
	 * 
	 * @param res
	 *            HttpServletResponse object
	 */
	@SneakyThrows
	private void writeStatus(HttpServletResponse res, String status) {
		// Closing this writer closes the response writer as well, so nothing more can be written
		// to the response after the status.
		try (Writer w = new BufferedWriter(res.getWriter());) {
			w.write("<Reply><" + status + "/></Reply>");
		}
	}

	/**
	 * Processes every file header in p. A failure on one file is logged and added to r, and the
	 * loop goes on to the next file; only BdbStateException ends the loop.
	 */
	@SneakyThrows
	public void doCdpDeletedFiles(Param p, Result r, HttpSession session, HttpServletRequest req) {

		boolean isbackupFileUpdated = false;
		DbsManager dbsMgr = ServerContext.getDbsManager();
		String loginName = p.getLoginName();
		String password = p.getPassword();

		String subAdmin = getSubAdminHostname(req, p);
		String ownerName = ServerContext.getUserAccessManager().getOwnerName(subAdmin, loginName);
		ServerContext.getUserAccessManager();
		String errorString = UserAccessManager.appendOwnerSuffix(loginName, ownerName);

		dbsMgr.checkLogin(loginName, ownerName);

		User user = dbsMgr.authenticate(loginName, password, ownerName);

		String version = getMajorVersion(req.getServletPath());
		// The version string is the servlet path's major version, then a dot, then the "ver" query
		// parameter, which appears as "null" if it is absent.
		version += "." + req.getParameter("ver");

		String clientHost = Util.getHost(req);

		boolean dirStructUpdate = p.isOverwrite();
		String backupSetID = p.getBackupSet();
		String backupDate = p.getJobName();
		Enumeration<FileHeader> fileHeaders = p.getFileBlocks();

		// write this to Action Log
		dbsMgr.writeActionLog(user.getName(), backupSetID, backupDate, user.getOwner());

		BfsManager bfsMgr = ServerContext.getBfsManager();
		String jobId = Long.toString(System.currentTimeMillis());

		BackupSet bs = user.getBackupSet(backupSetID);

		String destID = getDestinationID(bs);

		while (fileHeaders.hasMoreElements()) {
			// an error on one file does not stop the remaining files
			try {
				FileHeader fhdr = fileHeaders.nextElement();

				// create a new collector
				BackupFileCollector collector = new BackupFileCollector();

				String fname = fhdr.getFileName();
				String cdpVer = "Current";
				String fileType = "F";
				String dirType = p.getOthers();
				Object vif = null;
				try {
					// Looks up the file as type "F" in the "Current" version; nothing is written
					// when no stored entry is found.
					vif = bfsMgr.getBackupFileChecked(user.getHomeDir(), backupSetID, cdpVer, fname, fileType, dirType, true);
					if (vif != null) {
						if (bs == null) {
							throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
						}
						bfsMgr.writeBackupDataWithSession(user.getName(), user.getHomeDir(), backupSetID, backupDate, fhdr, collector, true, session, req, user
								.getOwner(), dirStructUpdate, isDedup());

						// reload the user if its profile was modified
						if (user.profileModified()) {
							try {
								user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
							} catch (Exception e) {
								// error updating profile
								e.printStackTrace();
								String msg = "[login]";
								ServerContext.getSystemLog().logError(msg, e, errorString, "", Type.V6ServiceError);
							}
						}

						collector.finish();
						// Dates the update by day: characters 0 to 10 of the job name are kept and
						// the time is replaced by "00-00-00". The job name must be at least 11
						// characters long.
						dbsMgr.updateBackupFiles(user, backupSetID, backupDate.substring(0, 11) + "00-00-00", collector, true, version, clientHost, destID);

						isbackupFileUpdated = true;
					}
				} catch (BdbStateException e) {
					// decrement sequence, so the request can be re-tried
					decrementSeq(p);
					throw new BlockBeingProcessed();
				} catch (DirHashException e) {
					// A DirHashException during the "F" lookup causes a second attempt with type
					// "T", done with getBackupFileForJob instead of the checked lookup.
					fileType = "T";
					vif = bfsMgr.getBackupFileForJob(user.getHomeDir(), backupSetID, cdpVer, fname, fileType, dirType);
					if (vif != null) {
						// Look up the file again with type "T" and change the header's type to match
						fhdr.setType(fileType);
						if (bs == null) {
							throw new IOException("Backup Set [" + backupSetID + "] not found for user '" + user.getName() + "'");
						}
						bfsMgr.writeBackupDataWithSession(user.getName(), user.getHomeDir(), backupSetID, backupDate, fhdr, collector, true, session, req, user
								.getOwner(), dirStructUpdate, isDedup());

						// reload the user if its profile was modified
						if (user.profileModified()) {
							try {
								user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());
							} catch (Exception ee) {
								// error updating profile
								ee.printStackTrace();
								String msg = "[login]";
								ServerContext.getSystemLog().logError(msg, ee, errorString, "", Type.V6ServiceError);
							}
						}

						collector.finish();
						dbsMgr.updateBackupFiles(user, backupSetID, backupDate.substring(0, 11) + "00-00-00", collector, true, version, clientHost, destID);

						isbackupFileUpdated = true;
					}
				} catch (Exception e) {
					// set this error to be sent back to client
					String date = backupDate.substring(0, 11) + "00-00-00";
					ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, date, e.getMessage(), true, version,
							clientHost, destID);

					// The file's error message is collected in r and reported back to the client;
					// the remaining files are still processed.
					r.addMsg(e.getMessage());
				}
			} catch (BlockBeingProcessed e) {
				throw e;
			} catch (Exception e) {
				// log error message
				String msg = "[CdpDeletedFileRqt.doCdpDeletedFiles] ";
				ServerContext.getSystemLog().logError(msg, e, p.getLoginName(), "", Type.V6ServiceError);

				// set this error to be sent back to client
				String date = backupDate.substring(0, 11) + "00-00-00";
				ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, date, e.getMessage(), true, version,
						clientHost, destID);

				r.addMsg(e.getMessage());

			} // end catch
		} // end while
		// The user is marked as updated only when at least one file was recorded.
		if (isbackupFileUpdated) {
			user.setUpdated(true);
		}
	}
}
// END public class CdpDeletedFileRqt //
