package com.ixdaria.afc.delta;

import com.ixdaria.afc.io.AbstractRandomAccessFile;
import com.ixdaria.afc.io.BufferedRandomAccessFile;
import com.ixdaria.ani.event.EventModel;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;

/**
 * <p>
 * Title: DeltaFileMerger
 * </p>
 * <p>
 * Description: merge multiple DeltaFiles into one
 * </p>
 */
public abstract class DeltaFileMerger implements DeltaConstants, Runnable
{
	private DeltaEventSource monitor;
	private ArrayList<DeltaFileSource> inputs;
	private DeltaFileReader reader;
	/**
	 * Set by the listener on a user interrupt; readers poll it through isInterrupted.
	 */
	boolean interrupted = false;
	private boolean tolerateTruncation;

	/**
	 * @param tolerateTruncation if true, data missing from a truncated delta file is
	 *          written with writeFill instead of failing with the EOFException.
	 */
	public DeltaFileMerger(DeltaEventSource monitor, ArrayList<DeltaFileSource> inputs, boolean tolerateTruncation)
	{
		this.monitor = monitor;
		this.inputs = inputs;
		this.tolerateTruncation = tolerateTruncation;
	}

	/**
	 * Write unit to merged file.
	 * 
	 * @param unit Unit to be written.
	 * @throws IOException on file error.
	 */
	public abstract void writeUnit(DeltaUnit unit) throws IOException;

	public abstract void writeFill(long length) throws IOException;

	@Override
	public void run()
	{
		monitor.fireStartMergeDelta("");
		try
		{
			execute();
		}
		catch (Exception e)
		{
			if (DEBUG)
				e.printStackTrace();

			monitor.fireErrorEvent(e);
		}
		// fireEnd follows fireStart even when merge fails with an Exception, which is reported
		// through fireException.
		monitor.fireEndMergeDelta("");
	}

	public void execute()
	{
		merge();
	}

	/** called after merging, before the input files are closed */
	protected void afterMerge()
	{
	}

	@SneakyThrows
	public void merge()
	{
		monitor.addListener(listener);

		// Inputs run oldest first. Each reader gets the previous one as its base, and the first
		// has none, so its copy units refer to the full backup.
		int count = inputs.size();
		AbstractRandomAccessFile[] files = new AbstractRandomAccessFile[count];
		try
		{
			DeltaFileReader[] readers = new DeltaFileReader[count];
			DeltaFileReader prevReader = null;
			for (int i = 0; i < readers.length; i++)
			{
				if (interrupted)
					throw new DeltaInterruptedException("");

				DeltaFileSource source = inputs.get(i);
				if (DEBUG)
					System.out.println("[DeltaFileMerger.process] DeltaFile" + i + "=" + source.getPath());

				AbstractRandomAccessFile in = source.getInputStram();
				if (in == null)
					in = new BufferedRandomAccessFile(source.getFile(), "r", 12, 33554432, 20, 0, true, 0);
				
				files[i] = in;
				readers[i] = new DeltaFileReader(this, files[i], source.getPath(), prevReader, source.getOriginalFileSize());
				prevReader = readers[i];
			}

			/* Only the last one must be processed, it'll call the others as necessary */
			reader = prevReader;
			if (reader == null)
				throw new DeltaException("[DeltaFileMerger.process] No delta file to merge");

			reader.merge();

		}
		catch (DeltaException e)
		{
			throw new DeltaException("[DeltaFileMerger.process] Error=" + e.getMessage(), e);

		}
		catch (IOException e)
		{
			if (DEBUG)
				e.printStackTrace();

			// Format errors and the NotInGZipFormat message are rethrown unchanged rather than
			// wrapped.
			if (e instanceof DeltaFormatException)
				throw e;
			if ("NotInGZipFormat".equals(e.getMessage()))
				throw e;
			throw new DeltaException("[DeltaFileMerger.process] IOException=" + e.getMessage(), e);

		}
		finally
		{
			// afterMerge runs before the files close, on success and failure. A close failure
			// stops closing the rest, and its IOException replaces any exception already thrown.
			afterMerge();
			try
			{
				for (int i = 0; i < files.length; i++)
				{
					if (files[i] != null)
						files[i].close();
				}
			}
			catch (Exception io) // close rethrows IOException unchecked
			{
				if (DEBUG)
					io.printStackTrace();
				IOException t = new IOException("[DeltaFileMerger.process] Fail to close file");
				t.initCause(io);
				throw t;
			}
			finally
			{
				monitor.removeListener(listener);
			}
		}
	}

	private DeltaStatusListener listener = new DeltaEventAdapter()
	{
		@Override
		public void doInterruptedByUser(EventModel.ModelObject evt)
		{
			interrupted = true;
		}
	};

	public boolean isInterrupted()
	{
		return interrupted;
	}

	public boolean isTolerateTruncation()
	{
		return tolerateTruncation;
	}
}
