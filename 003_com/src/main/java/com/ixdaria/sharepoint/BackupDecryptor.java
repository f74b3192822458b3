/*
 * Reads and restores a cloud backup found at filePath by rebuilding its backup set from the index
 * itself, and falls back to the profile only when a matching set exists there. restore first calls
 * initFileBackupSet to build a FILE backup set from the path, then lets the superclass drive
 * downloading. Downloading calls prepareTmpIndex, which uses findEncryptingKey to probe data files
 * with candidate keys and then installs a single store under id 999. setUpBackupSet then rebuilds
 * the backup set from job attributes read by loadDecryptInfo. State is shared across these calls:
 * encryptingKey is cached once a key works, and cloudManagers is closed and replaced at each step.
 * readWrite and indexReady decide whether the temporary index directory is deleted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.io.DecryptInputStream;
import com.ixdaria.afc.io.EncryptionConfig;
import com.ixdaria.afc.io.GunzipInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupIndexReader;
import com.ixdaria.obx.core.backup.file.DownloadRequest;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.IndexReadListener;
import com.ixdaria.obx.core.backup.file.ListingDownloadRequest;
import com.ixdaria.obx.core.backup.file.RestoreException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.KeyType;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.BadPaddingException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.IAccessInfo;

public class BackupDecryptor extends RemoteBDB$Cloud {
	/**
	 * Read once when the class loads; an absent property, or any value other than "true" in any
	 * letter case, leaves debug output off.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.file.DecryptBDB.debug"));

	private AbstractDestination destination;
	private ProxySettings proxySettings;
	private String filePath;
	/**
	 * encrypted and gzipOnly are recomputed by findEncryptingKey and then passed by
	 * downloadBackupSet as the superclass's skipTree and noIndex flags.
	 */
	private boolean encrypted;
	private boolean gzipOnly;
	private String workingDir;
	private PromptHandler keyPrompt;

	/**
	 * Internal fields for setting up job/backup set configuration
	 */
	private boolean backupSetNotInProfile;
	private boolean unknownType;

	/**
	 * loadFileList saves this list in savedDataFiles and replaces it with the entries of the
	 * current job directory; restoreFileList puts the saved list back.
	 */
	private List<String> dataFiles;
	private List<String> savedDataFiles;

	private BackupSet decryptBackupSet;
	private String presetKey;
	/**
	 * While false, createIndexReader deletes the temporary index and drops the decrypt backup set,
	 * and prepareTmpIndex may wipe the temporary index directory; ensureIndexLoaded sets it only
	 * in read-only mode.
	 */
	private boolean indexReady;

	private boolean hasMetadataIndex;
	private boolean hasSubIndex;

	/*
	 * Set while the file list is loaded
	 */
	private boolean listing;

	private BackupSet fileBackupSet;
	/**
	 * Cached key that opened an encrypted block; once it is set, findEncryptingKey returns it
	 * without probing.
	 */
	private String encryptingKey;
	/**
	 * isReadOnly returns the negation of this flag; loadDecryptInfo copies it from a matching
	 * profile backup set's multiple-host flag.
	 */
	private boolean readWrite;
	/**
	 * Job directory names gathered by listDataFiles, kept free of duplicates and sorted in place
	 * by getSortedIndexNames.
	 */
	private ArrayList indexNames;

	/**
	 * Classifies each non-index entry of dataFiles by suffix: .cgz is encrypted, .gz is gzip-only,
	 * anything else is plain. For encrypted data, and unless the request only lists files,
	 * checkFile retries with changing keys until one decrypts. The result can differ from
	 * sUserKey. Listing requests only set the flags, and the key is then returned without being
	 * cached.
	 */
	protected String findEncryptingKey(String sUserKey, DownloadRequest reader) throws DecryptCancelledException, IOException {
		if (encryptingKey != null) {
			return encryptingKey;
		}

		encrypted = false;
		gzipOnly = false;

		boolean plain = false;
		// A null key counts as "with key" here, so its first failure also falls back to the empty
		// key.
		boolean withKey = !"".equals(sUserKey);

		for (String data : dataFiles) {
			String file = normalizeName(data);
			if(BackupFilePatterns.INDEX_FILE_PATTERN.matcher(file).matches()) {
				// found index, not data block
				continue;
			}

			if (data.endsWith(".cgz")) {
				// Found encrypted data
				if (debug) {
					System.out.println("[DecryptBDB.getEncryptingKey] With Encrypt, With GZip : " + data);
				}

				if ((reader instanceof ListingDownloadRequest)) {
					encrypted = true;
					continue;
				}

				// The loop ends only on a successful check (break) or a thrown exception. Example:
				// "abc" fails, "" is tried; if that fails and has no newline, the user is
				// prompted.
				while (true) {
					try {
						checkFile(data, true, true, sUserKey);
					} catch (Exception e) {
						if (encrypted) {
							// an earlier encrypted block already accepted the key
							throw new IOException(DecryptResources.RESOURCES.getMessage("INCORRECT_KEY"));
						}

						// The fallback to the empty key happens once, because withKey is cleared.
						if (withKey) {
							// try no key
							sUserKey = "";
							withKey = false;
							continue;
						}
						else {
							// Example: "a\nb" becomes "a b" and is retried; the new key has no
							// newline, so its next failure reaches the prompt.
							if (sUserKey != null && sUserKey.contains("\n")) {
								// try replace '\n' chars with ' '
								sUserKey = sUserKey.replaceAll("\n", " ");
							}
							else if (keyPrompt != null) {
								// prompt for authentication
								String message = ObxResources.resources.getMessage("RESTORER_INCORRECT_KEY") +
												 " (" + data + ")";
								String instruction = ObxResources.resources.getMessage("PWDREQUEST_INSTRUCTION");

								keyPrompt.recordResult(message, instruction);

								// OK loops with keyPrompt.getName() as the new key. CANCEL raises
								// DecryptCancelledException, which is an InterruptedException. Any
								// other choice raises an IOException.
								UserChoice choice = keyPrompt.getChoice();

								if (UserChoice.CANCEL == choice) {
									throw new DecryptCancelledException(this, DecryptResources.RESOURCES.getMessage("INCORRECT_KEY"));
								}
								else if (UserChoice.OK == choice) {
									sUserKey = keyPrompt.getName();
								}
								else {
									// throw exception
									throw new IOException(DecryptResources.RESOURCES.getMessage("INCORRECT_KEY"));
								}
							}
							else {
								// throw exception
								throw new IOException(DecryptResources.RESOURCES.getMessage("INCORRECT_KEY"));
							}

							continue;
						}
					}
					// Only a key that passed checkFile is cached.
					encryptingKey	= sUserKey;
					break;
				}

				// Once this is set, a later .cgz block that fails with the cached key raises the
				// incorrect-key error rather than starting the fallback chain again.
				encrypted = true;
			}
			else if (data.endsWith(".gz")) {
				// Found gzip only data
				if (debug) {
					System.out.println("[DecryptBDB.getEncryptingKey] No Encrypt, With GZip : " + data);
				}

				// A gzip-only block is probed without a key outside listing, and a failure
				// propagates as an IOException.
				gzipOnly = true;
				if (!(reader instanceof ListingDownloadRequest)) {
					checkFile(data, true, false, "");
				}
			}
			else {
				if (debug) {
					System.out.println("[DecryptBDB.getEncryptingKey] No Encrypt, No GZip : " + data);
				}
				plain = true;
			}
		}

		// If dataFiles is empty or holds only index files, none of the flags is set and the data
		// is rejected.
		if (!plain && !gzipOnly && !encrypted) {
			throw new IOException(DecryptResources.RESOURCES.getMessage("INVALID_DATA_TO_DECRYPT"));
		}

		return sUserKey;
	}

	@Override
	protected void ensureIndexLoaded() {
		// In read-write mode indexReady stays false, so the temporary index is removed later by
		// createIndexReader.
		if (!indexReady) {
			if (isReadOnly()) {
				indexReady = true;
			}
			openIndex();
		}
	}

	/**
	 * presetKey overrides the file backup set's key, and a null key becomes "". fileBackupSet must
	 * already exist when presetKey is null. The key is probed through the current store before
	 * that store is closed and replaced.
	 */
	private void prepareTmpIndex(DownloadRequest reader) throws DecryptCancelledException, IOException {
		// get backupset encryption settings
		String plainTextKey = (presetKey != null? presetKey : fileBackupSet.getPlainTextEncryptionKey());
		if (plainTextKey == null) {
			plainTextKey = "";
		}

		// find the key that opens the data blocks
		String decryptKey = findEncryptingKey(plainTextKey, reader);

		IAccessInfo accessInfo = destination.getAccessInfo(decryptKey, proxySettings);
		// The new store uses the temporary index directory as its local path.
		CloudManager s	= session.createCloudManager(accessInfo, cloudOptions, null, tempIndexDir.getAbsolutePath(), null);
		if (cloudManagers != null) {
			for (int i = 0; i < cloudManagers.size(); i++) {
				cloudManagers.get(i).close();
			}
		}

		ArrayList<Long> ids = new ArrayList<Long>();
		ArrayList<CloudManager> defs = new ArrayList<CloudManager>();

		// Id 999 is the id getCurrentStore looks up, and it matches the destination id given in
		// loadDecryptInfo.
		ids.add(999L);
		defs.add(s);
		cloudManagers = new CloudManagerList(ids, defs, 0L);

		if (debug) {
			System.out.println("[DecryptBDB.download] Prepare tmp index");
		}

		// The temporary index is wiped only in read-write mode before the index is ready, so a
		// read-only reuse keeps it.
		if (!isReadOnly() && !indexReady) {
			FileUtil.deleteTree(tempIndexDir);
		}
	}

	/**
	 * Builds decryptBackupSet from the file backup set's identity, with Exchange mail mode only
	 * for the MAPI type. It then makes it current, writes the found key into it and re-encodes the
	 * key. The steps after that pick the destination, create the job context once and rebuild the
	 * cloud managers for it.
	 */
	private void setUpBackupSet() throws CloudException2 {
		String backupSetID		= fileBackupSet.getID();
		String backupSetName	= fileBackupSet.getName();
		String backupSetType	= fileBackupSet.getType();
		String sMailMode		= "Microsoft Exchange Mail (MAPI)".equals(backupSetType)? fileBackupSet.getExchangeServerMailMode() : null;

		decryptBackupSet = resolveBackupSet(loadDecryptInfo(backupSetID, backupSetName, backupSetType,
										 fileBackupSet.getApplicationVersion(), sMailMode));

		currentBackupSet = decryptBackupSet;
		resolveBackupSet(currentBackupSet);

		EncryptionSettings eSettings = currentBackupSet.getEncryptionSettings();
		// An empty found key leaves the backup set's own plain text key in place.
		if (!"".equals(encryptingKey)) {
			eSettings.setPlainTextKey(encryptingKey);
		}

		if (currentBackupSet.getPlainTextEncryptionKey() == null) {
			// Make sure the backup set plain text key is set
			eSettings.setPlainTextKey("");
		}

		// The stored key value is removed first, then re-encoded from the plain text key using the
		// set's key type.
		eSettings.removeValue("key");
		eSettings.setKey(BackupSet.encodeEncryptionKey(eSettings.getKeyType(), currentBackupSet.getPlainTextEncryptionKey()));

		// createDestination in loadDecryptInfo leaves one destination in the list, so index 0 is
		// the cloned destination.
		currentDestination = (AbstractDestination) currentBackupSet.getDestinationSettings().getDestinationList().get(0);
		if (currentDestination != null) {
			currentDestination.setTopDir(currentDestination.getTopDir());
		}

		// Created on the first call only; later calls keep the existing context.
		if (jobContext == null) {
			String backupSetID2	= currentBackupSet.getID();
			String destID		= currentDestination.getID();
			jobContext = session.createJobContext(logger, backupSetID2, destID, jobId, "decrypt");
		}

		if (cloudManagers != null) {
			for (int i = 0; i < cloudManagers.size(); i++) {
				cloudManagers.get(i).close();
			}
		}

		// The old managers are closed above before the new ones are built from the now-current
		// backup set.
		cloudManagers = createCloudManagers();

		if (session instanceof LocalProfileSession) {
			((LocalProfileSession) session).registerBackupSet(decryptBackupSet);
		}
	}

	@Override
	protected boolean prepareDownloadFile(String path) throws DecryptCancelledException, IOException {
		// A null reader is not a ListingDownloadRequest, so key probing does open encrypted and
		// gzip data here.
		prepareTmpIndex(null);
		return super.prepareDownloadFile(path);
	}

	@Override
	protected boolean openBackupSet(boolean skipTree,
									boolean noIndex,
									String password,
									DownloadRequest reader) throws BackupFileException, CloudException2 {
		// The superclass opens first; the backup set is built afterwards and the superclass result
		// is returned.
		boolean openResult = super.openBackupSet(skipTree, noIndex, password, reader);
		setUpBackupSet();
		return openResult;
	}

	@Override
	protected boolean downloadBackupSet(boolean skipTree,
										boolean noIndex,
										String password,
										DownloadRequest reader) throws IOException, InterruptedException {
		prepareTmpIndex(reader);
		// The caller's skipTree and noIndex are replaced by the flags found while probing. Listing
		// requests skip setUpBackupSet.
		boolean downloadResult = super.downloadBackupSet((encrypted | gzipOnly), encrypted, password, reader);
		if (!(reader instanceof ListingDownloadRequest)) {
			setUpBackupSet();
		}
		return downloadResult;
	}

	/**
	 * Hook that returns its argument unchanged; subclasses may substitute another backup set.
	 */
	protected BackupSet resolveBackupSet(BackupSet bSet) {
		return bSet;
	}

	@Override
	protected void startLoading(boolean loadIndex,
								boolean loadDir,
								boolean loadSubIndex) {
		String source = getSourceDir(filePath);
		// When filePath yields an empty source directory, the session user's ID is used as the
		// index source.
		if ("".equals(source)) {
			source = session.getUser().getID();
		}
		loadIndex(source, loadIndex, loadDir, loadSubIndex);
	}

	@Override
	public synchronized BackupIndexReader createIndexReader(boolean skipTree,
											 boolean noIndex,
											 boolean restoreDash,
											 boolean retrySyntheticPathDelimiter,
											 IndexReadListener listener,
											 List bPaths) {
		try {
			// The caller's flags are ignored: the tree and index are always read, restoreDash is
			// off, and retrying with a synthetic path delimiter is on.
			return super.createIndexReader(false, false, false, true, listener, bPaths);
		} finally {
			// Runs whether or not the superclass threw; in read-write mode the temporary index and
			// decrypt backup set are discarded.
			if (!indexReady) {
				FileUtil.deleteTree(tempIndexDir);

				if (session instanceof LocalProfileSession) {
					((LocalProfileSession) session).unregisterBackupSet(decryptBackupSet);
				}

				decryptBackupSet = null;
				currentBackupSet = null;
			}
		}
	}

	@Override
	public String getDataPath(CloudManager cm) {
		// normalizeDir takes the base name of filePath's parent, or of filePath itself when it has
		// no parent; a null filePath becomes "".
		String path = normalizeDir(filePath);
		if (path == null) {
			path = "";
		}
		return cm.resolvePath(null, BackupSetIndex.toBlocksDir(path));
	}

	@Override
	public String getMetaPath(CloudManager cm) {
		String path = normalizeDir(filePath);
		if (path == null) {
			path = "";
		}
		return cm.resolvePath(null, BackupSetIndex.toFilesDir(path));
	}

	@Override
	public boolean isReadOnly() {
		return !readWrite;
	}

	/**
	 * Opens the index, recovering its journal first in read-write mode without an index source.
	 * The first job attribute record overrides the job name ID, name, type and version. Any
	 * failure in this part is swallowed, so the arguments stand. A profile backup set is used only
	 * if its type and version both match; otherwise a validated new set is created.
	 */
	protected BackupSet loadDecryptInfo(String backupSetID,
										String backupSetName,
										String backupSetType,
										String applicationVersion,
										String sMailMode) {

		String jobNameID   = null;

		boolean subIndexType  = isSubIndexUsed();

		// Both flags start true and are cleared only when an Owner value or a matching profile set
		// is found.
		backupSetNotInProfile	= true;
		unknownType				= true;

		try {
			CloudBfs s = new DecryptSearch(this, null, "", backupSetID, backupSetName, false,
								indexDir, (readWrite? "rw" : "r"), logger, cloudManagers,
								null, -1,
								true,
								false,
								false,
								subIndexType,
								new BlockDbListener(backupSetType, sMailMode, "",
													BackupSet.isSubIndexType(backupSetType, sMailMode),
								                    session.getProfileSettings(), indexSource),
								subIndexType);

			Collection jobAttributes;
			try {
				if (readWrite && indexSource == null) {
					if (indexJournal.needsRecovery()) {
						// recover the index before reading it
						indexJournal.recover();
						indexRecovered = true;
					}
				}

				// DecryptSearch.initIndex closes the index, so the finally block releases it even
				// when the lookup throws.
				jobAttributes = s.lookupJobAttributes();
			} finally {
				// close the index
				s.initIndex();
			}

			// Only the first record of the collection is read.
			if (jobAttributes != null && jobAttributes.size() > 0) {
				CloudJobAttributes jobAttrs = (CloudJobAttributes) jobAttributes.iterator().next();

				if (debug) {
					System.out.println("[DecryptBDB.loadDecryptInfo] JobAttributes found in index : " + jobAttrs.toString());

				}

				// check Target field
				String value = jobAttrs.getTarget();
				if (value != null && !"".equals(value)) {
					jobNameID	= value;
				}

				// check Schedule field
				value = jobAttrs.getSchedule();
				if (value != null && !"".equals(value)) {
					backupSetName	= value;
				}

				// check Owner field
				value = jobAttrs.getOwner();
				if (value != null && !"".equals(value)) {
					backupSetType	= value;
					unknownType		= false;
				}

				// check Note field
				value = jobAttrs.getNote();
				// Unlike the other fields, an empty Note is accepted.
				if (value != null) {
					applicationVersion  = value;
				}
			}
		}
		catch (Throwable t) {
		}

		/*
		 * BackupSet in profile has priority
		 */
		BackupSet backupSetInProfile = findProfileBackupSet((ProjectInfo) session, jobNameID);
		if (backupSetInProfile != null) {
			if (StringUtil.isEqual(backupSetInProfile.getType(), backupSetType) &&
			    StringUtil.isEqual(backupSetInProfile.getApplicationVersion(), applicationVersion)) {
				backupSetNotInProfile = false;
				// readWrite changes only on a match; otherwise it keeps its previous value.
				readWrite = backupSetInProfile.isMultipleHostBackupSet();
			}
			else {
				backupSetInProfile = null;
			}
		}

		BackupSet backupSet = (backupSetInProfile != null?
		                       backupSetInProfile :
		                       createBackupSet((ProjectInfo) session, backupSetID, backupSetName, backupSetType,
		                                       applicationVersion, workingDir, true));
		// The ID and working directory are forced onto whichever set was chosen; a profile set
		// here is the clone from findProfileBackupSet.
		backupSet.setID(backupSetID);
		backupSet.setWorkingDir(workingDir);

		// create destination settings
		AbstractDestination destn = createDestination(backupSet, "999");

		AbstractApplicationSettings aSettings = backupSet.getApplicationSettings();
		if (aSettings instanceof CloudFileSettings) {
			((CloudFileSettings) aSettings).setRunOnServer(false);
			((CloudFileSettings) aSettings).setDestination(destn);
		}

		// a source directory in the path makes the backup set read-only
		String srcDirR = getSourceDir(filePath);
		// getSourceDir returns null only for a null filePath, and that case is excluded here.
		if (srcDirR != null && !"".equals(srcDirR)) {
			backupSet.setReadOnly(true);
		}

		// plain text keys are replaced by the default key type
		EncryptionSettings eSettings = backupSet.getEncryptionSettings();
		// A set whose key type is plain text is switched to the backup set's default key type.
		if (eSettings != null && KeyType.PLAIN_TEXT.getValue().equals(eSettings.getKeyType())) {
			eSettings.setKeyType(backupSet.getDefaultEncryptionKeyType());
			backupSet.setEncryptionSettings(eSettings);
		}

		if (debug) {
			System.out.println("[DecryptBDB.loadDecryptInfo] sBackupSetInProfileSearchID : " + jobNameID);
			System.out.println("[DecryptBDB.loadDecryptInfo] BackupSetID : " + backupSet.getID());
			System.out.println("[DecryptBDB.loadDecryptInfo] BSetName : " + backupSet.getName());
			System.out.println("[DecryptBDB.loadDecryptInfo] BSetType : " + backupSet.getType());
			System.out.println("[DecryptBDB.loadDecryptInfo] BSetAppVersion : " + backupSet.getApplicationVersion());
			System.out.println("[DecryptBDB.loadDecryptInfo] IsUnknownBackupType : " + unknownType);
			System.out.println("[DecryptBDB.loadDecryptInfo] IsBackupSetNotExistInProfile : " + backupSetNotInProfile);
		}

		return backupSet;
	}

	/*
	 * Private method that resets <em>destinationSettings</em>
	 */
	private AbstractDestination createDestination(BackupSet backupSet, String id) {
		// Replaces every destination in the backup set with a clone of the configured destination,
		// named after its type and given the supplied id.
		AbstractDestination dest = destination.clone();
		dest.setID(id);
		dest.setName(dest.getType());

		DestinationSettings dSet = backupSet.getDestinationSettings();
		dSet.clear();
		dSet.addDestination(dest);
		return dest;
	}

	private BackupSet findProfileBackupSet(ProjectInfo prjInfo, String jobNameID) {
		BackupSet backupSetInProfile = prjInfo.getProfile().getBackupSet(jobNameID);
		// The clone lets loadDecryptInfo change ID, destinations and settings without touching the
		// profile's own object.
		return (backupSetInProfile != null? backupSetInProfile.clone() : null);
	}

	private BackupSet createBackupSet( ProjectInfo prjInfo,
									   String backupSetID,
									   String backupSetName,
									   String backupSetType,
									   String applicationVersion,
									   String workingDir,
									   boolean validate) {
		// An unknown type throws at once; with validate set, any validation failure is rethrown as
		// a RuntimeException carrying only its message.
		BackupSet backupSet = prjInfo.createBackupSet(backupSetType);
		if (backupSet == null) {
			throw new RuntimeException("Un-supported backup set type '" + backupSetType + "'");
		}

		if (validate) {
			try {
				BackupSet.validateBackupSetTypeForDecrypt(backupSetType);
			} catch (Throwable t) {
				throw new RuntimeException(t.getMessage());
			}
		}

		backupSet.setID(backupSetID);
		backupSet.setName(backupSetName);
		backupSet.setApplicationVersion(applicationVersion);
		backupSet.setWorkingDir(workingDir);

		EncryptionSettings eSettings = backupSet.getEncryptionSettings();
		// New sets take algorithm, mode, key and key length from the default encryption config.
		EncryptionConfig newEncryptionInfo = EncryptionConfig.getDefault();
		eSettings.setAlgorithm(newEncryptionInfo.getAlgorithm());
		eSettings.setMode(newEncryptionInfo.getMode());
		eSettings.setPlainTextKey(newEncryptionInfo.getKey());
		eSettings.setKeyLength(newEncryptionInfo.getKeyLength());

		return backupSet;
	}

	/**
	 * Opens sFile through the id-999 store and throws if there is no store or stream. With gzip it
	 * stacks decryption (if encrypted) and gunzip, then reads one byte, so a wrong key or bad data
	 * fails there. Without gzip the file is only opened and closed.
	 */
	public void checkFile(String sFile,
						  boolean hasGzip,
						  boolean isEncrypted,
						  String encryptKey) throws IOException {
		InputStream	contentIn	= null;
		CloudManager	store	= getCurrentStore();
		if(store != null){
			contentIn = store.openStream(sFile);
		}
		if (contentIn == null) {
			throw new IOException("Fail to open '" + sFile + "'");

		}

		try {
			if (hasGzip) {
				if (isEncrypted) {
					contentIn = new DecryptInputStream(contentIn, encryptKey, AppEdition.CURRENT);
				}
				contentIn	= new GunzipInputStream(contentIn);
				byte[] b	= new byte[1];
				contentIn.read(b, 0, b.length);
			}
		} finally {
			try {
				contentIn.close();
			} catch (IOException ioe) {
				// only local disk close failures not caused by a wrong key are reported
				if ((store instanceof LocalDiskManager) &&
						!(ioe.getCause() instanceof BadPaddingException)) {
					throw ioe;
				}
			}
		}
	}

	@Override
	protected boolean isDecryptEnabled() {
		return true;
	}

	private static String normalizeName(String name) {
		return FileUtil.getBaseName(name);
	}

	/**
	 * Returns the parent path, or the name itself when the parent is null or empty.
	 */
	private static String resolveName(String name) {
		String base = FileUtil.getParentPath(name);
		return (base != null && !"".equals(base)? base : name);
	}

	/**
	 * Reduces a path to the base name of its parent directory; only a null input gives null.
	 */
	private String normalizeDir(String path) {
		if (path == null) {
			return null;
		}

		path	= resolveName(path);
		path	= normalizeName(path);

		return path;
	}

	private String getDirPrefix(String dir) {
		if (dir == null) {
			return null;
		}

		String normalizedDir	= normalizeDir(dir);
		if (normalizedDir == null) {
			normalizedDir		= "";
		}

		// get the source directory prefix
		return BackupSetIndex.extractBackupSetName(normalizedDir);
	}

	private String getSourceDir(String dir) {
		if (dir == null) {
			return null;
		}

		String normalizedDir	= normalizeDir(dir);
		if (normalizedDir == null) {
			normalizedDir		= "";
		}

		// get the source directory
		return BackupSetIndex.extractUserId(normalizedDir);
	}

	@Override
	public boolean isBackupSetNotInProfile() {
		return backupSetNotInProfile;
	}

	/**
	 * True only when the last element is "blocks", the source dir is empty or numeric, the prefix
	 * is non-empty and numeric, and the parent's base name equals the backup set home built from
	 * them.
	 */
	private boolean isBlocksPath(String dir) {
		String versionDir = FileUtil.getParentPath(dir);
		if (versionDir == null) {
			return false;
		}

		boolean isBlockDir	= "blocks".equals(normalizeName(dir));
		if (!isBlockDir) {
			return false;
		}

		String normalizedVersionDir	= normalizeName(versionDir);
		String sourceDir			= getSourceDir(dir);
		String sourceDirPrefix		= getDirPrefix(dir);

		if (!"".equals(sourceDir) && !isNumeric(sourceDir)) {
			return false;
		}
		else if ("".equals(sourceDirPrefix) || !isNumeric(sourceDirPrefix)) {
			return false;
		}

		return normalizedVersionDir.equals(BackupSetIndex.getBackupSetHome(sourceDir, sourceDirPrefix, !"".equals(sourceDir)));
	}

	/**
	 * Null until cloudManagers has been set up.
	 */
	private CloudManager getCurrentStore() {
		return (cloudManagers != null? cloudManagers.getById(999L) : null);
	}

	/**
	 * Without encriptionStep, path must pass isBlocksPath; job directories are collected into
	 * indexNames, the newest becomes currentJob, and that job directory is then listed. With
	 * encriptionStep, path is listed directly. It returns the directory entries matching the
	 * index, files, blocks, sub-index or metadata patterns. A missing store, a rejected path, an
	 * empty listing or no job directory all throw the invalid-path error.
	 */
	private List listDataFiles(String path, boolean encriptionStep) throws CloudException2 {
		CloudManager	cm	= getCurrentStore();
		if(cm==null){
			throw new CloudException2(DecryptResources.RESOURCES.getMessage("INVALID_PATH_TO_DECRYPT"));
		}

		// the path must be a blocks directory unless encriptionStep is set
		if (isBlocksPath(path) || encriptionStep) {
			String blocksDir = path;
			RowCursor rc=cm.listDirectory(blocksDir);

			if(!rc.hasNext()){
				rc.close();
				throw new CloudException2(DecryptResources.RESOURCES.getMessage("INVALID_PATH_TO_DECRYPT"));
			}

			FileAttribute latestJob = null;

			if (!encriptionStep) {
				try {
					while(rc.hasNext()){
						FileAttribute fi1=(FileAttribute)rc.next();

						// skip if the file path does not match the pattern
						if (!BackupFilePatterns.JOB_DIR_PATTERN.matcher(fi1.getPath()).matches()) {
							continue;
						}

						if (!indexNames.contains(fi1.getPath())) {
							indexNames.add(fi1.getPath());
						}

						// not the first and new job is newer
						if (latestJob == null) {
							latestJob = fi1;
						}
						else if (JobNames.parseBackupJob(fi1.getPath()) > JobNames.parseBackupJob(latestJob.getPath())) {
							// set latest journal
							latestJob = fi1;
						}
					}
				} finally {
					// clean up
					rc.close();
				}
			}

			if (encriptionStep || latestJob != null) {
				// find out latest backup job name
				if (!encriptionStep) {
					String job = latestJob.getPath();
					currentJob = job;
					rc.close();
					// found! go inside
					blocksDir	= blocksDir + cm.getPathSeparator() + job;
					rc=cm.listDirectory(blocksDir);
				}

				if(rc.hasNext()){
					List paths = new LinkedList();

					try {
						while(rc.hasNext()){
							FileAttribute fa2=(FileAttribute)rc.next();
							String s = fa2.getPath();
							// Checked before the directory filter, so a file or a directory named
							// subindex sets the flag.
							if ("subindex".equals(s)) {
								hasSubIndex = true;
							}

							if (!fa2.getType().isDirectory()) {
								// skip non-directory file
								continue;
							}

							// Reached only by directory entries, so only directories with these
							// names set hasMetadataIndex.
							if ("index.metadata.cgz".equals(s) || "index.metadata.json".equals(s)) {
								hasMetadataIndex = true;
							}

							if (INDEX_DIR_PATTERN.matcher(s).matches() ||
							    FILES_DIR_PATTERN.matcher(s).matches() ||
							    BLOCKS_DIR_PATTERN.matcher(s).matches() ||
							    SUB_INDEX_DIR_PATTERN.matcher(s).matches() ||
							    METADATA_DIR_PATTERN.matcher(s).matches()) {
								paths.add(blocksDir + cm.getPathSeparator() + fa2.getPath());
							}
						}

						// May return an empty list when entries exist but none match a pattern.
						return paths;
					} finally {
						rc.close();
					}
				}
				else{
					rc.close();
				}
			}
		}

		throw new CloudException2(DecryptResources.RESOURCES.getMessage("INVALID_PATH_TO_DECRYPT"));
	}

	private boolean isNumeric(String str) {
		// matches needs the whole string to fit: "-12" passes, while "" and "1a" fail.
		return str.matches("^-?\\d+");
	}

	/**
	 * Sorts the field in place. With includeEmptyJob it returns a new list headed by "", otherwise
	 * the field itself.
	 */
	protected ArrayList getSortedIndexNames() {
		Collections.sort(indexNames, CloudFileSystem.JOB_NAME_COMPARATOR);

		if (includeEmptyJob) {
			ArrayList entries = new ArrayList(indexNames.size() + 1);
			entries.add("");
			entries.addAll(indexNames);
			return entries;
		}
		else {
			return indexNames;
		}
	}

	@Override
	public void restore(List bPaths,
	               boolean restoreDash,
	               boolean isFileDemux,
	               boolean enableMetadata) throws RestoreException, IOException, InterruptedException {
		// set up the file backup set before restoring
		initFileBackupSet();
		// restoreDash and isFileDemux are forced off, and the metadata flag follows indexReady
		// instead of the caller's value.
		super.restore(bPaths, false, false, indexReady);
	}

	@Override
	protected boolean hasMetadata() {
		return hasMetadataIndex;
	}

	@Override
	protected boolean usesLegacyIndex() {
		return false;
	}

	@Override
	protected boolean loadFileList(String searchString) throws IOException {
		// The superclass loads first; dataFiles is then swapped for the entries of currentJob's
		// directory.
		boolean p = super.loadFileList(searchString);
		listing			 = true;
		savedDataFiles	 = dataFiles;
		// encriptionStep is true, so the job path is listed without the blocks-path check.
		dataFiles		 = listDataFiles(buildJobPath(filePath, currentJob, jobPathFormat, "/"), true);
		return p;
	}

	@Override
	protected void restoreFileList() throws IndexClosedException {
		super.restoreFileList();
		dataFiles		 = savedDataFiles;
		listing			 = false;
	}

	protected void initFileBackupSet() throws CloudException2 {
		// Builds a FILE set whose ID is the directory prefix of filePath, without type validation.
		// Only if the profile has a set with that ID are its encryption settings copied, the
		// single store rebuilt with encryptingKey, and currentJob chosen by
		// findFirstValidKey(null).
		fileBackupSet = createBackupSet((ProjectInfo) session, getDirPrefix(filePath), "Backup Set", "FILE", "", workingDir, false);
		BackupSet bSet = findProfileBackupSet((ProjectInfo) session, fileBackupSet.getID());

		if (bSet != null) {
			EncryptionSettings eSettings = bSet.getEncryptionSettings();
			fileBackupSet.setEncryptionSettings(eSettings);

			IAccessInfo accessInfo = destination.getAccessInfo(encryptingKey, proxySettings);
			CloudManager s	= session.createCloudManager(accessInfo, cloudOptions, null, tempIndexDir.getAbsolutePath(), null);
			if (cloudManagers != null) {
				for (int i = 0; i < cloudManagers.size(); i++) {
					cloudManagers.get(i).close();
				}
			}

			ArrayList<Long> ids = new ArrayList<Long>();
			ArrayList<CloudManager> defs = new ArrayList<CloudManager>();

			ids.add(999L);
			defs.add(s);
			cloudManagers = new CloudManagerList(ids, defs, 0L);

			currentJob = findFirstValidKey((String)null);
		}
	}

	@Override
	protected String findFirstValidKey(String dashString) throws CloudException2 {
		// With this limit, the scan covers the whole sorted list.
		int foundScanLimit		= Integer.MAX_VALUE;
		String firstValidKey	= null;

		ArrayList indexNames	= getSortedIndexNames();
		if (indexNames.isEmpty()) {
			return null;
		}

		int indexListSize = Math.min(indexNames.size(), foundScanLimit);

		for (int i = 0; i < indexListSize; i ++) {
			// scan for decrypt scenario
			String s = (String) indexNames.get(i);
			// A null or empty dashString admits every name; otherwise only names that sort
			// lexically before it, so with "5", "10" qualifies.
			boolean foundDash = (dashString == null || "".equals(dashString)) || s.compareTo(dashString) < 0;

			if (foundDash) {
				// The first qualifying name in sorted order that passes checkEntry wins; null if
				// none does.
				if (checkEntry(s)) {
					firstValidKey = s;
					break;
				}
			}
		}

		return firstValidKey;
	}

	@Override
	protected boolean checkEntry(String entryName) throws CloudException2 {
		// With metadata and not index-only, success means prepareDownloadFile succeeded for the
		// entry, and any Throwable counts as failure. Otherwise the entry's data path is checked
		// on each cloud manager.
		if (hasMetadata() && !isIndexOnlyMode()) {
			try {
				// download the entry's data to see whether it can be opened
				return prepareDownloadFile(entryName);
			} catch (NotAFileException e) {
				// not a file
				return false;
			} catch (Throwable t) {
				return false;
			} finally {
				// clean up
				pendingFiles.clear();
				// Pending lists are cleared after every attempt, whatever its outcome.
				pendingBlocks.clear();
			}
		}
		else {
			// The loop stops at the first index past the list, detected by
			// IndexOutOfBoundsException.
			for (int j = 0; ; j++) {
				CloudManager	cm = null;
				try {
					cm = cloudManagers.get(j);
				} catch (IndexOutOfBoundsException e) {
					break;
				}

				String file = buildJobPath(getDataPath(cm),entryName,jobPathFormat,cm.getPathSeparator());

				if (cm.exists(file)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected void onFinish() {
		// Deliberately do nothing
	}

	@Override
	public void onRelease() {
		// Deliberately do nothing
	}

	@Override
	protected List getIndexNames() {
		// Returns the sorted list from getSortedIndexNames, which can be the field itself.
		return getSortedIndexNames();
	}
}
