/*
 * Compares local backup entries with the records last stored for them in remoteBdb and turns each
 * difference into a request queued on updateTree: new, delete, full update, header-only update,
 * finish or no-op. The main path is addFile → processFile → getValidatedFile; an entry with no
 * record is queued as new, and one whose backup job differs goes through update → parseUpdate.
 * parseUpdate then picks handleSameFile when the content matches, or applyUpdate when it does not.
 * The instance shares two flags with its callers: changed, raised when a queued name is not
 * cross-platform, and closed, set by the dispatcher listener. The constructor registers that
 * listener, prepare creates the work directory, and close ends the run and removes the listener.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.delta.ExtendedDeltaSettings;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemAccounts;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.VssDiffIncConstants;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.MapiExMessageBackupManager;
import com.ixdaria.cbs.ModelEventListener;
import com.ixdaria.cbs.Office365ExchangeBackupTracker;
import com.ixdaria.cbs.RestoreInterruptedException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.messages.MessageBundle;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.sql.SQLException;
import java.util.ArrayList;

public class BackupSetChangeFile
{
	/**
	 * Cached once per class load; when true, isEqualPermission parses the NTFS layout
	 * (EFS/OS/ATTR/SD) rather than the Mac layout.
	 */
	private static final boolean isNtfs5 = SystemInfo.IS_NTFS5_OS;

	private static final Object mediaExtensions[] =
	{
		"aac", "aif", "aifc", "aiff", "avi", "asf", "asx", "au", "cda", "emf", "divx", "gif",
			"ivf", "jfif", "jpeg", "jpg", "m4v", "mid", "midi", "mov", "mp3", "mpg", "m1v", "mp2",
			"mp2v", "mpa", "mpe", "mpeg", "mpv2", "qt", "rmi", "png", "ra", "ram", "rjs", "rm",
			"rmm", "rsml", "rv", "smi", "smil", "snd", "ssm", "wav", "wax", "wm", "wma", "wmd",
			"wmf", "wmp", "wms", "wmv", "wmx", "wmz", "wvx"
	};

	/**
	 * Only ever set to true here, after a new or updated entry whose name appCore does not report
	 * as cross-platform; reset() leaves it as is.
	 */
	protected boolean changed = false;
	/**
	 * Passed to MacUtil.isInfoEqual, and makes handleSameFile compare permissions for every backup
	 * set type, not just Mac FILE sets.
	 */
	protected final boolean isLocal;
	protected AbstractCommandInfo appCore;

	protected BackupSet backupSet;

	protected IdleTask helper = new IdleTask();
	protected RequestGenerator updateTree;
	protected RemoteBDB remoteBdb;
	protected MacUtil macUtil = null;
	protected BackupSetEventDispatcher logger;
	/**
	 * Set by the listener when the dispatcher reports an error; from then on addFile and
	 * processFile return without queueing anything.
	 */
	protected boolean closed = false;

	/**
	 * Together with dedupUpload and dedupMinSize, copied from updateTree in the constructor and
	 * read only by the checksum-only step at the end of handleSameFile.
	 */
	protected boolean dedupEnabled = false;
	protected boolean dedupUpload = false;
	private long dedupMinSize = 0;
	private File workDir;

	/**
	 * Registered with the dispatcher in the constructor; any hash event marks the instance closed
	 * and runs close(), which also unregisters this listener.
	 */
	protected ModelEventListener listener = new com.ixdaria.cbs.DefaultModelListener()
	{
		// The dispatcher's errors (fireLogError, fireErrorEvent, fireSystemErrorEvent) reach onHashEvent.
		@Override
		public void onHashEvent(com.ixdaria.ani.event.EventModel.ModelObject<?> message)
		{
			closed = true;
			close();
		}
	};

	/**
	 * updateTree and logger are dereferenced here, so neither may be null. If workDirPath is not
	 * writable, the set's IPC location from appCore is used instead, and prepare() later creates
	 * whichever directory was picked.
	 */
	public BackupSetChangeFile(AbstractCommandInfo appCore, BackupSet backupSet, RemoteBDB remoteBdb,
		BackupSetEventDispatcher logger, boolean isLocal, RequestGenerator updateTree, String workDirPath)
	{
		this.backupSet = backupSet;
		this.appCore = appCore;
		macUtil = AbstractCommandInfo.getMacUtil();
		this.logger = logger;
		this.workDir = new File(workDirPath);
		if (!BackupSet.checkWritable(workDir))
		{
			this.workDir = appCore.getBackupSetIpcFile(backupSet.getID());
		}

		this.isLocal = isLocal;

		this.updateTree = updateTree;
		this.remoteBdb = remoteBdb;

		// The dedup settings are read once; later changes inside updateTree do not reach this
		// instance.
		dedupUpload = updateTree.remoteJob;
		dedupEnabled = updateTree.dedupeEnabled;
		dedupMinSize = updateTree.minDeltaSize;

		// Registered last, so the listener only sees errors once every field above has been set.
		logger.addListener(listener);
	}

	/**
	 * Unlike addDeleted, no ignore or CDP check is made; every call queues the entry as new.
	 */
	public void addNew(BackupFileLocal p, ArrayList<Integer> fid)
	{
		if (HotUploadTask.DEBUG)
		{
			DebugLog2.printDebug("BackupSetChangeFile", "addToNew", "NEW " + (p.isFile() ? "File" : "Directory") + ": " + p.getFullPath());
		}
		updateTree.queueNew(p, fid);
	}

	/**
	 * Queues the entry for deletion unless it is ignored or kept by CDP.
	 * 
	 * @param p : BackupFileLocal
	 * @param fid : ArrayList<Integer>
	 */
	public boolean addDeleted(BackupFileLocal p, ArrayList<Integer> fid)
	{
		// isIgnored always returns false in this class, so only a subclass can make this branch
		// skip deletions.
		if (isIgnored(p))
		{
			if (HotUploadTask.DEBUG)
			{
				DebugLog2.printDebug("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + p.getFullPath());
			}
			return false;
		}

		// Only FILE sets can block a delete here; see isCdpDeleteBlocked for the order of its
		// checks.
		if (isCdpDeleteBlocked(p))
		{
			if (HotUploadTask.DEBUG)
			{
				DebugLog2.printDebug("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + p.getFullPath());
			}
			return false;
		}

		if (HotUploadTask.DEBUG)
		{
			DebugLog2.printDebug("BackupSetChangeFile", "addToDelete", "DELETE " + (p.isFile() ? "File" : "Directory") + ": " + p.getFullPath());
		}
		// A true result tells the caller the delete was actually queued; both skip branches return
		// false.
		updateTree.queueDelete(p, fid);
		return true;
	}

	/**
	 * Queues a full record update with no comparison against the stored record.
	 */
	public void addToUpdate(BackupFileLocal p, ArrayList<Integer> fid)
	{
		updateTree.queueUpdate(p, fid);
	}

	/** The 008 hot-upload callers' name for {@link #addToUpdate}: writes the record of a file again (e.g. with its new change token). */
	public void updateFile(BackupFileLocal p, ArrayList<Integer> fid)
	{
		addToUpdate(p, fid);
	}

	/**
	 * The checked exceptions all come from updateTree.parseMove; nothing here catches them.
	 */
	public void flush() throws BptreeException, BlockDBException, RestoreInterruptedException, SQLException
	{
		updateTree.parseMove();
	}

	/**
	 * Both strings are Base64 decoded before comparing. Any exception, such as bad Base64 or a
	 * null argument, gives false, so input that cannot be decoded counts as different. Byte arrays
	 * of unequal length are different without calling MacUtil.
	 */
	public boolean isInfoEqual(String permLocal, String permRemote, boolean isPrintDebMsg)
	{
		try
		{
			byte[] fileInfoLocal = Base64Codec.decode(permLocal);
			byte[] fileInfoRemote = Base64Codec.decode(permRemote);

			return (fileInfoLocal.length == fileInfoRemote.length && MacUtil.isInfoEqual(fileInfoLocal, fileInfoRemote, isPrintDebMsg, isLocal));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * A plain, case-sensitive startsWith against each system account name; the first prefix that
	 * matches returns true, and an empty name list gives false.
	 */
	public boolean isUnderSystemPath(String path)
	{
		String[] systemPaths = SystemAccounts.getSystemAccountNames();

		for (int i = 0; i < systemPaths.length; i++)
		{
			if (path.startsWith(systemPaths[i]))
				return true;
		}
		return false;
	}

	// this method can be overridden by subclass
	public boolean shouldSkip(BackupFile f)
	{

		boolean shouldSkip = false;

		if (SystemInfo.IS_WINDOWS)
		{

			String path = f.getFullPath();
			File file = new File(path);
			if (backupSet.getType().equals("FILE"))
			{
				// A non-null UNC share root marks a network path, and the flag then makes the
				// select, partial and filter checks run with their second argument false.
				String uncSharePath = FileUtil.getUNCSharePath(path);
				boolean isUNCShare = uncSharePath != null;

				//Apply Source Filter
				boolean isDirPathSelectedForEmptyDriveChecking = backupSet.isSelected(f, !isUNCShare) || backupSet.isPartial(path, !isUNCShare) || backupSet.isFiltered(f, !isUNCShare);

				if (isUNCShare)
				{
					// A network entry is skipped only when its share root does not exist; the
					// warning is logged and true is returned at once.
					if (isDirPathSelectedForEmptyDriveChecking && !FileUtil.exists(new File(uncSharePath)))
					{
						String msg = MessageBundle.getMessage("BS_SKIPPING_EMPTY_NETWORK_DRIVE", appCore.getLocale(), new Object[] {path});
						logger.fireLogWarn(msg);
						return true;
					}
				}
				else if (isDirPathSelectedForEmptyDriveChecking && path.length() >= 3 && path.indexOf(":\\") == 1 && !isUnderSystemPath(path))
				{ // only check when it is a drive root and it is not a folder under system paths
					String msg = MessageBundle.getMessage("BS_SKIPPING_EMPTY_DRIVE", appCore.getLocale(), new Object[] {path});
					logger.fireLogWarn(msg);
					shouldSkip = true;
				}
				else
				{
					// do not skip a path that is selected
					if (backupSet.getSelectedSourceList().contains(path))
					{
						shouldSkip = false;
					}

				}
			}
		}
		return shouldSkip;
	}

	/**
	 * On Windows a root is an exact match with a system account name, not a prefix as in
	 * isUnderSystemPath; elsewhere only "/" is a root.
	 */
	public boolean isRootPath(String path)
	{
		if (SystemInfo.IS_WINDOWS)
		{
			String[] systemPaths = SystemAccounts.getSystemAccountNames();
			for (int i = 0; i < systemPaths.length; i++)
			{
				if (path.equals(systemPaths[i]))
					return true;
			}

			return false;
		}
		else
		{
			return "/".equals(path);
		}

	}

	/**
	 * A drive root here means whatever isRootPath accepts, and isEqualPermission relies on that to
	 * skip permission checks.
	 */
	public boolean isDriveRoot(String path)
	{
		return isRootPath(path);
	}

	/**
	 * The checks run in order. MAPI entries whose ext type contains "IPM.Note" are always equal;
	 * VMware and MAPI sets compare the raw strings; other sets treat a root as equal and identical
	 * strings as equal. Only the remaining cases are parsed per OS below.
	 */
	public boolean isEqualPermission(BackupFile local, BackupFile remote)
	{
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
		{
			if (local.getExtType().indexOf("IPM.Note") != -1)
				return true;
		}

		String locPerm = local.getFilePermission();
		String remotePerm = remote.getFilePermission();

		if ("VMware Virtualization".equals(backupSet.getType()) || "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
		{
			return locPerm.equals(remotePerm);
		}
		else
		{
			// don't need to check if backing up entire drive
			if (isDriveRoot(local.getFullPath()))
			{

				return true; //permission always the same for backing up whole drive
			}
			else
			{
				if (locPerm.equals(remotePerm))
				{
					return true; //permission is the same
				}
			}
		}

		// Reached only when the strings differ, or for a MAPI/VMware mismatch ruled out above; the
		// OS branches decide whether the difference matters.
		boolean isEqual = true;

		if (isNtfs5)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","isEqualPermission", "IS_WIN_FILE_PERMISSION_OS : local=" + locPerm + " and remote =" + remotePerm);

			String locEfsPerms = "";
			String locOSPerms = "";
			String locARPerms = "";
			String locSDString = "";

			String remoteEfsPerms = "";
			String remoteOSPerms = "";
			String remoteARPerms = "";
			String remoteSDString = "";

			// Layout assumed is "EFS=…OS=…ATTR=…SD=…"; each field is the text between its marker
			// and the next. For example "OS=xATTR=ySD=z" gives OS "x", ATTR "y" and SD "z". If OS,
			// ATTR or SD is missing, all four fields stay empty.
			int indexlocEFS = locPerm.indexOf("EFS=");
			int indexlocOS = locPerm.indexOf("OS=");
			int indexlocAR = locPerm.indexOf("ATTR=");
			int indexlocSD = locPerm.indexOf("SD=");

			if (indexlocOS != -1 && indexlocAR != -1 && indexlocSD != -1)
			{
				if (indexlocEFS != -1)
				{
					// EFS is optional; without it locEfsPerms stays empty and only matches a
					// remote string that also has no EFS field.
					locEfsPerms = locPerm.substring(indexlocEFS + 4, indexlocOS);
				}
				locOSPerms = locPerm.substring(indexlocOS + 3, indexlocAR);
				locARPerms = locPerm.substring(indexlocAR + 5, indexlocSD);
				locSDString = locPerm.substring(indexlocSD + 3);
			}

			int indexremoteEFS = remotePerm.indexOf("EFS=");
			int indexremoteOS = remotePerm.indexOf("OS=");
			int indexremoteAR = remotePerm.indexOf("ATTR=");
			int indexremoteSD = remotePerm.indexOf("SD=");

			if (indexremoteOS != -1 && indexremoteAR != -1 && indexremoteSD != -1)
			{
				if (indexremoteEFS != -1)
				{
					remoteEfsPerms = remotePerm.substring(indexremoteEFS + 4, indexremoteOS);
				}
				remoteOSPerms = remotePerm.substring(indexremoteOS + 3, indexremoteAR);
				remoteARPerms = remotePerm.substring(indexremoteAR + 5, indexremoteSD);
				remoteSDString = remotePerm.substring(indexremoteSD + 3);
			}

			// EFS, OS and ATTR must match exactly, while SD is compared only by UTF-8 byte length.
			// A 40-byte local SD and a 42-byte remote SD count as equal; two 40-byte SDs that
			// differ count as changed, because 0 is not 2.
			if (remoteEfsPerms.equals(locEfsPerms) && remoteOSPerms.equals(locOSPerms) && remoteARPerms.equals(locARPerms))
			{
				// the SD strings are treated as equal when they differ by exactly the length of "AI"
				byte[] utf8Bytes = null;
				int locSDLth = 0;
				int remoteSDLth = 0;
				try
				{
					utf8Bytes = locSDString.getBytes("UTF8");
					locSDLth = utf8Bytes.length;
					utf8Bytes = remoteSDString.getBytes("UTF8");
					remoteSDLth = utf8Bytes.length;
					utf8Bytes = "AI".getBytes("UTF8");
					int thirdLth = utf8Bytes.length;

					if (Math.abs(locSDLth - remoteSDLth) != thirdLth)
					{
						isEqual = false;
					}
				}
				catch (UnsupportedEncodingException e)
				{
					// Any failure to encode counts as a permission change.
					isEqual = false;
				}
			}
			else
			{
				isEqual = false;
			}
		}
		else if (MacUtil.IS_SUPPORTED)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","isEqualPermission", "MacUtil.IS_SUPPORTED : local=" + locPerm + " and remote =" + remotePerm);

			String locOS = "";
			String locVer = "";
			String locInfo = "";

			String remoteOS = "";
			String remoteVer = "";
			String remoteInfo = "";

			int indexlocOS = locPerm.indexOf("OS=");
			int indexlocVer = locPerm.indexOf("VERSION=");
			int indexlocInfo = locPerm.indexOf("INFO=");
			int indexlocFork = locPerm.indexOf("FORK=");

			if (indexlocOS != -1 && indexlocVer != -1 && indexlocInfo != -1 && indexlocFork != -1)
			{
				locOS = locPerm.substring(indexlocOS + 3, indexlocVer);
				locVer = locPerm.substring(indexlocVer + 8, indexlocInfo);
				locInfo = locPerm.substring(indexlocInfo + 5, indexlocFork);
			}

			int indexremoteOS = remotePerm.indexOf("OS=");
			int indexremoteVer = remotePerm.indexOf("VERSION=");
			int indexremoteInfo = remotePerm.indexOf("INFO=");
			int indexremoteFork = remotePerm.indexOf("FORK=");

			if (indexremoteOS != -1 && indexremoteVer != -1 && indexremoteInfo != -1 && indexremoteFork != -1)
			{
				remoteOS = remotePerm.substring(indexremoteOS + 3, indexremoteVer);
				remoteVer = remotePerm.substring(indexremoteVer + 8, indexremoteInfo);
				remoteInfo = remotePerm.substring(indexremoteInfo + 5, indexremoteFork);
			}

			// A different OS field decides at once; otherwise the INFO fields are compared as
			// Base64 byte data, with debug output off.
			if (!locOS.equals(remoteOS))
			{
				isEqual = false;
			}
			else
			{
				isEqual = isInfoEqual(locInfo, remoteInfo, false);
			}
		}
		else
		{
			// On any other platform, differing permission strings always count as changed.
			isEqual = false;
		}

		return isEqual;
	}

	/**
	 * Sizes are compared in a set order. A remote size of 0 always counts as equal. Otherwise the
	 * actual sizes must match, and when originalFileSizeFirst is set the local size must also
	 * equal the remote's original size. For example, local 500, remote 500 and remote original 480
	 * give true without the flag and false with it.
	 */
	public static boolean isEqualSize(BackupFile local, BackupFile remote, boolean originalFileSizeFirst)
	{
		long localSize = local.getActualOrgFileSizeLong();
		long remoteSize = remote.getActualOrgFileSizeLong();
		long remoteOriginalSize = remote.getOriginalFileSize();

		if (DebugLog2.debugEnabled)
			DebugLog2.debugFiltered("BackupSetChangeFile","[Checking File Size]", "local Size " + localSize + " Remote size " + remoteSize + " Remote backed up size " + remoteOriginalSize);

		if (remoteSize == 0)
		{
			return true;
		}
		if (localSize != remoteSize)
		{
			return false;
		}
		if (originalFileSizeFirst && localSize != remoteOriginalSize)
		{
			return false;
		}
		return true;
	}

	/**
	 * Null records and directories count as valid. A shared-block file is valid only when its file
	 * size equals its block length; a mismatch is logged and makes isSameFile return false, which
	 * forces a full update.
	 */
	protected boolean isValidBackupFile(BackupFile remote)
	{
		if (remote == null || remote.isDir())
			return true;

		if (remote.isSharedBlock())
		{
			boolean isValid = remote.getFileSize() == remote.getBlockLength();
			if (!isValid)
			{
				logger.fireRawEvent("Update backup file if compressed file size and block length mismatch: " + remote.toString(null));
			}
			return isValid;
		}

		return true;
	}

	/**
	 * A hook for subclasses; here nothing is ignored, so addDeleted never skips for this reason.
	 */
	protected boolean isIgnored(BackupFile f)
	{
		return false;
	}

	/**
	 * Checks run in order: two directories always match; an excluded local entry or an invalid
	 * remote record never matches. Then the object type must agree, unless the remote type is -1.
	 * After that the modification time and the size are compared.
	 */
	protected boolean isSameFile(BackupFileLocal local, BackupFileLocal remote)
	{
		if (local.isDir() && remote.isDir())
		{
			return true;
		}

		if (isExcluded(local))
		{
			return false;
		}

		if (!isValidBackupFile(remote))
		{
			return false;
		}

		long lastModifiedOnBackupSet = remote.getLongLastModified();
		long lastModifiedOnLocal = local.getLongLastModified();
		boolean isSameFileType = remote.getFileSystemObjectType() == -1 ? true : local.getFileSystemObjectType() == remote.getFileSystemObjectType();

		if (isSameFileType)
		{
			boolean isLastModifiedEquals = lastModifiedOnLocal == lastModifiedOnBackupSet;
			if (!isLastModifiedEquals)
			{
				// For paths starting with "\\" the times may differ by under 1000 ms. For example,
				// 10:00:00.400 against 10:00:01.200 differs by 800 and still counts as equal; any
				// other path needs an exact match.
				if (local.getFullPath().startsWith("\\\\"))
				{
					isLastModifiedEquals = Math.abs(lastModifiedOnLocal - lastModifiedOnBackupSet) < 1000;
				}
				if (!isLastModifiedEquals)
				{
					return false;
				}
			}

			// The original-size check is off here, so only the actual sizes, or a remote size of
			// 0, decide.
			return isEqualSize(local, remote, false);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Makes the work directory picked in the constructor (the set's IPC folder when the given one
	 * is not writable) before a hot upload walks its source; the hot-upload tasks call it from
	 * their constructors.
	 */
	public void prepare()
	{
		if (!workDir.isDirectory())
		{
			workDir.mkdirs();
		}
	}

	/**
	 * An empty hook for subclasses; it clears neither changed nor closed.
	 */
	public void reset()
	{

	}

	/**
	 * A hook for subclasses; returning false here means isSameFile never rejects an entry as
	 * excluded.
	 */
	protected boolean isExcluded(BackupFile f)
	{

		return false;
	}

	/**
	 * The non-forced path. With force false, FILE sets apply their change-time shortcut and
	 * isSameFile may route the entry to handleSameFile.
	 */
	public void update(BackupFileLocal p, ArrayList<Integer> fid, BackupFile remote)
	{
		parseUpdate(p, fid, remote, false);
	}

	/**
	 * Decides what to queue for an entry that already has a record. The paths are: the
	 * incomplete-record shortcut, the FILE unchanged early return, the MAPI folder header cases,
	 * then handleSameFile when the content matches, or applyUpdate otherwise. rl wraps the remote
	 * record and is the object that gets changed and queued.
	 */
	public void parseUpdate(BackupFileLocal p, ArrayList<Integer> fid, BackupFile remote, boolean force)
	{
		onFileCompared(p, remote);

		String fpath = p.getFullPath();

		BackupFileLocal rl = new BackupFileLocal(remote);
		String bsType = backupSet.getType();
		boolean isPlainFile = rl.isFile() && !rl.isIFDv3();

		// cTime holds the change time of the stored record and cTimeRemote that of the local
		// entry; later lines depend on this assignment.
		long cTime = rl.getChangeTime();
		long cTimeRemote = p.getChangeTime();
		long lActualOrgFileSize = rl.getActualOrgFileSizeLong();
		long lActualOrgFileSizeLocal = p.getActualOrgFileSizeLong();
		long lLastModified = rl.getLongLastModified();
		long lLastModifiedLocal = p.getLongLastModified();

		// The dump only reads values; if the NIO attribute read fails, the NIO fields print as
		// "null" and the comparison carries on unchanged.
		if (isDebug())
		{
			File fl = p.getFile();
			BasicFileAttributes a = null;
			try
			{
				a = Files.readAttributes(Paths.get(p.getFilePath()), BasicFileAttributes.class);
			}
			catch (Throwable e)
			{
			}

			logger.fireRawEvent("[BackupSetChangeFile.parseUpdate] Local: " + "path=\"" + p.getFullPath() + "\"" + ", isDir=" + (p.isDir() ? "true" : "false") + ", lChangeTime=" + cTimeRemote + ", lLastModified=" + lLastModifiedLocal + ", lLastModifiedJava=" + fl.lastModified() + ", lLastModifiedNioJava=" + (a != null ? a.lastModifiedTime().toMillis() : "null") + ", byFileSystemObjectType=" + p.getFileSystemObjectType() + ", lActualOrgFileSize=" + lActualOrgFileSizeLocal + ", lActualOrgFileSizeJava=" + fl.length() + ", lActualOrgFileSizeNioJava=" + (a != null ? a.size() : "null"));

			logger.fireRawEvent("[BackupSetChangeFile.parseUpdate] Remote: " + "path=\"" + rl.getFullPath() + "\"" + ", isDir=" + (rl.isDir() ? "true" : "false") + ", lChangeTime=" + cTime + ", lLastModified=" + lLastModified + ", byFileSystemObjectType=" + rl.getFileSystemObjectType() + ", lActualOrgFileSize=" + lActualOrgFileSize + ", lChecksum=" + rl.getChecksum() + ", isSharedBlock=" + (rl.isSharedBlock() ? "true" : "false") + ", lFileSize=" + rl.getFileSize() + ", iBlockLength=" + rl.getBlockLength() + ", lOriginalFileSize=" + rl.getOriginalFileSize());
		}

		// the remote copy is an incomplete backup of a file with the same size
		if (BackupFile.isCheckIncompleteFile(rl, bsType, "Microsoft Exchange Mail (MAPI)".equals(bsType) ? backupSet.getExchangeServerMailMode() : "", backupSet.getCloudFileSourceType(), null, false)
			&& lActualOrgFileSizeLocal == lActualOrgFileSize && BackupFile.isIncompleteFile(rl))
		{
			if (logger != null)
			{
				logger.fireLogInfoIfChanged(AbstractCommandInfo.getIncompleteFileMessage(rl));
			}
			rl.setVersion((short) 10150);
			applyUpdate(p, fid, rl, bsType, isPlainFile);

			return;
		}

		boolean isContentChanged = false;
		// Skipped when force is set. The entry counts as changed if the stored change time is 0 or
		// differs from the local one, or, for files, if the size or modification time differs. If
		// nothing changed, the method returns without queueing anything. If something changed, rl
		// takes the local change time.
		if ("FILE".equals(bsType) && !force)
		{
			boolean isCTimeChanged = 0L == cTime || cTimeRemote != cTime;
			boolean isFileSizeChanged = p.isFile() && (lActualOrgFileSizeLocal != lActualOrgFileSize || lLastModifiedLocal != lLastModified);

			if (isCTimeChanged || isFileSizeChanged)
			{
				isContentChanged = true;
				rl.setChangeTime(cTimeRemote);
			}
			else
			{
				return;
			}
		}

		// Only folders of non-EWS MAPI sets come here. A changed ext type queues the local entry's
		// header. On a public folder root, a permission difference is copied onto rl and rl's
		// header is queued. Both cases return before any content comparison.
		if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
		{
			if (!"EWS".equals(backupSet.getExchangeServerMailMode()))
			{
				if (p.isDir())
				{
					if (!p.getExtType().equals(remote.getExtType()))
					{
						updateTree.queueUpdateHeader(p, fid);
						return;
					}
					else if (MapiExMessageBackupManager.hasPublicFolderRoot(fpath, p.isDir()))
					{
						if (!isEqualPermission(p, rl))
						{
							rl.setFilePermission(p.getFilePermission());
							updateTree.queueUpdateHeader(rl, fid);
							return;
						}
					}
				}
			}
		}

		// A stored checksum of -2 or a forced call always takes applyUpdate; otherwise isSameFile
		// picks the branch. Both branches first stamp the same version on rl.
		if (remote.getChecksum() != -2 && isSameFile(p, rl) && force == false)
		{
			rl.setVersion((short) 10150);
			handleSameFile(p, fid, rl, isContentChanged, isPlainFile);
		}
		else
		{
			rl.setVersion((short) 10150);
			applyUpdate(p, fid, rl, bsType, isPlainFile);
		}
	}

	/**
	 * Three routes. A SQL Server delta file is queued unchanged. A non-EFS file, or any plain
	 * file, has its backup metadata merged with the stored record and the stored record is queued
	 * as a full update. Anything else gets a header-only update with fresh time and permission.
	 */
	private void applyUpdate(BackupFileLocal local, ArrayList<Integer> fid, BackupFileLocal remote, String bsType, boolean isPlainFile)
	{
		String fpath = local.getFullPath();

		if (("Microsoft SQL Server".equals(bsType) && local.isDeltaFile()))
		{
			updateTree.queueUpdate(local, fid);
			changed = true;
		}
		else if (local.isFile() && !isEfsFile(local) || isPlainFile)
		{

			if (!"Microsoft SQL Server".equals(bsType))
			{
				// SQL Server entries keep their own type; every other type takes the stored
				// record's type.
				local.setType(remote.getType());
			}
			local.setBackupJob(remote.getBackupJob());
			local.setDeltaBlockSize(remote.getDeltaBlockSize());
			local.setNumOfDeltaMade(remote.getNumOfDeltaMade());

			// Differential entries keep their own full-backup job and size instead of taking the
			// stored ones.
			if (!VssDiffIncConstants.DIFF_TYPE.equals(local.getExtType()))
			{
				local.setFullBackupJob(remote.getFullBackupJob());
				local.setFullBackupFileSize(remote.getFullBackupFileSize());
			}

			local.setCrypto(remote.getCrypto());

			local.setInBackupJob("Current");

			local.setVersion(remote.getVersion());

			local.setLatestBackupJob(remote.getLatestBackupJob());

			// keep the remote's IFDv3 migrated status across copy()
			boolean IFDv3MigratedStatus = remote.isIFDv3Migrated();
			remote.copy(local);
			remote.setIFDv3Migrated(IFDv3MigratedStatus);

			// The stored record object (remote), not local, is what goes on the queue.
			updateTree.queueUpdate(remote, fid);

			if (!appCore.isCrossPlatform(FileUtil.getName(fpath)))
			{
				changed = true;
			}
		}
		else
		{
			String permission = null;
			long lastModified = 0;
			// For FILE sets the time and permission are read live from disk through NativeFile;
			// other types use the values already on the entry.
			if ("FILE".equals(bsType))
			{
				NativeFile f = FileUtil.getFile(local.getFilePath(), true);
				lastModified = f.getLastModified();
				permission = f.getFilePermission();
			}
			else
			{
				lastModified = local.getLongLastModified();
				permission = local.getFilePermission();
			}

			remote.setFilePermission(permission);
			remote.setLongLastModified(lastModified);
			remote.setChangeTime(local.getChangeTime());

			// Only the header changes, so the changed flag is not raised on this route.
			updateTree.queueUpdateHeader(remote, fid);
		}
	}

	/**
	 * Called when the content matches. It collects metadata differences for the set type, copies
	 * each differing local value onto remote, and then queues one header update, a content check,
	 * or nothing. Last comes the optional checksum-only upload for dedup.
	 */
	protected void handleSameFile(BackupFileLocal local, ArrayList<Integer> fid, BackupFileLocal remote, boolean isContentChanged, boolean isPlainFile)
	{
		String bsType = backupSet.getType();
		boolean needHeaderUpdate = false;

		if ("FILE".equals(bsType))
		{
			// The local size, time and permission are refreshed from disk before comparing, so
			// stale values on the entry do not hide an ACL change.
			NativeFile localStat = FileUtil.getFile(local.getFilePath(), true);
			local.setLongLastModified(localStat.getLastModified());
			local.setActualOrgFileSizeLong(localStat.getActualFileSize());
			// must also update permission to check for ACL change
			local.setFilePermission(localStat.getFilePermission());
		}

		// Permissions are compared only for local jobs, or for FILE sets on Mac; otherwise
		// permissionChanged stays false.
		boolean root = isLocal || ("FILE".equals(bsType) && SystemInfo.IS_MAC);

		boolean permissionChanged = false;

		if (root)
			permissionChanged = !isEqualPermission(local, remote);

		// The display name, quota, and last-modified string are compared for every set type; the
		// fields below depend on bsType.
		boolean displayNameChanged = !remote.getDisplayName().equals(local.getDisplayName());

		boolean quotaChanged = !remote.getQuotaInfo().equals(local.getQuotaInfo()); // for showing latest quota info, only update header

		boolean lastModifiedDateChanged = !remote.getLastModified().equals(local.getLastModified());

		boolean extTypeChanged = false;
		boolean exMailIDChanged = false;
		boolean exMailFromChanged = false;
		boolean exMailToChanged = false;
		boolean exMailSubjectChanged = false;
		boolean exMailReceivedDateChanged = false;
		boolean exMailSentDateChanged = false;
		boolean exMailCCsChanged = false;
		boolean exMailBCCsChanged = false;
		boolean indexLinkChanged = false;
		boolean fileSystemObjectChanged = false;
		boolean siteIdListIdItemIdChanged = false;
		boolean diff = false;
		if ("VMware Virtualization".equals(bsType))
		{
			extTypeChanged = !remote.getExtType().equals(local.getExtType());
			exMailIDChanged = !remote.getExMailId().equals(local.getExMailId());
			exMailFromChanged = !remote.getExMailFrom().equals(local.getExMailFrom());
		}
		else if ("ProxmoxVE".equals(bsType))
		{
			extTypeChanged = !remote.getExtType().equals(local.getExtType());
			exMailIDChanged = !remote.getExMailId().equals(local.getExMailId());
			exMailFromChanged = !remote.getExMailFrom().equals(local.getExMailFrom());
			exMailToChanged = !remote.getExMailTo().equals(local.getExMailTo());

			fileSystemObjectChanged = !(remote.getFileSystemObjectType() == local.getFileSystemObjectType() && remote.getFileSystemObjectTargetType() == local.getFileSystemObjectTargetType() && remote.getFileSystemObjectTargetPath().equals(local.getFileSystemObjectTargetPath()) && remote.getFileSystemObjectTargetCanonicalPath().equals(local.getFileSystemObjectTargetCanonicalPath()));
		}
		else if ("Office 365 Exchange Online".equals(bsType) || ("Microsoft Exchange Mail (MAPI)".equals(bsType) && "EWS".equals(backupSet.getExchangeServerMailMode())))
		{
			if (!Office365ExchangeBackupTracker.isExchangeItemPath(local))
			{
				extTypeChanged = !remote.getExtType().equals(local.getExtType());
				exMailIDChanged = !remote.getExMailId().equals(local.getExMailId());
				// The sender counts as changed only if it matches neither the local sender nor the
				// local original sender.
				exMailFromChanged = !remote.getExMailFrom().equals(local.getExMailFrom()) && !remote.getExMailFrom().equals(local.getOriginalExMailFrom());
				exMailToChanged = !remote.getExMailTo().equals(local.getExMailTo());
				exMailSubjectChanged = !remote.getExMailSubject().equals(local.getExMailSubject());
				exMailReceivedDateChanged = !remote.getExMailReceivedDate().equals(local.getExMailReceivedDate());
				exMailSentDateChanged = !remote.getExMailSentDate().equals(local.getExMailSentDate());
				exMailCCsChanged = !remote.getExMailCCs().equals(local.getExMailCCs());
				exMailBCCsChanged = !remote.getExMailBCCs().equals(local.getExMailBCCs());
			}
			indexLinkChanged = !remote.getIndexLink().equals(local.getIndexLink());

			fileSystemObjectChanged = !(remote.getFileSystemObjectType() == local.getFileSystemObjectType() && remote.getFileSystemObjectTargetType() == local.getFileSystemObjectTargetType() && remote.getFileSystemObjectTargetPath().equals(local.getFileSystemObjectTargetPath()) && remote.getFileSystemObjectTargetCanonicalPath().equals(local.getFileSystemObjectTargetCanonicalPath()));
			siteIdListIdItemIdChanged = !(remote.getSiteID().equals(local.getSiteID()) && remote.getListID().equals(local.getListID()) && remote.getItemID().equals(local.getItemID()));

			// Users and Teams-chat dummy folders also compare recipients, even when the item-path
			// check above skipped the mail fields.
			if ("Office 365 Exchange Online".equals(bsType) && (Constant.Office365DummyFolder.USERS.name().equals(local.getExtType()) || Constant.Office365DummyFolder.TEAMS_CHAT.name().equals(local.getExtType())))
			{
				exMailToChanged = !remote.getExMailTo().equals(local.getExMailTo());
			}
		}
		else if ("Microsoft Exchange Server".equals(bsType))
		{
			exMailIDChanged = !remote.getExMailId().equals(local.getExMailId());
			extTypeChanged = !remote.getExtType().equals(local.getExtType());
		}
		else if ("Google Workspace".equals(bsType))
		{
			// Google Workspace compares through StringUtil.isEqual, while the other branches call
			// equals on the remote value.
			extTypeChanged = !StringUtil.isEqual(remote.getExtType(), local.getExtType());
			exMailIDChanged = !StringUtil.isEqual(remote.getExMailId(), local.getExMailId());
			exMailFromChanged = !StringUtil.isEqual(remote.getExMailFrom(), local.getExMailFrom());
			exMailToChanged = !StringUtil.isEqual(remote.getExMailTo(), local.getExMailTo());
			exMailSubjectChanged = !StringUtil.isEqual(remote.getExMailSubject(), local.getExMailSubject());
			exMailReceivedDateChanged = !StringUtil.isEqual(remote.getExMailReceivedDate(), local.getExMailReceivedDate());
			exMailSentDateChanged = !StringUtil.isEqual(remote.getExMailSentDate(), local.getExMailSentDate());
			exMailCCsChanged = !StringUtil.isEqual(remote.getExMailCCs(), local.getExMailCCs());
			exMailBCCsChanged = !StringUtil.isEqual(remote.getExMailBCCs(), local.getExMailBCCs());

			//  siteID/listID/itemID
			siteIdListIdItemIdChanged = !(StringUtil.isEqual(remote.getSiteID(), local.getSiteID()) && StringUtil.isEqual(remote.getListID(), local.getListID()) && StringUtil.isEqual(remote.getItemID(), local.getItemID()));

			// shortcut target type and path
			fileSystemObjectChanged = !(remote.getFileSystemObjectType() == local.getFileSystemObjectType() && remote.getFileSystemObjectTargetType() == local.getFileSystemObjectTargetType() && remote.getFileSystemObjectTargetPath().equals(local.getFileSystemObjectTargetPath()) && remote.getFileSystemObjectTargetCanonicalPath().equals(local.getFileSystemObjectTargetCanonicalPath()));
		}
		else if ("Microsoft SQL Server".equals(bsType))
		{
			exMailIDChanged = !remote.getExMailId().equals(local.getExMailId());
			exMailFromChanged = !remote.getExMailFrom().equals(local.getExMailFrom());
			extTypeChanged = !remote.getExtType().equals(local.getExtType());
		}
		else if ("Microsoft Windows Virtualization".equals(bsType))
		{
			// Every Hyper-V disk file is flagged, and further down it gets the current job id as
			// its latest backup job.
			diff = HyperVUtils.isDiskFile(local.getFullPath());
		}
		else if ("Tibero Database Server".equals(bsType))
		{
			extTypeChanged = !remote.getExtType().equals(local.getExtType());
		}

		// Each flagged field is copied from local onto remote and sets needHeaderUpdate, so
		// several changes still lead to a single queued request.
		if (permissionChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header tree (File Permission): 'New=" + local.getFilePermission() + ", Old=" + remote.getFilePermission() + "'");
			remote.setFilePermission(local.getFilePermission());
			needHeaderUpdate = true;
		}
		if (displayNameChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header tree (Display Name): 'New=" + local.getDisplayName() + ", Old=" + remote.getDisplayName() + "'");
			remote.setDisplayName(local.getDisplayName());
			needHeaderUpdate = true;
		}
		if (quotaChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (Quota Info) tree: 'New=" + local.getQuotaInfo() + ", Old=" + remote.getQuotaInfo() + "'");

			remote.setQuotaInfo(local.getQuotaInfo());

			needHeaderUpdate = true;
		}
		if (lastModifiedDateChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (Last Modified) tree: 'New=" + local.getLastModified() + ", Old=" + remote.getLastModified() + "'");
			remote.setLastModified(local.getLastModified());
			needHeaderUpdate = true;
		}
		if (extTypeChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (Ext Type) tree: 'New=" + local.getExtType() + ", Old=" + remote.getExtType() + "'");
			remote.setExtType(local.getExtType());
			needHeaderUpdate = true;
		}
		if (exMailIDChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail Id) tree: 'New=" + local.getExMailId() + ", Old=" + remote.getExMailId() + "'");
			remote.setExMailId(local.getExMailId());
			needHeaderUpdate = true;
		}
		if (exMailFromChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail From) tree: 'New=" + local.getExMailFrom() + ", Old=" + remote.getExMailFrom() + "'");
			remote.setExMailFrom(local.getExMailFrom());
			needHeaderUpdate = true;
		}
		if (exMailToChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail To) tree: 'New=" + local.getExMailTo() + ", Old=" + remote.getExMailTo() + "'");
			remote.setExMailTo(local.getExMailTo());

			needHeaderUpdate = true;
		}
		if (exMailSubjectChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail Subject) tree: 'New=" + local.getExMailSubject() + ", Old=" + remote.getExMailSubject() + "'");
			remote.setExMailSubject(local.getExMailSubject());

			needHeaderUpdate = true;
		}
		if (exMailReceivedDateChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail Received Date) tree: 'New=" + local.getExMailReceivedDate() + ", Old=" + remote.getExMailReceivedDate() + "'");
			remote.setExMailReceivedDate(local.getExMailReceivedDate());

			needHeaderUpdate = true;
		}
		if (exMailSentDateChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail Sent Date) tree: 'New=" + local.getExMailSentDate() + ", Old=" + remote.getExMailSentDate() + "'");
			remote.setExMailSentDate(local.getExMailSentDate());

			needHeaderUpdate = true;
		}
		if (exMailCCsChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail CC) tree: 'New=" + local.getExMailCCs() + ", Old=" + remote.getExMailCCs() + "'");
			remote.setExMailCCs(local.getExMailCCs());

			needHeaderUpdate = true;
		}
		if (exMailBCCsChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (ExMail BCC) tree: 'New=" + local.getExMailBCCs() + ", Old=" + remote.getExMailBCCs() + "'");
			remote.setExMailBCCs(local.getExMailBCCs());

			needHeaderUpdate = true;
		}
		if (indexLinkChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (Index Link) tree: 'New=" + local.getIndexLink() + ", Old=" + remote.getIndexLink() + "'");
			remote.setIndexLink(local.getIndexLink());

			needHeaderUpdate = true;
		}
		if (diff)
		{
			remote.setLatestBackupJob(updateTree.getJobId());
			needHeaderUpdate = true;
		}
		if (fileSystemObjectChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (FileSystemObject) tree: 'NewType=" + local.getFileSystemObjectType() + ", OldType=" + remote.getFileSystemObjectType() + "' 'NewTargetType=" + local.getFileSystemObjectTargetType() + ", OldTargetType=" + remote.getFileSystemObjectTargetType() + "' 'NewTargetPath=" + local.getFileSystemObjectTargetPath() + ", OldTargetPath=" + remote.getFileSystemObjectTargetPath() + "' 'NewTargetCanonicalPath=" + local.getFileSystemObjectTargetCanonicalPath() + ", OldTargetCanonicalPath=" + remote.getFileSystemObjectTargetCanonicalPath() + "'");

			remote.setFileSystemObjectType(local.getFileSystemObjectType());
			remote.setFileSystemObjectTargetType(local.getFileSystemObjectTargetType());
			remote.setFileSystemObjectTargetPath(local.getFileSystemObjectTargetPath());
			remote.setFileSystemObjectTargetCanonicalPath(local.getFileSystemObjectTargetCanonicalPath());

			needHeaderUpdate = true;
		}
		if (siteIdListIdItemIdChanged)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSetChangeFile","Add to Update Header (Index Link) tree: 'New=" + local.getIndexLink() + ", Old=" + remote.getIndexLink() + "'");

			// The preview value is copied with the site, list and item ids, although it is not
			// part of the comparison.
			remote.setSiteID(local.getSiteID());
			remote.setPreview(local.getPreview());
			remote.setListID(local.getListID());
			remote.setItemID(local.getItemID());

			needHeaderUpdate = true;
		}

		if (needHeaderUpdate)
		{
			// Plain files rewrite the whole record through applyUpdate, then return early, which
			// skips the changed flag and the dedup step below.
			if (isPlainFile)
			{
				logger.fireUpdateHeaderLocal("[handleSameFile] Update header by migrate data \"" + local.getFilePath() + "\"");
				applyUpdate(local, fid, remote, bsType, true);
				return;
			}
			else
			{
				updateTree.queueUpdateHeader(remote, fid);
			}
		}
		else
		{
			// Without header changes, a content change found by the FILE change-time test is
			// handed to updateTree.handleFile; otherwise nothing is queued.
			if (isContentChanged)
			{
				updateTree.handleFile(remote);
			}
		}

		if (!appCore.isCrossPlatform(FileUtil.getName(local.getFullPath())))
		{
			changed = true;
		}

		// A checksum-only upload is queued only when all of these hold. The file is non-EFS and
		// both dedup flags are on. Its size exceeds dedupMinSize and 0. The record is a full or
		// link-to-full backup with a delta count of -1. The delta engine built for it is not an
		// ExtendedDeltaSettings. Example: with dedupMinSize 0, a 0-byte file is rejected by the
		// size check.
		if (remote.isFile() && !BackupFileLocal.isEFSFile(local.getFileSystemObjectType()))
		{
			if (dedupEnabled && dedupUpload)
			{
				long lFileSize = local.getFileSize();

				if (lFileSize > dedupMinSize && lFileSize > 0)
				{
					if (remote.isFullBackupFile() || remote.isLink2Full())
					{
						if (remote.getNumOfDeltaMade() == -1)
						{
							DeduplicationSettings settings = backupSet.getDeduplicationSettings();
							if (!(appCore.createDeltaEngine(true, backupSet.getType(), local.getFullPath(), settings.getBlockSize(), settings, BackupRequestTask.isExcludeDeletedFiles(backupSet), BackupRequestTask.isExcludeSwapFiles(backupSet)) instanceof ExtendedDeltaSettings))
							{
								//queue for upload checksum only
								local.setUploadChecksumOnly();
								local.setFullBackupJob(remote.getBackupJob());
								updateTree.queueNew(local, fid);
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Lists the current validated entries under baseDir, directories included, for the job id in
	 * updateTree.
	 */
	public BackupFileValidator listFiles(String baseDir)
	{
		return listValidatedFiles(baseDir, true, true);
	}

	/**
	 * Returns null when no remoteBdb is set, so callers must allow for that.
	 */
	public BackupFileValidator listValidatedFiles(String baseDir, boolean includeDir, boolean onlyCurrent)
	{
		if (remoteBdb != null)
		{
			return remoteBdb.listValidated(updateTree.getJobId(), baseDir, includeDir, onlyCurrent);
		}
		return null;
	}

	/**
	 * Returns null without a remoteBdb.
	 */
	public BackupFile getLastDataFile(String remoteKey, String absPath)
	{
		if (remoteBdb != null)
		{
			return remoteBdb.getLastDataBackupFile(remoteKey, absPath);
		}

		return null;
	}

	/**
	 * Asks updateTree to finish and queues the unknown-entry pass before unregistering the
	 * listener; the listener itself calls this method.
	 */
	public void close()
	{
		updateTree.requestFinish();
		updateTree.queueUnknown();
		logger.removeListener(listener);
	}

	/**
	 * Queues only the unknown-entry pass, with no finish request and no listener change.
	 */
	public void flushPending()
	{
		updateTree.queueUnknown();
	}

	public void setUploadType(BackupFileLocal$UploadType type)
	{
		updateTree.addUploadType(type);
	}

	public void commit()
	{
		updateTree.queueChangeType();
	}

	/**
	 * Needs a non-null remoteBdb; processFile checks this before calling. Returns the first
	 * validated record for the path in the current job, or null.
	 */
	public BackupFile getValidatedFile(BackupFileLocal bl)
	{
		BackupFileValidator ir = remoteBdb.getValidatedFile(updateTree.getJobId(), bl.getFullPath());
		if (ir.hasNext())
		{
			return ir.next();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Needs a non-null remoteBdb; nothing here checks it.
	 */
	public BackupFile getLatestBackupFile(String fullPath)
	{
		return remoteBdb.getLatestBackupFile(fullPath);
	}

	/**
	 * Only cloud-backed remotes can answer; other remotes give null. The cursor is refreshed in
	 * finally, both when a file is returned and when none is found.
	 */
	public BackupFile findCloudFile(String name, String fullPath, String version, String jobId)
	{

		if (remoteBdb instanceof RemoteBDB$Cloud)
		{
			RemoteBDB$Cloud cloudBdb = (RemoteBDB$Cloud) remoteBdb;
			BackupFileCursor iterator = cloudBdb.getCloudBasic().findFile(jobId, name, fullPath, version);
			try
			{
				if (iterator.hasNext())
				{
					return iterator.nextFile(); // next -> nextFile: the cursor's typed next
				}
			}
			finally
			{
				iterator.refresh();
			}
		}

		return null;

	}

	/**
	 * Unlike findCloudFile, the cursor is returned without a refresh, and the caller iterates it;
	 * non-cloud remotes give null.
	 */
	public BackupFileCursor listCloudFiles(String fullPath, String version)
	{

		if (remoteBdb instanceof RemoteBDB$Cloud)
		{
			RemoteBDB$Cloud cloudBdb = (RemoteBDB$Cloud) remoteBdb;
			BackupFileCursor iterator = cloudBdb.getCloudBasic().listFiles(version, fullPath, null, null); // the contents of fullPath in job version, files and folders (CloudBackupFileIndex 4-arg listing; callers pass "Current")
			return iterator;
		}

		return null;

	}

	@Override
	public String toString()
	{
		return "BackupSetChangeFile";
	}

	/**
	 * Synchronized with processFile. Any exception is printed and swallowed, so the caller never
	 * sees a failure from one entry.
	 */
	public synchronized void addFile(BackupFileLocal p, ArrayList<Integer> fid)
	{
		try
		{
			if (closed)
			{
				return;
			}
			processFile(p, fid);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Checks closed again under the lock. Without a remoteBdb every entry is new. An entry whose
	 * backup job equals that of its record (for example, both 5) queues nothing.
	 */
	protected synchronized void processFile(BackupFileLocal p, ArrayList<Integer> fid)
	{
		if (closed)
		{
			return;
		}
		if (remoteBdb == null)
		{
			updateTree.queueNew(p, fid);
		}
		else
		{
			BackupFile lastBackupFile = getValidatedFile(p);

			if (lastBackupFile != null)
			{
				if (p.getLongBackupJob() != lastBackupFile.getLongBackupJob())
					update(p, fid, lastBackupFile);
			}
			else
			{
				// A new entry is marked uploaded and current right after it is queued, and it
				// raises changed unless its name is cross-platform.
				updateTree.queueNew(p, fid);
				p.setUploaded(true);
				p.setInBackupJob("Current");

				if (DebugLog2.debugEnabled)
					DebugLog2.debugFiltered("BackupSetChangeFile","Add To New Tree: File:" + p.getName());
				if (!appCore.isCrossPlatform(p.getName()))
				{
					changed = true;
				}
			}
		}
	}

	/**
	 * With no remoteBdb the remote counts as empty.
	 */
	public boolean isRemoteEmpty()
	{
		if (remoteBdb != null)
			return remoteBdb.isEmpty(false);
		else
			return true;
	}

	/**
	 * Decides from the entry's file system object type through ByteClassifier; applyUpdate uses it
	 * to keep EFS entries off the full-update route.
	 */
	private static boolean isEfsFile(BackupFileLocal p)
	{
		return ByteClassifier.isSpecialByte(p.getFileSystemObjectType());
	}

	/**
	 * Queues the entry into the finish list.
	 * 
	 * @param p : BackupFileLocal
	 * @param fid : ArrayList<Integer>
	 */
	public void addFinished(BackupFileLocal p, ArrayList<Integer> fid)
	{
		if (HotUploadTask.DEBUG)
		{
			DebugLog2.printDebug("BackupSetChangeFile", "addToFinish", "FINISH " + (p.isFile() ? "File" : "Directory") + ": " + p.getFullPath());
		}
		updateTree.queueFinish(p, fid);
	}

	/**
	 * An empty hook that parseUpdate calls first, before any comparison, with the raw remote
	 * record.
	 */
	public void onFileCompared(BackupFileLocal p, BackupFile remote)
	{

	}

	/**
	 * An empty hook for subclasses.
	 */
	public void onEvent(HotUploader event)
	{

	}

	/**
	 * Queues a no-op request for an entry that needs no change.
	 */
	public void addUpdated(BackupFileLocal p, ArrayList<Integer> fid)
	{
		updateTree.queueNoop(p, fid);
	}

	/**
	 * Returns updateTree's statistics object, not updateTree itself.
	 */
	public DeltaTracker getUpdateTree()
	{
		return updateTree.getStatistics();
	}

	/**
	 * Can be overridden to force the parseUpdate dump regardless of the global debug flag.
	 */
	protected boolean isDebug()
	{
		return DebugLog2.debugEnabled;
	}

	/**
	 * Only FILE sets can block a delete. Compression must be enabled, the entry must carry the CDP
	 * flag, it must be selected, and it must not be filtered; only then is true returned. The
	 * unselected and filtered cases log a message and allow the delete.
	 */
	private boolean isCdpDeleteBlocked(BackupFile p)
	{
		if ("FILE".equals(backupSet.getType()))
		{
			if (!appCore.isCompressionEnabled(backupSet))
			{
				return false;
			}

			if (!p.getCdp())
			{
				return false;
			}

			if (!backupSet.isSelected(p))
			{
				String msg = MessageBundle.getMessage("BS_DELETE_NOT_SELECTED_BY_CDP_FILE", appCore.getLocale(), new Object[] {p.getFullPath()});
				logger.fireLogInfoIfChanged(msg);
				return false;
			}
			if (backupSet.isFiltered(p))
			{
				String msg = MessageBundle.getMessage("BS_DELETE_SELECTED_BY_SRC_FILTER_CDP_FILE", appCore.getLocale(), new Object[] {p.getFullPath()});
				logger.fireLogInfoIfChanged(msg);
				return false;
			}
			String msg = MessageBundle.getMessage("BS_KEEP_SELECTED_BY_SRC_FILTER_CDP_FILE", appCore.getLocale(), new Object[] {p.getFullPath()});
			logger.fireRawEvent(msg);
			return true;

		}
		else
		{
			return false;
		}
	}
}
