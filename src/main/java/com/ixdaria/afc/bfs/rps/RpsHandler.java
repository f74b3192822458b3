/*
 * Frames RPS options on byte streams as a code byte, a 4-byte length and the data. readOption
 * fills a reusable RpsOption from an InputStream, growing its buffer as data arrives, while every
 * writeOption overload ends in writeOptionTo, which may first reconnect through the SendHandler
 * and then writes through writeByte and writeBytes. Those two bracket each write with
 * WriteTimer.markWriting and markDone, so the timer thread launched by start() can interrupt a
 * writer that stays blocked. The byte counters kept by both paths feed getStatistics.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.cbs.LogFileSystem;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

/**
 * RpsHandler reads and writes RPS options over streams.
 */
public class RpsHandler implements DebugConfig
{
	/**
	 * Shared static instance with code 0 and no data; written out, it is the code byte followed by
	 * a zero length.
	 */
	public static final RpsOption emptyOption = new RpsOption((byte) 0, new byte[0]);

	/**
	 * Every handler's timer thread is placed in this one static group.
	 */
	private static final ThreadGroup threadGroup = new ThreadGroup("[RPSHandler.ThreadGroup]");
	
	/**
	 * Static, so a change through any subclass applies to every handler; compared in milliseconds
	 * with the time since lastReconnectTime.
	 */
	protected static long reconnectTimeout = 900000L; // 15 minutes
	private WriteTimer writeTimer = new WriteTimer(this);
	private boolean interrupted = false;
	private long elapsed = 0;
	/**
	 * Starts at construction, so the first reconnect comes on an action 1 write made at least
	 * reconnectTimeout after the handler was created.
	 */
	private long lastReconnectTime = System.currentTimeMillis();
	private int type = 0;
	private boolean reconnectable = false;
	private String label = null;
	private long startTime = System.currentTimeMillis();
	private long lastReadTime = startTime + 1;
	private long lastWriteTime = lastReadTime;
	private long bytesRead = 0;
	private long bytesWritten = 0;
	private LogFileSystem channel;
	private boolean closed = false;

	RpsEventModel eventModel;

	public RpsHandler(RpsEventModel em)
	{
		eventModel = em;
	}
	
	public void start()
	{
		// Starts the watchdog thread, then polls isAlive, sleeping 500 through IdleTask between
		// checks, and throws RuntimeException once ten sleeps have passed without the thread being
		// seen alive.
		Thread thread = new Thread(threadGroup, writeTimer, "[RPSHandler]");
		thread.start();				
		
		int syncCount = 0;
		
		// wait until the WriteTimer thread is alive
		while (!thread.isAlive())
		{
			if (syncCount==10)
			{
				throw new RuntimeException("[RPSHandler.start] Unable to start WriteTimer thread");
			}
			
			IdleTask task = new IdleTask();
			task.sleep(500);			
			syncCount++;
		}
	}

	public void stop()
	{
		// Stops only the watchdog; streams and the channel are left as they are.
		writeTimer.stop();
	}

	protected LogFileSystem getChannel()
	{
		return channel;
	}

	protected void setChannel(LogFileSystem newValue)
	{
		this.channel = newValue;
	}

	protected boolean isClosed()
	{
		return closed;
	}

	protected void setClosed(boolean newValue)
	{
		this.closed = newValue;
	}

	protected boolean isInterrupted()
	{
		return interrupted;
	}

	protected void setInterrupted(boolean newValue)
	{
		this.interrupted = newValue;
	}

	protected void setType(int newValue)
	{
		this.type = newValue;
	}

	protected boolean isReconnectable()
	{
		return reconnectable;
	}

	protected void setReconnectable(boolean newValue)
	{
		this.reconnectable = newValue;
	}

	protected String getLabel()
	{
		return label;
	}

	protected void setLabel(String newValue)
	{
		this.label = newValue;
	}

	// Version text the RPS server reports in its handshake reply (null until then), and the
	// cancel flag of the file being sent; 010 SendHandler reads and sets both through its base.
	private String rpsVersion = null;
	/**
	 * Volatile, so a cancel set from another thread is seen by the sending thread without locking.
	 */
	private volatile boolean cancelled = false;

	protected String getRpsVersion()
	{
		return rpsVersion;
	}

	protected void setRpsVersion(String newValue)
	{
		this.rpsVersion = newValue;
	}

	protected boolean isCancelled()
	{
		return cancelled;
	}

	protected void setCancelled(boolean newValue)
	{
		this.cancelled = newValue;
	}

