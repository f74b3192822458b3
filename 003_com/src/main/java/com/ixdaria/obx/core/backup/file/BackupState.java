/*
 * Decides, for each scanned local entry, whether it goes to the request generator as a new,
 * deleted, updated or header-only change, by comparing it with the entry the index already holds
 * for the same path. Entries arrive through onEntry, which calls processEntry. processEntry looks
 * up the old entry and, when the job values differ, passes both to addFileWithInfo. That method
 * chooses between handleDifferentFile and handleSameFile, which fill in fields on the old entry
 * and queue it. The class shares the generator, the index and the timestamp, whose listener is
 * added in the constructor and removed in finishBackup. The changed flag is set whenever a queued
 * entry's base name is not excluded.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.RootUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseManager;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BpTreeException;
import com.ixdaria.sharepoint.ByteClassifier;
import com.ixdaria.sharepoint.CommandException;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DeltaEventListener;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.cbs.Office365ExchangeBackupTracker;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.SftpUtil;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Compares scanned files with the backup index and queues them to the
 * request generator as new, deleted, updated or header-only changes.
 */
public class BackupState
{

	/**
	 * Read once when the class loads; it sends isEqualPermission to the Windows EFS/OS/ATTR/SD
	 * field comparison instead of the Mac or fallback branch.
	 */
	private static final boolean winPermissionOs = SystemInfo.IS_WIN_FILE_PERMISSION_OS;

	// Handling of Media file type
	private static final Object[] mediaExtensions = { "aac", "aif", "aifc", "aiff", "avi", "asf", "asx", "au", "cda", "emf", "divx", "gif", "ivf",
																										"jfif", "jpeg", "jpg", "m4v", "mid", "midi", "mov", "mp3", "mpg", "m1v", "mp2", "mp2v", "mpa", "mpe",
																										"mpeg", "mpv2", "qt", "rmi", "png", "ra", "ram", "rjs", "rm", "rmm", "rsml", "rv", "smi", "smil", "snd",
																										"ssm", "wav", "wax", "wm", "wma", "wmd", "wmf", "wmp", "wms", "wmv", "wmx", "wmz", "wvx" };

	/**
	 * Listener registered on the timestamp
	 */
	protected DeltaEventListener listener = new DirtyFlagListener(this);

	/**
	 * Whether this file handler is stopped
	 */
	protected boolean stopped = false;

	/**
	 * the backup set these files are part of
	 */
	protected BackupSet backupSet;

	/**
	 * Gets the listener in the constructor and loses it in finishBackup; it also takes the
	 * warnings and messages logged while deciding on skips, CDP files and updates.
	 */
	protected BackupTimestamp timestamp;

	/**
	 * whether the backup set changed
	 */
	protected boolean changed = false;

	protected Idle idle = new Idle();
	private File workingDir;
	/**
	 * When true, permissions are compared for every backup set type, not only FILE sets with
	 * permission checking on; it is also passed to MacFileUtil.isInfoEqual.
	 */
	protected final boolean strictCheck;
	protected MacFileUtil macUtil = null;
	/**
	 * Receives every queued change; the delta and dedupe flags and the minimum delta size are
	 * copied from it once, in the constructor.
	 */
	protected RequestGenerator generator;
	/**
	 * When null, processEntry queues every entry as new, and the listing, lookup and completion
	 * methods return null or true.
	 */
	protected RemoteBdbIndex index;
	protected boolean deltaEnabled = false;
	protected boolean dedupeEnabled = false;
	/**
	 * Only lengths strictly above this value can requeue a full-backup file for delta processing
	 * in handleSameFile.
	 */
	private long minDeltaSize = 0L;
	protected AbstractCommandInfo commandInfo;

	/**
	 * Must be given a non-null generator and timestamp, since both are used here directly; the
	 * listener added here stays on the timestamp until finishBackup is called.
	 */
	public BackupState(AbstractCommandInfo commandInfo, BackupSet backupSet, RemoteBdbIndex index, BackupTimestamp timestamp, boolean strictCheck,
										 RequestGenerator generator, String workingDir)
	{
		this.backupSet = backupSet;
		this.commandInfo = commandInfo;
		this.macUtil = (commandInfo != null) ? AbstractCommandInfo.getSystemUtil() : null;
		this.timestamp = timestamp;

		// If this directory fails BackupSet.checkWritable, it is replaced by the backup set's IPC
		// file location from commandInfo.
		this.workingDir = new File(workingDir);

		// fall back to the backup set's own directory if the given one is not writable
		if (!BackupSet.checkWritable(this.workingDir))
		{
			this.workingDir = commandInfo.getBackupSetIpcFile(backupSet.getID());
		}

		this.strictCheck = strictCheck;
		this.generator = generator;
		this.index = index;

		// Copied once, so later changes to the generator's flags do not reach this object.
		dedupeEnabled = generator.dedupeEnabled;
		deltaEnabled = generator.deltaEnabled;
		minDeltaSize = generator.minDeltaSize;

		// add the change listener
		timestamp.addListener(listener);
	}

	/**
	 * Queues the entry as new without any ignore or CDP check, unlike addDelete.
	 */
	public void addNew(BackupFileLocal x, ArrayList attributeList)
	{
		if (HotUploadWatcher.DEBUG3)
		{
			DebugLog.printDebug("BackupSetChangeFile", "addToNew", "NEW " + (x.isFile() ? "File" : "Directory") + ": " + x.getFullPath());
		}

		generator.queueNewFile(x, attributeList);
	}

