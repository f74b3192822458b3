package com.ixdaria.cbs;

import com.ixdaria.afc.io.BaseCacheStream;
import com.ixdaria.ani.util.Idle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream of a file's delta units as the generator makes them. The generator builds on its own
 * thread (ChunkIterator$1) and hands each serialized unit over the unit queue; reads give the
 * units' bytes in order, and the end of the queue is the end of the stream. The index records each
 * chunk through recordChunk and reads the generator's lookup switches from here. A failure of the
 * build, or one reported by a listener, fails the next read.
 */
public class ChunkIterator extends BaseCacheStream
{
	final DeltaFileGenerator generator;

	/** Signalled when the build thread has ended. */
	final Idle doneSignal = new Idle();

	private final DeltaUnitQueue units;

	private final byte[] buffer;
	private int bufferPos = 0;
	private int bufferEnd = 0;
	private boolean endOfUnits = false;

	private volatile Throwable error = null;

	/** Told once when the stream is closed (its consumer is done with the units), e.g. to delete a temp delta file. */
	private final ListenerDispatcher listeners = new ListenerDispatcher();
	private boolean finished = false;

	public ChunkIterator(DeltaFileGenerator generator, InputStream in, DeltaUnitQueue units, int bufferLength)
	{
		super(in, generator.totalSize, false, false, false);

		this.generator = generator;
		this.units = units;
		// One serialized unit fits the unit size the queue was made with.
		this.buffer = new byte[bufferLength];

		new ChunkIterator$1(this).start();
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
		{
			return 0;
		}

		while (bufferPos >= bufferEnd)
		{
			throwIfError();
			if (endOfUnits)
			{
				return -1;
			}

			int n = units.read(buffer, 0, buffer.length);
			if (n < 0)
			{
				endOfUnits = true;
				continue;
			}
			// The generator waits for the unit's index to be taken before it goes on.
			generator.nextUnitIndex();

			bufferPos = 0;
			bufferEnd = n;
		}
		throwIfError();

		int n = Math.min(len, bufferEnd - bufferPos);
		System.arraycopy(buffer, bufferPos, b, off, n);
		bufferPos += n;
		bytesOut += n;
		return n;
	}

	/**
	 * Stops the generator (its next hand-over fails) and waits for the build thread to end.
	 */
	@Override
	public void close() throws IOException
	{
		generator.consumerStopped = true;
		units.setNoMorePoll();
		doneSignal.sleep();

		try
		{
			super.close();
		}
		finally
		{
			boolean first;
			synchronized (this)
			{
				first = !finished;
				finished = true;
			}
			if (first)
			{
				listeners.fireFinished(this);
			}
		}
	}

	/** Adds a listener told (onFinished) when this stream is closed. */
	public void addListener(DeltaListener listener)
	{
		listeners.addListener(listener);
	}

	/** The source bytes of the chunks recorded so far. */
	@Override
	public long getBytesIn()
	{
		return generator.getOriginalBytes();
	}

	/** The build failed: the end of the units is offered, so a waiting read wakes and fails. */
	void setError(Throwable t)
	{
		if (error == null)
		{
			error = t;
		}
		units.finish();
	}

	/** A listener failed on a unit: the next read fails with it. */
	public void reportError(IOException e)
	{
		if (error == null)
		{
			error = e;
		}
	}

	private void throwIfError() throws IOException
	{
		Throwable t = error;
		if (t == null)
		{
			return;
		}
		if (t instanceof IOException)
		{
			throw (IOException) t;
		}
		throw new IOException("[ChunkIterator.read] Failed to generate delta. Error=" + t.getMessage(), t);
	}

	/**
	 * Records a chunk the index stored: new data, or a duplicate of data already stored.
	 */
	public void recordChunk(boolean isNew, long length, long originalLength)
	{
		generator.recordUnit(!isNew, originalLength, length);
	}

	/** Whether chunks are looked up in the index at all. */
	public boolean isSupportBlockEncrypt()
	{
		return generator.isChecksumEnabled();
	}

	/** Whether the lookup searches the chunks of this job first. */
	public boolean isCompressed()
	{
		return generator.isChecksumReuse();
	}

	/** Whether the lookup by file may match IFDv2 data. */
	public boolean isDedupe()
	{
		return generator.isReuseV2Data();
	}

	/** Whether the lookup by file is skipped: true while an IFDv2 migration runs and v2 matches are not allowed. */
	public boolean getDedupeSize(boolean v2MatchAllowed)
	{
		return generator.canReuse(v2MatchAllowed);
	}

	/** The allocated cluster length skipped in a virtual disk, or -1 when not known. */
	public long getAllocatedClusterLength()
	{
		return generator.getStartOffset();
	}

	/** The unallocated (swap) length skipped in a virtual disk, or -1 when not known. */
	public long getUnallocatedClusterLength()
	{
		return generator.getEndOffset();
	}
}
