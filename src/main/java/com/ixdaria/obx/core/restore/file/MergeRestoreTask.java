/*
 * Rebuilds a restored file by merging a full backup copy with its list of delta files, as a
 * scheduled path task. run calls merge, which opens the full file read-only and streams the merged
 * output through a progress stream watched by a MergeProgressMonitor thread, with an optional
 * checksum wrapper. finalizeFiles then moves the full file onto the target or deletes it, deletes
 * the delta sources, and the download set's modified time is applied. dependsOn makes the task
 * wait for a FileRestorer2 on the same path. Failures are logged and handed to the result queue
 * rather than thrown.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.delta.MergeDeltaToFullGenerator;
import com.ixdaria.afc.delta.MergeDeltaUtils;
import com.ixdaria.afc.delta.ProgressOutputStream;
import com.ixdaria.afc.io.RestoreOutputStream; // AsyncOutputStream: the restore output stream that flushes asynchronously
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathTask;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MergeRestoreTask implements PathTask
{
	private final static boolean memoryDeltaMapEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.rundirect.memorydeltamap.enable"));
	protected final RestoreContext restoreContext;
	
	protected FileRestorer restoreJob;
	
	private Sleeper sleeper = new Sleeper();
	
	private File fullFile;
	private File targetFile;
	/**
	 * Zero means finalizeFiles leaves the target's modified time as the rename left it.
	 */
	private long lastModifiedTime = 0;
	protected ArrayList<DeltaFileSource> deltaList;
	/**
	 * Files registered through addMergedFile are left out of finalizeFiles, so they are neither
	 * renamed nor deleted.
	 */
	private ArrayList<File> mergedFiles = new ArrayList<File>(64);
	String path;
	private Throwable error;
	private long backupTime;
	private String backupJob;
	
	public MergeRestoreTask(RestoreContext restoreContext, FileRestorer restoreJob, ArrayList<DeltaFileSource> deltaList, File fullFile, String path)
	{
		this.restoreContext = restoreContext;
		this.restoreJob = restoreJob;
		this.deltaList = deltaList;
		this.fullFile = fullFile;
		this.path = path;
		// The restorer's backup job name is parsed as a timestamp, so the constructor expects a
		// job name in this pattern.
		this.backupTime = DateUtil.parse(restoreJob.getBackupJob(), "yyyy-MM-dd-HH-mm-ss").getTime();
		this.backupJob = restoreJob.getBackupJob();
	}
	
	@Override
	public boolean canRun()
	{
		return true;
	}

	@Override
	public boolean dependsOn(Task2 task)
	{
		if (task instanceof FileRestorer2)
		{
			FileRestorer2 fr2 = (FileRestorer2)task;
			String path = fr2.getPath();
			return this.path.equals(path);
		}
		else if (task instanceof MergeRestoreTask)
		{
			MergeRestoreTask mrt = (MergeRestoreTask)task;
			String backupJob = mrt.getBackupJob();
			if (this.backupJob.equals(backupJob))
			{
				return (backupTime < mrt.getBackupTime());
			}
		}
		return false;
	}

	@Override
	public void onStart()
	{
		restoreContext.statusView.updateStatus("", "", -1); // clears the status line (012 twin: statusListener.setStatus(""))
	}

	@Override
	public String getPath()
	{
		return path;
	}
	
	public File getFullFile()
	{
		return fullFile;
	}

	public ArrayList<DeltaFileSource> getDeltaList()
	{
		return deltaList;
	}
	
	public void addMergedFile(File file)
	{
		// Duplicates are ignored, because finalizeFiles only checks membership.
		if (!mergedFiles.contains(file))
			mergedFiles.add(file);
	}
	
	public void setTargetFile(File targetFile)
	{
		this.targetFile = targetFile;
	}
	
	public void setLastModifiedTime(long lastModifiedTime)
	{
		this.lastModifiedTime = lastModifiedTime;
	}

	@Override
	public void run()
	{
		// An interrupted restore skips the merge completely and leaves the full and delta files in
		// place.
		if (restoreContext.isInterrupted())
			return;
		
		try {
			merge();
						
			restoreJob.postRestore(); // finish: the post-restore step after the merge (003 twin DeltaMergeTask: restoreFileSet.postRestore())
			if (restoreJob.getProgressHandler() != null)
				restoreJob.getProgressHandler().offerCurrentResult();
		}
		catch (Throwable t)
		{
			// Failures that come with an interruption are dropped without any report.
			if (restoreContext.isInterrupted())
				return;
			
			// Only the first failure is recorded.
			if (error == null)
				error = t;

			String reportMsg = null;
			
			// A DeltaException message is reported as it is; any other error is wrapped in the
			// localized DELTA_CORRUPT text with its own message appended in parentheses.
			if (t instanceof DeltaException)
			{
				reportMsg = t.getMessage();
			}
			else
			{
				String t_msg = FileRestorer2.getErrorMessage(t);
				reportMsg = restoreJob.getMessage("DELTA_CORRUPT", "") + " (" + t_msg + ")";
			}
	
			restoreContext.logger.logError(reportMsg);
			restoreContext.logger.updateProgress(reportMsg, "", -1);
			
			restoreContext.logger.logHideInfo(DebugLog.getStackTrace(t, true));
			
			if (restoreJob.getProgressHandler() != null)
				restoreJob.getProgressHandler().offerError(t);
		}
	}
	
	protected void applyLastModified()
	{
		DownloadFileSet dfs = restoreJob.getDownloadFileSet();
		File toFile = restoreJob.getLocalFile();
		// Without a local file there is nothing to stamp; otherwise the restored file takes the
		// download set's last-modified time.
		if (toFile == null)
			return;
		
		FileUtil.setLastModified(toFile, dfs.getLastModified().getTime());
	}
	
	public void merge() throws Exception
	{
		// Both checks fail before anything is logged, so no output stream or monitor thread is
		// created for a missing full file.
		if (fullFile == null)
			throw new Exception("No Full file");
		
		if (!FileUtil.exists(fullFile))
			throw new Exception("Full File \"" + fullFile.getPath() + "\" not exist");
			
		
		String action = restoreJob.getMessage("MERGE_RESTORE_FILE", "");
		restoreContext.logger.logInfo(action + " (" + path + ")");
		restoreContext.logger.updateProgress(action, path, -1);
		
		// The full file is opened read-only as the base that the deltas are applied onto.
		BufferedRandomAccessFile brf = new BufferedRandomAccessFile(
				fullFile,
				"r",
				12,
				33554432,
				20,
				0,
				true,
				0);
		try {
			MergeDeltaToFullGenerator generator; 
			
			// Opening the stream also starts the progress monitor thread for this merge.
			OutputStream out = openOutputStream(action);
			try {
				// After this, out is the stream returned by getChecksumOutputStream, and the
				// generator writes to it and the finally block closes it.
				if (restoreContext.wrapOutput)
					out = restoreJob.getChecksumOutputStream(out, path, false);
				generator = createMerger(brf);
				generator.generate(out);
			}
			finally {
				// onInterrupted runs before close, so a subclass can act while the output is still
				// open; the base version does nothing.
				if (restoreContext.isInterrupted())
					onInterrupted();
				out.close();
			}
				
			// out may have been replaced by getChecksumOutputStream, so this checks the stream actually
			// closed.
			if (out instanceof RestoreOutputStream)
			{
				// give the stream time to catch up
				sleeper.sleep(2000L);
			}
		}
		finally {
			// The full file is closed even when the merge fails, and before finalizeFiles tries to
			// rename or delete it.
			brf.close();
		}
		// One completed item is counted for the merge; finalizeFiles adds one more when it moves
		// the full file onto a target.
		restoreContext.progressManager.updateCompleted(RestoreProgressManager$CTRL.ADD, 1L);
		
		// In test or debug mode the full and delta files are kept untouched.
		if (!MergeDeltaUtils.isTestOrDebugMode())
		{
			finalizeFiles(this);
		}
		
		applyLastModified();
		RestoreResultQueue queue = restoreJob.getProgressHandler();
		if (queue != null)
		{
			queue.offerCurrentResult();
		}
	}
	
	protected MergeDeltaToFullGenerator createMerger(BufferedRandomAccessFile brf)
	{
		return new MergeDeltaToFullGenerator(brf, null, restoreContext.statusListener, deltaList, false);
	}
	
	protected void onInterrupted()
	{
	}

	/**
	 * Static and synchronized, so only one merge task at a time renames or deletes source files.
	 */
	private static synchronized void finalizeFiles(MergeRestoreTask mrt)
	{
		// Collects the full file and each delta file that was not registered as merged; the
		// capacity is the delta count plus one for the full file.
		ArrayList<File> fileList = new ArrayList<File>(mrt.deltaList.size() + 1);
		if (!mrt.mergedFiles.contains(mrt.fullFile))
			fileList.add(mrt.fullFile);
		
		for (DeltaFileSource ds : mrt.deltaList)
		{
			File file = ds.getFile();
			if (!mrt.mergedFiles.contains(file))
			{
				fileList.add(file);
			}
		}
		
		for (File file : fileList)
		{
			// The reference test picks out the full file collected above. With a target set, it
			// replaces any existing target; with no target, the full file falls through to
			// deletion like the deltas.
			if (file == mrt.fullFile && mrt.targetFile != null)
			{
				if (FileUtil.exists(mrt.targetFile))
					FileUtil.delete(mrt.targetFile);
				
				mrt.restoreContext.progressManager.updateCompleted(RestoreProgressManager$CTRL.ADD, 1L);
				
				FileUtil.renameTo(file, mrt.targetFile);
				if (mrt.lastModifiedTime > 0)
					FileUtil.setLastModified(mrt.targetFile, mrt.lastModifiedTime);
			}
			else
			{
				// Deletion is tried up to 10 times, 500 ms apart, and the loop stops at the first
				// delete that succeeds.
				for (int i = 0; i < 10 && !FileUtil.delete(file); i ++)
				{
					new Sleeper().sleep(500L);
				}
			}
		}
	}
	
	public long getBackupTime()
	{
		return backupTime;
	}
	
	public String getBackupJob()
	{
		return backupJob;
	}

	private OutputStream openOutputStream(String action) throws IOException
	{
		// Progress percentages are measured against the download set's actual size.
		ProgressOutputStream progOut = MergeDeltaUtils.createProgressStream(restoreJob.openOutputStream(), restoreJob.getDownloadFileSet().getActualSize());
		// start merge progress monitor
		MergeProgressMonitor monitor = new MergeProgressMonitor(this, progOut, action);
		monitor.start();
		
		return progOut;
	}
}
