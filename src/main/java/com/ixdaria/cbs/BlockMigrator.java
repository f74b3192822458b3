package com.ixdaria.cbs;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.cbs.FileHeader; // afc.adt.BackupFileHeader (in no file) = built cbs.FileHeader: the 006 twin Files2BlocksManager.readHeader reads the same header with it
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.cloud.AbstractCloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.regex.Matcher;

import lombok.SneakyThrows;

/**
 * Migrates v6 backup files from the "files" directory into block files under the "blocks" directory.
 * 
 * Small files are appended to a shared block file of their backup job, while big files and .chk/.del
 * files are split into standalone chunk files. Every migrated file is recorded through the block
 * writer, and an interrupted migration can be resumed after the last migrated file.
 */
public class BlockMigrator implements IConstant, Interruptible
{
	/**
	 * The property name is read once, when the class loads, so changing it later has no effect on
	 * this run.
	 */
	private static final String debugProperty	= System.getProperty("com.ixdaria.afc.bfs.migrate.Files2BlocksManager.debug");

	/**
	 * Only the value "true", in any letter case, turns on the per-directory and per-file debug
	 * events.
	 */
	private static final boolean debugEnabled5 = "true".equalsIgnoreCase(debugProperty);

	/**
	 * This is volatile because interrupt() is called from another thread and the migration loops
	 * poll this flag.
	 */
	private volatile boolean	interrupted		= false;

	/**
	 * The copy loops share this buffer, so one instance must not run two migrations at the same
	 * time.
	 */
	private byte[]				buffer			= new byte[65536];

	private int					fileCount		= 0;

	private int					errorCount		= 0;

	private long				totalBytes		= 0;

	private long				errorBytes		= 0;

	/**
	 * The block output state of each backup job, keyed by the backup job name.
	 */
	private TreeMap<String, OutputTarget>		blockStates;

	/**
	 * The migration settings.
	 */
	private ExecutionContext	job;

	/**
	 * The name of the directory to migrate.
	 **/
	private String				jobName;

	/**
	 * The source directory of the v6 backup files.
	 **/
	private File				filesDir;

	/**
	 * The destination directory of the block files.
	 **/
	private File				blocksDir;

	/**
	 * The last migrated file of an interrupted migration, or null if not resuming.
	 **/
	private File				resumeFile;

	private String				jobId;

	/**
	 * Writes the mapping records of the migrated files.
	 **/
	private BackupRecordReader	blockWriter;

	/**
	 * Support logging of the important information in this job.
	 */
	private MigrateEventDispatcher logger;

	/** True if an interrupted migration is being resumed. */
	private boolean					resuming;

	/** The directories on the path to the resume file. */
	private ArrayList<File> resumeDirs = new ArrayList<File>(32);
	
	// Number of bytes written to each block file, keyed by its absolute path.
	private HashMap<String, Integer> hashCounts = new HashMap<String, Integer>();
	
	/**
	 * Create an instance that will manage block migration tasks.
	 * 
	 * @param job
	 *            the task definition.
	 */
	public BlockMigrator(ExecutionContext job)
	{
		String method = "[Files2BlocksManager.init]";

		this.job = job;
		// The source is <getName()>/files/<getId()>, and the blocks go under the tagged directory
		// in the same root.
		String readFileTo = job.getName();
		jobName = job.getId();
		jobId = job.getType();
		File parent2 = new File(readFileTo, "files");
		filesDir = new File(parent2, jobName);

		File taggedPath = buildTaggedDir(readFileTo, job.getPath());

		blocksDir = new File(taggedPath, "blocks");
		resumeFile = job.getTempFile();
		File csvFile = job.getWorkDir();

		// Not resuming, so start from the beginning with an empty CSV file
		if (resumeFile == null)
		{
			// A fresh run starts the mapping CSV from empty, so no records from an earlier attempt
			// remain.
			FileUtil.delete(csvFile);

			blockStates = new TreeMap<String, OutputTarget>();
			resuming = false;
		}
		else
		{
			// When resuming, the next block sequence of each job is rebuilt from the blocks
			// already on disk, so new blocks do not overwrite them.
			blockStates = loadBlockStates();
			resuming = true;
			
			// Collect the directories on the path to the resume file
			for (File parent = resumeFile.getParentFile(); parent != null; parent = parent.getParentFile())		    
			{			    						
			    // This walks up from the resume file to just below the "files" directory.
			    // migrateFile uses the collected directories to enter only the branch that holds
			    // the resume file.
			    if ("files".equals(parent.getName()))
			    {
			        break;	// stop after reach files directory
			    }
			    
			    resumeDirs.add(parent);
			}
		}

		// Pass the CSV file to block writer
		blockWriter = new BackupRecordReader(csvFile);

		logger = job.getExecutionInfo();
	}
	
