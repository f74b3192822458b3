// The v10 base of cbs.DeltaFileGenerator (and through it BaseDeltaFileGenerator, MsvmFullDeltaGenerator,
// VMwareVddkDataInputStream, ProxmoxVmDiskInputStream). Its only form was the flattened renamed copy 003
// sharepoint.DeltaBuilder2 (base of the renamed sharepoint.DeltaFileGenerator), moved here and put on the names the cbs
// subclasses and ChunkIterator use: execute -> build, loadChecksums -> buildPairs, buildDelta -> matchBlocks, finish2 ->
// finishBuild, getProgressPercent/isInterruptible -> getProgress/isReady, readFrom/attach/
// getHeader/isComplete -> the afc.delta.DeltaStreamHandler setInput/setOutput/getResult/isDone; DeltaConfig -> DeltaSettings
// (params), DeltaOptions -> DeltaEventSource, FullPairs -> ChecksumList (pairs), inputStream -> input, processedBytes ->
// position, context -> progressArgs, the 7th ctor value -> startPos; the ctor's skipped/resumable flags are the finished/done fields the subclasses test.
// The pair types are the built ones, as the 007 afc.delta.DeltaBuilder picks them (Checksum64: 64-bit keys, else Checksum32).
// The 006 cbs.DeltaBuilder is the old generation (on the 006 DeltaUnit/RecordFileBase) and has none of these members.
package com.ixdaria.cbs;

import com.ixdaria.afc.delta.Checksum2;
import com.ixdaria.afc.delta.Checksum32;
import com.ixdaria.afc.delta.Checksum64;
import com.ixdaria.afc.delta.ChecksumList;
import com.ixdaria.afc.delta.ChunkStrategy;
import com.ixdaria.afc.delta.DeltaConstants;
import com.ixdaria.afc.delta.DeltaEventAdapter;
import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.DeltaException;
import com.ixdaria.afc.delta.DeltaSettings;
import com.ixdaria.afc.delta.DeltaStatusListener;
import com.ixdaria.afc.delta.DeltaStreamHandler;
import com.ixdaria.ani.event.EventModel;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Builds a delta against stored checksum pairs. run() keeps any failure in error instead of
 * throwing it.
 */
public abstract class DeltaBuilder implements DeltaConstants, DeltaStreamHandler, Runnable
{
	// first and last index in pairs for each quick test key; -1 marks a 16-bit key that has no pair
	private int[] quickTestStart = new int[65536];
	private int[] quickTestEnd = new int[65536];

	/** File name to display */
	protected String name;
	protected DeltaEventSource eventSource;
	protected ChecksumList pairs;
	protected DeltaSettings params;
	private volatile boolean running = false;
	protected InputStream input;

	protected Throwable error = null;

	protected Object[] progressArgs = new Object[2];

	// key lookup
	protected boolean useLongChecksum = true;

	protected volatile boolean interrupted = false;

	protected boolean initialized = false;

	/** block size and start position given to the constructor */
	protected int bufSize;
	protected long startPos;
	protected boolean checksumEnabled;

	protected long totalSize;
	protected long bytesWritten = 0;

	/**
	 * 1000 * 60 * 5 = 300000 ms, five minutes after construction.
	 */
	protected long deadline = System.currentTimeMillis() + 1000 * 60 * 5;
	/** true when the file is backed up in full: no checksum list is loaded */
	protected boolean finished = false;
	/** true when the units go to the in-memory queue (getResult) */
	protected boolean done = false;

	protected long position = 0;

	/** set by the subclass constructor */
	protected ChunkStrategy rangeConfig;

	// registered while build() runs
	private DeltaStatusListener interruptListener = new DeltaEventAdapter()
	{
		@Override
		public void doInterruptedByUser(EventModel.ModelObject<?> thisEvent)
		{
			interrupted = true;
		}
	};

	public DeltaBuilder(DeltaSettings params, String name, long totalSize, DeltaEventSource eventSource,
						InputStream input, int bufSize, long startPos,
						boolean checksumEnabled, boolean finished, boolean done)
	{
		this.params = params;
		this.name = name;
		this.totalSize = totalSize;
		this.eventSource = eventSource;

		setOutput(input);

		this.bufSize = bufSize;
		this.startPos = startPos;

		this.checksumEnabled = checksumEnabled;
		this.finished = finished;
		this.done = done;

		for (int i = 0; i < this.quickTestStart.length; i++)
		{
			this.quickTestStart[i] = -1;
			this.quickTestEnd[i] = -1;
		}
	}

	public abstract ChecksumList buildPairs(DeltaSettings params) throws DeltaException;

	public String getName()
	{
		return name;
	}

	@Override
	public void run()
	{
		try
		{
			build();
		}
		catch (Throwable t)
		{
			// Callers must check error, because nothing is thrown from here.
			error = t;
		}
	}

