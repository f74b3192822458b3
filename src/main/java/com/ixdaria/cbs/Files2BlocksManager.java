/*
 * Copies the backup files under files/<job> into block files under <job>/blocks, and logs one
 * mapping record per file through a MappingLogWriter running on its own thread. execute walks each
 * backup-job subfolder; migrateDirectory recurses and filters entries, and migrateFile reads the
 * 1536-byte header to learn the owning job. It then either appends the payload to that job's open
 * shared block or splits it into standalone chunk files of up to 32 MiB. Per-job BlockFileState
 * objects in blockStates carry the open shared block and the next block sequence between files. A
 * resume file makes the walk skip everything up to and including it, and block sequences continue
 * from those already on disk.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSetOwner;
import com.ixdaria.afc.bfs.cloud.CbfsException;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ani.fsutil.FolderIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.regex.Matcher;

/**
 * Migrates the backup files of one job directory into block files.
 */
public class Files2BlocksManager implements IConstant, ManagedTask
{
	/**
	 * Setting this system property to true, in any case, makes migrateDirectory fire an iterate
	 * event for every directory and entry, not only for hashed directories.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.bfs.migrate.Files2BlocksManager.debug");
    
	private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
	
	/**
	 * Volatile so that a cancel from another thread is seen; it is checked before each directory
	 * entry and before each buffer read in standalone copies.
	 */
	private volatile boolean cancelled = false;

	/**
	 * One 64 KiB buffer, reused by every copy loop in this object.
	 */
	private byte[] buffer = new byte[0x10000]; // 64 kbytes
	/**
	 * Keyed by the job name read from each file's header, not by the folder being walked; each
	 * state holds that job's open shared block and its next sequence.
	 */
	private TreeMap<String, BlockFileState> blockStates;
	
	private java.io.File filesDir;
	private java.io.File blocksDir;
	private java.io.File resumeFile;
	private MappingLogWriter logWriter;
	private MigrateEventDispatcher reporter;
	private String jobName;
	private String jobId;
	private MigrationContext context;
	
	/**
	 * True when started from a resume file; getBlockState then skips its size lookup for newly
	 * seen jobs.
	 */
	private boolean resumed;
	private int blocksWritten = 0;
	private int failedCount = 0;
	private long migratedBytes = 0L;
	private long failedBytes = 0L;

	/**
	 * Holds the ancestors of the resume file up to, but not including, the files folder; while
	 * resuming, only these subdirectories are entered.
	 */
	private ArrayList<java.io.File> parentDirs = new ArrayList<File>(32);
	
	/**
	 * creates Files2BlocksManager object which will perform data migration on the
	 * directory described by the given context
	 * @param context source of the paths, the event dispatcher and the settings of this migration.
	 *                If it names a resume file, that file and all files prior to it
	 *                are skipped by the migration process as if they were already migrated.
	 **/
	public Files2BlocksManager(MigrationContext context)
	{
		String methodName = "[Files2BlocksManager.init]";
		this.context = context;
		String backupRoot = context.getBackupRoot();
		this.jobName = context.getJobName();		
		this.jobId = context.getJobId();
		// The source is <root>/files/<job> and the target is <root>/<job>/blocks, so both trees
		// are keyed by the same job name.
		java.io.File filesRoot = new java.io.File(backupRoot, "files");
		this.filesDir = new java.io.File(filesRoot, jobName);
		java.io.File jobRoot = new java.io.File(backupRoot, jobName);
		this.blocksDir = new java.io.File(jobRoot, "blocks");
		this.resumeFile = context.getResumeFile();
		java.io.File csvFile = context.getCsvFile();
		
		// A fresh run deletes the previous CSV before the log writer is created; a resumed run
		// keeps it and rebuilds next sequences from block files already on disk.
		if (resumeFile == null)
		{
			PlatformFileUtil.delete(csvFile);
			this.blockStates = new TreeMap<String, BlockFileState>();
			this.resumed = false;
		}
		else
		{
			blockStates = loadBlockStates();
			this.resumed = true;
			File parent = this.resumeFile.getParentFile();
			// Stops at a folder named files or at the filesystem root; e.g. a resume file
			// <root>/files/J/D/x gives parentDirs [.../J/D, .../J].
			while (parent != null && !"files".equals(parent.getName()))
			{
				parentDirs.add(parent);
				parent = parent.getParentFile();
			}
		}

		this.logWriter = new MappingLogWriter(csvFile);
		this.reporter = context.getReporter();
		
	}
	
