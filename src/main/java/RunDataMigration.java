/*
 * Command-line entry point that migrates one user's backup set and then checks the result. main
 * decodes the arguments, opens an optional debug log, starts a watcher thread, connects through
 * CloudErrorChecker, runs migrateUser (a BlockMigrator) and then doVerify. The watcher thread and
 * migrateUser share the static lock, the files2BlocksManager field and the interrupt flag, so the
 * watcher can stop the migration when a termination file appears or the client's ping goes stale.
 * Verification renames the temporary mapping file into place, loads its records, and walks the v6
 * file tree. For each file it finds a mapping record and checks the size of each block file that
 * record points to.
 */
import com.ixdaria.cbs.*;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.core.util.CancelFlag;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter;
import com.ixdaria.obs.core.job.JobScheduler;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obx.cxp.obs.BackupSet;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;

/**
 *
 * Application's entry point for v6 backup data migration process.<br>
 * <br>
 *
 */
public class RunDataMigration
{
	/**
	 * Runs once when the class loads, so startup options are loaded before main or any other
	 * member is used.
	 */
	static
	{
		InitFile2.loadStartupOptions();
	}

	/**
	 * Stays null unless debug is on and main has opened the debug file, so logDebug writes nothing
	 * before that point.
	 */
	private static BufferedWriter logWriter = null;
	/**
	 * Termination file polled once a second by the watcher thread; its existence cancels the run.
	 */
	public static File workFile = null;
	public CloudErrorChecker cloudStorage;
	/**
	 * Null until migrateUser builds it; the watcher thread waits on lock for it and calls
	 * stopMigration on it when cancelling.
	 */
	public BlockMigrator files2BlocksManager = null;
	int counter = 0;
	/**
	 * Ends the watcher loop; set by the watcher itself when it cancels, and by main once
	 * migrateUser returns.
	 */
	public static volatile boolean migrationStopped = false;
	/**
	 * Shared cancel flag: the watcher sets cancelled, and scanV6Files, validateMigratedData and
	 * doVerify check it and throw CancelledException; main also hands it to CloudBackupUtil.
	 */
	public static volatile CancelFlag interrupt = new CancelFlag(); // support cancel

	public final static boolean debug = com.ixdaria.obs.core.DebugFlags.migrateV6DataDebug;

	/**
	 * Monitor for the handshake in which migrateUser notifies once files2BlocksManager is set, and
	 * the watcher waits when it finds that field still null.
	 */
	public static final Object lock = new Object();

	/**
	 * Builds the listener main registers on the dispatcher; the override adds a debug line and an
	 * info log when the migration completes.
	 */
	private MigrateListener createListener()
	{
		// The built cbs.MigrateListener callbacks are the flattened RunDataMigration$1 listener's
		// (migrate-service log per event); this one adds the completion log line.
		return new RunDataMigration$1(this)
		{
			public void migrationComplete()
			{
				if (debug)
				{
					logDebug("[MIGRATE DEBUG] migrationComplete");
				}
				cloudStorage.getMigrateService().logInfo(Thread.currentThread().getName() + "[Migrator] Migration is completed successfully.");
			}
		};
	}

	/**
	 * Both migrateUser (through MigrationContext) and loadMappingList use this path, so the
	 * temporary mapping file the migration writes is the one verification later renames.
	 */
	private static File getTempMappingFile(User obsUser, BackupSet obsBset)
	{
		File root = MigrateV6Data.getBackupSetRootFolder(obsUser, obsBset);
		return new File(root, "v6Migrate.csv.tmp");
	}

	/**
	 * Gives the user's ID only when the backup set ID is an enforcement set per
	 * DefaultBackupSetPolicy or equals "0"; otherwise, or when either argument is null, it gives
	 * an empty string.
	 */
	private static String getEnforcedUserId(User obsUser, BackupSet obsBset)
	{
		if (obsUser == null || obsBset == null)
		{
			return "";
		}

		String sBackupSet = obsBset.getID();
		if (!(DefaultBackupSetPolicy.isEnforcement(sBackupSet) || StringUtil.isEqual("0", sBackupSet)))
		{
			return "";
		}

		return obsUser.getID();
	}

	/**
	 * Converts the cloud user into a core User rooted at sHome, then runs the block migration for
	 * one backup set. The returned map from block file path to expected size is what scanV6Files
	 * later checks each block file against.
	 */
	private HashMap<String, Integer> migrateUser(String sHome, com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> sUser, String sBackupSet, MigrateEventDispatcher dispatcher) throws CbsException
	{
		User obsUser = new User();
		if (debug)
		{
			logDebug("run data migration - convertUser");
		}
		UserConverter.copyUser(obsUser, sUser);

		obsUser.setModuleSettings(sUser.getModuleSettings());
		obsUser.setHomeDir(sHome);
		obsUser.setClientType(sUser.getClientType());

		BackupSet obsBset = obsUser.getBackupSet(sBackupSet);

		if (debug)
		{
			logDebug(String.format("(obsUser == null) => %s, (obsBset == null) => %s, sBackupSet = %s", sUser == null, obsBset == null, sBackupSet));
		}

		File tempFile = getTempMappingFile(obsUser, obsBset);
		if (debug)
		{
			logDebug(tempFile.getAbsolutePath());
		}
		// The context carries this instance, the temporary mapping file path and the enforced user
		// ID, tying the migrator to this run's storage and to the file verification will read.
		MigrationContext ctx = new MigrationContext(this, sHome, getEnforcedUserId(obsUser, obsBset), obsBset, dispatcher, tempFile, JobScheduler.MIGRATION_MODE);

		if (debug)
		{
			logDebug("run data migration - init Files2BlocksManager");
		}
		files2BlocksManager = new BlockMigrator(ctx);

		// Wakes the watcher thread, which waits on lock while files2BlocksManager is null, so it
		// can stop this migrator on a termination file or a stale ping.
		synchronized (lock)
		{
			lock.notify();
		}

		// The hash counts are read only after execute returns, so the size map reflects the whole
		// run.
		files2BlocksManager.execute();

		return files2BlocksManager.getHashCounts();
	}


