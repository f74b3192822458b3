/*
 * Wraps an input stream so that the first block is read synchronously in the constructor and any
 * later blocks are read by a ReadAheadReader task on another thread, which hands each one to the
 * reading thread through a SynchronousQueue. read copies bytes from the current block and fetches
 * the next one from the queue when the current one is used up. BlockData.NO_MORE_DATA marks the
 * end, and an error that the reader stores in ioError is rethrown to the caller. close drains any
 * waiting hand-off before closing the wrapped stream.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.io.BlockData;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class ReadAheadInputStream extends FilterInputStream implements IoConstants
{
	/**
	 * Each setting is read once, at class load, from a system property named after this class's
	 * package plus ".ReadAheadInputStream", so changing it needs a restart.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(ReadAheadInputStream.class.getPackage().getName() + ".ReadAheadInputStream" + ".debug"));
	public static final boolean SHORT_TIMEOUT = "true".equalsIgnoreCase(System.getProperty(ReadAheadInputStream.class.getPackage().getName() + ".ReadAheadInputStream" + ".shortTimeout"));
	public static final String timeoutProperty = System.getProperty(ReadAheadInputStream.class.getPackage().getName() + ".ReadAheadInputStream" + ".timeout");
	protected static long readTimeout = 0;
	static
	{
		long lTimeout = 0;
		if (timeoutProperty != null)
		{
			try
			{
				// The property is in minutes: a value of 5 gives 5 * 60 * 1000 = 300000 ms, and a
				// non-numeric value leaves lTimeout at 0.
				lTimeout = (Integer.parseInt(timeoutProperty) * 60 * 1000);
			}
			catch (NumberFormatException e)
			{
				if (DEBUG)
				{
					e.printStackTrace();
				}
			}
		}
		// A value not above zero falls back to the default: 60000 ms with shortTimeout set, or
		// 10800000 ms otherwise.
		readTimeout = (lTimeout > 0 ? lTimeout : (SHORT_TIMEOUT ? 1 * 60 * 1000 : 3 * 60 * 60 * 1000)); // 1 minute or 3 hours
		if (DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + "[ReadAheadInputStream] " + "READ_TIMEOUT: " + readTimeout);
		}
	}

	// Shared between parent and reader thread
	final BlockingQueue<BlockData> blockQueue = new SynchronousQueue<BlockData>();
	/**
	 * The reader thread writes this and the parent checks it, both before each poll and after
	 * NO_MORE_DATA, so a failure surfaces on a later read.
	 */
	protected volatile IOException ioError = null;
	/**
	 * close sets this without holding the monitor, so both a read blocked in pollNextBlock and the
	 * reader thread notice it and stop.
	 */
	volatile boolean closed = false;
	final String filePath;
	// Only used by parent
	private final boolean useBackupBuffer;
	/**
	 * True only when the first block filled the whole buffer. A shorter first block is taken as
	 * the whole input, so no reader is started and pollNextBlock returns NO_MORE_DATA.
	 */
	private boolean needsReaderStart = false;
	private ReadAheadReader reader = null;
	private BlockData currentBlock;
	final int bufferSize;
	/**
	 * Outside the constructor this is only advanced when DEBUG is on, so it serves the log lines.
	 */
	private long currentPos = 0;

	ReadAheadInputStream(InputStream is, int iBufferSize, boolean bSuppressAlignedBuffer, final String sFilePath) throws IOException // package access
	{
		super(is);
		filePath = sFilePath;
		if (DEBUG)
		{
			System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.init]@" + hashCode() + " " +
								"iBufferSize=" + iBufferSize + " " +
								"bSuppressAlignedBuffer=" + bSuppressAlignedBuffer + " " +
								"sFilePath=" + sFilePath);
		}
		if (iBufferSize <= 0)
		{
			throw new IllegalArgumentException("Buffer size <= 0");
		}
		// Pooled aligned ByteBuffers are used only when alignment is not disabled globally, the
		// caller did not suppress it and the stream is a ChannelStream. Otherwise pooled byte
		// arrays are used.
		useBackupBuffer = !BackupInputStream.DISABLE_ALIGNMENT && !bSuppressAlignedBuffer && is instanceof ChannelStream;
		bufferSize = iBufferSize;
		// The first block is read on the calling thread, so empty input yields NO_MORE_DATA at
		// once and the first read finds no data.
		currentBlock = readBlock();
		if (currentBlock == null)
		{
			currentBlock = BlockData.NO_MORE_DATA;
		}
		else
		{
			currentPos += currentBlock.getLength();
			needsReaderStart = currentBlock.getLength() == iBufferSize;
		}
	}

	public static ReadAheadInputStream open(InputStream is, final String sFilePath) throws IOException
	{
		return open(is, DEFAULT_BUFFER_SIZE, false, sFilePath);
	}

	public static ReadAheadInputStream open(InputStream is, int iBufferSize, boolean bSuppressAlignedBuffer) throws IOException
	{
		return open(is, iBufferSize, bSuppressAlignedBuffer, "NoFileNameProvided");
	}

	public static ReadAheadInputStream open(InputStream is, int iBufferSize, boolean bSuppressAlignedBuffer, final String sFilePath) throws IOException
	{
		return new ReadAheadInputStream(is, iBufferSize, bSuppressAlignedBuffer, sFilePath);
	}

	@Override
	public long skip(long skip) throws IOException
	{
		// Skips by reading into a scratch array of at most DEFAULT_BUFFER_SIZE bytes and returns
		// the count actually consumed. For example, skip(100) with 40 bytes left reads 40, then
		// gets -1 and returns 40.
		long remaining = skip;
		if (skip <= 0)
		{
			return 0;
		}
		int maxBufferSize = DEFAULT_BUFFER_SIZE;
		int bufSize = (int)Math.min(maxBufferSize, remaining);
		byte[] bytes = new byte[bufSize];
		while (remaining > 0)
		{
			int nr = read(bytes, 0, (int)Math.min(bufSize, remaining));
			if (nr < 0)
			{
				break;
			}
			remaining -= nr;
		}
		return skip - remaining;
	}

	@Override
	public int read() throws IOException // Create a buffer and pass the buffer as param for reading
	{
		byte[] buf = new byte[1];
		if (read(buf, 0, 1) == -1)
		{
			return -1;
		}
		// Masking keeps the value in 0..255, so a 0xFF data byte is not confused with the -1 end
		// marker.
		return buf[ 0 ] & 0xFF;
	}

	@Override
	public synchronized int read(byte[] buf, int off, int len) throws IOException // Called in parent thread
	{
		if (closed)
		{
			throw new IOException("[ReadAheadInputStream.read] This stream has been closed already");
		}

		if (len == 0)
		{
			return 0;
		}

		int l = 0;
		// The reader is started lazily, on the first read and only once.
		if (needsReaderStart)
		{
			reader = new ReadAheadReader(this);
			executor.execute(reader);
			needsReaderStart = false;
		}

		while(true)
		{
			if (len <= 0)
			{
				break;
			}
			if (currentBlock == null)
			{
				currentBlock = pollNextBlock();
			}
			else if (currentBlock.isNoSpaceLeft())
			{
				// A used-up block's buffer goes back to the pool before the next block is fetched.
				// The end marker itself is kept, so pollNextBlock keeps reporting the end.
				currentBlock.recycleBuffer();
				if (currentBlock != BlockData.NO_MORE_DATA)
				{
					currentBlock = null;
				}
				currentBlock = pollNextBlock();
			}
			// One call can span several blocks. Reaching NO_MORE_DATA while ioError is set throws,
			// even if this call already copied bytes. Without an error the loop stops and returns
			// the count, or -1 if the count is zero.
			if (currentBlock != BlockData.NO_MORE_DATA)
			{
				int k = currentBlock.fill(buf, off, len);
				off += k;
				len -= k;
				l += k;
			}
			else if (ioError != null)
			{
				throw ioError;
			}
			else
			{
				break;
			}
		}

		return l == 0 ? -1 : l;
	}

	@Override
	public void close() throws IOException
	{
		if (DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + "[ReadAheadInputStream.close]@" + hashCode());
		}

		// Set before taking the monitor, so a read waiting for the next block sees it.
		final boolean wasClosed = closed;
		closed = true;
		synchronized (this)
		{
		try { // Call delegator stream's close

			// A repeated close returns here, but the finally block still closes the wrapped stream
			// again.
			if (wasClosed)
			{
				return;
			}
			if (reader == null)
			{
				if (currentBlock != null && currentBlock != BlockData.NO_MORE_DATA)
				{
					currentBlock.recycleBuffer();
					currentBlock = null;
				}
				return;
			}

			if (DEBUG)
			{
				System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.close]" + " " +
									"Polling " + "sFilePath='" + filePath + "' " +
									"lCurrentPos=" + currentPos);
			}

			BlockData bd = null;
			// A timeout-less poll on a SynchronousQueue succeeds only while the reader is blocked
			// in offer. This takes and recycles the block being handed over, and the reader,
			// seeing closed, stops on its own.
			while (reader != null && (bd = blockQueue.poll()) != null) // Loop without poll timeout
			{
				if (bd != BlockData.NO_MORE_DATA) // When reader reached EOF or exception occurred, BlockData.NO_MORE_DATA will be offered
				{
					if (DEBUG)
					{
						currentPos += bd.getLength();
						System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.close]" + " " +
											"Polled " + "sFilePath='" + filePath + "' " +
											"lCurrentPos=" + currentPos + " " +
											"bd.length=" + bd.getLength());
					}
					bd.recycleBuffer(); // Recycle buffer for any blocks still residing inside the queue
				}
			}
			if (currentBlock != null && currentBlock != BlockData.NO_MORE_DATA)
			{
				currentBlock.recycleBuffer();
				currentBlock = null;
			}
		}
		finally
		{
			in.close();
		}
		}
	}

	private BlockData pollNextBlock() throws IOException // Called in parent thread
	{
		// Once there is no reader, or the end marker has been reached, nothing more can arrive.
		if (reader == null || currentBlock == BlockData.NO_MORE_DATA)
		{
			return BlockData.NO_MORE_DATA;
		}
		try
		{
			BlockData bd = null;
			while (true)
			{
				if (closed) // Check for parent thread closure
				{
					throw new IOException( 	"[ReadAheadInputStream.getNextBlockData]@" + hashCode() + " " +
											"ReadAheadInputStream has been closed already.");
				}

				if (ioError != null) // Check for sub-thread error
				{
					throw ioError;
				}

				if (DEBUG)
				{
					System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.getNextBlockData]" + " " +
										"Polling " + "sFilePath='" + filePath + "' " +
										"lCurrentPos=" + currentPos);
				}

				// Waiting in 15-second slices lets the loop recheck closed and ioError, so a close
				// or a reader failure ends the wait within about 15 seconds.
				if ((bd = blockQueue.poll(15000L, TimeUnit.MILLISECONDS)) != null) // repeatedly poll from queue too with 15 sec timeout
				{
					if (DEBUG)
					{
						System.out.println(	DateUtil.getLogTime() + "[ReadAheadInputStream.getNextBlockData]" + " " +
											"Polled " + "sFilePath='" + filePath + "' " +
											"lCurrentPos=" + currentPos + " " +
											"bd.length=" + bd.getLength());
						currentPos += bd.getLength();
					}

					return bd;
				}
			}
		}
		catch (InterruptedException ie)
		{
			String err = 	DateUtil.getLogTime() + "[ReadAheadInputStream.getNextBlockData] " +
							"Unexpected InterruptedException";
			throw new IOException(err, ie);
		}
	}

	/**
	 * The parent thread runs this only in the constructor, before any reader starts, so the two
	 * threads never read from the wrapped stream at once. Returns null at end of input, after
	 * giving the unused buffer back to the pool.
	 */
	final BlockData readBlock() throws IOException // Called in parent and sub-threads
	{
		// Is ChannelStream buffering being used?
		if (useBackupBuffer) // true if using BackupInputStream or DebugInputStream
		{
			// HEADER_SIZE extra bytes are allocated, and data starts where BufferPositions
			// reports, so the block's offset is bbStartPos rather than 0.
			ByteBuffer bb = BufferPool.SINGLETON.allocByteBuffer(bufferSize + HEADER_SIZE);
			int bbStartPos = BufferPositions.getStartPosition(bb);
			InputStream cin = ((ChannelStream)in).getInputStream();
			int bytesRead;
			if (cin instanceof BackupInputStream)
			{
				BackupInputStream bin = (BackupInputStream)cin;
				bytesRead = bin.readInto(bb, bbStartPos, bufferSize);
			}
			else if (cin instanceof DebugInputStream)
			{
				DebugInputStream din = (DebugInputStream)cin;
				bytesRead = din.readInto(bb, bbStartPos, bufferSize);
			}
			else
			{
				throw new RuntimeException( "[ReadAheadInputStream.readFully] Underlying stream must either be " +
											"BackupInputStream or DebugInputStream");
			}
			if (bytesRead == -1)
			{
				BufferPool.SINGLETON.recycle(bb);
				return null;
			}
			bb.position(bbStartPos);
			return new BlockData(bb, bbStartPos, bytesRead);
		}
		else // Generic InputStream use one allocated byte array backed
		{
			byte[] buffer = BufferPool.SINGLETON.allocByteArray(bufferSize);
			int bytesRead = BufferPositions.readFully(in, buffer);
			if (bytesRead == -1)
			{
				BufferPool.SINGLETON.recycle(buffer);
				return null;
			}
			return new BlockData(buffer, 0, bytesRead);
		}
	}

}
