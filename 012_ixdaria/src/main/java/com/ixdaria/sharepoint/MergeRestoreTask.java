/*
 * Rebuilds a restored file by streaming a full file through a delta merger into the job's output,
 * then removes the source files. run skips the work while stopping and reports failures through
 * the context reporter and the job's verifier. merge wraps the output with progress tracking, a
 * background MergeRestoreWriter and an optional checksum before it drives the generator.
 * Afterwards moveFiles renames the full file onto targetFile if one was set, and deletes the other
 * inputs that were not registered through addCopiedFile.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedRandomFile;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.QueuedTask;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Merges a full file with its delta files and writes the result to the restore output.
 */
public class MergeRestoreTask implements QueuedTask {
	/**
	 * True only when the system property equals "true" in any letter case; a missing or other
	 * value gives false.
	 */
	private static final boolean memoryDeltaMapEnabled = "true"
			.equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.rundirect.memorydeltamap.enable"));
	protected final RestoreContext context;
	protected RestoreFileSet job;
	private Idle idle = new Idle();
	private File fullFile, targetFile;
	/**
	 * Modification time for targetFile after the rename; zero or less leaves the time set by the
	 * rename alone.
	 */
	private long timestamp = 0L;
	protected ArrayList deltaFiles; // ArrayList<BackupFileEntry>
	/**
	 * Inputs that moveFiles must leave in place; addCopiedFile keeps it free of duplicates.
	 */
	private ArrayList copiedFiles = new ArrayList(64); // List<File>
	String deltaName;
	private Throwable lastError;
	private long fullTimestamp;
	private String setName;