	/**
	 * Reads one option into opt, storing its data from opt.offset on and returning the data
	 * length. A length of zero or below skips the data loop, returns 0 and leaves that value in
	 * opt.length. Data arrives in chunks, and before each chunk the handler's interrupted flag is
	 * checked; that flag is the one set through setInterrupted, not the thread's interrupt status.
	 */
	protected int readOption(InputStream iStream, RpsOption opt)
	{
		try
		{
			// return the length of extra data
			lastReadTime = System.currentTimeMillis();
			opt.code = (byte) iStream.read();
			// The cast keeps end of stream as -1, so this test catches it.
			if (opt.code == -1)
			{
				throw new EOFException("[RPSHandler.ReadOption] EOS encountered for opt.byCode!");
			}

			int extdatalen = readInt(iStream);
			if (extdatalen > 0)
			{
				// Summed in long so an oversized total is rejected instead of wrapping: offset 10
				// plus length 2147483640 is 2147483650, above Integer.MAX_VALUE.
				long required = (long) opt.offset + extdatalen;
				if (required > Integer.MAX_VALUE)
				{
					throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] Invalid data length " + extdatalen);
				}

				int totalRead = 0;
				int leftToRead = extdatalen;
				int readOffset = opt.offset;

				do
				{
					// stop reading once interrupted
					if (isInterrupted())
					{
						throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] Interrupted!");
					}
					// Example with the default 2048-byte buffer, offset 0 and length 5000: after
					// 2048 bytes the buffer grows to min(5000, 4096) = 4096, then to 5000.
					if (readOffset >= opt.data.length)
					{
						// enlarge the buffer as the data arrives
						opt.data = growBuffer(opt.data, readOffset, (int) required);
					}
					// Never asks for more than remains of this option or fits in the buffer, so
					// bytes of the next option stay in the stream.
					int read = iStream.read(opt.data, readOffset, Math.min(leftToRead, opt.data.length - readOffset));

					if (read == -1)
					{
						throw new RpsException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] EOS encountered!");
					}
					readOffset += read;
					leftToRead -= read;
				}
				while (leftToRead != 0);

