package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.SqlBackupHelper;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.ValidationMessage;
import com.ixdaria.cbs.ValidationReporter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks that every database upload path holds at least one MDF file.
 */
public class MSSQLBSetValidator extends AbstractBSetValidator {
	/**
	 * Set once an MDF has been seen; only counts for the path held in dbFilePath.
	 */
	private boolean foundDbFile;

	/**
	 * The database path in which the last MDF file was seen.
	 */
	private String dbFilePath;

	public MSSQLBSetValidator(FileBSetValidator source) {
		super(source);
	}

	public MSSQLBSetValidator(String jobId, String jobName, String sourceJob, boolean reportOnly, ValidationReporter eventHandler, BackupSetSystem backupSetSystem, Iterator iterator, String lastBackupJob, boolean returnAll) {
		this(new FileBSetValidator(jobId, jobName, sourceJob, reportOnly, eventHandler, backupSetSystem, iterator, lastBackupJob, returnAll));
	}

	/**
	 * Records whether a database file appears in the current database path.
	 */
	@Override
	public boolean hasNext() {
		// The parent is advanced first so that the current path and file list describe the entry
		// just read.
		boolean hasNext = super.hasNext();

		if (isDbPath(getCurrentPath())) {
			ArrayList currentList = getCurrentFiles();
			if (currentList != null && !currentList.isEmpty()) {

				// Get the last object of the list, which contain one file or directory name
				BackupFile bfile = (BackupFile) currentList.get(currentList.size() - 1);

				// Directories and incomplete uploads are not counted as a database file.
				if (bfile.isDir() || !bfile.isCompleted()) {
					return hasNext;
				}

				String fileName = PlatformFileUtil.getBaseName(bfile.getFullPath());
				if (SqlBackupHelper.isMdfFile(fileName)) {
					if (debugEnabled) System.out.println("[MSSQLBSetValidator][hasNext] DB File Found");
					foundDbFile = true;
					dbFilePath = getCurrentPath();
				}
			}
		}
		return hasNext;
	}

	@Override
	protected void checkErrors() {
		if (!isCheckEnabled()) {
			return;
		}
		if (isDbPath(getCurrentPath()) && !(foundDbFile && getCurrentPath().equals(dbFilePath))) {
			setErrorFound(true);
			Object args[] = {getCurrentPath()};
			ValidationMessage msg = new ValidationMessage("NO_DB_FILE_TPLATE", args);
			// Checking contains first means repeated checks of the same path add the message only
			// once.
			if (!getMessages().contains(msg)) {
				addMessage(msg);
			}
		}
	}

	private boolean isDbPath(String fileName) {
		return SqlBackupHelper.isDatabaseUploadPath(fileName);
	}
}
