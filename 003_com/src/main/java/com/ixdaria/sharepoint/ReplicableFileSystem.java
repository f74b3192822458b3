package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.ReplicationQueue;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.Lock;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import lombok.SneakyThrows;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

/**
 * A LocalCloud that keeps a snapshot view of the files changed while a snapshot is taken
 * and logs the file operations for replication.
 */
public class ReplicableFileSystem extends LocalCloud implements DebugFlags2 {

	/**
	 * Held by every operation that reads or changes the snapshot view, so relocating a file and
	 * writing its row never interleave with a snapshot read.
	 */
	Lock snapshotLock;
		//protect the snapshot mechanism
	private Lock replLock;
	private volatile boolean logEnabled;
	private Pattern includePattern;

	ReplicateConfig repCfg;

	/**
	 * Keys are combinePath(parent, name) strings of files with an open output stream. Values are
	 * the ReplicableOutputStream for that key.
	 */
	ConcurrentSkipListMap openStreams;
	private FileReplicator replicationTask;
	private volatile ReplicationQueue replicationQueue;

	private Replicator replicationTarget;

	private ReplicateDB snapshotTable;
	private String loginName;
	private String backupSetId;

	/**
	 * No normalisation is done. combinePath("a/b", "c") gives "a/b/c", and an empty parent gives
	 * "/c". The result serves as the openStreams key and as the path given to logChange.
	 */
	public static String combinePath (String parentDir, String name) {
		return parentDir + "/" + name;
	}

	/**
	 * Create snapshot
	 * @throws DeleteFailedException
	 */
	public void createSnapshot () throws DeleteFailedException
	{
		// Nothing happens when replication is disabled or a snapshot already exists. A second call
		// never clears an existing snapshot.
		if (!repCfg.isEnabled())
		{
				return;
		}

		if (repCfg.isSnapshotTaken())
		{
		//a snapshot already exists
		return;
		}

		long cleanSeqTime = 0;

		replLock.lock();
		snapshotLock.lock();
		try
		{
			// The time is captured under the lock, but old sequence files are removed only after
			// the lock is released, so the cleanup does not hold replLock.
			cleanSeqTime = System.currentTimeMillis();

			// The config is reset, then stale snapshot rows, replay logs and pending files are
			// cleared, all under replLock. setSnapshotTaken(true) is the last step, so an
			// exception before it never marks a snapshot as taken here.
			repCfg.reset(true);
			snapshotTable.deleteSnapshotView(loginName, backupSetId);
			snapshotTable.clearReplayLogs(loginName, backupSetId);  //clean replay logs
			snapshotTable.clearPendingFiles(loginName, backupSetId); //clean pending files

				// files with open output streams do not exist in the snapshot
			for (String openfile : (NavigableSet<String>)openStreams.keySet()){
			String parent = FileUtil.getParentPath(openfile);
			String name = FileUtil.getBaseName(openfile);

			ReplicaFileType enumFile = ReplicaFileType.File;
			FileExistence enumNotExist = FileExistence.NotExist;

			snapshotTable.setSnapshotRow(loginName, backupSetId,
							 parent, name,
							 enumFile, enumNotExist);
			}
			repCfg.setSnapshotTaken(true);
		}
		catch (Exception ex)
		{
		throw new DeleteFailedException(ex.getMessage(), ex);
		}
		finally
		{
		snapshotLock.unlock();
		replLock.unlock();
		}
		// This step is reached only when setup finished without an exception. The exception path
		// rethrows before this point.
		repCfg.removeOldSeqFiles(cleanSeqTime);
	}

	/**
	 * Remove snapshot
	 * @throws DeleteFailedException
	 */
	synchronized
	public void removeSnapshot () throws DeleteFailedException, SQLException {


	long cleanSeqTime = 0;

	replLock.lock();
	snapshotLock.lock();
	try
	{
		cleanSeqTime = System.currentTimeMillis();
		snapshotTable.deleteSnapshotView(loginName,backupSetId);
		repCfg.setSnapshotTaken(false);
	} finally	{
		snapshotLock.unlock();
		replLock.unlock();
	}

	// Old sequence files are removed only when the logger is disabled. With it enabled, they
	// remain on disk.
	if (!logger.isEnabled())
	{
		repCfg.removeOldSeqFiles(cleanSeqTime);
	}

	}

	/**
	 * Overrides super.getInputStream(String, String)
	 */
	@Override
	public InputStream getInputStream(String parentDir, String name) throws CloudException2 {

		return getInputStreamImpl(parentDir, name, false, -1l, -1l);

	}

	/**
	 * Overrides super.getInputStreamRange(String, String, long, long)
	 */
	@Override
	public InputStream getInputStreamRange(String parentDir, String name, long offset, long length)
			throws CloudException2
	{

		return getInputStreamImpl(parentDir, name, false, offset, length);

	}

	/**
	 * getInputStream (in LocalCloud)
	 * Takes the snapshot view into consideration
	 * @param parentDir 	Parent directory name relative to the path defined in the Cloud webdav.uri. 
	 *            				Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name			File/directory name
	 * @param bEncrypt		Whether to read the file as seen in the snapshot view
	 * @return InputStream to perform read on the file
	 * @throws CloudException2
	 */
	public InputStream getInputStreamView(String parentDir, String name, boolean bEncrypt) throws CloudException2 {

		return getInputStreamImpl(parentDir, name, bEncrypt, -1l, -1l);
	}

