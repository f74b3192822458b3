package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.LengthAwareInputStream;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.ProgressMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Builds a delta against stored checksum pairs. run() keeps any failure in error instead of
 * throwing it.
 */
public abstract class DeltaBuilder2 implements DeltaConstants, DeltaChunkSource, Runnable
{
	private final int avgSize;
	/**
	 * This is a low-bit mask only when windowSize is a power of two, for example 4096 gives 0xFFF.
	 */
	private final long mask;
	// first and last index in fullPairs for each quick test key
	private int[] quickTestStart = new int[65536];
	/**
	 * -1 marks a 16-bit key that has no pair.
	 */
	private int[] quickTestEnd = new int[65536];

	/**
	* Filename to display
	*/
	protected String name;
	protected DeltaOptions eventSource;
	protected FullPairs fullPairs;
	protected DeltaConfig reader;
	private volatile boolean running = false;
	protected InputStream inputStream;

	protected ChecksumPair strategy;

	protected Throwable error = null;

	protected Object[] context = new Object[2];

	// key lookup
	protected boolean useLowBits = true;
	protected boolean fastPath = false;

	protected volatile boolean interrupted = false;

	protected boolean initialized = false;
	protected boolean ordered = false;

	// statistics
	protected int chunkCount = 0;
	protected int matchCount = 0;
	protected int literalCount = 0;
	protected long totalSize;
	protected long windowSize;
	protected long bytesMatched = 0;
	protected long bytesWritten = 0;

	/**
	 * 1000 * 60 * 5 = 300000 ms, five minutes after construction.
	 */
	protected long deadline = System.currentTimeMillis() + 1000 * 60 * 5;
	protected boolean skipped = false;
	protected boolean resumable = false;

	protected long processedBytes = 0;
	protected ProgressMonitor monitor = null;

	protected ChunkingStrategy sizeSelector = DiskDeltaConfig.createChunking(true, ChecksumCache.RANGE_512KB_2MB.getMinSize());

	// registered while execute() runs
	private MergeCallback interruptListener = new InterruptListener(this);

	public DeltaBuilder2(DeltaConfig reader, String name, long totalSize, DeltaOptions eventSource,
						 InputStream inputStream, int windowSize, long totalWindowSize,
						 boolean ordered, boolean skipped, boolean resumable)
	{
		this.reader = reader;
		this.name = name;
		this.totalSize = totalSize;
		this.eventSource = eventSource;

		// Runs after totalSize is set, so a LengthAwareInputStream's length replaces the value
		// passed in.
		attach(inputStream);

		this.avgSize = windowSize;
		this.mask = (windowSize - 1);

		this.windowSize = totalWindowSize;

		this.ordered = ordered;
		this.skipped = skipped;
		this.resumable = resumable;

		for (int i = 0; i < this.quickTestStart.length; i++)
		{
			this.quickTestStart[i] = -1;
			this.quickTestEnd[i] = -1;
		}
	}

	public abstract FullPairs loadChecksums(DeltaConfig reader) throws DeltaException;

	public String getName()
	{
		return name;
	}

	@Override
	public void run()
	{
		try
		{
			execute();
		}
		catch (Throwable t)
		{
			// Callers must check error, because nothing is thrown from here.
			error = t;
		}
	}

	// loads the checksum pairs and prepares the quick test table
	@Override
	public void finish() throws DeltaException
	{
		// A skipped builder loads nothing and initialized stays false.
		if (skipped)
		{
			return;
		}

		context[1] = getName();
		try
		{
			if (DEBUG)
			{
				String prefix = LogPrefixProvider.getPrefix();
				String debugMsg = prefix + "[DeltaBuilder.initChecksum] Getting checksum pairs ...";

				System.out.println(debugMsg);
			}

			fullPairs = loadChecksums(reader);
			// With no pairs, initialized stays false.
			if (fullPairs == null)
			{
				return;
			}

			// Exact class match, so subclasses fall to the standard strategy. Fast and wide pairs
			// key the quick test on the high bits of the weak sum.
			if (fullPairs.firstPair().getClass().equals(FastChecksumPair.class))
			{
				fastPath = true;
				useLowBits = false;
				strategy = new FastChecksumPair();
			}
			else if (fullPairs.firstPair().getClass().equals(WideChecksumPair.class))
			{
				useLowBits = false;
				strategy = new WideChecksumPair();
			}
			else
			{
				strategy = new StandardChecksumPair();
			}

			// Disk configs get no sort and no quick-test table, so every entry stays -1.
			if (!(reader instanceof DiskDeltaConfig))
			{
				Comparator cmr = strategy.getComparator();
				if (cmr != null)
				{
					fullPairs.sort(cmr);
				}

				// The table needs pairs sorted so that each key's pairs sit together.
				if (cmr != null)
				{
					initQuickTest();
				}
			}

			initialized = true;
		}
		catch (OutOfMemoryError e)
		{
			// Releases the pairs before reporting, so the handler runs with that memory freed.
			if (fullPairs != null)
			{
				fullPairs.clear();
			}

			eventSource.onOutOfMemory(e);
			error = e;
			throw new DeltaException(e.getMessage());
		}
	}


