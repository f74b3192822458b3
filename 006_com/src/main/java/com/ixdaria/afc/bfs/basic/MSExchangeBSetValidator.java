/*
 * Checks that Exchange backup directories under rootPath hold the files they need. As the wrapped
 * walk advances, hasNext looks at the newest completed file in each validated directory (a
 * database, database folder or storage group path). It sets found flags by file type, and for
 * storage group files it checks that log sequence numbers run without gaps. checkErrors then reads
 * those flags for the current path and queues missing-file messages. reportErrors sends every
 * queued message to the reporter, adding source job and path when the reporter supports them.
 */
package com.ixdaria.afc.bfs.basic;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.SourceValidationReporter;
import com.ixdaria.cbs.ValidationMessage;
import com.ixdaria.cbs.ValidationReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class MSExchangeBSetValidator extends AbstractBSetValidator {
	/**
	 * Root against which MsExchangeHelper decides whether a path is a database, database folder or
	 * storage group path.
	 */
	private String rootPath = "";
	private boolean foundGuidFile = false;
	private boolean foundStmFile = false;
	private boolean foundEdbFile = false;
	private boolean foundChecksumFile = false;
	private boolean foundTmpLogFile = false;
	@SuppressWarnings("unused")
	private boolean validated = false;
	/**
	 * Backup job and last-modified time of the most recent STM or EDB file that was neither a
	 * checksum pair nor a link checksum file.
	 */
	private String lastStmBackupJob = "";
	private String lastEdbBackupJob = "";
	private long lastStmModified = 0;
	private long lastEdbModified = 0;
	@SuppressWarnings("unused")
	private final long TIMEOUT_MILLIS = 7200 * 1000;

	private boolean foundComponentsXml = false;
	private boolean foundWritersXml = false;

	/**
	 * Minus one means no log has been seen yet for the current prefix. This value and
	 * prevLogPrefix are not cleared when the directory changes, only on a prefix change or by
	 * resetLogSeq.
	 */
	private long prevLogSeq = -1L;
	private String prevLogPrefix = "";

	/** The validated directory whose files the found flags currently describe. */
	private String foundFlagsPath = "";

	/**
	 * Builds the wrapped FileBSetValidator from the given iterator and last backup job, then keeps
	 * rootPath for path classification.
	 */
	public MSExchangeBSetValidator(String jobId, String jobName, String sourceJob, boolean reportOnly, ValidationReporter eventHandler, String rootPath, BackupSetSystem backupSetSystem, Iterator iterator, String lastBackupJob, boolean returnAll) {
		this(new FileBSetValidator(jobId, jobName, sourceJob, reportOnly, eventHandler, backupSetSystem, iterator, lastBackupJob, returnAll), rootPath);
	}

	public MSExchangeBSetValidator(FileBSetValidator source, String rootPath) {
		super(source);
		this.rootPath = rootPath;
	}

	/**
	 * Records which of the expected files appear in the current validated directory.
	 */
	@Override
	public boolean hasNext() {
		if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] Checking Path = " + getCurrentPath());
		// The wrapped walk is consulted first, and the checks below read the current path and file
		// list as they stand after it.
		boolean hasNext = super.hasNext();

		// Outside validated directories nothing is recorded, and the flags keep describing the
		// last validated directory.
		if (!isValidatePath(getCurrentPath(), true)) {
			return hasNext;
		}

		if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] " + getCurrentPath() + " is a validate dir");
		// Flags are cleared only when a new validated directory is entered, so calls within one
		// directory add up. For example, moving from database path A to B clears the EDB flag set
		// in A, so B cannot pass on A's file.
		if (!foundFlagsPath.equals(getCurrentPath())) {
			foundGuidFile = false;
			foundStmFile = false;
			foundEdbFile = false;
			foundChecksumFile = false;
			foundTmpLogFile = false;
			foundComponentsXml = false;
			foundWritersXml = false;
			foundFlagsPath = getCurrentPath();
		}
		ArrayList currentList = getCurrentFiles();
		if (currentList != null && !currentList.isEmpty()) {

			// Get the last object of the list, which contain one file or directory name
			BackupFile bfile = (BackupFile) currentList.get(currentList.size() - 1);

			// Directories and incomplete files never set a flag or take part in the log sequence
			// check.
			if (bfile.isDir() || !bfile.isCompleted()) {
				return hasNext;
			}
			String fileName = PlatformFileUtil.getBaseName(bfile.getFullPath());
			String lastBackupJob = bfile.getBackupJob();
			if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] Check file =" + fileName);
			// The first matching type wins, so a file reaches the log sequence check only if it
			// matches none of the named types.
			if (MsExchangeHelper.isGuidName(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] GUID File Found");
				foundGuidFile = true;
			} else if (MsExchangeHelper.isStmFile(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] STM File Found");
				foundStmFile = true;
				// Checksum pair and link checksum files still count as found, but only the real
				// file updates the recorded time and job. A non-numeric last-modified value would
				// make parseLong throw out of hasNext.
				if (!bfile.isChecksumPairFile() && !bfile.isLinkChecksumFile()) {
					lastStmModified = Long.parseLong(bfile.getLastModified());
					lastStmBackupJob = lastBackupJob;
				}
			} else if (MsExchangeHelper.isEdbFile(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] EDB File Found");
				foundEdbFile = true;
				if (!bfile.isChecksumPairFile() && !bfile.isLinkChecksumFile()) {
					lastEdbModified = Long.parseLong(bfile.getLastModified());
					lastEdbBackupJob = lastBackupJob;
				}
			} else if (MsExchangeHelper.isChkFile(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] Checksum File Found");
				foundChecksumFile = true;
			} else if (MsExchangeHelper.isTmpLogFile(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] tmp log File Found");
				foundTmpLogFile = true;
			} else if (MsExchangeHelper.isComponentsXml(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] Component xml File Found");
				foundComponentsXml = true;
			} else if (MsExchangeHelper.isWritersXml(fileName)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] writer xml File Found");
				foundWritersXml = true;
			} else if (MsExchangeHelper.isStorageGroupPath(rootPath, getCurrentPath(), true)) {
				// each log sequence check against previous in this dir
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][hasNext] check Log Sequence");
				checkLogSequence(bfile);
			}
		}
		return hasNext;
	}

	/**
	 * Reports a gap in the sequence of full or full-linked log files.
	 */
	private void checkLogSequence(BackupFile bfile) {
		// Only full backup files and links to full ones are checked, so other files never break or
		// advance the sequence.
		if(!bfile.isFullBackupFile() && !bfile.isLink2Full())
			return;
		String path = bfile.getFullPath();
		String fileName = PlatformFileUtil.getBaseName(path);
		if(MsExchangeHelper.isLogFileName(fileName)) {
			// Get Log Prefix
			String logPrefix = fileName.substring(0,3);
			if (debugEnabled) System.out.println("[MSExchangeBSetValidator][checkLogSequence] " + fileName + " is log file" + "Log Prefix" + logPrefix);

			// Check if Log Prefix Changed.
			if (!prevLogPrefix.equals(logPrefix)) {
				// Set the prevLogPrefix and Reset Log Seq
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][checkLogSequence] Log Prefix changed Prev =" + prevLogPrefix + " Current Prefix =" + logPrefix + "reset seq");
				// A new prefix starts its sequence afresh, so the first log under it is never
				// reported as a gap.
				resetLogSeq();
				prevLogPrefix = logPrefix;
			}

			// Find Log Value
			long thisVal = 0;
			// A name that is not hexadecimal is reported at once through the reporter rather than
			// queued, and prevLogSeq is left unchanged.
			try {
				thisVal = parseLogSeq(fileName);
			} catch (NumberFormatException ex) {
				Object args[] = {path, ex.getMessage()};
				ValidationMessage msg = new ValidationMessage("NUMBER_FORMAT_LOG_SEQ_TPLATE", args);
				getReporter().fireError(msg);
				return;
			}
			if (debugEnabled) System.out.println("[MSExchangeBSetValidator][checkLogSequence] Prev Seq = " + prevLogSeq + " This Seq " + thisVal);

			// Compare the sequence number with the previous one
			if (prevLogSeq == thisVal) {
				// the same log may appear more than once, skip it
			} else if (prevLogSeq == -1) {
				// if it is first log file of the sequence
				prevLogSeq = thisVal;
			} else if (thisVal != prevLogSeq + 1) {
				// The message carries the expected next number in hex and the path of the file
				// that broke the sequence.
				Object args[] = {Long.toHexString(prevLogSeq + 1), path};
				ValidationMessage msg = new ValidationMessage("UNLINKED_LOG_SEQ_TPLATE", args);
				// Queued rather than fired, so the message goes out later with the others through
				// reportErrors.
				getMessages().add(msg);
				prevLogSeq = thisVal;
			} else {
				prevLogSeq = thisVal;
			}
		}
	}


	@Override
	public void reportErrors() {
		// Each queued message is fired once, in queue order.
		for (Iterator itr = getMessages().iterator(); itr.hasNext();) {
			ValidationMessage msg = (ValidationMessage) itr.next();
			// A SourceValidationReporter also receives the source job and source path from the
			// wrapped validator.
			if(getReporter() instanceof SourceValidationReporter) {
				((SourceValidationReporter) getReporter()).fireSourceError(msg, source.getSourceJob(), source.getSourcePath());
			} else {
				getReporter().fireError(msg);
			}
		}
	}

	@Override
	public void checkErrors() {
		// The found flags are cleared by hasNext when the validated directory changes, so they
		// describe only the current one.
		if (!isCheckEnabled()) {
			return;
		}
		String currentPath = getCurrentPath();
		// Only validated directories are checked. A path may be both a database path and a
		// database folder path, and then both blocks run.
		if (isValidatePath(currentPath,true)) {
			// check if DB folder has the EDB and checksum files
			if (MsExchangeHelper.isDatabasePath(rootPath, currentPath, true)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][checkError][Database Dir] Validate Path=\"" + currentPath + "\"" + " Found EDB=" + foundEdbFile + " Found CHK=" + foundChecksumFile + " Found GUID=" + foundGuidFile + " Found STM=" + foundStmFile);
				if (!foundEdbFile) {
					setErrorFound(true);
					Object args[] = {currentPath};
					ValidationMessage msg = new ValidationMessage("NO_EDB_TPLATE", args);
					// A message equal to one already queued is skipped, so checking the same path
					// again does not repeat it.
					if (!getMessages().contains(msg)) {
						getMessages().add(msg);
					}
				}
				if (!foundChecksumFile) {
					setErrorFound(true);
					Object args[] = {currentPath};
					ValidationMessage msg = new ValidationMessage("NO_CHK_TPLATE", args);
					if (!getMessages().contains(msg)) {
						getMessages().add(msg);
					}
				}
			}

			// check if xml config folder has both components.xml and writers.xml
			if (MsExchangeHelper.isDatabaseFolderPath(rootPath, currentPath, true)) {
				if (debugEnabled) System.out.println("[MSExchangeBSetValidator][checkError][VSS ConfigXML Dir] Validate Path=\"" + currentPath + "\"" + " FoundComponents Xml=" + foundComponentsXml + " FoundWriters Xml=" + foundWritersXml);
				if (!foundComponentsXml) {
					setErrorFound(true);
					Object args[] = {currentPath};
					ValidationMessage msg = new ValidationMessage("NO_COMPONENTS_XML_TPLATE", args);
					if (!getMessages().contains(msg)) {
						getMessages().add(msg);
					}
				}
				if (!foundWritersXml) {
					setErrorFound(true);
					Object args[] = {currentPath};
					ValidationMessage msg = new ValidationMessage("NO_WRITERS_XML_TPLATE", args);
					if (!getMessages().contains(msg)) {
						getMessages().add(msg);
					}
				}
			}
		}
	}

	/**
	 * Parses the hexadecimal log sequence number that follows the three character prefix of a log file name.
	 */
	private long parseLogSeq(String name) {
		// For example, "E000000001A.log" gives prefix "E00" and digits "000000001A", which is 26.
		// The last four characters are dropped whatever they are.
		return Long.parseLong(name.substring(3, name.length() - ".log".length()), 16);
	}

	/**
	 * Clears the previous log sequence number.
	 */
	public void resetLogSeq() {
		// Only the number is cleared, so the next log under the same prefix starts a new sequence
		// without being reported.
		prevLogSeq = -1;
	}

	/**
	 * check if the path is for validation
	 */
	private boolean isValidatePath(String path, boolean operator) {
		// Validated directories are the union of the three path kinds, and both hasNext and
		// checkErrors decide with the operator set to true.
		return MsExchangeHelper.isDatabaseFolderPath(rootPath, path, operator)
				|| MsExchangeHelper.isDatabasePath(rootPath, path, operator)
				|| MsExchangeHelper.isStorageGroupPath(rootPath, path, operator);
	}
}