	/**
	 * Sets the cancel flag of the thread so that it will stop as soon as possible.
	 */
	@Override
	public void cancel()
	{
		// Only sets the flag; the walk notices it at its next check and throws
		// InterruptedMigrationException.
		this.cancelled = true;
	}
	
	@Override
	public void run()
	{
		// Runnable.run cannot throw checked exceptions, so migration failures surface wrapped in a
		// RuntimeException.
		try
		{
			execute();
		}
		catch (MigrateDataException mde)
		{
			throw new RuntimeException(mde);
		}
	}
	
	/**
	 * execute the migration process on files specified in the constructor
	 * with optional support for resume operation. 
	 * @throws MigrateDataException 
	 **/
	public void execute() throws MigrateDataException
	{
		String methodName = "[Files2BlocksManager.execute]";

		ThreadGroup group = context.getThreadGroup();
		
		String logFileThreadName = "Files2Blocks-AbstractLogFile-" + this.filesDir.getPath();
		// The log writer drains mapping records on this thread until stop is called in the outer
		// finally below, which runs on every exit path.
		Thread logFileThread = new Thread(group, logWriter, logFileThreadName);
		logFileThread.start();
		
		try
		{
			try
			{
				// A missing or unreadable source folder yields null and ends the run without
				// error; the finally blocks still stop the log writer, but the empty-CSV step at
				// the end is skipped.
				File[] backupJobs = filesDir.listFiles();
				if (backupJobs == null)
					return;
	     		
				for (File backupJob : backupJobs)
				{
					File hasStdHeaderDir;
					if (backupJob.isDirectory())
					{
						String backupJobName = backupJob.getName();

						// Only date-named job folders get a matching directory created under
						// blocks; other folders are still walked if their name encodes as a job.
						if (com.ixdaria.afc.bfs.cloud.IConstant.datePattern.matcher(backupJobName).matches()) // BackupFile.backupJobPattern -> built job date folder pattern (yyyy-MM-dd-HH-mm-ss)
						{
							hasStdHeaderDir = new File(blocksDir, backupJobName);
							if (!PlatformFileUtil.exists3(hasStdHeaderDir))
								PlatformFileUtil.mkdirs(hasStdHeaderDir);
						}
						
						long lInJob;
						try
						{
							// Names that encodeBackupJob rejects with a runtime exception are
							// reported and skipped, and the remaining job folders still proceed.
							lInJob = BackupFile.encodeBackupJob(backupJobName);
						}
						catch (RuntimeException rte)
						{
							String errmsg = MessageFormat.format(
								"{0} Failed to encode backup job {1}",
								methodName,
								backupJobName);
							reporter.fireErrorEvent(errmsg);
							continue;
						}
						migrateDirectory(backupJob, lInJob);
					}
				}
			}
			finally
			{
				// Closes every shared block left open, since migrateSharedBlock only closes a
				// block once it passes 16 MiB; this runs even when the walk fails.
				for (BlockFileState state : blockStates.values())
				{
					OutputStream out = state.getStream();
					if (out == null)
						continue;
					state.setFile(null);
					state.setChunkNo(-1);
					state.setChunkSize(-1);
					state.setStream(null);
					out.close();
				}
			}				
		}
		catch (InterruptedMigrationException expt)
		{
			// The three migration exception types pass through unchanged; anything else, such as
			// an IOException from closing a block, is wrapped with the source folder in the
			// message.
			throw expt;
		}
		catch (NotEnoughSpaceException expt)
		{
			throw expt;
		}
		catch (MigrateDataException expt)
		{
			throw expt;
		}
		catch (Throwable t)
		{
			String errmsg = MessageFormat.format(
				"{0} Failed to complete data migration for {1}",
				methodName,
				filesDir);
			MigrateDataException mde = new MigrateDataException(errmsg, t);
			throw mde;
		}
		finally
		{
			logWriter.stop();
		}

		// Ensures the CSV exists after a successful run, even when no mapping was written.
		File csvFile = context.getCsvFile();
		try
		{
			if (!csvFile.exists())
				csvFile.createNewFile();
		}
		catch (IOException ex)
		{
			String errmsg = MessageFormat.format(
				"{0} Failed to create empty CSV file, {1}",
				methodName,
				csvFile);
			throw new MigrateDataException(errmsg, ex);
		}
	}

