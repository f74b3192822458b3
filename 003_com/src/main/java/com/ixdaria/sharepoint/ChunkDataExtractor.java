/*
 * Pulls chunk byte ranges out of a positioned source stream, decodes each chunk through a
 * subclass-supplied wrapper, and copies the result into a caller's DataBuffer. The source stream
 * is opened lazily and only moves forward. Bytes are cached in one large pooled buffer that stands
 * for the stream region starting at bufferStart, so chunks must be requested in non-decreasing
 * offset order. extractChunkData calls prepareChunk to make the cache cover the chunk, then reads
 * through wrapInputStream. If decoding fails, it asks the key handler for another key and tries
 * again. close ends the stream and returns both pooled buffers.
 */
package com.ixdaria.sharepoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.StreamDecoder;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public abstract class ChunkDataExtractor
{
	protected final RestoreLogger2 logger;
	protected final CloudBasic streamSource;
	/**
	 * Opened on first use by prepareChunk and kept open across chunks, so later chunks are read by
	 * skipping forward from the current position.
	 */
	protected PositionedStream chunkStream = null;
	/**
	 * Both buffers are taken from BufferPool on first use and given back in close; chunkBuffer
	 * index 0 holds the stream byte at offset bufferStart.
	 */
	private byte[] chunkBuffer = null;
	private byte[] skipBuffer = null;
	protected long bufferStart = 0; // the starting position of current cached buffer data
	protected int bufferLength = 0; // the length of current cached buffer data
	protected boolean closed = false;

	public ChunkDataExtractor(RestoreLogger2 logger, CloudBasic streamSource)
	{
		this.logger = logger;
		this.streamSource = streamSource;
	}

	protected abstract String getName();

	protected boolean isDetailLogEnabled()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_SOURCE_DEBUG;
	}
	
	protected void logEvent(String method, String msg, boolean isNewLine)
	{
		logger.logDebug(LogFormatter.formatLogMessage(getName(), this, method, msg, isNewLine));
	}
	
	protected byte[] getChunkBuffer()
	{
		if(chunkBuffer == null)
		{
			// Fixed capacity: fillBuffer reads a whole chunk into this array, so no chunk can be
			// longer than it.
			chunkBuffer = BufferPool.INSTANCE.allocate(67108864);
		}
		return chunkBuffer;
	}

	private byte[] getSkipBuffer()
	{
		if(skipBuffer == null)
		{
			skipBuffer = BufferPool.INSTANCE.allocate(4194304); // 4MB
		}
		return skipBuffer;
	}
	
	public abstract String getPath();
	
	/**
	 * The pooled buffers are released in the finally block even if closing the stream throws; a
	 * second call only repeats the null checks.
	 */
	public void close() throws IOException
	{
		try
		{
			if(!closed)
			{
				if(chunkStream != null)
				{
					chunkStream.close();
					chunkStream = null;
				}
				closed = true;
			}
		}
		finally
		{
			if (chunkBuffer != null)
			{
				BufferPool.INSTANCE.release(chunkBuffer);
				chunkBuffer = null;
			}
			if (skipBuffer != null)
			{
				BufferPool.INSTANCE.release(skipBuffer);
				skipBuffer = null;
			}
		}
		
	}

	protected abstract PositionedStream openChunkStream(Chunk chunk, String encKey);
	
	protected abstract InputStream wrapInputStream(InputStream in, Chunk chunk, String encKey) throws IOException, InterruptedException;

	/**
	 * Returns the final write offset in outBuffer, counted from the buffer start and including
	 * outBuffer's initial offset; checked exceptions pass through rethrow without being wrapped.
	 */
	public int extractChunkData(Chunk chunk, EncryptionKeyHandler keyHandler, ZeroFillPolicy zeroFill, DataBuffer outBuffer)
	{
		try
		{
			if (closed)
			{
				throw new RuntimeException("[" + getName() + ".extractChunkData] Source is closed already");
			}

			long pos = chunk.getOffset();
			int len = chunk.getLength();
			// The cache only moves forward, so a chunk that starts before the cached region cannot
			// be served.
			if(pos < bufferStart)
			{
				throw new Exception("Un-expected data block start. Expected=" + pos + " (" + len + "), Current=" + bufferStart + " (" + this.bufferLength + "), " + getPath());
			}
			
			// decrypt with the current key, retrying with another key on failure
			DecryptKey dk = keyHandler.getKey();
			// Each pass prepares the chunk with the current key; a decode failure swaps in a new
			// key and loops, while success returns.
			while(true)
			{
				prepareChunk(chunk, dk.getKey());
				
				if(isDetailLogEnabled())
				{
					// Checksum verification over the cached bytes only runs when debug logging is
					// on.
					if (outBuffer.getLength() > 0 && !chunk.getChecksumValue().equals(ChunkChecksum.compute(getChunkBuffer(), (int) (pos - bufferStart), len, ChecksumType.fromCode(chunk.getChecksumType()))))
					{
						throw new Exception("Checksum incorrect for chunk id = " + chunk.getChunkId());
					}
				}
				
				int reallen = 0;
				// prepareChunk stops early at end of stream, so a short source ends up here when
				// the chunk is not fully cached.
				if(pos > bufferStart + bufferLength || pos + len > bufferStart + bufferLength)
				{
					throw new Exception("Un-expected data block range. Expected=" + pos + " (" + len + "), Current=" + bufferStart + " (" + this.bufferLength + "), " + getPath());
				}
				
				try
				{
					InputStream in = wrapInputStream(new ByteArrayInputStream(getChunkBuffer(), (int) (pos - bufferStart), len), chunk, dk.getKey());
					try
					{
						int offset = outBuffer.getOffset();
						int bytesRead;
						int bytesLeft = outBuffer.getLength() - offset;
						// Reads until outBuffer is full up to getLength() or the decoder reports
						// end of stream; for example offset 0 and length 1000 with reads of 600
						// and 400 stops at offset 1000.
						while (bytesLeft > 0 && (bytesRead = in.read(outBuffer.getBuffer(), offset, bytesLeft)) != -1)
						{
							offset = offset + bytesRead;
							bytesLeft = outBuffer.getLength() - offset;
						}
						reallen = offset;
						outBuffer.markDirty();
					}
					finally
					{
						if(in != null)
							in.close();
					}
				}
				catch (Throwable e)
				{
					// With zero fill on, any failure is rethrown at once; otherwise describeError
					// must name a key id, and a null or empty id also rethrows.
					if(zeroFill.isZeroFill())
					{
						throw e;
					}
					// retry with a new key
					String uuid = keyHandler.describeError(e, null);
					if(uuid == null || "".equals(uuid))
						throw e;
					dk = keyHandler.requestKey(uuid, dk);
					continue;
				}

				return reallen;
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Compares the decoded bytes in output with the chunk's raw checksum info.
	 */
	public boolean matchesChunk(DataBuffer output, FileChunk fileChunk)
	{
		return DeltaUtil.checkBytes(output.getBuffer(), output.getOffset(), output.getLength(), fileChunk.getRawChecksumInfo());
	}
	
	/**
	 * Makes the cache cover [pos, pos+len). If the chunk is already fully cached, nothing is read.
	 */
	protected void prepareChunk(Chunk chunk, String encKey)
	{
		try
		{
			byte[] buffer = getChunkBuffer();
			long pos = chunk.getOffset(); // global seek position
			int len = chunk.getLength(); // current chunk length

			// Nothing cached, or the chunk starts past the cached end: skip the stream forward to
			// pos and refill from index 0.
			if(bufferLength == 0 || pos > bufferStart + bufferLength)
			{
				// no usable data in the buffer, read the chunk from the stream
				if(chunkStream == null)
				{
					chunkStream = openChunkStream(chunk, encKey);
				}
				
				long skip = pos - chunkStream.getPosition();
				// A skip that returns fewer bytes than asked is treated as a failed seek rather
				// than retried.
				if(skip > 0)
				{
					long bSkip = chunkStream.skip(skip);
					if(bSkip != skip)
					{
						throw new Exception("Fail to seek target position. Expected=" + pos + ", Current=" + chunkStream.getPosition() + ", " + getPath());
					}
				}

				fillBuffer(pos, 0, len);
			}
			else if(pos + len > bufferStart + bufferLength)
			{
				// Overlapping case. For example, bufferStart=1000, bufferLength=500, pos=1400,
				// len=300 gives shift=400, and bytes 1400..1499 move to index 0. fillBuffer then
				// reads 200 more.
				byte[] skipBuf = getSkipBuffer();
				// keep the buffer data required to avoid skipping
				int shift = (int)(pos - bufferStart);
				int bufferLen_new = bufferLength - shift;
				// Copying through the separate skip buffer needs the kept tail to fit in it
				// (4194304 bytes).
				System.arraycopy(buffer, shift, skipBuf, 0, bufferLen_new);
				System.arraycopy(skipBuf, 0, buffer, 0, bufferLen_new);
				
				// fill in the rest buffer data
				fillBuffer(pos, bufferLen_new, len);
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	/**
	 * Moves the cache window to start at bufferStart and keeps currentLen bytes already at the
	 * front. It reads until expectLen bytes are cached or the stream ends, so bufferLength can
	 * stay short.
	 */
	private void fillBuffer(long bufferStart, int currentLen, int expectLen) throws IOException, InterruptedException
	{
		byte[] buffer = getChunkBuffer();
		this.bufferStart = bufferStart;
		this.bufferLength = currentLen;
		
		while(this.bufferLength < expectLen)
		{
			// Checked on every read so a cancelled thread stops a long fill.
			if(Thread.interrupted())
			{
				throw new InterruptedException();
			}
			int readLen = chunkStream.read(buffer, this.bufferLength, expectLen - this.bufferLength);
			if(readLen != -1) // stop at end of stream
				this.bufferLength += readLen;
			else
				break;
		}
	
		if(isDetailLogEnabled())
		{
			logEvent("fillBuffer", "Path='" + getPath() + "', ox='" + this.bufferStart + "', len='" + this.bufferLength + "'", false);
		}
	}
	
	/**
	 * An empty encType returns the stream unchanged. Otherwise a StreamDecoder is set up with the
	 * algorithm and, when given, the key, then wraps the stream with 65536 passed as its size.
	 */
	protected static InputStream wrapStream(InputStream in, String encType, String encKey)
			throws IOException, InterruptedException
	{
		if("".equalsIgnoreCase(encType))
		{
			return in;
		}
		StreamDecoder csvr = new StreamDecoder();
		csvr.setAlgorithm(encType);
		if(encKey != null)
		{
			csvr.setKey(encKey);
		}
		return csvr.wrap(in, 65536);
	}

	
	/**
	 * Throws t as-is: the unchecked cast erases T, so checked exceptions escape without wrapping.
	 * The RuntimeException return type lets callers write "throw rethrow(t)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
