/*
 * Hot upload for mailbox content that builds file lists by having the MAPI manager collect entries
 * into a temporary archive store, rather than walking the file system. Full and incremental
 * listings each create a randomly suffixed store in the temp folder and first delete any existing
 * .bdb file of that name. Each fills the store through collectMessages with a
 * MailboxSelectionFilter and wraps it in a StoredFileList. nextItem copies entries from the list's
 * iterator, getItemPath maps them to folder or message paths, and cleanup releases the manager
 * after the base cleanup.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.exchange.mapi.EntryCollector;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MailboxUnavailableException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.FileList;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.ListRequest;
import com.ixdaria.obx.core.backup.hotUpload.StoredFileList;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MailboxHotUpload extends HotUpload {
	
	private MAPIExMessageBackupManager mapiManager;
	/**
	 * Supplies the random suffix of every store prefix, so repeated listings in one temp folder
	 * use different file names.
	 */
	protected Random random = new Random();

	public MailboxHotUpload( BackupSet backupSet, BackupTimestamp backupSetting, String backupSetFolderName,
			long timestamp_temp, boolean isOverwriteTempFolder, File tmp_old, MAPIExMessageBackupManager manager) {
		super(backupSet.getProjectInfo(), backupSet, backupSetting, backupSetFolderName, timestamp_temp, isOverwriteTempFolder, tmp_old);
		mapiManager = manager;
	}
	
	@Override
	public FileList createFullFileList( ListRequest request
) {
		
		// Level 0 marks the full listing. The prefix is "local-file-list-level0" followed by a
		// random int, which may be negative, such as "local-file-list-level0-51".
		String msgFilePrefix = "local-file-list-level" + 0 + random.nextInt();
		
		File path = getTempFolder();
		
		File bdb = new File(path, msgFilePrefix + ".bdb");
		if (bdb.exists()) {
			bdb.delete();
		}
		ArchiveWriter bdbWriter = createStore( msgFilePrefix );				
				
		collectAllMessages(request, bdbWriter);
		
		return new StoredFileList("", bdbWriter, new ArrayList());
	}

	@Override
	public FileList createIncrementalFileList( ListRequest request, 
			BackupFileLocal creationPath,
			String basePath
) {
		
		String path = creationPath.getEntryPath();
		
		// The level is the number of components in the entry path. For example, a three-component
		// path gives the prefix "local-file-list-level3" plus a random int.
		int level = FileUtil.splitPath( path, FileUtil.getSeparator( path ) ).length;
		
		String msgFilePrefix = "local-file-list-level" + level + random.nextInt();
		
		File bdbPath = getTempFolder();
		
		File bdb = new File(bdbPath, msgFilePrefix + ".bdb");
		if (bdb.exists()) {
			bdb.delete();
		}
		ArchiveWriter bdbWriter = createStore( msgFilePrefix );	

		ArrayList list = new ArrayList();
		// The manager collects the entries under this entry's path into the new store.
		collectMessages( request, creationPath.getPartName(), path, bdbWriter );
		
		return new StoredFileList( path, bdbWriter, list );
	}
	
	private ArrayList collectAllMessages(ListRequest request, ArchiveWriter bdb) {
		return collectMessages(request, "", "", bdb );
	}

	/**
	 * Failures are logged, not thrown. An unavailable mailbox logs a warning with the localized
	 * message, and any other Throwable logs its message as an error. The caller still wraps
	 * whatever the store holds.
	 */
	private ArrayList collectMessages(ListRequest request, String part, String path, ArchiveWriter bdb ) {
		
		MailboxSelectionFilter filter = new MailboxSelectionFilter(this, mapiManager );
		
		String targetPath = path;
		
		try {
			mapiManager.collectEntries( targetPath, bdb, filter );
		} catch (Throwable e) {
			if ( e instanceof MailboxUnavailableException) {
				String errMsg = Messages2.bundle.getMessage("MAIL_MAILBOX_NOT_AVAILABLE") + 
								" - " + 
								e.getMessage();
				log.warn( errMsg );
			} else {
				log.error(e.getMessage());
			}
		}
		
		return null;
	}
	
	@Override
	public Object nextItem( FileList list ) {
		
		// Returns null when the list has no iterator or it is exhausted; otherwise each call
		// copies the next stored entry into a new BackupFileLocal.
		Iterator iter = list.getIterator();
		if ( iter != null ) {
			if ( iter.hasNext() ) {
				return new BackupFileLocal( (BackupFile) iter.next() );
			}
		}
		
		return null;
	}

	@Override
	public String getItemPath(BackupFileLocal bfl) {
		// A folder maps by its entry path alone, while a message also needs its item id.
		if ( bfl.isDir() )
			return EntryCollector.getFolderPath(bfl.getEntryPath(), mapiManager);
		else
			return EntryCollector.getMessagePath(bfl.getEntryPath(), bfl.getItemId(), 
				mapiManager); 
	}
	
	@Override
	public String getBackupPath(BackupFileLocal bfl) {
		// Unlike getItemPath, returns the raw entry path without manager mapping.
		return bfl.getEntryPath();
	}

	@Override
	public ArchiveWriter createStore(String msgFilePrefix) {
		
		File path = getTempFolder();
		
		// The store is created in the temp folder under the given prefix, with BackupFileKey and
		// BackupFile classes and mode "rw". The numeric arguments are the same for every store.
		ArchiveWriter bdbWriter = new ArchiveWriter( null,
											path,
											msgFilePrefix,
											BackupFileKey.class,
											BackupFile.class,
											true,
											true,
											"rw",
											268435584,
											512,
											(short)128,
											320,
											(byte)9,
											12,
											2,
											8192,
											4096
											);

		return bdbWriter;
	}
	
	@Override
    public void cleanup() {
    	// Base cleanup runs before the manager is released.
    	super.cleanup();

		mapiManager.release();
		
    }
	
}