	public InputStream getInputStreamImpl(String parentDir, String name, boolean bEncrypt, long iStart, long iLength)
			throws CloudException2 {

		// With bEncrypt false the snapshot is bypassed and no lock is taken. A range read is used
		// only when iStart and iLength are both zero or more. The -1 defaults passed by
		// getInputStream and getInputStreamView mean the whole file.
		if (!bEncrypt) {
			if ((iStart >= 0) && (iLength >= 0))
			{

				return super.getInputStreamRange(parentDir, name, iStart, iLength);
			}
			else
			{
				return super.getInputStream(parentDir, name);
			}
		}

		snapshotLock.lock();
		try
		{

			// The order matters. A stopped replication reads the live file. Otherwise a snapshot
			// must exist and resync must be in progress, or the call fails.
			if (repCfg.isStopped())
			{
				if ((iStart >= 0) && (iLength >= 0))
				{

					return super.getInputStreamRange(parentDir, name, iStart, iLength);
				}
				else
				{
					return super.getInputStream(parentDir, name);
				}
			}

			if (!repCfg.isSnapshotTaken())
			{
				throw new DeleteFailedException("[ReplicableManager.getInputStream] A snapshot doesn't exist");
			}

			if (!repCfg.isResyncing())
			{
				throw new DeleteFailedException("[ReplicableManager.getInputStream] Cannot read snapshot in replay mode");
			}

			String snapshotPath = null;
			try
			{

				SnapshotRow row = snapshotTable.getSnapshotRow(loginName, backupSetId,
						                					parentDir, name);

				// Without a row the live file is the snapshot content. An existing File row points
				// at the relocated copy. Any other row, NotExist or a directory, fails the read.
				if (null == row)
				{
					//the file is not in the snapshot view, read the original
					snapshotPath = resolveLocalPath(parentDir, name);
					return repCfg.openAndTrack(parentDir, name, iStart, iLength, snapshotPath);
				}
				else if (row.getStatus() == FileExistence.Exist && row.getType() == ReplicaFileType.File)
				{
					//read the copy kept in the snapshot
					snapshotPath = row.getSnapshotPath();
					return repCfg.openAndTrack(parentDir, name, iStart, iLength, snapshotPath);
				}
				else
				{
					String error = "[ReplicableManager.getInputStream] File " + parentDir + "/" + name
					+ " does not exist in snapshot";

					throw new DeleteFailedException(error);
				}

			}
			catch (SQLException ex)
			{
				String error = "[ReplicableManager.getInputStream] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
				"sBackupSetID='" + backupSetId + "' " +
				"sParent='" + parentDir + "' " +
				"sName='" + name + "' " +
				"Error='" + ex.getMessage() + "'";

				throw new DeleteFailedException(error, ex);
			} catch (IOException ex)
			{
				throw new DeleteFailedException ("[ReplicableManager.getInputStream] Failed to open exist file",
						ex);
			}


		}
		finally {
			snapshotLock.unlock();
		}

	}

	/**
	 * getOutputStreamAt (in LocalCloud)
	 * 1. Preserves the previous version of the file in snapshot
	 * 2. HOWEVER, this is not applicable to Random Access
	 * @param parentDir 	Parent directory name relative to the path defined in the Cloud webdav.uri.
	 *            				Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name			File/directory name
	 * @param pos			passed on as the pre-extend file size
	 * @return OutputStream to perform write on the file
	 * @throws DeleteFailedException
	 */
	@Override
	public OutputStream getOutputStreamAt(String parentDir, String name, long pos) throws DeleteFailedException {
		// For example, getOutputStreamAt(p, n, 4096) ends as getOutputStreamImpl(p, n, 4096,
		// false, 0, null). That opens a checksum stream with a pre-extend size of 4096 bytes,
		// never a random-access stream.
		return this.getOutputStream(parentDir, name, pos, false, 0L); //note it doesn't use random access
	}

	/**
	 * getOutputStream (in LocalCloud)
	 * Preserves the previous version of the file in snapshot
	 * @param parentDir				Parent directory name.
	 *            						Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name						File/directory name
	 * @return OutputStream to perform write on the file
	 * @throws DeleteFailedException
	 */
	@Override
	public OutputStream getOutputStream(String parentDir, String name, long pos, boolean checksumOutput, long lPreExtendFileSize)
			throws DeleteFailedException
	{
		// The arguments are forwarded by position, and getOutputStreamImpl takes the pre-extend
		// size third and the write position fifth. So pos becomes the pre-extend size and
		// lPreExtendFileSize becomes the random-access position.
		return getOutputStreamImpl(parentDir, name, pos, checksumOutput, lPreExtendFileSize, null);

	}

	/**
	 * getOutputStreamImpl (in LocalCloud)
	 * Hands the CRC32 over to the checksum output stream so that the supplied
	 * CRC32 will be used for checksum instead of a locally generated CRC32
	 * @param parentDir				Parent directory name relative to the path defined in the Cloud webdav.uri.
	 *            						Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name						File/directory name
	 * @param lPreExtendFileSize	Size of file intended to be written in bytes (positive). Use value 0 or negative to indicate unknown file size. 
	 * @param bChecksumOutput		True to write in random access mode at position pos
	 * @param pos						Byte position to write in random access mode
	 * @param checksum					a CRC32 to use for checksum check instead of locally generated (optional)
	 * @return OutputStream to perform write on the file
	 * @throws DeleteFailedException
	 */
	public OutputStream getOutputStreamImpl(String parentDir, String name, long lPreExtendFileSize, boolean bChecksumOutput, long pos, CRC32 checksum)
			throws DeleteFailedException
	{
		String prefix = Thread.currentThread().getName() + " [ReplicableManager.getOutputStream]";
		String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";
		if (this.debugTrace)
		{
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start getOutputStream, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sParent = " + parentDir + ", sName = " + name + ", lPreExtendFileSize = "
					+ lPreExtendFileSize + ", ReplicableManager = " + this.hashCode());
		}

		String sPathKey = combinePath(parentDir, name);

