/*
 * Brings a replication destination in line with its source by walking each source folder and the
 * matching destination listing side by side in name order, queuing journal entries of type 'n' for
 * entries to upload and 'r' for destination entries to replace or remove. Each walk started by run
 * or replicateUserFile starts a ResyncSender thread built from this task, calls finish on it once
 * the walk ends and joins it, then rethrows any failure that arrived through setError.
 * Configuration folders are zipped and uploaded by a FileReplicator submitted to taskQueue. When
 * the destination reports itself immutable, nothing is deleted there: extra or outdated files get
 * a ".del" marker entry queued instead, some folders go to a fresh "immutable-<millis>" subfolder,
 * and log folders take a separate walk. The aborted and error fields are shared with other threads
 * and checked at each step, and a static counter numbers every journal entry.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.buffer.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.TaskPool;
import com.ixdaria.afc.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import com.ixdaria.aua.CloudManager;

/**
 * Brings the replication destination in sync with the source repository.
 */
public class ResyncTask
	implements
		InterruptibleTask, DebugFlags2, ReplayCallback
{
	/**
	 * Source of login, backup set, paths, phase and status flags; the enabled and paused flags are
	 * read again between entries, so a change to them stops the walks at the next check.
	 */
	ReplicateConfig repCfg;
	/**
	 * Read again from repCfg at the start of run; computeCrc reads source files through it using
	 * the walk's relative folder, so it must serve the same repository that the walk lists.
	 */
	ReplicableFileSystem fileAccess;
	/**
	 * Set only by the constructor and setDestination, and both recompute immutableMode;
	 * syncDirectory also reads this field directly rather than its destCloud argument when it
	 * checks whether an extra entry is a directory.
	 */
	CloudManager destination;
	Idle idle = new Idle();
	/**
	 * Static, so one counter is shared by every instance in the process; each journal entry takes
	 * the next value, the first being 1.
	 */
	private static final AtomicInteger seqNo = new AtomicInteger();

	/**
	 * Set only by cancel and never cleared, so a cancelled instance stays aborted; volatile so
	 * walking threads see the change without locking.
	 */
	volatile boolean aborted;
	/**
	 * Milliseconds of the last progress report; starting at zero makes the first touchProgress
	 * call report at once.
	 */
	private long lastTouchTime;
	/**
	 * Written through setError, the ReplayCallback method, by whatever thread reports a failure;
	 * cleared at the start of run and resync, and rethrown by the walks and after the sender is
	 * joined.
	 */
	volatile Throwable error;
	/**
	 * Runs the FileReplicator uploads of configuration zips; cancel cancels everything in it and
	 * then waits for the tasks whose owner is this task.
	 */
	final TaskPool taskQueue = new TaskPool(4);
	/**
	 * Receives every queued entry through enqueuePendingFile, keyed by login, backup set and
	 * sequence number.
	 */
	ReplicateDB journal;
	String loginName;
	String backupSetId;
	/**
	 * Cached from destination.isImmutable by initImmutable; false when destination is null.
	 */
	private boolean immutableMode;

	/**
	 * Path suffixes that, together with OBS and Predefined account paths, send an immutable resync
	 * of that folder to a new timestamped target folder each time.
	 */
	private static final List excludedDirs = Arrays.asList(new String[] { "conf", "system/cbs/Installers", "system/obs/policies" });
	/**
	 * Path fragments that mark a folder as a log folder; in immutable mode such folders are walked
	 * by syncDirectoryLogs instead.
	 */
	private static final List logPaths = Arrays.asList(new String[] { "system/cbs/StatusLog", "system/cbs/SystemLog",
			"system/obs/BackupErrorLog", "system/obs/ReplicationLog", "system/obs/StorageLog", "system/obs/SystemLog", "system/obs/TrafficLog",
			"system/rdr/SystemLog", "system/rps/SystemLog", "system/rps/TrafficLog" });

	/**
	 * Matches the AccountContext.OBS text followed by "@" and digits, or "Predefined@-" followed
	 * by digits; addImmutableSuffix inserts the version folder right after the first match.
	 */
	public static final Pattern immutablePattern = Pattern.compile("(" + AccountContext.OBS + "@([0-9]+))|" + "(Predefined@-([0-9]+))");

	/**
	 * Login, backup set id, file access and journal are read from the config once here; only
	 * fileAccess is read again later, in run, so later changes to the other values in the config
	 * do not reach this task.
	 */
	public ResyncTask(ReplicateConfig repCfg, CloudManager destination)
		throws CacheException
	{
		this.repCfg = repCfg;
		this.destination = destination;
		this.fileAccess = repCfg.getReplicableManager();
		this.journal = repCfg.getStatusStore();
		this.loginName = repCfg.getLogin();
		this.backupSetId = repCfg.getBackupSetId();
		initImmutable();
	}

	/**
	 * Sets aborted first so the walk loops stop at their next check, then cancels the pooled tasks
	 * and blocks until those owned by this task finish. An interrupt during that wait ends it
	 * early and is only printed when DEBUG is on. run also calls this on its error path.
	 */
	@Override
	public void cancel()
	{
		aborted = true;
		idle.wakeUp();
		if (taskQueue != null)
		{
			taskQueue.cancelAll(true, false);
			try
			{
				taskQueue.waitForOwner(this);
			}
			catch (InterruptedException e)
			{
				if (DEBUG)
				{
					System.out.println("[" + Thread.currentThread().getName() + "][ResyncTask.interrupt]" + "[Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + repCfg.getDestId() + "]" + LogPrefixProvider.getTimestamp(Locale.US) + ", Interrupted when waitiing for remaining FileReplicator to complete.");
				}
			}
		}
	}

	public ReplicateConfig getRepCfg()
	{
		return repCfg;
	}

	/**
	 * Recomputes immutableMode, which decides whether later walks delete destination entries or
	 * mark them with ".del" entries.
	 */
	public void setDestination(CloudManager destination)
		throws CacheException
	{
		this.destination = destination;
		initImmutable();
	}

	/**
	 * The walk loops rethrow the recorded failure at their next iteration, and run and
	 * replicateUserFile rethrow it after joining the sender.
	 */
	@Override
	public void setError(Throwable error)
	{
		this.error = error;
	}

	/**
	 * Full resync of every user folder listed by the config, using fileAccess as the source. It
	 * returns without work when the config has no replica worker, is aborted or is disabled. If
	 * the walk or the sender fails, the config is paused, the error is logged with the top folder
	 * and backup set, and cancel is called; nothing is rethrown to the caller.
	 */
	@Override
	public void run()
	{
		final String NAME = Thread.currentThread().getName();
		final String LOG_PREFIX = "[" + NAME + "][ResyncTask.run]" + "[Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + repCfg.getDestId() + "]";
		if (DEBUG)
		{
			System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Start resync task");
		}
		Thread senderThread = null;

		ProgressListener2 logger = null;

		if (repCfg == null || repCfg.getReplicaWorker() == null)
		{
			return;
		}

		if (DEBUG)
		{
			System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + "repCfg.getLoginName: " + (loginName == null ? "" : loginName) + ", repCfg.getBackupSetId: " + (backupSetId == null ? "" : backupSetId) + ", repCfg.getDestId: " + (repCfg.getDestId() == null ? "" : repCfg.getDestId()));
		}

		fileAccess = repCfg.getReplicableManager();

		logger = fileAccess.getLogger();

		try
		{
			// Cleared while the resync runs; the inner finally sets it back to true however the
			// walk ends.
			repCfg.setNeedsFullSync(false);
			if (aborted || !repCfg.isEnabled())
			{
				return;
			}

			// Drops an error left by an earlier walk so it does not abort this one.
			error = null;
			ResyncSender faucet = new ResyncSender(this);
			// Same thread group as the caller, and a daemon so a stuck sender does not keep the
			// process alive.
			senderThread = new Thread(Thread.currentThread().getThreadGroup(), faucet, NAME + " (Sender)");
			senderThread.setDaemon(true);
			senderThread.start();

			try
			{
				repCfg.setPhase(ReplayState.RESYNC);

				// Worked example: backup set "B1", user folder "docs", login "alice" and separator
				// "/" give sPath "B1/docs", an RpsDestination target "alice/B1/docs", and for any
				// other destination "<destRoot>/user/alice/B1/docs". An empty user folder maps to
				// just "B1".
				for (String sUserDir : (ArrayList<String>) repCfg.getFileList())
				{
					String sPath = buildPath("/", sUserDir);
					String sSlash = destination.getPathSeparator();
					String sTargetDir = buildPath(sSlash, sUserDir);
					String sAuthID = repCfg.getLogin();

					//Remap path if destination is RPS
					if (destination instanceof RpsDestination)
					{
						sTargetDir = sAuthID + sSlash + sTargetDir;
					}
					else
					{
						//Do not synchronize entire repository, targetDir needs to be built.
						sTargetDir = repCfg.getDestRoot() + sSlash + "user" + sSlash + sAuthID + sSlash + sTargetDir;
					}

					if (DEBUG)
					{
						System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir);
					}
					// The destination is listed (bDestExists true), entries are queued in the
					// relative V7 form, and includeFiles true is passed to the source listing.
					syncDirectory(sPath, sTargetDir, fileAccess, destination, true, true, true, new FileContext2());

				}
			}
			finally
			{
				// Runs even when the walk throws, so the sender is told to finish and the snapshot
				// name set during the walk is cleared.
				repCfg.setSnapshotName((String) null);
				repCfg.setNeedsFullSync(true);
				faucet.finish();
			}

			// The join comes before the error check so that an error set before the sender exits
			// is seen below.
			senderThread.join();

			// An abort or disable ends quietly, without pausing the config or logging.
			if (aborted || !repCfg.isEnabled())
			{
				return;
			}

			if (error != null)
			{
				throw error;
			}
		}

		catch (Throwable e)
		{
			// Failure handling: the config is paused, the message joins top folder, backup set and
			// error text, and cancel stops the pooled uploads.
			e.printStackTrace();

			repCfg.setPaused(true);

			String message = "[Resync] Top dir:" + repCfg.getReplicaWorker().getTopDir().getPath() + ", " + "backup set: " + repCfg.getBackupSetId() + ", " + e.getMessage();
			logger.error(message);

			cancel();
		}
	}

	/**
	 * Replicates each pending configuration folder listed by the given config, one zip at a time,
	 * then waits for all uploads this task submitted. The parameter shadows the repCfg field, but
	 * replicateConf still uses the destination field and this task's pool. Rollback sequence and
	 * replay name are saved and put back in finally, so they end as they began. Any failure
	 * cancels the task and is rethrown unchanged through sneakyThrow.
	 */
	public void resync(ReplicateConfig repCfg)
	{
		try
		{
			String sRollbackSeq = repCfg.getRollbackSeq();
			String sReplayName = repCfg.getReplayName();
			try
			{
				error = null;
				Iterator it = ((ArrayList<File>) repCfg.getPendingFiles()).iterator();
				while (it.hasNext())
				{
					// A failure reported during an earlier upload stops the loop; it is rethrown
					// just below.
					if (aborted || error != null)
					{
						break;
					}
					File f = (File) it.next();
					// Missing folders are skipped silently; a disabled config ends the method
					// without waiting for uploads already submitted.
					if (!f.exists())
					{
						continue;
					}
					if (!repCfg.isEnabled())
					{
						return;
					}

					// Each folder is uploaded under the "conf" folder resolved for this config.
					replicateConf(repCfg, f, "conf");
				}
				if (error != null)
				{
					throw error;
				}
				// Waits for every task whose owner is this task; an interrupt sets the thread's
				// interrupt flag again and returns without finishing the wait.
				try
				{
					taskQueue.waitForOwner(this);
				}
				catch (InterruptedException ex)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
			catch (Throwable t)
			{
				// Cancel runs before the rethrow so that uploads still queued are stopped.
				cancel();
				throw t;
			}

			finally
			{
				repCfg.setRollbackSeq(sRollbackSeq);
				repCfg.setReplayName(sReplayName);
			}
		}
		catch (Throwable thrown)
		{
			// sneakyThrow lets a checked Throwable leave a method that has no throws clause; the
			// throw keyword only satisfies the compiler, since sneakyThrow never returns.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Zips one configuration folder into the temp folder and uploads it as "<folder name>.zip"
	 * under the resolved target, waiting for the upload before returning. A disabled config or a
	 * missing folder ends the method early, and a compression failure is logged as a warning and
	 * also ends it. The temp zip is deleted in the outer finally on every path once its name is
	 * set.
	 */
	private void replicateConf(ReplicateConfig repCfg, File confDir, String Path)
		throws CacheException
	{
		if (!repCfg.isEnabled())
		{
			return;
		}

		String targetDir = ReplicateConfig.resolveRelativePath(repCfg, Path);
		// The target folder is created before the source check, so it exists even when the method
		// then returns for a missing folder.
		if (!destination.exists(targetDir))
		{
			destination.mkdirs(targetDir);
		}

		ProgressListener2 logger = repCfg.getReplicableManager().getLogger();

		if (!FileUtil.exists2(confDir))
		{
			logger.warn("Conf folder '" + confDir.getAbsolutePath() + "' does not exist, skipped replicate.");
			return;
		}

		// The millisecond stamp keeps the temp name unique between calls, while the uploaded name
		// stays fixed.
		File confZipDir = new File(repCfg.getReplicableManager().getTempDir(), confDir.getName() + System.currentTimeMillis() + ".zip");
		try
		{
			try
			{
				// put conf into the zip file
				logger.info("Start to compress conf directory. Temp zip folder is '" + confZipDir.getAbsolutePath() + "'.");

				// files to be excluded
				List list = new ArrayList();
				// SQLite database files are left out of the zip by pattern.
				list.add(SQLiteDB.databaseFilePattern);

				ZipUtil.zip(confDir, confZipDir, "", false, null, list, false);
			}
			catch (Exception e)
			{
				logger.warn("Failed to compress conf directory, " + e.getMessage());
				return;
			}
			finally
			{
				logger.info("End compress conf directory.");
			}

			if (!repCfg.isEnabled())
			{
				return;
			}

			// upload zip file
			String zipFileName = confDir.getName() + ".zip";
			// Immutable destinations are never overwritten: each upload goes into a new
			// "immutable-<millis>" subfolder. Otherwise an existing zip is deleted first, after
			// the pool is asked to remove a PendingDelete for the same folder and name.
			if (immutableMode)
			{
				targetDir = targetDir + "/immutable-" + System.currentTimeMillis();
				destination.mkdirs(targetDir);
			}
			else
			{
				if (destination.fileExists(targetDir, zipFileName))
				{
					logger.info("Remove existing conf.zip in receiver.");
					taskQueue.remove(new PendingDelete(targetDir, zipFileName));
					destination.deleteFile(targetDir, zipFileName);
				}
			}
			// Bytes are counted as synced during a resync and as written during a replay; in any
			// other phase nothing is counted.
			if (repCfg.isResyncing())
			{
				long lZipSize = confZipDir.length();
				repCfg.addBytesSynced(lZipSize);
				logger.info("Replicate conf.zip with length = " + lZipSize + " in resync mode");
			}
			else if (repCfg.isReplaying())
			{
				long lZipSize = confZipDir.length();
				repCfg.addBytesWritten(lZipSize);
				logger.info("Replicate conf.zip with length = " + lZipSize + " in replay mode");
			}
			FileReplicator replica = new FileReplicator(targetDir, zipFileName, "", confZipDir.getName(), repCfg.getReplicableManager(), repCfg, destination, this, false, true);
			// The replicator reads the temp zip at this path while writing the fixed zip name at
			// the destination.
			replica.setSourcePath(confZipDir.getPath());

			taskQueue.submit(replica, "[ResyncTask]" + repCfg.getBackupSetId() + "-" + targetDir + destination.getPathSeparator() + zipFileName);

			// Blocking here is needed because the finally below deletes the temp zip; returning
			// earlier would remove it while the upload may still be reading it.
			taskQueue.waitFor(replica);
		}
		finally
		{
			// delete zip file
			FileUtil.deleteFile(confZipDir);
		}
	}

	/**
	 * Replicates every path in the config's file set through replicateUserFile, as relative paths
	 * of V7 backup files, each with a new default file context. If the destination is an
	 * AccountDestination it is set inactive first, and nothing in this method sets it back.
	 * Failures cancel the task and propagate; rollback sequence and replay name are restored in
	 * finally.
	 */
	public void replicateUserDirs(ReplicateConfig repCfg)
	{
		String sRollbackSeq = repCfg.getRollbackSeq();
		String sReplayName = repCfg.getReplayName();

		IAccessInfo ad = repCfg.getDestination();
		try
		{
			if (ad instanceof AccountDestination)
			{
				((AccountDestination) ad).setActive(false);
			}

			Iterator it = ((ArrayList<String>) repCfg.getFileSet()).iterator();
			while (it.hasNext())
			{
				String path = (String) it.next();
				// Since && binds tighter than ||, the loop stops on abort, or when the config is
				// disabled and the path is not empty; an empty path is still processed while
				// disabled.
				if (aborted || !repCfg.isEnabled() && !"".equals(path))
				{
					break;
				}

				// The path serves both as the source under the RPS root and as the destination
				// parent that ReplicateConfig.resolvePath turns into the target.
				replicateUserFile(repCfg, path, path, false, true, new FileContext2());
			}
		}
		catch (Throwable t)
		{
			cancel();
			throw t;
		}

		finally
		{
			repCfg.setRollbackSeq(sRollbackSeq);
			repCfg.setReplayName(sReplayName);
		}
	}

	/**
	 * Replicates the folder at the config's storage key, as an absolute source path, into "system"
	 * under the destination root, using the non-V7 queue form that skips recently modified files.
	 * Failures cancel the task and propagate, and rollback sequence and replay name are restored
	 * in finally.
	 */
	public void replicateLogs(ReplicateConfig repCfg)
	{
		String sRollbackSeq = repCfg.getRollbackSeq();
		String sReplayName = repCfg.getReplayName();
		try
		{
			// The exclusions are joined by "||": temp, names starting with this month's log
			// database name, and names starting with jobSummary.db; in month 3 the middle part
			// reads "^<year>-03-log.db.*".
			String exclude = "temp||^" + currentLogDbName() + ".*||^jobSummary.db.*";
			replicateUserFile(repCfg, repCfg.getStorageKey(), "system", true, false, new FileContext2(true, true, exclude, ".*"));
		}
		catch (Throwable t)
		{
			cancel();
			throw t;
		}

		finally
		{
			repCfg.setRollbackSeq(sRollbackSeq);
			repCfg.setReplayName(sReplayName);
		}
	}

	/**
	 * Calendar.MONTH counts from zero, so one is added, and months below ten get a leading zero;
	 * month index 0 gives "<year>-01-log.db". The date comes from the default time zone of
	 * Calendar.getInstance.
	 */
	public static String currentLogDbName()
	{
		Calendar linCal = Calendar.getInstance();
		int liYear = linCal.get(Calendar.YEAR);
		int liMonth = linCal.get(Calendar.MONTH) + 1;
		return liYear + "-" + (liMonth < 10 ? "0" : "") + liMonth + "-log.db";
	}

	private void initImmutable()
		throws CacheException
	{
		// A null destination counts as not immutable; a CacheException from isImmutable passes to
		// the constructor and setDestination callers.
		this.immutableMode = this.destination != null && this.destination.isImmutable();
	}

	public boolean isImmutable()
	{
		return immutableMode;
	}

	/**
	 * Resolves the source and target folders, then walks the source with its own sender thread in
	 * the same way as run, rethrowing any reported error after the sender ends. The source side is
	 * a new LocalCloud rooted at the parent of the source folder, with a task pool of size 1, and
	 * includeFiles is passed as false. Returns quietly when aborted, when the source folder does
	 * not exist, or when aborted or disabled after the walk.
	 */
	protected void replicateUserFile(ReplicateConfig repCfg, String sPath, String sDestParent, boolean bAbsolutePath, boolean bIsV7BackupFile, FileContext2 fc)
	{
		try
		{
			// Since && binds tighter than ||, the call returns when aborted, or when the config is
			// disabled and both paths are non-empty.
			if (!repCfg.isEnabled() && !"".equals(sPath) && !"".equals(sDestParent) || aborted)
			{
				return;
			}

			final String NAME = Thread.currentThread().getName();
			final String LOG_PREFIX = "[" + NAME + "][ResyncTask.replicateUserFile]" + "[Login:" + repCfg.getLogin() + "/BSetID:" + repCfg.getBackupSetId() + "/DestID:" + repCfg.getDestId() + "]";

			String sTargetDir = "";
			// Absolute mode: an RpsDestination takes sDestParent as it is, other destinations put
			// it under the destination root with "/"; relative mode lets
			// ReplicateConfig.resolvePath build the target.
			if (bAbsolutePath)
			{
				if (destination instanceof RpsDestination)
				{
					sTargetDir = sDestParent;
				}
				else
				{
					sTargetDir = repCfg.getDestRoot() + "/" + sDestParent;
				}
			}
			else
			{
				sTargetDir = ReplicateConfig.resolvePath(repCfg, sDestParent);
			}

			// Relative source paths sit under the RPS root: RPS root "/data/rps" and path "alice"
			// give "/data/rps/alice" on a "/" file system.
			String sSrcDir = bAbsolutePath ? sPath : repCfg.getRpsRoot() + File.separator + sPath;

			//Does source exist?
			if (!FileUtil.exists2(new File(sSrcDir)))
			{
				return;
			}

			// May report progress, at most every 30 seconds.
			touchProgress(sSrcDir);

			//begin to process backup files
			ResyncSender faucet = new ResyncSender(this);
			Thread senderThread = new Thread(Thread.currentThread().getThreadGroup(), faucet, Thread.currentThread().getName() + " (Sender)");

			senderThread.setDaemon(true);
			senderThread.start();

			try
			{
				// sSrcName receives the parent path and sDestParentName the last path element:
				// "/data/rps/alice" gives "/data/rps" and "alice", so the walk starts at "alice"
				// inside a LocalCloud rooted at "/data/rps".
				String sSrcName = FileUtil.getParentPath(sSrcDir);
				String sDestParentName = FileUtil.getBaseName(sSrcDir);
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + sSrcName + " sSrcName " + sDestParentName + " sDestParentName " + sTargetDir);
				}
				// bDestExists true makes the walk list the target; the V7 flag chooses between the
				// relative queue form and the absolute, staleness-checked one.
				syncDirectory(sDestParentName, sTargetDir, new LocalCloud(new AccessInfo("", sSrcName), repCfg.getCacheFile(), new TaskPool(1), repCfg.getReplicaWorker().getLogger()), destination, true, false, bIsV7BackupFile, fc);
			}
			finally
			{
				// Runs even when the walk throws, so the sender is told to finish; on that path
				// the sender is not joined before the exception leaves.
				repCfg.setSnapshotName((String) null);
				faucet.finish();
			}

			senderThread.join();

			// Abort or disable after the walk ends the call quietly, even if an error was
			// recorded.
			if (aborted || !repCfg.isEnabled())
			{
				return;
			}

			if (error != null)
			{
				throw error;
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reports at most once per 30 seconds; calls in between do nothing, so the path shown may lag
	 * behind the walk.
	 */
	private void touchProgress(String sSrcDir)
	{
		// Update progress every 30 seconds
		long currTime = System.currentTimeMillis();
		if (currTime - lastTouchTime > 30 * 1000)
		{
			repCfg.getReplicaWorker().getLogger().updateProgress(sSrcDir);
			lastTouchTime = System.currentTimeMillis();
		}
	}

	private String buildPath(String sSep, String sUserDir)
	{
		// An empty user folder maps to the backup set id alone; otherwise id, separator and folder
		// are joined, e.g. "B1" + "/" + "docs".
		if (sUserDir.length() > 0)
		{
			return repCfg.getBackupSetId() + sSep + sUserDir;
		}
		return repCfg.getBackupSetId();
	}

	public static FileAttribute nextEntry(FileIterator iterator)
	{
		// A null iterator, used when the destination is not listed, and an exhausted one both give
		// null, which the walks treat as the end of that side.
		return iterator != null && iterator.hasNext() ? (FileAttribute) iterator.next() : null;
	}

	/**
	 * Returns true for entries the walk must leave alone. Folders are checked with their full
	 * child path and a null name, files with their parent path and their own name. Apart from the
	 * replica folder and the inclusion filter, skipping only happens while both a rollback
	 * sequence and a replay name are set, and then most entries that sort at or before
	 * rollbackSeq/replayName are skipped.
	 */
	private boolean shouldSkip(String sPath, String sSrcNext, String destNext, boolean bIsDir, FileContext2 fc)
	{
		// Ignore the replica root directory
		if ((repCfg.getRpsRoot() + File.separator + sPath).replace("/", File.separator).equals(repCfg.getReplayDir()))
		{
			// The walk's own replica folder is skipped; "/" is turned into the platform separator
			// before the comparison with getReplayDir.
			return true;
		}

		// The inclusion filter sees only the entry name and whether it is a folder.
		if (!TransferContext.isIncluded(destNext, bIsDir, fc))
		{
			return true;
		}

		if (repCfg.getRollbackSeq() == null || repCfg.getReplayName() == null)
		{
			return false;
		}

		//First level files
		if (sPath.length() == 0)
		{
			// Entries at the top of the walk are never skipped by the rollback rule.
			return false;
		}

		if (!sPath.endsWith("/"))
		{
			sPath = sPath + "/";
		}

		// Both paths end in "/" so that "a/b" is not taken as a prefix of "a/bc".
		String rbSeq = repCfg.getRollbackSeq();
		rbSeq = rbSeq.endsWith("/") ? rbSeq : rbSeq + "/";

		//Path under Rollback path
		if (sPath.equals(rbSeq))
		{
			// Inside the rollback folder itself, names are compared with the replay name: with
			// replay name "r5", the files "r3" and "r5" are skipped and "r7" is kept. A folder
			// check with a null name is not skipped here.
			if (sSrcNext == null)
			{
				return false;
			}
			else if (sSrcNext.compareTo(repCfg.getReplayName()) <= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		// Rollback path under current path
		if (sSrcNext == null && (sPath.startsWith(rbSeq) || rbSeq.startsWith(sPath)))
		{
			// A folder on the way to the rollback folder or inside it is kept: with rollback
			// "set/v/", both "set/" and "set/v/x/" pass here.
			return false;
		}

		//Either builds prior to Rollback path, or after Replay path
		String rbReplayPath = rbSeq + repCfg.getReplayName() + "/";
		String currPath = sPath + (sSrcNext == null ? "" : sSrcNext + "/");
		// Everything else is compared as a full path: with rollback "set/v/" and replay "r5",
		// "set/a/" sorts below "set/v/r5/" and is skipped, while "set/z/" sorts above it and is
		// kept; files compare as "<folder>/<name>/".
		if (currPath.compareTo(rbReplayPath) <= 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * Merges the listings of sPath in srcCloud and sTargetDir in destCloud by comparing names with
	 * String.compareTo, so both listings are expected in that order. At each step the smaller name
	 * is handled: a name only in the source is queued for upload (folders are walked with
	 * bDestExists false), a name only in the destination is queued for replacement or, when
	 * immutable, marked deleted, and equal names are compared by size and, for RPS destinations
	 * with checksums enabled, by CRC. Each folder level is a nested call, and failures, including
	 * an error set by another thread, are rethrown unchecked after the iterators are closed.
	 */
	private void syncDirectory(String sPath, String sTargetDir, LocalCloud srcCloud, CloudManager destCloud, boolean bDestExists, boolean bIsV7BackupFile, boolean includeFiles, FileContext2 fc)
	{
		try
		{
			final String NAME = Thread.currentThread().getName();
			final String LOG_PREFIX = "[" + NAME + "][ResyncTask.syncFile]" + "[Login:" + repCfg.getLogin() + "/BSetID:" + repCfg.getBackupSetId() + "/DestID:" + repCfg.getDestId() + "]";

			if (DEBUG)
			{
				System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);
			}

			// Records the folder being walked in the config; run and replicateUserFile clear it
			// afterwards.
			repCfg.setSnapshotName(sPath);

			if ("".equals(sPath))
			{
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Empty user dir " + sPath);
				}
				return;
			}

			// In immutable mode, excluded paths (OBS or Predefined account folders and the
			// excludedDirs suffixes) are written into a new "immutable-<millis>" folder, and log
			// paths go to syncDirectoryLogs. isExcludedPath is checked first, so a path that is
			// both goes to the new folder.
			if (isImmutable())
			{
				if (isExcludedPath(backupSetId, sPath))
					sTargetDir = sTargetDir + "/immutable-" + System.currentTimeMillis();
				else if (isLogPath(sPath))
				{
					syncDirectoryLogs(sPath, sTargetDir, srcCloud, destCloud, bDestExists, bIsV7BackupFile, includeFiles, fc, LOG_PREFIX);
					return;
				}
			}

			// Remove the destination directory if it no longer exists in the source
			if (sPath.length() > 0 && !srcCloud.exists(sPath) && destCloud.exists(sTargetDir) && !isImmutable())
			{
				// deletes the whole directory including all its content
				destCloud.deleteDirectory(sTargetDir);
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Delete sTargetDir = " + sTargetDir + " not exists in src");
				}
				return;
			}

			// Mutable destinations lose a folder that is missing from the source (above); in all
			// other cases the target is created if needed before it is listed.
			if (!destCloud.exists(sTargetDir))
			{
				destCloud.mkdirs(sTargetDir);
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " mkdir sTargetDir = " + sTargetDir);
				}
			}

			FileIterator itrSrc;
			// Only a ReplicableFileSystem source receives includeFiles; other sources are listed
			// by running a list task synchronously and using it as the iterator.
			if (srcCloud instanceof ReplicableFileSystem)
			{
				itrSrc = ((ReplicableFileSystem) srcCloud).iterateFiles(sPath, false, false, includeFiles);
			}
			else
			{
				ListFilesTask lft = srcCloud.createListTask(srcCloud, sPath, "", false, false, true);
				lft.run();
				itrSrc = lft;
			}
			FileAttribute faSrc = null;

			Map summary = null;
			if (DEBUG)
			{
				summary = new HashMap();
			}

			try
			{
				FileIterator itrDest = null;
				try
				{
					// Callers pass false when they already know the target folder is new, so no
					// listing is made, itrDest stays null and every source entry takes the "no
					// more in destination" branch.
					if (bDestExists)
					{
						// An empty target falls back to the path resolved from the source path.
						String sListDir = sTargetDir.length() == 0 ? ReplicateConfig.resolvePath(repCfg, sPath) : sTargetDir;

						if (DEBUG)
						{
							System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " itrDest sListDir = " + sListDir);
						}

						ListFilesTask lft = destCloud.createListTask(destCloud, sListDir, "resync", false, false, true);
						touchProgress(sListDir);
						lft.run();
						itrDest = lft;
					}

					faSrc = nextEntry(itrSrc);

					String sSrcNext = faSrc == null ? null : faSrc.getName();

					FileAttribute faDest = nextEntry(itrDest);

					String sDestNext = faDest == null ? null : faDest.getName();

					// Continues while either side has entries, stopping on abort or pause; a pause
					// leaves the rest of the folder unvisited without an error.
					while ((sSrcNext != null || sDestNext != null) && !aborted && !repCfg.isPaused())
					{
						if (aborted)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " break by interrupt");
							}
							break;
						}

						// A failure set through setError stops the walk at the next entry.
						if (error != null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " send file error = " + error.getMessage());
							}
							throw error;
						}

						// ignore Snapshots folder in Web Restore source files
						if (!bIsV7BackupFile && "Snapshots".equals(sSrcNext))
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " !bIsV7BackupFile and src next = " + sSrcNext);
							}
							// Only one "Snapshots" entry is skipped; the entry after it is handled
							// in this same iteration, and if the source has nothing left the loop
							// ends here.
							faSrc = nextEntry(itrSrc);
							sSrcNext = faSrc == null ? null : faSrc.getName();
							if (sSrcNext == null)
							{
								if (DEBUG)
								{
									System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " !bIsV7BackupFile and no file left in source");
								}
								break;
							}
						}

						// The source side is exhausted, so the current destination entry has no
						// source counterpart.
						if (sSrcNext == null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists");
							}

							// Absolute source parent used by the non-V7 'r' entry.
							String sSrcParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
							ProgressListener2 logger = srcCloud.getLogger();
							String tempDeleteFile = null;

							// Immutable mode never deletes: destination folders are walked in a
							// nested call, and a file is remembered so that its ".del" marker can
							// be queued below. Mutable mode queues an 'r' entry, in the absolute
							// form for non-V7 files and the relative form for V7 files.
							if (isImmutable())
							{
								if (destination.isDirectory(sTargetDir, sDestNext))
								{
									syncDirectory(sPath + "/" + sDestNext, sTargetDir + destCloud.getPathSeparator() + sDestNext, srcCloud, destCloud, true, bIsV7BackupFile, includeFiles, fc);
								}
								else
								{
									tempDeleteFile = sDestNext;
								}
							}
							else if (!bIsV7BackupFile)
							{
								if (logger != null)
								{
									logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
								}
								queueReplaceEntry(sSrcParent, sTargetDir, sDestNext);
							}
							else
							{
								if (logger != null)
								{
									logger.log("Delete excessive file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
								}
								queueReplaceSibling(sPath, sDestNext);
							}

							// The extra destination entry is consumed before the marker check, so
							// sDestNext now holds the entry right after it.
							faDest = nextEntry(itrDest);
							sDestNext = faDest == null ? null : faDest.getName();

							// A marker is queued only when the very next destination name is not
							// already "<name>.del"; with "a.bin" followed by "a.bin.del" nothing
							// is queued and both entries are consumed. The marker entry names the
							// temp folder as its source parent and has size 0.
							if (tempDeleteFile != null && !markDeleted(tempDeleteFile).equals(sDestNext))
							{
								if (logger != null)
								{
									logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
								}
								queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0L);
							}
							else if (tempDeleteFile != null)
							{
								// the deletion marker already exists, skip it
								faDest = nextEntry(itrDest);
								sDestNext = faDest == null ? null : faDest.getName();
							}
						}
						else if (sDestNext == null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists");
							}
							// The destination is exhausted or was never listed, so the current
							// source entry is new.
							boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
							if (bDirectory)
							{
								// The source child is a directory which does not exist in the destination.
								String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;

								if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
								{
									// A new folder is walked with bDestExists false, so no
									// destination listing is made below it.
									syncDirectory(sChildPath, sPath.length() == 0 ? sSrcNext : sTargetDir + destCloud.getPathSeparator() + sSrcNext, srcCloud, destCloud, false, bIsV7BackupFile, includeFiles, fc);
								}
							}
							else
							{
								if (!shouldSkip(sPath, sSrcNext, sSrcNext, bDirectory, fc))
								{
									// Non-V7 entries carry absolute source and target folders and
									// skip files modified within the last minute; V7 entries carry
									// only the relative parent and have no such check. Both add
									// the file size to the synced bytes.
									if (!bIsV7BackupFile)
									{
										String sSourceDir = srcCloud.getTopDir().getPath() + File.separator + sPath;
										queueNewFileIfStale(sSourceDir, sTargetDir, sSrcNext, faSrc.getSize());
									}
									else
									{
										queueNewFile(sPath, sSrcNext, faSrc.getSize());
									}
								}
							}

							// Only the source side advances here.
							faSrc = nextEntry(itrSrc);
							sSrcNext = faSrc == null ? null : faSrc.getName();
						}
						else
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext + " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo(sDestNext));
							}
							// bRecurse Case 1. Source is a directory while Destination is a file
							// bRecurse Case 2. Source path is less than Destination path
							final boolean bRecurse = ((faSrc.getType() == FileType2.DIRECTORY && faDest.getType() != FileType2.DIRECTORY && sSrcNext.equals(sDestNext)) || sSrcNext.compareTo(sDestNext) < 0);

							// bRecurse is false when the source name is equal or greater, except
							// for a source folder facing a destination file of the same name;
							// source "a" against destination "b" recurses, "b" against "a" does
							// not.
							if (!bRecurse)
							{
								// With bRecurse false, a result of zero or below can only be zero,
								// so this branch handles equal names and the else handles a
								// destination name that sorts first.
								if (sSrcNext.compareTo(sDestNext) <= 0)
								{
									// Source and destination have the same name
									boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
									if (bDirectory)
									{
										String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
										// The source child is a directory while the destination is a directory.
										if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
										{
											// Both sides are folders of the same name, so the
											// child is walked with its destination listing.
											syncDirectory(sChildPath, sPath.length() == 0 ? sDestNext : sTargetDir + destCloud.getPathSeparator() + sDestNext, srcCloud, destCloud, true, bIsV7BackupFile, includeFiles, fc);
										}
									}
									else
									{
										if (!shouldSkip(sPath, sSrcNext, sSrcNext, bDirectory, fc))
										{
											if (DEBUG)
											{
												System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " (" + sPath + "/" + sSrcNext + ") faSrc.getSize() = " + faSrc.getSize() + ", (" + sTargetDir + "/" + sDestNext + ") faDest.getSize() = " + faDest.getSize());
											}
											if (isImmutable())
											{
												// Block, settings and pdf paths on an immutable
												// destination are left as they are.
												if (!isBlockOrSettingsPath(backupSetId, sPath))
												{
													ProgressListener2 logger = srcCloud.getLogger();
													// find the latest version of the file in the destination
													String tempDeleteFile = null;
													FileAttribute tempFaDest = null;
													while (sDestNext != null && sDestNext.startsWith(sSrcNext + ".z.")) //e.g. 0Zvg6L-4q.z.v7
													{
														if (!sDestNext.endsWith(".del"))
														{
															tempDeleteFile = sDestNext;
															tempFaDest = faDest;
														}
														faDest = nextEntry(itrDest);
														sDestNext = faDest == null ? null : faDest.getName();
													}
													// When the last live version differs in size from
													// the source, a ".del" marker for that version and a
													// new upload of the source file are both queued.
													if (tempFaDest != null && faSrc.getSize() != tempFaDest.getSize())
													{
														if (!bIsV7BackupFile)
														{
															String sParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
															if (logger != null)
															{
																String message = "Delete size mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
																logger.log(message);
															}

															queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
															queueNewFileIfStale(sParent, sTargetDir, sSrcNext, faSrc.getSize());
														}
														else
														{
															if (logger != null)
															{
																String message = "Delete size mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
																logger.log(message);
															}

															queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
															queueNewFile(sPath, sSrcNext, faSrc.getSize());
														}
													}
												}
											}
											else
											{
												// Mutable comparison: a size difference replaces the
												// destination file and queues the source again;
												// equal sizes count as unchanged unless the
												// destination is an RPS with checksums enabled.
												ProgressListener2 logger = srcCloud.getLogger();
												String sSrcDir = sPath;
												String sParent = bIsV7BackupFile ? sPath : srcCloud.getTopDir().getPath() + File.separator + sPath;
												String sPath2 = sSrcDir + File.separator + sSrcNext; // for debug
												if (faSrc.getSize() != faDest.getSize())
												{

													if (DEBUG)
													{
														recordFile(summary, "2", sPath2);
														System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Replicate file because size mismatch.  Path = " + sPath2 + " ,srcSize = " + faSrc.getSize() + " ,destSize = " + faDest.getSize() + " ,srcLastModified = " + faSrc.getLastModified() + " ,destLastModified = " + faDest.getLastModified());
													}

													if (!bIsV7BackupFile)
													{
														if (logger != null)
														{
															String message = "Delete size mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified();
															logger.log(message);
														}

														if (!isImmutable())
														{
															queueReplaceEntry(sParent, sTargetDir, sDestNext);
															queueNewFileIfStale(sParent, sTargetDir, sSrcNext, faSrc.getSize());
														}
													}
													else
													{
														if (logger != null)
														{
															String message = "Delete size mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified();
															logger.log(message);
														}
														queueReplaceSibling(sPath, sDestNext);
														queueNewFile(sPath, sSrcNext, faSrc.getSize());
													}
												}
												else if (destCloud instanceof RpsDestination && ((RpsDestination) destCloud).isChecksumEnabled())
												{
													// Equal size and equal modification time count as
													// unchanged without reading the file.
													if (faSrc.getLastModified() == faDest.getLastModified())
													{
														if (DEBUG)
														{
															recordFile(summary, "5", sPath2);
															System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Skip replicate file because of same size and same last modified time.  " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified());
														}
													}
													else
													{
														String checksumMessage = "Validate file checksum since source and destination file are of same size. " + "sSrcParentRelativeDir='" + sSrcDir + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified();
														if (DEBUG)
														{
															System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + checksumMessage);
														}
														if (logger != null)
														{
															logger.log(checksumMessage);
														}
														// The source is read through fileAccess with
														// sSrcDir, the relative folder, in 64 KiB chunks
														// from a pooled buffer that is released even if
														// reading fails.
														byte[] buffer = BufferPool.acquire(65536);
														long lValueCRC32;
														try
														{
															lValueCRC32 = computeCrc(sSrcDir, sSrcNext, buffer);
														}
														finally
														{
															BufferPool.release(buffer);
														}
														// crc32 check
														if (((RpsDestination) destCloud).verifyChecksum(sTargetDir + "/" + sDestNext, lValueCRC32, faSrc.getLastModified()))
														{
															if (DEBUG)
															{
																recordFile(summary, "3", sPath2);
																System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + "Skip replicate file because of same checksum. sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified());
															}
														}
														else
														{
															if (DEBUG)
															{
																recordFile(summary, "4", sPath2);
																System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + "Replicate file because last modified mismatch and checksum check failed. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified());
															}
															if (!bIsV7BackupFile)
															{
																if (logger != null)
																{
																	String message = "Delete checksum mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified();
																	logger.log(message);
																}

																queueReplaceEntry(sParent, sTargetDir, sDestNext);
																queueNewFileIfStale(sParent, sTargetDir, sSrcNext, faSrc.getSize());
															}
															else
															{
																if (logger != null)
																{
																	String message = "Delete checksum mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + faDest.getSize() + " " + "lDestLastModified=" + faDest.getLastModified();
																	logger.log(message);
																}
																queueReplaceSibling(sPath, sDestNext);
																queueNewFile(sPath, sSrcNext, faSrc.getSize());
															}
														}
													}
												}
											}
										}
									}
									// After equal names both sides advance by one.
									faSrc = nextEntry(itrSrc);
									sSrcNext = faSrc == null ? null : faSrc.getName();

									faDest = nextEntry(itrDest);
									sDestNext = faDest == null ? null : faDest.getName();

								}
								else
								{
									// sDestNext is less than sSrcNext, the destination entry does not exist in the source
									String sSrcParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
									// The destination name sorts first, so it has no source
									// counterpart; it is handled the same way as the leftovers
									// once the source is exhausted.
									ProgressListener2 logger = srcCloud.getLogger();
									String tempDeleteFile = null;

									if (isImmutable())
									{
										if (destination.isDirectory(sTargetDir, sDestNext))
										{
											syncDirectory(sPath + "/" + sDestNext, sTargetDir + destCloud.getPathSeparator() + sDestNext, srcCloud, destCloud, true, bIsV7BackupFile, includeFiles, fc);
										}
										else
										{
											tempDeleteFile = sDestNext;
										}
									}
									else if (!bIsV7BackupFile)
									{
										if (logger != null)
										{
											logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
										}
										queueReplaceEntry(sSrcParent, sTargetDir, sDestNext);
									}
									else
									{
										if (logger != null)
										{
											logger.log("Delete excessive file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
										}
										queueReplaceSibling(sPath, sDestNext);
									}

									faDest = nextEntry(itrDest);
									sDestNext = faDest == null ? null : faDest.getName();

									if (tempDeleteFile != null && !markDeleted(tempDeleteFile).equals(sDestNext))
									{
										logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
										queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0L);
									}
									else if (tempDeleteFile != null)
									{
										// the deletion marker already exists, skip it
										faDest = nextEntry(itrDest);
										sDestNext = faDest == null ? null : faDest.getName();
									}
								}
							}
							else
							{
								// The source name sorts first, or a source folder meets a
								// destination file of the same name. Only the source advances, so
								// in the second case the destination file is next compared with a
								// later source name and, sorting first, is handled as extra.
								boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
								if (bDirectory)
								{
									// bDirectory Case 1. Source is a directory while Destination is a file
									// bDirectory Case 2. Source path is less than Destination path
									String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
									// A folder missing from the destination is walked without a
									// destination listing.
									if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
									{
										syncDirectory(sChildPath, sPath.length() == 0 ? sSrcNext : sTargetDir + destCloud.getPathSeparator() + sSrcNext, srcCloud, destCloud, false, bIsV7BackupFile, includeFiles, fc);
									}
								}
								else
								{
									if (!shouldSkip(sPath, sSrcNext, sSrcNext, bDirectory, fc))
									{
										String sSrcDir = bIsV7BackupFile ? sPath : srcCloud.getTopDir().getPath() + File.separator + sPath;
										// Immutable files outside block, settings and pdf paths
										// are compared with their latest destination version; all
										// other files are queued as new.
										if (isImmutable() && !isBlockOrSettingsPath(backupSetId, sPath))
										{
											ProgressListener2 logger = srcCloud.getLogger();
											// find the latest version of the file in the destination
											String tempDeleteFile = null;
											FileAttribute tempFaDest = null;
											// Consumes the following destination names of the form
											// "<name>.z.<suffix>"; a ".del" entry cancels the
											// version before it, so tempFaDest ends as the last
											// version with no marker after it. "f.z.1",
											// "f.z.1.del" leaves nothing, while "f.z.1",
											// "f.z.1.del", "f.z.2" leaves "f.z.2".
											while (sDestNext != null && sDestNext.startsWith(sSrcNext + ".z.")) //e.g. 0Zvg6L-4q.z.v7
											{
												if (sDestNext.endsWith(".del"))
												{
													tempDeleteFile = null;
													tempFaDest = null;
												}
												else
												{
													tempDeleteFile = sDestNext;
													tempFaDest = faDest;
												}
												faDest = nextEntry(itrDest);
												sDestNext = faDest == null ? null : faDest.getName();
											}
											// The size differs from the latest live version: a
											// marker for that version plus a new upload are
											// queued.
											if (tempFaDest != null && faSrc.getSize() != tempFaDest.getSize())
											{
												if (!bIsV7BackupFile)
												{
													if (logger != null)
													{
														String sParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
														String message = "Delete size mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
														logger.log(message);
													}

													queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
													queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
												}
												else
												{
													if (logger != null)
													{
														String message = "Delete size mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
														logger.log(message);
													}
													queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
													queueNewFile(sPath, sSrcNext, faSrc.getSize());
												}
											}
											else if (tempFaDest == null)
											{
												// No live version exists, so the file is uploaded as
												// new; a live version of the same size queues
												// nothing.
												if (!bIsV7BackupFile)
												{
													queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
												}
												else
												{
													queueNewFile(sPath, sSrcNext, faSrc.getSize());
												}
											}
										}
										else if (!bIsV7BackupFile)
										{
											String sSrcParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
											queueNewFileIfStale(sSrcParent, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else
										{
											queueNewFile(sPath, sSrcNext, faSrc.getSize());
										}
										// DEBUG runs count this file under report key "1".
										if (DEBUG)
										{
											recordFile(summary, "1", sSrcDir + "/" + sSrcNext);
											System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " File replicated to RPS.  Path = " + (sSrcDir + "/" + sSrcNext) + " ,srcSize = " + faSrc.getSize() + " ,srcLastModified = " + faSrc.getLastModified());
										}
									}
								}

								// Only the source advances; destination versions consumed by the
								// scan are not looked at again.
								faSrc = nextEntry(itrSrc);
								sSrcNext = faSrc == null ? null : faSrc.getName();
							}
						}
					}
				}
				finally
				{
					// The destination iterator is closed first and the source iterator in the
					// outer finally, each only when it was created.
					if (itrDest != null)
					{
						itrDest.close();
					}
				}
			}
			finally
			{
				if (itrSrc != null)
				{
					itrSrc.close();
				}
				if (DEBUG)
				{
					printReport(summary);
				}
			}
		}
		catch (Throwable thrown)
		{
			// Rethrown unchecked so the recursive calls need no throws clause.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Immutable walk for log folders. It merges names as syncDirectory does but never deletes or
	 * replaces: each destination entry with no source counterpart gets a ".del" marker entry, and
	 * each log file is matched against the destination names that start with its name. Today's
	 * ".log" file is never queued. Non-log source files are queued only once the destination has
	 * no more entries; before that they only lead to subfolders, which are walked by this method
	 * again.
	 */
	private void syncDirectoryLogs(String sPath, String sTargetDir, LocalCloud srcCloud, CloudManager destCloud, boolean bDestExists, boolean bIsV7BackupFile, boolean includeFiles, FileContext2 fc, String LOG_PREFIX)
	{
		try
		{
			if (DEBUG)
			{
				System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);
			}

			repCfg.setSnapshotName(sPath);

			if ("".equals(sPath))
			{
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Empty user dir " + sPath);
				}
				return;
			}

			// Unlike syncDirectory, a folder missing from the source is never deleted here; the
			// target is only created if needed.
			if (!destCloud.exists(sTargetDir))
			{
				destCloud.mkdirs(sTargetDir);
				if (DEBUG)
				{
					System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " mkdir sTargetDir = " + sTargetDir);
				}
			}

			FileIterator itrSrc;
			if (srcCloud instanceof ReplicableFileSystem)
			{
				itrSrc = ((ReplicableFileSystem) srcCloud).iterateFiles(sPath, false, false, includeFiles);
			}
			else
			{
				ListFilesTask lft = srcCloud.createListTask(srcCloud, sPath, "", false, false, true);
				lft.run();
				itrSrc = lft;
			}
			FileAttribute faSrc = null;

			Map summary = null;
			if (DEBUG)
			{
				summary = new HashMap();
			}

			try
			{
				FileIterator itrDest = null;
				try
				{
					// As in syncDirectory, bDestExists false means no destination listing, so
					// every source entry takes the "no more in destination" branch.
					if (bDestExists)
					{
						String sListDir = sTargetDir.length() == 0 ? ReplicateConfig.resolvePath(repCfg, sPath) : sTargetDir;

						if (DEBUG)
						{
							System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " itrDest sListDir = " + sListDir);
						}

						ListFilesTask lft = destCloud.createListTask(destCloud, sListDir, "resync", false, false, true);
						touchProgress(sListDir);
						lft.run();
						itrDest = lft;
					}

					faSrc = nextEntry(itrSrc);

					String sSrcNext = faSrc == null ? null : faSrc.getName();

					FileAttribute faDest = nextEntry(itrDest);

					String sDestNext = faDest == null ? null : faDest.getName();

					while ((sSrcNext != null || sDestNext != null) && !aborted && !repCfg.isPaused())
					{
						if (aborted)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " break by interrupt");
							}
							break;
						}

						if (error != null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " send file error = " + error.getMessage());
							}
							throw error;
						}

						// ignore Snapshots folder in Web Restore source files
						if (!bIsV7BackupFile && "Snapshots".equals(sSrcNext))
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " !bIsV7BackupFile and src next = " + sSrcNext);
							}
							faSrc = nextEntry(itrSrc);
							sSrcNext = faSrc == null ? null : faSrc.getName();
							if (sSrcNext == null)
							{
								if (DEBUG)
								{
									System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " !bIsV7BackupFile and no file left in source");
								}
								break;
							}
						}

						if (sSrcNext == null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists");
							}
							String sSrcParent = srcCloud.getTopDir().getPath() + File.separator + sPath;
							ProgressListener2 logger = srcCloud.getLogger();

							if (logger != null)
							{
								logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
							}
							// Each leftover destination entry that is not itself a marker gets a
							// marker queued from the temp directory.
							if (!sDestNext.endsWith(".del"))
							{
								queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(sDestNext), 0);
							}
							// An existing marker needs no special step here: when its own turn
							// comes the ".del" check above skips it.
							faDest = nextEntry(itrDest);
							sDestNext = faDest == null ? null : faDest.getName();

						}
						else if (sDestNext == null)
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists");
							}
							boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
							if (bDirectory)
							{
								// The source child is a directory which does not exist in the destination.
								String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
								if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
								{
									syncDirectoryLogs(sChildPath, sPath.length() == 0 ? sSrcNext : sTargetDir + destCloud.getPathSeparator() + sSrcNext, srcCloud, destCloud, false, bIsV7BackupFile, includeFiles, fc, LOG_PREFIX);
								}
							}
							else
							{
								if (!shouldSkip(sPath, sSrcNext, sSrcNext, bDirectory, fc))
								{
									// A ".log" file is uploaded unless it is today's; all other
									// files, ".log.zip" included, are uploaded.
									if (sSrcNext.endsWith(".log"))
									{
										if (!isTodayLog(sSrcNext))
										{
											if (!bIsV7BackupFile)
											{
												queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
											}
											else
											{
												queueNewFile(sPath, sSrcNext, faSrc.getSize());
											}
										}
									}
									else
									{
										if (!bIsV7BackupFile)
										{
											queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else
										{
											queueNewFile(sPath, sSrcNext, faSrc.getSize());
										}
									}
								}
							}

							faSrc = nextEntry(itrSrc);
							sSrcNext = faSrc == null ? null : faSrc.getName();
						}
						else
						{
							if (DEBUG)
							{
								System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext + " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo(sDestNext));
							}

							// Names that are neither .log nor .log.zip are either recursed into (a
							// source directory at or below the destination name) or marked deleted (a
							// destination name below the source name).
							if (!sSrcNext.endsWith(".log") && !sSrcNext.endsWith(".log.zip"))
							{
								// source not log
								if (sSrcNext.compareTo(sDestNext) < 0)
								{
									// A non-log source name sorting first only leads somewhere if
									// it is a folder, which is walked with no destination listing;
									// a plain file is passed over.
									boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
									if (bDirectory)
									{
										String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
										if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
										{
											syncDirectoryLogs(sChildPath, sPath.length() == 0 ? sSrcNext : sTargetDir + destCloud.getPathSeparator() + sSrcNext, srcCloud, destCloud, false, bIsV7BackupFile, includeFiles, fc, LOG_PREFIX);
										}
									}
									faSrc = nextEntry(itrSrc);
									sSrcNext = faSrc == null ? null : faSrc.getName();
								}
								else if (sSrcNext.compareTo(sDestNext) > 0)
								{
									// The destination name sorts first: it is marked deleted
									// unless its marker comes right after it, in which case both
									// are consumed.
									ProgressListener2 logger = srcCloud.getLogger();
									String sSrcParent = srcCloud.getTopDir().getPath() + File.separator + sPath;

									if (logger != null)
									{
										logger.log("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync");
									}

									String tempDeleteFile = sDestNext;

									faDest = nextEntry(itrDest);
									sDestNext = faDest == null ? null : faDest.getName();
									if (!markDeleted(tempDeleteFile).equals(sDestNext))
									{
										queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);

									}
									else
									{
										// the deletion marker already exists, skip it
										faDest = nextEntry(itrDest);
										sDestNext = faDest == null ? null : faDest.getName();
									}
								}
								else
								{
									// Equal non-log names: a folder is walked, listing the
									// destination only when that entry is itself a folder; files
									// with equal names are not compared.
									boolean bDirectory = faSrc.getType() == FileType2.DIRECTORY;
									if (bDirectory)
									{
										String sChildPath = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
										if (!shouldSkip(sChildPath, null, sSrcNext, bDirectory, fc))
										{
											syncDirectoryLogs(sChildPath, sPath.length() == 0 ? sDestNext : sTargetDir + destCloud.getPathSeparator() + sDestNext, srcCloud, destCloud, faDest.getType() == FileType2.DIRECTORY, bIsV7BackupFile, includeFiles, fc, LOG_PREFIX);
										}
									}
									faSrc = nextEntry(itrSrc);
									sSrcNext = faSrc == null ? null : faSrc.getName();

									faDest = nextEntry(itrDest);
									sDestNext = faDest == null ? null : faDest.getName();
								}
							}
							else
							{
								// source is log
								String sSrcPathWithoutExt = sSrcNext;
								// "x.log.zip" is matched as "x.log", so both forms look for
								// destination names beginning with "x.log".
								if (sSrcNext.endsWith(".log.zip"))
								{
									sSrcPathWithoutExt = sSrcNext.replace(".log.zip", ".log");
								}

								String tempDeleteFile = null;
								FileAttribute tempFaDest = null;
								// Consumes all following destination names that start with the log
								// name, including the plain "x.log"; a ".del" cancels the entry
								// before it, so tempFaDest ends as the last entry with no marker
								// after it.
								while (sDestNext != null && sDestNext.startsWith(sSrcPathWithoutExt))
								{
									if (sDestNext.endsWith(".del"))
									{
										tempDeleteFile = null;
										tempFaDest = null;
									}
									else
									{
										tempDeleteFile = sDestNext;
										tempFaDest = faDest;
									}
									faDest = nextEntry(itrDest);
									sDestNext = faDest == null ? null : faDest.getName();
								}
								// A live destination copy exists; today's ".log" is left alone,
								// and a ".log.zip" never matches today's name.
								if (tempFaDest != null)
								{
									// compare size
									if (!isTodayLog(sSrcNext))
									{
										ProgressListener2 logger = srcCloud.getLogger();
										String sSrcDir = sPath;
										String sParent = bIsV7BackupFile ? sPath : srcCloud.getTopDir().getPath() + File.separator + sPath;
										String sPath2 = sSrcDir + File.separator + sSrcNext; // for debug

										// source .log; dest .zip
										if (sSrcNext.endsWith(".log") && tempDeleteFile.endsWith(".zip"))
										{
											// For a source ".log" against a destination ".zip",
											// size and time are read from the zip name by
											// getZipSize and getZipTime and both must match;
											// otherwise a marker for the zip and a new upload of
											// the log are queued.
											if (faSrc.getSize() != getZipSize(tempDeleteFile) || faSrc.getLastModified() != getZipTime(tempDeleteFile))
											{
												queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
												if (!bIsV7BackupFile)
												{
													if (logger != null)
													{
														String message = "Delete size mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
														logger.log(message);
													}
													queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
												}
												else
												{
													if (logger != null)
													{
														String message = "Delete size mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
														logger.log(message);
													}
													queueNewFile(sPath, sSrcNext, faSrc.getSize());
												}
											}
										}
										else if (faSrc.getSize() != tempFaDest.getSize())
										{
											// Any other pairing is compared by size only, with the
											// same marker plus upload on a mismatch.
											if (DEBUG)
											{
												recordFile(summary, "2", sPath2);
												System.out.println(LOG_PREFIX + LogPrefixProvider.getTimestamp(Locale.US) + " Replicate file because size mismatch.  Path = " + sPath2 + " ,srcSize = " + faSrc.getSize() + " ,destSize = " + tempFaDest.getSize() + " ,srcLastModified = " + faSrc.getLastModified() + " ,destLastModified = " + tempFaDest.getLastModified());
											}
											queueNewFileIfStale(repCfg.getReplicableManager().getTempDir().getPath(), sTargetDir, markDeleted(tempDeleteFile), 0);
											if (!bIsV7BackupFile)
											{
												if (logger != null)
												{
													String message = "Delete size mismatch file on replication. " + "sSrcParent='" + sParent + "' " + "sDestParent='" + sTargetDir + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
													logger.log(message);
												}
												queueNewFileIfStale(sParent, sTargetDir, sSrcNext, faSrc.getSize());
											}
											else
											{
												if (logger != null)
												{
													String message = "Delete size mismatch file on replication. " + "sParent='" + sPath + "' " + "sName='" + sDestNext + "' " + "sMode=resync " + "lSrcFileSize=" + faSrc.getSize() + " " + "lSrcLastModified=" + faSrc.getLastModified() + " " + "lDestFileSize=" + tempFaDest.getSize() + " " + "lDestLastModified=" + tempFaDest.getLastModified();
													logger.log(message);
												}
												queueNewFile(sPath, sSrcNext, faSrc.getSize());
											}
										}
									}
								}
								else
								{
									// dest log not exists
									if (sSrcNext.endsWith(".log"))
									{
										// source .log
										if (!isTodayLog(sSrcNext))
										{
											// No live destination copy: today's ".log" is skipped
											// and any other log file is uploaded.
											if (!bIsV7BackupFile)
											{
												queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
											}
											else
											{
												queueNewFile(sPath, sSrcNext, faSrc.getSize());
											}
										}
									}
									else
									{
										// source .log.zip
										if (!bIsV7BackupFile)
										{
											queueNewFileIfStale(srcCloud.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else
										{
											queueNewFile(sPath, sSrcNext, faSrc.getSize());
										}
									}
								}

								// Only the source advances; the matching destination names were
								// consumed by the scan.
								faSrc = nextEntry(itrSrc);
								sSrcNext = faSrc == null ? null : faSrc.getName();

							}
						}
					}
				}
				finally
				{
					if (itrDest != null)
					{
						itrDest.close();
					}
				}
			}
			finally
			{
				if (itrSrc != null)
				{
					itrSrc.close();
				}
				if (DEBUG)
				{
					printReport(summary);
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The marker name is the path plus ".del": "a.log" gives "a.log.del".
	 */
	public static String markDeleted(String path)
	{
		return path + ".del";
	}

	/**
	 * Reads the hexadecimal field just before ".zip": "x.log.1a.ff.zip" gives "ff", which is 255.
	 * A name without ".zip" makes substring throw StringIndexOutOfBoundsException, and a field
	 * that is not hexadecimal throws NumberFormatException.
	 */
	public static long getZipSize(String zipPath)
	{
		zipPath = zipPath.substring(0, zipPath.lastIndexOf(".zip"));
		zipPath = zipPath.substring(zipPath.lastIndexOf(".") + 1);
		return Long.parseLong(zipPath, 16);
	}

	/**
	 * Reads the hexadecimal field two places before ".zip": "x.log.1a.ff.zip" becomes
	 * "x.log.1a.ff", then "x.log.1a", then "1a", which is 26.
	 */
	public static long getZipTime(String zipPath)
	{
		zipPath = zipPath.substring(0, zipPath.lastIndexOf(".zip"));
		zipPath = zipPath.substring(0, zipPath.lastIndexOf("."));
		zipPath = zipPath.substring(zipPath.lastIndexOf(".") + 1);
		return Long.parseLong(zipPath, 16);
	}

	public static boolean isTodayLog(String logFile)
	{
		// Builds "yyyy-MM-dd.log" from the current date in the default time zone and compares
		// exactly, so a ".log.zip" or any other name never counts as today's.
		String todayLog = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log";
		return todayLog.equals(logFile);

	}

	/**
	 * True for OBS or Predefined account paths under storageRoot, or for any path ending with one
	 * of excludedDirs; it is a suffix test, so "x/conf" matches and "x/conf/a" does not.
	 */
	public static boolean isExcludedPath(String storageRoot, String userDirPath)
	{
		if ((ResyncTask.isObsPath(storageRoot, userDirPath)))
		{
			return true;
		}
		Iterator it = excludedDirs.iterator();
		while (it.hasNext())
		{
			String tempPath = (String) it.next();
			if (userDirPath.endsWith(tempPath))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isObsPath(String storageRoot, String userDirPath)
	{
		// Substring tests: with root "B1", both "B1/OBS@5/files" and "B1/Predefined@-2" match,
		// wherever they appear in the path.
		String obs = storageRoot + "/OBS@";
		String predefinedAccount = storageRoot + "/Predefined@";
		return userDirPath.contains(obs) || userDirPath.contains(predefinedAccount);
	}

	public static boolean isBlockOrSettingsPath(String storageRoot, String userDirPath)
	{
		String blocksPath = storageRoot + "/blocks";
		String settingsPath = storageRoot + "/settings";
		// The pdf check does not involve storageRoot, so any path containing "/pdf", "/pdfs"
		// included, counts.
		String pdfPath = "/pdf";
		if (userDirPath.contains(blocksPath) || userDirPath.contains(settingsPath) || userDirPath.contains(pdfPath))
			return true;
		return false;
	}

	public static boolean isLogPath(String userDirPath)
	{
		// These are also contains tests, so subfolders of a log folder count as log paths too.
		if (userDirPath.contains("/db/UserLog") || userDirPath.contains("/db/StorageLog"))
			return true;
		Iterator it = logPaths.iterator();
		while (it.hasNext())
		{
			String tempPath = (String) it.next();
			if (userDirPath.contains(tempPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Inserts "/immutable-<version>" right after the first account segment, or appends it when
	 * there is none: "r/Predefined@-3/docs" with version 7 gives
	 * "r/Predefined@-3/immutable-7/docs", and "r/docs" gives "r/docs/immutable-7".
	 */
	public static String addImmutableSuffix(String path, long version)
	{
		String immutableSuffix = "/immutable-" + version;
		Matcher m = immutablePattern.matcher(path);
		if (m.find())
		{
			return path.replaceFirst(m.group(0), m.group(0) + immutableSuffix);
		}
		else
		{
			return path + immutableSuffix;
		}
	}

	/**
	 * Groups DEBUG paths under their report key, adding each path once per key; summary must not
	 * be null, which holds because callers only call this in DEBUG runs where it was created.
	 */
	private void recordFile(Map summary, String key, String path)
	{
		List pathList;
		if (summary.containsKey(key))
		{
			pathList = (List) summary.get(key);
		}
		else
		{
			pathList = new ArrayList();
			summary.put(key, pathList);
		}
		if (!pathList.contains(path))
		{
			pathList.add(path);
		}
	}

	/**
	 * Prints each key with its count and paths, in HashMap order, which is not fixed; keys 1 to 5
	 * stand for new file, size mismatch, CRC passed, CRC failed, and same size and time. A null
	 * summary means DEBUG was off.
	 */
	private void printReport(Map summary)
	{
		if (summary == null)
		{
			return;
		}

		Set fileSet = summary.entrySet();
		Iterator fileSetItr = fileSet.iterator();
		while (fileSetItr.hasNext())
		{
			Map.Entry fileListItem = (Map.Entry) fileSetItr.next();
			String key = (String) fileListItem.getKey();
			int size = ((List) fileListItem.getValue()).size();
			Iterator fileItr = ((List) fileListItem.getValue()).iterator();
			if ("1".equals(key))
			{
				System.out.println(size + " Files - (" + key + "): New file replicated");
			}
			else if ("2".equals(key))
			{
				System.out.println(size + " Files - (" + key + "): File size mismatch");
			}
			else if ("3".equals(key))
			{
				System.out.println(size + " Files - (" + key + "): CRC passed");
			}
			else if ("4".equals(key))
			{
				System.out.println(size + " Files - (" + key + "): CRC failed");
			}
			else if ("5".equals(key))
			{
				System.out.println(size + " Files - (" + key + "): File same size and last modified");
			}
			while (fileItr.hasNext())
			{
				System.out.println("File: " + (String) fileItr.next());
			}
		}
	}

	/**
	 * Reads the whole file through a CRC32-checking stream, throwing the data away, and returns
	 * the checksum of all bytes read. Only the underlying stream is closed.
	 */
	private long computeCrc(String sSourceParent, String sName, byte[] buffer)
		throws IOException
	{
		CheckedInputStream in = null;
		InputStream fin = null;
		try
		{
			fin = fileAccess.openInputStream(sSourceParent, sName);
			in = new CheckedInputStream(fin, new CRC32());
			while (in.read(buffer) >= 0)
			{
			}
			return in.getChecksum().getValue();
		}
		finally
		{
			if (fin != null)
			{
				fin.close();
			}
		}
	}

	/**
	 * Relative form: no destination parent and no staleness check.
	 */
	private void queueNewFile(String sSrcParent, String sName, long lSize)
		throws SQLException
	{
		queueEntry(sSrcParent, sName, 'n', lSize);
	}

	private void queueNewFileIfStale(String sSrcParent, String sDestParent, String sName, long lSize)
		throws SQLException
	{
		// ignore recent files
		File file = new File(sSrcParent, sName);
		// Skips files changed within the last 60 seconds: a file modified 45 seconds ago is not
		// queued and its size is not counted.
		if (System.currentTimeMillis() - FileUtil.getLastModified(file) < 60000L)
		{
			return;
		}
		queueEntryWithName(sSrcParent, sDestParent, sName, 'n', lSize);
	}

	private void queueReplaceSibling(String sParent, String sName)
		throws SQLException
	{
		// Replacement entries carry size 0, so they add nothing to the synced bytes.
		queueEntry(sParent, sName, 'r', 0L);
	}

	private void queueReplaceEntry(String sSrcParent, String sDestParent, String sName)
		throws SQLException
	{
		queueEntryWithName(sSrcParent, sDestParent, sName, 'r', 0L);
	}

	private void queueEntry(String sSrcParent, String sName, char typ, long lSize)
		throws SQLException
	{
		// The bytes are added before the journal write, so they stay counted if enqueuePendingFile
		// throws.
		repCfg.addBytesSynced(lSize);
		// The static counter keeps sequence numbers unique across all instances in the process;
		// this form leaves the destination parent null.
		journal.enqueuePendingFile(loginName, backupSetId, seqNo.incrementAndGet(), typ, sSrcParent, null, sName);
	}

	private void queueEntryWithName(String sSrcParent, String sDestParent, String sName, char typ, long lSize)
		throws SQLException
	{
		repCfg.addBytesSynced(lSize);
		journal.enqueuePendingFile(loginName, backupSetId, seqNo.incrementAndGet(), typ, sSrcParent, sDestParent, sName);
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		// The cast to T is unchecked and erased, so the original throwable propagates unchanged;
		// the RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
