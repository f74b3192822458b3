/*
 * Merges a full file with its delta files into the session's output target as a scheduled worker
 * job. run skips work if the restore is stopping; otherwise it calls merge, then
 * session.onMergeCompleted, and on failure logs, reports and passes the error to the session
 * listener. merge writes through a progress stream that a ProgressMonitorThread watches. It then
 * deletes the temporary full and delta files, or renames the full file to the target. Files that
 * DeltaFileRestorer registers through addMergedFile are kept out of that cleanup, because another
 * restorer still needs them.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.ThrowableFormatter;
import lombok.SneakyThrows;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

public class DeltaMergeTask implements com.ixdaria.afc.util.GroupedWorkerJob
{
	/**
	 * Whether the in-memory delta map is enabled for run-direct restore
	 */
	private static final boolean memoryDeltaMapEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.rundirect.memorydeltamap.enable"));
	
	/**
	 * Delta related parameters
	 */
	protected final FileRestoreOption context;
	protected DownloadTask session;
	private com.ixdaria.afc.util.IdleTask timer = new com.ixdaria.afc.util.IdleTask();
	private File fullFile;
	private File targetFile;
	private long lastModified = 0;
	protected ArrayList<com.ixdaria.afc.delta.DeltaFileSource> deltaFiles;
	private ArrayList<File> mergedFiles = new ArrayList<File>(64);
	String jobName;
	private Throwable error;
	private long backupTime;
	private String sourceKey;

	public DeltaMergeTask(FileRestoreOption context, DownloadTask session, ArrayList<com.ixdaria.afc.delta.DeltaFileSource> deltaFiles, File fullFile, String jobName)
	{
		this.context = context;
		this.session = session;
		this.deltaFiles = deltaFiles;
		this.fullFile = fullFile;
		this.jobName = jobName;
		// The backup job string is parsed with the yyyy-MM-dd-HH-mm-ss pattern; the result is used
		// only to order merges of the same source in isConflicting.
		backupTime = com.ixdaria.afc.util.DateUtil.parse(session.getBackupJob(), "yyyy-MM-dd-HH-mm-ss").getTime();
		sourceKey = session.getSourceKey();
	}

	@Override
	public boolean isConflictCheckRequired()
	{
		return true;
	}

	@Override
	public boolean isConflicting(com.ixdaria.afc.util.WorkerJob worker)
	{
		if (worker instanceof FileRestorer)
		{
			FileRestorer job = (FileRestorer)worker;
			String jobName = job.getGroupName();
			return this.jobName.equals(jobName);
		}
		else if (worker instanceof DeltaMergeTask)
		{
			DeltaMergeTask job = (DeltaMergeTask)worker;
			String sh = job.getSourceKey();
			if (sourceKey.equals(sh))
			{
				// For two merges with the same source key, only the one with the earlier backup
				// time answers true. For example, if this time is t1, the other is t2 and t1 < t2,
				// this returns true while the other returns false toward this one.
				return backupTime < job.getBackupTime();
			}
		}
		return false;
	}

	@Override
	public void interrupt()
	{
		// Stops the context-wide delta calculator, which createDeltaMerger also hands to the
		// merger, so this also halts any merge using it.
		context.deltaCalculator.stop("");
	}

	@Override
	public String getGroupName()
	{
		return jobName;
	}

	public File getFullFile()
	{
		return fullFile;
	}

	public ArrayList<com.ixdaria.afc.delta.DeltaFileSource> getDeltaFiles()
	{
		return deltaFiles;
	}

	public void addMergedFile(File f)
	{
		if (!mergedFiles.contains(f))
		{
			mergedFiles.add(f);
		}
	}

	public void setTargetFile(File targetFile)
	{
		this.targetFile = targetFile;
	}

	public void setLastModified(long m)
	{
		lastModified = m;
	}

	@Override
	public void run()
	{
		if (context.isStopping())
		{
			return;
		}

		try
		{
			merge();

			session.onMergeCompleted();
		}
		catch (Throwable t)
		{

			// A failure raised while the restore is stopping is treated as cancellation, so it is
			// neither logged nor passed to the listener.
			if (context.isStopping())
			{
				return;
			}

			// Only the first throwable is kept; later failures are still logged.
			if (error == null)
			{
				error = t;
			}

			String msg;
			// A delta format error already carries a usable message; any other error is wrapped in
			// the DELTA_CORRUPT text.
			if (t instanceof com.ixdaria.afc.delta.DeltaFormatException)
			{
				msg = t.getMessage();
			}
			else
			{
				String emsg = FileRestorer.getErrorMessage(t);
				msg = session.getMessage("DELTA_CORRUPT", "") + " (" + emsg + ")";
			}
			context.restoreEvent.logError(msg);
			context.restoreEvent.report(msg, "", -1);

			context.restoreEvent.logTrace(ThrowableFormatter.getStackTrace(t, true));

			if (session.getListener() != null)
			{
				session.getListener().onError(t);
			}
		}
	}

	protected void applyLastModified()
	{

		DownloadFileSet fileSet = session.getFileSet();
		File restoredFile = session.getRestoredFile();

		if (restoredFile == null)
		{
			return;
		}
		FileUtil.setLastModified(restoredFile, fileSet.getLastModified().getTime());

	}

	/**
	 * SneakyThrows lets the checked exceptions below escape without a throws clause; run catches
	 * them as Throwable.
	 */
	@SneakyThrows
	public void merge()
	{

		if (fullFile == null)
		{
			throw new Exception("No Full file");
		}

		if (!FileUtil.exists(fullFile))
		{
			throw new Exception("Full File \"" + fullFile.getPath() + "\" not exist");
		}

		final String action = session.getMessage("MERGE_RESTORE_FILE", "");
		context.restoreEvent.logInfo(action + " (" + jobName + ")"); // for delta merge task
		context.restoreEvent.report(action, jobName, -1);

		// The full file is opened read-only, and the outer finally always releases it, even if
		// opening the output fails.
		com.ixdaria.afc.io.BufferedRandomAccessFile fullRaf = new com.ixdaria.afc.io.BufferedRandomAccessFile(fullFile, "r", 12, 33554432, 20, 0, true, 0);

		try
		{
			OutputStream out;

			// Opening the stream also starts the monitor thread, so progress reporting begins
			// before any bytes are written.
			out = openOutputStream(action);

			try
			{
				if (context.flagX)
				{
					out = session.wrapOutputStream(out, jobName, false);
				}

				com.ixdaria.afc.delta.MergeDeltaToFullGenerator merger = createDeltaMerger(fullRaf);

				merger.generate(out);

			}
			finally
			{
				// onCancelled runs before the close, so an override still sees the output open.
				if (context.isStopping())
				{
					onCancelled();
				}
				out.close(); // close target file for delta merge
			}

			// After a pipe output is closed, this pauses on the timer before the full file is
			// released.
			if (out instanceof com.ixdaria.afc.io.PipeFactory)
			{
				timer.sleep(2000);
			}
		}
		finally
		{
			fullRaf.release(); // close full file itself
		}

		// Counts the merge as one completed unit; a rename in cleanupTempFiles adds one more.
		context.progressManager.updateCompleted(RestoreProgressManager$CTRL.ADD, 1);
		if (!com.ixdaria.afc.delta.DeltaOutputFactory.isKeepTempFiles())
		{
			cleanupTempFiles(this);
		}

		applyLastModified();

		if (session.getListener() != null)
		{
			session.getListener().onCompleted();
		}

	}

	protected com.ixdaria.afc.delta.MergeDeltaToFullGenerator createDeltaMerger(com.ixdaria.afc.io.BufferedRandomAccessFile fullRaf)
	{
		return new com.ixdaria.afc.delta.MergeDeltaToFullGenerator(fullRaf, null, context.deltaCalculator, deltaFiles, false);
	}

	/**
	 * Called when the merge is stopped; subclasses may override.
	 */
	protected void onCancelled()
	{
	}

	/**
	 * Being static and synchronized, cleanup runs on the class lock, so no two tasks delete or
	 * rename files at the same time.
	 */
	private static synchronized void cleanupTempFiles(DeltaMergeTask w)
	{
		ArrayList<File> filesToDelete = new ArrayList<File>(w.deltaFiles.size() + 1);

		// The full file and each delta file are deleted unless addMergedFile registered them.
		if (!w.mergedFiles.contains(w.fullFile))
		{
			filesToDelete.add(w.fullFile);
		}

		for (com.ixdaria.afc.delta.DeltaFileSource df : w.deltaFiles)
		{
			File f = df.getFile();
			if (!w.mergedFiles.contains(f))
			{
				filesToDelete.add(f);
			}
		}

		for (File f : filesToDelete)
		{
			// The identity check works because the same fullFile object was added above. With a
			// target set, the full file replaces any existing target instead of being deleted, and
			// it gets lastModified only when that is positive.
			if (f == w.fullFile && w.targetFile != null)
			{
				// rename instead of delete
				if (FileUtil.exists(w.targetFile))
				{
					FileUtil.delete(w.targetFile);
				}
				w.context.progressManager.updateCompleted(RestoreProgressManager$CTRL.ADD, 1);
				FileUtil.renameTo(f, w.targetFile);
				if (w.lastModified > 0)
				{
					FileUtil.setLastModified(w.targetFile, w.lastModified);
				}
			}
			else
			{
				// Deletion is tried up to 10 times with a pause after each failure; after that,
				// the file is left in place.
				final int MAX_RETRY = 10;
				for (int rc = 0; rc < MAX_RETRY; rc++)
				{
					boolean b = FileUtil.delete(f);
					if (b)
					{
						break;
					}
					else
					{
						// wait and retry
						new com.ixdaria.afc.util.IdleTask().sleep(500);
					}
				}
			}
		}
	}

	public long getBackupTime()
	{
		return backupTime;
	}

	public String getSourceKey()
	{
		return sourceKey;
	}

	private OutputStream openOutputStream(String action)
	{

		// The stream is sized by the file set's actual size, which is what lets it compute a
		// percentage for the monitor.
		com.ixdaria.afc.delta.ProgressOutputStream p = com.ixdaria.afc.delta.DeltaOutputFactory.createOutputStream(session.getOutputTarget(), session.getFileSet().getActualSize());
		new ProgressMonitorThread(this, p, action).start();
		return p;
	}

}