	private static void printArgs(String args[])
	{
		// print all application arguments to STDOUT
		for (int i = 0; i < args.length; i++)
		{
			System.out.println("args[" + i + "]: " + args[i]);
		}
	}

	/**
	 * Debug output is dropped unless debug is on and logWriter is open. Each line gets a log
	 * timestamp and is flushed at once; write errors are ignored.
	 */
	public static void logDebug(String msg)
	{
		if (!debug)
		{
			return;
		}
		if (logWriter != null)
		{
			try
			{
				logWriter.write(DateUtil.getLogTime() + " " + msg);
				logWriter.newLine();
				logWriter.flush();
			}
			catch (IOException ioe)
			{}
		}
	}

	/**
	 * Moves the temporary mapping file into place as the real mapping file and reads every record
	 * from it. On any IOException it logs to the migrate service and the check log and returns
	 * null, which validateMigratedData treats as invalid.
	 */
	private static SortedRecordList loadMappingList(CloudErrorChecker cloudStorage, User obsUser, BackupSet obsBset, MigrationCheckWriter migrationCheckWriter, String sUserInfo)
	{
		SortedRecordList mappingList = null;
		try
		{
			File tmpMappingFile = getTempMappingFile(obsUser, obsBset);

			File mappingFile = MigrateV6Data.getMappingFile(obsUser, obsBset);
			// The backup name embeds the current file's last-modified time, so a backup left
			// earlier under that same name is deleted first.
			File mappingFileBak = new File(mappingFile.getAbsolutePath() + "." + mappingFile.lastModified() + ".bak");

			if (mappingFile.exists())
			{
				if (mappingFileBak.exists())
				{
					boolean isDeleted = FileUtil.delete(mappingFileBak);
					if (!isDeleted)
					{
						String sMsg = "Failed to delete " + mappingFileBak.getName();
						try
						{
							cloudStorage.getMigrateService().logError(sMsg);
						}
						catch (Throwable e)
						{
						}
					}
				}
				// Rename failures here are only logged; the method still goes on to move the
				// temporary file over mappingFile.
				boolean isRenamed = FileUtil.renameTo(mappingFile, mappingFileBak);

				if (!isRenamed)
				{
					String sMsg = "Failed to rename existing mapping file" + mappingFile.getName();
					try
					{
						cloudStorage.getMigrateService().logError(sMsg);
					}
					catch (Throwable e)
					{
					}
				}
			}

			// The existing mapping file has already been moved aside by this point. A missing
			// temporary file therefore leaves no mapping file, and the method returns null.
			if (tmpMappingFile.exists())
			{
				if (!tmpMappingFile.renameTo(mappingFile))
				{
					String errorMsg = "Cannot rename v6Migrate.csv.tmp to v6Migrate.csv for user '" + obsUser.getName() + "', backup set '" + obsBset.getName() + "'";
					throw new IOException(errorMsg);
				}
			}
			else
			{
				String errorMsg = "Temporary mapping file " + tmpMappingFile.getAbsolutePath() + " does not exist.";
				throw new IOException(errorMsg);
			}

			// The reader loads the whole file into a SortedRecordList, which scanV6Files queries
			// by five keys per v6 file.
			BackupRecordReader mappingReader = new BackupRecordReader(mappingFile);
			mappingList = mappingReader.readAll(new FileInputStream(mappingFile));

		}
		catch (IOException ioe)
		{
			// The context label in the message differs from this method's name; it is kept as is
			// in the logs.
			String sClassMethod = "[RunDataMigration.getMappingBlocksList] ";

			String errorMsg = Thread.currentThread().getName() + sClassMethod + "Mapping File is missing, " + sUserInfo;
			try
			{
				cloudStorage.getMigrateService().logError(errorMsg);
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
			migrationCheckWriter.writeLine(DateUtil.getLogTime() + errorMsg + "\r\n").flush();

			return null;
		}

		return mappingList;
	}

	/**
	 * Checks the suffixes .1 to .5 only; for "a/b", it looks for "a/b.1" through "a/b.5".
	 */
	private static boolean hasNumberedCopies(File file)
	{
		for (int i = 1; i < 6; i++)
		{
			File check = new File(file.getAbsolutePath() + "." + i);
			if (FileUtil.exists(check))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Decides which v6 entries scanV6Files validates; any entry this returns false for is logged
	 * and skipped. Examples: "f" with no numbered copies gives true, "f.3" gives false because the
	 * extension is all digits, "f.del" and "f.chk" give true, and "f.txt" gives false.
	 */
	private static boolean isTempOrDeleteFile(File file)
	{
		if (file == null)
		{
			return false;
		}
		String fileName = FileUtil.getName(file.getAbsolutePath());
		if (fileName == null)
		{
			return false;
		}

		int dotPos = fileName.lastIndexOf('.');
		// A name without a dot counts only when none of the numbered copies .1 to .5 exist beside
		// it.
		if (dotPos == -1 && !hasNumberedCopies(file))
		{
			return true;
		}
		String fileExt = fileName.substring(dotPos + 1);

		// Numbered copies such as ".2" are never validated.
		if (fileExt.matches("^\\d+$"))
		{
			return false;
		}

		fileExt = fileName.substring(dotPos);
		if (fileExt.endsWith(".del") || fileExt.endsWith(".chk"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Lists the block files one mapping record covers: root/blocks/job/hashDir/paddedSeq.bak, and
	 * then one "_<paddedChunk>.bak" file per chunk from 1 to iChunkNo. With iChunkNo = 2 the list
	 * has three paths; with iChunkNo = 0 it has one.
	 */
	private static ArrayList<String> getBlockFilePaths(String home, String user, String bset, String job, int iBlockSeq, int iChunkNo)
	{
		ArrayList<String> arrPaths = new ArrayList<String>();
		String blockFilePath = "";
		String suffix = "";
		String hashDirIndex = "";

		// A negative sequence becomes NoSuchElementException, which the caller reports as a
		// missing block.
		if (iBlockSeq <= -1)
		{
			throw new NoSuchElementException();
		}

		hashDirIndex = String.valueOf(AbstractCloudFileSystem.getHashDirIndex(iBlockSeq, iChunkNo, true));

		String rootPath = BackupSet.getRootFolder(home, user, bset);
		blockFilePath = rootPath + File.separator + "blocks";
		blockFilePath += File.separator + job;
		blockFilePath += File.separator + hashDirIndex;
		blockFilePath += File.separator + AbstractCloudFileSystem.getPaddedBlockSeq(iBlockSeq);
		suffix = ".bak";

		arrPaths.add(blockFilePath + suffix);

		if (iChunkNo > 0)
		{
			String sChunkNo = "";
			for (int i = 1; i <= iChunkNo; i++)
			{
				sChunkNo = AbstractCloudFileSystem.getPaddedChunkNo(i);
				String tmpBlockFilePath = blockFilePath + "_" + sChunkNo + suffix;
				arrPaths.add(tmpBlockFilePath);
			}
		}

		return arrPaths;
	}

	/**
	 * Recursive walk that checks each v6 file against the mapping and the block files, tallying in
	 * migrationStats. In this method startTime counts every file entry, endTime counts files that
	 * passed the pre-checks, bytesCopied counts mapping records found, and filesCopied counts
	 * files whose blocks all checked out. Any failure clears started; the walk then goes on to the
	 * next entry.
	 */
	@SneakyThrows
	private static MigrationStats scanV6Files(CloudErrorChecker cloudStorage, MigrationCheckWriter migrationCheckWriter, SortedRecordList mappingList, User obsUser, BackupSet obsBSet, long mapKey, File parentFolder, MigrationStats migrationStats, HashMap<String, Integer> hmHashCounts)
	{
		// Checked on each call, so cancelling stops the walk at the next folder it enters.
		if (interrupt.cancelled)
		{
			if (debug)
			{
				logDebug("[MIGRATE DEBUG] interrupted: scanV6Files");
			}
			throw new CancelledException();
		}

		// Top-level call: each folder under home/files/<backupSetID> whose name decodes to a job
		// key becomes one recursive call with that key.
		if (parentFolder == null)
		{
			File filesFolder = new File(obsUser.getHomeDir(), "files");
			File backupSetFolder = new File(filesFolder, obsBSet.getID());
			File[] jobIDFolders = backupSetFolder.listFiles();
			if (jobIDFolders == null)
			{
				migrationStats.started = false;
				return migrationStats;
			}

			String jobIDFolderName;

			for (File jobIDFolder : jobIDFolders)
			{
				try
				{
					if (jobIDFolder.isDirectory())
					{
						jobIDFolderName = jobIDFolder.getName();

						long iJobFolderSeq = -1;
						try
						{
							// A folder name that cannot be decoded to a job key is logged and
							// skipped; this does not clear started.
							iJobFolderSeq = BackupFile.encodeBackupJob(jobIDFolderName);
						}
						catch (RuntimeException rune)
						{
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + "[RunDataMigration.scanV6Files] Skipped invalid folder name:" + rune.getMessage());
							}

							String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Skipped invalid folder name: " + rune.getMessage();
							try
							{
								cloudStorage.getMigrateService().logError(sMsg);
							}
							catch (Throwable t)
							{
								t.printStackTrace();
							}
							continue;
						}

						scanV6Files(cloudStorage, migrationCheckWriter, mappingList, obsUser, obsBSet, iJobFolderSeq, jobIDFolder, migrationStats, hmHashCounts);
					}
				}
				catch (Throwable rune)
				{
					// Anything a job folder's subtree throws, including CancelledException, is
					// logged here and the loop continues. That is why validateMigratedData checks
					// interrupt again after the scan.
					migrationStats.started = false;

					if (migrationCheckWriter != null)
					{
						migrationCheckWriter.writeLine(DateUtil.getLogTime() + "[RunDataMigration.scanV6Files] RuntimeException:" + rune.getMessage());
					}

					String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] RuntimeException: " + rune.getMessage();
					try
					{
						cloudStorage.getMigrateService().logError(sMsg);
					}
					catch (Throwable t)
					{
						rune.printStackTrace();
					}
					continue;
				}
			}
		}
		else
		{
			// A non-null folder must arrive with a job key; -1 marks the scan as failed.
			if (mapKey == -1)
			{
				migrationStats.started = false;
				return migrationStats;
			}

			MigrationUtil.ensureUserHomeAccessible(obsUser.getUserHome(), obsUser.getName());

			ChildFile childFile = null;

			FolderIterator v6BackupFiles = FolderIterator.getInstance(parentFolder.getPath());

			try
			{
				while (v6BackupFiles.hasNext())
				{
					// Debug throttle: sleeps DebugFlags.slowMotionMillis * 1000 ms before each
					// entry.
					if (DebugFlags.slowMotionMillis > 0)
					{
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + "S..L..O..W... M..O..T..I..O..N... (" + DebugFlags.slowMotionMillis + " seconds) \r\n");
						}
						throttleTimer.reset();
						throttleTimer.sleep(DebugFlags.slowMotionMillis * 1000);
					}

					childFile = (ChildFile)v6BackupFiles.next();

					String childFileName = childFile.getName();
					File fFile = new File(parentFolder, childFileName);

					// Subfolders are entered only when their path matches the date-root pattern,
					// and they keep the same job key; any other folder is logged and skipped.
					if (childFile.isDirectory())
					{
						if (BfsConstants.DATE_ROOT_PATTERN.matcher(fFile.getPath()).matches())
						{
							scanV6Files(cloudStorage, migrationCheckWriter, mappingList, obsUser, obsBSet, mapKey, fFile, migrationStats, hmHashCounts);
						}
						else
						{
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + "[RunDataMigration.scanV6Files] Skipped invalid folder:" + fFile.getAbsolutePath());
							}
						}
						continue;
					}
					else // file of v6 backup set
					{
						// Every file entry is counted here, including those skipped just below, so
						// this total is not part of the validity test.
						migrationStats.startTime++;
					}

					BackupFile v6BackupFile = null;
					Files2BlocksItem v7BlockItem = null;

					File v6File = null;
					byte byType = -1;
					long lByJob = -1;
					int iDirHash = -1;
					int iFileHash = -1;

					try
					{
						// Attachments, temp files and files of at most 1536 bytes are skipped
						// without being counted as scanned.
						if (childFileName.endsWith(".att") || childFileName.endsWith(".tmp") || (childFile.getSize() <= 1536))
						{
							continue;
						}

						if (!isTempOrDeleteFile(fFile))
						{
							String sFile = "BackupFile with undefined extension: " + fFile.getAbsolutePath();
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + sFile);
							}
							String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Backup file skipped, caused by " + sFile;
							cloudStorage.getMigrateService().logWarning(sMsg);
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n");
							}
							continue;
						}

						try
						{
							// Parsed with version code 6801; an IOException skips the file without
							// clearing started.
							v6BackupFile = new BackupFile(fFile, null, (short) 6801);
						}
						catch (IOException ioe)
						{
							String sFile = "Invalid BackupFile: " + fFile.getAbsolutePath();
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + sFile);
							}
							String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Failed to validate, caused by " + sFile + ", " + ioe.getMessage();
							cloudStorage.getMigrateService().logError(sMsg);
							if (migrationCheckWriter != null)
							{
								migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n");
							}
							continue;
						}

						// Directory and link entries are skipped silently.
						if (v6BackupFile.isDir())
						{
							continue;
						}
						if (v6BackupFile.isLink())
						{
							continue;
						}

						if (migrationCheckWriter != null)
						{
							String sObsUserHome = obsUser.getHomeDir();
							String sPath = fFile.getAbsolutePath();
							String sRelativePath = "";

							// Logs the path relative to the user home when the home appears in it,
							// dropping the separator after it; otherwise it logs the full path.
							int pos = sPath.indexOf(sObsUserHome);
							if (pos == -1)
							{
								sRelativePath = sPath;
							}
							else
							{
								sRelativePath = sPath.substring(pos + sObsUserHome.length() + 1, sPath.length());
							}
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + " Checking... " + sRelativePath);
						}

						v6File = v6BackupFile.getFile();
						if (v6File == null)
						{
							throw new NoSuchElementException();
						}
					}
					catch (Exception e)
					{
						// Any other failure during the pre-checks marks the scan as failed, and
						// the file is not counted as scanned.
						migrationStats.started = false;
						e.printStackTrace();
						String sFile = "Missing/Corrupted File: " + fFile.getAbsolutePath() + " Caused by: " + e.getMessage();
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + sFile);
						}
						String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Failed to validate, caused by v6 BackupFile is missing/corrupted. " + sFile;
						cloudStorage.getMigrateService().logError(sMsg);
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n");
						}
						continue;
					}
					// Past this point each scanned file must yield both a record and good blocks,
					// or the counters diverge and validation fails.
					migrationStats.endTime++;

					if (migrationCheckWriter != null)
					{
						migrationCheckWriter.writeLine(DateUtil.getLogTime() + " FilePath = " + fFile.getAbsolutePath());
					}

					// start to find file blocks (v7) that has relation to scaned v6 files
					try
					{
						// mapKey is reused to hold this file's in-job key, which with the four
						// values below forms the lookup key into the mapping list.
						mapKey = v6BackupFile.getLongInBackupJob();
						iDirHash = BackupFile.getDirHash(v6File);
						iFileHash = BackupFile.getFileHash(v6File);
						byType = v6BackupFile.getTypeCode();
						lByJob = v6BackupFile.getLongBackupJob();

						v7BlockItem = mappingList.findRecord(mapKey, iDirHash, iFileHash, byType, lByJob);
						if (v7BlockItem == null)
						{
							throw new NoSuchElementException();
						}
					}
					catch (Exception e)
					{
						migrationStats.started = false;

						String sFile = "Missing record: {lInJob:" + Long.toHexString(mapKey) + "; iDirHash:" + Integer.toHexString(iDirHash) + "; iFileHash:" + Integer.toHexString(iFileHash) + "; byType:" + byType + "; lByJob:" + Long.toHexString(lByJob) + "}";
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + sFile);
						}
						String sMsg = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Failed to validate, caused by mapping records is missing. " + "v6Path: " + v6File.getPath() + "; " + sFile;
						cloudStorage.getMigrateService().logError(sMsg);
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n");
						}
						continue;
					}
					// Counts a mapping record found; it should stay equal to endTime.
					migrationStats.bytesCopied++;

					if (migrationCheckWriter != null)
					{
						migrationCheckWriter.writeLine(DateUtil.getLogTime() + " Mapping = " + Long.toHexString(v7BlockItem.getLInJob()) + "," + Integer.toHexString(v7BlockItem.getIDirHash()) + "," + Integer.toHexString(v7BlockItem.getIFileHash()) + "," + v7BlockItem.getByType() + "," + Long.toHexString(v7BlockItem.getLByJob()) + "," + Integer.toHexString(v7BlockItem.getIBlockSeq()) + "," + Integer.toHexString(v7BlockItem.getIChunkNo()) + "," + Integer.toHexString(v7BlockItem.getIOffset()) + "," + Long.toHexString(v7BlockItem.getLLength()));
					}

					ArrayList<String> arrBlockFiles = null;
					try
					{
						arrBlockFiles = getBlockFilePaths(obsUser.getHomeDir(), obsUser.getID(), obsBSet.getID(), BackupFile.decodeBackupJob(v7BlockItem.getLByJob()), v7BlockItem.getIBlockSeq(), v7BlockItem.getIChunkNo());

						for (String blockFile : arrBlockFiles)
						{
							if (debug)
							{
								logDebug("[RunDataMigration.scanV6Files] Start validate " + blockFile);
							}
							// A block path missing from the migrator's size map is an error, even
							// when the file exists on disk.
							Integer blockFileSize = hmHashCounts.get(blockFile);

							if (blockFileSize == null)
							{
								throw new IOException("Size mapping for '" + blockFile + "' does not exist!");
							}

							if (debug)
							{
								logDebug("[RunDataMigration.scanV6Files] " + blockFile + " Expected Size = " + blockFileSize);
							}

							Path block = Paths.get(blockFile);

							if (!Files.exists(block))
							{
								throw new NoSuchElementException(blockFile);
							}

							long len = Files.size(block);

							if (debug)
							{
								logDebug("[RunDataMigration.scanV6Files] " + blockFile + " Actual Size = " + len);
							}

							// An undersized block file is deleted during verification; a file
							// larger than expected passes.
							if (len < blockFileSize)
							{
								Files.delete(block);
								throw new IOException("Migrated Block File does not have the correct size, expected = " + blockFileSize + ", actual = " + len);
							}
						}
					}
					catch (Exception e)
					{
						// Missing blocks are reported by path; other failures by class name and
						// message, with "Unknown Exception." when the message is empty.
						migrationStats.started = false;
						String sFile = "";
						String sMsg = e.getMessage();

						if (e instanceof NoSuchElementException)
						{
							sFile = "Missing Block: " + sMsg;
						}
						else
						{
							sFile = e.getClass().getName() + ": " + (sMsg == null || "".equals(sMsg) ? "Unknown Exception." : sMsg);
						}

						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + sFile);
						}
						String sMsg2 = Thread.currentThread().getName() + "[RunDataMigration.scanV6Files] Failed to validate, caused by v7 block(s) is missing. " + "v6Path: " + v6File.getPath() + "; " + sFile;
						cloudStorage.getMigrateService().logError(sMsg2);
						if (migrationCheckWriter != null)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg2 + "\r\n");
						}
						continue;
					}
					// Counts a file whose blocks all exist at their expected size or more.
					migrationStats.filesCopied++;

					if (migrationCheckWriter != null)
					{
						int i = 0;
						for (String file : arrBlockFiles)
						{
							migrationCheckWriter.writeLine(DateUtil.getLogTime() + " " + ++i + ". " + file);
						}
						migrationCheckWriter.writeLine("");
					}
				}
			}
			finally
			{
				// The folder iterator is closed even when an entry throws past the inner catches.
				v6BackupFiles.close();
			}
		}
		return migrationStats;
	}

	/**
	 * Runs the full scan and reports the counts. It returns false for a null mapping list, and
	 * throws CancelledException when the run was cancelled during the scan.
	 */
	@SneakyThrows
	private static boolean validateMigratedData(CloudErrorChecker cloudStorage, MigrationCheckWriter migrationCheckWriter, SortedRecordList mappingList, User obsUser, BackupSet obsBSet, HashMap<String, Integer> hmHashCounts)
	{
		if (mappingList == null)
		{
			return false;
		}
		int totalMapping = mappingList.size();

		MigrationStats scanV6Result = scanV6Files(cloudStorage, migrationCheckWriter, mappingList, obsUser, obsBSet, -1, null, new MigrationStats(), hmHashCounts);

		// Needed because cancellation raised inside job folders is swallowed by scanV6Files'
		// top-level loop.
		if (interrupt.cancelled)
		{
			if (debug)
			{
				logDebug("[MIGRATE DEBUG] interrupted: validateMigrateData, after scan v6 files");
			}
			throw new CancelledException();
		}

		// Valid only if the scan never failed and every scanned file had both a record and good
		// blocks. For example, 8 scanned files, 8 records and 7 block checks give false.
		boolean isValid = (scanV6Result != null) && (scanV6Result.started) && (scanV6Result.endTime == scanV6Result.bytesCopied) && (scanV6Result.bytesCopied == scanV6Result.filesCopied);

		String result = isValid ? "Valid" : "Invalid";

		String scanV6ResultStr = scanV6Result.started ? "OK" : "Failed";
		String sMsg = Thread.currentThread().getName() + "[RunDataMigration.validateMigratedData] Validation result: " + result + ";\r\n Scanning result: " + scanV6ResultStr + ";\r\n Number of total files in v6 folders: " + scanV6Result.startTime + ";\r\n Number of scanned files in v6 folders: " + scanV6Result.endTime + ";\r\n Length of the mapping file: " + totalMapping + ";\r\n Number of records read from mapping: " + scanV6Result.bytesCopied + ";\r\n Number of blocks found referring to mapping: " + scanV6Result.filesCopied;
		cloudStorage.getMigrateService().logInfo(sMsg);
		if (migrationCheckWriter != null)
		{
			migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n");
			migrationCheckWriter.flush();
		}

		return isValid;
	}

	/**
	 * Verifies the migrated data unless the service says to skip it, writing progress to a new
	 * check log. Errors inside the check are logged and swallowed. The outcome then comes from the
	 * V7 index check followed by isValid: MigrateNoV7IndexException comes first, then
	 * MigrationAbortException when validation failed.
	 */
	@SneakyThrows
	private static void doVerify(CloudErrorChecker cloudStorage, User obsUser, BackupSet obsBSet, String sUserInfo, HashMap<String, Integer> hmHashCounts)
	{
		// Defaults to skipping, but a failed lookup throws CbsException instead, so the default
		// never takes effect.
		boolean skipVerify = true;

		try
		{
			skipVerify = cloudStorage.getMigrateService().isSkipVerify(obsBSet.getID());
		}
		catch (Throwable ae)
		{
			throw new CbsException("[RunDataMigration.doVerify] Unable to check skip verify status", ae);
		}

		// Skipping is signalled by exception, so main's caller sees it as a failure path rather
		// than a normal return.
		if (skipVerify)
		{
			if (debug)
			{
				logDebug("[MIGRATE DEBUG] interrupted: doVerify, after validation");
			}
			throw new SkipVerifyException();
		}

		// The timestamp in the log name keeps each verification's check log separate.
		MigrationCheckWriter migrationCheckWriter = new MigrationCheckWriter(obsUser, obsBSet, MigrationCheckWriter.DEFAULT_LOG_NAME + "_" + DateUtil.formatFileTime(System.currentTimeMillis()));

		boolean isValid = false;
		try
		{
			String sMsg = Thread.currentThread().getName() + "[RunDataMigration.doVerify] Start validation, " + sUserInfo;
			cloudStorage.getMigrateService().logInfo(sMsg);
			migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg + "\r\n").flush();

			SortedRecordList mappingList = loadMappingList(cloudStorage, obsUser, obsBSet, migrationCheckWriter, sUserInfo);

			isValid = validateMigratedData(cloudStorage, migrationCheckWriter, mappingList, obsUser, obsBSet, hmHashCounts);

			// Reached only after isValid has been assigned, so a cancel here keeps a true result,
			// and the method can still return normally.
			if (interrupt.cancelled)
			{
				if (debug)
				{
					logDebug("[MIGRATE DEBUG] interrupted: doVerify, after validation");
				}
				throw new CancelledException();
			}

		}
		catch (Throwable th)
		{
			// Every Throwable from the check, including CancelledException, is logged and
			// swallowed here; isValid then stays at whatever value it last had.
			String errorMsg = Thread.currentThread().getName() + "[RunDataMigration.doVerify] [" + th.getClass().getSimpleName() + "]" + th.getMessage() + ", " + sUserInfo;

			try
			{
				cloudStorage.getMigrateService().logError(errorMsg);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}

			migrationCheckWriter.writeLine(DateUtil.getLogTime() + errorMsg).flush();
		}
		finally
		{
			// Always logs the end of the check and closes the check log, even after an error.
			String sMsg = Thread.currentThread().getName() + "[RunDataMigration.doVerify] End validation, " + sUserInfo;
			try
			{
				cloudStorage.getMigrateService().logInfo(sMsg);
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
			migrationCheckWriter.writeLine(DateUtil.getLogTime() + sMsg).flush().close();
		}

		// Checked before isValid, so a missing V7 index is reported in preference to a validation
		// failure.
		if (!MigrationUtil.containsV7Index(obsUser.getUserHome(), obsBSet))
		{
			throw new MigrateNoV7IndexException();
		}

		if (!isValid)
		{
			String errorMsg = Thread.currentThread().getName() + "[RunDataMigration.doVerify] Validation failed. " + sUserInfo;

			try
			{
				cloudStorage.getMigrateService().logError(errorMsg);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
			throw new MigrationAbortException();
		}
	}

	/**
	 * Used only by the debug slow-motion throttle in scanV6Files.
	 */
	private static IdleTask throttleTimer = new IdleTask();

	/**
	 * Arguments in order: app home, backup set ID, encrypted setting home, encrypted user name,
	 * access token and password, client type, server IP, port, backup job ID and encrypted API
	 * key. The process waits 10 seconds and exits with status 0 on every path, whether or not
	 * migration and verification succeeded.
	 */
	@SneakyThrows
	public static void main(String[] args)
	{
		RunDataMigration runDataMigration = new RunDataMigration();
		String sClassMethod = "[RunDataMigration.main]";

		try
		{
			// Until the debug file is opened below, these logDebug calls write nothing because
			// logWriter is still null.
			logDebug("[RunDataMigration.main] init RunDataMigration");
			// print application arguments
			logDebug(sClassMethod + "printAllArgs");
			printArgs(args);

			logDebug(sClassMethod + "init MigrateEvent");
			MigrateEventDispatcher dispatcher = new MigrateEventDispatcher();

			logDebug(sClassMethod + "init MigrateEvent$Listener");
			dispatcher.addListener(runDataMigration.createListener());

			logDebug(sClassMethod + "arg AppHome");
			// With no arguments the app home defaults to "..", which must be an existing
			// directory.
			String arg0 = args.length > 0 ? args[0] : "..";
			logDebug(arg0);
			File app = new File(arg0);
			if (!app.isDirectory())
			{
				printArgs(args);
				String errorMsg = sClassMethod + " The specified application installation location (APP_HOME) '" + app.getAbsolutePath() + "' does not exist.";
				throw new Exception(errorMsg);
			}

			logDebug(sClassMethod + "arg BackupSet");
			String sBackupSet = args.length > 1 ? args[1] : "";
			logDebug(sBackupSet);

			logDebug(sClassMethod + "arg SettingHome (encrypted)");
			// An empty setting home skips the directory check.
			String sHome = args.length > 2 ? args[2] : "";
			sHome = CloudBackupUtil.decrypt(sHome);
			logDebug(sHome);
			logDebug(sClassMethod + "arg SettingHome (decrypted)");
			if (!"".equals(sHome))
			{
				sHome = CloudBackupUtil.decrypt(sHome);
				File setting = new File(sHome);
				if (!setting.isDirectory())
				{
					printArgs(args);
					String errorMsg = sClassMethod + " The specified user settings location (SETTING_HOME) '" + setting.getAbsolutePath() + "' does not exist.";
					throw new Exception(errorMsg);
				}
			}
			final String H_HOME = sHome;
			logDebug(H_HOME);

			if (debug)
			{
				// The timestamp in the debug file name keeps each run's debug file separate.
				final DateTimeFormatter DATETIME_FORMATER = DateTimeFormatter.ofPattern("yyyy+MM+dd-HH+mm+ss");
				final File DEBUG_FILE = new File(MigrateV6Data.getMigrationDir(H_HOME, sBackupSet), String.format("migration-debug-%s-%s.txt", sBackupSet, DATETIME_FORMATER.format(LocalDateTime.now())));
				FileUtil.mkdirs(DEBUG_FILE.getParentFile());

				if (!FileUtil.createFile(DEBUG_FILE))
				{
					throw new RuntimeException("Unable to create debug file.");
				}

				logWriter = new BufferedWriter(new FileWriter(DEBUG_FILE));
				logDebug("[MIGRATE DEBUG] debug-file=" + DEBUG_FILE.getAbsolutePath());
			}

			logDebug(sClassMethod + "args Credentials");
			// A missing argument becomes an empty string. An empty port later fails
			// Integer.parseInt, which ends in the top-level catch.
			String sUserName = args.length > 3 ? args[3] : "";
			String sAccessToken = args.length > 4 ? args[4] : "";
			String sPassword = args.length > 5 ? args[5] : "";
			String sClientType = args.length > 6 ? args[6] : "";
			String sServerIP = args.length > 7 ? args[7] : "";
			String sServerPort = args.length > 8 ? args[8] : "";
			String sBackupJobId = args.length > 9 ? args[9] : "";
			String sApiKey = CloudBackupUtil.decrypt(args.length > 10 ? args[10] : "");

			sUserName = CloudBackupUtil.decrypt(sUserName);
			logDebug(sClassMethod + "arg Username = " + sUserName);
			sAccessToken = CloudBackupUtil.decrypt(sAccessToken);
			logDebug(sClassMethod + "arg AccessToken = ******");
			sPassword = CloudBackupUtil.decrypt(sPassword);
			logDebug(sClassMethod + "arg Password = ******");
			logDebug(sClassMethod + "get User");

			// Must be set before the watcher thread starts, because the thread reads it on its
			// first pass.
			workFile = MigrateV6Data.getMigrationFile(H_HOME, sBackupSet, sBackupJobId);

			// Watcher loop, running once a second until migrationStopped is set. It cancels the
			// run when the termination file appears or the client's ping is stale, and then calls
			// stopMigration on the migrator.
			Thread migrationThread = new Thread(new Runnable()
			{
				public void run()
				{
					while (!migrationStopped)
					{
						// The server asks this process to stop by creating the termination file
						// it named on the command line (MigrateV6Data.stopMigration).
						if (workFile.exists())
						{
							if (debug)
							{
								logDebug("[MIGRATE DEBUG] termination file exists");
							}

							migrationStopped = true;

							if (interrupt != null)
							{
								if (debug)
								{
									logDebug("[MIGRATE DEBUG] interrupted: by workFile");
								}
								// Setting cancelled makes the next check in the scan or verify
								// code throw CancelledException.
								interrupt.cancelled = true;
							}

							if (runDataMigration.files2BlocksManager != null)
							{
								runDataMigration.files2BlocksManager.stopMigration("workFile");
							}

							break;
						}

						// Ping checks start only once cloudStorage and its client agent exist;
						// until then the loop just sleeps.
						if (runDataMigration.cloudStorage != null && runDataMigration.cloudStorage.clientAgent != null)
						{
							if (debug)
							{
								logDebug("[MIGRATE DEBUG] ClientAgent is starting...");
							}

							try
							{
								// Blocks until migrateUser notifies after creating the migrator.
								// If the notify comes before this wait starts, the thread stays
								// blocked.
								if (runDataMigration.files2BlocksManager == null)
								{
									synchronized (lock)
									{
										lock.wait();
									}
								}

								// Still null after waking means there is no migrator to watch, so
								// the watcher stops.
								if (runDataMigration.files2BlocksManager == null)
								{
									if (debug)
									{
										logDebug("[MIGRATE DEBUG] Failed getting files2BlocksManager object");
									}
									migrationStopped = true;
									break;
								}

								if (runDataMigration.cloudStorage.clientAgent != null)
								{
									long currentTime = runDataMigration.cloudStorage.clientAgent.getStartupTimeAt();

									// A startup time of zero or less skips the ping check for this
									// pass.
									if (currentTime > 0)
									{
										// Example: startup 100000, last ping 120000 and now 125000
										// give callPingAt = 100000 - 5000 = 95000. Then now -
										// callPingAt = 30000, which is not over 30000, so the run
										// goes on; one millisecond later it is cancelled.
										long callPingAt = currentTime - (System.currentTimeMillis() - runDataMigration.cloudStorage.clientAgent.getPingSentAt());
										if (debug)
										{
											logDebug("[MIGRATE DEBUG] Last ping call at=" + callPingAt);
										}

										if ((System.currentTimeMillis() - callPingAt) > 30000 && runDataMigration.cloudStorage.clientAgent.getStartupTimeAt() != -1)
										{
											if (debug)
											{
												logDebug("[MIGRATE DEBUG] Backup client died, stopping migration and exiting...");
											}

											migrationStopped = true;

											if (interrupt != null)
											{
												if (debug)
												{
													logDebug("[MIGRATE DEBUG] interrupted: backup client died");
												}

												interrupt.cancelled = true;
											}

											if (runDataMigration.files2BlocksManager != null)
											{
												runDataMigration.files2BlocksManager.stopMigration("no client ping");
											}

											break;
										}
									}
								}
							}
							catch (Throwable th)
							{
								// Errors in the ping check are ignored, so the loop keeps polling.
								if (debug)
								{
									logDebug("[MIGRATE DEBUG] ping without returning");
									th.printStackTrace();
								}
							}
						}
						else
						{
							if (debug)
							{
								logDebug("[MIGRATE DEBUG] clientAgent is null");
							}
						}

						try
						{
							Thread.sleep(1000);
						}
						catch (Exception exp)
						{}
					}

					// Ensures the flag reads true however the loop ended.
					migrationStopped = true;
				}
			});
			migrationThread.start();

			// The client type "OBM" selects the "/obs/obm" path; any other value selects
			// "/obs/acb". Each gets "10" appended.
			runDataMigration.cloudStorage = new CloudErrorChecker(
					new ObsConfig(sServerIP, Integer.parseInt(sServerPort), sUserName, sPassword, sAccessToken, sApiKey, false, "", ("OBM".equals(sClientType) ? "/obs/obm" : "/obs/acb") + "10", false, "", null, ""),
					ServerConfig.getBaseTempDir(),
					CloudStorage.newTaskPool(),
					CloudStorage.toCloudOptions(new CloudEvent()),
					BandwidthControlConverter.convertBandwidthSettings(null),
					null,
					Constant.SOFTWARE_VERSION,
					true);
			com.ixdaria.obx.cxp.cloud.User<com.ixdaria.obx.cxp.cloud.BackupSet> sUser = CloudBackupUtil.getUser(runDataMigration.cloudStorage, interrupt, sUserName, "", "", sAccessToken, sPassword, false);
			// Runs the whole migration on this thread; the returned size map is kept for
			// verification.
			HashMap<String, Integer> userHashCounts = runDataMigration.migrateUser(H_HOME, sUser, sBackupSet, dispatcher);

			if (debug)
			{
				logDebug("[MIGRATE DEBUG] Migration stopped");
			}
			// Stops the watcher and joins it, so a termination file or a stale ping can no longer
			// cancel the run during verification.
			migrationStopped = true;
			migrationThread.join();

			if (debug)
			{
				logDebug("[MIGRATE DEBUG] Start verification");
			}
			// Reloads the core user and backup set from the settings home, and builds an info
			// string for log messages.
			User obsUser = CloudBackupUtil.getCoreUser(runDataMigration.cloudStorage, interrupt, H_HOME, sUserName, "", "", sAccessToken, sPassword, false);
			BackupSet obsBSet = obsUser.getBackupSet(sBackupSet);
			File files = new File(H_HOME, "files");
			File setting = new File(files, sBackupSet);
			String sUserInfo = "User: " + sUserName + " (" + obsUser.getID() + "), Owner: " + obsUser.getOwner() + ", Backup Set: " + obsUser.getName() + " (" + sBackupSet + "), Target directory: " + setting.getCanonicalPath();
			try
			{
				doVerify(runDataMigration.cloudStorage, obsUser, obsBSet, sUserInfo, userHashCounts);

				// The session is ended only when an API key was supplied, and only after
				// verification succeeds.
				if (sApiKey != null && !"".equals(sApiKey))
				{
					runDataMigration.cloudStorage.endSession(sUserName, sPassword, sAccessToken);
				}

				if (debug)
				{
					logDebug("[MIGRATE DEBUG] Done verification");
				}
			}
			catch (Exception ex)
			{
				if (debug)
				{
					logDebug("[MIGRATE DEBUG] Stop verification, failed: " + ex);
				}
				// Rethrown so the outer catch logs it through the migrate service.
				throw ex;
			}
		}
		catch (Throwable t)
		{
			String errorMsg = ThrowableFormatter.describeThrowable(t);
			System.err.println(sClassMethod + errorMsg);
			logDebug("[ERROR] " + t.getMessage());
			// Every failure, including skip-verify and abort exceptions, is reported as an
			// exception to the migrate service.
			runDataMigration.cloudStorage.getMigrateService().logException(t);
		}
		finally
		{
			logDebug("[MIGRATE DEBUG] Await exit...");
			if (logWriter != null)
			{
				logWriter.close();
			}

			// Waits 10 seconds before the exit below, on every path.
			IdleTask task = new IdleTask();
			task.sleep(10000);
			System.exit(0);
		}
	}
}
