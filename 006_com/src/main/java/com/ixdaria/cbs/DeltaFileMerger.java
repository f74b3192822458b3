/*
 * Merges a chain of delta files: the subclass's writeUnit receives the merged stream of units. run
 * wraps execute so that failures go to the progress object instead of being thrown. process opens
 * one DeltaFileReader per file in list order and links each reader to the one before it. It then
 * merges from the last reader, which pulls the data that its USE units refer to from the earlier
 * readers. A listener is registered on the progress object only while process runs; it can set
 * cancelled, which the readers poll between units.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferedRandomAccessFile;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import lombok.SneakyThrows;
import com.ixdaria.afc.delta.DeltaException;

/**
 * Merges a chain of delta files.
 */
public abstract class DeltaFileMerger implements DeltaConstants, Runnable
{
	/**
	 * Its interrupt callback sets cancelled; it is added at the start of process and removed in
	 * process's innermost finally.
	 */
	private DeltaListener listener = new MergerErrorHandler(this);
	private DeltaSettings progress;

	private DeltaFileReader lastReader;
	private ArrayList deltaFiles;
	/**
	 * Package-private so that MergerErrorHandler can set it; readers read it through isCancelled
	 * between units.
	 */
	boolean cancelled = false;
	/**
	 * When non-null, gives an already open stream for each file at the same index as deltaFiles;
	 * process closes these streams too.
	 */
	private ArrayList openStreams;

	/**
	 * Writes a delta unit to the merged output.
	 */
	public abstract void writeUnit(DeltaUnit unit) throws IOException;

	public DeltaFileMerger(DeltaSettings progress, ArrayList deltaFiles, ArrayList openStreams)
	{
		this.progress = progress;
		this.deltaFiles = deltaFiles;
		this.openStreams = openStreams;
	}

	@Override
	public void run()
	{
		// onEnd is reached after both success and a failure that was reported through onError.
		progress.onStart("");
		try
		{
			execute();
		}
		catch (Exception e)
		{
			if (debugEnabled2)
				e.printStackTrace();
			progress.onError(e);
		}
		progress.onEnd("");
	}

	/**
	 * Merge the files.  This method executes in the calling thread.
	 */
	public void execute()
	{
		process();
	}

	/**
	 * Hook that runs in process's finally after success or failure, before the streams are closed.
	 */
	protected void onFinished()
	{
	}

	/**
	 * Merges the delta files.
	 */
	@SneakyThrows
	public void process()
	{
		// Registered before the setup loop so that a cancel request during setup is seen by the
		// check at the top of each iteration.
		progress.addListener(listener);

		int iTotal;
		File deltaFile;
		BufferedRandomAccessFile[] fileStreams;

		iTotal = deltaFiles.size();
		fileStreams = new BufferedRandomAccessFile[iTotal];
		try
		{
			DeltaFileReader[] deltaFileReaders = new DeltaFileReader[iTotal];
			DeltaFileReader prevReader = null;
			// Each reader gets the previous one, so reader i resolves its USE units against file
			// i-1; the first reader has no predecessor and passes its USE units through unchanged.
			for (int i = 0; i < iTotal; i++)
			{
				if (cancelled)
				{
					throw new DeltaInterruptedException("");
				}

				deltaFile = (File) deltaFiles.get(i);
				if (debugEnabled2)
					System.out.println("[DelteFileMerger.process] DeltaFile" + i + "=" + deltaFile.getAbsolutePath());
				if (openStreams != null)
				{
					fileStreams[i] = (BufferedRandomAccessFile) openStreams.get(i);
				}
				else
				{
					fileStreams[i] = new BufferedRandomAccessFile(deltaFile, "r", 12, 32 * 1024 * 1024, 20, 0, true, 0);
				}
				deltaFileReaders[i] = new DeltaFileReader(this, fileStreams[i], deltaFile, prevReader);
				prevReader = deltaFileReaders[i];
			}

			lastReader = prevReader;
			// An empty file list leaves prevReader null.
			if (lastReader == null)
				throw new DeltaException("[DeltaFileMerger.process] No delta file to merge");
			// Only the newest delta is read in order; earlier readers are read on demand through
			// mergeRange.
			lastReader.merge();
		}
		catch (DeltaException e)
		{
			throw new DeltaException("[DeltaFileMerger.process] Error=" + e.getMessage(), e);
		}
		catch (IOException e)
		{
			if (debugEnabled2)
				e.printStackTrace();
			// An IOException with exactly this message is rethrown as is; any other IOException is
			// wrapped in a DeltaException that keeps its cause.
			if ("NotInGZipFormat".equals(e.getMessage()))
			{
				throw e;
			}
			throw new DeltaException("[DeltaFileMerger.process] IOException=" + e.getMessage(), e);
		}
		finally
		{
			onFinished();

			try
			{
				// Closes every stream that was opened or taken before any failure; a close failure
				// is rethrown as an IOException whose cause is the original, and the listener is
				// still removed.
				for (int i = 0; i < iTotal; i++)
				{
					if (fileStreams[i] != null)
					{
						fileStreams[i].close();
					}
				}
			}
			catch (IOException e)
			{
				if (debugEnabled2)
					e.printStackTrace();
				IOException ioe = new IOException("[DeltaFileMerger.process] Fail to close file");
				ioe.initCause(e);
				throw ioe;
			}
			finally
			{
				progress.removeListener(listener);
			}
		}
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