		snapshotLock.lock();
		try
		{
			if (this.repCfg.isRunning() && this.repCfg.isSnapshotTaken())
			{
				// deleteFile delegates to existsInView with the snapshot view off. False means
				// nothing is on disk yet, so the entry is recorded as NotExist and the snapshot
				// view keeps hiding the file being created.
				if (!this.deleteFile(parentDir, name))
				{
					// the file doesn't exist yet, so it is a file to be created
					this.snapshotTable.setSnapshotRow(this.loginName, this.backupSetId, parentDir, name, ReplicaFileType.File,
							FileExistence.NotExist);
				}
				else
				{
					String sLocalPath = this.resolveLocalPath(parentDir, name);

						/*
						 * check whether the file has already been relocated
						 */
					String sRelocatedPath = repCfg.renameTrackedFile(parentDir, name, sLocalPath);

					if (sRelocatedPath != null)
					{
						//use the relocated path
						File fReplay = new File(sRelocatedPath);
						long lLastModified = fReplay.lastModified();
						long lSize = fReplay.length();

						this.snapshotTable.setSnapshotRow(this.loginName, this.backupSetId,
								parentDir, name, ReplicaFileType.File, FileExistence.Exist,
								sRelocatedPath, lLastModified, lSize);
					}
					else
					{
						//move the original into the snapshot
						File fOriginal = new File(resolveLocalPath(parentDir, name));

						String sSnapshotPath = repCfg.nextSeqPath();
						File fSnapshot = new File(sSnapshotPath);

						// The original is moved, not copied, before the new stream is opened, so
						// the snapshot keeps the old bytes. The row is written only when the
						// rename succeeds. Otherwise no row is added and the stream still opens.
						if (FileUtil.renameFile(fOriginal, fSnapshot))
						{
							long lLastModified = fSnapshot.lastModified();
							long lSize = fSnapshot.length();
						
							if (this.debugLog)	
							{
								System.out.println(sDebugPrefix
										+ LogPrefixProvider.getPrefix(Locale.US)
										+ " [repCfg.isSnapshotTaken.exists.isNotInSnapshot] fReplay lm = " + lLastModified);
							}

							this.snapshotTable.setSnapshotRow(this.loginName, this.backupSetId, parentDir, name,
									ReplicaFileType.File, FileExistence.Exist, sSnapshotPath, lLastModified, lSize);
						}	
					}

				}
			}
			OutputStream outputStream = null;			
			if (bChecksumOutput)
			{
				outputStream = this.getRandomAccessOutputStream(parentDir, name, pos);				
			}
			else
			{
				outputStream = super.openChecksumOutputStream(parentDir, name, lPreExtendFileSize, false, false, false, false,
						65536, true, checksum);
			}
			
			// The key is registered only after the underlying stream has opened. createSnapshot
			// reads these keys to mark files that are still being written.
			ReplicableOutputStream replicableOutputStream = new ReplicableOutputStream(this, outputStream, parentDir, name,
					sPathKey);
			this.openStreams.put(sPathKey, replicableOutputStream);

			if (this.debugTrace)
			{
				System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "[ReplicableManager.getOutputStream]Finished, return null, sParent = "
						+ parentDir + ", sName = " + name + ", cslsOpenedOutputStreams = " + this.openStreams.hashCode() + ", ReplicableManager = " + this.hashCode());
			}

