/*
 * Restores one backup file by streaming its data to a caller-supplied consumer instead of to a
 * local file. Both output paths, openOutputStream and the FileRestorer2 built by
 * createFileRestorer, go through openArchiveStream. That method returns a PipeBuffer for the
 * restorer to write into, while a daemon thread passes the pipe's input side to the consumer. The
 * target and collision steps are overridden to do nothing, and prepareOutput marks the restore
 * done at once.
 */
package com.ixdaria.obx.core.restore.googleworkspace;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Consumer;

public class ArchiveDownloadFile extends FileRestorer
{
	final Consumer<InputStream> streamConsumer;

	public ArchiveDownloadFile(RestoreContext ctx, RestoreFile backFile, String destFileName, Consumer<InputStream> consumer)
	{
		// The local file is the restore directory plus destFileName; DownloadFileFactory supplies
		// names such as 0.atmp.
		super(ctx, DownloadFileSetFactory.createDefaultDownloadFileSet(ctx.restoreSet, backFile), new File(ctx.restoreSet.getRestoreDir(), destFileName), backFile.getItemID());
		this.streamConsumer = consumer;
	}

	protected void prepareOutput()
	{
		markDone(); // 007 twin StreamRestoreFile.completeRestore: finish() (data went to the consumer)
	}

	public boolean isStreamOutput()
	{
		return true;
	}

	@Override
	protected void preRestore() // FileRestorer's record of the target dir's entries: there is no target dir
	{
	}

	@Override
	public boolean prepareTarget() // FileRestorer's collision check on the target file (exists/same file/overwrite)
	{
		// Do nothing to skip checkCollision
		return true;
	}

	@Override
	public String getRestorePath()
	{
		return restorePath;
	}

	@Override
	public File getLocalFile()
	{
		return localFile;
	}

	@Override
	public OutputStream openOutputStream()
	{
		return openArchiveStream();
	}

	@Override
	public FileRestorer2 createFileRestorer(
			RestoreFile sourceCloudFile,
			File destNewFile,
			File destOldFile,
			String actualTextEncoding,
			boolean isTextModeCandidate)
	{
		return new FileRestorer2(context, sourceCloudFile, this, destNewFile, destOldFile, actualTextEncoding, isTextModeCandidate)
		{
			public boolean isResumable()
			{
				// Every download is treated as resumable.
				return true;
			}

			public boolean isHandled(Task2 task)
			{
				return true;
			}

			@Override
			protected OutputStream openOutputStream()
			{
				return openArchiveStream();
			}
		};
	}

	final OutputStream openArchiveStream()
	{
		final String fname = getRestorePath();

		final PipeBuffer ll = new PipeBuffer(true); // the built pipe: (waitForReader) ctor, getInputStream, setError
		Runnable nutz = new Runnable()
		{
			public void run()
			{
				InputStream ins = ll.getInputStream();
				try
				{
					streamConsumer.accept(ins);
				}
				catch (Throwable e)
				{
					// When a RuntimeException carries a cause, that cause is reported instead, so
					// the message names the underlying error. The resulting IOException is
					// recorded on the pipe through setError.
					Throwable root = e instanceof RuntimeException && e.getCause() != null ? e.getCause() : e;
					String message = "Failed to output archive file: " + fname + ". Reason=" + root;
					ll.setError(new IOException(message, root));
				}
				finally
				{
					try
					{
						// The input side is closed whether the consumer succeeds or fails; only an
						// IOException from this close is recorded, and other exceptions are
						// dropped.
						ins.close();
					}
					catch (Exception ex)
					{
						if (ex instanceof IOException)
							ll.setError((IOException) ex);
					}
				}
			}
		};
		// Daemon thread in the caller's thread group, named after the restore path, so a stuck
		// consumer does not keep the JVM alive.
		Thread t = new Thread(Thread.currentThread().getThreadGroup(), nutz, "Archive File Output: " + fname);
		t.setDaemon(true);
		t.start();
		return ll;
	}
}
