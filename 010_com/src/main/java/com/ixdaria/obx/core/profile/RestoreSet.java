/*
 * Wraps one destination of a backup set for restore. It opens a remote backup database for that
 * destination and builds a cloud profile on it. Through these it lists backed-up files page by
 * page, finds files by path and checks the local restore directory. Construction runs setupSet,
 * then createRemoteBDB, then createProfile, then selects the "Current" job. Because setBackupJob
 * reads the remote database's index and works out legacy compatibility there, any later change of
 * job must go through it. After closeRemote, the remote database and profile are both null, and
 * collectFiles yields nothing.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFilter;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.BackupFileQueryResult;
import com.ixdaria.afc.bfs.cloud.CloudBackupJob;
import com.ixdaria.afc.bfs.cloud.CloudFileIndex;
import com.ixdaria.afc.cloud.CloudInfo;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.AppContext;
import com.ixdaria.cbs.BackupSetEventFirer;
import com.ixdaria.cbs.CloudProfile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.restore.file.RestoreInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RestoreSet extends RestoreSelection
{
	// Debug override for the restore temp directory
	public static final String debugTempDirProperty = System.getProperty("com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR");
	public static final String debugTempDir = (debugTempDirProperty == null || "".equals(debugTempDirProperty) ? null : debugTempDirProperty.trim());

	protected RestoreInfo restoreInfo;
	protected boolean enabled = true;

	private boolean compatible7x = false; // set when the current backup job is 7.x compatible

	protected Crypto crypto = null;

	protected RemoteBDB$Cloud remoteBDB;

	protected CloudProfile cloudProfile;

	protected RestoreSet()
	{
	}

	public RestoreSet(AppContext cmdInfo, RestoreInfo restoreInfo, String mailId)
	{
		// After the chained constructor has opened the remote database, the source name is set to
		// the backup set's working directory, or to null when there is no backup set.
		this(cmdInfo, restoreInfo, mailId, null);

		BackupSet bSet = getBackupSet2();
		this.sourceName = (bSet != null ? bSet.getWorkingDir() : null);
	}

	public RestoreSet(AppContext cmdInfo, RestoreInfo restoreInfo, String mailId, String typeName)
	{
		this(cmdInfo, restoreInfo, mailId, typeName, null);
	}

	public RestoreSet(AppContext cmdInfo, RestoreInfo restoreInfo, String mailId, String typeName, com.ixdaria.afc.cloud.obs.BackupProgress progressHandler)
	{
		if (cmdInfo == null)
		{
			throw new IllegalArgumentException("[RestoreSet] AbstractCommandInfo cannot be null.");
		}
		if (restoreInfo == null)
		{
			throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
		}
		if (mailId == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
		}

		// The order matters: createProfile wraps the remote database returned by createRemoteBDB,
		// and setBackupJob dereferences remoteBDB.
		setupSet(cmdInfo, restoreInfo, mailId, typeName);

		remoteBDB = createRemoteBDB(progressHandler);

		cloudProfile = createProfile(remoteBDB);

		setBackupJob("Current");
	}

	protected void setupSet(AppContext cmdInfo, RestoreInfo destInfo, String mailId, String typeName)
	{
		super.init(cmdInfo, mailId, typeName);

		this.restoreInfo = destInfo;
	}

	@SuppressWarnings("deprecation")
	protected RemoteBDB$Cloud createRemoteBDB(com.ixdaria.afc.cloud.obs.BackupProgress progressHandler)
	{
		BackupSet bSet = getBackupSet2();
		if (bSet == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
		}
		AbstractDestination dest = bSet.getDestinationSettings().getDestination(name);
		if (dest == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + name);
		}

		String keySrc = "";

		String defaultPrivatePath = keySrc;
		BackupSetEventFirer restoreEventFirer = new BackupSetEventFirer();
		// The key source and the default private path are both the empty string, and validation is
		// requested at the BASIC level.
		RemoteBDB$Cloud remoteBDB = commandInfo.openRemoteBDB(bSet, dest, defaultPrivatePath, keySrc, restoreEventFirer,
				progressHandler, RemoteBDB$Cloud$ValidationLevel.BASIC, false);
		return remoteBDB;
	}

	public void release()
	{
		closeRemote(false);
	}

	public void closeRemote(boolean logSet)
	{
		try
		{
			// The finally block clears both references even when flush throws, so the set cannot
			// reuse a remote database that has been half flushed.
			if (remoteBDB != null)
			{
				remoteBDB.flush(logSet);
			}
		}
		finally
		{
			remoteBDB = null;
			cloudProfile = null;
		}
	}

	protected CloudProfile createProfile(RemoteBDB$Cloud remoteBDB)
	{
		return new CloudProfile(remoteBDB);
	}

	public CloudInfo getCloudInfo()
	{
		return getRemoteBDB().getReporter();
	}

	public RemoteBDB$Cloud getRemoteBDB()
	{
		return remoteBDB;
	}

	public CloudProfile getProfile()
	{
		return cloudProfile;
	}

	@Override
	protected void collectFiles(List<RestoreFile> selectedFiles, RestoreFile parentFile, String filterType)
	{
		// Returns without adding anything once closeRemote has run, and also on sets built by
		// copy, where the profile is never assigned.
		if (cloudProfile == null)
		{
			return;
		}

		String IndexAttribute = "";
		String SortAttribute = "";
		// An empty job name switches sorting to "ALL". Rows are asked for from 0 with size -1, the
		// same values listFiles passes.
		if (backupJob.equals(""))
		{
			SortAttribute = "ALL";
		}

		cloudProfile.collectFiles(getBackupJob(), selectedFiles, parentFile.getFullPath(), parentFile.getVirtualPath(), 0, -1, filterType, null, IndexAttribute, SortAttribute);
	}

	@Override
	public String describe()
	{
		return restoreInfo.getDescription();
	}

	@Override
	public final String getFileName()
	{
		return restoreInfo.getFileName();
	}

	@Override
	public void setBackupJob(String backupJob)
	{
		super.setBackupJob(backupJob);
		try
		{
			String version = "";
			// If the lookup or the version check throws, only the message is kept, rethrown in a
			// RuntimeException. The superclass has already stored the new job by then. When no job
			// matches, version stays "" and is handed to VersionUtil.
			CloudBackupJob bJob = remoteBDB.getCloudIndex().findBackupJob(backupJob);
			if (bJob != null)
			{
				version = bJob.getVersion();
			}
			compatible7x = (commandInfo.allowsLegacyRestore() && version != null && VersionUtil.isCompatible(version, "7.x", false, true));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public String getType()
	{
		return restoreInfo.getType();
	}

	public boolean isAccessible()
	{
		// The mail and virtualization types count as accessible even when enabled is false.
		return isMailOrVirtual() || enabled;
	}

	public RestoreInfo getRestoreInfo()
	{
		return restoreInfo;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof RestoreSet))
		{
			return false;
		}

		RestoreSet target = (RestoreSet) obj;

		// Both sides must match on every listed field. compatible7x and cloudProfile take no part
		// in the comparison.
		return (commandInfo == null ? target.commandInfo == null : commandInfo.equals(target.commandInfo))
				&& StringUtil.isEqual(label, target.label)
				&& CollectionUtil.isEqual(selectedFiles, target.selectedFiles)
				&& CollectionUtil.isEqual(excludedFiles, target.excludedFiles)
				&& CollectionUtil.isEqual(filters, target.filters)
				&& (restoreInfo == null ? target.restoreInfo == null : restoreInfo.equals(target.restoreInfo))
				&& StringUtil.isEqual(name, target.name)
				&& StringUtil.isEqual(sourceName, target.sourceName)
				&& (remoteBDB == null ? target.remoteBDB == null : remoteBDB.equals(target.remoteBDB))
				&& StringUtil.isEqual(backupJob, target.backupJob)
				&& enabled == target.enabled
				&& (crypto == null ? target.crypto == null : crypto.equals(target.crypto))
				;
	}

	public RestoreSet copy()
	{
		// The copy shares commandInfo and remoteBDB by reference. It gets its own file lists,
		// filters, restoreInfo and crypto. compatible7x and cloudProfile keep their defaults, and
		// the constructor's checks and its setBackupJob call are skipped.
		RestoreSet copySource = new RestoreSet();
		return copyTo(copySource);
	}

	protected RestoreSet copyTo(RestoreSet copySource)
	{
		copySource.commandInfo = this.commandInfo;
		copySource.label = this.label;
		copySource.selectedFiles = cloneFiles(selectedFiles);
		copySource.excludedFiles = cloneFiles(excludedFiles);
		copySource.filters = cloneFilters(filters);
		copySource.restoreInfo = (RestoreInfo) this.restoreInfo
				.clone();
		copySource.name = this.name;
		copySource.sourceName = this.sourceName;
		copySource.remoteBDB = this.remoteBDB;
		copySource.backupJob = this.backupJob;
		copySource.enabled = this.enabled;
		copySource.crypto = (this.crypto != null ? this.crypto.copy() : null);
				
		return copySource;
	}

	public String getRootPath()
	{
		return restoreInfo.getRootPath();
	}

	@Override
	public File getSubDir(String dir)
	{
		File tempDir = getRestoreDirectory();

		// The debug directory replaces the normal restore directory before the subdirectory is
		// resolved.
		if (debugTempDir != null)
		{
			tempDir = new File(debugTempDir);
		}

		return super.resolveRestoreDir(tempDir, dir);
	}

	public Crypto getCrypto()
	{
		// The crypto is worked out once and cached. With no command info or no backup set it falls
		// back to Crypto.empty(), and that fallback is cached too.
		if (crypto != null)
		{
			return crypto;
		}
		if (commandInfo == null)
		{
			crypto = Crypto.empty();
			return crypto;
		}

		BackupSet bSet = getBackupSet2();
		if (bSet == null)
		{
			crypto = Crypto.empty();
			return crypto;
		}

		crypto = bSet.getCrypto(commandInfo, bSet.getDestination(getName()));
		return crypto;
	}

	public boolean ensureDir(File tempDir)
	{
		// Returns true if the directory already exists or exists after creation. Returns false if
		// creation throws or the directory is still missing afterwards.
		if (LocalFileUtil.exists2(tempDir))
		{
			return true;
		}
		else
		{
			try
			{
				LocalFileUtil.ensureDirectories(tempDir);
				if (!LocalFileUtil.exists2(tempDir))
				{
					return false;
				}

			}
			catch (Exception e)
			{
				return false;
			}
		}
		return true;
	}

	public boolean isWritable(File tempDir)
	{
		if (!ensureDir(tempDir))
		{
			return false;
		}

		// Probes by writing one byte to "Test.tmp" in the directory, then closing and deleting it.
		// Any IOException from opening, writing or closing reports the directory as not writable.
		File testFile = new File(tempDir, "Test.tmp");

		OutputStream fileStream = null;
		try
		{
			fileStream = new FileOutputStream(testFile);
			try
			{
				fileStream.write(1);
			}
			finally
			{
				fileStream.close();
				testFile.delete();
			}
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private boolean isMailOrVirtual()
	{
		String type = restoreInfo.getType();
		return "Microsoft Exchange Mail (MAPI)".equals(type)
				|| "VMware Virtualization".equals(type)
				|| "Microsoft Windows Virtualization".equals(type);
	}
	
	public boolean isLegacyCompatible()
	{
		// Either the client itself is legacy, or the current job was judged 7.x-compatible when
		// setBackupJob last ran.
		return commandInfo.isLegacyClient() || compatible7x;
	}

	public Collection<RestoreFile> listFiles(RestoreFile parentDir, String filterType, String forLinkPath, String filterScope)
	{
		ArrayList<RestoreFile> restoreFiles = new ArrayList<RestoreFile>();
		// Page 0 with size -1 asks for every row from the start.
		listFilesInto(restoreFiles, parentDir, 0, -1, filterType, forLinkPath, filterScope);
		return restoreFiles;
	}
	
	/**
	 * Lists the children of parent, or of the root when parent is null, into restoreFiles. Returns
	 * the query's total count, which can exceed the number of rows added when pageSize limits the
	 * page.
	 */
	public int listFilesInto(List<RestoreFile> restoreFiles, RestoreFile parent, int page, int pageSize, String filterType, String forLinkPath, String filterScope)
	{
		String indexAttribute = "";
		String sortAttribute = "";
		int totalCount = 0;
		RestoreFilter filter = new RestoreFilter();

		// turn page and pageSize into the starting row
		int rowStart = 0;
		// Pages are counted from 1, and 0 is treated like 1. For example, page 3 with pageSize 50
		// becomes 2 * 50 = 100. A negative page gives row start -1, and a negative pageSize starts
		// at row 0.
		if (page < 0)
		{
			rowStart = -1;
		}
		else
		{
			if (page > 0)
			{
				page --;
			}
			if (pageSize < 0)
			{
				rowStart = 0;
			}
			else
			{
				rowStart = page * pageSize;
			}
		}

		CloudFileIndex bFiles = getRemoteBDB().getCloudIndex();
		String vParentPath = (parent != null ? parent.getVirtualPath() : "");
		String parentPath = (parent != null ? parent.getFullPath() : "");
		// Queries use the parent's virtual path when it has one and its full path otherwise. For
		// the root both are "".
		String prefix = (vParentPath != null && !"".equals(vParentPath) ? vParentPath : parentPath);

		boolean onlyDir = false;
		Collection<BackupFile> files = null;

		// The "ALL" scope searches across jobs, and with filter type "DIR" only directories are
		// returned. Any other scope queries only the current job and passes the filter type
		// through.
		if ("ALL".equals(filterScope))
		{
			if ("DIR".equals(filterType))
			{
				onlyDir = true;
			}
			BackupFileQueryResult result = bFiles.queryAll(prefix, filter, rowStart, pageSize, indexAttribute, onlyDir, sortAttribute, getBackupJob(), false);
			files = result.getFiles();
			totalCount = (int)result.getTotalCount();
		}
		else
		{
			BackupFileQueryResult result = bFiles.queryByJob(getBackupJob(), prefix, filter, rowStart, pageSize, filterType);
			files = result.getFiles();
			totalCount = (int)result.getTotalCount();
		}

		for (Iterator<BackupFile> it = files.iterator(); it.hasNext(); )
		{
			BackupFile file = (BackupFile) it.next();
			RestoreFile rstFile = new RestoreFile(file);
			rstFile.setParentRestoreFile(parent);

			String newRelativePath = rstFile.getFullPath();
			String tmpLinkPath = "";
			String fileSeparator = rstFile.getFileSeparator(getType());

			// When forLinkPath is non-empty, the entry's path is rebuilt under the prefix. For
			// example, prefix "/a" and name "x" give "/a/x". Its real path is kept as the target
			// path, which RecursiveRestoreSet's path resolution maps back.
			if (!"".equals(forLinkPath))
			{
				tmpLinkPath = prefix;
				if (!prefix.endsWith(fileSeparator))
				{
					tmpLinkPath += fileSeparator;
				}
				tmpLinkPath += rstFile.getName();
				newRelativePath = tmpLinkPath;

				rstFile.setFileSystemObjectTargetPath(rstFile.getFullPath());
			}
			{
				rstFile.setFullPath(newRelativePath);
			}

			// The checks run in this order and the first one that holds sets the type code, so a
			// file passing several checks gets the earliest code.
			if (rstFile.isLinkFile())
			{
				if (rstFile.isLink2DeltaChecksum())
				{
					rstFile.setType("CD");
				}
				else if (rstFile.isLink2FullChecksum())
				{
					rstFile.setType("C");
				}
				else if (rstFile.isLink2DiffDelta())
				{
					rstFile.setType("D");
				}
				else if (rstFile.isLink2IncDelta())
				{
					rstFile.setType("I");
				}
				else if (rstFile.isLink2Full())
				{
					rstFile.setType("F");
				}
			}

			rstFile.setLatest(!bFiles.hasNewerVersion(rstFile));

			// Under a virtual parent, the first occurrence of the virtual prefix in the path is
			// replaced by the real parent path, while the virtual form is kept. For example,
			// virtual "V:/p", real "/r" and path "V:/p/f" give full path "/r/f" with virtual path
			// "V:/p/f".
			if (vParentPath != null && !"".equals(vParentPath))
			{
				String vPath = rstFile.getFullPath();
				rstFile.setFullPath(StringUtil.StringReplace(vPath, vParentPath, parentPath, 1));
				rstFile.setVirtualPath(vPath);
			}

			restoreFiles.add(rstFile);
		}

		return totalCount;
	}

	public RestoreFile findFile(String path)
	{
		// An empty scope sends each lookup level to the current-job query.
		return findFileByPath(path, "", null, null, null);
	}

	public RestoreFile findFileByPath(String path, String filterScope, String backupJob, String inBackupJob, String type)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}

		// The path is walked one element at a time from the root. Each level lists the children of
		// the previous match and takes the first one whose name is equal. For example, "a/b" lists
		// the root, finds "a", lists its children and finds "b". A level with no match returns
		// null.
		String[] paths = StringUtil.split(path, LocalFileUtil.getPathSeparatorString(path));
		RestoreFile rstFile = null;
		for (int i = 0; paths != null && i < paths.length; i++)
		{
			Collection<RestoreFile> fileList = listFiles(rstFile, "", "", filterScope);
			Iterator<RestoreFile> iter = fileList.iterator();
			RestoreFile match = null;
			while (iter.hasNext())
			{
				RestoreFile file = iter.next();
				if (StringUtil.isEqual(file.getName(), paths[i]))
				{
					// The backupJob parameter is only compared against candidates here; the
					// listing at every level still uses the set's current job.
					if ("ALL".equals(filterScope) && i == paths.length -1)
					{
						// Match by backup job, inBackupJob and type for last path element only.
						if (!(StringUtil.isEqual(file.getBackupJob(), backupJob) && StringUtil.isEqual(file.getInBackupJob(), inBackupJob) && StringUtil.isEqual(file.getType(), type)))
						{
							continue;
						}
					}
					match = file;
					break;
				}
			}
			if (match == null)
			{
				return null;
			}
			rstFile = match;
		}

		return rstFile;
	}

	@Override
	public Object clone()
	{
		return copy();
	}
}
