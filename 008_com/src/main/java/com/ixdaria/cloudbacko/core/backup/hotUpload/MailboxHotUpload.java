/*
 * Lists mailbox contents for a hot upload by having the MAPI backup manager write one level's
 * entries into a fresh block DB, which is then wrapped in a BlockDbFileList. Root and child
 * listings differ only in the DB name and the paths passed down. Source selection decides which
 * entries count, with inactive DAG databases left out. Failures are logged, not thrown, and
 * cancelling stops both the base upload and the manager.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager$BackupSetting;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExMessageExpt$UserNotFoundExpt;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MailboxHotUpload extends AbstractHotUpload {
	private MAPIExMessageBackupManager backupManager;
	
	/**
	 * Supplies the random suffix for block DB names, so listings made at the same level are
	 * unlikely to reuse a file name.
	 */
	protected Random random = new Random();

	public MailboxHotUpload(BackupSet bSet, BackupSetEvent backupSetEvent, String filePathEnc, long totalFiles, boolean isFullSystemBackup, File backupPassLogFile, MAPIExMessageBackupManager backupManager) {
		super(bSet.getProjectInfo(), bSet, backupSetEvent, filePathEnc, totalFiles, isFullSystemBackup, backupPassLogFile);
		this.backupManager = backupManager;
	}

	@Override
	public FileListing getRootListing(HotUploader uploader) {
		// Get the file list for the root level in mailbox backup source
		String bdbName = "local-file-list-level0" + random.nextInt();
		// Work dir is the dir where block DB is held
		File blockDbParentDir = getWorkDir();
		File blockDblocation = new File(blockDbParentDir, bdbName + ".bdb");
		// A leftover file with the same name is removed before the DB is created, so the listing
		// starts empty.
		if (blockDblocation.exists()) {
			blockDblocation.delete();
		}
		BlockDB blockDB = createBlockDB(bdbName);
		listMailFiles(uploader, blockDB);
		// Empty source path and empty check list; closing the listing deletes the DB table.
		return new BlockDbFileList("", blockDB, new ArrayList<String>());
	}

	@Override
	public FileListing getChildListing(HotUploader uploader, BackupFileLocal paramBackupFile, String paramString) {
		String fullPath = paramBackupFile.getFullPath();
		// The level is the count of path segments: full path a/b/c with separator / gives
		// local-file-list-level3 followed by the random int, which can be negative, as in
		// local-file-list-level3-42.
		String bdbName = "local-file-list-level" + FileUtil.split(fullPath, FileUtil.getFileSeparatorString(fullPath)).length + random.nextInt();
		// Work dir is the dir where block DB is held
		File blockDbParentDir = getWorkDir();
		File blockDblocation = new File(blockDbParentDir, bdbName + ".bdb");
		if (blockDblocation.exists()) {
			blockDblocation.delete();
		}
		BlockDB blockDB = createBlockDB(bdbName);
		
		ArrayList<String> backupSetMMFileCheck = new ArrayList<String>();
		
		// The parent's file path and full path are both passed, unlike the root case, where both
		// are empty.
		listMailFiles(uploader, paramBackupFile.getFilePath(), fullPath, blockDB);
		return new BlockDbFileList(fullPath, blockDB, backupSetMMFileCheck);
	}

	private ArrayList<String> listMailFiles(HotUploader uploader, BlockDB blockDB) {
		return listMailFiles(uploader, "", "", blockDB);
	}

	/**
	 * Select the mail files under selected sources and save the file details in Blockdb for later processing.
	 * Errors are logged, not thrown; always returns null.
	 */
	private ArrayList<String> listMailFiles(HotUploader uploader, String filePath, String fullPath, BlockDB blockDB) {
		// Decides which mail entries are listed, based on the selected backup source.
		MAPIExMessageBackupManager$BackupSetting backupSetting = new MAPIExMessageBackupManager$BackupSetting(backupManager) {

			@Override
			public boolean isRelated(FileEntry2 fileEntry) {
				
				String path = fileEntry.getPath();

				boolean isSelected = sourceSelection.isSelected(fileEntry);
				boolean isPartial = sourceSelection.isPartial(path);

				// An entry counts when it is selected itself or lies on a partly selected path.
				boolean isRelated = isSelected || isPartial;

				// In a DAG setup, a database path is dropped unless it names the active database
				// or the active public folder database; other related entries are kept.
				if (isRelated && manager.isDAGType() && manager.isDatabasePath(path) && !manager.isActiveDatabase(FileUtil.getName(path)) && !manager.isActivePublicFolderDatabase(FileUtil.getName(path))) {
					return false;
				} else {
					return isRelated;
				}
			}
			
			@Override
			public boolean isRunSchedule(String fullPath) {
				   return sourceSelection.isScheduleRun(fullPath);
			}
		};
		
		try {
			backupManager.listBDB(fullPath, blockDB, backupSetting);
		} catch (Throwable t) {
    	    // A user that cannot be found is only a warning, and the caller still gets a listing
    	    // over whatever the DB holds.
    	    if (t instanceof MSExMessageExpt$UserNotFoundExpt) {
    	    	String disabledMsg = Messages.getMessage("MAIL_MAILBOX_NOT_AVAILABLE") + " - " + t.getMessage();
    	    	logger.fireLogWarnEvent(disabledMsg);
    	    } else {
    	    	logger.fireLogErrorEvent(t.getMessage());
    	    }
		}
		
		return null;
	}

	public BackupFileLocal getFirstFile(FileListing fileListing) {
		Iterator<?> it = fileListing.getFileIterator();
		return (it != null && it.hasNext()) ? (BackupFileLocal) it.next() : null;
	}

	@Override
	public String getDisplayPath(BackupFileLocal backupFileLocal) {
		// Directories are shown by path alone; files also pass their mail subject to build the
		// display path.
		if (backupFileLocal.isDir()) {
			return MAPINodes.getDisplayPath(backupFileLocal.getFullPath(), backupManager);
		} else {
			return MAPINodes.getDisplayPath(backupFileLocal.getFullPath(), backupFileLocal.getExMailSubject(), backupManager);
		}
	}

	@Override
	public String getSourcePath(BackupFileLocal backupFileLocal) {
		return backupFileLocal.getFullPath();
	}

	@Override
	public BlockDB createBlockDB(String bdbName) {
		return new BlockDB(null, getWorkDir(), bdbName, BackupFileKey.class, BackupFile.class, true, true, "rw", 268435584, 512, (short) 128, 320, (byte) 9, 12, 2, 8192, 4096);
	}

	@Override
	public void cancel() {
		super.cancel();
		// The manager is interrupted after the base cancel, so a listing in progress is signalled
		// too.
		backupManager.setInterrupt(); // Interrupt the backup manager as well.
	}

	@Override
	public Object getFirstItem(FileListing fileList) {
		return getFirstFile(fileList);
	}

}
