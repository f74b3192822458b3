/*
 * Domino version of the Lotus backup. postBackup optionally back-dates the files in the
 * transaction log folder, then spools the archived transaction logs into the backup target,
 * logging progress through addFile and throwing LotusException on failure. verifyDatabases walks
 * the entry tree from the root and checks each selected note database once, trying a fixup when a
 * check fails; the whole pass is skipped while Domino is running. toKey maps Notes message keys to
 * their Domino counterparts. The inherited abortRequested flag is checked between steps to stop
 * early.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;

public class LotusDominoBackup extends AbstractDominoBackup {

	public static final String DOMINO_TYPE = BackupSet.TYPE_LOTUS_DOMINO;

	/**
	 * Backup type keys with localized labels: DATABASE for databases and LOG for transaction logs.
	 */
	private static BackupTypeInfo[] backupTypes = new BackupTypeInfo[]{
			new BackupTypeInfo("DATABASE", Messages.instance.getMessage("BTYPE_LOTUS_DOMINO_DB")),
			new BackupTypeInfo("LOG", Messages.instance.getMessage("BTYPE_LOTUS_DOMINO_LOG"))};

	@Override
	protected void postBackup(boolean includeRdbms) throws LotusException {
		if (includeRdbms) {
			String srcDir = resolvePath(getRelativeDir());
			File wsrcDir = new File(srcDir);
			Collection all = fileLister.listFiles(wsrcDir, timestamp);
			for (Iterator iterator = all.iterator(); iterator.hasNext(); ) {
				FileInfo finfo = (FileInfo) iterator.next();
				try {
					fileLister.setLastModified(finfo.getPath(), timestamp - 1);
				} catch (IOException e) {
					throw new LotusException(e.getMessage());
				}
			}
		}
		// Stops after the back-dating step and before the log folder is touched.
		if (abortRequested) {
			return;
		}

		// backup the logs
		// step 1: get the destination dir
		// step 2: if dest dir doesn't exist, create it
		// step 3: archive the logs
		String destDir = getFullPath();
		File wDestDir = new File(destDir);
		// The destination is created only when it is missing; a creation failure is reported with
		// the folder path and the cause.
		if (!FileUtil.exists(wDestDir)) {
			try {
				prepareDir(wDestDir.getAbsolutePath());
			} catch (Exception e) {
				String errorMessage = Messages.instance.getMessage("BS_LOTUS_DOMINO_BACKUP_DB_UNKNOWN_ERROR",
						wDestDir.getAbsolutePath(), e.getMessage());
				throw new LotusException(errorMessage);
			}
		}
		// step 3
		String relativeDest = fileLister.getRelativePath(timestamp);
		// Progress lines are added as ignorable files so they show up in the record.
		addFile(Messages.instance.getMessage("BS_LOTUS_DOMINO_BACKUP_LOG_START"), true);
		ExceptionUtil.logInfo(this.getClass().getSimpleName(), "backupLogs", "backup log folder \"" + destDir + "\"");
		// spoolArchiveLogs returns a status key. Only AFC_LOTUS_SUCCESS counts as success; the
		// archive-style key maps to the not-in-archive-log-mode message, and any other key goes
		// raw into the failure message.
		String errMsg = getBackupManager().spoolArchiveLogs(destDir, relativeDest);
		if ("AFC_LOTUS_SUCCESS".equals(errMsg)) {
			addFile(Messages.instance.getMessage("BS_LOTUS_DOMINO_BACKUP_LOG_SUCCESS", destDir), true);
		} else if ("AFC_LOTUS_TRANSLOG_STYLE_ARCHIVE".equals(errMsg)) {
			String errorMessage = Messages.instance.getMessage("BS_LOTUS_DOMINO_NOT_IN_ARCHIVED_LOG_MODE");
			throw new LotusException(errorMessage);
		} else {
			String errorMessage = Messages.instance.getMessage("BS_LOTUS_DOMINO_BACKUP_LOG_FAILURE", errMsg);
			throw new LotusException(errorMessage);
		}
	}

	public static BackupTypeInfo[] getBackupTypes2() {
		return backupTypes;
	}

	@Override
	public String toKey(String msgKey) {
		if ("BS_LOTUS_NOTES_COPY_FILE_UNKNOWN_ERROR".equals(msgKey))
			return "BS_LOTUS_DOMINO_COPY_FILE_UNKNOWN_ERROR";
		else if ("BS_LOTUS_NOTES_BACKUP_INI_END".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_INI_END";
		else if ("BS_LOTUS_NOTES_BACKUP_INI_START".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_INI_START";
		else if ("BS_LOTUS_NOTES_START_BACKUP_DB".equals(msgKey))
			return "BS_LOTUS_DOMINO_START_BACKUP_DB";
		else if ("BS_LOTUS_NOTES_BACKUP_DB_NOT_LOGGED".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_DB_NOT_LOGGED";
		else if ("BS_LOTUS_NOTES_BACKUP_DB_SUCCESS".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_DB_SUCCESS";
		else if ("BS_LOTUS_NOTES_COPY_FILE_SUCCESS".equals(msgKey))
			return "BS_LOTUS_DOMINO_COPY_FILE_SUCCESS";
		else if ("BS_LOTUS_NOTES_BACKUP_DB_UNKNOWN_ERROR".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_DB_UNKNOWN_ERROR";
		else if ("BS_LOTUS_NOTES_BACKUP_LOG_START".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_LOG_START";
		else if ("BS_LOTUS_NOTES_BACKUP_LOG_SUCCESS".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_LOG_SUCCESS";
		else if ("BS_LOTUS_NOTES_BACKUP_LOG_FAILURE".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_LOG_FAILURE";
		else if ("BS_LOTUS_NOTES_NOT_IN_ARCHIVED_LOG_MODE".equals(msgKey))
			return "BS_LOTUS_DOMINO_NOT_IN_ARCHIVED_LOG_MODE";
		else if ("BS_LOTUS_NOTES_BACKUP_UPDATED_START".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_UPDATED_START";
		else if ("BS_LOTUS_NOTES_BACKUP_UPDATED_END".equals(msgKey))
			return "BS_LOTUS_DOMINO_BACKUP_UPDATED_END";
		else
			return "NoSuchMessageInDomino:" + msgKey;
	}

	/**
	 * filterDatabases collects the paths already verified, so a database reached twice in the walk
	 * is checked once.
	 */
	public void verifyDatabases(BackupSet backupSet) throws LotusException {
		// skip verification while the application is running
		if (getBackupManager().isDominoRunning()) {
			ExceptionUtil.logInfo(this.getClass().getSimpleName(), "fixupSelectedDatabase",
					"Skip verify databases because application is running");
			return;
		}

		ArrayList filterDatabases = new ArrayList();
		verifyDatabaseTree(backupSet, getRootFile(), filterDatabases);
	}

	/**
	 * A subtree is walked only if its root is selected, partially selected, or has a child that
	 * the effective filters find relevant; otherwise it is pruned.
	 */
	protected void verifyDatabaseTree(BackupSet backupSet, LotusDatabaseEntry root, ArrayList filterDatabases)
			throws LotusException {
		if (abortRequested) {
			return;
		}

		if (root == null) {
			return;
		}

		String rootBase = root.getBasePath();
		boolean childRelevant = AbstractFilter.isChildRelevant(backupSet.getEffectiveFilterList(), rootBase);
		boolean relevant = backupSet.isSelected(root)
				|| backupSet.isPartial(rootBase)
				|| childRelevant;
		if (!relevant) {
			return;
		}

		LotusDatabaseEntry[] children = null;
		try {
			// A listing failure is logged and swallowed, and that subtree is skipped without
			// stopping the walk.
			children = listChildren(root);
		} catch (Throwable t) {
			LotusUtils.logRunning("Fail to list \"" + LotusUtils.getDisplayName(root) + "\", Error=" + t.getMessage());
		}
		if (children == null || children.length == 0) {
			return;
		}

		for (int i = 0; i < children.length; i++) {
			if (abortRequested) {
				return;
			}
			LotusDatabaseEntry child = children[i];
			if (child.isDir()) {
				verifyDatabaseTree(backupSet, child, filterDatabases);
			} else if (LotusBackupManager.isDatabaseFile(child) && child.isNoteFile()) {
				String absPath = child.getResolvedPath();
				if (!backupSet.isSelected(child)) {
					continue;
				} else if (filterDatabases.contains(absPath)) {
					continue;
				} else {
					try {
						ExceptionUtil.logInfo(this.getClass().getSimpleName(), "fixupSelectedDatabase", "Verify database on file \"" + absPath + "\"");
						// First a check without repair. If it throws, a second call with repair
						// enabled runs; if that also fails, the translated cause is thrown and the
						// walk stops. The path is recorded only after one of the two calls
						// succeeds.
						getBackupManager().verifyDatabase(absPath, false);
					} catch (Exception e1) {
						// fix if consistent checking failed
						try {
							ExceptionUtil.logInfo(this.getClass().getSimpleName(), "fixupSelectedDatabase", "fixup database on file \"" + absPath + "\"");
							getBackupManager().verifyDatabase(absPath, true);
						} catch (Exception e2) {
							String exceptionMsg = e2.getMessage();
							String errorKey = toKey("BS_LOTUS_NOTES_BACKUP_DB_UNKNOWN_ERROR");
							String errorMessage = Messages.instance.getMessage(errorKey, absPath, translateMessage(exceptionMsg));
							throw new LotusException(errorMessage);
						}
					}
					filterDatabases.add(absPath);
				}
			}
		} // end of for
	}

}