	/**
	 * Returns false and queues nothing when the entry is ignored or is a CDP file that must be
	 * kept; isIgnored is checked first, so keepCdpFile and its log messages run only for entries
	 * that are not ignored.
	 */
	public boolean addDelete(BackupFileLocal x, ArrayList attributeList)
	{
		if (isIgnored(x) || keepCdpFile(x))
		{
			if (HotUploadWatcher.DEBUG3)
			{
				DebugLog.printDebug("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + x.getFullPath());
			}
			return false;
		}

		if (HotUploadWatcher.DEBUG3)
		{
			DebugLog.printDebug("BackupSetChangeFile", "addToDelete", "DELETE " + (x.isFile() ? "File" : "Directory") + ": " + x.getFullPath());
		}

		generator.queueDeleteFile(x, attributeList);

		return true;
	}

	/**
	 * Goes straight to the generator with no ignore or CDP check, unlike addDelete.
	 */
	public void addDeleteRecord(BackupFileLocal x, ArrayList attributeList)
	{
		generator.queueDeleteRecord(x, attributeList);
	}

	/**
	 * Hands off to the generator, so its BpTreeException, CommandException and SQLException
	 * propagate unchanged.
	 */
	public void parseMove() throws BpTreeException, CommandException, SQLException
	{
		generator.parseMove();
	}

	/**
	 * check whether two strings are equal only considering the information
	 * related to file permissions.
	 * 
	 * @param localstr
	 * @param streamstr
	 * @param hfsPlusChecking
	 * @return true if equal, false if not equal
	 */
	public boolean isInfoEqual(String localstr, String streamstr, boolean hfsPlusChecking)
	{
		// Both strings are turned into bytes through SftpUtil; any exception during that step or
		// the compare counts as not equal.
		try
		{
			byte[] bytearrayA = SftpUtil.toBytes(localstr);
			byte[] bytearrayB = SftpUtil.toBytes(streamstr);
			// Arrays of different lengths are unequal before MacFileUtil is even called;
			// strictCheck is passed along with the HFS+ flag.
			if (bytearrayA.length == bytearrayB.length && MacFileUtil.isInfoEqual(bytearrayA, bytearrayB, hfsPlusChecking, strictCheck))
				return true;
			else
				return false;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * check if the path passed in starts with a system root.
	 * 
	 * @param path
	 * @return true if this path starts with a system root, false otherwise
	 */
	public boolean isSystemRoot(String path)
	{

		// This is a prefix test, not an exact match: with a root "C:\" the path "C:\Users" returns
		// true. isRootPath is the exact-match form.
		String[] roots = RootUtil.getRoots();
		for (int i = 0; i < roots.length; i++)
		{
			if (path.startsWith(roots[i]))
				return true;
		}
		return false;
	}

	/**
	 * for Windows only, checks whether a selected empty network drive or
	 * drive should be skipped
	 */
	public boolean shouldSkipEmpty(BackupFile x)
	{
		// Only Windows FILE backup sets can be skipped; every other platform or set type gets
		// false.
		if (SystemInfo.IS_WINDOWS)
		{
			String clientPath = x.getFullPath();

			File localfile = new File(clientPath);
			if (backupSet.getType().equals("FILE"))
			{
				String orignPath = null;
				boolean networkDrive = false;
				boolean addAll2LocalFile = false;
				// A path that resolves to a UNC share path counts as a network drive, and the
				// selection checks below then get false as their second argument instead of true.
				if ((orignPath = FileUtil.getUncSharePath(clientPath)) != null)
					networkDrive = true;
				// The entry is taken as selected if it is selected, partly selected or filtered;
				// only then can it be skipped.
				addAll2LocalFile = backupSet.isSelected(x, !networkDrive) || backupSet.isPartial(clientPath, !networkDrive)
														|| backupSet.isFiltered(x, !networkDrive);

				if (networkDrive)
				{
					if (addAll2LocalFile && FileUtil.exists2(new File(orignPath)) == false)
					{
						String info = ObxResources.resources.getMessage("BS_SKIPPING_EMPTY_NETWORK_DRIVE", commandInfo.getLocale(), new Object[] { clientPath });
						timestamp.logWarning(info);
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					// Drive paths such as "D:\" qualify: length 3, ":\" found at index 1, and no
					// system root is a prefix of it. A selected drive like this is logged and
					// skipped.
					if (addAll2LocalFile && clientPath.length() >= 3 && clientPath.indexOf(":\\") == 1 && !isSystemRoot(clientPath))
					{
						String info = ObxResources.resources.getMessage("BS_SKIPPING_EMPTY_DRIVE", commandInfo.getLocale(), new Object[] { clientPath });
						timestamp.logWarning(info);
						return true;
					}
					else
					{
						// A local path listed among the selected sources returns false here; every
						// other case also ends in false below.
						if (backupSet.getSelectedSourceList().contains(clientPath)) return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * check if the path passed in is exactly a root of the system.
	 * 
	 * @param path
	 * @return true if this path is a system root, false otherwise
	 */
	public boolean isRootPath(String path)
	{
		// On Windows the path must exactly equal one of the roots from RootUtil; on other systems
		// only "/" counts as a root.
		if (SystemInfo.IS_WINDOWS)
		{
			String[] roots = RootUtil.getRoots();
			for (int i = 0; i < roots.length; i++)
			{
				if (path.equals(roots[i])) return true;
			}
			return false;
		}
		else
		{
			return "/".equals(path);
		}
	}

	public boolean isRoot(String path)
	{
		return isRootPath(path);
	}

	public boolean isEqualPermission(BackupFile local, BackupFile remotefile)
	{
		// Exchange MAPI items whose extended type contains IPM.Note are always treated as having
		// equal permissions.
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && local.getExtType().indexOf("IPM.Note") != -1) return true;

		// local permit
		String localstr = local.getFilePermission();
		// streaming checklist permit
		String streamstr = remotefile.getFilePermission();

		// For VMware and Exchange MAPI sets only an exact string match counts; none of the field
		// parsing below applies.
		if ("VMware Virtualization".equals(backupSet.getType()) || "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
		{
			return localstr.equals(streamstr);
		}
		// Root paths are always treated as equal, so their permissions never trigger a header
		// update.
		if (isRoot(local.getFullPath())) return true;

		// If the full strings match, the answer is yes at once; the field-by-field parsing below
		// only runs when they differ.
		if (localstr.equals(streamstr)) return true;

		if (winPermissionOs)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "isEqualPermission", "IS_WIN_FILE_PERMISSION_OS : local=" + localstr + " and remote =" + streamstr);
			}

			String localstr_win_efs = "";
			String localstr_win_os = "";
			String localstr_win_attr = "";
			String localstr_win_sd = "";
			String remotestr_win_efs = "";
			String remotestr_win_os = "";
			String remotestr_win_attr = "";
			String remotestr_win_sd = "";
			// get the file permission from the file locally to compare with the
			// streaming checklist
			int efspos = localstr.indexOf("EFS=");
			// The fields must come in EFS, OS, ATTR, SD order, because each substring ends where
			// the next marker starts; a different order would make substring throw. If OS, ATTR or
			// SD is missing, every field stays empty.
			int ospos = localstr.indexOf("OS=");
			int attrpos = localstr.indexOf("ATTR=");
			int sdpos = localstr.indexOf("SD=");
			if (ospos != -1 && attrpos != -1 && sdpos != -1)
			{
				if (efspos != -1) localstr_win_efs = localstr.substring(efspos + "EFS=".length(), ospos);
				localstr_win_os = localstr.substring(ospos + "OS=".length(), attrpos);
				localstr_win_attr = localstr.substring(attrpos + "ATTR=".length(), sdpos);
				localstr_win_sd = localstr.substring(sdpos + "SD=".length());
			}

			efspos = streamstr.indexOf("EFS=");
			ospos = streamstr.indexOf("OS=");
			attrpos = streamstr.indexOf("ATTR=");
			sdpos = streamstr.indexOf("SD=");
			if (ospos != -1 && attrpos != -1 && sdpos != -1)
			{
				if (efspos != -1) remotestr_win_efs = streamstr.substring(efspos + "EFS=".length(), ospos);
				remotestr_win_os = streamstr.substring(ospos + "OS=".length(), attrpos);
				remotestr_win_attr = streamstr.substring(attrpos + "ATTR=".length(), sdpos);
				remotestr_win_sd = streamstr.substring(sdpos + "SD=".length());
			}

			// compare the efs permission field of both local and remote streaming
			// checklist file
			if (remotestr_win_efs.equals(localstr_win_efs))
			{
				// compare the os permission field of both local and remote streaming
				// checklist file
				if (remotestr_win_os.equals(localstr_win_os))
				{
					// compare the attribute permission field of both local and remote
					// streaming checklist file
					if (remotestr_win_attr.equals(localstr_win_attr))
					{
						// only the byte length difference of the SD fields is compared
						try
						{
							// Only the UTF-8 byte lengths of the SD fields are compared. The pair
							// counts as equal only when the lengths differ by exactly the byte
							// length of "AI", which is 2. For example, 40 and 42 bytes give true,
							// while 40 and 40 give false.
							int localval = localstr_win_sd.getBytes("UTF8").length;
							int remoteval = remotestr_win_sd.getBytes("UTF8").length;
							int tempval = "AI".getBytes("UTF8").length;
							return (Math.abs(localval - remoteval) == tempval);
						}
						catch (UnsupportedEncodingException e)
						{
							return false;
						}
					}
				}
			}
			// Reached when the EFS, OS or ATTR fields differ.
			return false;
		}
		else if (MacFileUtil.IS_SUPPORTED)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "isEqualPermission", "MacUtil.IS_SUPPORTED : local=" + localstr + " and remote =" + streamstr);
			}
			String localstr_os = "";
			String localstr_version = "";
			String localstr_info = "";
			String localstr_fork = "";
			String remotestr_os = "";
			String remotestr_version = "";
			String remotestr_info = "";
			String remotestr_fork = "";
			// Only OS and INFO decide the Mac result; INFO is compared with isInfoEqual with HFS+
			// checking off, and any OS mismatch returns false. Missing markers leave every field
			// empty.
			int ospos = localstr.indexOf("OS=");
			int versionpos = localstr.indexOf("VERSION=");
			int infopos = localstr.indexOf("INFO=");
			int forkpos = localstr.indexOf("FORK=");
			if (ospos != -1 && versionpos != -1 && infopos != -1 && forkpos != -1)
			{
				localstr_os = localstr.substring(ospos + "OS=".length(), versionpos);
				localstr_version = localstr.substring(versionpos + "VERSION=".length(), infopos);
				localstr_info = localstr.substring(infopos + "INFO=".length(), forkpos);
			}

			ospos = streamstr.indexOf("OS=");
			versionpos = streamstr.indexOf("VERSION=");
			infopos = streamstr.indexOf("INFO=");
			forkpos = streamstr.indexOf("FORK=");
			if (ospos != -1 && versionpos != -1 && infopos != -1 && forkpos != -1)
			{
				remotestr_os = streamstr.substring(ospos + "OS=".length(), versionpos);
				remotestr_version = streamstr.substring(versionpos + "VERSION=".length(), infopos);
				remotestr_info = streamstr.substring(infopos + "INFO=".length(), forkpos);
			}

			// if local os = remote os, return the result of the comparison of the
			// two info fields
			if (localstr_os.equals(remotestr_os)) return isInfoEqual(localstr_info, remotestr_info, false);
			else
				// return false
				return false;
		}
		else
		{
			// On a system that is neither a Windows permission OS nor Mac-supported, differing
			// strings are never equal.
			return false;
		}
	}

	/**
	 * @param f
	 * @param x
	 * @param streaming
	 *          true if the local size must also match the remote original size
	 */
	public static boolean isSameSize(BackupFile f, BackupFile x, boolean streaming)
	{
		// Compares actual original sizes. When streaming is set, the local size must also equal
		// the remote entry's original file size.
		long size = f.getActualOrgFileSizeLong();
		long modsize = x.getActualOrgFileSizeLong();
		long modsize_org = x.getOriginalFileSize(); // get original file size
		if (DebugLog.debugEnabled)
			DebugLog.debug("BackupSetChangeFile", "[Checking File Size]", "local Size " + size + " Remote size " + modsize + " Remote backed up size " + modsize_org);
		// A remote size of 0 matches any local size, so the size check never fails for such
		// entries.
		if (modsize == 0) return true; // remote is 0 Byte
		// Example: local 100 and remote 100 give true when not streaming. When streaming, they
		// also need a recorded original size of 100; if that is 90, the answer is false.
		if (size == modsize && !streaming)
		{
			return true;
		}
		else
		{
			if (size == modsize)
			{
				if (size == modsize_org)
				{
					return true;
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * checks that the file size matches the block length of a local-only file
	 */
	protected boolean isBlockLengthValid(BackupFile x)
	{
		// skip directory
		if (x == null || x.isDir()) return true;
		// Only local-only files are checked; directories, null and all other entries pass.
		if (!x.isLocalOnly()) return true;

		// The stored file size must equal the block length; a mismatch is logged and makes
		// isSameFile treat the file as changed.
		boolean result = x.getFileSize() == x.getBlockLength();
		if (!result)
		{
			timestamp.logInfo("Update backup file if compressed file size and block length mismatch: " + x.toString((CloudFileSystem) null));
		}
		return result;

	}

	/**
	 * Is the file ignored to be backed up
	 */
	protected boolean isIgnored(BackupFile x)
	{
		// This base version ignores nothing, so addDelete skips only the CDP files that
		// keepCdpFile keeps.
		return false;
	}

	/**
	 * check whether a CDP file of a file backup set with retention policy should be
	 * kept instead of deleted
	 */
	private boolean keepCdpFile(BackupFile x)
	{
		// A file is kept only in a FILE set with a retention policy, when it is a CDP file that is
		// selected and not filtered; each other outcome returns false, which lets the delete go
		// ahead.
		if ("FILE".equals(backupSet.getType()))
		{
			if (!commandInfo.isRetentionPolicy(backupSet)) return false;

			if (!x.getCdp()) return false;

			// Not being selected, or being selected but filtered, is logged as a message before
			// the delete goes ahead; only the keep case is logged as info.
			if (!backupSet.isSelected(x))
			{
				// not selected, don't need it
				String info = ObxResources.resources.getMessage("BS_DELETE_NOT_SELECTED_BY_CDP_FILE", commandInfo.getLocale(), new Object[] { x.getFullPath() });
				timestamp.logMessage(info);
				return false;
			}
			else
			{
				if (backupSet.isFiltered(x))
				{
					String info = ObxResources.resources.getMessage("BS_DELETE_SELECTED_BY_SRC_FILTER_CDP_FILE", commandInfo.getLocale(), new Object[] { x.getFullPath() });
					timestamp.logMessage(info);
					return false;
				}
				else
				{
					String info = ObxResources.resources.getMessage("BS_KEEP_SELECTED_BY_SRC_FILTER_CDP_FILE", commandInfo.getLocale(), new Object[] { x.getFullPath() });
					timestamp.logInfo(info);
					return true;
				}
			}
		}
		return false;
	}

	public void finishBackup()
	{
		// The generator is paused and marked before the listener comes off the timestamp; this is
		// the only place the constructor's listener is removed.
		generator.setPaused();
		generator.markUnknown();
		timestamp.removeListener(listener);
	}

	public void flushPending()
	{
		// Marks the generator the same way finishBackup does, but leaves it running and keeps the
		// listener.
		generator.markUnknown();
	}

	public void setChangeType(FileChangeType x)
	{
		// setChangeType adds task types to the generator, and endBatch then marks them.
		generator.addTaskType(x);
	}

	public void endBatch()
	{
		generator.markChangeType();
	}

	public BackupFile findBackupFile(BackupFileLocal x)
	{
		// Only the first entry the index returns for the full path is used, read through the
		// generator's temp path; an empty result gives null.
		BackupFileValidator iterator = index.openEntries(generator.getTempPath(), x.getFullPath());
		if (iterator.hasNext())
		{
			return (BackupFile)iterator.next();
		}
		return null;
	}

	/**
	 * Find the last index entry of the path
	 * 
	 * @param filePath
	 * @return BackupFile
	 */
	public BackupFile findLastEntry(String filePath)
	{
		// The lookup is left entirely to the index.
		return index.findLastEntry(filePath);
	}

	/**
	 * Job corresponding to  file time stamp will be returned
	 * @param anlDir Analyzer directory
	 * @param filePath file path
	 * @param fileTime file time stamp
	 * @param maxBackupJob max job number to begin the search
	 * @return BackupFile if found
	 */
	public BackupFile findJobEntry(String anlDir, String filePath, String fileTime, String maxBackupJob) throws BackupException4
	{
		// Only a RemoteBDB$Cloud index can search job entries; any other index gives null. The
		// first match is returned, and the cursor is closed in finally even when hasNext or
		// nextBackupFile throws.
		if( this.index instanceof RemoteBDB$Cloud )
		{
			RemoteBDB$Cloud context = (RemoteBDB$Cloud)index;
			BackupFileCursor it = context.getFileIndex().findJobEntries( maxBackupJob, anlDir, filePath, fileTime );
			
			try
			{
				if( it.hasNext() )
				{
					return it.nextBackupFile();
				}
			}
			finally
			{
				it.close();
			}
		}
		
		return null;
	}

	/**
	 * Open the iterator of the historical entries of a folder
	 * 
	 * @param destDir
	 *          the folder whose history entries are sought
	 * @param filetime
	 *          the file time of the entries
	 * @return the iterator, or null if the index is not a file backup index
	 */
	public BackupFileCursor openFileEntries( String destDir, String filetime )
	{
		// Unlike findJobEntry, this returns the cursor open, so the caller must close it; null
		// means the index is not a RemoteBDB$Cloud.
		if( this.index instanceof RemoteBDB$Cloud )
		{
			RemoteBDB$Cloud context = (RemoteBDB$Cloud)index;
			
			return context.getFileIndex().openHistoryEntries( filetime, destDir );
		}
		return null;
	}
	
	@Override
	public String toString()
	{
		return "BackupSetChangeFile";
	}

	protected boolean isSameFile(BackupFileLocal newFile, BackupFileLocal oldFile)
	{
		// Two directories always match, so no skip, block, time or size check is done for them.
		if (newFile.isDir() && oldFile.isDir()) { return true; }

		if (isSkipped(newFile)) return false;

		// A stored local-only entry whose size does not match its block length is always treated
		// as changed.
		if (!isBlockLengthValid(oldFile)) return false;

		long oldFileLastModTime = oldFile.getLongLastModified();
		long newFileLastModTime = newFile.getLongLastModified();

		// A stored type of -1 matches any new type; any other value must be equal.
		boolean sameType = (oldFile.getFileSystemObjectType() == -1) ? true : (newFile.getFileSystemObjectType() == oldFile.getFileSystemObjectType()) ? true
																																																					: false;

		if (!sameType) return false;

		// Modification times must match to the millisecond, except on UNC paths; there, for
		// example, 1500 and 2300 match (a gap of 800), while 1500 and 2500 do not (a gap of 1000).
		boolean timeMatches = newFileLastModTime == oldFileLastModTime;
		if (!timeMatches)
		{

			// UNC paths allow a difference of less than one second
			if (newFile.getFullPath().startsWith("\\\\"))
			{
				timeMatches = Math.abs(newFileLastModTime - oldFileLastModTime) < 1000;
			}
			if (!timeMatches)
			{
				return false;
			}
		}

		// The last test compares sizes without the streaming original-size check.
		return isSameSize(newFile, oldFile, false);

	}

	/**
	 * Empty hook that subclasses may override.
	 */
	public void onStart()
	{}

	protected boolean isSkipped(BackupFile x)
	{
		return false;
	}

	public void addFileWithInfo(BackupFileLocal x, ArrayList attributeList, BackupFile oldFile)
	{
		// Same as the four-argument form without forcing, so unchanged files can still take the
		// same-file path.
		addFileWithInfo(x, attributeList, oldFile, false);
	}

	public void addFileWithInfo(BackupFileLocal x, ArrayList attributeList, BackupFile oldFile, boolean forceProcess)
	{
		/* hook 1 */
		onBeforeCompare(x, oldFile);
		String clientPath = x.getFullPath();
		// All changes are written onto this local copy of the stored entry, which is what gets
		// queued; oldFile itself is read only for its checksum and extended type below.
		BackupFileLocal oldFileLocal = new BackupFileLocal(oldFile);
		String backupSetType = backupSet.getType();
		// Files without the IFDv3 flag always take the full update path instead of a header-only
		// update, even when only header fields changed.
		boolean forceUpdateHeader = oldFileLocal.isFile() && !oldFileLocal.isIFDv3();
		
		long oldLastUpdateTime = oldFileLocal.getChangeTime();
		long newLastUpdateTime = x.getChangeTime();
		long oldSize = oldFileLocal.getActualOrgFileSizeLong();
		long newSize = x.getActualOrgFileSizeLong();
		long oldLastTime = oldFileLocal.getLongLastModified();
		long newLastTime = x.getLongLastModified();

		// The mail mode is only read for Exchange MAPI sets and is empty otherwise; both values
		// feed the encryption check below.
		String exchangeMailMode = "Microsoft Exchange Mail (MAPI)".equals(backupSetType) ? backupSet.getExchangeServerMailMode() : "";
		String usrName = backupSet.getCloudFileSourceType();
		
		// An entry that needs encryption, has an unchanged size and is flagged as size-changed by
		// BackupFile always takes the changed-file path, even if time and size match.
		if (BackupFile.needsEncryptionFor( oldFileLocal, backupSetType, exchangeMailMode, usrName, null, false ) && newSize == oldSize && BackupFile.isSizeChanged( oldFileLocal ))
		{
			if (timestamp != null)
			{
				timestamp.logMessage(AbstractCommandInfo.buildIncompleteMessage(oldFileLocal));
			}
			// The same fixed version value is set on every path that queues this entry.
			oldFileLocal.setVersion( (short) 10150 );
			handleDifferentFile(x, attributeList, oldFileLocal, backupSetType, forceUpdateHeader );
			return;
		}

		boolean needBackup = false;

		if ("FILE".equals(backupSetType))
		{
			// A change time of 0 on the stored entry always counts as changed.
			boolean check1 = ((0L == oldLastUpdateTime) || (newLastUpdateTime != oldLastUpdateTime));
			// Size or modification time only counts for files, so a directory passes here only
			// through its change time.
			boolean check2 = x.isFile() && ((newSize != oldSize) || (newLastTime != oldLastTime));

			// Example: both change times are 5000 and nonzero, and the file keeps its size and
			// mtime, so nothing is queued and the method returns.
			if ((!check1) && (!check2))
			{
				return;
			}

			oldFileLocal.setOriginalFileSize(newLastUpdateTime);
			needBackup = true;
		}

		// For non-EWS Exchange MAPI sets, a directory with a different extended type, or a mail
		// folder with different permissions, gets only a header update, and the method stops
		// there.
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && !"EWS".equals(backupSet.getExchangeServerMailMode()))
		{

			if (x.isDir())
			{
				if (!x.getExtType().equals(oldFile.getExtType()))
				{
					// queue file in headerOnly list
					generator.queueUpdateHeader(x, attributeList);
					return;
				}

				// The folder keeps its stored entry, and only the new permission string is copied
				// in before queuing.
				if (MAPIExMessageBackupManager.isMailFolder(clientPath, x.isDir()))
				{
					if (!isEqualPermission(x, oldFileLocal))
					{
						// queue file in headerOnly list
						oldFileLocal.setFilePermission(x.getFilePermission());
						generator.queueUpdateHeader(oldFileLocal, attributeList);
						return;
					}
				}
			}
		}

		// A stored checksum of -2, a failed isSameFile check or forceProcess sends the entry down
		// the changed-content path; every other entry goes to handleSameFile.
		if (oldFile.getChecksum() == -2 || !isSameFile(x, oldFileLocal) || forceProcess)
		{
			oldFileLocal.setVersion( (short) 10150 );
			handleDifferentFile(x, attributeList, oldFileLocal, backupSetType, forceUpdateHeader );
			return;
		}

		// needBackup is only set for FILE sets that passed the change check above; it tells
		// handleSameFile to process the task when no header field changed.
		if (needBackup)
		{
			oldFileLocal.setVersion( (short) 10150 );
			handleSameFile(x, attributeList, oldFileLocal, true, forceUpdateHeader );
		}
		else
		{
			oldFileLocal.setVersion( (short) 10150 );
			handleSameFile(x, attributeList, oldFileLocal, false, forceUpdateHeader );
		}
	}

	/**
	 * Empty hook called before any comparison; subclasses may override it to inspect the pair.
	 */
	public void onBeforeCompare(BackupFileLocal x, BackupFile oldFile)
	{
	/* this is intentional */
	}

	/**
	 * Queues a changed file for a content update, or only its header when it is
	 * not a plain file and no header update is forced.
	 */
	private void handleDifferentFile(BackupFileLocal newFile, ArrayList attributeList, BackupFileLocal oldFileLocal, String backupSetType, boolean forceUpdateHeader )
	{

		String clientPath = newFile.getFullPath();
		// For SQL Server delta files the new entry is queued as it is, without copying any stored
		// fields into it.
		if ("Microsoft SQL Server".equals(backupSetType) && newFile.isDeltaFile())
		{
			generator.queueUpdateFile(newFile, attributeList);
			changed = true;
			return;
		}

		// Precedence matters: either a plain file that is not a special type, or any entry when
		// forceUpdateHeader is set, takes the full update path; everything else gets only a header
		// update.
		if (newFile.isFile() && !isSpecialType(newFile) || forceUpdateHeader)
		{
			if (!"Microsoft SQL Server".equals(backupSetType))
			{
				// SQL Server sets keep the type from the new entry; every other set takes the
				// stored type name.
				newFile.setTypeByName(oldFileLocal.getTypeName());
			}
			newFile.setJob(oldFileLocal.getBackupJob());
			newFile.setDbz(oldFileLocal.getDeltaBlockSize());
			newFile.setDno(oldFileLocal.getNumOfDeltaMade());
			// VSS database entries keep their own extra number and last size instead of the stored
			// ones.
			if (!VSSDatabaseManager.DATABASE_EXT_TYPE.equals(newFile.getExtType()))
			{
				newFile.setExtraNumber(oldFileLocal.getExtraNumber());
				newFile.setLastSize(oldFileLocal.getLastSize());
			}
			newFile.setBackupByJob(oldFileLocal.getBackupStartTime());
			newFile.setInBackupJob("Current");
			newFile.setFullBackupJob(oldFileLocal.getFullBackupJob());
			newFile.setServerJob(oldFileLocal.getServerJob());

			// Keep pending flag and copy the new file into the old one.
			boolean isPending = oldFileLocal.isIFDv3Migrated();
			// The pending flag is read before copyFrom overwrites the stored entry, then put back,
			// so copying never changes it.
			oldFileLocal.copyFrom(newFile);
			oldFileLocal.setPending(isPending);

			generator.queueUpdateFile(oldFileLocal, attributeList);
			if (!commandInfo.isExcluded(FileUtil.getBaseName(clientPath)))
			{
				changed = true;
			}
		}
		else
		{
			// For FILE sets, the modification time and permission are read from disk again; other
			// set types use the scanned entry's values.
			long lastModTime;
			String fpermission;
			if ("FILE".equals(backupSetType))
			{
				FileEntry2 f = FileUtil.getFileStat(newFile.getFilePath(), true);
				lastModTime = f.getLastModified();
				fpermission = f.getFilePermission();
			}
			else
			{
				lastModTime = newFile.getLongLastModified();
				fpermission = newFile.getFilePermission();
			}

			oldFileLocal.setFilePermission(fpermission);
			oldFileLocal.setLastTime(lastModTime);
			oldFileLocal.setOriginalFileSize(newFile.getChangeTime());

			// The header update keeps the stored entry's identity and changes only the permission,
			// times and the value given to setOriginalFileSize.
			generator.queueUpdateHeader(oldFileLocal, attributeList);
		}
	}

	protected void handleSameFile(BackupFileLocal newFile, ArrayList attributeList, BackupFileLocal oldFile, boolean shouldBackup, boolean forceUpdateHeader )
	{
		boolean needUpdate = false;
		String backupSetType = this.backupSet.getType();

		// For FILE sets, the time, actual size and permission are read from disk again before
		// comparing, so the checks below use current values.
		if ("FILE".equals(backupSetType))
		{
			FileEntry2 f = FileUtil.getFileStat(newFile.getFilePath(), true);
			newFile.setLastTime(f.getLastModified());
			newFile.setActualOrgSize(f.getActualFileSize());
			newFile.setFilePermission(f.getFilePermission());
		}

		// Permissions are compared only when strictCheck is true, or for FILE sets with
		// CHECK_FILE_PERMISSION on; otherwise a permission change is ignored.
		boolean isPermitChanged = (!strictCheck && (!"FILE".equals(backupSetType) || !SystemInfo.CHECK_FILE_PERMISSION)) ? false : !isEqualPermission(newFile, oldFile);
		// Display name, quota info and last-modified string are compared for every set type; the
		// fields after these depend on the set type.
		boolean isEdnChanged = !oldFile.getDisplayName().equals(newFile.getDisplayName());
		boolean isNoteChanged = !oldFile.getQuotaInfo().equals(newFile.getQuotaInfo());
		boolean isTimeStringChanged = !oldFile.getLastModified().equals(newFile.getLastModified());
		boolean isExtTypeChanged = false;
		boolean isEmailIdChange = false;
		boolean isEmailFromChange = false;
		boolean isEmailToChange = false;
		boolean isEmailSubjectChange = false;
		boolean isMsgReceivedDateChange = false;
		boolean isMsgSentDateChange = false;
		boolean isEmailCcChange = false;
		boolean isEmailBccChange = false;
		boolean isIndexLinkChange = false;
		boolean isServerJobChange = false;
		boolean isVirtualizedChange = false;
		boolean isAttributesChange = false;

		// Each set type compares only its own fields; any type not listed here leaves all of these
		// flags false.
		if ("VMware Virtualization".equals(backupSetType))
		{
			isExtTypeChanged = !oldFile.getExtType().equals(newFile.getExtType());
			isEmailIdChange = !oldFile.getExMailId().equals(newFile.getExMailId());
			isEmailFromChange = !oldFile.getExMailFrom().equals(newFile.getExMailFrom());
		}
		else if ("ProxmoxVE".equals(backupSetType))
		{
			isExtTypeChanged = !oldFile.getExtType().equals(newFile.getExtType());
			isEmailIdChange = !oldFile.getExMailId().equals(newFile.getExMailId());
			isEmailFromChange = !oldFile.getExMailFrom().equals(newFile.getExMailFrom());
			isEmailToChange = !oldFile.getExMailTo().equals(newFile.getExMailTo());
			isVirtualizedChange = oldFile.getFileSystemObjectType() != newFile.getFileSystemObjectType()||oldFile.getFileSystemObjectTargetType() != newFile.getFileSystemObjectTargetType()||
					!oldFile.getFileSystemObjectTargetPath().equals(newFile.getFileSystemObjectTargetPath())||!oldFile.getFileSystemObjectTargetCanonicalPath().equals(newFile.getFileSystemObjectTargetCanonicalPath());
		}
		else if ("Office 365 Exchange Online".equals(backupSetType) || ("Microsoft Exchange Mail (MAPI)".equals(backupSetType) && "EWS".equals(backupSet.getExchangeServerMailMode())))
		{
			// Mail, recipient and date fields are only compared when the path is not an Exchange
			// item path; the index link, file system object and site/list/item fields are always
			// compared for these sets.
			if (!Office365ExchangeBackupTracker.isExchangeItemPath(newFile))
			{
				isExtTypeChanged = !oldFile.getExtType().equals(newFile.getExtType());

				isEmailIdChange = !oldFile.getExMailId().equals(newFile.getExMailId());
				// A different sender still does not count as a change if the stored sender equals
				// the new entry's getCrypto value.
				isEmailFromChange = !oldFile.getExMailFrom().equals(newFile.getExMailFrom()) && !oldFile.getExMailFrom().equals(newFile.getCrypto());
				isEmailToChange = !oldFile.getExMailTo().equals(newFile.getExMailTo());

				isEmailSubjectChange = !oldFile.getExMailSubject().equals(newFile.getExMailSubject());
				isMsgReceivedDateChange = !oldFile.getExMailReceivedDate().equals(newFile.getExMailReceivedDate());
				isMsgSentDateChange = !oldFile.getExMailSentDate().equals(newFile.getExMailSentDate());

				isEmailCcChange = !oldFile.getExMailCCs().equals(newFile.getExMailCCs());
				isEmailBccChange = !oldFile.getExMailBCCs().equals(newFile.getExMailBCCs());
			}

			isIndexLinkChange = !oldFile.getIndexLink().equals(newFile.getIndexLink());
			isVirtualizedChange = oldFile.getFileSystemObjectType() != newFile.getFileSystemObjectType()||oldFile.getFileSystemObjectTargetType() != newFile.getFileSystemObjectTargetType()||
					!oldFile.getFileSystemObjectTargetPath().equals(newFile.getFileSystemObjectTargetPath())||!oldFile.getFileSystemObjectTargetCanonicalPath().equals(newFile.getFileSystemObjectTargetCanonicalPath());
			isAttributesChange = !oldFile.getSiteID().equals(newFile.getSiteID()) || !oldFile.getListID().equals(newFile.getListID())
														|| !oldFile.getItemID().equals(newFile.getItemID());

			// For Office 365, USERS and TEAMS_CHAT dummy folders also compare the recipient field,
			// even on Exchange item paths.
			if( "Office 365 Exchange Online".equals(backupSetType) )
			{
				if( Office365DummyFolder.USERS.name().equals(newFile.getExtType()) || Office365DummyFolder.TEAMS_CHAT.name().equals(newFile.getExtType() ))
				{
					isEmailToChange = !oldFile.getExMailTo().equals(newFile.getExMailTo());
				}
			}
		}
		else if ("Microsoft Exchange Server".equals(backupSetType))
		{
			isEmailIdChange = !oldFile.getExMailId().equals(newFile.getExMailId());
			isExtTypeChanged = !oldFile.getExtType().equals(newFile.getExtType());
		}
		else if ("Google Workspace".equals(backupSetType))
		{
            // This set type compares through StringUtil.isEqual instead of calling equals on the
            // stored value.
            isExtTypeChanged = !StringUtil.isEqual(oldFile.getExtType(), newFile.getExtType());
            isEmailIdChange = !StringUtil.isEqual(oldFile.getExMailId(), newFile.getExMailId());
            isEmailFromChange = !StringUtil.isEqual(oldFile.getExMailFrom(), newFile.getExMailFrom());
            isEmailToChange = !StringUtil.isEqual(oldFile.getExMailTo(), newFile.getExMailTo());            
            isEmailSubjectChange = !StringUtil.isEqual(oldFile.getExMailSubject(), newFile.getExMailSubject());
            isMsgReceivedDateChange = !StringUtil.isEqual(oldFile.getExMailReceivedDate(), newFile.getExMailReceivedDate());
            isMsgSentDateChange = !StringUtil.isEqual(oldFile.getExMailSentDate(), newFile.getExMailSentDate());            
            isEmailCcChange = !StringUtil.isEqual(oldFile.getExMailCCs(), newFile.getExMailCCs());            
            isEmailBccChange = !StringUtil.isEqual(oldFile.getExMailBCCs(), newFile.getExMailBCCs());
            isAttributesChange = !StringUtil.isEqual(oldFile.getSiteID(), newFile.getSiteID()) 
            					|| !StringUtil.isEqual(oldFile.getListID(), newFile.getListID()) 
            					|| !StringUtil.isEqual(oldFile.getItemID(), newFile.getItemID());
            isVirtualizedChange = (oldFile.getFileSystemObjectType() != newFile.getFileSystemObjectType())||(oldFile.getFileSystemObjectTargetType() != newFile.getFileSystemObjectTargetType())||
					(!oldFile.getFileSystemObjectTargetPath().equals(newFile.getFileSystemObjectTargetPath()))||(!oldFile.getFileSystemObjectTargetCanonicalPath().equals(newFile.getFileSystemObjectTargetCanonicalPath()));
		}
		else if ("Microsoft SQL Server".equals(backupSetType))
		{
			isEmailIdChange = !oldFile.getExMailId().equals(newFile.getExMailId());
			isEmailFromChange = !oldFile.getExMailFrom().equals(newFile.getExMailFrom());
			isExtTypeChanged = !oldFile.getExtType().equals(newFile.getExtType());
		}
		else if ("Microsoft Windows Virtualization".equals(backupSetType))
		{
			// For Windows virtualization sets, every disk file counts as a server job change,
			// whether or not anything differs.
			isServerJobChange = MSVMManager.isDiskFile(newFile.getFullPath());
		}
		else if( "Tibero Database Server".equals(backupSetType) )
		{
			isExtTypeChanged = !oldFile.getExtType().equals( newFile.getExtType() );
		}

		// Each flag that is set copies the new value onto the stored entry and asks for a header
		// update; all of them are applied before one queue call is made.
		if (isPermitChanged)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header tree (File Permission): " + "'New=" + newFile.getFilePermission() + ", Old=" + oldFile.getFilePermission() + "'");
			}
			oldFile.setFilePermission(newFile.getFilePermission());
			needUpdate = true;
		}

		if (isEdnChanged)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header tree (Display Name): " + "'New=" + newFile.getDisplayName() + ", Old=" + oldFile.getDisplayName()
																																			 + "'");
			}
			needUpdate = true;
			oldFile.setEdn(newFile.getDisplayName());
		}

		if (isNoteChanged)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (Quota Info) tree: " + "'New=" + newFile.getQuotaInfo() + ", Old=" + oldFile.getQuotaInfo()
																																			+ "'");
			}
			needUpdate = true;
			oldFile.setNote(newFile.getQuotaInfo());
		}

		if (isTimeStringChanged)
		{
			if (DebugLog.debugEnabled)
			{
	
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (Last Modified) tree: " + "'New=" + newFile.getLastModified() + ", Old="
																																			+ oldFile.getLastModified() + "'");
	
			}
			needUpdate = true;
			oldFile.setLastTimeString(newFile.getLastModified());
		}

		if (isExtTypeChanged)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (Ext Type) tree: "+ "'New=" + newFile.getExtType() + ", Old="+ oldFile.getExtType() + "'");
			}
			needUpdate = true;
			oldFile.setExtType(newFile.getExtType());
		}

		if (isEmailIdChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail Id) tree: "	+ "'New=" + newFile.getExMailId() + ", Old=" + oldFile.getExMailId() + "'");
			}
			needUpdate = true;
			oldFile.setEmailId(newFile.getExMailId());
		}

		if (isEmailFromChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail From) tree:"+" 'New=" + newFile.getExMailFrom() + ", Old=" + oldFile.getExMailFrom() + "'");
			}
			needUpdate = true;
			oldFile.setEmailFrom(newFile.getExMailFrom());
		}

		if (isEmailToChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail To) tree: " + "'New=" + newFile.getExMailTo() + ", Old=" + oldFile.getExMailTo() + "'");
			}
			needUpdate = true;
			oldFile.setEmailTo(newFile.getExMailTo());
		}

		if (isEmailSubjectChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail Subject) tree: "+ "'New=" + newFile.getExMailSubject() + ", Old="+ oldFile.getExMailSubject() + "'");
			}
			needUpdate = true;
			oldFile.setEmailSubject(newFile.getExMailSubject());
		}

		if (isMsgReceivedDateChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail Received Date) tree: "+ "'New=" + newFile.getExMailReceivedDate() + ", Old="+ oldFile.getExMailReceivedDate() + "'");
			}
			needUpdate = true;
			oldFile.setMsgReceivedDate(newFile.getExMailReceivedDate());
		}

		if (isMsgSentDateChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail Sent Date) tree: "+ "'New=" + newFile.getExMailSentDate() + ", Old="+ oldFile.getExMailSentDate() + "'");
			}
			needUpdate = true;
			oldFile.setMsgSentDate(newFile.getExMailSentDate());
		}

		if (isEmailCcChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail CC) tree: "	+ "'New=" + newFile.getExMailCCs() + ", Old=" + oldFile.getExMailCCs() + "'");
			}
			needUpdate = true;
			oldFile.setEmailCc(newFile.getExMailCCs());
		}

		if (isEmailBccChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (ExMail BCC) tree: "	+ "'New=" + newFile.getExMailBCCs() + ", Old=" + oldFile.getExMailBCCs() + "'");
			}
			needUpdate = true;
			oldFile.setEmailBcc(newFile.getExMailBCCs());
		}

		if (isIndexLinkChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (Index Link) tree: "	+ "'New=" + newFile.getIndexLink() + ", Old=" + oldFile.getIndexLink() + "'");
			}
			needUpdate = true;
			oldFile.setIndexLink(newFile.getIndexLink());
		}

		// The server job is set to the generator's temp path, not to a value taken from the new
		// entry.
		if (isServerJobChange)
		{
			needUpdate = true;
			oldFile.setServerJob(generator.getTempPath());
		}

		if (isVirtualizedChange)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (FileSystemObject) tree: "+
								"'NewType=" + newFile.getFileSystemObjectType() + ", OldType=" + oldFile.getFileSystemObjectType() + "' "+
								"'NewTargetType=" + newFile.getFileSystemObjectTargetType() + ", OldTargetType=" + oldFile.getFileSystemObjectTargetType() + "' "+
								"'NewTargetPath=" + newFile.getFileSystemObjectTargetPath() + ", OldTargetPath=" + oldFile.getFileSystemObjectTargetPath() + "' "+
							    "'NewTargetCanonicalPath=" + newFile.getFileSystemObjectTargetCanonicalPath() + ", OldTargetCanonicalPath=" + oldFile.getFileSystemObjectTargetCanonicalPath() + "'");
			}
			needUpdate = true;
			oldFile.setFileSystemObjectType(newFile.getFileSystemObjectType());
			oldFile.setFsoTargetType(newFile.getFileSystemObjectTargetType());
			oldFile.setFsoTargetPath(newFile.getFileSystemObjectTargetPath());
			oldFile.setFsoCanonicalPath(newFile.getFileSystemObjectTargetCanonicalPath());
		}

		if( isAttributesChange )
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSetChangeFile", "Add to Update Header (Index Link) tree: "	+ "'New=" + newFile.getIndexLink() + ", Old=" + oldFile.getIndexLink() + "'");
			}
			needUpdate = true;
			oldFile.setAttributeOne( newFile.getSiteID() );
			oldFile.setPreviewText( newFile.getPreview() );
			oldFile.setAttributeTwo( newFile.getListID() );
			oldFile.setAttributeThree( newFile.getItemID() );
		}
		
		// With forceUpdateHeader, the stored entry takes the full update path in
		// handleDifferentFile and returns, so the changed flag and the delta requeue below are
		// skipped.
		if (needUpdate)
		{
			if( forceUpdateHeader )
			{
				timestamp.logDetail("[handleSameFile] Update header by migrate data \"" + newFile.getFilePath() + "\"");
				handleDifferentFile(newFile, attributeList, oldFile, backupSetType, true );
				return;
			}
			else
			{
				generator.queueUpdateHeader(oldFile, attributeList);
			}
		}
		else if (shouldBackup)
		{
			// Processed only when nothing in the header changed and the caller asked for a backup.
			generator.processTask(oldFile);
		}

		// Every entry that reaches this point marks the set changed unless its base name is
		// excluded.
		if (!commandInfo.isExcluded(FileUtil.getBaseName(newFile.getFullPath())))
		{
			changed = true;
		}

		// queue the file again as new when it qualifies for delta processing and the
		// created delta processor is not a disk delta one
		if( oldFile.isFile() && !BackupFileLocal.isLinkType(newFile.getFileSystemObjectType()) && deltaEnabled && dedupeEnabled )
		{
			long length = newFile.getFileSize();
			// Example: with a minimum of 1024, a 2048-byte file qualifies but a 1024-byte one does
			// not; a 0-byte file never qualifies, even with a minimum of 0.
			boolean b2 = (length > minDeltaSize) && (length > 0L);
			if (b2 && (oldFile.isFullBackupFile() || oldFile.isFullBackup()) && oldFile.getNumOfDeltaMade() == -1)
			{
				// Only full-backup entries with a delta count of -1 get this far.
				DeduplicationSettings deduplicationSettings = this.backupSet.getDeduplicationSettings();
				// A delta processor is created only to test its type. A ExtendedDeltaSettings result
				// means no requeue.
				boolean b3 = commandInfo.createDeltaProcessor( true, backupSet.getType(), newFile.getFullPath(), deduplicationSettings.getBlockSize(), deduplicationSettings ) instanceof ExtendedDeltaSettings;

				if( !b3 )
				{
					// The new entry is marked deleted and given the stored backup job as its full
					// backup job before being queued as new again.
					newFile.markDeleted();
					newFile.setFullBackupJob( oldFile.getBackupJob() );
					generator.queueNewFile(newFile, attributeList);
				}
			}
		}
	}

	/**
	 * Lists the path exclusively and recursively.
	 */
	public BackupFileValidator listPath(String path)
	{
		return listFiles(path, true, true);
	}

	public BackupFileValidator listFiles(String path, boolean exclusive, boolean recursive)
	{
		// Uses the generator's transfer size for the index iterator; there is no listing without
		// an index.
		if (index != null)
		{
			return index.openIterator(generator.transferSize, path, exclusive, recursive);
		}
		return null;
	}

	public BackupFile getEntry(String x, String path) throws BackupFileException
	{
		if (index != null)
		{
			return index.getEntry(x, path);
		}
		return null;
	}

	/**
	 * Any exception from processing is printed and dropped, so one bad entry does not stop the
	 * caller; nothing is done after stop.
	 */
	public synchronized void onEntry(BackupFileLocal newFile, ArrayList attributeList)
	{
		try
		{
			// stopped is checked here and again inside processEntry.
			if (stopped) return;
			processEntry(newFile, attributeList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected synchronized void processEntry(BackupFileLocal newFile, ArrayList attributeList)
	{
		if (stopped) return;
		// Without an index, every entry is queued as new and none of the tracking below happens.
		if (index == null)
		{
			generator.queueNewFile(newFile, attributeList);
		}
		else
		{
			BackupFile oldFile = findBackupFile(newFile);

			if (oldFile != null)
			{
				// Equal job values mean the entry was already handled, so it is skipped; only
				// differing values lead to a comparison.
				if (newFile.getJobValue() != oldFile.getJobValue())
				{
					addFileWithInfo(newFile, attributeList, oldFile);
				}
			}
			else
			{
				generator.queueNewFile(newFile, attributeList);
				// Set after queuing, on the same object the generator got.
				newFile.setSelected(true);
				newFile.setInBackupJob("Current");
				if (DebugLog.debugEnabled)
				{
					DebugLog.debug("BackupSetChangeFile", "Add To New Tree: File:" + newFile.getDisplayPath());
				}
				// Unlike the update paths, this checks the display path, not the base name.
				if (!commandInfo.isExcluded(newFile.getDisplayPath()))
				{
					changed = true;
				}
			}
		}
	}

	/**
	 * With no index there is nothing to verify, so the backup counts as complete.
	 */
	public boolean checkComplete() throws BackupException4
	{
		if (index != null)
		{
			return index.checkStatus(false);
		}

		return true;
	}

	private static boolean isSpecialType(BackupFileLocal newFile)
	{
		// Decides by file system object type alone; special types get header-only updates in
		// handleDifferentFile unless forced.
		return ByteClassifier.isSpecial(newFile.getFileSystemObjectType());
	}

	/**
	 * Queues the finish marker with no ignore or CDP check.
	 */
	public void addFinish(BackupFileLocal newFile, ArrayList attributeList)
	{
		if (HotUploadWatcher.DEBUG3)
		{
			DebugLog.printDebug("BackupSetChangeFile", "addToFinish", "FINISH " + (newFile.isFile() ? "File" : "Directory") + ": " + newFile.getFullPath());
		}

		generator.queueFinish(newFile, attributeList);
	}

	public void onSelection(HotUploader x)
	{
		// optional hook
	}

	public void addUpdate(BackupFileLocal x, ArrayList attributeList)
	{
		// Hands the entry to the generator's delta queue, not to its update-file queue.
		generator.onDeltaQueued(x, attributeList);
	}

	/**
	 * The statistics come from the generator.
	 */
	public BackupStatistics getStatistics()
	{
		return generator.getBackupStatistics();
	}
}