	/**
	 * This returns the live map rather than a copy, so it fills in as migration goes on.
	 */
	public HashMap<String, Integer> getHashCounts()
	{
		return hashCounts;
	}

	/**
	 * Construct a File directory that includes the job name and optionally the job group if it is
	 * provided.
	 * 
	 * @param rootPath the root file system path.
	 * 
	 * @param jobGroup the job group name or null if none specified.
	 * 
	 * @return the file object in the chosen root directory.
	 */
	private File buildTaggedDir(String rootPath, String jobGroup)
	{
		File taggedDir;
		// An empty group name counts as no group. For example, group "g" with job name "x" gives
		// "g-x", and no group gives "x".
		if (jobGroup == null || "".equals(jobGroup))
		{
			taggedDir = new File(rootPath, this.jobName);
		}
		else
		{
			taggedDir = new File(rootPath, jobGroup + "-" + this.jobName);
		}
		return taggedDir;
	}

	/**
	 * Request the migration to stop at its next check.
	 */
	@Override
	public void interrupt()
	{
		// This only sets the flag. migrateFile checks it before each directory entry, and
		// migrateStandalone checks it before each read, then throws CancelledException.
		interrupted = true;
	}

	/**
	 * RunDataMigration's stop request (the work file is gone, or the backup client stopped pinging):
	 * the same stop as interrupt(); the reason is the caller's label for it.
	 */
	public void stopMigration(String reason)
	{
		interrupt();
	}