				opt.length = extdatalen;
				// The four length bytes were already counted in readInt; the code byte and the
				// data are added here.
				bytesRead += extdatalen + 1; // include code byte
				return extdatalen;
			}
			else
			{
				opt.length = extdatalen;
				return 0;
			}
		}
		catch (Throwable t)
		{
			// pass the exception on without declaring it
			throw sneakyThrow(t);
		}
	}

	/**
	 * The SendHandler overloads without an action pass -1, so they never trigger the reconnect
	 * check; only the four-argument overload forwards the caller's action.
	 */
	protected void writeOption(SendHandler sendHdr, RpsOption opt)
	{
		writeOption(sendHdr, opt, true);
	}

	/**
	 * Stream overloads pass a null SendHandler, so they write straight to oStream and never
	 * reconnect.
	 */
	protected void writeOption(OutputStream oStream, RpsOption opt) throws IOException
	{
		writeOption(oStream, opt, true);
	}

	protected void writeOption(OutputStream oStream, RpsOption opt, boolean bFlush) throws IOException
	{
		writeOptionTo(null, oStream, opt, bFlush, (byte)-1);
	}

	protected void writeOption(SendHandler sendHdr, RpsOption opt, boolean bFlush)
	{
		try
		{
			// This RpsException, and any IOException from writing, leave through sneakyThrow
			// although this overload declares none.
			if (sendHdr == null)
			{	
				throw new RpsException("[RPSHandler.writeOption][RPSException] sendHdr is null");
			}
			writeOptionTo(sendHdr, sendHdr.getOutputStream(), opt, bFlush, (byte)-1);
		}
		catch (Throwable t)
		{
			// pass the exception on without declaring it
			throw sneakyThrow(t);
		}
	}

	/**
	 * Synchronized on the handler, the lock writeByte and writeBytes also take, so no other
	 * thread's write on this handler can run between the reconnect, the code byte and the data.
	 */
	protected synchronized void writeOption(SendHandler sendHdr, RpsOption opt, boolean bFlush, byte action) throws IOException
	{
		if (sendHdr == null)
		{	
			throw new RpsException("[RPSHandler.writeOption][RPSException] sendHdr is null");
		}
		writeOptionTo(sendHdr, sendHdr.getOutputStream(), opt, bFlush, action);
	}
	
	protected void writeOptionTo(SendHandler sendHdr, OutputStream oStream, RpsOption opt, boolean bFlush, byte action) throws IOException
	{
		// Reconnects only when a SendHandler is present, the handler is reconnectable, action is 1
		// and reconnectTimeout has passed since lastReconnectTime; with the default 900000, a
		// write 900000 ms after the last reconnect triggers one.
		if (sendHdr != null && reconnectable && action==1)
		{
			elapsed = System.currentTimeMillis() - lastReconnectTime;
			if (elapsed >= reconnectTimeout)
			{
				RpsEventModel evMod = sendHdr.getLogger();
				if (debug && evMod != null)
				{
					evMod.fireEventA("[RPSHandler.writeOption]Reconnecting type=" + type);
				}
				sendHdr.reconnect();
				// The old stream belongs to the dropped connection, so the option is written to
				// the new one.
				oStream = sendHdr.getOutputStream();
				lastReconnectTime = System.currentTimeMillis();
				if (debug && evMod != null)
				{
					evMod.fireEventA("[RPSHandler.writeOption]Finish reconnecting");
				}
			}
		}
		lastWriteTime = System.currentTimeMillis();

		// The code byte is never flushed alone; when bFlush is set, writeBytes flushes code,
		// length and data together.
		writeByte(oStream, opt.code, false);
		writeBytes(oStream, opt.data, opt.offset, opt.length, bFlush);
	}

	/**
	 * Uses whole seconds since the handler was built; under one second the rate is 0 instead of a
	 * division by zero. Example: 10000 bytes after 4 s gives 2500 per second before formatting.
	 */
	public String getStatistics()
	{
		String fmtPattern = "Sent {0} byte in {1} sec ({2} byte/sec)";
		long timeUsed = (System.currentTimeMillis() - startTime) / 1000;
		String strSpeed = NumberUtil.formatSize(timeUsed == 0 ? 0 : bytesWritten / timeUsed);
		String strBytes = NumberUtil.formatSize(bytesWritten);

		return MessageFormat.format(fmtPattern, strBytes, timeUsed, strSpeed);
	}

    /**
     * Applies the traffic limits of the option setting to the two contexts.
     *
     * @param option the option setting
     * @param sendCtx the send context
     * @param receiveCtx the receive context
     */
    protected void applyTrafficLimit(IXProtocol.Option option, ThrottleSetting sendCtx, ThrottleSetting receiveCtx)
    {
        IXProtocol.Option.TrafficLimit limit = option.getTrafficLimit();
        // Direction 1 feeds the send context and 0 the receive context; -1 means unlimited and
        // maps to 0, and any other value is multiplied by 8, so 1000 becomes 8000.
        long sendLimit = limit.getCurrentMaxTransfer((byte) 1);
        if (sendLimit == -1)
        {
            // unlimited traffic
            sendCtx.setLimit(0);
        }
        else
        {
            sendCtx.setLimit(sendLimit << 3); // bytes to bits
        }

        long receiveLimit = limit.getCurrentMaxTransfer((byte) 0);
        if (receiveLimit == -1)
        {
            // unlimited traffic
            receiveCtx.setLimit(0);
        }
        else
        {
            receiveCtx.setLimit(receiveLimit << 3); // bytes to bits
        }
    }

    private synchronized void writeByte(OutputStream oStream, byte data, boolean bFlush) throws IOException
	{
		// Registers the write with the watchdog before it can block; the finally clears it even
		// when the write throws, so a failed write is not interrupted later.
		writeTimer.markWriting(Thread.currentThread());

		try
		{
			oStream.write(data);
			if (bFlush)
			{
				oStream.flush();
			}
			bytesWritten += 1; // 1 byte
		}
		finally
		{
			writeTimer.markDone();
		}
	}

	private synchronized void writeBytes(OutputStream oStream, byte[] data, int iOffset, int iLength, boolean bFlush) throws IOException
	{
		if (data == null)
		{
			data = new byte[0];
		}

		// An out-of-range offset is rejected only for a nonzero length.
		if ( (iLength != 0) && (iOffset >= data.length))
		{
			throw new IOException("[RPSHandler.writeBytes][IOException] (iOffset >= abData.length)");
		}

		// A length past the array end is clamped: 10 bytes, offset 4 and length 100 send 6, and
		// the prefix carries 6.
		int len = (data.length - iOffset);
		if (iLength > len)
		{
			iLength = len;
		}

		writeTimer.markWriting(Thread.currentThread());

		try
		{
			byte[] tempB = new byte[4];
			// The 4-byte length goes first so the reader's readInt knows how much data follows;
			// these header bytes count toward bytesWritten.
			NumberUtil.writeInt(iLength, tempB, 0, true);
			oStream.write(tempB, 0, tempB.length);
			bytesWritten += 4;
			oStream.write(data, iOffset, iLength);
			if (bFlush)
			{
				oStream.flush();
			}
			bytesWritten += iLength;
		}
		finally
		{
			writeTimer.markDone();
		}
	}

	private int readInt(InputStream iStream) throws IOException
	{
		// Reads four bytes, most significant first, and masking stops sign extension: 00 00 01 02
		// gives 258. All four reads happen before the end-of-stream check.
		int b1 = iStream.read();
		int b2 = iStream.read();
		int b3 = iStream.read();
		int b4 = iStream.read();

		if ( (b1 == -1) || (b2 == -1) || (b3 == -1) || (b4 == -1))
		{
			throw new EOFException("[RPSHandler.readInt][EOFException] EOS encountered");
		}

		int value = b1 & 0xFF; // no sign extension
		value <<= 8;
		value |= b2 & 0xFF;
		value <<= 8;
		value |= b3 & 0xFF;
		value <<= 8;
		value |= b4 & 0xFF;

		bytesRead += 4; // 4 bytes

		return value;
	}

	private static byte[] growBuffer(byte[] data, int used, int required)
	{
		// Doubles the array, never beyond the option's total size and always by at least one byte,
		// so an empty array grows 1, 2, 4 and so on; only the used prefix is copied.
		long newLen = Math.min((long) required, Math.max(2L * data.length, used + 1L));
		byte[] newData = new byte[(int) newLen];
		System.arraycopy(data, 0, newData, 0, used);
		return newData;
	}

	/**
	 * The cast to T is erased, so the original Throwable is thrown unchanged and unwrapped; since
	 * this never returns, callers write throw sneakyThrow(t) only to satisfy the compiler.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