	private void migrateDirectory(java.io.File dir, long lInJob) throws Exception
	{
		FolderIterator iter;
		String path = dir.getPath();		
    iter = FolderIterator.getInstance(path);
    // Stays -1 for folders that do not match HASHED_DIR_PATTERN; each recursion level computes its
    // own value.
    int iDirHash = -1;
		if (debugEnabled)
		{
			reporter.fireIterateDirEvent(jobId, dir);
		}
    if (BackupFileSetOwner.HASHED_DIR_PATTERN.matcher(path).matches())
    {
			if (!debugEnabled)
			{
				reporter.fireIterateDirEvent(jobId, dir);
			}
			// getDirHash takes a file path, so a placeholder child name is used to get the hash of
			// this folder; if that fails, the whole folder is reported and skipped.
			File dummyFile = new File(dir, "dummy");
			try
			{
				iDirHash = BackupFile.getDirHash(dummyFile);
			}
			catch (Throwable t)
			{
				reporter.fireInvalidBackupFileEvent(jobId, dir, 0L, t.getMessage());
				return;
			}
    }
    while (iter.hasNext())
    {
    	// Checked once per entry, so a cancel takes effect between files and, inside standalone
    	// copies, between buffer reads.
    	if (cancelled)
    		throw new InterruptedMigrationException();
    		
			String name = (String) iter.next();
			File path2 = new File(dir, name);
			if (debugEnabled)
				reporter.fireIterateDirEvent(jobId, path2);

			// Directories are handled before isMigratable is called, so only file entries can end
			// resume mode.
			if (path2.isDirectory())
			{
				// While resuming, only folders on the path to the resume file are entered; once
				// the resume file is seen, resumeFile is null and all folders are walked.
				if (resumeFile != null && !parentDirs.contains(path2))
				{
					continue;
				}
				migrateDirectory(path2, lInJob);
			}
			else if (isMigratable(path2))
			{
				long migratedDataSize = 0L;
				try
				{
					migratedDataSize = migrateFile(path2, lInJob, iDirHash);
				}
				catch (InterruptedMigrationException imde)
				{
					throw imde;
				}
				catch (NotEnoughSpaceException nese)
				{
					throw nese;
				}
				catch (Throwable t)
				{
					// Any other failure, including a corrupted header, only counts the file's full
					// length as failed and moves on to the next entry.
					failedCount++;
					failedBytes += path2.length();
					String msg = t.getMessage();
					reporter.fireInvalidBackupFileEvent(jobId, path2, path2.length(), msg);
					continue;
				}
				
				// Reached only when migrateFile returned normally; migratedBytes counts payload
				// bytes and excludes the header.
				context.onFileMigrated(path2);
				blocksWritten++;
				migratedBytes += migratedDataSize;
			}
    }
	}

