/*
 * A per-user Gmail instance that lists labels and messages, replays mailbox history and builds
 * label link records. listChildren lists the labels under a label path directly from GmailManager
 * and takes any other path through listFiles. copyMessages syncs history into a temporary cache
 * and streams the converted entries into the caller's config. listLabelLinks makes one
 * GMAIL_MESSAGE_LINK record for each label on a message. Every record is built by the owning
 * manager's convertFileAttribute.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.google.api.services.gmail.model.Message;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GmailFolder
		extends SingleInstanceBackupMgr {
	final GmailBackupMgr gmailMgr;

	public GmailFolder (GmailBackupMgr gmailMgr, String path, GmailManager fileMgr) {
		super (gmailMgr, path, fileMgr);
		this.gmailMgr = gmailMgr;
	}

	/**
	 * The result is keyed by node id, so entries that share an id overwrite each other. Each label
	 * child gets the path path + "/" + label id.
	 */
	public HashMap listChildren (String path) {
		HashMap backupFiles = new HashMap ();

		Iterator<CloudFile> iter;
		String subPath = GwsPathUtil.getUserAppSubPath (path);
		if (GmailPaths.isLabelPath (subPath)) {
			String name = com.ixdaria.afc.util.PathUtil.getName (path);
			GmailManager fileMgr = (GmailManager) this.getFileMgr ();

			iter = fileMgr.listLabels (name).stream ()
					.map (e -> CloudFile.create (path + "/" + e.getId (), e)).iterator ();
		} else {
			iter = listFiles (path, null, null);
		}

		while (iter.hasNext ()) {
			CloudFile file = iter.next ();
			BackupFile backupFile = convertFileAttribute (file, file.getPath (), file.getPath (), null);
			backupFiles.put (file.getNode ().getId (), backupFile);
		}

		return backupFiles;
	}

	/**
	 * syncHistory fills the temporary cache and returns the history id to store for the next run.
	 * The iterator is released before the cache is disposed. Each record gets a copy of counts
	 * taken before index 5 is bumped, so counts must hold at least six Integer values. For
	 * example, if index 5 is 3, the record carries 3 and counts moves to 4.
	 */
	public BigInteger copyMessages (CacheConfig config, BigInteger cachedHistoryId,
			ArrayList counts) {
		CacheConfig historyCache = getCacheFactory ().create (GmailMessageEntry.class);
		try {
			BigInteger messageHistoryId = ((GmailManager) this.getFileMgr ())
					.syncHistory (historyCache, cachedHistoryId);

			FileSystemConfig messageFsc = historyCache.openIterator ();
			try {
				while (messageFsc.hasNext ()) {
					GmailMessageEntry entry = (GmailMessageEntry) messageFsc.next ();
					String path = String.join ("/", getRootPath (), "All Mail", entry.getId ());

					BackupFile backupFile = convertFileAttribute (CloudFile.create (path, entry), path, path, null);
					backupFile.setCounters (new ArrayList (counts));
					config.add (backupFile);

					counts.set (5, ((int) counts.get (5)) + 1);
				}
			} finally {
				messageFsc.release ();
			}

			return messageHistoryId;
		} finally {
			historyCache.dispose ();
		}
	}

	public Iterator allMailIterator () {
		Iterator pf = listFiles (getRootPath () + "/" + "All Mail", null, null);
		return new GmailFolderIterator (this, pf);
	}

	/**
	 * Returns null, not an empty map, when the message has no label ids. Each label yields the
	 * path root/fullLabelPath/messageId, keyed by label id. Wrapping the message as
	 * GMAIL_MESSAGE_LINK steers conversion into the link branch.
	 */
	public HashMap listLabelLinks (GmailMessageEntry messageEntry) {
		HashMap backupFiles = new HashMap ();
		Message message = messageEntry.getMessage ();
		if (message.getLabelIds () == null) {
			return null;
		}

		for (String labelId : message.getLabelIds ()) {
			String path = String.join ("/", getRootPath (),
					((GmailManager) getFileMgr ()).getFullPath (labelId), messageEntry.getId ());
			BackupFile backupFile = convertFileAttribute (
					CloudFile.create (path,
							new GmailMessageEntry (messageEntry.getMessage (), "GMAIL_MESSAGE_LINK")),
					path, path, null);
			backupFiles.put (labelId, backupFile);
		}

		return backupFiles;
	}
}
