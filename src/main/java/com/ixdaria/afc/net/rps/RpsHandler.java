/*
 * Reads and writes the RPS wire format, where each option is one type byte, a four-byte big-endian
 * length, then that many data bytes. readOption fills an RpsOption in place and grows its array as
 * data arrives; every writeOption overload ends in the five-argument form, which writes the frame
 * and may then reconnect the given connection. Byte counters and the read and write timestamps
 * feed getStatistics and getLastReadTime. Checked exceptions leave readOption and the writers
 * unchanged but undeclared, through rethrow.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.net.IXProtocol.Option;
import com.ixdaria.afc.util.NumberUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

public class RpsHandler implements RedoConfig
	{
	public static final RpsOption EMPTY_OPTION = new RpsOption((byte) 0, new byte[0]);

	/**
	 * 15 * 60 * 1000 = 900000 ms, static and so shared by every handler.
	 */
	protected static long reconnectInterval = 15 * 60 * 1000;
	protected boolean interrupted = false;
	protected long sinceLastReconnect = 0L;
	protected long lastReconnectTime = System.currentTimeMillis();
	protected int reconnectCount = 0;
	protected boolean reconnectEnabled = false;
	protected String remoteAddress = null;
	
	private long startTime = System.currentTimeMillis();
	private long lastReadTime = startTime + 1;
	private long lastWriteTime = lastReadTime;
	private long bytesReceived = 0;
	private long bytesSent = 0;

	private int readInt(InputStream sckInputStream) throws IOException
		{
		final int a = sckInputStream.read();
		final int b = sckInputStream.read();
		final int c = sckInputStream.read();
		final int d = sckInputStream.read();
		if (a == -1 || b == -1 || c == -1 || d == -1) 
			{
			throw new EOFException("[RPSHandler.readInt][EOFException] EOS encountered");
			}

		// Big-endian assembly: bytes 00 00 01 02 give ((0 << 8 | 0) << 8 | 1) << 8 | 2 = 258.
		int num = (((((a&0xff) << 8) | b&0xff) << 8 | c&0xff) << 8) | d&0xff;
		bytesReceived += 4;
		return num;
		}

	/**
	 * Returns the number of data bytes stored from opt.offset on, or 0 when the length field is
	 * zero or negative, in which case opt.length keeps that raw value.
	 */
	protected int readOption(InputStream sckInputStream, RpsOption opt)
		{
		try
			{
			lastReadTime = System.currentTimeMillis();
			opt.type = (byte) sckInputStream.read();
			if (opt.type == -1) 
				{
				throw new EOFException("[RPSHandler.ReadOption] EOS encountered for opt.byCode!");
				}
			
			int iRtn = readInt(sckInputStream);
			if (iRtn <= 0)
				{
				opt.length = iRtn;
				return 0;
				}
			
			// Checked in long so that offset plus length cannot wrap past Integer.MAX_VALUE before
			// the comparison.
			if ((long) opt.offset + iRtn > Integer.MAX_VALUE)
				{
				throw new IOException("[RPSHandler.ReadOption] Option length out of range!");
				}
			// The buffer grows as the data arrives
			final int iEnd = opt.offset + iRtn;
			 
			int iRead;
			int iOff = 0;
			int iLen = iRtn;
			int iFillAt = opt.offset;
			do 
				{
				// Checked before each chunk, so setting interrupted aborts a long read between
				// socket reads rather than in the middle of one.
				if (interrupted)
					{
					throw new RedoException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] Interrupted!");
					}
				else
					{
					if (iFillAt >= opt.data.length)
						{
						// Example: a 2048-byte array, offset 0, length 5000 fills 2048 bytes,
						// grows to max(4096, 4096) = 4096, fills to 4096, then grows to max(8192,
						// 6144) capped at the end index, 5000.
						opt.data = growBuffer(opt.data, iFillAt, iEnd);
						}
					iRead = sckInputStream.read(opt.data, iFillAt, Math.min(iLen, opt.data.length - iFillAt));
					if (iRead == -1)
						{
						throw new RedoException(Thread.currentThread().getName() + " [RPSHandler.ReadOption] EOS encountered!");
						}
					iFillAt += iRead;
					iLen -= iRead;
					}
				}
			while (iLen != 0);
			// Finishes reading the data
			opt.length = iRtn;
			
			// Adds the data bytes plus the type byte; the four length bytes were already counted
			// in readInt.
			bytesReceived += iRtn + 1;
			return iRtn;
			}
		catch (Throwable ex)
			{
			throw rethrow(ex);
			}
		}

	private static byte[] growBuffer(byte[] abData, int iUsed, int iEnd)
		{
		long lSize = Math.max((long) abData.length * 2, (long) abData.length + 2048);
		byte[] abNew = new byte[(int) Math.min(lSize, (long) iEnd)];
		System.arraycopy(abData, 0, abNew, 0, iUsed);
		return abNew;
		}

	private void writeInt(OutputStream sckOutputStream, int num, boolean flush)
			throws IOException
		{
		// Writes the same big-endian layout readInt expects: 258 goes out as 00 00 01 02, with c
		// >> 8 equal to num >> 24.
		int a = num;
		int b = a >> 8;
		int c = b >> 8;
		sckOutputStream.write(c >> 8 & 0xFF);
		sckOutputStream.write(c & 0xFF);
		sckOutputStream.write(b & 0xFF);
		sckOutputStream.write(a & 0xFF);
		
		if (flush) 
			{
			sckOutputStream.flush();
			}
		bytesSent += 4;
		}

	private void writeByte(OutputStream sckOutputStream, byte b, boolean flush)
		{
		try
			{
			sckOutputStream.write(b);
			if (flush) 
				{
				sckOutputStream.flush();
				}
			bytesSent += 1;
			}
		catch (Throwable ex)
			{
			throw rethrow(ex);
			}
		}

	private void writeBytes(OutputStream sckOutputStream, byte[] abData, int iOffset, int iLength, boolean flush)
		{
		try
			{
			int iWrite;
			if (abData == null)
				{
				abData = new byte[0];
				}
			// A zero length with an offset past the end is allowed and writes an empty frame.
			if (iLength != 0 && iOffset >= abData.length)
				{
				throw new IOException("[RPSHandler.writeBytes][IOException] (iOffset >= abData.length)");
				}
			iWrite = abData.length - iOffset;
			if (iLength > iWrite) 
				{
				// The length is clipped to what lies after the offset: data of 10 bytes, offset 4,
				// length 100 sends a length of 6.
				iLength = iWrite;
				}
			
			writeInt(sckOutputStream, iLength, false);
			
			sckOutputStream.write(abData, iOffset, iLength);
			if (flush)
				{
				sckOutputStream.flush();
				}
			bytesSent += iLength;
			}
		catch (Throwable ex)
			{
			throw rethrow(ex);
			}
		}

	protected void writeOption(RpsConnection sendHdr, RpsOption opt) throws RedoException
		{
		writeOption(sendHdr, opt, true);
		}
	
	protected void writeOption(OutputStream sckOutputStream, RpsOption opt)
		{
		writeOption(sckOutputStream, opt, true);
		}

	protected void writeOption(OutputStream sckOutputStream, RpsOption opt, boolean flush)
		{
		writeOption(null, sckOutputStream, opt, flush, (byte) -1);
		}
	
	protected void writeOption(RpsConnection sendHdr, RpsOption opt, boolean flush) throws RedoException
		{
		if (sendHdr ==  null)
			{
			throw new RedoException("[RPSHandler.writeOption][RPSException] sendHdr is null");
			}
		
		OutputStream out = sendHdr.getOutputStream();
		writeOption(sendHdr, out, opt, flush, (byte) -1);
		}

	/**
	 * The type argument, not opt.type, decides whether a reconnect may follow; every overload in
	 * this class passes -1, which the switch returns on, so only direct callers passing 1 or 2 can
	 * trigger one.
	 */
	protected void writeOption(RpsConnection sendHdr, OutputStream sckOutputStream, RpsOption opt, 
			boolean flush, byte type)
		{
		lastWriteTime = System.currentTimeMillis();
		writeByte(sckOutputStream, opt.type, false);
		writeBytes(sckOutputStream, opt.data, opt.offset, opt.length, flush);
		
		if (sendHdr != null && reconnectEnabled)
			{
			// Only these types may trigger a periodic reconnect
			switch(type)
				{
				case 1: 
				case 2: 
					{
					break;
					}
				default : 
					{
					return;
					}
				}
			// A reconnect happens once reconnectInterval has passed since lastReconnectTime, which
			// starts at construction; the timestamp is reset afterwards so the interval restarts.
			sinceLastReconnect = System.currentTimeMillis() - lastReconnectTime;
			if (sinceLastReconnect < reconnectInterval)
				{
				return;
				}
			RedoEventSource logger = sendHdr.getLogger();
			if (debugEnabled && logger != null)
				{
				logger.fireInfo("[RPSHandler.writeOption]Reconnecting type=" + reconnectCount);
				}
			sendHdr.reconnect();
			lastReconnectTime = System.currentTimeMillis();
			if (debugEnabled && logger != null)
				{
				logger.fireInfo("[RPSHandler.writeOption]Finish reconnecting");
				}
			}
		}

	protected long getLastReadTime()  
		{
		return lastReadTime;
		}

	protected long getBytesReceived() 
		{
		return bytesReceived;
		}

	public String getStatistics() 
		{
		final String MESSAGE = "Received {0} byte in {1} sec ({2} byte/sec)";
		final long seconds = (System.currentTimeMillis() - startTime) / 1000;
		
		// Integer division: 10000000 bytes in 20 s gives a rate of 500000; zero elapsed seconds
		// gives a rate of 0 rather than a division by zero.
		String rate = NumberUtil.format(seconds == 0 ? 0 : bytesReceived / seconds);
		String size = NumberUtil.format(bytesReceived);
		String message = MessageFormat.format(MESSAGE, new Object[] { size, Long.valueOf(seconds), rate });
		
		return message;
		}
	
	protected void applyTrafficLimit(Option option, ThrottleSetting sckFileDataLimit, ThrottleSetting sckOtherDataLimit)
		{
		Option.TrafficLimit ramLimit = option.getTrafficLimit();
		
		// limits are given in bytes, the streams expect bits
		long iTotalMax = ramLimit.getCurrentMaxTransfer((byte) 1);
		// A -1 maximum is passed on as 0; otherwise the value is multiplied by 8, so 1000 becomes
		// 8000.
		if (iTotalMax == -1)
			{
			sckFileDataLimit.setLimit(0);
			}
		else
			{
			sckFileDataLimit.setLimit(iTotalMax << 3);
			}

		// Code 0 selects the limit for non-file traffic, as code 1 above selects the one for file
		// data.
		long iOtherMax = ramLimit.getCurrentMaxTransfer((byte) 0);
		if (iOtherMax == -1)												
			{
			sckOtherDataLimit.setLimit(0);
			}
		else
			{
			sckOtherDataLimit.setLimit(iOtherMax << 3);
			}
		}

	protected void updateLastReadTime()
		{
		lastReadTime = System.currentTimeMillis();
		}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
		// The cast is erased, so the original throwable leaves unchanged; the RuntimeException
		// return type lets callers write "throw rethrow(ex)" so the compiler sees the path end.
		throw (T) thrown;
		}
	
	}
