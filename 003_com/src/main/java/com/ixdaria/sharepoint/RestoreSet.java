/*
 * Holds one backup set destination opened for restore. The constructor checks its arguments,
 * stores the set info, opens the remote index through createRemoteBdb, checks the Dropbox Business
 * index migration, wraps the index in a RestoreListUtil and selects the "Current" version.
 * createRemoteBdb may reopen the index after migrating or processing it, and may merge the index
 * of a second, GWS Doc Copy destination into it as a sub-index. closeBdb deletes that sub-index,
 * closes the index and clears the index fields even when closing fails. Copies share the open
 * index, sub-index and list handle with the set they came from.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import com.ixdaria.afc.cloud.CloudStorage;

public class RestoreSet extends BackupSetBase
{
    /**
     * Read once when the class loads; a non-empty value, trimmed, replaces the restore directory
     * in resolveSubDir.
     */
    public static final String debugTempDirProperty = System.getProperty("com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR");
    public static final String enforcedTempDir      = (debugTempDirProperty != null && !"".equals(debugTempDirProperty)) ? debugTempDirProperty.trim() : null;

	protected BackupSetInfo info;
	protected boolean enabled = true;
	protected com.ixdaria.afc.io.Crypto crypto = null;
	/**
	 * Null before the constructor assigns it and after closeBdb; the getters below that need it
	 * throw RuntimeException when it is null.
	 */
	protected com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud remoteBdb;
	/**
	 * Set only when a GWS Doc Copy index was merged in; when it is non-null, closeBdb deletes the
	 * "sub" index and restores auto-commit.
	 */
	protected CloudStorage subIndex;
	protected String subIndexName;
	protected RestoreListUtil backupSetHandle;
	/**
	 * Recomputed on every setVersionTag call from the job attributes of the chosen version.
	 */
	private boolean isVersion7 = false;
	
	protected SearchScope scope = SearchScope.ALL;
	protected String targetPath;
	protected String targetName;
	protected String sourceDir;
	protected String sourceName;

	/**
	 * Used by newInstance; every field keeps its default and no index is open.
	 */
	protected RestoreSet() { }

	public RestoreSet(AbstractCommandInfo owner, BackupSetInfo info, String setId, String subDir, String workingDir)
		throws IOException
	{
		this(owner, info, setId, subDir, workingDir, null);
	}

	public RestoreSet(
		AbstractCommandInfo owner,
		BackupSetInfo info,
		String setId,
		String subDir,
		String workingDir,
		BackupProgress backupProgress)
		throws IOException
	{
		this(owner, info, setId, subDir, workingDir, backupProgress, null);
	}

	public RestoreSet(
		AbstractCommandInfo owner,
		BackupSetInfo info,
		String setId,
		String subDir,
		String workingDir,
		BackupProgress backupProgress,
		String cmdTempDir)
		throws IOException
	{
		// subDir, backupProgress and cmdTempDir may be null; only these four arguments are
		// required.
		if (owner == null)
		{
			throw new IllegalArgumentException("[RestoreSet] AbstractCommandInfo cannot be null.");
		}
		if (info == null)
		{
			throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
		}
		if (setId == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
		}
		if (workingDir == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Working Dir cannot be null.");
		}
		// Must come first: createRemoteBdb, called next, reads inherited fields such as owner and
		// backupSetName.
		initInfo(owner, info, setId, cmdTempDir, workingDir);
		// Sits outside the cleanup below because remoteBdb is not yet assigned; createRemoteBdb
		// closes its own handle on the failures it catches.
		remoteBdb = createRemoteBdb(subDir, backupProgress, workingDir);
		try
		{
			// DropboxBusiness Migration Checking
			checkDropboxMigration();

			backupSetHandle = wrapBdb(remoteBdb);
			setVersionTag("Current");
		}
		catch (Throwable th)
		{
			// Once the index is open, any later failure closes it without marking a sync backup
			// and clears the fields; an IOException is rethrown as is, and anything else is
			// wrapped in one.
			try
			{
				closeBdb(false);
			}
			catch (Throwable ex)
			{
				// ignored, the original error is rethrown below
			}

			if (th instanceof IOException)
			{
				throw (IOException) th;
			}
			throw new IOException(th);
		}
	}

	/**
	 * SneakyThrows lets the checked Exception below escape undeclared; the constructor catches it
	 * and wraps it in an IOException.
	 */
	@SneakyThrows
	private void checkDropboxMigration()
	{
		if (remoteBdb == null)
			return;

		BackupSet backupSet = remoteBdb.getBackupSet();
		DropboxScope sourceScope = backupSet.getDropboxSourceScope();
		if (sourceScope != null && sourceScope.isBusiness())
		{
			// A destination of another type makes this cast throw ClassCastException, which the
			// constructor also wraps in an IOException.
			if (((DropboxDestination) backupSet.getCloudFileDestination()).getMigrationStatus() == com.ixdaria.obx.cxp.cloud.MigrationStatus.MIGRATED)
			{
				// Only a migrated destination whose index is not yet migrated blocks the restore.
				if (!remoteBdb.getCloudBasic().isIndexMigrated())
					throw new Exception("Index is not yet migrated to support Dropbox Business. Please run a backup job to migrate first.");
			}
		}
	}
	
	protected void initInfo(AbstractCommandInfo owner, BackupSetInfo info, String setId, String cmdTempDir, String workingDir)
	{
		super.initialize(owner, setId, cmdTempDir, workingDir);
		this.info = info;
	}

	/**
	 * Opens the index in BASIC mode; temp is the constructor's subDir and tempDir its working
	 * directory, and the index name and second temp value are passed as empty strings.
	 */
	protected com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud createRemoteBdb(String temp, BackupProgress progress, String tempDir)
		throws IOException
	{
		BackupSet backupSet = getBackupSet2();
		if (backupSet == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
		}

		AbstractDestination dest = backupSet.getDestinationSettings().getDestination(super.backupSetName);
		if (dest == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + super.backupSetName);
		}

		String indexName = "";
		String temp2 = "";
        BackupTimestamp timestamp = new BackupTimestamp();
		String prefix = "[RestoreSet.createRemoteBDB]";
		String instance = "Restore";
		
		AlertMonitor monitor = owner.getIndexHandle();
		// Events go from the progress listener through the forwarder to the timestamp, which hands
		// them to this monitor listener.
		timestamp.addListener(new RemoteBdbListener(this, monitor));

		ProgressListener2 listener = new ProgressListener2();
		listener.addListener(new RestoreEventForwarder(this, timestamp));

		// The temp directory is resolved for this destination; the GWS Doc Copy destination
		// resolves its own below.
		String tempDir2 = AbstractCommandInfo.resolveTempDir(tempDir, backupSet, dest, owner.getLocale(), temp);
		com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud remoteBdb2 = owner.openRemoteBdb(backupSet, dest, tempDir2, timestamp, indexName, temp, temp2, listener, progress, com.ixdaria.obx.core.backup.file.OpenMode.BASIC, false, false);

		String backupName = backupSet.getType();
		
		// migrate the index of a BackupSet with Office 365 Exchange Online source-type
		if (Office365ExchangeOnlineQuota.isOffice365Type(backupName))
		{
			try
			{
				// When migrateIndex returns true, the index is opened again with the longer
				// overload so the later steps work on the migrated index.
				if (owner.migrateIndex(remoteBdb2, timestamp, tempDir2, false))
				{
					remoteBdb2 = owner.openRemoteBdb(null, null, backupSet, dest, tempDir2, timestamp, indexName, temp, temp2, listener, progress, com.ixdaria.obx.core.backup.file.OpenMode.BASIC, false, false, false, false, true);
				}				
			}
			catch (Exception ex)
			{
				// remoteBdb is not yet assigned, so closing the local handle here is the only
				// cleanup before the error reaches the caller.
				remoteBdb2.close(false);
				throw new IOException("Failed to migrate Microsoft 365 Exchange Online index before restore. Reason = " + ex.getMessage(), ex);
			}
		}

		if (backupSet.isEWSType())
		{
			try
			{
				// Same pattern as the migration step: a true result means the sub-indices were
				// merged, so the index is reopened.
				if (owner.processIndexList(remoteBdb2, timestamp, false))
				{
					remoteBdb2 = owner.openRemoteBdb(null, null, backupSet, dest, tempDir2, timestamp, indexName, temp, temp2, listener, progress, com.ixdaria.obx.core.backup.file.OpenMode.BASIC, false, false, false, false, true);
				}
			}
			catch (Exception ex)
			{
				remoteBdb2.close(false);
				throw new IOException("Failed to merge sub-indices into main before restore. Reason = " + ex.getMessage(), ex);
			}
		}
		
		// sourceId is inherited; when it is set, that destination's index is merged into the main
		// index.
		if (sourceId != null)
		{
			// merge the index of the GWS Doc Copy destination into the main index
			try
			{
				AbstractDestination destGwsCopy = backupSet.getDestinationSettings().getDestination(this.sourceId);
				if (destGwsCopy == null)
				{
					throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the GWS Doc Copy destination specified. ID: " + sourceId);
				}
				String definedTempDir = AbstractCommandInfo.resolveTempDir(tempDir, backupSet, destGwsCopy, owner.getLocale(), temp);
				com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud copyRemoteBdb = owner.openRemoteBdb(backupSet, destGwsCopy, definedTempDir, timestamp, indexName, temp, temp2, listener, progress, com.ixdaria.obx.core.backup.file.OpenMode.BASIC, false, false);
				String remoteFile2 = copyRemoteBdb.getCloudBasic().getRemoteFile();

				// The copy's cloud manager and index name are kept so closeBdb can drop the merged
				// "sub" index later; the copy handle itself is released at once.
				subIndex = copyRemoteBdb.getCloudBasic().getCloudManager(0L);
				subIndexName = copyRemoteBdb.getCloudBasic().getIndexName();
				copyRemoteBdb.release(false, false, true, false);
				
				// Auto-commit stays off after a successful merge and is turned back on by
				// closeBdb; the failure path restores it before closing.
				remoteBdb2.getCloudBasic().setAutoCommit(false);
				new TemporaryIndexMerge(owner, remoteBdb2, remoteFile2, timestamp).mergeSubIndices();
			}
			catch (Exception ex)
			{
				remoteBdb2.getCloudBasic().setAutoCommit(true);
				remoteBdb2.close(false);
				throw new IOException("Failed to merge sub-indices into main before restore. Reason = " + ex.getMessage(), ex);
			}
		}

		return remoteBdb2;
	}

	public void close()
	{
	    closeBdb(false);
	}
	
	/**
	 * Errors from deleting the sub-index and from closing the index are both kept: the first is
	 * thrown and a later one is added to it as suppressed. A second call does nothing because
	 * remoteBdb is then null.
	 */
	@SneakyThrows
	public void closeBdb(boolean markAsSyncBackup)
	{
		try
		{
			if (remoteBdb != null)
			{
				IOException ex = null;
				if (subIndex != null)
				{
					try
					{
						remoteBdb.getCloudBasic().deleteIndex("sub", false);
					}
					catch (IOException e)
					{
						ex = e;
					}
					finally
					{
						remoteBdb.getCloudBasic().setAutoCommit(true);
					}

					// The sub-index is closed even when deleting the "sub" index failed.
					subIndex.close();
					subIndex = null;
					subIndexName = null;
				}

				try
				{
					remoteBdb.close(markAsSyncBackup);
				}
				catch (IOException e)
				{
					if (ex != null)
						ex.addSuppressed(e);
					else
						ex = e;
				}

				if (ex != null)
					throw ex;
			}
		}
		finally
		{
			// Cleared in finally, so the set counts as closed even when closing threw.
			remoteBdb = null;
			backupSetHandle = null;
		}
	}

	/**
	 * Hook that chooses the handle returned by getQuotaHandle.
	 */
	protected RestoreListUtil wrapBdb(com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud remoteBdb2)
	{
		return new RestoreListUtil(remoteBdb2);
	}

	public ProgressListener2 getCloudEvent()
	{
		if (remoteBdb != null)
			return remoteBdb.getCloudEvent();
		else
			throw new RuntimeException("[RestoreSet.getCloudEvent] CloudBasic is null");
	}

	public com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud getRemoteBdb()
	{
		return remoteBdb;
	}
	
	public CloudBfs getCloudBasic() 
	{
		if (remoteBdb != null)
			return remoteBdb.getCloudBasic();
		else
			throw new RuntimeException("[RestoreSet.getCloudBasic] RemoteBDB is null");
	}

	public Dest2Cloud getDest2Cloud()
	{
		if (remoteBdb != null)
			return remoteBdb.getDest2Cloud();
		throw new RuntimeException("[RestoreSet.getDest2Cloud] RemoteBDB is null");
	}

	/**
	 * Null after closeBdb.
	 */
	public RestoreListUtil getQuotaHandle()
	{
		return backupSetHandle;
	}

	@Override
	public String getDisplayName()
	{
		return info.getDisplayName();
	}

	@Override
	public final String getBackupSetKey()
	{
		return info.getBackupSetKey();
	}

	/**
	 * Needs an open index: with remoteBdb null this throws NullPointerException. isVersion7 is
	 * true only when the owner supports the set and the job name for this version matches "7.x";
	 * missing attributes give an empty name.
	 */
	@Override
	public void setVersionTag(String value)
		throws BackupException4
	{
		super.setVersionTag(value);

		CloudJobAttributes d = remoteBdb.getCloudBasic().getJobAttributes(value);
		String name = d == null ? "" : d.getName();
		isVersion7 = owner.isSupportedSet() && (name != null && com.ixdaria.ani.util.VersionUtil.matches(name, "7.x", false ,true));
	}
	
	@Override
	public String getSourceType()
	{
		return info.getSourceType();
	}

	public BackupSetInfo getInfo()
	{
		return info;
	}

	/**
	 * Adds info, index, handle, enabled, crypto and the version flag to the parent's comparison;
	 * the sub-index, scope and path fields are not compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RestoreSet))
		{
			return false;
		}
		if (!super.equals(obj))
		{
			return false;
		}
		RestoreSet set = (RestoreSet) obj;
		return
			(this.info == null ?
				set.info == null : this.info.equals(set.info)) &&
			(this.remoteBdb == null ?
				set.remoteBdb == null : this.remoteBdb.equals(set.remoteBdb)) &&
			(this.backupSetHandle == null ?
				set.backupSetHandle == null : this.backupSetHandle.equals(set.backupSetHandle)) &&
			this.enabled == set.enabled &&
			(this.crypto == null ?
				set.crypto == null : this.crypto.equals(set.crypto))
				&& isVersion7 == set.isVersion7;
	}
	
	/**
	 * Fills a fresh, empty set with this set's state through copyTo.
	 */
	public RestoreSet newInstance()
	{
		RestoreSet rs = new RestoreSet();
		return copyTo(rs);
	}

	/**
	 * Writes this set's state into bsb and returns it; bsb must be a RestoreSet.
	 */
	public RestoreSet cloneFrom(BackupSetBase bsb)
	{
		if (!(bsb instanceof RestoreSet))
		{
			throw new RuntimeException("[RestoreSet.clone] rs is not an instance of RestoreSet.");
		}
		return copyTo((RestoreSet)bsb);
	}

	/**
	 * A null target gives a new copy through newInstance. info and crypto are copied, while the
	 * index, sub-index and list handle are shared, so closeBdb on either set closes the same
	 * index.
	 */
	public RestoreSet copyTo(RestoreSet rs)
	{
		if (rs == null)
		{
			return newInstance();
		}
		super.copyTo(rs);
		rs.info = this.info.copy();
		rs.remoteBdb = remoteBdb;
		rs.enabled = this.enabled;
		rs.crypto = this.crypto == null ? null : this.crypto.copy();
		rs.subIndex = this.subIndex;
		rs.subIndexName = this.subIndexName;
		rs.backupSetHandle = this.backupSetHandle;
		rs.isVersion7 = this.isVersion7;

		rs.scope = this.scope;
		rs.targetPath = this.targetPath;
		rs.targetName = this.targetName;
		rs.sourceDir = this.sourceDir;
		rs.sourceName = this.sourceName;
		return rs;
	}

	public String getDestName()
	{
		return info.getVersion();
	}

	public String getDestPath2()
	{
		return info.getExchangeMailMode();
	}

	@Override
	public File resolveSubDir(String version)
	{
	    File restoreDir = getRestoreDir();
	    // The debug property replaces the restore directory for every version.
	    if (enforcedTempDir != null)
	    {
	        restoreDir = new File(enforcedTempDir);
	    }
		return super.resolveSetDir(restoreDir, version);
	}

	/**
	 * Built on first use and cached, so later calls return the same object; with no owner or no
	 * backup set the default crypto is used.
	 */
	public com.ixdaria.afc.io.Crypto getCrypto()
	{
		if (crypto != null)
			return crypto;

		if (owner != null)
		{
			BackupSet selectedBackupSet = getBackupSet2();
			if (selectedBackupSet != null)
			{
				crypto = selectedBackupSet.getCrypto(owner, selectedBackupSet.getDestination(getBackupSetName()));
			}
			else
			{
				crypto = com.ixdaria.afc.io.Crypto.createDefault();
			}
		}
		else
		{
			crypto = com.ixdaria.afc.io.Crypto.createDefault();
		}
		return crypto;
	}

	/**
	 * True only for a Dropbox destination whose scope is the entire team; missing options or any
	 * other destination type give false.
	 */
	public boolean isEntireTeamScope()
	{
		CloudFileOptions cloudOptions = info.getCloudFileOptions();
		if (cloudOptions == null)
			return false;
		AbstractDestination dest2 = cloudOptions.getDestination();
		if (!(dest2 instanceof DropboxDestination))
			return false;
		DropboxDestination ddest = (DropboxDestination)dest2;
		return ddest.getScope() == DropboxScope.ENTIRE_TEAM;
	}

	/**
	 * Delegates to cloneFrom, so a target that is not a RestoreSet throws RuntimeException.
	 */
	@Override
	public BackupSetBase copyTo(BackupSetBase bsb)
	{
		return cloneFrom(bsb);
	}

	@Override
	public BackupSetBase createEmpty()
	{
		return newInstance();
	}
	
    /**
     * Returns a new copy through newInstance instead of calling Object.clone.
     */
    @Override
    public Object clone()
    {
        return newInstance();
    }
}
