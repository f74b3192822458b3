/*
 * Walks a source tree and a destination container side by side and queues the differences as
 * numbered log entries: 'n' to upload a file, 'r' to remove one. Both listings are read in name
 * order and merged, much like a sorted-merge join. Files whose size differs are sent again, and
 * with a checksum-enabled local destination so are files whose times differ and whose CRC32 does
 * not match. A SenderTask runs on a daemon thread during each walk and can report a failure
 * through setError, which the walk checks on every step; stop and the caller's flags can end the
 * walk early. Configuration directories are zipped and handed to FileReplicator jobs on a
 * four-thread pool. When the destination supports immutability, nothing is removed in place:
 * ".del" marker files are queued instead, some directories get an "immutable-<millis>" subfolder,
 * and log directories use a separate walk that never uploads the current day's log.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Idle;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ThreadPool;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import lombok.SneakyThrows;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.FileAttribute;

/**
 * 
 * Create file lists of source and destination
 * Compare source and destination file one by one
 * Delete existing file and copy new file if
 * 	1. File not exists in destination
 * 	2. File size differences
 * 	3. CRC differences
 *
 */
public class ResyncTask implements Interruptible, ReplicationTask, TaskCallback {

	/**
	 * Source of the paths, the login, the mode flags and the current-path and running state that
	 * this task updates while it walks.
	 */
	ReplicationConfig config;
	LocalFileSource source;
	ContainerRef destination;
	/**
	 * Woken by stop so that anything idling on it can notice the interrupt.
	 */
	Idle idle = new Idle();
	/**
	 * Static, so all instances share one counter: every queued entry, from any task, gets the next
	 * number, starting at 1.
	 */
	private static final AtomicInteger logSequence = new AtomicInteger();
	/**
	 * Set by stop, possibly from another thread, and read in every walk loop, hence volatile.
	 */
	volatile boolean interrupted;
	/**
	 * Time of the last progress update in milliseconds; it starts at 0, so the first
	 * reportProgress call always reports.
	 */
	private long lastReportTime;
	/**
	 * Set by worker threads through setError. A non-null value makes the walk loop throw on its
	 * next step and makes run and replicateUserFile rethrow after the sender has ended.
	 */
	volatile Throwable error;
	/**
	 * Runs the FileReplicator jobs that upload the zipped configuration; stop shuts it down and
	 * waits for it.
	 */
	final ThreadPool executor = new ThreadPool(4);
	ResyncLogWriter logWriter;
	String loginName;
	String backupSetId;
	/**
	 * Cached from destination.supportsImmutable by initImmutable, so it has to be recomputed
	 * whenever the destination changes.
	 */
	private boolean immutable;

	/**
	 * Path suffixes matched by isExcludedPath; in immutable mode a matching directory is written
	 * into a fresh "immutable-<millis>" subfolder.
	 */
	private static final List excludedPaths = Arrays.asList("conf", "system/cbs/Installers", "system/obs/policies");
	/**
	 * Substrings matched by isLogPath; in immutable mode a matching directory is walked by
	 * syncDirectoryLogs instead of syncDirectory.
	 */
	private static final List logPaths = Arrays.asList(
		"system/cbs/StatusLog",
		"system/cbs/SystemLog",
		"system/obs/BackupErrorLog",
		"system/obs/ReplicationLog",
		"system/obs/StorageLog",
		"system/obs/SystemLog",
		"system/obs/TrafficLog",
		"system/rdr/SystemLog",
		"system/rps/SystemLog",
		"system/rps/TrafficLog"
	);

	/**
	 * Matches either ProductType.OBS followed by "@" and digits, or "Predefined@-" followed by
	 * digits, such as "Predefined@-5"; appendImmutableSuffix inserts its suffix right after the
	 * first such match.
	 */
	public static final Pattern obsPattern = Pattern.compile("(" + ProductType.OBS + "@([0-9]+))|(Predefined@-([0-9]+))");

	/**
	 * Takes the source, log writer, login and backup set from the config. Computing the immutable
	 * flag asks the destination, which is why the constructor can throw AuthConfigException.
	 */
	public ResyncTask(ReplicationConfig config, ContainerRef destination)
		throws AuthConfigException
	{
		this.config = config;
		this.destination = destination;
		this.source = config.getLocalSource();
		this.logWriter = config.getLogWriter();
		this.loginName = config.getLoginName();
		this.backupSetId = config.getBackupSetId();
		// Must come after destination is assigned, because the flag is read from it.
		initImmutable();
	}

	/**
	 * The interrupt flag and the wake-up come first, so loops on other threads stop picking up
	 * work while the pool drains.
	 */
	@Override
	public void stop() {
		interrupted = true;
		idle.wakeUp();
		if (executor != null) {
			executor.shutdown(true, false);
			try {
				// Blocks until the queued replicators have finished, with this task as the
				// callback; if that wait is interrupted the interruption is only logged, when
				// DEBUG is on.
				executor.waitFor(this);
			}
			catch (InterruptedException ie) {
				if (DEBUG) {
					System.out.println("[" + Thread.currentThread().getName() + "][ResyncTask.interrupt]" +
						"[Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]" + DateUtil.now(Locale.US) +
						", Interrupted when waitiing for remaining FileReplicator to complete.");
				}
			}
		}
	}

	public ReplicationConfig getConfig() {
		return config;
	}

	/**
	 * Recomputes the immutable flag, because it depends on the destination; a walk started
	 * afterwards uses the new value.
	 */
	public void setDestination(ContainerRef destination)
		throws AuthConfigException
	{
		this.destination = destination;
		initImmutable();
	}

	@Override
	public void setError(Throwable error) {
		this.error = error;
	}

	@Override
	public void run() {
		String sThreadName = Thread.currentThread().getName();
		String sRunPrefix = "[" + sThreadName + "][ResyncTask.run]" + 
			"[Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]";

		if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " Start resync task");
		if (config != null && config.getRunner() != null) {
			if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + "repCfg.getLoginName: " + (loginName == null ? "" : loginName)
				+ ", repCfg.getBackupSetId: " + (backupSetId == null ? "" : backupSetId) + ", repCfg.getDestId: "
				+ (config.getDestId() == null ? "" : config.getDestId()));

			// Reloads the source from the config, so changes made after construction are picked
			// up.
			source = config.getLocalSource();
			ErrorReporter reporter = source.getErrorReporter();

			try {
				// Running is held false during the walk and set back to true in the finally block
				// on every outcome, even when the loop throws.
				config.setRunning(false);
				// Checked before the sender thread starts, so an interrupted or inactive job
				// starts no thread.
				if (interrupted || !config.isActive())
					return;

				// Clears any failure left from an earlier run, so that it cannot abort this one.
				this.error = null;
				final SenderTask sender = new SenderTask(this);
				// The sender runs in the caller's thread group under the caller's name plus "
				// (Sender)"; as a daemon it does not keep the JVM alive.
				final Thread thread = new Thread(Thread.currentThread().getThreadGroup(), sender,
					sThreadName + " (Sender)");
				thread.setDaemon(true);
				thread.start();
				try {
					config.setMode(ReplicationMode.RESYNC);
					for (String sPath : (ArrayList<String>) config.getUserPaths()) {
						String sTemp = buildTargetPath("/", sPath);
						String sSep = destination.getSeparator();
						String sTargetDir = buildTargetPath(sSep, sPath);

						String sSrcDir = null;
						String sName = config.getLoginName();
						if (destination instanceof LocalDestination) {
							sSrcDir = sName + sSep + sTargetDir;
						}
						else {
							sName = config.getBasePath() + sSep + "user" + sSep + sName;
							sSrcDir = sName + sSep + sTargetDir;
						}
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " sPath = " + sTemp + ", sTargetDir = " + sSrcDir);
						// The source is walked with "/" paths, while sSrcDir holds the destination
						// directory; the flags say the destination already exists, entries use the
						// V7 log form, and hidden files are listed.
						syncDirectory(sTemp, sSrcDir, source, destination, true, true, true, new FileFilter());
					}
				}
				finally {
					config.setCurrentPath((String) null);
					config.setRunning(true);
					// The sender is told to finish even if the walk threw, so the join below
					// cannot wait forever on a live sender.
					sender.finish();
				}