			return replicableOutputStream;
		}
		catch (SQLException e)
		{
			// Every failure path unregisters the key and pauses replication before rethrowing as
			// DeleteFailedException.
			this.openStreams.remove(sPathKey);
			this.repCfg.setPaused(true);
			String msg = sDebugPrefix + "Unexpected SQLException. Message=" + e.getMessage();
			throw new DeleteFailedException(msg, e);
		}
		catch (CloudException2 e)
		{
			this.openStreams.remove(sPathKey);
			this.repCfg.setPaused(true);
			String msg = sDebugPrefix + "Unexpected CloudException. Message=" + e.getMessage();
			throw new DeleteFailedException(msg, e);
		}
		catch (Throwable e)
		{
			this.openStreams.remove(sPathKey);
			this.repCfg.setPaused(true);
			String msg = sDebugPrefix + "Unexpected Throwable. Message=" + e.getMessage();
			throw new DeleteFailedException(msg, e);
		}
		finally
		{
			snapshotLock.unlock();
		}
	}

	@Override
	public boolean createDirectory (String dirname) throws DeleteFailedException {
		boolean success = true;
		String prefix = Thread.currentThread().getName() + " [ReplicableManager.mkdirs]";
		String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";

		if (this.debugLog)
		{
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start mkdirs, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sDir = " + dirname + ", ReplicableManager = " + this.hashCode());
		}

		snapshotLock.lock();
		try
		{
			// When replication is stopped, the directory is created without a snapshot row or a
			// change log entry.
			if (repCfg.isStopped())
			{
					//notice no snapshot done here
					return super.mkdirs(dirname, false, false);
			}

			if (this.debugLog)
            {
				System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Synchronized mkdirs, repCfg.isEnableReplication() = "
									+ repCfg.isEnabled() + ", repCfg.getMode() = "
									+ repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
									+ repCfg.isSnapshotTaken() + ", sDir = " + dirname + ", ReplicableManager = " + hashCode());
			}

			success = super.mkdirs(dirname, false, false);
			// A directory created after the snapshot is recorded as NotExist, which hides it from
			// the snapshot view. Nothing is recorded when mkdirs fails.
			if (success && repCfg.isSnapshotTaken())
			{
				if (debugLog)
				{
					System.out.println(sDebugPrefix
							+ LogPrefixProvider.getPrefix(Locale.US) + "mkdirs, not exists and not in snapshot"
							+ ", repCfg.isEnableReplication() = " + repCfg.isEnabled()
								+ ", repCfg.getMode() = " + repCfg.getPhase()
								+ ", repCfg.isSnapshotTaken() = " + repCfg.isSnapshotTaken()
							+ ", sDir = " + dirname + ", ReplicableManager = " + hashCode());
				}

				String parentDir = FileUtil.getParentPath(dirname);
				String sChildDir = FileUtil.getBaseName(dirname);
				//mark created as not existing as per snapshot
				snapshotTable.setSnapshotRow(loginName, backupSetId,
											 parentDir, sChildDir,
											 ReplicaFileType.Directory, FileExistence.NotExist);
			}

			if (logEnabled)
			{
				// Directory changes carry 0 as the time, the whole directory path as parent and an
				// empty name.
				logChange(dirname, 0, ChangeLogType.Mkdirs, dirname, "");

			}
			return success;
		}
		catch (IOException e)
		{
			logger.logException(e);
			throw new DeleteFailedException("[ReplicableManager.mkdirs][IOException] Failed to create directory " + dirname, e);
		}
		catch (SQLException e)
		{
			logger.logException(e);
			throw new DeleteFailedException("[ReplicableManager.mkdirs][SQLException] Failed to create directory " + dirname, e);
		}
		catch (Exception e)
		{
			logger.logException(e);
			throw new DeleteFailedException("[ReplicableManager.mkdirs][Exception] Failed to create directory " + dirname, e);
		}
		finally
		{
			snapshotLock.unlock();
		}
	}

	/**
	 * Whether the entry exists, outside the snapshot view
	 */
	@Override
	public boolean deleteFile(String parent, String name) throws DeleteFailedException
	{
		// Delegates with the snapshot view off. existsInView handles the snapshot case.
		return existsInView(parent, name, false);
	}

	/**
	 * exists
	 * return whether the specified name exists in the default or supplied view of the local file system
	 * @param parent				file directory path
	 * @param name				file name
	 * @param bSnapshotView	file on the snapshot path
	 * @return whether the specified name exists in the default or supplied view of the local file system
	 * @throws DeleteFailedException
	 */
	public boolean existsInView(String parent, String name, boolean bSnapshotView) throws DeleteFailedException
	{
		String prefix = Thread.currentThread().getName() + " [ReplicableManager.exists]";
		String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";

		if (this.debugTrace)
		{
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start exists, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sParent = " + parent + ", sName = " + name + ", bSnapshotView = " + bSnapshotView
					+ ", ReplicableManager = " + this.hashCode());
		}
		if (!bSnapshotView)
		{
			// Outside the snapshot view this is the plain LocalCloud call, with no lock.
			return super.deleteFile(parent, name);
		}

		snapshotLock.lock();
		try
		{
			if (repCfg.isStopped())
			{
				return super.deleteFile(parent, name);
			}

			if (debugTrace)
			{
			  System.out.println(sDebugPrefix
								+ LogPrefixProvider.getPrefix(Locale.US) + "Synchronized exists, repCfg.isEnableReplication() = "
								+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase()
								+ ", repCfg.isSnapshotTaken() = "
									+ repCfg.isSnapshotTaken() + ", sParent = " + parent + ", sName = "
								+ name + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
			}

			if (!repCfg.isSnapshotTaken())
				{
						throw new DeleteFailedException("[ReplicableManager.exists] A snapshot doesn't exist");
				}

			if (!repCfg.isResyncing())
				{
						throw new DeleteFailedException("[ReplicableManager.exists] Cannot read snapshot in replay mode");
				}

			try
			{

				SnapshotRow row = snapshotTable.getSnapshotRow(loginName, backupSetId,
										parent, name);

				// No row means the live tree answers. With a row only the status counts, so an
				// existing Directory row also returns true.
				if (null == row)
					{
					return existsInView(parent, name, false); //stay out of snapshot business
					}

				return row.getStatus() == FileExistence.Exist;

			}
			catch (SQLException ex)
			{
				String error = "[ReplicableManager.exists] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
										"sBackupSetID='" + backupSetId + "' " +
										"sParent='" + parent + "' " +
										"sName='" + name + "' " +
										"Error='" + ex.getMessage() + "'";
				throw new DeleteFailedException(error, ex);
			}

		}
		finally
		{
			snapshotLock.unlock();
		}

	}

	/**
	 * Whether the entry is a file, outside the snapshot view
	 */
	@Override
	public boolean deleteEmptyDirectory (String parent, String name) throws DeleteFailedException {
		// Delegates with the snapshot view off. isFileInView handles the snapshot case.
		return isFileInView(parent, name, false);
	}

	/**
	 * Whether the entry is a file, in the snapshot view if required
	 */
	public boolean isFileInView(String parent, String name, boolean bSnapshotView) throws DeleteFailedException
	{
		if (!bSnapshotView) {
			return super.deleteEmptyDirectory(parent, name);
		}

		snapshotLock.lock();
		try
			{
				if (repCfg.isStopped())
				{
				return super.deleteEmptyDirectory(parent, name);
				}
				if (!repCfg.isSnapshotTaken())
					{
							throw new DeleteFailedException("[ReplicableManager.isFile] A snapshot doesn't exist");
					}

				if (!repCfg.isResyncing())
					{
							throw new DeleteFailedException("[ReplicableManager.isFile] Cannot read snapshot in replay mode");
					}

				SnapshotRow row;

				try
					{

							row = snapshotTable.getSnapshotRow(loginName, backupSetId,
													parent, name);

							if (null == row)
							{
						return isFileInView(parent, name, false); //stay out of snapshot business
							}
					}
				catch (SQLException ex)
					{
							String error = "[ReplicableManager.isFile] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
								    	 "sBackupSetID='" + backupSetId + "' " +
									 "sParent='" + parent + "' " +
									 "sName='" + name + "' " +
									 "Error='" + ex.getMessage() + "'";

									 		throw new DeleteFailedException(error, ex);
					}

				// Only an existing File row counts. A NotExist row returns false even if a file is
				// on disk now.
				return row.getStatus() == FileExistence.Exist && row.getType() == ReplicaFileType.File;

			}
			finally {
				snapshotLock.unlock();
			}
	}

	/**
	 * Whether the entry is a directory, outside the snapshot view
	 */
	@Override
	public boolean deleteRecursive (String parent, String name) throws DeleteFailedException {
		// Delegates with the snapshot view off. isDirectoryInView handles the snapshot case.
		return isDirectoryInView(parent, name, false);
	}

	/**
	 * Whether the entry is a directory, in the snapshot view if required
	 */
	public boolean isDirectoryInView(String parent, String name, boolean bSnapshotView)
					throws DeleteFailedException {


		if (!bSnapshotView) {
			return super.deleteRecursive(parent, name);
		}

		snapshotLock.lock();
		try
			{
				if (repCfg.isStopped())
					{
							return super.deleteRecursive(parent, name);
					}

				if (!repCfg.isSnapshotTaken())
					{
							throw new DeleteFailedException("[ReplicableManager.isDir] A snapshot doesn't exist");
					}

				if (!repCfg.isResyncing())
					{
							throw new DeleteFailedException("[ReplicableManager.isDir] Cannot read snapshot in replay mode");
					}

				SnapshotRow row;

				try
					{

							row = snapshotTable.getSnapshotRow(loginName, backupSetId,
									parent, name);

							if (null == row)
								{
								return isDirectoryInView(parent, name, false); //stay out of snapshot business
								}
					}
				catch (SQLException ex)
					{
							String error = "[ReplicableManager.isDir] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
									"sBackupSetID='" + backupSetId + "' " +
									"sParent='" + parent + "' " +
									"sName='" + name + "' " +
									"Error='" + ex.getMessage() + "'";

									throw new DeleteFailedException(error, ex);
					}

				// Only an existing Directory row counts. A NotExist row returns false even if a
				// directory is on disk now.
				return row.getStatus() == FileExistence.Exist && row.getType() == ReplicaFileType.Directory;

			}
			finally {
				snapshotLock.unlock();
			}
	}

	/**
	 * Renaming is not supported
	 */
	@Override
	public boolean moveFile(String parentIn, String nameIn, String parentOut, String nameOut) throws CloudException2 {
		final String prefix = Thread.currentThread().getName() + " [ReplicableManager.renameTo]";
		// Always throws, so no rename reaches the disk or the change log.
		throw new CloudException2(prefix + " Not supported");
	}

	/**
	 * Overrides super.delete(DeleteOptions, String, String, FileType2)
	 */
	@Override
	public boolean delete(DeleteOptions options, String parent, String name, FileType2 ftype) throws DeleteFailedException {

		String prefix = Thread.currentThread().getName() + " [ReplicableManager.delete]";
		String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";

		if (this.debugLog)
		{
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start delete, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sParent = " + parent + ", sName = " + name + ", ReplicableManager = " + this.hashCode());
		}

		long time = 0;
		boolean refresh = false;
		snapshotLock.lock();
		try
		{
			if (repCfg.isStopped())
			{
				return super.delete(options, parent, name, ftype);
			}

			// folder is taken from super.deleteRecursive before anything changes on disk. It
			// decides between deleting outright and relocating.
			boolean folder = super.deleteRecursive(parent, name);
			String originalLocalPath = resolveLocalPath(parent, name);
			String relocatedPath = null;

			long lSize = 0l;
			long lLastModified = 0l;

			boolean bDeleteSuccess = false;

			if (!repCfg.isSnapshotTaken())
				{
					// Without a snapshot the entry is deleted directly and no row is written.
					bDeleteSuccess = super.delete(options, parent, name, ftype);
				}
			else
				{

					// A folder is deleted for real, with no copy kept. Its row is then marked
					// Exist as a Directory, so the snapshot view still reports it as an existing
					// directory.
					if (folder)
					{
						refresh = bDeleteSuccess = super.delete(options, parent, name, ftype);
					}
					else if (null == (relocatedPath = repCfg.renameTrackedFile(parent, name, originalLocalPath)))
					{

							// A file is not deleted under a snapshot but moved to the next
							// sequence path, so the snapshot view can still read it. A failed
							// rename counts as a failed delete and adds no row.
							File fOriginal = new File(resolveLocalPath(parent, name));

							relocatedPath = repCfg.nextSeqPath();

							File fSnapshot = new File(relocatedPath);

							bDeleteSuccess = FileUtil.renameFile(fOriginal, fSnapshot);
							refresh = bDeleteSuccess;

							if (bDeleteSuccess)
							{
								lLastModified = fSnapshot.lastModified();
								lSize = fSnapshot.length();
							}

							if (this.debugLog)
							{
							  System.out.println(sDebugPrefix
												+ LogPrefixProvider.getPrefix(Locale.US) + "Relocating an existing file under snapshot "
								+ " fOriginalPath=" + fOriginal
												+ " fSnapshotFile=" + fSnapshot
								+ " bDeleteOK=" + bDeleteSuccess
												+ " bAddToSnapshotView=" + refresh
												+ " lSnapshotLastModified=" + lLastModified
												+ " lSnapshotSize=" + lSize
							);
														}
						}

						else
						{
									/*
									 * the file has already been relocated
									 */
							File fReplay = new File(relocatedPath);
							// An already relocated file counts as deleted at once. Its row is
							// refreshed with that copy's current time and size.
							bDeleteSuccess = refresh = true;
							lLastModified = fReplay.lastModified();
							lSize = fReplay.length();

							if (this.debugLog)
							{
								System.out.println(sDebugPrefix
											+ LogPrefixProvider.getPrefix(Locale.US) + "delete, repCfg.checkReplicatingFile(), repCfg.isEnableReplication() = " + repCfg.isEnabled()
											+ ", repCfg.getMode() = " + repCfg.getPhase()
											+ ", repCfg.isSnapshotTaken() = "
										+ repCfg.isSnapshotTaken() + ", sParent = " + parent + ", sName = " + name + ", sRelocatedPath = " + relocatedPath
											+ ", ReplicableManager = " + this.hashCode());
								}

						}
				}

			if (refresh)
			{
							FileExistence enum_ExistInSnapshot = FileExistence.Exist;

						if (folder)
						{
								 snapshotTable.setSnapshotRow(loginName, backupSetId,
															 parent, name,
															 ReplicaFileType.Directory, enum_ExistInSnapshot);
						 }
						 else if (relocatedPath != null)
						{
								snapshotTable.setSnapshotRow(loginName, backupSetId,
														 parent, name,
														 ReplicaFileType.File, enum_ExistInSnapshot,
																relocatedPath, lLastModified, lSize);
						}
				}

			// The change is queued only when the delete succeeded and replication is running.
			if (bDeleteSuccess && repCfg.isRunning())
				{
					String path = combinePath(parent, name);

						// Paths containing "Snapshots" or "Replay" anywhere are never logged, for
						// example "set/Replay/x" or "a/OldSnapshots/b".
						if (!path.contains("Snapshots") && !path.contains("Replay"))
						{
							  // time is still 0 here, so logChange may replace it with the current
							  // time for paths accepted by ResyncTask.isObsPath.
							  logChange(path, time, ChangeLogType.Delete, parent, name);

						}
				}

					if(this.debugLog)
				{
						System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Delete Finished, repCfg.isEnableReplication() = "
										+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
										+ repCfg.isSnapshotTaken() + ", sParent = " + parent + ", sName = " + name + ", ReplicableManager = " + this.hashCode());
				}

			return bDeleteSuccess;

		}
		catch (IOException e)
		{
			logger.logException(e);
			String msg = sDebugPrefix + "Unexpected IOException. Message=" + e.getMessage();
			throw new DeleteFailedException(msg, e);
		}
		catch (SQLException e)
		{
			logger.logException(e);
			String msg = sDebugPrefix + "Unexpected SQLException. Message=" + e.getMessage();
			throw new DeleteFailedException(msg, e);
		}
		finally
		{
			snapshotLock.unlock();
		}
	}

	@Override
	public long getTotalSize(DeleteOptions options, String identifier, boolean checkContent) throws CloudException2 {

		snapshotLock.lock();
		try
		{
			if (repCfg.isStopped())
			{
				return super.getTotalSize(options, identifier, checkContent);
			}

			// While replication is not stopped, the caller's checkContent is replaced by false.
			final boolean bCheckContentDefault = false;

			return super.getTotalSize(options, identifier, bCheckContentDefault);

		}
		finally
		{
			snapshotLock.unlock();
		}
	}

	/**
	 * Returns the last modified time of the entry, outside the snapshot view
	 */
	@Override
	public long getFileSize(String parent, String name) throws DeleteFailedException
	{
		// Delegates with the snapshot view off. getLastModifiedInView handles the snapshot case.
		return getLastModifiedInView(parent, name, false);
	}

	/**
	 * getLastModifiedInView (in LocalCloud)
	 * return the last modified date of the backup file or directory in the snapshot view (if required)
	 * @param parent 				Parent directory relative to the path defined in the Cloud path. Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name 					name of folder/file to be retrieved
	 * @param bSnapshotView		consider content as if in snapshot view 
	 * @return last modified date of the backup file or directory
	 * @throws DeleteFailedException
	 */
	public long getLastModifiedInView (String parent, String name, boolean bSnapshotView)
			throws DeleteFailedException
	{

		if (!bSnapshotView) {
			return super.getFileSize(parent, name);
		}

		snapshotLock.lock();
		try
			{
				if (repCfg.isStopped())
					{
							return super.getFileSize(parent, name);
					}

				if (!repCfg.isSnapshotTaken())
					{
							throw new DeleteFailedException("[ReplicableManager.lastModified] A snapshot doesn't exist");
					}

				if (!repCfg.isResyncing())
					{
							throw new DeleteFailedException("[ReplicableManager.lastModified] Cannot read snapshot in replay mode");
					}


				SnapshotRow row;

				try
					{

							row = snapshotTable.getSnapshotRow(loginName, backupSetId,
									parent, name);

							if (null == row)
							{
						return getLastModifiedInView(parent, name, false); //stay out of snapshot business
							}
					}
				catch (SQLException ex)
					{
							String error = "[ReplicableManager.lastModified] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
									"sBackupSetID='" + backupSetId + "' " +
									"sParent='" + parent + "' " +
									"sName='" + name + "' " +
									"Error='" + ex.getMessage() + "'";

							throw new DeleteFailedException(error, ex);
					}

				// A NotExist row or a directory row gives 0 without looking at disk. A File row
				// gives the time stored when the copy was relocated.
				if (row.getStatus() != FileExistence.Exist || row.getType() != ReplicaFileType.File) {
				      return 0;
				}

				return row.getLastModified();
			}
		finally
			{
				snapshotLock.unlock();
			}
	}


	/**
	 * Overrides super.setLastModified(String, String, long)
	 */
	@Override
	public void setLastModified(String parent, String name, long lastModified)
	{
		snapshotLock.lock();
		try
		{
			super.setLastModified (parent, name, lastModified);

			// The timestamp is changed before logging. A logging failure surfaces here as an
			// IOException and is only written to the logger, so the new timestamp stays.
			if (this.logEnabled)
			{
				try
				{
					this.logChange(combinePath(parent, name), lastModified, ChangeLogType.SetLastModified, parent, name);
				}
				catch (IOException e)
				{
					logger.logException(e);
				}
			}
		}
		finally
		{
			snapshotLock.unlock();
		}
	}


	/**
	 * Overrides super.getFileInfo(String, String, FileType2, boolean, boolean)
	 */
	@Override
	public FileAttribute getFileInfo(String parent, String name, FileType2 type, boolean isSymbolicLink, boolean checkContent)
			throws DeleteFailedException
	{
		return this.getFileInfoImpl(parent, name, type, isSymbolicLink, checkContent, false);
	}


	/**
	 * getFileAttribute (in LocalCloud)
	 * return the <code>FileAttribute</code> of the backup file or directory in the snapshot view (if required)
	 * @param parent 				Parent directory relative to the path defined in the Cloud path. Cannot start with '/' and '..' and cannot contain '\' and also cannot be an absolute path
	 * @param name 					name of folder/file to be retrieved
	 * @param isSymbolicLink		whether the linked file attribute is returned instead
	 * @param checkContent		whether to generate MD5HashCode. 
	 * @param bSnapshotView 		consider content as if in snapshot view
	 * @return the attribute, or null if the entry doesn't exist
	 * @throws DeleteFailedException
	 */
	protected FileAttribute getFileInfoImpl(String parent, String name, FileType2 type, boolean isSymbolicLink, boolean checkContent, boolean bSnapshotView)
			throws DeleteFailedException
	{
		if (!bSnapshotView) {
			// Outside the snapshot view a missing entry yields null instead of calling
			// getFileInfo.
			if (super.deleteFile(parent, name)) {
					return super.getFileInfo(parent, name, type, isSymbolicLink, checkContent);
			}
			else {
					return null;
			}
		}

		snapshotLock.lock();
		try
		{
			if (repCfg.isStopped())
			{
				if (super.deleteFile(parent, name))
				{
					return super.getFileInfo(parent, name, type, isSymbolicLink, checkContent);
				}
				else
				{
					return null;
				}
			}

			if (!repCfg.isSnapshotTaken())
				{
				throw new DeleteFailedException("[ReplicableManager.getFileAttribute] A snapshot doesn't exist");
				}

			if (!repCfg.isResyncing())
				{
				throw new DeleteFailedException("[ReplicableManager.getFileAttribute] Cannot read snapshot in replay mode");
				}


			SnapshotRow row;

			try
				{

				row = snapshotTable.getSnapshotRow(loginName, backupSetId,
											parent, name);

				if (null == row)
					{
					// No row means the entry is unchanged in the snapshot view, so the live
					// attributes are returned.
					return getFileInfoImpl(parent, name, type, isSymbolicLink, checkContent, false); //stay out of snapshot business
					}
				}
			catch (SQLException ex)
				{
				String error = "[ReplicableManager.getFileAttribute] Failed to getSnapshotRow for sLoginName='" + loginName + "' " +
									"sBackupSetID='" + backupSetId + "' " +
						    "sParent='" + parent + "' " +
								    		     "sName='" + name + "' " +
								    		     "Error='" + ex.getMessage() + "'";

								 		 throw new DeleteFailedException(error, ex);
				}

				// A NotExist row yields null even if the entry exists on disk now.
				if (row.getStatus() != FileExistence.Exist) {
				return null;
				}

				long lastModified = row.getLastModified();
				long size = row.getSize();

				// The attribute is built from the row's stored time and size, the caller's type,
				// and 0 for the last field. isSymbolicLink and checkContent play no part on this
				// path.
				return new FileAttribute(name, type, lastModified, size, 0);
			}
		finally
			{
				snapshotLock.unlock();
			}

	}

	/**
	 * Overrides super.createIterator(...)
	 * @return a RowCursor list for the specified node
	 */
	@Override
	public RowCursor createIterator(String relativePath, boolean isSymbolicLink, boolean checkContent, boolean isLocalPathMode, String metadata, ListOptions options)
	{
		// Always lists outside the snapshot view.
		return this.listInView(relativePath, isSymbolicLink, checkContent, false);
	}

	/**
	 * list
	 * return list of files / directories of specified path, allowing it to reflect snapshot view if required
	 * @param path			path to be listed
	 * @param isSymbolicLink	get link file information
	 * @param checkContent	set md5 checksum
	 * @param bSnapshotView whether the snapshot view reflects file listing
	 * @return list of files / directories of specified path, allowing it to reflect snapshot view if required
	 */
	@SneakyThrows
	public RowCursor listInView(String path, boolean isSymbolicLink, boolean checkContent, boolean bSnapshotView)
	{
		// @SneakyThrows lets the DeleteFailedException from the checks below leave without a
		// throws clause. SQLException is wrapped in a RuntimeException instead.
		String prefix = Thread.currentThread().getName() + " [ReplicableManager.list]";
		String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";

		if (debugLog)
		{
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "Start list, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sPath = " + path + ", bGzip = " + isSymbolicLink + ", bEncrypt = " + checkContent
					+ ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
		}

		if (!bSnapshotView)
		{
			return super.createIterator(path, isSymbolicLink, checkContent, false, "", null);
		}

		snapshotLock.lock();
		try
		{
			if (this.repCfg.isStopped())
			{
				return super.createIterator(path, isSymbolicLink, checkContent, false, "", null);
			}

			if (this.debugLog)
			{
			  System.out.println(sDebugPrefix
								+ LogPrefixProvider.getPrefix(Locale.US) + "Synchronized list, repCfg.isEnableReplication() = "
								+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase()
								+ ", repCfg.isSnapshotTaken() = "
									+ repCfg.isSnapshotTaken() + ", sPath = " + path + ", bGzip = "
								+ isSymbolicLink + ", bEncrypt = " + checkContent + ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
			}

			if (!this.repCfg.isSnapshotTaken())
			{
				throw new DeleteFailedException("[ReplicableManager.list] A snapshot doesn't exist");
			}

			if (!this.repCfg.isResyncing())
			{
				throw new DeleteFailedException("[ReplicableManager.list] Cannot read snapshot in replay mode");
			}

			// list current files
			ListFilesTask listFilesTask = new ListFilesTask(this,
					this.getRootPath(),
					this.resolveLocalPath("".equals(path) ? "" : FileUtil.getParentPath(path),
							"".equals(path) ? "" : FileUtil.getBaseName(path)),
					"", isSymbolicLink, checkContent);
			// An empty path lists the root. The live listing runs to completion while the lock is
			// held, and only then are the snapshot rows for the path fetched. Writers take the
			// same lock, so both parts see the same state.
			listFilesTask.run();

			Iterator iterator = this.snapshotTable.listSnapshots(this.loginName, this.backupSetId, path).iterator();

			return new SnapshotFolderIterator(this, listFilesTask, iterator);

		}
		catch (SQLException e1)
		{
			String msg = sDebugPrefix + " Unexpected SQLException. Message=" + e1.getMessage();
			throw new RuntimeException(msg, e1);
		}
		finally
		{
			snapshotLock.unlock();

			// The closing trace is printed after unlocking, so it may show config state changed by
			// another thread.
			if (this.debugLog)
			{
				System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) + "End list, repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", sPath = " + path + ", bGzip = " + isSymbolicLink + ", bEncrypt = " + checkContent
					+ ", bSnapshotView = " + bSnapshotView + ", ReplicableManager = " + this.hashCode());
			}
		}
	}



	/**
	 * Helper method used by replication queue
	 * @param path
	 * @param lastModified
	 * @param type
	 * @param parent
	 * @param name
	 * @throws DeleteFailedException
	 */
	private void logChange(String path, long lastModified, ChangeLogType type, String parent, String name)
	throws DeleteFailedException
	{
	logChange(path, lastModified, type, parent, name, "", "");
	}

	/**
	 * This overload stores parent2 and name2 as the subject parent and name, and leaves both
	 * move-target fields empty.
	 */
	private void logChange(String path, long lastModified, ChangeLogType type,
									   String parent2, String name2, long fileSize)
	throws DeleteFailedException
	{
	logChange(path, lastModified, type, parent2, name2, "", "", fileSize);

	}

	private void logChange(String path, long lastModified, ChangeLogType type,
									   String parent, String name, String parent2, String name2)
	throws DeleteFailedException
	{
	logChange(path, lastModified, type, parent, name, parent2, name2, 0L);
	}


	/**
	 * Helper method used by replication queue.
	 *
	 * @param sDestPath path of subject folder/file
	 * @param lLastModified last modification time of the disk file when it was logged
	 * @param logType type of subject folder/file operation (mkdirs, new, delete ...)
	 * @param parent, sName of subject folder/file
	 * @param sDestNewParent, sDestNewName of the 'move to' folder/file
	 * @param lFileChangeNum size of disk file
	 *
	 * @throws DeleteFailedException
	 */
	public void logChange(String sDestPath, long lLastModified, ChangeLogType logType, String parent, String sName, String sDestNewParent, String sDestNewName, long lFileChangeNum)
	throws DeleteFailedException
	{
		//nothing is logged once replication is stopped
		if (this.repCfg.isStopped() || parent == null)
			{
					return;
			}

		// The Replay entry directly under the backup set is never logged. Neither is a path the
		// include pattern does not match in full, since matches() needs the whole path to match.
		if (repCfg.getBackupSetId().equals(parent) && "Replay".equals(sName))
			 {
						return;
			}

		if(!includePattern.matcher(sDestPath).matches()) {			
			return;
		}

		long lMtime = lLastModified;		

		// A zero time on a path accepted by ResyncTask.isObsPath is replaced by the current time.
		// Other zero times are queued as 0.
		if (lMtime == 0 && ResyncTask.isObsPath(repCfg.getBackupSetId(), sDestPath))
		{
			lMtime = System.currentTimeMillis();
		}

		// Get a new sequence number for replay file queueing
		int iSeq = this.repCfg.nextSeq();

		if (this.debugLog)
		{
			String prefix = "[ReplicableManager.logChanges]";
			String sDebugPrefix = prefix + "[Login = " + repCfg.getLogin() + ", BSetID = " + repCfg.getBackupSetId() + ", DestID = " + repCfg.getDestId() + "]";
			System.out.println(sDebugPrefix + LogPrefixProvider.getPrefix(Locale.US) +"Run replication iLogSeq = " + iSeq + ", repCfg.isEnableReplication() = "
					+ repCfg.isEnabled() + ", repCfg.getMode() = " + repCfg.getPhase() + ", repCfg.isSnapshotTaken() = "
					+ repCfg.isSnapshotTaken() + ", repCfg.getReplicatorKey() = " + repCfg.getDestName() + ", sParent = " + parent
					+ ", sName = " + sName + ", sPath = " + sDestPath + ", lLastModified = " + lMtime + ", sParent2 = " + sDestNewParent + ", sName2 = "
					+ sDestNewName + ", lFileSize = " + lFileChangeNum);
		}

		try
		{
			// The replay log row is stored before any byte count or wake-up. If storing fails,
			// neither happens and the caller gets DeleteFailedException.
			this.repCfg.getStatusStore().enqueueReplayLog(loginName, backupSetId, iSeq, lMtime, logType, parent, sName, sDestNewParent, sDestNewName);
		}
		catch (SQLException e)
		{
			String msg = "[ReplicableManager.logChanges] Unexpected SQLException, "
						+ " sLoginName=" + loginName + ", sBackupSetID=" + backupSetId + ", iLogSeq=" + iSeq
						+ ", lLastModified=" + lMtime
						+ ", logType=" + logType
						+ ", sParent=" + parent + ", sName=" + sName
						+ ", sParent2=" + sDestNewParent + ", sName2=" + sDestNewName
						+ " Error='" + e.getMessage() + "'";
			throw new DeleteFailedException(msg, e);
		}

		if (logger != null)
		{
			logger.log(logType + " matched file from replication. sParentDir='" + parent + "' sName='" + sName + "' sMode=replay" + " sPattern=" + includePattern.pattern() + " lFileSize=" + lFileChangeNum
					+ " lLastModified=" + lMtime);
		}

		// Only New entries add lFileChangeNum to the bytes-written count. The overloads without a
		// size pass 0.
		if(logType == ChangeLogType.New){
			this.repCfg.addBytesWritten(lFileChangeNum);
		}
		
		// The replicator is queued only while it sleeps. contains() keeps the same target from
		// being queued twice.
		if (!this.repCfg.isSleeping())
		{
			return;
		}

		try
		{
			if (!replicationQueue.contains(replicationTarget))
			{
				replicationQueue.enqueue(replicationTarget, this.repCfg.getDestName(), false); //enqueue if not found
			}
		}
		catch (InterruptedException ex)
		{
			// the change row is already stored; only the interrupt status is kept
			Thread.currentThread().interrupt();
		}
	}

	/*
	 * stops the running replicator, if any
	 */
	public void stopReplication ()
	{
		// Does nothing when no replicator has been created.
		if (null != replicationTask)
			{
					replicationTask.cancel();
			}
	}

	/**
	 * Creates the replicator for this file system and keeps it as the running replication task
	 */
	public FileReplicator createReplicator(String srcParentDir, String srcName, String parentDir, String name, ReplicateConfig backupRoot, CloudManager cloudMgr, ReplayCallback replayCallback, boolean bIsBackup)
	{
	 // Each call replaces the stored task, so stopReplication cancels only the replicator created
	 // last. The resync flag is read from backupRoot at creation.
	 replicationTask = new FileReplicator(srcParentDir, srcName, parentDir, name, this, backupRoot, cloudMgr, replayCallback, backupRoot.isResyncing(), bIsBackup);
	 return replicationTask;
	}

	@Override
	public void setHandler(RecycleBin handler)
	{
	this.recycleBin = handler;
	}

}