	// loads the checksum pairs and prepares the quick test table
	@Override
	public void finish() throws DeltaException, IOException
	{
		// A full backup loads nothing and initialized stays false.
		if (finished)
		{
			return;
		}

		progressArgs[1] = getName();
		try
		{
			if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.initChecksum] Getting checksum pairs ...");

			pairs = buildPairs(params);
			// With no pairs, initialized stays false.
			if (pairs == null)
			{
				return;
			}

			// 64-bit pairs key the quick test on the high bits of the key.
			Checksum2 target;
			if (pairs.first().getClass().equals(Checksum64.class))
			{
				useLongChecksum = false;
				target = new Checksum64();
			}
			else
			{
				target = new Checksum32();
			}

			Comparator<Checksum2> cmr = target.getComparator();
			if (cmr != null)
			{
				pairs.sort(cmr);

				// The table needs pairs sorted so that each key's pairs sit together.
				initQuickTest();
			}

			initialized = true;
		}
		catch (OutOfMemoryError e)
		{
			// Releases the pairs before reporting, so the handler runs with that memory freed.
			if (pairs != null)
			{
				pairs.clear();
			}

			eventSource.fireErrorEvent(e);
			error = e;
			throw new DeltaException(e.getMessage());
		}
	}

	@Override
	@SneakyThrows
	public void setInput(InputStream is)
	{
		setOutput(is);
		build();
	}

	public void build() throws DeltaException, IOException
	{
		// While running is true, close() throws, until the finally block below resets it.
		running = true;

		progressArgs[1] = getName();
		// Interrupts are listened for only during build().
		eventSource.addListener(interruptListener);

		Throwable throwOut = null;
		try
		{
			try
			{
				try
				{
					if (!initialized)
					{
						finish();
					}

					matchBlocks();
					finishBuild();
				}
				catch (OutOfMemoryError e)
				{
					if (pairs != null)
					{
						pairs.clear();
					}

					eventSource.fireErrorEvent(e);
					error = e;
					throw new DeltaException(e.getMessage());
				}
			}
			catch (Throwable t)
			{
				// DeltaException and IOException pass through unchanged; anything else is wrapped
				// in an IOException.
				throwOut = t;
				if (t instanceof DeltaException)
				{
					throw (DeltaException)t;
				}
				if (t instanceof IOException)
				{
					throw (IOException)t;
				}
				throw new IOException(t);
			}
		}
		finally
		{
			try
			{
				eventSource.removeListener(interruptListener);
				if (pairs != null)
				{
					pairs.clear();
				}
			}
			finally
			{
				// Reset before close(), which would otherwise throw.
				running = false;
				try
				{
					close();
				}
				catch (Throwable t)
				{
					// If the run already failed, that earlier error is rethrown and the close
					// error is dropped.
					if (throwOut == null)
						throwOut = t;

					if (throwOut instanceof DeltaException)
					{
						throw (DeltaException)throwOut;
					}
					if (throwOut instanceof IOException)
					{
						throw (IOException)throwOut;
					}
					throw new IOException(throwOut);
				}
			}
		}
	}

	private void initQuickTest() throws DeltaException
	{
		if (pairs == null)
		{
			throw new DeltaException("[DeltaBuilder.initQuickTest] liFullPairs is null");
		}

		if (DEBUG) eventSource.fireDebugEvent("[DeltaBuilder.initQuickTest] Initializing QuickTest array ... size=" + pairs.size());

		int index = 0;
		int prevIndex = -1;

		Checksum2 pair;
		for (Iterator<Checksum2> it = pairs.iterator(); it.hasNext(); )
		{
			pair = it.next();

			int newIndex = quickIndex(pair.getKey(), useLongChecksum);
			// The first pair seen with a new key starts its range and ends the previous key's
			// range at index - 1. For example, keys A, A, B give A 0..1 and B 2..2.
			if (quickTestStart[newIndex] == -1)
			{
				quickTestStart[newIndex] = index;

				if (prevIndex != -1)
				{
					quickTestEnd[prevIndex] = index - 1;
				}
				prevIndex = newIndex;
			}
			index++;
		}

		if (prevIndex != -1)
		{
			quickTestEnd[prevIndex] = index - 1;
		}

		if (DEBUG)
		{
			for (int iIdx = 0; iIdx < quickTestStart.length; iIdx++)
			{
				if (quickTestStart[iIdx] != -1)
				{
					eventSource.fireDebugEvent("[DeltaBuilder.initQuickTest][PrintTable] iIdx=" + iIdx +
						" iStartIdx=" + quickTestStart[iIdx] +
						" iEndIdx=" + quickTestEnd[iIdx]);
				}
			}
		}
	}

	private static final int quickIndex(long key, boolean useLongChecksum)
	{
		// The cast happens before the shift, so the 32-bit form takes the signed top 16 bits of
		// the low 32 bits, and the offset maps -32768..32767 to 0..65535.
		return 32768 + (useLongChecksum ? ((int)key >> 16) : (int)(key >> 48));
	}

	protected abstract void matchBlocks() throws DeltaException, IOException;

	protected abstract void finishBuild();

	@Override
	public void setOutput(InputStream is)
	{
		// (The renamed copy also takes totalSize from a length-aware stream here; that stream type
		// is in no file, so the size passed to the constructor stands.)
		input = is;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	/** Percent of totalSize read; 0 total or overrun reports 100. For example, 50 of 200 bytes gives 25. */
	public int getProgress()
	{
		return totalSize == 0L || position > totalSize ? 100 : (int)(100L * position / totalSize);
	}

	/** Whether the builder may be interrupted while it runs. */
	public boolean isReady()
	{
		return true;
	}

	@Override
	public boolean isDone()
	{
		// Reports only the full-backup flag.
		return finished;
	}

	public void close() throws IOException
	{
		if (running)
		{
			throw new IOException("[DeltaBuilder.close] Execution in progress. ");
		}

		if (input != null)
		{
			input.close();
			// Clearing the field makes a repeated close a no-op.
			input = null;
		}
	}
}