	/**
	 * Run the requested migration as a Runnable invocation. A failure is rethrown as a
	 * RuntimeException.
	 */
	@Override
	public void run()
	{
		try
		{
			execute();
		}
		catch (CbsException e)
		{
			// Runnable.run cannot throw a checked exception, so the failure is wrapped.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Execute a requested migration. Closes all open block files and stops the block writer when
	 * done.
	 * 
	 * @throws CbsException
	 */
	public void execute()
		throws CbsException
	{
		String method = "[Files2BlocksManager.execute]";

		ThreadGroup tg = job.getThreadGroup();
		String threadName = "Files2Blocks-AbstractLogFile-" + filesDir.getPath();
		// The block writer runs on its own thread in the job's thread group. The outer finally
		// stops it on every exit path.
		Thread bw = new Thread(tg, blockWriter, threadName);
		bw.start();
		String errMsg = null;
		try
		{
			try
			{
				File[] files = filesDir.listFiles();
				// When the listing fails, the method returns before the CSV check below. The
				// finally blocks still close the streams and stop the writer.
				if (files == null)
					return;
				for (File file : files)
				{
					if (file.isDirectory())
					{
						String time = file.getName();
						// Create the matching blocks directory for each backup job directory
						if (datePattern.matcher(time).matches()) // BackupFile.JOB_NAME_PATTERN -> built IConstant.datePattern (job date folder name)
						{
							File tempDir = new File(blocksDir, time);
							
							if (!FileUtil.exists(tempDir))
							{
								FileUtil.mkdirs(tempDir);
							}
						}
						
						long jobNumber;
						try
						{
							jobNumber = BackupFile.encodeBackupJob(time);
						}
						catch (RuntimeException exec)
						{
							errMsg = "{0} Failed to encode backup job {1}";
							errMsg = MessageFormat.format(errMsg, method, time);
							logger.fireErrorEvent(errMsg);
							continue;
						}
						migrateFile(file, jobNumber);
					}
				}
			}
			finally
			{
				// Every shared block still open is closed here, even on cancel or failure. The
				// target is reset before close() so it never keeps a closed stream.
				Collection<OutputTarget> targets = blockStates.values();
				for (OutputTarget t : targets)
				{
					OutputStream os = t.getStream();
					if (os == null)
						continue;
					t.setFile(null);
					t.setEndIndex(-1);
					t.setStartIndex(-1);
					t.setStream(null);
					os.close();
				}
			}
		}
		catch (CancelledException cancel)
		{
			// Cancellation and lack of space pass through unchanged so callers can tell them
			// apart. Only other throwables are wrapped.
			throw cancel;
		}
		catch (MigrateNotEnoughSpaceException e)
		{
			throw e;
		}
		catch (CbsException e)
		{
			throw e;
		}
		catch (Throwable exec)
		{
			errMsg = "{0} Failed to complete data migration for {1}";
			errMsg = MessageFormat.format(errMsg, method, filesDir);
			throw new CbsException(errMsg, exec);
		}
		finally
		{
			blockWriter.stop();
		}
		
		// Make sure the CSV file exists
		File csvFile = job.getWorkDir();			
		try
		{
			// The CSV file exists after a successful run even when no file was migrated.
			if (!csvFile.exists())
			{
				csvFile.createNewFile();
			}
		}
		catch (IOException e)
		{
			errMsg = "{0} Failed to create empty CSV file, {1}";
			errMsg = MessageFormat.format(errMsg, method, csvFile);
			throw new CbsException(errMsg, e);
		}
	}

	/**
	 * Recursively migrate the v6 backup files in the given directory and its valid sub-directories.
	 * 
	 * @param dir
	 *            the directory to handle.
	 * @param lInJob
	 *            the encoded backup job name.
	 */
	@SneakyThrows
	private void migrateFile(File dir, long lInJob) throws MigrateNotEnoughSpaceException
	{
		String jpath = dir.getPath();
		FolderIterator fi = FolderIterator.getInstance(jpath);
		// This stays -1 for non-leaf directories, and files found there are mapped with -1.
		int iDirHash = -1;
		try
		{
			if (debugEnabled5)
				logger.fireIterateDirEvent(jobId, dir);
			/**
			 * For a leaf directory the directory hash is needed for the mapping records.
			 **/
			if (BfsConstants.ROOT_PATTERN.matcher(jpath).matches())
			{
				// Without debug, only leaf directories are reported. This avoids reporting the
				// same directory twice.
				if (!debugEnabled5)
					logger.fireIterateDirEvent(jobId, dir);
				File hdirFile = new File(dir, "dummy");
				try
				{
					// The hash is taken through a child path of dir. If this fails, the whole
					// directory is reported invalid and none of its files are migrated.
					iDirHash = BackupFile.getDirHash(hdirFile);
				}
				catch (Throwable thr)
				{
					logger.fireInvalidBackupFileEvent(jobId, dir, 0, thr.getMessage());
					return;
				}
			}

			while (fi.hasNext())
			{
				if (interrupted)
					throw new CancelledException();
				ChildFile cf = (ChildFile) fi.next();
				String filename = cf.getName();
				File childFile = new File(dir, filename);
				if (debugEnabled5)
					logger.fireIterateDirEvent(jobId, childFile);
				/**
				 * Dive down into sub-directories whose path matches the expected layout.
				 */
				if (cf.isDirectory())
				{
					// A sub-directory outside the expected layout is reported and skipped with all
					// of its contents.
					if (!BfsConstants.DATE_ROOT_PATTERN.matcher(childFile.getPath()).matches())
					{
						// Do not archive, skip.
						logger.fireInvalidFolderEvent(jobId, childFile);
						continue;
					}
					
					// While the resume file has not been reached, only directories on its path are
					// entered. Once isMigratable clears resumeFile, every later directory is
					// migrated.
					if (resumeFile != null)
					{
					    // check if the resume file is under the sub folder
					    if (!resumeDirs.contains(childFile))
					    {
					        // if not, skip to migrate
					        continue;
					    }
					}
					
					migrateFile(childFile, lInJob);
					continue;
				}
				if (!isMigratable(childFile))
					continue;

				long totalMigrated;
				try
				{
					totalMigrated = migrateOneFile(childFile, lInJob, iDirHash);
				}
				catch (CancelledException cancel)
				{
					throw cancel;
				}
				catch (MigrateNotEnoughSpaceException e)
				{
					throw e;
				}
				catch (Throwable exec)
				{
					// The failed file is counted and skipped, and the resume point stays on the
					// last file that succeeded.
					errorCount++;
					errorBytes += childFile.length();
					logger.fireInvalidBackupFileEvent(jobId, childFile, childFile.length(),
							ExceptionUtil.getMessage(exec, debugEnabled5));
					continue;
				}

				// The resume point moves only after a success, so a restart skips up to and
				// including this file.
				job.setTempFile(childFile); // Records the resume point
				fileCount++;
				// This counts only the bytes after the 1536-byte header.
				totalBytes += totalMigrated;
			}
		}
		finally
		{
			fi.close();
		}
	}
	
	/**
	 * Check whether a single file is worth migrating. <br>
	 * The following checks and ignores certain file types.
	 * 
	 * @param file
	 *            the file to migrate.
	 * @return true it should be migrated.
	 */
	private boolean isMigratable(File file)
	{
		// When resuming, skip all files up to and including the resume file
		if (resumeFile != null)
		{
			// The resume file itself was already migrated, so it is skipped along with every file
			// before it.
			if (file.equals(resumeFile))
			{
				resumeFile = null; // Now resumed, the following files are migrated.
			}
			return false;
		}

		String path = file.getPath();
		if (path.endsWith(".att"))
			return false; // Skip these meta files.
		if (path.endsWith(".tmp"))
			return false;
		if (path.endsWith(".lda"))
			return false;

		/**
		 * Files outside the expected backup file layout are ignored.
		 */
		if (!hashedPathPattern.matcher(path).matches()) // 007 IConstant.rootPathPattern = built hashedPathPattern (same regex)
			return false;

		// The first 1536 bytes are the header, so a file of 1536 bytes or less carries no data to
		// migrate.
		if (file.length() <= 1536L)
			return false;

		return true;
	}

	/**
	 * Migrate a single file, use shared block to migrate if size <=16MB and it is neither a .chk nor a
	 * .del file. Otherwise use standalone file mode.
	 * 
	 * @param inFile
	 *            the input file to migrate.
	 * @param lInJob
	 *            the encoded job name.
	 * @param iDirHash
	 *            the directory hash value.
	 * @return the number of bytes migrated.
	 * @throws CbsException
	 * @throws IOException
	 */
	private long migrateOneFile(File inFile, long lInJob, int iDirHash)
		throws CbsException, IOException
	{
		// Free space is checked before any output is opened, so a shortage stops the run before
		// any bytes are written.
		checkEnoughFreeSpace(inFile, blocksDir);

		long v6FileSize = inFile.length() - 1536L;
		logger.fireMigrateFileEvent(jobId, inFile, v6FileSize);

		String name = inFile.getName();
		// For example, a 20,000,000-byte file has 19,998,464 data bytes, which is more than
		// 16,777,216, so it goes standalone. Every .chk and .del file goes standalone whatever its
		// size.
		boolean isBigFile = v6FileSize > 16777216L || name.endsWith(".chk") || name.endsWith(".del");

		InputStream in = com.ixdaria.afc.io.BackupInputStream.open(inFile.getPath(), true, inFile.length(), false, false, false, // openWithLength (in no file) = the built 7-arg open with the file length
				65536);

		try
		{
			long totalMigrated;
			if (isBigFile)
				totalMigrated = migrateStandalone(inFile, v6FileSize, lInJob, iDirHash, in);
			else
				totalMigrated = migrateSharedBlock(inFile, v6FileSize, lInJob, iDirHash, in);
			return totalMigrated;
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Migrate the given input file into the shared block file of its backup job. A new block file is
	 * opened if none is open for the job, and it is closed once it holds more than 16MB.
	 * 
	 * @param inFile
	 *            the input file to migrate.
	 * @param v6FileSize
	 *            the file size.
	 * @param lInJob
	 *            the encoded job name.
	 * @param iDirHash
	 *            the directory hash value.
	 * @param in
	 *            the input stream of the file.
	 * @return the number of bytes migrated.
	 * @throws CbsException
	 */
	private long migrateSharedBlock(File inFile, long v6FileSize, long lInJob, int iDirHash, InputStream in)
		throws CbsException
	{
		String method = "[Files2BlocksManager.migrateSharedBlock]";

		try
		{
			// readHeaderInfo must run before the copy loop. It consumes the first 1536 bytes of
			// in, so only the data that follows is copied.
			int fileHash = BackupFile.getFileHash(inFile);

			// Read the header to get the file type and the backup job
			Object[] headerInfo = readHeaderInfo(inFile, in);
			byte inType = (Byte) headerInfo[0];
			String filePath = (String) headerInfo[1];
			long lPathInJob = BackupFile.encodeBackupJob(filePath);

			// Bytes of this file written
			int writeCount = 0;

			// The block state is keyed by the job named in the header, not by the directory the
			// file was found in.
			OutputTarget target = getBlockState(filePath);
			OutputStream out = target.getStream();

			if (debugEnabled5)
				logger.firePrintByJobEvent(filePath);

			// Bytes in the block file
			int iStart = 0;
			try
			{
				int end, start;
				File outFile;
				if (out == null)
				{
					// There is no current block file open for writing data from this job.
					// Open a new block output stream.
					int blockSeq = target.getMode();
					String blockPath = buildBlockPath(filePath, blockSeq, 0, false);
					outFile = new File(blockPath);
					FileUtil.mkdirs(outFile.getParentFile());
					out = RestoreOutputStream.open(blockPath, 167772160, false, 65536,
							33554432L, true, false);
					target.setFile(outFile);
					target.setStream(out);
					target.setEndIndex(blockSeq);
					target.setMode(blockSeq + 1); // Next available block seq.
					end = blockSeq;
					iStart = 0;
					start = 0;
				}
				else
				{
					// There is already a block file open for this job, so use it.
					outFile = target.getFile();
					// endIndex is the sequence of the open block and startIndex is the offset of
					// the next write in it. Both are -1 once the block is closed.
					end = target.getEndIndex();
					start = target.getStartIndex();
					iStart = start;
				}

				int blockSeq = end;

				logger.fireSharedBlockStartEvent(this.jobId, inFile, v6FileSize, outFile, blockSeq, start);

				for (;;)
				{
					int count = in.read(buffer);
					if (count == -1)
						break;
					out.write(buffer, 0, count); // Writing to current block.
					writeCount += count;
				}

				// For example, a block holding 10,000,000 bytes plus a file of 7,000,000 bytes
				// gives 17,000,000. That exceeds 16,777,216, so the block closes after this file.
				iStart += writeCount;
				target.setStartIndex(iStart);

				// Record the Mapping Data
				Mapping mapping = new Mapping(blockWriter, lInJob, iDirHash, fileHash, inType, lPathInJob, blockSeq,
						0, start, writeCount);

				blockWriter.write(mapping);
			}
			finally
			{
				// The size is recorded under the block's path and overwritten as later files are
				// appended.
				if (target.getFile() != null)
				{
					// Record the size of the block file
					hashCounts.put(target.getFile().getAbsolutePath(), iStart);
				}

				// The block file is closed once it is big enough
				if (iStart > 16777216)
				{
					target.setEndIndex(-1);
					target.setStartIndex(-1);
					target.setStream(null);
					target.setFile(null);
					out.close();
				}
			}
			return writeCount;
		}
		catch (Throwable exec)
		{
			String errMsg = "{0} Failed to migrate shared block file, {1}, lInJob={2}, iDirHash={3}";
			errMsg = MessageFormat.format(errMsg, method, inFile.getPath(), lInJob, iDirHash);
			throw new CbsException(errMsg, exec);
		}
	}

	/**
	 * Migrate the given input file as a standalone block split into chunk files of 32MB each. The
	 * chunk files are deleted again if the migration fails.
	 * 
	 * @param inFile
	 *            the input file to migrate.
	 * @param v6FileSize
	 *            the file size.
	 * @param lInJob
	 *            the encoded job name.
	 * @param iDirHash
	 *            the directory hash value.
	 * @param in
	 *            the input stream of the file.
	 * @return the number of bytes migrated.
	 * @throws CbsException
	 */
	private long migrateStandalone(File inFile, long v6FileSize, long lInJob, int iDirHash, InputStream in)
		throws CbsException
	{
		String method = "[Files2BlocksManager.migrateStandalone]";

		LinkedList<String> aBlockNames = new LinkedList<String>();
		try
		{
			int fileHash = BackupFile.getFileHash(inFile);

			// Read the header to get the file type and the backup job
			Object[] headerInfo = readHeaderInfo(inFile, in);
			byte inType = (Byte) headerInfo[0];
			String filePath = (String) headerInfo[1];
			long lPathInJob = BackupFile.encodeBackupJob(filePath);

			OutputTarget target = getBlockState(filePath);
			int blockSeq = target.getMode();
			// The sequence is consumed up front, so even a failed file never gives its sequence to
			// another block.
			target.setMode(blockSeq + 1); // Has been taken and so cannot be assigned again.

			long totalMigrated = 0;

			/**
			 * Each chunk of the file is stored in its own numbered chunk file, until the end of the
			 * input is reached.
			 **/
			int iChunk = 0;
			int sizeThisChunk;
			chunks:
			for (;;)
			{
				sizeThisChunk = 0;

				// Open a new block output stream.
				String blockPath = buildBlockPath(filePath, blockSeq, iChunk, true);
				File outFile = new File(blockPath);
				FileUtil.mkdirs(outFile.getParentFile());
				logger.fireChunkStartEvent(this.jobId, inFile, v6FileSize, outFile, totalMigrated, blockSeq, iChunk);
				OutputStream out = RestoreOutputStream.open(blockPath, 167772160, false, 65536,
						33554432L, true, false);

				try
				{
					// So if something goes wrong, the created chunk files can be cleaned up.
					aBlockNames.add(blockPath);

					// Each chunk holds at most 33,554,432 bytes. For example, 40MB of data gives
					// chunk 0 with 32MB and chunk 1 with 8MB.
					long remaining = 33554432L;

					for (;;)
					{
						if (interrupted)
							throw new CancelledException();
						int toRead = (int) Math.min(remaining, buffer.length);
						int count = in.read(buffer, 0, toRead);
						if (count == -1)
						{
							logger.fireChunkEndEvent(this.jobId, inFile, v6FileSize, outFile, totalMigrated, blockSeq, iChunk);
							// This leaves both loops after the finally below closes the chunk. If
							// the data ends exactly on a 32MB boundary, the last chunk opened is
							// empty and is recorded with size 0.
							break chunks;
						}
						out.write(buffer, 0, count);
						remaining = remaining - count;
						totalMigrated += count;
						sizeThisChunk += count;
						if (remaining == 0)
						{
							logger.fireChunkEndEvent(this.jobId, inFile, v6FileSize, outFile, totalMigrated, blockSeq, iChunk);
							break;
						}
					}
				}
				finally
				{
					// Record the size of the chunk file
					hashCounts.put(outFile.getAbsolutePath(), sizeThisChunk);
					out.close();
				}

				iChunk++;
			}

			// A short or long read is an error, so the catch below deletes every chunk file
			// written for this file.
			if (totalMigrated != v6FileSize)
				throw new CbsException("Total migrated size mismatch. lTotalMigrated=" + totalMigrated
						+ ", v6FileSize=" + v6FileSize);

			// Record the Mapping Data
			Mapping mapping = new Mapping(blockWriter, lInJob, iDirHash, fileHash, inType, lPathInJob, blockSeq,
					iChunk, -1, sizeThisChunk);

			// The mapping gives the last chunk number and its size, with -1 where a shared block
			// gives its offset.
			blockWriter.write(mapping);

			return totalMigrated;
		}
		catch (CancelledException inter)
		{
			// All created chunk files must be removed.
			for (String blockName : aBlockNames)
			{
				File block = new File(blockName);
				@SuppressWarnings("unused")
				boolean deleted = block.delete();
			}
			// The cancellation is rethrown unchanged so it is not wrapped as an ordinary error.
			throw inter;
		}
		catch (CbsWrappedException wrapped)
		{
			// All created chunk files must be removed.
			for (String blockName : aBlockNames)
			{
				File block = new File(blockName);
				@SuppressWarnings("unused")
				boolean deleted = block.delete();
			}
			// A corrupted header is rethrown unchanged and not wrapped again.
			throw wrapped;
		}
		catch (Throwable exec)
		{
			// All created chunk files must be removed.
			for (String blockName : aBlockNames)
			{
				File block = new File(blockName);
				@SuppressWarnings("unused")
				boolean deleted = block.delete();
			}
			String errMsg = "{0} Failed to migrate standalone file, {1}, lInJob={2}, iDirHash={3}";
			errMsg = MessageFormat.format(errMsg, method, inFile.getPath(), lInJob, iDirHash);
			throw new CbsException(errMsg, exec);
		}
	}

	/**
	 * Check if the destination location has enough free space to receive the files to migrate.
	 * 
	 * @param inFile
	 *            the input file being migrated.
	 * @param destDir
	 *            the output directory to receive it.
	 * @throws MigrateNotEnoughSpaceException
	 */
	private void checkEnoughFreeSpace(File inFile, File destDir)
		throws MigrateNotEnoughSpaceException
	{
		String method = "[Files2BlocksManager.checkEnoughFreeSpace]";

		long freeSpace = destDir.getUsableSpace();
		long v6FileSize = inFile.length() - 1536L;
		long reserved = job.getTimeout();

		// The data size must fit while leaving the reserve from job.getTimeout() free. For
		// example, 10GB free with 2GB of data and a 9GB reserve fails, since only 8GB would
		// remain.
		boolean enoughSpace = freeSpace - v6FileSize >= reserved;
		if (enoughSpace)
			return; // Enough space found.

		String errMsg = "{0} Backup file, {1}, is too big to be migrated to, {2}, while maintaining free space of {3}";
		errMsg = MessageFormat.format(errMsg, method, inFile.getPath(), destDir.getPath(), reserved);
		throw new MigrateNotEnoughSpaceException(errMsg);
	}

	/**
	 * Produce the path of a block file.
	 * 
	 * @param backupJob
	 *            The backup job.
	 * @param iBlockNumber
	 *            the block number of this block file.
	 * @param iChunk
	 *            the chunk number, or 0 for the first chunk.
	 * @param fLongishFile
	 *            true if this is a standalone block file.
	 * @return the path of the block file.
	 */
	private String buildBlockPath(String backupJob, int iBlockNumber, int iChunk, boolean fLongishFile)
	{
		StringBuilder path = new StringBuilder(256);

		// The path is <blocksDir>/<job>/<hash dir>/<padded seq>[_<padded chunk>].bak, always with
		// "/" separators.
		path.append(blocksDir.getPath());
		path.append("/");
		path.append(backupJob);
		path.append("/");
		path.append(AbstractCloudFileSystem.getHashDirIndex(iBlockNumber, iChunk, fLongishFile));
		path.append("/");
		path.append(AbstractCloudFileSystem.getPaddedBlockSeq(iBlockNumber));

		// Chunk 0 and shared blocks have no chunk suffix.
		if (iChunk > 0)
		{
			String chunk = AbstractCloudFileSystem.getPaddedChunkNo(iChunk);
			path.append("_");
			path.append(chunk);

		}
		path.append(".bak");

		return path.toString();
	}

	/**
	 * Rebuild the block states from the existing blocks directory when resuming. For each backup job
	 * directory the next block sequence number follows the highest one found.
	 * 
	 * @return the block states keyed by the backup job name.
	 **/
	private TreeMap<String, OutputTarget> loadBlockStates()
	{
		TreeMap<String, OutputTarget> outputStates = new TreeMap<String, OutputTarget>();

		File[] files = blocksDir.listFiles();
		if (files == null)
			return outputStates; // Null is returned if not a directory

		for (File file : files)
		{
			if (file.isDirectory())
			{
				int maxBlockSeq = -1;

				String time = file.getName();
				if (BfsConstants.DATE_DIR_PATTERN.matcher(time).matches())
				{
					File[] files2 = file.listFiles();
					if (files2 != null)
					{
						for (File file2 : files2)
						{
							if (file2.isDirectory())
							{
								String hex3 = file2.getName();
								try
								{
									// Only sub-directories with numeric names are scanned.
									Integer.parseInt(hex3);
								}
								catch (NumberFormatException e)
								{
									continue;
								}
								File[] files3 = file2.listFiles();
								// Now tally all the maxima.
								if (files3 != null)
								{
									for (File file3 : files3)
									{
										if (file3.isFile())
										{
											String name = file3.getName();
											if (name.endsWith(".bak"))
											{
												// The first six characters are read as hex. For
												// example, "00001a.bak" and its chunks such as
												// "00001a_..." all count as sequence 26.
												String hexSeq = name.substring(0, 6);
												try
												{
													int blockSeq = Integer.parseInt(hexSeq, 16);
													if (maxBlockSeq < blockSeq)
														maxBlockSeq = blockSeq;
												}
												catch (NumberFormatException nan)
												{
													continue;
												}
											}
										}
									}
								}
							}
						}
						// A job directory with no blocks gets 0. Any job put here is already
						// known, so getBlockState never deletes its blocks.
						outputStates.put(time, new OutputTarget(maxBlockSeq + 1)); // Next sequence number.
					}
				}
			}
		}

		return outputStates;
	}

	/**
	 * Get the block output state for this backup job, creating it if needed. On a fresh migration
	 * the existing blocks directory of the job is deleted.
	 * 
	 * @param filePath
	 *            The backup job name.
	 * @return the output target state.
	 */
	private OutputTarget getBlockState(String filePath)
	{
		OutputTarget target = blockStates.get(filePath);
		if (target == null)
		{
			target = new OutputTarget();
			blockStates.put(filePath, target);

			// On a fresh run, the first file of a job clears that job's old blocks. The mkdirs
			// call before each block file recreates the directories.
			if (!resuming)
			{
			    // Only delete the existing blocks of the job on a fresh migration
			    FileUtil.deleteTree(new File(blocksDir, filePath));
			}
		}
		return target;
	}

	/**
	 * Read the file type and the backup job from the header. If the header cannot be read, the type
	 * is taken from the file extension and the backup job from the file name.
	 * 
	 * @param inFile
	 *            the file being migrated.
	 * @param in
	 *            the input stream of the file.
	 * @return the type code and the backup job name.
	 * @throws CbsWrappedException
	 * @throws IOException
	 **/
	private Object[] readHeaderInfo(File inFile, InputStream in)
		throws CbsWrappedException, IOException
	{
		try
		{
			FileHeader header = readHeader(inFile, in);
			String type = header.getString("TYPE");
			// For an ATT header, the original type is used.
			if ("ATT".equals(type))
				type = header.getString("ORGTYPE");

			String filePath = header.getString("JOB");
			byte inType = BackupFile.getTypeCode(type);
			Object[] objs = new Object[] {inType, filePath};
			return objs;
		}
		catch (CorruptedFileHeaderException headerError)
		{
			/**
			 * The header cannot be read, so use the type from the file extension.
			 **/
			byte inType = typeCodeFromExtension(inFile);
			// Type 2 is the fallback for an unknown extension, and such a file always gets this
			// fixed job name.
			if (inType == 2)
			{
				Object[] objs = new Object[] {inType, "1970-01-02-00-00-00"};
				return objs;
			}

			/**
			 * Otherwise take the backup job from the file name.
			 */
			String inFileName = inFile.getName();
			// The job is taken from between the last two dots. For example, "x.J.del" gives "J",
			// but only when dateDirPattern finds a match in the name.
			Matcher m = datePattern.matcher(inFileName); // 007 IConstant.dateDirPattern = built datePattern (same regex)
			if (m.find())
			{
				int idx1 = inFileName.lastIndexOf(".");
				if (idx1 != -1)
				{
					int idx2 = inFileName.lastIndexOf(".", idx1 - 1);
					if (idx2 != -1)
					{
						String filePath = inFileName.substring(idx2 + 1, idx1);
						Object[] objs = new Object[] {inType, filePath};
						return objs;
					}
				}
			}

			// A name without a match or without two dots cannot be mapped, and this error fails
			// only this file.
			String errMsg = "Corrupted BackupFile header, " + inFile;
			throw new CbsWrappedException(errMsg, headerError);

		}
	}

	/**
	 * Read and parse the header of a backup file. The header is either in the file itself or, for
	 * the other header format, in the accompanying .att file.
	 * 
	 * @param inFile
	 *            the input file.
	 * @param in
	 *            the input stream of the file.
	 * @return a parsed BackupFile header.
	 * @throws CorruptedFileHeaderException
	 * @throws IOException
	 */
	private FileHeader readHeader(File inFile, InputStream in)
		throws CorruptedFileHeaderException, IOException
	{
		FileHeader header = new FileHeader(inFile, 1536);
		byte[] buf = new byte[1536];
		try
		{
			// The 1536 bytes are consumed in both branches below, so the data copy always starts
			// after them.
			FileHeader.readFully(in, buf);
			boolean hasMagicNumber = true;
			for (int i = 0; i < FileHeader.HEADER_ID.length; i++)
			{
				if (FileHeader.HEADER_ID[i] != buf[i])
				{
					hasMagicNumber = false;
					break;
				}
			}

			if (hasMagicNumber)
			{
				header.parse(buf, FileHeader.HEADER_ID.length);
				return header;
			}
		}
		catch (HeaderParseException parseError)
		{
			String errMsg = "BackupFile header corrupted, " + inFile;
			throw new CorruptedFileHeaderException(errMsg, parseError);
		}

		/**
		 * Otherwise the header must be in the accompanying .att file.
		 **/
		boolean hasMagicNumber = true;
		// A file that starts with the ATT magic keeps its real header in the sidecar .att file.
		for (int i = 0; i < FileHeader.HEADER_ID_5A.length; i++)
		{
			if (FileHeader.HEADER_ID_5A[i] != buf[i])
			{
				hasMagicNumber = false;
				break;
			}
		}
		if (!hasMagicNumber)
		{
			throw new CorruptedFileHeaderException("Incorrect header magic number");
		}

		// The sidecar is the same name with ".att" added. isMigratable skips .att files, so they
		// are read only here.
		File inFileB = new File(inFile.getParentFile(), inFile.getName() + ".att");
		if (!inFileB.exists())
		{
			String errMsg = inFileB + " does not exist";
			throw new CorruptedFileHeaderException(errMsg);
		}

		InputStream in2;
		try
		{
			in2 = com.ixdaria.afc.io.BackupInputStream.open(inFileB.getPath(), true, false, false, 65536);
			try
			{
				// The sidecar must start with HEADER_ID_5B, and the header is parsed from the
				// bytes that follow.
				byte[] buf2 = new byte[FileHeader.HEADER_ID_5B.length];
				FileHeader.readFully(in2, buf2);
				hasMagicNumber = true;
				for (int i = 0; i < FileHeader.HEADER_ID_5B.length; i++)
				{
					if (FileHeader.HEADER_ID_5B[i] != buf2[i])
					{
						hasMagicNumber = false;
						break;
					}
				}

				if (!hasMagicNumber)
				{
					String errMsg = "HEADER_ID_5B magic number not found " + inFileB;
					throw new CorruptedFileHeaderException(errMsg);
				}
				header.parse(in2);
			}
			finally
			{
				in2.close();
			}

		}
		catch (HeaderParseException parseError)
		{
			String errMsg = "BackupFile header corrupted, " + inFileB;
			throw new CorruptedFileHeaderException(errMsg, parseError);
		}

		return header;
	}

	/**
	 * If we cannot read the header, try to guess at the content type from the file name.
	 * 
	 * @param inFile the input file.
	 * 
	 * @return the guessed type code.
	 */
	private byte typeCodeFromExtension(File inFile)
	{
		byte type;
		String name = inFile.getName();
		// The .lda and .tmp cases are not reached from migration, because isMigratable skips those
		// files first.
		if (name.endsWith(".del"))
			type = 4;
		else if (name.endsWith(".chk"))
			type = 1;
		else if (name.endsWith(".lch"))
			type = 6;
		else if (name.endsWith(".lda"))
			type = 7;
		else if (name.endsWith(".tmp"))
			type = 8;
		else
			type = 2;

		return type;
	}
}
