/*
 * Per-user Gmail instance that lists items and turns them into backup records. listChildren maps
 * each item path to its record. listMessages syncs mailbox history into a temporary table and
 * copies converted records into the caller's table. getMessageLabels builds one link record per
 * label on a message, and iterateAllMail walks All Mail through a GwsFileIterator.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.gmail.model.Message;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GmailUserMgr extends SingleInstanceBackupMgr {
	public GmailUserMgr(GmailBackupMgr owner, String rootPath, GmailManager mgr) {
		super(owner, rootPath, mgr);
	}
	
	public HashMap listChildren(String path) {
		HashMap fileList = new HashMap();
		
		Iterator<CloudFileObject> cFiles;
		
		String labelId = com.ixdaria.afc.cloud.google.workspace.PathUtil.getLabelId(path);

		// Label folders are listed through the manager by the folder's base name. Each child path
		// is the folder path plus the item's own path.
		if(FolderKinds.isLabelFolder(labelId)) {
			cFiles = ((GmailManager) getCloudManager()).listLabelFiles(FileUtil.getBaseName(path)).stream().map(f -> { 
				String p = path + "/" + f.getPath();
				return CloudFileObject.create(p, getDisplayPath(p, f.getDisplayName()), f);
			}).iterator();
		} else {
			cFiles = listFiles(path, null, null);
		}
		
		while (cFiles.hasNext()) {
			CloudFileObject cFile = cFiles.next();

			BackupFileLocal local = convertToBackupFile(cFile, cFile.getPath(), cFile.getPath(), null);

			// Records are keyed by the item's own path, so a repeated path keeps the last record.
			fileList.put(cFile.getFileObject().getPath(), local);
		}
		
		return fileList;
	}
	
	/**
	 * Returns null, inserting nothing, when syncHistory returns null; otherwise it returns the new
	 * history ID. Each record gets its own copy of args, and args index 5 holds an Integer total
	 * raised once per message, so args needs at least six entries.
	 */
	public BigInteger listMessages(TemporaryTable dtbl, BigInteger newHistoryId, ArrayList args) {
		TemporaryTable db = getDatabase().createTable(GmailMessageItem.class);

		try {
			newHistoryId = ((GmailManager) getCloudManager()).syncHistory(db, newHistoryId);
			
			if(newHistoryId == null) {
				return null;
			}
			
			RowCursor currentBackupSet = db.list();
			
			try {
				while (currentBackupSet.hasNext()) {
					GmailMessageItem item = (GmailMessageItem) currentBackupSet.next();
					String path = String.join("/", getRootPath(), "All Mail", item.getPath());
					BackupFileLocal l = this.convertToBackupFile(CloudFileObject.create(path, getDisplayPath(path, item.getDisplayName()), item), path, path, null);
					l.setJobArgs(new ArrayList(args));
					dtbl.insert(l);
					args.set(5, (Integer) args.get(5) + 1);	// Count total				
				}
			} finally {
				currentBackupSet.close();
			}								
		} finally {
			// The sync table is dropped even when syncing or inserting fails.
			db.drop();
		}
		
		return newHistoryId;
	}	
	
	public Iterator iterateAllMail() {
		Iterator iterator = listFiles(getRootPath() + "/All Mail", null, null);
		return new GwsFileIterator(this, iterator); 
	}
	
	public HashMap getMessageLabels(Message message) {
		HashMap labels = new HashMap();
		
		// A message without label IDs gives an empty map.
		if(message.getLabelIds() == null) {
			return labels;
		}
		
		// One link item serves every label; only the path differs.
		GmailMessageItem item = new GmailMessageItem(message, "GMAIL_MESSAGE_LINK");
		
		for(String labelId : message.getLabelIds()) {
			String path = String.join("/", getRootPath(), ((GmailManager) getCloudManager()).getFullLabelPath(labelId), message.getId());
			labels.put(labelId, convertToBackupFile(CloudFileObject.create(path, getDisplayPath(path, item.getDisplayName()), item), path, path, null));
		}
		
		return labels;
	}
}
