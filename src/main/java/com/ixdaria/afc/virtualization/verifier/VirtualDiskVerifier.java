/*
 * Builds a verify database for a virtual disk. It mounts the disk through a subclass, then walks
 * each registered partition in turn and queues a ChecksumTask for every regular file other than
 * skipped swap files and links. It stops early when the logger reports an interrupt. After each
 * partition it waits until the task pool is empty, commits, and logs how many files were
 * processed. addPartition writes to fileDb, which buildDatabase creates before mountDisk runs.
 * Subclasses supply mounting and unmounting, and may override how files are found, listed and
 * opened.
 */
package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.NamedItem2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public abstract class VirtualDiskVerifier {

	/**
	 * isSwapFile lower-cases the name before the lookup, so an entry only matches if it is stored
	 * in lower case.
	 */
	private final ArrayList<String> swapFileNames = new SwapFileNameList(this);
	/**
	 * True only on Windows, and only when the system property equals "true" in any letter case.
	 */
	public static boolean verifyEnabled = SystemInfo.IS_WINDOWS && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.verifier.VirtualDiskVerifier.verify"));
	
	protected ArrayList<Partition> partitions = new ArrayList<Partition>();   // virtual hard disk partitions
	/**
	 * Reset at the start of each partition and incremented by each ChecksumTask after its row is
	 * added.
	 */
	protected volatile long filesProcessed = 0; // number of files processed for validation
	protected GeneralEvent logger;
	protected FileDB fileDb;
	protected String backupJob;
	protected long backupJobId;
	protected File validateFolder;
	
	private ReplicateScheduler taskPool = new ReplicateScheduler(4); // task pool for checksum tasks
	
	/**
	 * For tempDir T, disk path D and job J, results go under T/D/validate/J. encodeBackupJob
	 * throws for an unparseable job name, which fails construction.
	 */
	public VirtualDiskVerifier(String sDiskPath, String backupJob, String tempDir, GeneralEvent logger) {
		this.backupJob = backupJob;
		this.logger = logger;
		File diskFolder = new File(tempDir, sDiskPath);
		File validateFolderParent = new File(diskFolder, "validate");
		validateFolder = new File(validateFolderParent, backupJob);
		backupJobId = encodeBackupJob(this.backupJob);
	}

	/**
	 * Keeps the partition in memory for scanDisk and writes its number and path to fileDb, which
	 * must already exist.
	 */
	public void addPartition(String path, int type, int no, long l, long l1) throws SQLException {
		partitions.add(new Partition(path, type, no, l, l1));
		fileDb.insertPartition(no, path);
	}

	private void scanPath(FileDB db, String path, Partition partition, boolean skipSwapFile) {
		try {
			if (logger.isInterrupted()) {
				return;
			}
			
			NativeFile f = getFile(path);
			
			// Skip missing files and paths whose canonical path differs (e.g. links)
			if (f == null || !f.getAbsolutePath().equalsIgnoreCase(f.getCanonicalPath())) {
				return;
			}

			// Regular files become checksum tasks. Anything else is treated as a folder and walked
			// recursively with the same partition.
			if (f.isFile()) {
				if (skipSwapFile && isSwapFile(f.getName())) {
					logger.fireHideInfoEvent("Skip swap file " + f.getName() + ", size = " + f.getSize());
					return;
				}
				ChecksumTask task = new ChecksumTask(this, db, f, partition);
				final String tname = "[VirtualDiskVerifier][ReadFileTask] " + f.getPath();
				// Submission returns before the checksum is computed; scanDisk waits for it
				// through waitForTasks.
				taskPool.submit(task, tname, false);
			} else {
				FolderIterator<ChildFile> iterator = listFolder(path);
				try {
					while (iterator.hasNext() && !logger.isInterrupted()) {
						ChildFile child = iterator.next();
						scanPath(db, child.getPath(), partition, skipSwapFile);
					}
				}finally {iterator.close();}
			}

		} catch (Exception e) {
			// A failure on one path is logged, and the walk continues with that path's siblings.
			logger.fireHideInfoEvent("Skip file " + path + ", reason = " + e.getMessage());
		}

	}
	
	private boolean isSwapFile(String name) {
		return swapFileNames.contains(name.toLowerCase());
	}

	/**
	 * Maps job names to ids: null, "" and "-1" give -1, "Dummy" gives -2, "Current" gives 0 and
	 * "ALL" gives -3. Any other name has its dashes removed and is parsed as a long. For example,
	 * "12-34" becomes 1234, which is below the floor and throws, as does any non-numeric name.
	 */
	protected static long encodeBackupJob(String backupJob) {
		if (backupJob == null || "".equals(backupJob)) {
			return -1L;
		} else if ("Dummy".equals(backupJob)) {
			return -2L;
		} else if ("-1".equals(backupJob)) {
			return -1L;
		} else if ("Current".equals(backupJob)) {
			return 0;
		} else if ("ALL".equals(backupJob)) {
			return -3L;
		} else {
			String fixedString = StringUtil.StringReplace(backupJob, "-", "");
			try {
				long bkLong = Long.parseLong(fixedString);
				// a backup job is a timestamp no earlier than 1970-01-01 00:00:00
				if (bkLong < 19700101000000L) {
					throw new RuntimeException(Long.toString(bkLong) + " is not a valid backup job");
				}
				return bkLong;
			} catch (NumberFormatException e) {
				throw new RuntimeException("[BackupFile.encodeBackupJob] '" + backupJob + "' is not a valid backup job");
			}
		}
	}	

	/**
	 * Only the partition root's children are iterated here, and scanPath recurses below them, so
	 * the root itself is never checked as a link.
	 */
	protected void scanPartition(FileDB db, Partition partition, boolean skipSwapFile) {
		FolderIterator<ChildFile> iterator = listFolder(partition.getPath());
		try {
			while (iterator.hasNext() && !logger.isInterrupted()) {
				ChildFile f = iterator.next();
	
				scanPath(db, f.getPath(), partition, skipSwapFile);
			}
		}finally {iterator.close();}
		
	}

	/**
	 * Idle means the pool reports a task count of zero.
	 */
	public boolean isIdle() {
		return taskPool.getTaskCount() == 0;
	}

	/**
	 * Polls once a second with no time limit, so it returns only after the pool's task count
	 * reaches zero.
	 */
	public void waitForTasks() {
		IdleTask idle = new IdleTask();
		while (!isIdle()) {
			idle.sleep(1000);
		}
	}

	/**
	 * Verifies a virtual disk: builds its verify database under the given name (the 003 twins' delta
	 * builders call buildDatabase at the same point).
	 */
	public void verify(NamedItem2 disk, String name, boolean skipSwapFile) {
		buildDatabase(disk, name, skipSwapFile);
	}

	/** {@link #verify(NamedItem2, String, boolean)} with the skip choice of the delta settings. */
	public void verify(NamedItem2 disk, String name, com.ixdaria.cbs.VerifyParams params) {
		buildDatabase(disk, name, params.isSkipSwapFile());
	}

	/**
	 * Any earlier database with the same name is deleted so that the scan starts from a new file.
	 * A scan failure is logged as an error rather than thrown, and the prepared statements are
	 * closed on every path.
	 */
	public void buildDatabase(NamedItem2 disk, String prefix, boolean skipSwapFile) {
		File file = new File(validateFolder, prefix + ".db");

		if (file.exists()) {
			FileUtil.delete(file);
		}

		// build the database
		logger.fireInfoEvent("Start to build verify database for virtual disk \"" + disk.getName() + "\", database path =\"" + file.getAbsolutePath() + "\"");
		// The second argument is true when the old file is gone after the delete.
		fileDb = new FileDB(file.getAbsolutePath(), !file.exists(), false);
		
		try {
			scanDisk(fileDb, disk, skipSwapFile);
		} catch (Exception e1) {
			logger.fireErrorEvent("Failed to build verify database for virtual disk \"" + disk.getName() + "\" , database path \"" + file.getAbsolutePath() + "\" reason = "  + e1.getMessage());
			return; 
		}
		finally {
			fileDb.closeStatements();
		}
	}

	private void scanDisk(FileDB db, NamedItem2 disk, boolean skipSwapFile) throws Exception {
		// mountDisk signals failure with -1, which becomes an IOException that buildDatabase
		// reports.
		long diskPo = mountDisk(disk);
		
		if (diskPo != -1) {
			try {
				for (Partition partition : partitions) {
					if (logger.isInterrupted()) {
						break;
					}

					// The counter is kept per partition, so the log line after the commit reports
					// only this partition's files.
					filesProcessed = 0;
					logger.fireInfoEvent("Browsing partition \"" + partition.getPath() + "\"");

					scanPartition(db, partition, skipSwapFile);

					// Waiting before the commit ensures that every queued row for this partition
					// has been added before the changes are committed.
					waitForTasks();
					db.commitChanges(true);
					logger.fireInfoEvent("Number of files proceed in partition \"" + partition.getPath() + "\": " + filesProcessed);
				}
			} finally {
				// Waits again so that no task is still reading when the disk is unmounted,
				// including after an interrupt or an exception.
				waitForTasks();
				unmountDisk(diskPo);
			}
		}
		else {
			throw new IOException("Failed to mount " + disk.getName());
		}

		logger.fireInfoEvent("Finished to build verify database for virtual disk \"" + disk.getName() + "\"");
	}
	
	abstract protected long mountDisk(NamedItem2 disk) throws Exception;
	abstract protected void unmountDisk(long diskPo);
	
	protected NativeFile getFile(String path) {
		return FileUtil.getFile(path, false);	
	}
	
	protected FolderIterator<ChildFile> listFolder(String path){
		return FolderIterator.getInstance(path);
	}
	
	// open file for reading
	protected InputStream openStream(String path) throws IOException {
		// ChecksumTask treats a null stream as having no checksum and stores -1.
		return BackupInputStream.open(path, true);
	}
}