	public MergeRestoreTask(RestoreContext context, RestoreFileSet job, ArrayList deltaFiles,
			File fullFile, String deltaName) {
		this.context = context;
		this.job = job;
		this.deltaFiles = deltaFiles;
		this.fullFile = fullFile;
		this.deltaName = deltaName;
		// The backup set name must parse with the pattern yyyy-MM-dd-HH-mm-ss; its epoch
		// milliseconds become fullTimestamp, which matches compares.
		this.fullTimestamp = DateUtil.parse(job.getBackupSetName(), "yyyy-MM-dd-HH-mm-ss").getTime();
		this.setName = job.getOwner();
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean matches(ManagedTask task) {
		// A FileRestoreTask matches when its file name equals deltaName, and a MergeRestoreTask
		// matches when it has the same owner and a strictly larger full timestamp; any other task
		// does not match.
		if (!(task instanceof FileRestoreTask)) {
			if (task instanceof MergeRestoreTask) {
				MergeRestoreTask mrt = (MergeRestoreTask) task;
				String setOwner = mrt.getSetName();
				if (this.setName.equals(setOwner)) {
					return this.fullTimestamp < mrt.getTimestamp();
				} else
					return false;
			}
			return false;
		}
		FileRestoreTask frt = (FileRestoreTask) task;
		String fileName = frt.getFileName();
		return this.deltaName.equals(fileName);
	}

	@Override
	public void resetStatus() {
		context.statusListener.setStatus("");
	}

	@Override
	public String getDeltaName() {
		return this.deltaName;
	}

	public File getFullFile() {
		return this.fullFile;
	}

	public ArrayList getDeltaFiles() {
		return this.deltaFiles;
	}

	public void addCopiedFile(File file) {
		if (!this.copiedFiles.contains(file))
			this.copiedFiles.add(file);
	}

	public void setTargetFile(File file) {
		this.targetFile = file;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	};

	@Override
	public void run() {
		// A stop request skips the whole merge and reports nothing.
		if (context.isStopping())
			return;
		try {
			merge();
			job.postRestore();
			if (job.getVerifier() != null)
				job.getVerifier().onSuccess();
		} catch (Throwable t) {
			if (context.isStopping()) // If stopping, the failure is not reported
				return;
			// Only the first failure is kept.
			if (this.lastError == null)
				this.lastError = t;
			String msg;
			// ChunkException text is shown as is; other errors get the DELTA_CORRUPT message with
			// the extracted detail in parentheses.
			if (t instanceof ChunkException) {
				msg = t.getMessage();
			} else {
				String extMsg = FileRestoreTask.getErrorMessage(t);
				msg = job.getMessage("DELTA_CORRUPT", "") + " (" + extMsg + ")";
			}
			context.reporter.logError(msg);
			context.reporter.report(msg, "", -1);
			context.reporter.logDebug(ExceptionUtil.getStackTrace(t, true));
			if (job.getVerifier() != null)
				job.getVerifier().onError(t);
		}
	}

	protected void applyTimestamp() {
		BackupSetInfo setEntry = job.getEntry();
		File file = job.getRestoreFile();
		// Without a restore file there is nothing to stamp.
		if (file == null)
			return;

		FileUtil.setLastModified(file, setEntry.getLastModified().getTime());
	}

	/**
	 * generate/merge the full file to target location
	 */
	@SneakyThrows
	public void merge() {
		if (fullFile == null)
			throw new Exception("No Full file");

		if (!FileUtil.exists(fullFile))
			throw new Exception("Full File \"" + fullFile.getPath() + "\" not exist");

		String msg = job.getMessage("MERGE_RESTORE_FILE", "");
		context.reporter.logInfo(msg + " (" + deltaName + ")");
		context.reporter.report(msg, deltaName, -1);

		// The full file is opened read-only, and the outer finally closes it even if opening the
		// output or merging fails.
		BufferedRandomFile brf = new BufferedRandomFile(fullFile, "r", 12, 33554432, 20, 0, true, 0);
		try {
			OutputStream dos = openOutput(msg);
			try {
				if (context.checksumEnabled) // only wrap the checksum stream output if job checksum is enabled
					dos = job.wrapChecksumStream(dos, deltaName, false);

				MergeDeltaToFullGenerator mdgen = createMerger(brf);

				mdgen.generateTo(dos); // generate merged data into output stream
			} finally {
				// This is checked before the close, so an override of onMergeAborted runs while
				// the output is still open.
				if (context.isStopping())
					onMergeAborted();

				dos.close();
			}
			// Pause briefly after closing a pipe-backed stream
			if (dos instanceof PipeBuffer) {
				idle.sleep(2000L);
			}
		} finally {
			brf.close();
		}

		// Counts the merge in the statistics; the rename in moveFiles adds one more count.
		context.statistics.increase(StatSpeedTuner.ADD, 1L);
		// In test or debug mode the source files stay on disk.
		if (!MergeDeltaUtils.isTestOrDebugMode())
			MergeRestoreTask.moveFiles(this);

		applyTimestamp();

		RestoreListener2 listener = job.getVerifier();
		if (listener != null)
			listener.onSuccess();
	}

	/**
	 * Builds the generator over the open full file and this task's delta list, sending progress to
	 * the context status listener.
	 */
	protected MergeDeltaToFullGenerator createMerger(BufferedRandomFile brf) {
		MergeDeltaToFullGenerator mdgen = new MergeDeltaToFullGenerator(brf, null, this.context.statusListener,
				this.deltaFiles, false);
		return mdgen;
	}

	protected void onMergeAborted() {
	}

	/**
	 * Static and synchronized, so moves from different merge tasks run one at a time.
	 */
	private static synchronized void moveFiles(MergeRestoreTask task) {
		// Room for every delta plus the full file.
		ArrayList moveList = new ArrayList(task.deltaFiles.size() + 1); // <File>

		if (!task.copiedFiles.contains(task.fullFile))
			moveList.add(task.fullFile);

		for (int i = 0; i < task.deltaFiles.size(); i++) {
			BackupFileEntry entry = (BackupFileEntry) task.deltaFiles.get(i);
			File df = entry.getFile();
			if (!task.copiedFiles.contains(df))
				moveList.add(df);
		}
		for (int x = 0; x < moveList.size(); x++) {
			File file = (File) moveList.get(x);
			// The identity check picks out the full file itself; when no targetFile is set, the
			// full file is deleted like the deltas.
			if ((file == task.fullFile) && task.targetFile != null) {
				if (FileUtil.exists(task.targetFile)) // delete any existing target before renaming
					FileUtil.delete(task.targetFile);
				task.context.statistics.increase(StatSpeedTuner.ADD, 1L);
				FileUtil.rename(file, task.targetFile);
				if (task.timestamp > 0)
					FileUtil.setLastModified(task.targetFile, task.timestamp);
			} else {
				// try the deletion up to 10 times
				for (int z = 10; z > 0; z--) {
					if (FileUtil.delete(file))
						break;
					// Each failed try waits 500 ms, so a file that cannot be deleted holds this up
					// for about 5 seconds before it is left in place.
					Idle idle = new Idle();
					idle.sleep(500L);
				}
			}
		}
	}

	public long getTimestamp() {
		return this.fullTimestamp;
	}

	public String getSetName() {
		return this.setName;
	}

	/**
	 * Starts a MergeRestoreWriter on a progress stream sized by the entry, and returns that stream
	 * as the target for the merged data.
	 */
	private OutputStream openOutput(String str) throws IOException {
		OutputStream os = job.openOutputStream();
		ProgressOutputStream pos = MergeDeltaUtils.createProgressStream(os, job.getEntry().getSize());
		MergeRestoreWriter mrw = new MergeRestoreWriter(this, pos, str);
		mrw.start();
		return pos;
	}
}
