/*
 * Reads one Gmail account's messages and labels through its GmailManager and turns each into a
 * BackupFileLocalGmail via the inherited convertToBackupFile. listChildren maps the entries under
 * a path, fetchMessages copies changes since a history ID into a caller's temporary table under
 * the All Mail path, allMailIterator converts All Mail entries lazily, and mapMessageLabels builds
 * one link record per label of a message. Paths are built from getRootPath plus a label or All
 * Mail and an item name.
 */
package com.ixdaria.obx.core.backup.googleworkspace;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailAttribute;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailPathUtil;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.googleworkspace.GmailBackupMgr$BackupFileLocalGmail;
import com.google.api.services.gmail.model.Message;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GmailFolder
	extends
	SingleInstanceBackupMgr
{

	public GmailFolder(GmailBackupMgr gmailBackupMgr, String path, GmailManager gmailManager)
	{
		super(gmailBackupMgr, path, gmailManager);
	}


	public HashMap<String, GmailBackupMgr$BackupFileLocalGmail> listChildren(String rootPath)
	{
		HashMap<String, GmailBackupMgr$BackupFileLocalGmail> dirMap = new HashMap<>();
		Iterator<? extends FileEntry> iterator;
		// A known label is listed by its last path component through the manager; any other path
		// goes through the generic listObjects.
		if(GmailPathUtil.isKnownLabel(PathUtil.getUserAppInnerPath(rootPath)))
		{
			iterator = ((GmailManager) getCloudMgr3()).listAttributes(FileUtil.getName(rootPath)).stream().map(auth -> {
				String path = rootPath + "/" + auth.getName();
				return FileEntry.create(path, getDisplayPath(path, auth.getDisplayName()), auth);
					}).iterator();
		}
		else
		{
			iterator = listObjects(rootPath, null, null);
		}
		FileEntry currentEntry;
		while (iterator.hasNext())
		{
			currentEntry = iterator.next();
			GmailBackupMgr$BackupFileLocalGmail biFileLocal = (GmailBackupMgr$BackupFileLocalGmail) convertToBackupFile(currentEntry, currentEntry.getPath(), currentEntry.getPath(), null);
			// Entries are keyed by attribute name, so a repeated name keeps only the last record.
			dirMap.put(currentEntry.getAttribute().getName(), biFileLocal);
		}
		return dirMap;
	}

	public BigInteger fetchMessages(TemporaryTable<GmailBackupMgr$BackupFileLocalGmail> dest, BigInteger lastHistoryId, ArrayList<Integer> dirIdxBytes) {
		// Synced rows land in a scratch table that the finally block drops whether or not syncing
		// succeeds.
		TemporaryTable<GmailAttribute> tmp = getTempDb().createTable(GmailAttribute.class);
		try {
			BigInteger newHistoryId =  ((GmailManager)getCloudMgr3()).syncHistory(tmp, lastHistoryId);

			// A null history ID means nothing is inserted and null is returned to the caller.
			if (newHistoryId != null) {
				RowIterator<GmailAttribute> itr = tmp.list();
				try	{
					while(itr.hasNext())
					{
						GmailAttribute attr = itr.next();
						String path = String.join("/", getRootPath(), "All Mail", attr.getName());
						GmailBackupMgr$BackupFileLocalGmail newRecord = (GmailBackupMgr$BackupFileLocalGmail) convertToBackupFile(FileEntry.create(path, getDisplayPath(path, attr.getDisplayName()), attr), path, path, null);
						// Each record gets its own copy of the index list, then element 5 is
						// incremented, so the caller's list needs at least six elements and ends
						// advanced by the message count; e.g. starting at 3 with two messages,
						// records get 3 and 4 and the list holds 5.
						newRecord.setDirIdx(new ArrayList<>(dirIdxBytes));
						dest.insert(newRecord);
						dirIdxBytes.set(5, dirIdxBytes.get(5) + 1);
					}
				} finally {
					itr.close();
				}
			}

			return newHistoryId;

		} finally {
			tmp.drop();
		}

	}
	
	public Iterator<GmailBackupMgr$BackupFileLocalGmail> allMailIterator() {
		Iterator<? extends FileEntry> iterator = listObjects(getRootPath() + "/All Mail", null, null);

		// Conversion happens in next(), so records are built only as the caller advances.
		return new Iterator<GmailBackupMgr$BackupFileLocalGmail>() {
			final Iterator<? extends FileEntry> itr = iterator;
			@Override
			public boolean hasNext() {
				return itr.hasNext();
			}

			@Override
			public GmailBackupMgr$BackupFileLocalGmail next() {
				FileEntry fe = itr.next();
				return (GmailBackupMgr$BackupFileLocalGmail) convertToBackupFile(fe, fe.getPath(), fe.getPath(), null);
			}
		};
	}

	public HashMap<String, GmailBackupMgr$BackupFileLocalGmail> mapMessageLabels(Message message)
	{
		HashMap<String, GmailBackupMgr$BackupFileLocalGmail> labelsMap = new HashMap<>();
		
		// A message without label IDs yields an empty map.
		if(message.getLabelIds() == null)
			return labelsMap;
		
		// One link attribute is shared by all label records of this message.
		GmailAttribute attr = new GmailAttribute(message, "GMAIL_MESSAGE_LINK");
		for(String labelName : message.getLabelIds() )
		{
			// skip star labels
			if (GmailLabels.STAR_LABELS.contains(labelName))
				continue;
				
			// Each label's record sits at its full label path followed by the message ID.
			String path = String.join("/", getRootPath(), ((GmailManager)getCloudMgr3()).getFullLabelPath(labelName), message.getId());
			labelsMap.put(labelName, (GmailBackupMgr$BackupFileLocalGmail) convertToBackupFile(FileEntry.create(path, getDisplayPath(path, attr.getDisplayName()), attr), path, path, null));
		}
		
		return labelsMap;
	}
}