	@Override
	public void readFrom(InputStream is) throws DeltaException, IOException
	{
		attach(is);
		execute();
	}

	public void execute() throws DeltaException, IOException
	{
		// While running is true, close() throws, until the finally block below resets it.
		running = true;

		context[1] = getName();
		// Interrupts are listened for only during execute().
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

					buildDelta();
					finish2();
				}
				catch (OutOfMemoryError e)
				{
					if (fullPairs != null)
					{
						fullPairs.clear();
					}

					eventSource.onOutOfMemory(e);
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
				if (fullPairs != null)
				{
					fullPairs.clear();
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
		if (fullPairs == null)
		{
			throw new DeltaException("[DeltaBuilder.initQuickTest] liFullPairs is null");
		}

		if (DEBUG)
		{
			String prefix = LogPrefixProvider.getPrefix();
			String debugMsg = prefix + "[DeltaBuilder.initQuickTest] Initializing QuickTest array ... size=" + fullPairs.size();
			System.out.println(debugMsg);
		}

		int index = 0;
		int prevIndex = -1;

		ChecksumPair pair;
		for (Iterator it = fullPairs.iterator(); it.hasNext(); )
		{
			pair = (ChecksumPair)it.next();

			int newIndex = quickIndex(pair.getWeak(), useLowBits);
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
			int iIdx = 0;
			while (iIdx < quickTestStart.length)
			{
				if (quickTestStart[iIdx] != -1)
				{
					String prefix = LogPrefixProvider.getPrefix();
					String debugMsg = prefix +
						"[DeltaBuilder.initQuickTest][PrintTable] iIdx=" + iIdx +
						" iStartIdx=" + quickTestStart[iIdx] +
						" iEndIdx=" + quickTestEnd[iIdx];
					System.out.println(debugMsg);
				}
				iIdx++;
			}
		}
	}

	private static final int quickIndex(long weak, boolean useLowBits)
	{
		// The cast happens before the shift, so the low-bit form takes the signed top 16 bits of
		// the low 32 bits, and the offset maps -32768..32767 to 0..65535. For example, weak
		// 0xFFFF0000 gives -1 + 32768 = 32767.
		return 32768 + (useLowBits ? ((int)weak >> 16) : (int)(weak >> 48));
	}

	protected abstract void buildDelta() throws DeltaException, IOException;

	protected abstract void finish2();

	@Override
	public void attach(InputStream is)
	{
		inputStream = is;

		if (is instanceof LengthAwareInputStream)
		{
			totalSize = ((LengthAwareInputStream)is).getLength();
		}
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	public long getProcessedBytes()
	{
		return processedBytes;
	}

	public int getProgressPercent()
	{
		// 0 total or overrun reports 100; for example, 50 of 200 bytes gives 25.
		return totalSize == 0L || processedBytes > totalSize ? 100 : (int)(100L * processedBytes / totalSize);
	}

	public boolean isInterruptible()
	{
		return true;
	}

	@Override
	public boolean isComplete()
	{
		// Reports only the skipped flag.
		return skipped;
	}

	public void close() throws IOException
	{
		if (running)
		{
			throw new IOException("[DeltaBuilder.close] Execution in progress. ");

		}

		if (inputStream != null)
		{
			inputStream.close();
			// Clearing the field makes a repeated close a no-op.
			inputStream = null;
		}
	}
}
