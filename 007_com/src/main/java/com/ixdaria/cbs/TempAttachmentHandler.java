/*
 * Restore task that builds mail exporters writing attachments into the restore set's temporary
 * directory. Each attachment gets a prefix from a counter, as tmpAtt_0, tmpAtt_1 and so on.
 * createRestoreTask hands the per-file work to TempAttachmentTaskBuilder. The exporter's hooks
 * route message ids, output files, created paths and errors back into this task.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.List;

public abstract class TempAttachmentHandler extends AbstractRestoreTask {

	private List<String> attachmentNames;
	private int counter = 0;


	public TempAttachmentHandler(RestoreContext f, List<String> sl) {
		super(f);
		attachmentNames = sl;
	}

	@Override
	public void execute() {
		synchronized (lock) {
			cancelled = true;
		}
	}

	/**
	 * Returns null once cancelled is true; because the check and the build both run under lock, no
	 * exporter is built after execute has set it.
	 */
	private FtsMailExporter createTempFile(final BackupFile bf) {
		synchronized (lock) {
			if (cancelled) {
				return null;
			}
			// The message id comes from the restore folder name of the backup file's restore path,
			// and each output file goes through getUniqueFile.
			return new FtsMailExporter(
					new File(restoreSet.getTempDirectory().getPath()),
					attachmentNames,
					restoreSet.getSettings().getLocale()
				) {

				@Override
				protected String getAttachmentPrefix() {
					return nextTempName();
				}

				@Override
				protected String getMessageId() {
					return getRestoreFolderName(getRestorePath(bf.getCanonicalPath()));
				}

				@Override
				protected File resolveOutputFile(File file) {
					return getUniqueFile(file);
				}

				@Override
				protected void onMessageCreated(String messageFilePath) {
					logInfo(messageFilePath);
				}

				@Override
				protected void reportError(String message) {
					logWarn(message);
				}
			};
		}
	}

	/**
	 * Synchronized on this rather than on lock, so concurrent exporters still get distinct names;
	 * the post-increment makes the first name tmpAtt_0.
	 */
	final synchronized String nextTempName() {
		return "tmpAtt_" + String.valueOf(counter++);
	}

	@Override
	public DownloadTask createRestoreTask(RestoreFile file) {
		return new TempAttachmentTaskBuilder(this).createTask(restoreSet, file);
	}	
}
