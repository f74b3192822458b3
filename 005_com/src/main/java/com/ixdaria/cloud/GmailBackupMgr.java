/*
 * Builds per-user Gmail managers and turns Gmail label and message entries into BackupFile
 * records. The parent GwsBackupMgr routes Gmail paths here. createCloudManager looks up
 * credentials for the path's user and builds a GmailManager, and createInstance wraps that manager
 * in a GmailFolder. convertFileAttribute fills label, message or link fields according to the
 * entry's ext type, then passes the record to fileHandler. getDisplayPath swaps ids for readable
 * names under "Google Workspace/Users/<user>/Gmail".
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.LabelColor;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;

import java.io.File;
import java.io.IOException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;

public class GmailBackupMgr
		extends AbstractGwsAppBackupMgr {
	protected GmailBackupMgr (BackupSet set, com.ixdaria.obx.core.backup.file.DataSource dataSource, GwsBackupMgr parent)
			throws IOException {
		super (set, dataSource, parent);
	}

	@Override
	protected String getRootPath (String path) {
		return GwsPathUtil.getUserAppName (path);
	}

	/**
	 * The user id is read from the path, so the path must contain a user segment. Credentials come
	 * from the shared Google service held in context.
	 */
	protected GmailManager createGmailManager (String path, File localTempDir,
			com.ixdaria.afc.util.StatusMonitor statusMonitor, FileSystemSettings fsSettings,
			com.ixdaria.afc.io.BandwidthControl ibwCtrl, boolean verifyTempFileChecksum, AccountInfo account)
			throws CloudException {
		String userId = GwsPathUtil.getUserId (path);
		GoogleCredentials credentials = context.getGoogleService ().getUserCredentials (userId);
		return new GmailManager (account, credentials, localTempDir,
				statusMonitor, fsSettings, ibwCtrl, verifyTempFileChecksum);
	}

	protected GmailFolder createGmailFolder (String path, GmailManager fileMgr) {
		return new GmailFolder (this, path, fileMgr);
	}

	@Override
	public BackupFile convertFileAttribute (CloudFile source, String path, String displayPath, BackupFileTracer ti) {
		GmailMessageEntry entry = (GmailMessageEntry) source.getNode ();
		long modifiedTime = entry.getModifiedTime ();
		String name = entry.getLabel ();
		String location = "";
		String associated = "";
		String source1 = "";
		String creator = "";
		String modifier = "";
		String path1 = "";
		String sourcePath1 = "";
		long size = entry.getSize ();
		String fileType = entry.getExtType ();

		boolean isDir = source.isDir ();
		int fileTypeInt = isDir ? 0 : 2;
		String flag = isDir ? "T" : "F";

		// The positional constructor leaves most slots empty. It uses the display path, the
		// modified time as a string, the size twice, the ext type, the name and the path.
		BackupFile backupFile = new BackupFile (flag, "", displayPath, Long.toString (modifiedTime), -1,
				"", false, "", size, size, "", -1, -1,
				"", "", associated, source1, location, creator, modifier, path1, sourcePath1, "",
				"", fileType, String.valueOf (size), "", name, path, "");
		// Labels reuse message fields: the colour string goes into labels, message-list visibility
		// into "from" and label-list visibility into "to".
		if ("GMAIL_LABEL".equals (fileType)) {
			Label label = entry.getLabel2 ();
			LabelColor color = label.getColor ();
			backupFile.setLabels (color != null ? color.toString () : "");
			backupFile.setFrom (label.getMessageListVisibility ());
			backupFile.setTo (label.getLabelListVisibility ());
		} else if ("GMAIL_MESSAGE".equals (fileType)) {
			// Sender, recipient, date and snippet are copied only for CREATED or NORMAL entries.
			// Entries in other states keep only the thread id and labels.
			if (EntryState.CREATED.equals (entry.getState ()) || EntryState.NORMAL.equals (entry.getState ())) {
				fillMessage (entry, backupFile);
			}
			Message message = entry.getMessage ();
			backupFile.setThreadId (message.getThreadId ());
			// The list's string form is flattened, so a label id list of [INBOX, UNREAD] is stored
			// as "INBOX,UNREAD".
			backupFile.setLabels (message.getLabelIds () == null ? ""
					: message.getLabelIds ().toString ()
							.replace ("[", "").replace ("]", "").replace (", ", ","));
		} else if ("GMAIL_MESSAGE_LINK".equals (fileType)) {
			fileTypeInt = 7;
			// A link points at the message's copy under "All Mail": the user app name, then "All
			// Mail", then the message id.
			String linkPath = String.join ("/", GwsPathUtil.getUserAppName (displayPath), "All Mail",
					entry.getMessageId ());
			backupFile.setLinkPath (linkPath);
			backupFile.setSourcePath (linkPath);
			// Links use compare cycle 2, while GwsBackupMgr sets 1 for its own records.
			backupFile.setCompareCycle ((byte) 2);
			fillMessage (entry, backupFile);
		}

		backupFile.setId (entry.getId ());
		backupFile.setName (name);

		backupFile.setFileType ((byte) fileTypeInt);

		backupFile.setState (entry.getState ().name ());

		if (DebugLog.debugEnabled) {
			DebugLog.debug("convertFileAttributeToBackupFile ", backupFile.toString ());
		}

		// Every converted record reaches fileHandler before it is returned.
		fileHandler.handle (backupFile);

		return backupFile;
	}

	private void fillMessage (GmailMessageEntry entry, BackupFile backupFile) {
		backupFile.setFrom (entry.getFrom ());
		backupFile.setTo (entry.getTo ());
		backupFile.setReceived (entry.getReceived ());
		backupFile.setDate (entry.getDate ());
		backupFile.setCc (entry.getCc ());
		backupFile.setBcc (entry.getBcc ());
		backupFile.setSnippet (entry.getMessage ().getSnippet ());
	}

	/**
	 * Two cases apply. For the Gmail app path itself, the result is only the resolved value of
	 * token 2. Any other path is resolved below the user through fileMgr.getDisplayName. Any
	 * failure is rethrown as a RuntimeException that carries only the message text.
	 */
	protected String getDisplayPath (GmailManager fileMgr, String path, String name) {
		try {
			String[] tokens;
			if (GwsPathUtil.isGmail (path)) {
				tokens = StringUtil.split (path, "/");
				String userId = resolvePath (tokens[2]);
				String displayPath = path.replace (path, userId);
				return displayPath;
			}

			String rootPath = getRootPath (path);
			String subPath = GwsPathUtil.getUserAppSubPath (path);
			String displayPath = fileMgr.getDisplayName (subPath, name);
			tokens = StringUtil.split (rootPath, "/");
			String userName = resolvePath (tokens[2]);
			return String.join ("/", "Google Workspace", "Users", userName, "Gmail", displayPath);
		} catch (Throwable ex) {
			RuntimeException rex;
			throw rex = new RuntimeException ("[GmailBackupMgr.getDisplayPath]" + ex.getMessage ());
		}
	}

	@Override
	protected String getDisplayPath (CloudStorage fileMgr, String path, String name) {
		return getDisplayPath ((GmailManager) fileMgr, path, name);
	}

	@Override
	protected SingleInstanceBackupMgr createInstance (String path, CloudStorage fileMgr) {
		// One GmailFolder instance is created per path and manager pair that the base class asks
		// for.
		return createGmailFolder (path, (GmailManager) fileMgr);
	}

	@Override
	protected CloudStorage createCloudManager (String path, File localTempDir,
			com.ixdaria.afc.util.StatusMonitor statusMonitor, FileSystemSettings fsSettings,
			com.ixdaria.afc.io.BandwidthControl ibwCtrl, boolean verifyTempFileChecksum, AccountInfo accountInfo)
			throws CloudException {
		return createGmailManager (path, localTempDir, statusMonitor, fsSettings, ibwCtrl,
				verifyTempFileChecksum, accountInfo);
	}
}