				// Errors are rethrown only while the job is still active and not interrupted, so a
				// failure that comes with a stop is swallowed.
				thread.join();
				if (!interrupted && config.isActive() && error != null)
					throw error;
			}
			catch (Throwable e) {
				e.printStackTrace();
				config.setFailed(true);
				reporter.logError("[Resync] Top dir:" + config.getRunner().getTopDir().getPath() + ", backup set: " + config.getBackupSetId() + ", " + e.getMessage());
				stop();
			}
		}
	}

	/**
	 * SneakyThrows lets the Throwable caught below be rethrown without declaring it. Start and end
	 * paths are saved here and restored in the finally block on every exit.
	 */
	@SneakyThrows
	public void replicateConfigs(ReplicationConfig repCfg) {
		String sRepStartPath = repCfg.getStartPath();
		String sRepEndPath = repCfg.getEndPath();
		try {
			error = null;
			// Missing directories are skipped; an interrupt or a recorded error ends the loop; an
			// inactive job returns at once, and the finally block still restores the paths.
			for (File confDir : (ArrayList<File>) repCfg.getConfDirs()) {
				// skip this rec. config since Job is interrupted or thrown exception
				if (interrupted || error != null)
					break;
				if (! confDir.exists())
					continue;
				// skip replication if job is waiting to stop
				if (!repCfg.isActive())
					return;
				// Only queues an upload; the actual transfer runs on the executor and is awaited
				// below.
				replicateConfDir(repCfg, confDir, "conf");
			}

			// Catches failures that replicators reported through setError while the loop was
			// queueing.
			if (error != null)
				throw error;

			try {
				// Waits for every queued configuration upload; if the wait is interrupted the
				// method simply returns.
				executor.waitFor(this);
			}
			catch (InterruptedException ex) {
				// Ignored
			}
		}
		catch (Throwable e) {
			// Stops the executor and the walk before the failure goes up to the caller.
			stop();
			throw e;
		}
		finally {
			repCfg.setStartPath(sRepStartPath);
			repCfg.setEndPath(sRepEndPath);
		}
	}

	/**
	 * Zips one configuration directory into the temp directory and queues a FileReplicator to
	 * upload it as "<dir name>.zip" under the configuration path. It gives up quietly, with a
	 * warning or a plain return, when the job is inactive, the directory is missing or compression
	 * fails.
	 */
	private void replicateConfDir(ReplicationConfig repCfg, File confDir, String confName)
		throws AuthConfigException
	{
		// skip if job is waiting to stop
		if(! repCfg.isActive())
			return;

		// make dir for conf dir in container
		String sTargetDir = ReplicationConfig.buildConfPath(repCfg, confName);
		// The target directory is created before compression, so an existing target is ready even
		// if compression later fails.
		if (! destination.exists(sTargetDir))
			destination.createDir(sTargetDir);

		ErrorReporter reporter = repCfg.getLocalSource().getErrorReporter();

		if (! FileUtil.exists(confDir)) {
			reporter.logWarning("Conf folder '" + confDir.getAbsolutePath() + "' does not exist, skipped replicate.");
			return;
		}

		// create temp conf zip
		File tempZipFile = new File(repCfg.getLocalSource().getTempDir(), confDir.getName() + System.currentTimeMillis() + ".zip");
		// Becomes true only once the replicator owns the temp zip; until then the finally block
		// below deletes it.
		boolean bQueued = false;
		try {
			try {
				reporter.logInfo("Start to compress conf directory. Temp zip folder is '" + tempZipFile.getAbsolutePath() + "'.");
				ArrayList lsExcluded = new ArrayList();
				// The only exclusion passed to the zip is ZipExclusions.EXCLUDED_NAME.
				lsExcluded.add(ZipExclusions.EXCLUDED_NAME);
				ZipUtil.zip(confDir, tempZipFile, "", false, null, lsExcluded, false);
			}
			catch (Exception ex) {
				reporter.logWarning("Failed to compress conf directory, " + ex.getMessage());
				return;
			}
			finally {
				// Logged on success and on failure alike, because it sits in the finally block.
				reporter.logInfo("End compress conf directory.");
			}

			// skip if job is waiting to stop
			if(! repCfg.isActive())
				return;

			String sConfZipName = confDir.getName() + ".zip";
			// With immutability, each run writes into a new "immutable-<millis>" subfolder instead
			// of replacing the previous zip.
			if (immutable) {
				sTargetDir += "/immutable-" + System.currentTimeMillis();
				destination.createDir(sTargetDir);
			}
			else if (destination.hasFile(sTargetDir, sConfZipName)) {
				reporter.logInfo("Remove existing conf.zip in receiver.");
				executor.remove(new RemoveZipTask(sTargetDir, sConfZipName));
				destination.removeFile(sTargetDir, sConfZipName);
			}
			if (repCfg.isResyncMode()) {
				// The zip size is recorded as the resync or replay size according to the config's
				// mode; in any other mode none is recorded.
				long size = tempZipFile.length();
				repCfg.setResyncSize(size);
				reporter.logInfo("Replicate conf.zip with length = " + size + " in resync mode");
			}
			else if (repCfg.isReplayMode()) {
				long size = tempZipFile.length();
				repCfg.setReplaySize(size);
				reporter.logInfo("Replicate conf.zip with length = " + size + " in replay mode");
			}
			// The destination name and the temp file name differ; setLocalPath points the
			// replicator at the temp zip itself.
			FileReplicator fr = new FileReplicator(sTargetDir, sConfZipName, "", tempZipFile.getName(), repCfg.getLocalSource(), repCfg, this.destination, this, false, true);
			fr.setLocalPath(tempZipFile.getPath());
			// Registered under a label made of the backup set id and the full target path, then
			// started.
			executor.add(fr, "[ResyncTask]" + repCfg.getBackupSetId() + "-" + sTargetDir + destination.getSeparator() + sConfZipName);
			executor.execute(fr);
			bQueued = true;
		}
		finally {
			// The temp zip is deleted on every exit that does not hand it to the replicator,
			// including early returns after a failed compress.
			if (!bQueued)
				FileUtil.delete(tempZipFile);
		}
	}

	/**
	 * Replicates each configured user file or directory through replicateUserFile, with the
	 * throttle turned off for the whole loop. Start and end paths are restored in the finally
	 * block on every exit.
	 */
	public void replicateUserFiles(ReplicationConfig config) {
		String sStartPath = config.getStartPath();
		String sEndPath = config.getEndPath();

		StorageConfig storage = config.getStorageConfig();
		try {
			// disable speed throttle
			if (storage instanceof ThrottledTransfer)
				((ThrottledTransfer) storage).setEnabled(false);

			for (String sPath : (ArrayList<String>) config.getUserFiles()) {
				// skip current backup set since Job is interrupted or thrown exception
				if (interrupted || !config.isActive() && !"".equals(sPath))
					break;
				// Each entry serves both as the source path under the source directory and as the
				// name under the user path; the walk is not top-level and uses V7 mode.
				replicateUserFile(config, sPath, sPath, false, true, new FileFilter());
			}
		}
		catch (Throwable e) {
			stop();
			throw e;
		}
		finally {
			config.setStartPath(sStartPath);
			config.setEndPath(sEndPath);
		}
	}

	/**
	 * Walks the system directory as a top-level path into a "system" target, using the non-V7
	 * entry form and a filter built from the login log patterns. Any failure stops the task and is
	 * rethrown.
	 */
	public void replicateSystemLogs(ReplicationConfig config) {
		String sStartPath = config.getStartPath();
		String sEndPath = config.getEndPath();
		try {
			// Three patterns joined by "||": "temp", the current month's log database name, and
			// "jobSummary.db"; the names are anchored with "^" and followed by ".*".
			String sLoginLogs = "temp||^" + getLogDbName() + ".*||^jobSummary.db.*";
			replicateUserFile(config, config.getSystemDir(), "system", true, false, new FileFilter(true, true, sLoginLogs, ".*"));
		}
		catch (Throwable e) {
			stop();
			throw e;
		}
		finally {
			config.setStartPath(sStartPath);
			config.setEndPath(sEndPath);
		}
	}

	/**
	 * Month is zero-padded and 1-based: Calendar month index 2 gives "<year>-03-log.db", and index
	 * 10 gives "<year>-11-log.db". Uses the default time zone.
	 */
	public static String getLogDbName() {
		Calendar cal = Calendar.getInstance();
		int iYear = cal.get(Calendar.YEAR);
		int iMon = cal.get(Calendar.MONTH) + 1;
		return iYear + "-" + (iMon < 10 ? "0" : "") + iMon + "-log.db";
	}

	private void initImmutable() throws AuthConfigException
	{
		// A null destination gives false, so the flag never blocks construction.
		this.immutable = destination != null && destination.supportsImmutable();
	}

	public boolean isImmutable() {
		return this.immutable;
	}

	/**
	 * Walks one source directory into its destination directory, with its own sender thread, in
	 * the same way as run. The source becomes a FileSource rooted at the directory's parent, so
	 * the walk starts from the directory's own name.
	 */
	@SneakyThrows
	protected void replicateUserFile(ReplicationConfig repCfg, String sPath, String sName, boolean topLevelPath, boolean isV7, FileFilter fileFilter) {
		// The job is skipped when interrupted, or when inactive and both the path and the name are
		// non-empty; an inactive job with an empty path or name still goes on.
		if ((!repCfg.isActive() && (!"".equals(sPath) && !"".equals(sName))) || interrupted)
			// skip current backup set since Job is interrupted or thrown exception
			return;

		String sThreadName = Thread.currentThread().getName();
		StringBuffer sbRunPrefix = new StringBuffer();
		sbRunPrefix.append("[").append(sThreadName).append("][ResyncTask.replicateUserFile]")
			.append("[Login:").append(repCfg.getLoginName()).append("/BSetID:").append(repCfg.getBackupSetId())
			.append("/DestID:").append(repCfg.getDestId()).append("]");
		String sRunPrefix = sbRunPrefix.toString();

		// get user relative dest dir 
		String sTargetDir = "";
		// Top-level paths use sName directly for a local destination, or place it under the base
		// path; otherwise the user path is built from the config.
		if (topLevelPath) {
			if (destination instanceof LocalDestination)
				sTargetDir = sName;
			else
				sTargetDir = repCfg.getBasePath() + "/" + sName;
		}
		else
			sTargetDir = ReplicationConfig.buildUserPath(repCfg, sName);

		// Top-level paths are used as given; others are resolved under the source directory with
		// the platform separator.
		String sSrcDir = topLevelPath? sPath : repCfg.getSourceDir() + File.separator + sPath;
		// get the files of given directory in source
		if (FileUtil.exists(new File(sSrcDir))) {
			reportProgress(sSrcDir);
			final SenderTask sender = new SenderTask(this);
			final Thread thread = new Thread(Thread.currentThread().getThreadGroup(), sender, 
				Thread.currentThread().getName() + " (Sender)");
			thread.setDaemon(true);
			thread.start();
			try {
				// sName is reused for the parent. Example: "/data/system" gives parent "/data" and
				// sSrcName "system".
				sName = FileUtil.getParent(sSrcDir);
				String sSrcName = FileUtil.getName(sSrcDir);
				if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + sName + " sSrcName " + sSrcName + " sDestParentName " + sTargetDir);
				// Gets its own single-thread pool and a source rooted at the parent, separate from
				// the task's main source.
				FileSource lsSrc = new FileSource(new ContentSource("", sName), repCfg.getTempDir(), new ThreadPool(1), repCfg.getRunner().getErrorReporter());
				// build file list
				syncDirectory(sSrcName, sTargetDir, lsSrc, destination, true, false, isV7, fileFilter);
			}
			finally {
				repCfg.setCurrentPath((String) null);
				sender.finish();
			}
			thread.join();
			// The same rule as in run: a sender error is rethrown only for a job that is still
			// active and not interrupted.
			if (!interrupted && repCfg.isActive() && error != null)
				throw error;
		}
	}

	/**
	 * Reports at most once every 30 seconds: after a report at time T, calls before T + 30000 ms
	 * are ignored.
	 */
	private void reportProgress(String sDir) {
		if (System.currentTimeMillis() - lastReportTime > 30000L) {
			ErrorReporter reporter = config.getRunner().getErrorReporter();
			reporter.updateProgress(sDir);
			lastReportTime = System.currentTimeMillis();
		}
	}

	/**
	 * Example: backup set "42" with separator "/" and path "a" gives "42/a"; an empty path gives
	 * just "42".
	 */
	private String buildTargetPath(String sSep, String sPath) {
		if (sPath.length() > 0)
			return config.getBackupSetId() + sSep + sPath;
		return config.getBackupSetId();
	}

	/**
	 * Returns null both for a null iterator and for an exhausted one; the walk treats null as "no
	 * more children" on that side.
	 */
	public static FileAttribute nextEntry(FileIterator itr) {
		FileAttribute fa = null;
		if (itr != null && itr.hasNext()) {
			fa = (FileAttribute) itr.next();
		}
		return fa;
	}

	/**
	 * Returns true when a source entry must not be queued or walked: the configured local path
	 * itself, anything the filter rejects, and, when start and end paths are set, entries that
	 * sort at or before the end. Example with start "a/b" and end "c": parent "a/b" with child
	 * "bb" is skipped, child "d" is kept, and parent "a/a" with child "f" is skipped because
	 * "a/a/f/" sorts before "a/b/c/".
	 */
	private boolean shouldSkip(String sParent, final String sChild, String sName, boolean isDir, FileFilter fileFilter) {
		String curPath = config.getSourceDir() + File.separator + sParent;
		// Slashes are turned into the platform separator so the check can compare exactly against
		// the configured local path.
		String strDiff = curPath.replace("/", File.separator);
		// case 1: skip the local path
		if (strDiff.equals(config.getLocalPath()))
			return true;

		// case 2: exclude specified files by name or extension
		if (!FileFilterChecker.accepts(sName, isDir, fileFilter))
			return true;

		// case 3: user selects sub dir replication in resync/cont rep mode
		if (config.getStartPath() != null && config.getEndPath() != null) {
			// no parent dir, do check of child
			if (sParent.length() == 0)
				return false;

			// Both sides get a trailing "/", so "a/b" and "a/b/" compare equal and prefix checks
			// stop at segment boundaries.
			String sTemp = sParent.endsWith("/") ? sParent : sParent + "/";
			String sStartPath = config.getStartPath().endsWith("/") ? config.getStartPath()	: config.getStartPath() + "/";

			// check parent dir of sub dir generated by last time rep
			if (sTemp.equals(sStartPath)) {
				// no child is present for now ... move on
				if (sChild == null)
					return false;

				// to skip any child up to end path
				return sChild.compareTo(config.getEndPath()) <= 0;
			}

			// Example: start "a/b/" and a parent "a/b/c/" with no child match by prefix, so the
			// directory is entered and its children are checked one by one.
			if (sChild == null && (sTemp.startsWith(sStartPath) || sStartPath.startsWith(sTemp)))
				// no child present for now, check parent dir of child
				return false;

			// The end path is taken as relative to the start path, so start "a/b" and end "c" give
			// "a/b/c/".
			String sEndPath = sStartPath + config.getEndPath() + "/";
			// to skip any child up to end parent path
			return (sTemp + (sChild == null ? "" : sChild + "/")).compareTo(sEndPath) <= 0;
		}
		// valid file to be added to replication list ...
		return false;
	}

	/**
	 * Merges two name-ordered listings of one directory: a name found only in the source is
	 * uploaded or walked, a name found only in the destination is removed or marked, and a shared
	 * name is compared by size and, where enabled, by checksum. The merge relies on both iterators
	 * returning names in String.compareTo order; otherwise matching names would be taken as
	 * additions and deletions. Directories are walked recursively.
	 */
	@SneakyThrows
	private void syncDirectory(String sPath, String sTargetDir, FileSource fsSrc, ContainerRef dest, boolean bDestExists, boolean bIsV7BackupFile, boolean includeHiddenFile, FileFilter fileFilter)
	{
		String sThreadName = Thread.currentThread().getName();
		StringBuffer sbRunPrefix = new StringBuffer();
		sbRunPrefix.append("[").append(sThreadName).append("][ResyncTask.syncFile]")
			.append("[Login:").append(config.getLoginName()).append("/BSetID:").append(config.getBackupSetId())
			.append("/DestID:").append(config.getDestId()).append("]");
		String sRunPrefix = sbRunPrefix.toString();
		if (DEBUG)
			System.out.println(sRunPrefix + DateUtil.now(Locale.US)
				+ " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);

		// Recorded before any early return, so the config always shows the directory being
		// visited.
		config.setCurrentPath(sPath);

		// An empty path is never listed, so the user root is not merged here.
		if ("".equals(sPath)) {
			if (DEBUG)
				System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " Empty user dir "+sPath);
			return;
		}

		// Immutable destinations: excluded paths go into a fresh subfolder and log paths use the
		// log walk. Other paths keep their target, and neither branch deletes a directory.
		if (isImmutable()) {
			// append immutable folder suffix to target dir
			if (isExcludedPath(backupSetId, sPath))
				sTargetDir += "/immutable-" + System.currentTimeMillis();
			else if (isLogPath(sPath)) {
				syncDirectoryLogs(sPath, sTargetDir, fsSrc, dest, bDestExists, bIsV7BackupFile, includeHiddenFile, fileFilter, sRunPrefix);
				return;
			}
		}

		// Remove directory in destination if directory is not exists in local
		if (sPath.length() > 0 && !fsSrc.exists(sPath) && dest.exists(sTargetDir) && !isImmutable()) {
			dest.removeDir(sTargetDir);
			if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " Delete sTargetDir = " + sTargetDir + " not exists in src");
			return;
		}

		// Create directory in destination if directory is not exists in destination
		if (! dest.exists(sTargetDir)) {
			dest.createDir(sTargetDir);
			if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " mkdir sTargetDir = " + sTargetDir);
		}

		FileIterator itrSrc = null;
		// A local source lists directly; other sources return a listing that must be run before it
		// can be read.
		if (fsSrc instanceof LocalFileSource) {
			itrSrc = ((LocalFileSource) fsSrc).listDir(sPath, false, false, includeHiddenFile);
		}
		else
		{
			FileListing listing = fsSrc.listFiles(fsSrc, sPath, "", false, false, true);
			listing.run();
			itrSrc = listing;
		}

		Map report = null;
		if (DEBUG)
			report = new HashMap();

		try {
			FileIterator itrDest = null;
			try {
				// When the destination directory was just created, there is nothing to list:
				// itrDest stays null and every source child counts as new.
				if (bDestExists) {
					// list destination user dir
					String sListDir = sTargetDir.length() == 0 ? ReplicationConfig.buildUserPath(config, sPath) : sTargetDir;
					if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " itrDest sListDir = " + sListDir);
					FileListing listing = dest.listFiles(dest, sListDir, "resync", false, false, true);
					reportProgress(sListDir);
					listing.run();
					itrDest = listing;
				}

				// get next child in current source dir
				FileAttribute faSrc = nextEntry(itrSrc);
				String sSrcNext = (faSrc == null ? null : faSrc.getName());

				// get next child in current dest dir
				FileAttribute faDest = nextEntry(itrDest);
				String sDestNext = (faDest == null ? null : faDest.getName());

				// break the true dead loop, e.g. itrSrc and itrDest is not null and always return null
				while ((sSrcNext != null || sDestNext != null) && !interrupted && !config.isStopped()) {
					// current job is interrupted by client
					if (interrupted)
					{
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " break by interrupt");
						break;
					}
					// current sending file failed..
					if (error != null)
					{
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " send file error = " + error.getMessage());
						throw error;
					}
					// skip snapshots folder in source for non-v7 backup files
					if (!bIsV7BackupFile && "Snapshots".equals(sSrcNext))
					{
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " !bIsV7BackupFile and src next = " + sSrcNext);
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						if (sSrcNext == null)
						{
							if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " !bIsV7BackupFile and no file left in source");
							// current src dir checked, move to next
							break;
						}
					}

					// Source exhausted: each remaining destination entry is handled alone.
					// Immutable entries that the destination retains are walked recursively; other
					// immutable entries get a marker; non-V7 entries get queueRemoveEntry and V7
					// entries queueRemoveFile.
					if (sSrcNext == null) {
						// No more child in source, remove all children in destination
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists");
						String sSrcParent = fsSrc.getTopDir().getPath() + File.separator + sPath;
						ErrorReporter reporter = fsSrc.getErrorReporter();
						String skipName = null;
						// In immutable mode nothing is removed; only the name to be marked is
						// remembered.
						if (isImmutable()) {
							if (destination.isRetained(sTargetDir, sDestNext))
								syncDirectory(sPath + "/" + sDestNext, sTargetDir + dest.getSeparator() + sDestNext, fsSrc, dest, true, bIsV7BackupFile, includeHiddenFile, fileFilter);
							else
								skipName = sDestNext;
						} else if (!bIsV7BackupFile) {
							if (reporter != null) {
								reporter.logDetail("Delete excessive file on replication."
										+ " sSrcParent='" + sSrcParent + "'"
										+ " sDestParent='" + sTargetDir + "'"
										+ " sName='" + sDestNext + "'"
										+ " sMode=resync");
							}
							queueRemoveEntry(sSrcParent, sTargetDir, sDestNext);
						}
						else {
							if (reporter != null) {
								reporter.logDetail("Delete excessive file on replication."
										+ " sParent='" + sPath + "'"
										+ " sName='" + sDestNext + "'"
										+ " sMode=resync");
							}
							queueRemoveFile(sPath, sDestNext);
						}
						// get next child in current dest dir
						faDest = nextEntry(itrDest);
						sDestNext = (faDest == null ? null : faDest.getName());
						// After stepping past the entry, a marker "<name>.del" is queued unless
						// the next destination entry already is that marker, in which case the
						// marker is stepped over too. Example: "a.txt" followed by "a.txt.del"
						// queues nothing and consumes both.
						if (skipName != null && !toDeletedName(skipName).equals(sDestNext)) {
							if (reporter != null) {
								reporter.logDetail("Delete excessive file on replication."
										+ " sSrcParent='" + sSrcParent + "'"
										+ " sDestParent='" + sTargetDir + "'"
										+ " sName='" + sDestNext + "'"
										+ " sMode=resync");
							}
							// The marker is queued with size 0 and the temp directory as its
							// parent, not the source directory.
							queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(skipName), 0);
						} else if (skipName != null) {
							faDest = nextEntry(itrDest);
							sDestNext = (faDest == null ? null : faDest.getName());
						}
						// compare next child in destination
						continue;
					}

					// Destination exhausted: every remaining source child is new. Directories are
					// walked with bDestExists false, so their contents are all queued without
					// listing the destination.
					if (sDestNext == null) {
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists");
						// No more child in destination, upload all the rest child in source
						boolean isDir = faSrc.getType() == FileSystemObjectType.DIRECTORY;
						if (isDir) {
							String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
							if (!shouldSkip(sNextName, null, sSrcNext, isDir, fileFilter)) {
								// At the root the target is the bare child name; deeper down it is
								// the target directory, the destination separator and the child.
								syncDirectory(sNextName, sPath.length() == 0 ? sSrcNext : sTargetDir + dest.getSeparator() + sSrcNext, fsSrc, dest, false, bIsV7BackupFile, includeHiddenFile, fileFilter);
							}
						} else {
							if (!shouldSkip(sPath, sSrcNext, sSrcNext, isDir, fileFilter)) {
								// build new file list
								if (!bIsV7BackupFile)
									queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
								else
									queueNewDir(sPath, sSrcNext, faSrc.getSize());
							}
						}
						// get next child in current source dir
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						// compare next child in source
						continue;
					}

					if (DEBUG)
				    System.out.println(sRunPrefix + DateUtil.now(Locale.US)
							+ " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext
							+ " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo(sDestNext));

					// A source directory facing a destination entry of the same name that is not a
					// directory is handled as a new source entry. Only the source side moves on,
					// so that destination entry is compared again on the next step.
					boolean isMisMatch = faSrc.getType() == FileSystemObjectType.DIRECTORY
						&& faDest.getType() != FileSystemObjectType.DIRECTORY;

					// The source name sorts first, or the types clash: a new directory is walked,
					// and a new file is queued unless shouldSkip rejects it.
					if (isMisMatch || sSrcNext.compareTo(sDestNext) < 0) {
						boolean isDir = faSrc.getType() == FileSystemObjectType.DIRECTORY;
						if (isDir) {
							String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
							if (!shouldSkip(sNextName, null, sSrcNext, isDir, fileFilter)) {
								syncDirectory(sNextName, sPath.length() == 0 ? sSrcNext : sTargetDir + dest.getSeparator() + sSrcNext, fsSrc, dest, false, bIsV7BackupFile, includeHiddenFile, fileFilter);
							}
						} else {
							if (!shouldSkip(sPath, sSrcNext, sSrcNext, isDir, fileFilter)) {
								String sSrcParent = (bIsV7BackupFile ? sPath : fsSrc.getTopDir().getPath() + File.separator + sPath);
								// Immutable, non-block paths: versioned destination copies named
								// "<name>.z.<...>" sort just after the source name and are
								// consumed here to find the last live copy.
								if (isImmutable() && !isBlockPath(backupSetId, sPath)) {
									ErrorReporter reporter = fsSrc.getErrorReporter();
									FileAttribute goodFa = null;
									String goodName = null;
									// A ".del" entry cancels the copy before it. Example: "f.z.1",
									// "f.z.1.del", "f.z.2" leaves "f.z.2" live; "f.z.1" and
									// "f.z.1.del" alone leave none, so the file is uploaded.
									while (sDestNext != null && sDestNext.startsWith(sSrcNext + ".z.")) {
										if (sDestNext.endsWith(".del")) {
											goodFa = null;
											goodName = null;
										} else {
											goodFa = faDest;
											goodName = sDestNext;
										}
										faDest = nextEntry(itrDest);
										sDestNext = faDest == null ? null : faDest.getName();
									}
									// Apart from a missing live copy, only a size change is acted on
									// here; a new ".del" marker is
									// queued for the old version before the new upload so it reads
									// as superseded.
									if (goodFa != null && faSrc.getSize() != goodFa.getSize()) {
										if (!bIsV7BackupFile) {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sSrcParent='" + fsSrc.getTopDir().getPath() + File.separator + sPath + "'"
														+ " sDestParent='" + sTargetDir + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + goodFa.getSize()
														+ " lDestLastModified=" + goodFa.getLastModified());
											}
											// The marker for the old copy is queued before the new
											// upload, so it appears first in the log.
											queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
											queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sParent='" + sPath + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + goodFa.getSize()
														+ " lDestLastModified=" + goodFa.getLastModified());
											}
											queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
											queueNewDir(sPath, sSrcNext, faSrc.getSize());
										}
									}
									else if (goodFa == null) {
										if (!bIsV7BackupFile)
											queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										else
											queueNewDir(sPath, sSrcNext, faSrc.getSize());
									}
								}
								// build new file list
								else if (!bIsV7BackupFile)
									queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
								else
									queueNewDir(sPath, sSrcNext, faSrc.getSize());

								// Debug bucket "1" counts newly replicated files.
								if (DEBUG) addReport(report, "1", sSrcParent + "/" + sSrcNext);

								if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " File replicated to RPS." + "  Path = " + sSrcParent + "/" + sSrcNext + " ,srcSize = " + faSrc.getSize()
										+ " ,srcLastModified = " + faSrc.getLastModified());
							}
						} 

						// get next child in current source dir
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						// compare next child in source
						continue;
					}

					// The destination name sorts first: the entry has no source and is handled as
					// in the source-exhausted case.
					if (sSrcNext.compareTo(sDestNext) > 0 || isMisMatch) {
						String sSrcParent = fsSrc.getTopDir().getPath() + File.separator + sPath;
						ErrorReporter reporter = fsSrc.getErrorReporter();
						String skipName = null;
						if (isImmutable()) {
							if (destination.isRetained(sTargetDir, sDestNext))
								syncDirectory(sPath + "/" + sDestNext, sTargetDir + dest.getSeparator() + sDestNext, fsSrc, dest, true, bIsV7BackupFile, includeHiddenFile, fileFilter);
							else
								skipName = sDestNext;
						} else if (!bIsV7BackupFile) {
							if (reporter != null) {
								reporter.logDetail("Delete excessive file on replication."
										+ " sSrcParent='" + sSrcParent + "'"
										+ " sDestParent='" + sTargetDir + "'"
										+ " sName='" + sDestNext + "'"
										+ " sMode=resync");
							}
							queueRemoveEntry(sSrcParent, sTargetDir, sDestNext);
						}
						else {
							if (reporter != null) {
								reporter.logDetail("Delete excessive file on replication."
										+ " sParent='" + sPath + "'"
										+ " sName='" + sDestNext + "'"
										+ " sMode=resync");
							}
							queueRemoveFile(sPath, sDestNext);
						}
						// get next child in current dest dir
						faDest = nextEntry(itrDest);
						sDestNext = faDest == null ? null : faDest.getName();
						// Same marker rule as above: a marker is queued only if the next
						// destination entry is not already "<name>.del".
						if (skipName != null && !toDeletedName(skipName).equals(sDestNext)) {
							reporter.logDetail("Delete excessive file on replication."
									+ " sSrcParent='" + sSrcParent + "'"
									+ " sDestParent='" + sTargetDir + "'"
									+ " sName='" + sDestNext + "'"
									+ " sMode=resync");
							queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(skipName), 0);
						} else if (skipName != null) {
							faDest = nextEntry(itrDest);
							sDestNext = faDest == null ? null : faDest.getName();
						}
						// compare next child in destination
						continue;
					}

					// Same name on both sides: a directory is walked with bDestExists true, using
					// the destination's spelling of the name in the target path.
					boolean isDir = faSrc.getType() == FileSystemObjectType.DIRECTORY;
					if (isDir) {
						String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
						if (!shouldSkip(sNextName, null, sSrcNext, isDir, fileFilter)) {
							syncDirectory(sNextName, sPath.length() == 0 ? sDestNext : sTargetDir + dest.getSeparator() + sDestNext, fsSrc, dest, true, bIsV7BackupFile, includeHiddenFile, fileFilter);
						}
					} else {
						if (!shouldSkip(sPath, sSrcNext, sSrcNext, isDir, fileFilter)) {
							if (DEBUG) System.out.println(
								sRunPrefix + DateUtil.now(Locale.US)
								+ " (" + sPath + "/" + sSrcNext + ")" + " faSrc.getSize() = " + faSrc.getSize()
								+ ", (" + sTargetDir + "/" + sDestNext + ")" + " faDest.getSize() = " + faDest.getSize());
							// In immutable mode, a same-named file is acted on only for non-block
							// paths with a live versioned copy whose size differs. Block paths, a
							// matching size, or no live copy queue nothing.
							if (isImmutable()) {
								if (!isBlockPath(backupSetId, sPath)) {
									ErrorReporter reporter = fsSrc.getErrorReporter();
									FileAttribute goodFa = null;
									String goodName = null;
									// Unlike the loop for new names, a ".del" entry here does not
									// clear the last live copy found.
									while (sDestNext != null && sDestNext.startsWith(sSrcNext + ".z.")) {
										if (!sDestNext.endsWith(".del")) {
											goodFa = faDest;
											goodName = sDestNext;
										}
										faDest = nextEntry(itrDest);
										sDestNext = faDest == null ? null : faDest.getName();
									}
									if (goodFa != null && faSrc.getSize() != goodFa.getSize()) {
										if (!bIsV7BackupFile) {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sSrcParent='" + fsSrc.getTopDir().getPath() + File.separator + sPath + "'"
														+ " sDestParent='" + sTargetDir + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + faDest.getSize()
														+ " lDestLastModified=" + faDest.getLastModified());
											}
											queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
											queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sParent='" + sPath + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + faDest.getSize()
														+ " lDestLastModified=" + faDest.getLastModified());
											}
											queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
											queueNewDir(sPath, sSrcNext, faSrc.getSize());
										}
									}
								}
							}
							else {
								ErrorReporter reporter = fsSrc.getErrorReporter();
								String sSrcParent = (bIsV7BackupFile ? sPath : fsSrc.getTopDir().getPath() + File.separator + sPath);
								String sPathName = sPath + File.separator + sSrcNext;

								// Non-immutable: a size difference queues a remove of the old file
								// followed by an upload of the new one, in that order. Example:
								// 100 bytes in the source and 90 in the destination is enough,
								// whatever the times.
								if (faSrc.getSize() != faDest.getSize()) {
									if (DEBUG) {
										addReport(report, "2", sPathName);
										System.out.println(sRunPrefix + DateUtil.now(Locale.US)
											+ " Replicate file because size mismatch."
											+ "  Path = " + sPathName + " ,srcSize = " + faSrc.getSize() + " ,destSize = " + faDest.getSize()
											+ " ,srcLastModified = " + faSrc.getLastModified() + " ,destLastModified = " + faDest.getLastModified());
									}

									// build new file list
									if (!bIsV7BackupFile) {
										if (reporter != null) {
											reporter.logDetail("Delete size mismatch file on replication."
													+ " sSrcParent='" + sSrcParent + "'"
													+ " sDestParent='" + sTargetDir + "'"
													+ " sName='" + sDestNext + "'"
													+ " sMode=resync"
													+ " lSrcFileSize=" + faSrc.getSize()
													+ " lSrcLastModified=" + faSrc.getLastModified()
													+ " lDestFileSize=" + faDest.getSize()
													+ " lDestLastModified=" + faDest.getLastModified());
										}
										if (!isImmutable()) {
											queueRemoveEntry(sSrcParent, sTargetDir, sDestNext);
											queueNewEntry(sSrcParent, sTargetDir, sSrcNext, faSrc.getSize());
										}
									}
									else {
										if (reporter != null) {
											reporter.logDetail("Delete size mismatch file on replication."
													+ " sParent='" + sPath + "'"
													+ " sName='" + sDestNext + "'"
													+ " sMode=resync"
													+ " lSrcFileSize=" + faSrc.getSize()
													+ " lSrcLastModified=" + faSrc.getLastModified()
													+ " lDestFileSize=" + faDest.getSize()
													+ " lDestLastModified=" + faDest.getLastModified());
										}
										queueRemoveFile(sPath, sDestNext);
										queueNewDir(sPath, sSrcNext, faSrc.getSize());
									}
								}
								else if (dest instanceof LocalDestination && ((LocalDestination)dest).isChecksumEnabled()) {
									// Equal modification times are taken as unchanged, with no
									// checksum computed.
									if (faSrc.getLastModified() != faDest.getLastModified())
									{
										String sMsg = "Validate file checksum since source and destination file are of same size. sSrcParentRelativeDir='" + sPath + "'"
												+ " sDestParent='" + sTargetDir + "'"
												+ " sName='" + sDestNext + "'"
												+ " sMode=resync"
												+ " lSrcFileSize=" + faSrc.getSize()
												+ " lSrcLastModified=" + faSrc.getLastModified()
												+ " lDestFileSize=" + faDest.getSize()
												+ " lDestLastModified=" + faDest.getLastModified();

										if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + sMsg);
										if (reporter != null) reporter.logDetail(sMsg);
										// A 64 KiB buffer from the shared pool, returned in the
										// finally block even if reading the source fails.
										byte[] buf = com.ixdaria.afc.io.ByteArrayPool.DEFAULT.allocate(65536);
										long lcheckSum = 0;
										try
										{
											// Reads the whole file through the task's source,
											// relative to sPath, to get its CRC32.
											lcheckSum = computeCrc(sPath, sSrcNext, buf);
										}
										finally
										{
											com.ixdaria.afc.io.ByteArrayPool.DEFAULT.release(buf);
										}
										// The destination compares the checksum and the source
										// time; a match skips the file, a mismatch queues a remove
										// and then an upload.
										if (((LocalDestination)dest).matchesChecksum(sTargetDir + "/" + sDestNext, lcheckSum, faSrc.getLastModified()))
										{
											if (DEBUG) addReport(report, "3", sPathName);
											if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + "Skip replicate file because of same checksum."
												+ " sSrcParent='" + sSrcParent + "'"
												+ " sDestParent='" + sTargetDir + "'"
												+ " sName='" + sDestNext + "'"
												+ " sMode=resync"
												+ " lSrcFileSize=" + faSrc.getSize()
												+ " lSrcLastModified=" + faSrc.getLastModified()
												+ " lDestFileSize=" + faDest.getSize()
												+ " lDestLastModified=" + faDest.getLastModified());
										}
										else {
											// build remove file list
											if (DEBUG) addReport(report, "4", sPathName);
											if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + "Replicate file because last modified mismatch and checksum check failed."
												+ " sSrcParent='" + sSrcParent + "'"
												+ " sDestParent='" + sTargetDir + "'"
												+ " sName='" + sDestNext + "'"
												+ " sMode=resync"
												+ " lSrcFileSize=" + faSrc.getSize()
												+ " lSrcLastModified=" + faSrc.getLastModified()
												+ " lDestFileSize=" + faDest.getSize()
												+ " lDestLastModified=" + faDest.getLastModified());
								
											// build new file list
											if (!bIsV7BackupFile) {
												if (reporter != null) {
													reporter.logDetail("Delete checksum mismatch file on replication."
														+ " sSrcParent='" + sSrcParent + "'"
														+ " sDestParent='" + sTargetDir + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + faDest.getSize()
														+ " lDestLastModified=" + faDest.getLastModified());
												}
												queueRemoveEntry(sSrcParent, sTargetDir, sDestNext);
												queueNewEntry(sSrcParent, sTargetDir, sSrcNext, faSrc.getSize());
											}
											else {
												if (reporter != null) {
													reporter.logDetail("Delete checksum mismatch file on replication."
														+ " sParent='" + sPath + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + faDest.getSize()
														+ " lDestLastModified=" + faDest.getLastModified());
												}
												queueRemoveFile(sPath, sDestNext);
												queueNewDir(sPath, sSrcNext, faSrc.getSize());
											}
										}
									}
									else {
										// skip current file
										if (DEBUG) addReport(report, "5", sPathName);
										if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " Skip replicate file because of same size and same last modified time." 
											+ "  sSrcParent='" + sSrcParent + "'"
											+ " sDestParent='" + sTargetDir + "'"
											+ " sName='" + sDestNext + "'"
											+ " sMode=resync"
											+ " lSrcFileSize=" + faSrc.getSize()
											+ " lSrcLastModified=" + faSrc.getLastModified()
											+ " lDestFileSize=" + faDest.getSize()
											+ " lDestLastModified=" + faDest.getLastModified());
									}
								}
							}
						}
					}

					// get next child in current source dir
					faSrc = nextEntry(itrSrc);
					sSrcNext = faSrc == null ? null : faSrc.getName();
					// get next child in current dest dir
					faDest = nextEntry(itrDest);
					sDestNext = faDest == null ? null : faDest.getName();
				}
			}
			finally {
				// The destination listing is closed before the source listing, even when the loop
				// throws.
				if (itrDest != null)
					itrDest.close();
			}
		}
		finally {
			if (itrSrc != null)
				itrSrc.close();

			if (DEBUG)
				printReport(report);
		}
	}

	/**
	 * Merge walk for log directories on an immutable destination. Destination entries are never
	 * removed: unmatched ones get ".del" markers. Log files are matched to their stored copies by
	 * name prefix, and a ".log" file named for the current day is never queued, because it may
	 * still be written to.
	 */
	@SneakyThrows
	private void syncDirectoryLogs(String sPath, String sTargetDir, FileSource fsSrc, ContainerRef dest, boolean bDestExists, boolean bIsV7BackupFile, boolean includeHiddenFile, FileFilter fileFilter, String sRunPrefix)
	{
		if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);

		// Current path is recorded first, as in syncDirectory.
		config.setCurrentPath(sPath);

		if ("".equals(sPath)) {
			if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " Empty user dir " + sPath);
			return;
		}

		// Create directory in destination if directory is not exists in destination
		if (! dest.exists(sTargetDir)) {
			dest.createDir(sTargetDir);
			if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " mkdir sTargetDir = " + sTargetDir);
		}

		FileIterator itrSrc = null;
		if (fsSrc instanceof LocalFileSource) {
			itrSrc = ((LocalFileSource) fsSrc).listDir(sPath, false, false, includeHiddenFile);
		}
		else
		{
			FileListing fil = fsSrc.listFiles(fsSrc, sPath, "", false, false, true);
			fil.run();
			itrSrc = fil;
		}

		Map report = null;
		if (DEBUG)
			report = new HashMap();

		try {
			FileIterator itrDest = null;
			try {
				if (bDestExists) {
					// list destination user dir
					String sListDir = sTargetDir.length() == 0 ? ReplicationConfig.buildUserPath(config, sPath) : sTargetDir;
					if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " itrDest sListDir = " + sListDir);
					FileListing fil = dest.listFiles(dest, sListDir, "resync", false, false, true);
					reportProgress(sListDir);
					fil.run();
					itrDest = fil;
				}

				// get next child in current source dir
				FileAttribute faSrc = nextEntry(itrSrc);
				String sSrcNext = (faSrc == null ? null : faSrc.getName());

				// get next child in current dest dir
				FileAttribute faDest = nextEntry(itrDest);
				String sDestNext = (faDest == null ? null : faDest.getName());

				// break the true dead loop, e.g. itrSrc and itrDest is not null and always return null
				while ((sSrcNext != null || sDestNext != null) && !interrupted && !config.isStopped()) {
					// current job is interrupted by client
					if (interrupted) {
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " break by interrupt");
						break;
					}
					// current sending file failed..
					if (error != null) {
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " send file error = " + error.getMessage());
						throw error;
					}
					// skip snapshots folder in source for non-v7 backup files
					if (!bIsV7BackupFile && "Snapshots".equals(sSrcNext)) {
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " !bIsV7BackupFile and src next = " + sSrcNext);
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						if (sSrcNext == null) {
							if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " !bIsV7BackupFile and no file left in source");
							// current src dir checked, move to next
							break;
						}
					}

					// Source exhausted: each remaining destination entry gets a marker queued from
					// the temp directory with size 0.
					if (sSrcNext == null) {
						// No more child in source, remove all children in destination
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists");
						String sSrcParent = fsSrc.getTopDir().getPath() + File.separator + sPath;
						ErrorReporter reporter = fsSrc.getErrorReporter();
						if (reporter != null) {
							reporter.logDetail("Delete excessive file on replication."
									+ " sSrcParent='" + sSrcParent + "'"
									+ " sDestParent='" + sTargetDir + "'"
									+ " sName='" + sDestNext + "'"
									+ " sMode=resync");
						}
						queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(sDestNext), 0);
						// get next child in current dest dir
						faDest = nextEntry(itrDest);
						sDestNext = (faDest == null ? null : faDest.getName());
						// compare next child in destination
						continue;
					}

					if (sDestNext == null) {
						if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists");
						// No more child in destination, upload all the rest child in source
						boolean isDir = faSrc.getType() == FileSystemObjectType.DIRECTORY;
						if (isDir) {
							String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
							if (!shouldSkip(sNextName, null, sSrcNext, isDir, fileFilter)) {
								// New subdirectories continue with the log walk, not with
								// syncDirectory.
								syncDirectoryLogs(sNextName, sPath.length() == 0 ? sSrcNext : sTargetDir + dest.getSeparator() + sSrcNext, fsSrc, dest, false, bIsV7BackupFile, includeHiddenFile, fileFilter, sRunPrefix);
							}
						} else {
							if (!shouldSkip(sPath, sSrcNext, sSrcNext, isDir, fileFilter)) {
								// build new file list
								if (sSrcNext.endsWith(".log")) {
									if (!isTodayLog(sSrcNext)) {
										if (!bIsV7BackupFile)
											queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										else
											queueNewDir(sPath, sSrcNext, faSrc.getSize());
									}
								} 
								else {
									if (!bIsV7BackupFile)
										queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
									else
										queueNewDir(sPath, sSrcNext, faSrc.getSize());
								}
							}
						}
						// get next child in current source dir
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						// compare next child in source
						continue;
					}

					if (DEBUG) System.out.println(sRunPrefix + DateUtil.now(Locale.US)
						 + " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext
						 + " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo(sDestNext));

					// handle log file
					if (sSrcNext.endsWith(".log") || sSrcNext.endsWith(".log.zip")) {
						String sLogName = sSrcNext;
						if (sSrcNext.endsWith(".log.zip"))
							sLogName = sSrcNext.replace(".log.zip", ".log");
						FileAttribute goodFa = null;
						String goodName = null;
						// Every destination entry starting with the log name is consumed; a ".del"
						// entry cancels the copy before it, so goodFa ends as the last live copy
						// or null.
						while (sDestNext != null && sDestNext.startsWith(sLogName)) {
							if (sDestNext.endsWith(".del")) {
								goodFa = null;
								goodName = null;
							} else {
								goodFa = faDest;
								goodName = sDestNext;
							}
							faDest = nextEntry(itrDest);
							sDestNext = faDest == null ? null : faDest.getName();
						}
						if (goodFa != null) {
							if (!isTodayLog(sSrcNext)) {
								ErrorReporter reporter = fsSrc.getErrorReporter();
								String sSrcParent = (bIsV7BackupFile ? sPath : fsSrc.getTopDir().getPath() + File.separator + sPath);
								String sPathName = sPath + File.separator + sSrcNext;

								// A plain log stored as a zip: its size and time are read from the
								// hex fields of the zip name. Example: "x.log.5f.1a.zip" gives
								// time 0x5f and size 0x1a.
								if (sSrcNext.endsWith(".log") && goodName.endsWith(".zip")) {
									if (faSrc.getSize() != parseZipSize(goodName) ||
											faSrc.getLastModified() != parseZipModified(goodName)
									) {
										// Marker for the old copy first, then the upload.
										queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
										// build new file list
										if (!bIsV7BackupFile) {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sSrcParent='" + sSrcParent + "'"
														+ " sDestParent='" + sTargetDir + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + goodFa.getSize()
														+ " lDestLastModified=" + goodFa.getLastModified());
											}
											queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
										}
										else {
											if (reporter != null) {
												reporter.logDetail("Delete size mismatch file on replication."
														+ " sParent='" + sPath + "'"
														+ " sName='" + sDestNext + "'"
														+ " sMode=resync"
														+ " lSrcFileSize=" + faSrc.getSize()
														+ " lSrcLastModified=" + faSrc.getLastModified()
														+ " lDestFileSize=" + goodFa.getSize()
														+ " lDestLastModified=" + goodFa.getLastModified());
											}
											queueNewDir(sPath, sSrcNext, faSrc.getSize());
										}
									}
								}
								else if (faSrc.getSize() != goodFa.getSize()) {
									if (DEBUG) {
										addReport(report, "2", sPathName);
										System.out.println(sRunPrefix + DateUtil.now(Locale.US)
											+ " Replicate file because size mismatch."
											+ "  Path = " + sPathName + " ,srcSize = " + faSrc.getSize() + " ,destSize = " + goodFa.getSize()
											+ " ,srcLastModified = " + faSrc.getLastModified() + " ,destLastModified = " + goodFa.getLastModified());
									}

									queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(goodName), 0);
									// build new file list
									if (!bIsV7BackupFile) {
										if (reporter != null) {
											reporter.logDetail("Delete size mismatch file on replication."
													+ " sSrcParent='" + sSrcParent + "'"
													+ " sDestParent='" + sTargetDir + "'"
													+ " sName='" + sDestNext + "'"
													+ " sMode=resync"
													+ " lSrcFileSize=" + faSrc.getSize()
													+ " lSrcLastModified=" + faSrc.getLastModified()
													+ " lDestFileSize=" + goodFa.getSize()
													+ " lDestLastModified=" + goodFa.getLastModified());
										}
										queueNewEntry(sSrcParent, sTargetDir, sSrcNext, faSrc.getSize());
									}
									else {
										if (reporter != null) {
											reporter.logDetail("Delete size mismatch file on replication."
													+ " sParent='" + sPath + "'"
													+ " sName='" + sDestNext + "'"
													+ " sMode=resync"
													+ " lSrcFileSize=" + faSrc.getSize()
													+ " lSrcLastModified=" + faSrc.getLastModified()
													+ " lDestFileSize=" + goodFa.getSize()
													+ " lDestLastModified=" + goodFa.getLastModified());
										}
										queueNewDir(sPath, sSrcNext, faSrc.getSize());
									}
								}
							}
						} else {
							if (sSrcNext.endsWith(".log")) {
								if (!isTodayLog(sSrcNext)) {
									if (!bIsV7BackupFile)
										queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
									else
										queueNewDir(sPath, sSrcNext, faSrc.getSize());
								}
							} else {
								if (!bIsV7BackupFile)
									queueNewEntry(fsSrc.getTopDir().getPath() + File.separator + sPath, sTargetDir, sSrcNext, faSrc.getSize());
								else
									queueNewDir(sPath, sSrcNext, faSrc.getSize());
							}
						}
						// get next child in current source dir
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						continue;
					}

					// A non-log source name that sorts first: only directories are walked. Plain
					// files here are not queued.
					if (sSrcNext.compareTo(sDestNext) < 0) {
						boolean isDir = faSrc.getType() == FileSystemObjectType.DIRECTORY;
						if (isDir) {
							String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
							if (!shouldSkip(sNextName, null, sSrcNext, isDir, fileFilter)) {
								syncDirectoryLogs(sNextName, sPath.length() == 0 ? sSrcNext : sTargetDir + dest.getSeparator() + sSrcNext, fsSrc, dest, false, bIsV7BackupFile, includeHiddenFile, fileFilter, sRunPrefix);
							}
						}

						// get next child in current source dir
						faSrc = nextEntry(itrSrc);
						sSrcNext = faSrc == null ? null : faSrc.getName();
						// compare next child in source
						continue;
					}

					if (sSrcNext.compareTo(sDestNext) > 0) {
						String sSrcParent = fsSrc.getTopDir().getPath() + File.separator + sPath;
						ErrorReporter reporter = fsSrc.getErrorReporter();
						if (reporter != null) {
							reporter.logDetail("Delete excessive file on replication."
									+ " sSrcParent='" + sSrcParent + "'"
									+ " sDestParent='" + sTargetDir + "'"
									+ " sName='" + sDestNext + "'"
									+ " sMode=resync");
						}
						// Same marker rule as in syncDirectory: a marker is skipped if the next
						// destination entry already is "<name>.del".
						String skipName = sDestNext;
						// get next child in current dest dir
						faDest = nextEntry(itrDest);
						sDestNext = faDest == null ? null : faDest.getName();
						if (!toDeletedName(skipName).equals(sDestNext)) {
							queueNewEntry(config.getLocalSource().getTempDir().getPath(), sTargetDir, toDeletedName(skipName), 0);
						} else {
							faDest = nextEntry(itrDest);
							sDestNext = faDest == null ? null : faDest.getName();
						}
						// compare next child in destination
						continue;
					}

					// Same name that is not a log file: walk a directory, then move both sides on.
					if (faSrc.getType() == FileSystemObjectType.DIRECTORY) {
						String sNextName = sPath.length() == 0 ? sSrcNext : sPath + "/" + sSrcNext;
						if (!shouldSkip(sNextName, null, sSrcNext, true, fileFilter)) {
							// Matching directory names continue the log walk with the destination
							// listed.
							syncDirectoryLogs(sNextName, sPath.length() == 0 ? sDestNext : sTargetDir + dest.getSeparator() + sDestNext, fsSrc, dest, true, bIsV7BackupFile, includeHiddenFile, fileFilter, sRunPrefix);
						}
					}
					faSrc = nextEntry(itrSrc);
					sSrcNext = faSrc == null ? null : faSrc.getName();
					faDest = nextEntry(itrDest);
					sDestNext = faDest == null ? null : faDest.getName();
				}
			}
			finally {
				if (itrDest != null)
					itrDest.close();
			}
		}
		finally {
			if (itrSrc != null)
				itrSrc.close();

			if (DEBUG)
				printReport(report);
		}
	}



	/**
	 * Example: "a.log" becomes "a.log.del"; the walks check for this exact name right after the
	 * original.
	 */
	public static String toDeletedName(String name) {
		return name + ".del";
	}

	/**
	 * Reads the hex field just before ".zip". Example: "x.log.5f.1a.zip" gives 0x1a = 26. A name
	 * without ".zip" makes substring throw, and a non-hex field throws NumberFormatException.
	 */
	public static long parseZipSize(String name) {
		String prefix = name.substring(0, name.lastIndexOf(".zip"));
		return Long.parseLong(prefix.substring(prefix.lastIndexOf(".") + 1), 16);
	}

	/**
	 * Reads the hex field two places before ".zip". Example: "x.log.5f.1a.zip" gives 0x5f = 95.
	 */
	public static long parseZipModified(String name) {
		String prefix = name.substring(0, name.lastIndexOf(".zip"));
		prefix = prefix.substring(0, prefix.lastIndexOf("."));
		return Long.parseLong(prefix.substring(prefix.lastIndexOf(".") + 1), 16);
	}

	public static boolean isTodayLog(String name) {
		// Uses the default locale and time zone; only the exact name "yyyy-MM-dd.log" for the
		// current day matches, so ".log.zip" names never do.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String todayName = sdf.format(new Date()) + ".log";
		return todayName.equals(name);
	}

	/**
	 * True for OBS or Predefined paths under the backup set, or when the path ends with "conf",
	 * "system/cbs/Installers" or "system/obs/policies". Example: "u/42/conf" matches.
	 */
	public static boolean isExcludedPath(String backupSetId, String path) {
		if (isImmutablePath(backupSetId, path))
			return true;
		for (Iterator itr = excludedPaths.iterator(); itr.hasNext();) {
			if (path.endsWith((String) itr.next()))
				return true;
		}
		return false;
	}

	public static boolean isImmutablePath(String backupSetId, String path) {
		// path contains backupsetid and OBS@ or Predefined@
		return path.contains(backupSetId + "/OBS@") || path.contains(backupSetId + "/Predefined@");
	}

	public static boolean isBlockPath(String backupSetId, String path) {
		// "/pdf" matches regardless of the backup set id.
		return path.contains(backupSetId + "/blocks") || path.contains(backupSetId + "/settings") || path.contains("/pdf");
	}

	public static boolean isLogPath(String path) {
		// path contains /db/UserLog or /db/StorageLog or any of the logPaths
		if (path.contains("/db/UserLog") || path.contains("/db/StorageLog")) {
			return true;
		}
		// Substring tests, so any deeper directory under a listed path also counts as a log path.
		for (Iterator itr = logPaths.iterator(); itr.hasNext();) {
			if (path.contains((String) itr.next()))
				return true;
		}
		return false;
	}

	/**
	 * Example: "42/Predefined@-5/files" with time 77 becomes
	 * "42/Predefined@-5/immutable-77/files"; a path with no match gets "/immutable-77" appended.
	 * The matched text is reused as the regex for replaceFirst.
	 */
	public static String appendImmutableSuffix(String path, long addedTime) {
		String suffix = "/immutable-" + addedTime;
		Matcher m = obsPattern.matcher(path);
		if (m.find()) {
			return path.replaceFirst(m.group(0), m.group(0) + suffix);
		} else
			return path + suffix;
	}

	/**
	 * Groups paths by type code in the debug report, keeping each path only once per type.
	 */
	private void addReport(Map report, String type, String fullPath) {
		List lst = null;
		if (report.containsKey(type))
			lst = (List) report.get(type);
		else {
			lst = new ArrayList();
			report.put(type, lst);
		}
		if (!lst.contains(fullPath))
			lst.add(fullPath);
	}

	/**
	 * Prints each bucket's count with its meaning, then every path in it; unknown type codes print
	 * only their paths.
	 */
	private void printReport(Map report) {
		if (report == null)
			return;
		for (Iterator itr = report.entrySet().iterator(); itr.hasNext();) {
			Map.Entry me = (Map.Entry) itr.next();
			String type = (String) me.getKey();
			int numFile = ((List) me.getValue()).size();
			Iterator litr = ((List) me.getValue()).iterator();
			if ("1".equals(type))
				System.out.println(numFile + " Files - (" + type + "): New file replicated");
			else if ("2".equals(type))
				System.out.println(numFile + " Files - (" + type + "): File size mismatch");
			else if ("3".equals(type))
				System.out.println(numFile + " Files - (" + type + "): CRC passed");
			else if ("4".equals(type))
				System.out.println(numFile + " Files - (" + type + "): CRC failed");
			else if ("5".equals(type))
				System.out.println(numFile + " Files - (" + type + "): File same size and last modified");
			while (litr.hasNext())
				System.out.println("File: " + (String) litr.next());
		}
	}


	/**
	 * Reads the stream to its end through a CRC32-checked stream; only the final checksum matters,
	 * and the stream is closed on every exit.
	 */
	private long computeCrc(String sDir, String sName, byte[] buf)
		throws IOException
	{
		InputStream is = null;
		try {
			is = source.openStream(sDir, sName);
			CheckedInputStream cis = new CheckedInputStream(is, new CRC32());
			while (cis.read(buf) >= 0)
				;
			return cis.getChecksum().getValue();
		}
		finally {
			if (is != null)
				is.close();
		}
	}


	/**
	 * A V7-form upload entry: 'n' with no target parent.
	 */
	private void queueNewDir(String sParent, String sName, long lFileSize) throws SQLException
	{
		queueLogEntry(sParent, sName, 'n', lFileSize);
	}

	// skip files modified within the last minute
	private void queueNewEntry(String sParent, String sSrcTargetParent, String sName, long lFileSize) throws SQLException
	{
		// Example: a file modified 30 seconds ago gives 30000 < 60000 and is not queued in this
		// pass.
		File f = new File(sParent, sName);
		if (System.currentTimeMillis() - FileUtil.lastModified(f) < 60000L) 
			return;
	
		queueEntry(sParent, sSrcTargetParent, sName, 'n', lFileSize);
	}

	/**
	 * A V7-form remove entry: 'r' with no target parent and size 0.
	 */
	private void queueRemoveFile(String sParent, String sName)
		throws SQLException
	{
		queueLogEntry(sParent, sName, 'r', 0);
	}

	private void queueRemoveEntry(String sParent, String sSrcTargetParent, String sName) throws SQLException
	{
		queueEntry(sParent, sSrcTargetParent, sName, 'r', 0);
	}

	/**
	 * Records the size as the resync size, then appends the entry with the next sequence number
	 * and a null target parent.
	 */
	private void queueLogEntry(String sParent, String sName, char cType, long lFileSize)
		throws SQLException
	{
		config.setResyncSize(lFileSize);
		logWriter.append(loginName, backupSetId, logSequence.incrementAndGet(), cType, sParent, null, sName);
	}

	/**
	 * Like queueLogEntry, but it also records the destination parent so the entry names both
	 * sides.
	 */
	private void queueEntry(String sParent, String sSrcTargetParent, String sName, char cType, long lFileSize)
		throws SQLException
	{
		config.setResyncSize(lFileSize);
		logWriter.append(loginName, backupSetId, logSequence.incrementAndGet(), cType, sParent, sSrcTargetParent, sName);
	}
}