	private boolean isMigratable(java.io.File file)
	{
		// In resume mode every file is skipped, including the resume file itself, which switches
		// resume mode off for the entries after it.
		if (resumeFile != null)
		{
			if (file.equals(resumeFile))
			{
				resumeFile = null;
			}
			return false;
		}
		// Attribute (.att) and .tmp files, paths not matching hashedPathPattern, and files of at
		// most 1536 bytes (a header with no payload) are never migrated.
		String path = file.getPath();
		if (path.endsWith(".att"))
		{
			return false;
		}
		else if (path.endsWith(".tmp"))
		{
			return false;
		}
		else if (!hashedPathPattern.matcher(path).matches())
		{
			return false;
		}
		else if (file.length() <= 1536L)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * migrate a given file to block files. The file may be migrated as a shared block
	 * or as a standalone block file depending on its size and type. 
	 *
	 * @param file file to be migrated
	 * @param lInJob basic backup job number, in transient-long format
	 * @param iDirHash directory hash of backup file,
	 * iDirHash = -1 if the containing directory is not a hash directory
	 * @return size of data migrated out to block files
	 * @throws java.io.IOException for any file storage operation failure
	 * @throws MigrateDataException if backup file is invalid
	 */
	private long migrateFile(java.io.File file, long lInJob, int iDirHash)
		throws MigrateDataException, IOException
	{
		// Free space is checked first, so a file that would drop the target below the minimum is
		// refused before any block is written.
		checkFreeSpace(file, blocksDir);
		long dataSize = file.length() - 1536L;
		reporter.fireMigrateFileEvent(jobId, file, dataSize);
		String name = file.getName();
		// Mode 0 (shared) takes payloads up to 16 MiB that are not .chk or .del; e.g. a 20 MiB
		// payload, or any .chk file, goes to standalone chunks.
		int mode = dataSize <= 0x1000000 && !name.endsWith(".chk") && !name.endsWith(".del") ? 0 : 1;
		// readHeader consumes the first 0x600 bytes of this stream, so the copy loops move the
		// dataSize payload bytes; the stream is closed here on every path.
		InputStream in = BackupInputStream.open(file.getPath(), false);
		try
		{
			long migratedDataSize = mode != 0 ?
				migrateStandalone(file, dataSize, lInJob, iDirHash, in) :
				migrateSharedBlock(file, dataSize, lInJob, iDirHash, in);
			return migratedDataSize;
		}
		finally
		{
			in.close();
		}
	}
	
	private long migrateSharedBlock(File file, long dataSize, long lInJob, int iDirHash, InputStream in)
		throws MigrateDataException
	{
		String methodName = "[Files2BlocksManager.migrateSharedBlock]";

		try
		{
			// The whole payload is appended to the job's current shared block; the mapping records
			// its byte offset there, with chunk number 0.
			int iFileHash = BackupFile.getFileHash(file);
			Object[] jobInfo = readJobHeader(file, in);
			byte byFileType = (Byte) jobInfo[0];
			String backupJobName = (String) jobInfo[1];
			long lByJob = BackupFile.encodeBackupJob(backupJobName);

			int dataRead = 0;
			BlockFileState state = getBlockState(backupJobName);
			OutputStream out = state.getStream();
			File chunkFile;
			int iBlockSeq;
			int iOffset = 0;
			int totalSize = 0;
			try
			{
				// No block is open: allocate the next sequence, open its chunk-0 file and store it
				// in the state, so later files for the same job append to it.
				if (out == null)
				{
					iBlockSeq = state.getNextChunkNo();
					String path = blockPath(backupJobName, iBlockSeq, 0);
					chunkFile = new File(path);
					PlatformFileUtil.mkdirs(chunkFile.getParentFile());
					out = RestoreOutputStream.open(
						path,
						0xA000000,
						false,
						0x10000,
						0x2000000L);
					state.setFile(chunkFile);
					state.setStream(out);
					state.setChunkNo(iBlockSeq);
					state.setNextChunkNo(iBlockSeq + 1);
					totalSize = 0;
					iOffset = 0;
				}
				else
				{
					chunkFile = state.getFile();
					iBlockSeq = state.getChunkNo();
					// Continuing an open block: this file starts where the previous ones ended, so
					// its offset is the block's current size.
					totalSize = state.getChunkSize();
					iOffset = totalSize;
				}
				int iChunkNo = 0;
				reporter.fireSharedBlockStartEvent(jobId, file, dataSize, chunkFile, iBlockSeq, iOffset);
				int size;
				// There is no cancel check inside this loop; a shared copy is at most 16 MiB and
				// runs to the end of the stream.
				while ((size = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, size);
					dataRead += size;
				}
				
				// The block size in the state is updated only after the whole copy succeeds.
				totalSize += dataRead;
				state.setChunkSize(totalSize);										
				// Log Mapping
				BlockMapping bm = new BlockMapping(
					logWriter, 
					lInJob, iDirHash, iFileHash, byFileType, 
					lByJob,  iBlockSeq, iChunkNo,
					iOffset, dataRead);

				logWriter.write(bm);
				return dataRead;
			}
			finally
			{
				// Once the block passes 16 MiB it is closed and the state cleared, so the next
				// shared file opens a new sequence; e.g. 10 MiB + 4 MiB stays open at 14 MiB, then
				// + 3 MiB reaches 17 MiB and closes. A block can therefore exceed 16 MiB by up to
				// one file's payload.
				if (totalSize > 0x1000000)
				{
					state.setChunkNo(-1);
					state.setChunkSize(-1);
					state.setStream(null);
					state.setFile(null);
					out.close();
				}
			}
		}
		catch (Throwable t)
		{
			// Any failure, header problems included, is wrapped so that the caller counts this
			// file as failed.
			String errmsg = MessageFormat.format(
				"{0} Failed to migrate shared block file, {1}, lInJob={2}, iDirHash={3}",
				methodName,
				file.getPath(),
				lInJob,
				iDirHash);
			throw new MigrateDataException(errmsg, t);
		}
	}
	
	private long migrateStandalone(File file, long dataSize, long lInJob, int iDirHash, InputStream in)
		throws MigrateDataException
	{
		String methodName = "[Files2BlocksManager.migrateStandalone]";

		LinkedList<String> createdFiles = new LinkedList<String>();
		try
		{
			byte byFileType;
			int iFileHash = BackupFile.getFileHash(file);
			Object[] jobInfo = readJobHeader(file, in);
			byFileType = (Byte) jobInfo[0];
			String backupJobName = (String) jobInfo[1];
			long lByJob = BackupFile.encodeBackupJob(backupJobName);
			BlockFileState state = getBlockState(backupJobName);
			// Each standalone file takes a sequence of its own, bumped at once so that a later
			// shared block cannot reuse it.
			int iBlockSeq = state.getNextChunkNo();
			state.setNextChunkNo(iBlockSeq + 1);

			int size;
			int requested;
			int remainingSize;
			long dataRead = 0L;
			int iChunkNo = 0;
			boolean eof = false;
			int chunkSize;
			do
			{
				// Each pass writes one chunk file of up to 32 MiB; chunk 0 has no suffix, and
				// later chunks get one from blockPath.
				chunkSize = 0;
				String path = blockPath(backupJobName, iBlockSeq, iChunkNo);
				File chunkFile = new File(path);
				PlatformFileUtil.mkdirs(chunkFile.getParentFile());
				reporter.fireChunkStartEvent(jobId, file, dataSize, chunkFile, dataRead, iBlockSeq, iChunkNo);
				OutputStream out = RestoreOutputStream.open(
					path,
					0xA000000,
					false,
					0x10000,
					0x2000000L);
				try
				{
					// Recorded before copying, so any failure below can delete every chunk written
					// for this file.
					createdFiles.add(path);
					remainingSize = 0x2000000;
					do
					{
						if (cancelled)
							throw new InterruptedMigrationException();

						// As remainingSize falls to 0 the request becomes 0, read returns 0 and
						// the inner loop ends with a full 32 MiB chunk; e.g. a 40 MiB payload
						// gives chunk 0 of 32 MiB and chunk 1 of 8 MiB.
						requested = Math.min(remainingSize, buffer.length);
						size = in.read(buffer, 0, requested);
						if (size == -1)
						{
							eof = true;
							break;
						}
						out.write(buffer, 0, size);										
						remainingSize -= size;
						dataRead += size;
						chunkSize += size;  
					}											
					while (requested != 0);											
				}
				finally
				{
					out.close();
				}
				// the mapping records the number of the last chunk
				if (eof)
					break;
				iChunkNo++;	
			}				
			while (!eof);

			// For the 40 MiB example the record holds chunk 1 and length 8 MiB, with -1 in place
			// of an offset.
			BlockMapping bm = new BlockMapping(
				logWriter, 
				lInJob, iDirHash, iFileHash, byFileType, 
				lByJob,  iBlockSeq, iChunkNo, -1,
				chunkSize);

			logWriter.write(bm);
			return dataRead;
		}
		catch (InterruptedMigrationException imde)
		{
			// Interruptions and MigrateFileException are rethrown unchanged after this file's
			// chunks are removed; other failures become a MigrateDataException.
			Iterator<String> paths = createdFiles.iterator();
			while (paths.hasNext())
			{
				String path = paths.next();
				new File(path).delete();
			}
			throw imde;
		}
		catch (MigrateFileException mfe)
		{
			Iterator<String> paths = createdFiles.iterator();
			while (paths.hasNext())
			{
				String path = paths.next();
				new File(path).delete();
			}
			throw mfe;
		}
		catch (Throwable t)
		{
			Iterator<String> paths = createdFiles.iterator();
			while (paths.hasNext())
			{
				String path = paths.next();
				new File(path).delete();
			}
			String errmsg = MessageFormat.format(
				"{0} Failed to migrate standalone file, {1}, lInJob={2}, iDirHash={3}",
				methodName,
				file.getPath(),
				lInJob,
				iDirHash);
			throw new MigrateDataException(errmsg);
		}
	}
	
	/**
	 * Check if there is enough free space for the given file to be migrated.
	 * A <tt>NotEnoughSpaceException</tt> will be thrown if the operation would reduce
	 * the free space below the minimum amount specified.
	 *
	 * @param file file to be checked for migration
	 * @param dir destination directory of the file
	 * @throws NotEnoughSpaceException
	 */
	private void checkFreeSpace(File file, File dir)
		throws NotEnoughSpaceException
	{
		String methodName = "[Files2BlocksManager.checkEnoughFreeSpace]";

		// Only the payload size is charged; e.g. 10 GiB usable, a 2 GiB payload and a 9 GiB
		// minimum leave 8 GiB, so the file is refused.
		long freeSpaceLevel = dir.getUsableSpace();
		long fileSize = file.length() - 1536L;
		long iMinFreeSpace = context.getMinFreeSpace();
		if (freeSpaceLevel - fileSize >= iMinFreeSpace)
			return;
		
		String errmsg = MessageFormat.format(
			"{0} Backup file, {1}, is too big to be migrated to, {2}, "
				+ "while maintaining free space of {3}",
			methodName,
			file.getPath(),
			dir.getPath(),
			iMinFreeSpace);
		
		throw new NotEnoughSpaceException(errmsg);
	}

	/**
	 * Create the block file name (with directory path) based on the given basicJob,
	 * blockSeq and chunkNo.
	 *
	 * @param backupJob name of the basic backup job
	 * @param blockSeq sequence number of block files created in this backup job
	 * @param chunkNo a block file may be split into multiple chunk files to avoid the
	 * file size gets too big if the data migrated are too large., <tt>chunkNo = 0</tt>
	 * if this block is migrated as a shared block.
	 * @return block file name corresponds to the given parameters
	 * @throws CbfsException
	 */
	private String blockPath(String backupJob, int blockSeq, int chunkNo)
		throws CbfsException
	{
		// Forward slashes are used on every platform; the path is <blocksDir>/<job>/<chunk dir
		// index>/<padded seq>[_<suffix>].bak.
		StringBuilder sb = new StringBuilder(256);
		sb.append(blocksDir.getPath());
		sb.append('/');
		sb.append(backupJob);
		sb.append('/');
		sb.append(CloudFileSystem.getChunkDirIndex(blockSeq));
		sb.append('/');
		sb.append(CloudFileSystem.getPaddedChunkNo(blockSeq));
		// Chunk 0, which shared blocks always use, gets no suffix.
		if (chunkNo > 0)
		{
			String chunkSuffix = CloudFileSystem.getChunkSuffix(chunkNo);
			sb.append('_');
			sb.append(chunkSuffix);
		}
		sb.append(".bak");
		return sb.toString();
	}

	private TreeMap<String, BlockFileState> loadBlockStates()
	{
		TreeMap<String, BlockFileState> blockStates = new TreeMap<String, BlockFileState>();
		File[] basicJobs = blocksDir.listFiles();
		if (basicJobs == null)
			return blockStates;
		for (File basicJob : basicJobs)
		{
			File[] chunkDirs;
			if (!basicJob.isDirectory())
				continue;
			int maxBlockSeq = -1;
			String backupJobName = basicJob.getName();
			if (!BackupFileSetOwner.HASHED_DIR_PATTERN.matcher(backupJobName).matches()) // hashDirPattern -> built HASHED_DIR_PATTERN
				continue;
			chunkDirs = basicJob.listFiles();
			if (chunkDirs == null)
				continue;
			for (File chunkDir : chunkDirs)
			{
				if (!chunkDir.isDirectory())
					continue;
				String chunkDirName = chunkDir.getName();
				try
				{
					// Non-numeric folders are skipped; the parsed value itself is not used.
					Integer.parseInt(chunkDirName);
				}
				catch (NumberFormatException nfe)
				{
					continue;
				}
				File[] blockFiles = chunkDir.listFiles();
				if (blockFiles == null)
					continue;
				for (File blockFile : blockFiles)
				{
					if (!blockFile.isFile())
						continue;
					String blockFileName = blockFile.getName();
					if (blockFileName.endsWith(".bak"))
					{
						// The first six characters are read as hex; e.g. 00002b.bak gives 43, so
						// with no higher file the job's next sequence is 44, and a job with no
						// .bak files starts at 0.
						String sBlockSeq = blockFileName.substring(0, 6);
						try
						{
							int blockSeq = Integer.parseInt(sBlockSeq, 16);
							if (maxBlockSeq < blockSeq)
								maxBlockSeq = blockSeq;
						}
						catch (NumberFormatException nfe)
						{
						}
					}
				}
			}
			BlockFileState state = new BlockFileState(maxBlockSeq + 1);
			blockStates.put(backupJobName, state);
		}

		return blockStates;
	}

	/**
	 * A job not seen before gets a state starting at sequence 0, which is kept for the rest of the
	 * run.
	 */
	private BlockFileState getBlockState(String backupJobName)
	{
		BlockFileState state = blockStates.get(backupJobName);
		if (state == null)
		{
			state = new BlockFileState();
			blockStates.put(backupJobName, state);
			if (!resumed)
			{
				File path = new File(blocksDir, backupJobName);
				PlatformFileUtil.getSize(path);
			}
		}
		return state;
	}

	/**
	 * read the job header of a backup file
	 * @param srcFile backup file src
	 * @return byFileType, BackupFile type of the backup file src (ORGTYPE if
	 * backup file type is ATT)
	 * @return originalJob name of the basic backup job which the backup file
	 * belongs to
	 * @throws MigrateFileException
	 *
	 */
	private Object[] readJobHeader(File srcFile, InputStream in)
		throws MigrateFileException, IOException
	{
		try
		{
			// Returns {Byte type code, job name}; an ATT header reports the type stored under
			// ORGTYPE.
			FileHeader header = readHeader(srcFile, in);
			String sType = header.getString("TYPE");
			if ("ATT".equals(sType))
			{
				sType = header.getString("ORGTYPE");
			}
			String originalJob = header.getString("JOB");
			byte byFileType = BackupFile.getTypeCode(sType);
			Object[] jobInfo = { new Byte(byFileType), originalJob };
			return jobInfo;
		}
		catch (CorruptedFileHeaderException cfhe)
		{
			// When the header cannot be read, the type is taken from the extension; names with
			// code 2 get a fixed job name, and others take the job from the text between the last
			// two dots, provided the name contains a datePattern match.
			byte byFileType = typeCodeFromExtension(srcFile);
			Object[] jobInfo;

			if (byFileType == 2)
			{
				jobInfo = new Object[] {
					new Byte(byFileType),
					"1970-01-02-00-00-00" };
				return jobInfo;
			}
			
			String backupFileName = srcFile.getName();

			Matcher m = datePattern.matcher(backupFileName);

			if (m.find())
			{
				int i = backupFileName.lastIndexOf(".");
				if (i != -1)
				{
					// E.g. for a.<job>.chk, i points at the last dot and start at the one before
					// it, giving <job>.
					int start = backupFileName.lastIndexOf(".", i - 1);
					if (start != -1)
					{
						String jobName = backupFileName.substring(start + 1, i);
						jobInfo = new Object[] { new Byte(byFileType), jobName };
						return jobInfo;
					}
				}
			}
			String errmsg = "Corrupted BackupFile header, " + srcFile;
			throw new MigrateFileException(errmsg, cfhe);
		}
	}

	private FileHeader readHeader(File srcFile, InputStream in)
		throws CorruptedFileHeaderException, IOException
	{
		// Reads the first 0x600 bytes of the caller's stream before checking either header form.
		FileHeader header = new FileHeader(srcFile, 0x600);
		byte[] buffer = new byte[0x600];
		boolean ok;
		try
		{
			FileHeader.readFully(in, buffer);
			ok = true;
			for (int i = 0; i < FileHeader.HEADER_ID.length; i++)
			{
				if (!(ok = FileHeader.HEADER_ID[i] == buffer[i]))
					break;
			}
			// HEADER_ID form: the header fields follow the id inside this same block.
			if (ok)
			{
				header.parse(buffer, FileHeader.HEADER_ID.length);
				return header;
			}
		}
		catch (HeaderParseException hpe)
		{
			String errmsg = "BackupFile header corrupted, " + srcFile;
			throw new CorruptedFileHeaderException(errmsg, hpe);
		}
		// Otherwise the block must start with HEADER_ID_5A, and the fields live in a sibling
		// <name>.att file that must start with HEADER_ID_5B.
		ok = true;
		for (int i = 0; i < FileHeader.HEADER_ID_5A.length; i++)
		{
			if (!(ok = FileHeader.HEADER_ID_5A[i] == buffer[i]))
				break;
		}
		if (!ok)
		{
			throw new CorruptedFileHeaderException("Incorrect header magic number");
		}
		File attFile = new File(srcFile.getParentFile(), srcFile.getName() + ".att");
		if (!attFile.exists())
		{
			String errmsg = attFile + " does not exist";
			throw new CorruptedFileHeaderException(errmsg);
		}
		// in is reassigned to the attribute file's stream, which is closed in the finally; the
		// caller's stream stays open and is closed by migrateFile.
		try
		{
			in = BackupInputStream.open(attFile.getPath(), true);
			try
			{
				buffer = new byte[FileHeader.HEADER_ID_5B.length];
				FileHeader.readFully(in, buffer);
				ok = true;
				for (int i = 0; i < FileHeader.HEADER_ID_5B.length; i++)
				{
					if (!(ok = FileHeader.HEADER_ID_5B[i] == buffer[i]))
						break;
				}
				if (!ok)
				{
					String errmsg = "HEADER_ID_5B magic number not found " + attFile;
					throw new CorruptedFileHeaderException(errmsg);
				}
				// Parses the rest of the attribute stream after the 5B id.
				header.parse(in);
				return header;
			}
			finally
			{
				in.close();
			}
		}
		catch (HeaderParseException hpe)
		{
			String errmsg = "BackupFile header corrupted, " + attFile;
			throw new CorruptedFileHeaderException(errmsg, hpe);
		}
	}

	/**
	 * Maps the extension to a type code, with 2 for any other name; readJobHeader treats code 2
	 * specially.
	 */
	private byte typeCodeFromExtension(File f)
	{
		String name = f.getName();
		int code;
		if (name.endsWith(".del"))
			code = 4;
		else if (name.endsWith(".chk"))
			code = 1;
		else if (name.endsWith(".lch"))
			code = 6;
		else if (name.endsWith(".lda"))
			code = 7;
		else if (name.endsWith(".tmp"))
			code = 8;
		else
			code = 2;
		return (byte) code;
	}
}
