/*
 * Checks an MS Exchange backup set by noting which kinds of files show up under Exchange database,
 * log and storage group paths while iterating, then reporting those that are missing. On each
 * hasNext call the base iterator runs first, and the last entry of getFiles() is then classified
 * by name through ExchangeVersionUtil, setting one found flag. checkErrors reads those flags for
 * the current validate path and queues localized messages, which flushMessages hands to the
 * listener.
 */
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.FileValidatorEvent;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;

public class MSExchangeBSetValidator extends BaseBSetValidator implements PathFilteredBackupFileIterator
{
	/**
	 * This is the first argument of every ExchangeVersionUtil path test, and the second
	 * constructor always replaces the empty default.
	 */
	private String configPath = "";

	/**
	 * These flags only ever change from false to true here, so each one records whether a file of
	 * that kind was seen in any hasNext call so far.
	 */
	private boolean foundGuid = false;
	private boolean foundStm = false;
	private boolean foundChecksum = false;
	private boolean foundTmpLog = false;
	private boolean foundMisc = false;
	private String lastBackupJob = "";
	private String lastPath = "";
	private long lastModifiedTime = 0;
	private long lastSize = 0;
	/**
	 * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000.
	 */
	private final long maxAgeMillis = 2 * 60 * 60 * 1000;

	private boolean foundComponentsXml = false;
	private boolean foundWritersXml = false;

	private long lastChecked = -1;
	private String lastMessage = "";

	public MSExchangeBSetValidator(String dataHome, String backupSetID, String backupSetName, boolean isSourceTypeDir, GeneralEvent listener, String configPath, BackupSetBasic backupSet, Iterator<BackupFile> backupFileHistoryIterator, String crossTarget, boolean validateCompressionStatus) {
		this(new ValidatorContext(dataHome, backupSetID, backupSetName, isSourceTypeDir, listener, backupSet, backupFileHistoryIterator, crossTarget, validateCompressionStatus), configPath);
	}

	public MSExchangeBSetValidator(ValidatorContext context, String configPath) {
		super(context);
		this.configPath = configPath;
	}

	/**
	 * The base call runs first so that getFiles() holds its result before the last entry is read.
	 * The base's return value is passed back unchanged, so flag tracking never alters iteration.
	 */
	@Override
	public boolean hasNext() {
		if (debug) {
			System.out.println("[MSExchangeBSetValidator][hasNext] Checking Path = " + getValidatePath());
		}

		boolean hasNext = super.hasNext();
		if (isValidateDir(getValidatePath(), true)) {
			if (debug) {
				System.out.println("[MSExchangeBSetValidator][hasNext] " + getValidatePath() + " is a validate dir");
			}

			ArrayList<BackupFile> files = getFiles();
			// Only the newest entry is examined, and only if it is a completed file rather than a
			// directory.
			if (files != null && !files.isEmpty()) {
				BackupFile file = files.get(files.size() - 1);
				if (!file.isDir()) {
					if ((file.isCompleted())) {

						String fileName = FileUtil.getFileName(file.getFullPath());
						String jobName = file.getBackupJob();
						if (debug) {
							System.out.println("[MSExchangeBSetValidator][hasNext] Check file =" + fileName);
						}
						// This is an else-if chain, so a name matching several tests sets only the
						// first flag in this order.
						if (ExchangeVersionUtil.isGuidName(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] GUID File Found");
							}
							foundGuid = true;
						}
						else if (ExchangeVersionUtil.isStmFile(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] STM File Found");
							}
							foundStm = true;

							// Checksum pair and link checksum entries still set foundStm but leave
							// the recorded time and job alone. getLastModified is parsed as a
							// decimal long.
							if (!file.isChecksumPairFile() && !file.isLinkChecksumFile()) {
								lastModifiedTime = Long.parseLong(file.getLastModified());
								lastBackupJob = jobName;
							}
						}
						else if (ExchangeVersionUtil.isChkFile(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] Checksum File Found");
							}
							foundChecksum = true;
						}
						else if (ExchangeVersionUtil.isTmpLogFile(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] tmp log File Found");
							}
							foundTmpLog = true;
						}
						else if (ExchangeVersionUtil.isComponentsFile(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] Component xml File Found");
							}
							foundComponentsXml = true;
						}
						else if (ExchangeVersionUtil.isWritersFile(fileName)) {
							if (debug) {
								System.out.println("[MSExchangeBSetValidator][hasNext] writer xml File Found");
							}
							foundWritersXml = true;
						}

					}
				}
			}
		}

		return hasNext;
	}

	@Override
	public void flushMessages() {
		for (LocalizedMessage message : getMessages()) {
			// FileValidatorEvent listeners also get the cursor's source path and job.
			// Other listeners get only the message.
			if (getListener() instanceof FileValidatorEvent) {
				((FileValidatorEvent) getListener()).dispatchInfo(message, cursor.getSourcePath(), cursor.getSourceJob());
			} else {
				getListener().fireInfoEvent(message);
			}
		}
	}

	/**
	 * A database path fails only when no checksum file was found; the GUID and STM flags are
	 * logged but not tested.
	 */
	@Override
	public void checkErrors() {
		if (isEnabled() == false) {
			return;
		}

		String path = getValidatePath();
		if (isValidateDir(path, true)) {
			if (ExchangeVersionUtil.isDatabasePath(configPath, path, true)) {
				if (debug) {
					System.out.println("[MSExchangeBSetValidator][checkError][Database Dir] Validate Path=\"" + path + "\" Found " +
							"CHK=" + foundChecksum + " Found GUID=" + foundGuid + " Found STM=" + foundStm);
				}
				// Failure is set on every call, but a message is added only when no equal one is
				// queued, so repeated checks of a path keep a single copy.
				if (!foundChecksum) {
					setFailed(true);
					Object textValues[] = {path};
					LocalizedMessage message = new LocalizedMessage("NO_CHK_TPLATE", textValues);
					if(!getMessages().contains(message)){
						getMessages().add(message);
					}
				}
			}
			// These two ifs are independent, so a path that is both a database and a log path gets
			// both checks, and each missing XML file adds its own message.
			if (ExchangeVersionUtil.isDatabaseLogPath(configPath, path, true)) {
				if (debug) {
					System.out.println("[MSExchangeBSetValidator][checkError][VSS ConfigXML Dir] Validate Path=\"" + path + "\" FoundComponents Xml=" + foundComponentsXml +
							" FoundWriters Xml=" + foundWritersXml);
				}
				if (!foundComponentsXml) {
					setFailed(true);
					Object textValues[] = {path};
					LocalizedMessage message = new LocalizedMessage("NO_COMPONENTS_XML_TPLATE", textValues);
					if(!getMessages().contains(message)){
						getMessages().add(message);
					}
				}
				if (!foundWritersXml) {
					setFailed(true);
					Object textValues[] = {path};
					LocalizedMessage message = new LocalizedMessage("NO_WRITERS_XML_TPLATE", textValues);
					if(!getMessages().contains(message)){
						getMessages().add(message);
					}
				}
			}
		}
	}

	/**
	 * A storage group path counts here, so its files set flags in hasNext, but checkErrors raises
	 * nothing for it.
	 */
	private boolean isValidateDir(String path, boolean hasLeadingSlash) {
		return ExchangeVersionUtil.isDatabaseLogPath(configPath, path, hasLeadingSlash)
				|| ExchangeVersionUtil.isDatabasePath(configPath, path, hasLeadingSlash)
		        || ExchangeVersionUtil.isStorageGroupPath(configPath, path, hasLeadingSlash);
	}

}
