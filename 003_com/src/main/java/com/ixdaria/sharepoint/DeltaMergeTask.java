/*
 * Merges a full file with a list of delta files into one restored output, as a job that a job list
 * can schedule, and then tidies up the source files. run() calls mergeFiles(). That method opens
 * the full file for reading and opens a progress-reporting output stream, which starts a
 * MergeProgressThread that polls the stream. A MergeDeltaToFullGenerator then writes the merged
 * data, and finalizeFiles deletes the merged inputs or renames the full file to outputFile.
 * isBlockedBy orders this job against Restorer jobs of the same name and against other merge tasks
 * of the same backup id, and the file set's delta merge handler, when present, receives the result
 * or the error.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class DeltaMergeTask implements com.ixdaria.afc.util.RunnableJob
{
	private static final boolean memoryDeltaMapEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.rundirect.memorydeltamap.enable"));
	protected final RestoreTask context;
	protected RestoreFileSet restoreFileSet;
	private Idle idle = new Idle();
	private File fullFile;
	private File outputFile; // Could be null
	/**
	 * Only values above 0 are applied to outputFile as its last-modified time in finalizeFiles, so
	 * 0 means the renamed file keeps whatever time the rename leaves.
	 */
	private long timestamp = 0; // Could be 0
	protected ArrayList deltaFiles;
	/**
	 * Files named here are left on disk by finalizeFiles instead of being deleted or renamed.
	 */
	private ArrayList skippedFiles = new ArrayList(64);
	String deltaName;
	private Throwable error;
	private long backupTime;
	private String backupId;

	/**
	 * Construct a delta merge task
	 *
	 * @param context -
	 *              the owning RestoreTask
	 * @param restoreFileSet -
	 *              the RestoreFileSet being restored
	 * @param deltaFiles -
	 *              the DeltaFileSource instances to be merged
	 * @param fullFile -
	 *              the full File to be merged
	 * @param pathName -
	 *              the name of the merged file
	 */
	public DeltaMergeTask(RestoreTask context, RestoreFileSet restoreFileSet, ArrayList deltaFiles, File fullFile, String pathName)
	{
		this.context = context;
		this.restoreFileSet = restoreFileSet;
		this.deltaFiles = deltaFiles;
		this.fullFile = fullFile;
		this.deltaName = pathName;
		// The file set's source name is parsed with the pattern yyyy-MM-dd-HH-mm-ss, and the
		// source path serves as the backup id; isBlockedBy uses this time and id to order merges
		// of the same backup.
		backupTime = LogPrefixProvider.parseDate(restoreFileSet.getSourceName(), "yyyy-MM-dd-HH-mm-ss").getTime();
		backupId = restoreFileSet.getSourcePath();
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean isBlockedBy(com.ixdaria.afc.util.Job task)
	{
		// A Restorer job blocks this merge while its name equals deltaName, so the merge waits for
		// the restore of the same path.
		if (task instanceof Restorer)
		{
			String objOriPath = ((Restorer) task).getName();
			return this.deltaName.equals(objOriPath);
		}
		else if (task instanceof DeltaMergeTask)
		{
			DeltaMergeTask objTask = (DeltaMergeTask) task;
			String backupId = objTask.getBackupId();
			// Between two merge tasks with the same backup id, this one waits while the other has
			// a strictly later backup time. The task with the latest time is therefore never
			// blocked by its peers, equal times block neither, and tasks with different ids never
			// block each other.
			if (this.backupId.equals(backupId))
			{
				long backupTime = objTask.getBackupTime();
				return this.backupTime < backupTime;
			}
		}
		return false;
	}

	@Override
	public void onComplete()
	{
		context.statusLog.setStatus("");
	}

	@Override
	public String getName()
	{
		return deltaName;
	}

	public File getFullFile()
	{
		return fullFile;
	}

	public ArrayList getDeltaFiles()
	{
		return deltaFiles;
	}

	public void skipFile(File file)
	{
		// Duplicate files are ignored, so each file appears at most once.
		if (!skippedFiles.contains(file))
		{
			skippedFiles.add(file);
		}
	}

	public void setOutputFile(File file)
	{
		outputFile = file;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	/**
	 * Perform this delta merge
	 *
	 * Run on Runnable thread
	 *
	 */
	@Override
	public void run()
	{
		// When context.isRestoreEnabled() is true, the task returns without merging, and the catch
		// block checks the same flag so that failures are then not logged or offered.
		if (context.isRestoreEnabled())
		{
			return;
		}

		try
		{
			mergeFiles();
			restoreFileSet.postRestore();
			if (restoreFileSet.getDeltaMergeHandler() != null)
			{
				restoreFileSet.getDeltaMergeHandler().offerResult();
			}
		}
		catch (Throwable t)
		{
			if (context.isRestoreEnabled())
			{
				return;
			}

			// Only the first throwable seen is kept in error; later ones are still logged.
			if (error == null)
			{
				error = t;
			}
			String errMsg = null;
			// A VerificationException message is logged as it is; any other failure is logged as
			// the DELTA_CORRUPT message with the cause text appended in parentheses.
			if (t instanceof VerificationException)
			{
				errMsg = t.getMessage();
			}
			else
			{
				String cause = Restorer.getErrorMessage(t);
				errMsg = restoreFileSet.getMessage("DELTA_CORRUPT", "") + " (" + cause + ")";
			}
			context.log.error(errMsg);
			context.log.progress(errMsg, "", -1);
			context.log.detail(DebugLog.getDetailText(t, true));
			if (restoreFileSet.getDeltaMergeHandler() != null)
			{
				restoreFileSet.getDeltaMergeHandler().offerError(t);
			}
		}
	}

	protected void applyFileTime()
	{
		RestoreFile backupSet = restoreFileSet.getBackupSet();
		File restoreFile = restoreFileSet.getRestoreFile();
		if (restoreFile == null)
		{
			return;
		}
		long modifiedTime = backupSet.getModifiedDate().getTime();

		com.ixdaria.afc.util.FileUtil.setLastModified(restoreFile, modifiedTime);
	}

	public void mergeFiles()
	{
		try
		{
			// Preconditions: the full file must be set and must exist, otherwise the merge fails
			// before any log entry or output stream is created.
			if (fullFile == null)
			{
				throw new Exception("No Full file");
			}
			if (!com.ixdaria.afc.util.FileUtil.exists2(fullFile))
			{
				throw new Exception("Full File \"" + fullFile.getPath() + "\" not exist");
			}
			String processingLogPrefix = restoreFileSet.getMessage("MERGE_RESTORE_FILE", "");
			context.log.info(processingLogPrefix + " (" + deltaName + ")");
			context.log.progress(processingLogPrefix, deltaName, -1);
			// The full file is opened read-only as the merge source and is closed in the outer
			// finally, after the output stream.
			com.ixdaria.afc.io.BufferedRandomAccessFile source = new com.ixdaria.afc.io.BufferedRandomAccessFile(fullFile, "r", 12, 32 * 1024 * 1024, 20, 0, true, 0);

			try
			{
				OutputStream out = openOutputStream(processingLogPrefix);
				try
				{
					// When wrapOutput is set, the merger writes to the wrapped stream, and that
					// wrapped stream is also the one closed in the finally block.
					if (context.wrapOutput)
					{
						out = restoreFileSet.wrapOutputStream(out, this.deltaName, false);
					}
					MergeDeltaToFullGenerator merger = createMerger(source);
					merger.generate(out);
				}
				finally
				{
					// The onCancel hook runs before the stream is closed, so an override can still
					// act on open output; here it does nothing.
					if (context.isRestoreEnabled())
					{
						onCancel();
					}

					out.close();
				}

				// After an AsyncOutputStream is closed, the task pauses for 2000 ms before the
				// source is closed and the files are finalized.
				if (out instanceof com.ixdaria.afc.io.AsyncOutputStream)
				{
					idle.sleep(2000);
				}
			}
			finally
			{
				source.close();
			}
			context.stats.updateCount(ChangeKind.ADD, 1);

			// In test or debug mode, the full and delta files are left in place because
			// finalizeFiles is skipped.
			if (!MergeDeltaUtils.isTestOrDebug())
			{
				finalizeFiles(this);
			}
			applyFileTime();

			ResultWaiter waiter = restoreFileSet.getDeltaMergeHandler();
			if (waiter != null)
				waiter.offerResult();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Subclasses can override this to supply a different generator; the default one reads the
	 * source and the deltaFiles list.
	 */
	protected MergeDeltaToFullGenerator createMerger(com.ixdaria.afc.io.BufferedRandomAccessFile source)
	{
		return new MergeDeltaToFullGenerator(source, null, this.context.statusLog, deltaFiles, false);
	}

	protected void onCancel()
	{
	}

	/**
	 * After a delta set is merged into a full file, removes the old full file and delta files that were not skipped,
	 * and moves the full file to the output file when one is set.
	 * 
	 * @param task delta merge task
	 */
	private static synchronized void finalizeFiles(DeltaMergeTask task)
	{
		// Because this method is static synchronized, the finalization of all merge tasks runs one
		// at a time on the class lock. The list holds the full file and every delta file that is
		// not in skippedFiles.
		ArrayList filesToRemove = new ArrayList(task.deltaFiles.size() + 1);
		if (!task.skippedFiles.contains(task.fullFile))
		{
			filesToRemove.add(task.fullFile);
		}
		for (DeltaFileSource sf : (ArrayList<DeltaFileSource>) task.deltaFiles)
		{
			File file = sf.getFile();
			if (!task.skippedFiles.contains(file))
			{
				filesToRemove.add(file);
			}
		}
		for (File file : (ArrayList<File>) filesToRemove)
		{
			// The identity comparison works because the list holds the same fullFile reference. If
			// an outputFile is set, the full file replaces any existing output by renaming; if
			// not, the full file is deleted like the deltas.
			if (file == task.fullFile && task.outputFile != null)
			{
				if (com.ixdaria.afc.util.FileUtil.exists2(task.outputFile))
				{
					com.ixdaria.afc.util.FileUtil.deleteFile(task.outputFile);
				}
				task.context.stats.updateCount(ChangeKind.ADD, 1);
				com.ixdaria.afc.util.FileUtil.renameFile(file, task.outputFile);
				if (task.timestamp > 0)
				{
					com.ixdaria.afc.util.FileUtil.setLastModified(task.outputFile, task.timestamp);
				}
			}
			else
			{
				// A file gets up to 10 delete attempts with a 500 ms sleep after each failure, so
				// at most about 5 s in total; a file that still fails is left in place without an
				// error.
				for (int retry = 0; retry < 10; retry++)
				{
					if (com.ixdaria.afc.util.FileUtil.deleteFile(file))
					{
						break;
					}
					new Idle().sleep(500);
				}
			}
		}
	}

	public long getBackupTime()
	{
		return backupTime;
	}

	public String getBackupId()
	{
		return backupId;
	}

	/**
	 * Opens an output stream to the destination File. A thread is also started to report the progress of the merge.
	 */
	private OutputStream openOutputStream(final String op) throws IOException
	{
		// The progress thread started here reads this stream's percent and idle monitor and runs
		// alongside the merger until it decides it is done.
		ProgressOutputStream out = MergeDeltaUtils.create(restoreFileSet.getTargetPath(), restoreFileSet.getBackupSet().getFileSize());
		MergeProgressThread thread = new MergeProgressThread(this, out, op);
		thread.start();
		return out;
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// T is inferred as RuntimeException at each call site, so a checked throwable passes
		// through unchanged without a throws clause. The return type only lets callers write throw
		// sneakyThrow(t).
		throw (T) t;
	}

}
