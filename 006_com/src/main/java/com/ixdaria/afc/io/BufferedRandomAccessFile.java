/*
 * Gives DataInput/DataOutput access to a file through a block cache. The file is split into
 * power-of-two blocks, and reads and writes work on one in-memory current block. When the position
 * moves into another block, the current block is parked either in a cache of modified blocks or in
 * a cache of unmodified ones. Modified blocks reach disk when pushed out of their cache, on
 * flushCache, flush2 or commit, and on close(true). Disk I/O goes through a Windows native handle,
 * a RandomAccessFile, or its FileChannel, chosen by system properties and platform. With useBuffer
 * false, each read and write goes straight to disk; read, write, flush and close synchronize on
 * syncLock.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.WindowsFileOpener;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.BlockQueue;
import com.ixdaria.cbs.DefaultSizedBuffer;
import com.ixdaria.cbs.FreezableRandomAccessFile;
import com.ixdaria.cbs.LruCache;
import com.ixdaria.cbs.LruCacheEntry;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.RepBSetList;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class BufferedRandomAccessFile implements DataInput, DataOutput
{
	/**
	 * Turning this property on also switches on the readWrite, diskAccess and info logging below.
	 */
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.debug");
	private static final boolean debug = "true".equalsIgnoreCase(debugProperty);

	private static final String readWriteProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.read-write");
	/**
	 * Logs every buffered or unbuffered read and write call with its position and length.
	 */
	private static final boolean readWrite = debug || "true".equalsIgnoreCase(readWriteProperty);

	private static final String diskAccessProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.disk-access");
	/**
	 * Logs each raw disk read, write and close, the backend chosen at open, and every cache miss.
	 */
	private static final boolean diskAccess = debug || "true".equalsIgnoreCase(diskAccessProperty);

	private static final String infoProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.info");
	/**
	 * Besides the open and close messages, this gates the hit and miss counters in loadBuffer;
	 * without it those counters stay at zero.
	 */
	private static final boolean info = debug || "true".equalsIgnoreCase(infoProperty);

	private static final String useJavaRafProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.useJavaRaf");
	/**
	 * Forces a RandomAccessFile even on Windows when window flags are given.
	 */
	private static final boolean useJavaRaf = "true".equalsIgnoreCase(useJavaRafProperty);

	// When set, the file is accessed through RandomAccessFile directly instead of a FileChannel.
	private static final String skipNioProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.skipNIO");
	/**
	 * When false, the constructor allocates channelBuffer, and raw reads and writes go through the
	 * FileChannel of the RandomAccessFile.
	 */
	protected static final boolean skipNio = "true".equalsIgnoreCase(skipNioProperty);

	/**
	 * Shared by all instances: once the native library fails to link, it is cleared, and every
	 * later instance opens through RandomAccessFile.
	 */
	private static boolean useNative = true;

	protected final Object lock = new Object();
	protected boolean frozen = false;
	/**
	 * Added to every position passed to seekRaw, so all cached block offsets map to disk offsets
	 * shifted by this amount.
	 */
	private long seekOffset = 0;

	/**
	 * Fixed at construction as 1 << bufferBits, and used as the capacity of channelBuffer;
	 * setBufferBits does not change it.
	 */
	private int readChunkSize; // Read by chunk for this amount.
	/**
	 * Guards the current block, both caches and the raw file pointer for read, write, flush,
	 * close, readAt and writeAt.
	 */
	public final Object syncLock = new Object();
	// there is 2 caches in this class. The dirty one stores blocks which are dirty, and clean one stores blocks which are not dirty

	private static final Comparator offsetOrder = new EClosure();

	/**
	 * When false, seek, read and write bypass blocks and caches and work on the disk pointer
	 * directly.
	 */
	protected boolean useBuffer = true;
	protected File file;
	protected RandomAccessFile raf;
	protected FileChannel channel;
	private ByteBuffer channelBuffer;
	/**
	 * Zero until the native opener returns a handle.
	 */
	private long nativeHandle = 0;
	/**
	 * Set by closeRaf; after it, every raw seek, read, write and pointer query throws an
	 * IOException.
	 */
	private boolean closed = false;

	/**
	 * hits, misses and lookups are only counted when info logging is on, and are reset by
	 * initCache.
	 */
	private int hits = 0;
	private int misses = 0;
	private int lookups = 0;
	/**
	 * Bit 1 selects DefaultSizedBuffer caches instead of LruCache, and is required by commit and
	 * rollback.
	 */
	private int cacheFlushMode = 0;
	/**
	 * log2 of the total cache size in bytes; for example, 18 means 256 KiB split into blocks.
	 */
	private int cacheSizeBits = 1;
	/**
	 * Recomputed in initCache as the clean cache size plus the dirty cache size, and used as the
	 * eviction threshold for the clean cache.
	 */
	private int numCacheBlocks = 1; // cacheSize / bufferSize
	private int dirtyCacheSize;
	private int cleanCacheSize;
	/**
	 * Decremented on every cache miss in loadBuffer; on reaching zero it triggers trimCache and is
	 * reset to 64, as flushCache also does.
	 */
	private int flushCountdown;

	private String accessMode; // "r", "rw" etc.
	private byte[] bufferData; // Current buffer in memory
	/**
	 * Count of valid bytes in bufferData, counted from bufferOffset; it can be less than
	 * bufferSize for a block at the end of the file or one not yet filled from disk.
	 */
	private int bufferedLength; // Length of current buffer

	/**
	 * Logical position; -1 means no block has been loaded yet, which makes the next seek call
	 * loadBuffer.
	 */
	private long currentPos;
	/**
	 * Start of the current block, always a multiple of bufferSize when set by loadBuffer.
	 */
	private long bufferOffset;
	/**
	 * Logical length: read from disk at init, then raised by writes, so getLength and the EOF
	 * check in read include data still held only in dirty blocks.
	 */
	private long fileLength;
	/**
	 * Clears the in-block bits: with bufferSize 4096 the mask is ~0xFFF, so position 10000 maps to
	 * block 8192.
	 */
	private long blockMask;
	protected int bufferSize; // Size of a buffer block

	private AbstractLruCache dirtyCache;
	private AbstractLruCache cleanCache;
	/**
	 * BlockInfo that wraps bufferData; while current it sits in neither cache and is parked by
	 * loadBuffer when the position leaves it.
	 */
	private BlockInfo currentBlock;
	private int winUtilAttribFlags;
	private WindowsFileOpener nativeHandler;
	/**
	 * Kept so that rollback can rebuild the caches with the same block size.
	 */
	private int bufferBitLength;
	private int initFlags;

	public BufferedRandomAccessFile(File file, String mode, boolean useBuffer) {
		// The default of 11 is raised to 12 by the main constructor, giving 4096-byte blocks; a
		// window flag of -1 rules out the native handler.
		this(file, mode, 11, -1, useBuffer);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits) {
		this(file, mode, bufferBits, -1, true);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, int initFlags) {
		// Uses a 2^18-byte cache and flush mode 0, which selects LRU caches.
		this(file, mode, bufferBits, windowFlags, 18, 0, true, initFlags);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, boolean useBuffer) {
		this(file, mode, bufferBits, windowFlags, 18, useBuffer, 0, 0);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, int cacheSizeBits, int cacheFlushMode) {
		this(file, mode, bufferBits, windowFlags, cacheSizeBits, cacheFlushMode, true, 0);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, int cacheSizeBits, int cacheFlushMode, boolean useBuffer, int initFlags) {
		this(file, mode, bufferBits, windowFlags, cacheSizeBits, useBuffer, cacheFlushMode, initFlags);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, int cacheSizeBits, boolean useBuffer, int cacheFlushMode) {
		this(file, mode, bufferBits, windowFlags, cacheSizeBits, useBuffer, cacheFlushMode, 0);
	}

	// windowFlags: this flag will only take effect when windows native library is used
	public BufferedRandomAccessFile(File file, String mode, int bufferBits, int windowFlags, int cacheSizeBits, boolean useBuffer, int cacheFlushMode, int initFlags)
	{
		// Values are stored before clamping, because initCache reads cacheSizeBits,
		// winUtilAttribFlags, useBuffer and cacheFlushMode from the fields.
		this.file = file;
		this.accessMode = mode;
		winUtilAttribFlags = windowFlags;
		this.cacheSizeBits = cacheSizeBits;
		this.useBuffer = useBuffer;
		this.cacheFlushMode = cacheFlushMode;

		if (this.cacheSizeBits > 23)
		{
			// cacheSizeBits above 23 falls back to 18, that is 256 KiB.
			this.cacheSizeBits = 18;
		}

		// bufferBits below 12 is raised to 12, so blocks are at least 4096 bytes; values above 23
		// are replaced by 11.
		if (bufferBits > 23)
		{
			bufferBits = 11;
		}
		else if (bufferBits < 12)
		{
			bufferBits = 12;
		}

		this.initFlags = initFlags;

		if (info || diskAccess)
		{
			String message = new StringBuilder().append(DateUtil.getTimestamp())
					.append("[BufferedRandomAccessFile.init] Opening ")
					.append("'").append(file.getPath()).append("'")
					.toString();
			System.out.println(message);
		}

		// One channel fill is the same size as one block, so a block load needs only one pass of
		// readFromChannel.
		this.readChunkSize = 1 << bufferBits;

		if (!skipNio) {
			this.channelBuffer = ByteBuffer.allocate(this.readChunkSize);
		}

		// Opens the file, sizes the block and builds both caches; it ends by seeking to 0, which
		// loads the first block.
		initCache(bufferBits);
	}

	/**
	 * Initializes the buffer and the cache. If the underlying resource (file handler) is not opened yet, it is opened here.
	 * @param bufferBits The size of buffer in bits, e.g. 12 = 4096 bytes
	 */
	private void initCache(int bufferBits)
	{
		try
		{
			synchronized (syncLock)
			{
				// With bufferBits 12: bufferSize 4096, blockMask ~4095, and a fresh 4096-byte
				// current buffer.
				bufferBitLength = bufferBits;
				bufferSize = 1 << bufferBits;
				blockMask = ~(bufferSize - 1);
				bufferData = new byte[bufferSize];

				// Missing parent directories are created first, so that opening in a writing mode
				// can create the file itself.
				String parentPath = PlatformFileUtil.getParentPath(file.getAbsolutePath());
				File parentFile = new File(parentPath);
				if (parentFile != null && !parentFile.exists())
				{
					PlatformFileUtil.mkdirs(parentFile);
				}

				// The file is opened only when neither a native handler nor a RandomAccessFile
				// exists yet, so setBufferBits and rollback rebuild the caches on the already open
				// handle.
				if ((raf == null || nativeHandle == 0) && nativeHandler == null && raf == null)
				{
					// The native path needs all of these: native still enabled, a Windows
					// platform, window flags other than -1, and the useJavaRaf property off.
					if (useNative && Platform.IS_WINDOWS && winUtilAttribFlags != -1 && !useJavaRaf)
					{
						try
						{
							nativeHandler = new WindowsFileOpener();
							// Access bits come from the letters of the mode, so "rw" sets both the
							// write and the read bit, and "r" sets only the read bit.
							int iMode = 0;
							if (accessMode.indexOf("w") != -1) {
								iMode |= 0x40000000; // GENERIC_WRITE
							}
							if (accessMode.indexOf("r") != -1) {
								iMode |= 0x80000000; // GENERIC_READ
							}
							if (info)
							{
								System.out.println(DateUtil.getTimestamp() + "[BufferedRandomAccessFile.init] Using native handler, iMode=" + iMode);
							}
							else if (diskAccess)
							{
								System.out.println(DateUtil.getTimestamp() + "[DA][BufferedRandomAccessFile.init] Using native handler, iMode=" + iMode);
							}
							nativeHandle = nativeHandler.openFile(file.getAbsolutePath(), iMode, winUtilAttribFlags);
						}
						catch (UnsatisfiedLinkError e)
						{
							// Link failure disables native opening for this and every later
							// instance, and this instance falls back to RandomAccessFile.
							useNative = false;
							if (info)
							{
								System.out.println(DateUtil.getTimestamp() + "[BufferedRandomAccessFile.init] Using Java RandomAccessFile. Error='" + e.getMessage() + "'");
							}
							else if (diskAccess)
							{
								System.out.println(DateUtil.getTimestamp() + "[DA][BufferedRandomAccessFile.init] Using Java RandomAccessFile. Error='" + e.getMessage() + "'");
							}
							raf = new RandomAccessFile(file, accessMode);
							if (!skipNio) {
								channel = raf.getChannel();
							}
						}
					}
					else
					{
						if (info)
						{
							System.out.println(DateUtil.getTimestamp() + "[BufferedRandomAccessFile.init] Using Java RandomAccessFile");
						}
						else if (diskAccess)
						{
							System.out.println(DateUtil.getTimestamp() + "[DA][BufferedRandomAccessFile.init] Using Java RandomAccessFile");
						}

						// The file is created beforehand because RandomAccessFile in mode "r"
						// cannot open a file that does not exist.
						if (!file.exists())
						{
							PlatformFileUtil.createFile(file);
						}

						raf = new RandomAccessFile(file, accessMode);
						if (!skipNio) {
							channel = raf.getChannel();
						}

					}
				}

				// Setting the position to -1 and clearing the buffer state makes the seek(0) below
				// go through loadBuffer and build a fresh current block.
				currentPos = -1;
				bufferOffset = 0;
				bufferedLength = 0;
				// Taking the length from disk means a rollback forgets any growth that existed
				// only in unflushed blocks.
				fileLength = file.length();

				if (dirtyCache != null)
				{
					dirtyCache.clear();
				}

				if (cleanCache != null)
				{
					cleanCache.clear();
				}

				// Example: a cache of 18 bits with 12-bit blocks gives 1 << 6 = 64 blocks; a cache
				// smaller than one block falls back to 16.
				if (this.cacheSizeBits >= bufferBits)
				{
					numCacheBlocks = 1 << (this.cacheSizeBits - bufferBits);
				}
				else
				{
					numCacheBlocks = 16;
				}

				// A quarter goes to clean blocks and the rest to dirty ones, each at least 16: 64
				// blocks gives 16 clean and 48 dirty; 16 blocks gives 16 and 16, so the total
				// becomes 32.
				cleanCacheSize = numCacheBlocks / 4 < 16 ? 16 : numCacheBlocks / 4;
				dirtyCacheSize = (numCacheBlocks - cleanCacheSize) < 16 ? 16 : (numCacheBlocks - cleanCacheSize);

				numCacheBlocks = cleanCacheSize + dirtyCacheSize;

				flushCountdown = 64;

				//set cacheswap policy (bit 1 = CACHE_FLUSH_MODE_CONSISTENT)
				if ((cacheFlushMode & 1) != 0)
				{
					// In consistent mode, fixed-size buffers hold the blocks, and commit and
					// rollback are allowed.
					dirtyCache = new DefaultSizedBuffer(dirtyCacheSize);
					cleanCache = new DefaultSizedBuffer(cleanCacheSize);
				}
				else
				{
					dirtyCache = new LruCache(dirtyCacheSize);
					cleanCache = new LruCache(cleanCacheSize);
				}

				if (diskAccess)
				{
					String message = new StringBuilder().append(DateUtil.getTimestamp())
							.append("[DA][BufferedRandomAccessFile.init]")
							.append(" '").append(file.getPath())
							.append("'")
							.append(" iNumOfCacheBlocks=").append(numCacheBlocks)
							.append(" iCacheFlushMode=").append(cacheFlushMode)
							.append(" bUseBuffer=").append(useBuffer)
							.append(" iBufferBitLength=").append(bufferBits)
							.append(" iCacheSizeInBits=").append(this.cacheSizeBits)
							.toString();
					System.out.println(message);
				}

				// currentBlock is cleared so the seek(0) below cannot park a block that belongs to
				// the old cache layout.
				currentBlock = null;
				hits = 0;
				misses = 0;
				lookups = 0;
				seek(0);
				if (FreezableRandomAccessFile.freezeDebug) {
					System.out.println("Initialized BRAF " + file.getAbsolutePath() + ", cache size = " + this.cacheSizeBits + ", buffer size = " + bufferBits + ", iNumOfCacheBlocks = " + numCacheBlocks + ", iWinUtilAttribFlags = " + winUtilAttribFlags + ", iCacheFlushMode = " + cacheFlushMode);
				}
			}
		}
		catch (Throwable t)
		{
			// Checked exceptions, for example from opening the file, propagate unchanged without
			// being declared.
			throw sneakyThrow(t);
		}
	}

	public long getLength() {
		// Logical length, which includes bytes written into blocks that are not yet flushed.
		return fileLength;
	}

	@Override
	public void readFully(byte[] data) {
		readFully(data, 0, data.length);
	}

	@Override
	public void readFully(byte[] data, int offset, int length) {
		try {
			// A return of -1 at end of file is also less than length, so both end of file and a
			// short read throw an EOFException; bytes read before that point have already advanced
			// the position.
			if (read(data, offset, length) < length) {
				throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
			}
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public int skipBytes(int n) {
		// Clamps at the logical length: at position 100 with length 120, skipping 50 moves to 120
		// and returns 20.
		long currentPos = this.currentPos;
		long newPos = Math.min (fileLength, this.currentPos + n);
		seek(newPos);
		return (int)(newPos - currentPos);
	}

	@Override
	public boolean readBoolean() throws EOFException {
		byte[] a = new byte[1];
		if (read(a, 0, 1) == -1) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		// Only the byte value 1 reads as true; every other value reads as false.
		return (a[0] == 1);
	}

	@Override
	public byte readByte() throws EOFException {
		byte[] a = new byte[1];
		if (read(a, 0, 1) == -1) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return a[0];
	}

	@Override
	public int readUnsignedByte() throws EOFException {
		byte[] a = new byte[1];
		if (read(a, 0, 1) == -1) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return a[0] & 0xff;
	}

	@Override
	public short readShort() throws EOFException {
		byte[] a = new byte[2];

		// A short read throws, but the bytes that were read have already moved the position
		// forward.
		if (read(a, 0, a.length) < 2) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return NumberUtil.readShort(a, 0, true);
	}

	@Override
	public int readUnsignedShort() throws EOFException {
		byte[] a = new byte[2];

		if (read(a, 0, a.length) < 2) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		// The high byte comes first: bytes 0x01 0x02 give 258.
		return ((a[0] & 0xff) << 8) | ((a[1] & 0xff) << 0);
	}

	@Override
	public char readChar() throws EOFException {
		byte[] a = new byte[2];

		if (read(a, 0, a.length) < 2) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return (char)(((a[0] & 0xff) << 8) | ((a[1] & 0xff) << 0));
	}

	@Override
	public int readInt() throws EOFException {
		byte[] a = new byte[4];

		if (read(a, 0, a.length) < 4) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return NumberUtil.readInt(a, 0, true);
	}

	@Override
	public long readLong() throws EOFException {
		byte[] a = new byte[8];

		if (read(a, 0, a.length) < 8) {
			throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
		return NumberUtil.readLong(a, 0, true);
	}

	@Override
	public float readFloat() throws EOFException {
		// Reinterprets the four bytes of readInt as IEEE 754 bits, so it follows the byte order of
		// readInt.
		return Float.intBitsToFloat(readInt());
	}

	@Override
	public double readDouble() throws EOFException {
		return Double.longBitsToDouble(readLong());
	}

	@Override
	public String readLine()
	{
		// Each byte is widened to a char with no charset decoding, so only single-byte text reads
		// back as written.
		StringBuffer result = new StringBuffer();
		int ch = -1;
		boolean isPrematureEof = true;
		while (isPrematureEof) {
			switch (ch = readSingleByte()) {
				case -1:
				case '\n':
					isPrematureEof = false;
					break;
				case '\r':
					isPrematureEof = false;
					// After a carriage return, the next byte is peeked and consumed only if it is
					// a line feed; otherwise the position goes back, so "\r", "\n" and "\r\n" each
					// end one line.
					long cur = getFilePointer();
					if (readSingleByte() != '\n') {
						seek(cur);
					}
					break;
				default:
					result.append((char)ch);
					break;
			}
		}
		// Null is returned only when end of file is hit before any byte; an empty line before a
		// terminator gives "".
		if (ch == -1 && result.length() == 0)
			return null;
		String resultStr = result.toString();
		return resultStr;
	}

	@Override
	public String readUTF() throws EOFException, UnsupportedEncodingException
	{
		// The length prefix is read as a signed short, so lengths above 32767 come back negative
		// and are shifted back: -1 becomes 65535.
		int l = readShort();
		if (l == 0)
			return "";
		if (l < 0)
			l += 0x10000;
		byte[] bs = new byte[l];
		read(bs, 0, l);
		// The bytes are decoded as standard UTF-8, matching the encoding writeUTF uses.
		String s = new String(bs, "UTF8");
		return s;
	}


	@Override
	public void write(int b) {
		byte[] data = {(byte) b};
		// Only the low 8 bits of b are kept.
		write(data, 0, data.length);
	}

	/**
	 * Write the byte array to this file.
	 * @param data Bytes to be written
	 */
	@Override
	public void write(byte data[]) {
		write(data, 0, data.length);
	}

	@Override
	public final void writeByte(int val) {
		byte[] a = {(byte) val};
		write(a, 0, a.length);
	}

	@Override
	public void writeBoolean(boolean val) {
		byte[] a = {(byte) (val ? 1 : 0)};
		write(a, 0, a.length);
	}

	@Override
	public void writeShort(int val) {
		byte[] a = NumberUtil.shortToBytes((short) val, true);
		write(a, 0, a.length);
	}

	@Override
	public void writeChar(int val) {
		// Writes the same two bytes as writeShort, so the byte order follows
		// NumberUtil.shortToBytes.
		writeShort (val);
	}

	@Override
	public void writeInt(int val) {
		byte[] a = NumberUtil.intToBytes(val, true);
		write(a, 0, a.length);
	}

	@Override
	public void writeLong(long val) {
		byte[] a = NumberUtil.longToBytes(val, true);
		write(a, 0, a.length);
	}

	@Override
	public void writeFloat(float val) {
		writeInt (Float.floatToIntBits (val));
	}

	@Override
	public void writeDouble(double val) {
		writeLong (Double.doubleToLongBits (val));
	}

	@Override
	public void writeBytes(String val) throws IOException {
		// The string is written with a two-byte length prefix and UTF-8 bytes, the same form that
		// writeUTF produces and readUTF reads back.
		writeUTF(val);
	}

	@Override
	public void writeChars(String val)
	{
		// Each char becomes two bytes with the high byte first: 'A' (0x0041) becomes 0x00 0x41, so
		// n chars give 2n bytes.
		int len = val.length();
		int b_len = len * 2;
		byte[] b = new byte[b_len];
		char[] c = new char[len];
		int j = 0;
		val.getChars(0, len, c, 0);
		for (int i = 0; i < len; i++)
		{
			b[j++] = (byte) (c[i] >>> 8);
			b[j++] = (byte) (c[i] >>> 0);
		}
		write(b, 0, b_len);
	}

	@Override
	public void writeUTF(String s) throws IOException
	{
		// Null and "" both write a zero length, so readUTF returns "" for either.
		if (s == null || "".equals(s))
		{
			writeShort(0);
		}
		else
		{
			byte[] bs = s.getBytes("UTF8");
			// The limit counts encoded bytes, not characters: 30000 three-byte characters make
			// 90000 bytes and are rejected before anything is written.
			if (bs.length > 65535)
			{
				throw new IOException("[BufferedRandomAccessFile.writeUTF] String length " + bs.length + " (greater than " + 0xffff + ") not supported. String='" + s + "'");
			}
			writeShort(bs.length);
			write(bs);
		}
	}

	/**
	 * Read one byte from this file.
	 * @return The byte read.
	 */
	public int readSingleByte() {
		// The byte is masked to 0..255, so a real 0xFF byte cannot be confused with the -1
		// end-of-file result.
		byte[] data = new byte[1];
		if (read(data, 0, 1) == -1) {
			return -1;
		}
		return data[0] & 0xff;
	}

	/**
	 * Read a number of byte from this file.
	 * @param data Byte array to hold the data read.
	 * @return The number of bytes read, -1 if this is end of file
	 */
	public int readBytes(byte data[]) {
		return read(data, 0, data.length);
	}


	/**
	 * Read bytes from this file at the specified position. Afterwards the position is set to the position of the
	 * underlying file pointer taken before reading.
	 * @param fromFileOffset The position to start reading.
	 * @param buffer Byte array to hold the data read.
	 * @param offset The offset of the byte array to start storing the data.
	 * @param length The maximum number of bytes to read.
	 * @return The actual number of bytes read.
	 */
	public int readAt(long fromFileOffset, byte[] buffer, int offset, int length)
	{
		// The save, seek, read and restore run under one lock, so no other read or write on this
		// instance can move the pointer in between.
		synchronized(syncLock)
		{
			long curPos = getRafPointer ();
			seek (fromFileOffset);
			int actuallyRead = read (buffer, offset, length);
			seek (curPos);
			return actuallyRead;
		}
	}

	/**
	 * Write bytes to this file at the specified position. Afterwards the position is set to the position of the
	 * underlying file pointer taken before writing.
	 * @param toFileOffset The position to start writing.
	 * @param buffer Byte array to be written.
	 * @param offset The offset of the byte array to start writing.
	 * @param length The maximum number of bytes to write.
	 */
	public void writeAt(long toFileOffset, byte[] buffer, int offset, int length)
	{
		// Like readAt, the whole sequence holds syncLock, and the written bytes go through the
		// normal buffered or unbuffered write path.
		synchronized(syncLock)
		{
			long curPos = getRafPointer ();
			seek (toFileOffset);
			write (buffer, offset, length);
			seek (curPos);
		}
	}

	/**
	 * Position this file at the specified position.
	 * @param newPos The position to seek to.
	 */
	public void seek(long newPos)
	{
		// Only the logical position and, when needed, the current block change here; no disk seek
		// happens in buffered mode.
		if (debug)
		{
			String message = new StringBuilder().append(DateUtil.getTimestamp())
					.append("[BufferedRandomAccessFile.seek] Seeking ")
					.append("'").append(file.getPath()).append("'")
					.append(" to ").append("lPos=").append(newPos)
					.toString();
			System.out.println(message);
		}

		if (!useBuffer)
		{
			// In unbuffered mode the disk pointer moves immediately, adjusted by seekOffset and
			// adjustSeekPosition.
			this.currentPos = newPos;
			seekInternal (newPos);
		}
		else
		{
			if (currentPos == -1)
			{
				currentPos = newPos;
				loadBuffer();
			}
			else if (newPos == currentPos)
			{
				// Already at the requested position
			}
			else
			{
				// The block end is taken from bufferSize rather than bufferedLength, so a seek
				// past the valid bytes but inside the block keeps the block; read or write fills
				// the gap later.
				long lastBufferPos = (bufferSize + bufferOffset);

				// Example with bufferOffset 8192 and bufferSize 4096: seeking to 9000 only moves
				// the position, while seeking to 12288 parks this block and loads another.
				if (bufferOffset <= newPos && newPos < lastBufferPos)
				{
					currentPos = newPos;
				}
				else
				{
					currentPos = newPos;
					loadBuffer();
				}
			}
		}
	}

	/**
	 * Read bytes from this file.
	 * @param abData The byte array to store the data read.
	 * @param off The offset of the byte array to start storing data.
	 * @param len The maximum number of bytes to read.
	 * @return The number of bytes read, -1 if this is end of file.
	 */
	public int read(byte[] abData, int off, int len)
	{
		// Every caller of read, including each DataInput method, takes syncLock here, so the
		// position and the current block stay consistent across threads.
		synchronized (syncLock)
		{
			if (readWrite)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[RW][BufferedRandomAccessFile.read] Reading ")
						.append("'").append(file.getPath()).append("'")
						.append(" ").append("lCurrent=").append(currentPos)
						.append(" off=").append(off)
						.append(" len=").append(len)
						.toString();
				System.out.println(message);
			}

			// A non-positive length returns 0 without touching the position or the disk.
			if (len <= 0)
			{
				return 0;
			}

			if (!useBuffer)
			{
				// The disk position advances on its own during the read, so only the logical
				// position is updated here.
				int iRead = this.readRaf(abData, off, len);
				currentPos += iRead;
				return iRead;
			}
			else
			{
				long nPos = currentPos;
				long nFileLen = getLength();

				// End of file is judged against the logical length, so data written but not yet
				// flushed can be read back.
				if (nPos >= nFileLen)
				{
					if (debug)
					{
						System.out.println("lCurrentPos = " + currentPos + ", >= file size " + getLength());
					}
					return -1;
				}

				//nPos >= lBufferOffset
				if (bufferOffset != (nPos & blockMask))
				{
					// A previous read or write that ended exactly at a block boundary leaves the
					// position in the next block without loading it, and this catches that case.
					loadBuffer();
				}

				boolean eofReached = false;
				// A partly filled block is topped up from disk just after its valid bytes; for a
				// block at 8192 with 100 valid bytes, up to 3996 bytes are read from offset 8292,
				// and the raw pointer is restored afterwards.
				if (bufferedLength < bufferSize)
				{
					long posToRead = (bufferOffset + bufferedLength);
					long endPos = (bufferOffset + this.getBlockSize(bufferOffset));

					int dataRead = this.readAndRestore(posToRead, bufferData, bufferedLength, (bufferSize - bufferedLength));
					if (dataRead == -1)
					{
						eofReached = true;
					}

					if (dataRead != -1)
					{
						bufferedLength += dataRead;
					}
					else
					{
						// When disk has nothing more but the logical length reaches beyond this
						// block, the later data exists only in cached blocks, so this block is
						// treated as full.
						if (endPos < getLength())
						{
							bufferedLength = bufferSize;
						}
					}
				}

				// This local shadows the field and holds the offset inside the block: position
				// 9000 in block 8192 gives 808.
				int bufferOffset = (int) (nPos - this.bufferOffset);
				int nDataInBuffer = bufferedLength - bufferOffset;

				if (nDataInBuffer == 0 && eofReached)
				{
					if (debug)
					{
						System.out.println("data in buffer is 0 and nothing is read");
					}
					return -1;
				}

				// If the request fits in the valid bytes of this block, it is served entirely from
				// memory.
				if (len <= nDataInBuffer)
				{
					System.arraycopy(bufferData, bufferOffset, abData, off, len);
					currentPos += len;
					return len;
				}
				else
				{
					try
					{
						// Otherwise the rest of this block is copied, the position moves to the
						// block end, and the remainder is read by a recursive call, one level per
						// block crossed.
						System.arraycopy(bufferData, bufferOffset, abData, off, nDataInBuffer);
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						System.out.println(
								"[BufferedRandomAccessFile.read][ArrayIndexOutOfBoundsException] File f=" + file.getAbsolutePath() +
										". iBufferOffset=" + bufferOffset +
										", off=" + off +
										", iDataInBuffer=" + nDataInBuffer +
										" iBufferedLength=" + bufferedLength +
										", iBufferedSize=" + bufferSize +
										", len = " + len);
						throw e;
					}

					currentPos += nDataInBuffer;

					if (debug)
					{
						String message = new StringBuilder().append(DateUtil.getTimestamp())
								.append("[BufferedRandomAccessFile.read] Chain reading ")
								.append("'").append(this.file.getPath()).append("'")
								.append(" [abData] off=").append(off + nDataInBuffer)
								.append(" len=").append(len - nDataInBuffer)
								.toString();
						System.out.println(message);
					}

					int nRead = read(abData, (off + nDataInBuffer), len - nDataInBuffer);

					// End of file in the recursive call still returns the bytes copied from this
					// block, so the caller sees a short read rather than -1.
					if (nRead == -1)
					{
						return nDataInBuffer;
					}
					else
					{
						return (nDataInBuffer + nRead);
					}
				}
			}
		}
	}

	/**
	 * Write bytes to this file.
	 * @param off The offset of the byte array to start reading data.
	 * @param len The maximum number of bytes to write.
	 */
	@Override
	public void write(byte[] abData, int off, int len)
	{
		// The lock keeps the block switch, the copy and the length update together with respect to
		// other reads and writes.
		synchronized (syncLock)
		{
			if (len <= 0)
			{
				return;
			}

			if (!useBuffer)
			{
				// Bytes go straight to the current disk position, and the logical length grows if
				// the write ends past it.
				this.writeRaw(abData, off, len);
				currentPos += len;
				fileLength = Math.max(fileLength, this.currentPos);
			}
			else
			{
				int iTotalLen = Math.min(abData.length - off, len);

				//nPos >= lBufferOffset
				if (bufferOffset != (currentPos & blockMask))
				{
					// Loads the block for the current position when a previous call stopped at a
					// block boundary or a seek moved elsewhere.
					loadBuffer();
				}

				int bufferOffset = (int) (currentPos - this.bufferOffset);
				// Free room from the write position to the block end: position 8000 in block 4096
				// of size 4096 leaves 192 bytes.
				int freeSizeInBuffer = (int) (bufferSize - bufferOffset);
				long nBufferEndPos = (this.bufferOffset + bufferSize);

				if (readWrite)
				{
					String message = new StringBuilder().append(DateUtil.getTimestamp())
							.append("[RW][BufferedRandomAccessFile.write] Writing ")
							.append("'").append(file.getPath()).append("'")
							.append(" [abData] off=").append(off)
							.append(" len=").append(iTotalLen)
							.append(", [abBuffer] start=").append(this.bufferOffset)
							.append(" off=").append(bufferOffset)
							.append(" FreeSizeInBuffer=").append(freeSizeInBuffer)
							.toString();
					System.out.println(message);
				}

				// When writing starts past the valid bytes, the gap is first filled from disk so
				// that writing the block back later does not overwrite existing file bytes with
				// zeros.
				if (currentPos > (this.bufferOffset + bufferedLength))
				{
					int dataRead = readAndRestore((this.bufferOffset + bufferedLength), bufferData, bufferedLength, (bufferSize - bufferedLength));

					if (dataRead != -1)
					{
						bufferedLength += dataRead;
					}
					else
					{
						if (nBufferEndPos < fileLength)
						{
							bufferedLength = bufferSize;
						}
						else
						{
							// With no disk data and nothing beyond the block, the valid length
							// stops at the write position; any gap bytes stay zero in the new
							// array.
							bufferedLength = bufferOffset;
						}
					}
				}

				long posToWrite = (currentPos + len);
				long endWritePos = (this.bufferOffset + bufferedLength);

				// Example: block 4096, position 8000 and len 50 end at 8050, within 8192, so this
				// branch runs; len 300 takes the other branch.
				if (posToWrite <= nBufferEndPos)
				{
					System.arraycopy(abData, off, bufferData, bufferOffset, len);
					currentPos = posToWrite;
					// The valid length grows only when the write extends past it, so overwriting
					// the middle of a block keeps a longer tail.
					if (posToWrite > endWritePos)
					{
						bufferedLength = (int) (currentPos - this.bufferOffset);
					}
					// Marking the block modified sends it to the dirty cache when parked and makes
					// flushCache write it.
					currentBlock.setFlag(true);
					fileLength = Math.max(fileLength,currentPos);
				}
				else
				{
					// The part that fits fills the block to its end, and the rest is written by a
					// recursive call that starts at the next block; in the example of 300 bytes at
					// 8000, 192 go here and 108 go to the block at 8192.
					System.arraycopy(abData, off, bufferData, bufferOffset, freeSizeInBuffer);
					currentBlock.setFlag(true);
					bufferedLength = bufferSize;
					currentPos = nBufferEndPos;
					fileLength = Math.max(fileLength, currentPos);
					this.write(abData, (off + freeSizeInBuffer), (len - freeSizeInBuffer));
				}
			}

		}
	}

	public void setBufferBits(int bufferBits)
	{
		// The position is saved first, because initCache resets it to 0.
		long lastCurrentPos = this.currentPos;
		// Dirty blocks must reach disk before initCache discards both caches; the open handle
		// itself is kept.
		this.flush2();
		this.initCache(bufferBits);
		this.seek(lastCurrentPos);
		if (FreezableRandomAccessFile.freezeDebug) {
			System.out.println("Set buffer size of file " + this.file.getAbsolutePath() + " to " + bufferBits + " bits, cache size = " + this.cacheSizeBits + ", buffer size = " + bufferBits + ", iNumOfCacheBlocksDirty = " + dirtyCache.size() + ", iNumOfCacheBlocksClean = " + cleanCache.size());
		}
	}

	public long getFileSize()
	{
		return fileLength;
	}

	public File getFile()
	{
		return file;
	}

	public long getFilePointer()
	{
		return currentPos;
	}

	public void close()
	{
		// Closing this way flushes dirty blocks before releasing the handle.
		close(true);
	}

	public void close(boolean isFrozen)
	{
		synchronized (syncLock)
		{
			if (info)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.close] Closing ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.toString();
				System.out.println(message);
			}

			// A second close only logs and returns, because the handle is already released.
			if (closed)
			{
				return;
			}

			// With false, dirty blocks and the current block are dropped without writing.
			if (isFrozen)
			{
				this.flush2();
			}

			releaseAll();
		}
	}

	/** Flush all dirty blocks to disk */
	public void commit()
	{
		try
		{
			// bit 1 = CACHE_FLUSH_MODE_CONSISTENT
			if ((cacheFlushMode & 1) == 0)
			{
				// Outside consistent mode this throws the IOException unchecked through
				// sneakyThrow.
				throw new IOException("[BufferedRandomAccessFile.commit] Commit is only allowed in CACHE_FLUSH_MODE_CONSISTENT");
			}

			this.flushCache(true);
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/** Re-initialize the cache, dropping all cached blocks. No flush of existing data is done. */
	public void rollback()
	{
		try
		{
			// bit 1 = CACHE_FLUSH_MODE_CONSISTENT
			if ((cacheFlushMode & 1) == 0)
			{
				throw new IOException("[BufferedRandomAccessFile.rollback] Rollback is only allowed in CACHE_FLUSH_MODE_CONSISTENT");
			}

			// Besides dropping blocks, this resets the position to 0 and re-reads the logical
			// length from disk, so any growth held only in memory is lost too.
			initCache(bufferBitLength);
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public void flush2()
	{
		// Unmodified empty blocks are also passed on, since the flag controls the force argument
		// of each block write.
		flushCache(true);
	}

	public void flushCache (boolean allowWriteEmpty)
	{
		synchronized (syncLock)
		{
			if (diskAccess)
			{
				String message = DateUtil.getTimestamp() + "[DA][BufferedRandomAccessFile.flush] flush() called. bLog=" + allowWriteEmpty;
				System.out.println(message);
			}

			if (!useBuffer)
			{
				// Unbuffered writes are already on disk, so there is nothing to flush.
				return;
			}
			if (currentBlock == null)
			{
				// No block has been loaded yet, so no cache can hold modified data.
				return;
			}

			// use another list to keep all sorted object temporarily. We can then do some more caching work on blocks which are safe to write to disk
			RepBSetList blockList = new RepBSetList(offsetOrder);
			BlockQueue evictToClean = null;
			Iterator nodeIter;
			// Add current block to list first
			currentBlock.setLength(bufferedLength);
			// The current block sits in neither cache, so it is added to the write list on its
			// own; its length was stored just before so the whole valid range is written.
			if (currentBlock.getFlag())
			{
				blockList.add(currentBlock);
			}

			//get the amount of block need to be evict out from dirty cache
			int evictCount = Math.min(dirtyCache.size(), this.numCacheBlocks - Math.min(cleanCache.size(), this.numCacheBlocks / 4));

			//also keep up to 16 blocks of the clean cache
			evictCount += Math.min(16, cleanCache.size());
			// Example: 48 dirty, 10 clean and 64 total gives min(48, 64 - 10) = 48, plus min(16,
			// 10) = 10, for a queue of 58; blocks in that queue end up in the clean cache.
			if (evictCount > 0)
			{
				evictToClean = new BlockQueue(evictCount);
			}
			int cacheCount = 0;
			if (evictToClean != null)
			{
				// Up to 16 clean blocks are taken out of the clean cache in iteration order and
				// held in the queue, to be put back at the end.
				nodeIter = cleanCache.iterator();
				Object entryObj;
				BlockInfo blk;
				while (nodeIter.hasNext())
				{
					entryObj = nodeIter.next();
					blk = ((BlockInfo) ((LruCacheEntry) entryObj).getValue());
					if (blk != null)
					{
						if (evictToClean.size() < evictCount)
						{
							evictToClean.add(blk);
							nodeIter.remove();
							cacheCount++;
							if (cacheCount >= 16)
								break;
						}
						else
						{
							break;
						}
					}
					else
					{
						break;
					}
				}
			}
			// Traverse the dirty cache to fill list
			nodeIter = dirtyCache.iterator();
			while (nodeIter.hasNext())
			{
				BlockInfo blk = (BlockInfo) ((LruCacheEntry) nodeIter.next()).getValue();
				if (blk != null)
				{
					if (blk.getFlag())
					{

						// Every modified block is written; those that still fit in the queue are
						// also kept as clean blocks afterwards, and the rest leave memory when the
						// dirty cache is cleared.
						blockList.add(blk);

						if (evictToClean != null)
						{
							if (evictToClean.size() < evictCount)
							{
								evictToClean.add(blk);
							}
						}
					}
				}
			}

			// Blocks are written in the order of the offsetOrder comparator, and each write clears
			// the modified flag of its block.
			nodeIter = blockList.iterator();
			while (nodeIter.hasNext())
			{
				writeBlock((BlockInfo) nodeIter.next(), allowWriteEmpty);
			}

			if (evictToClean != null)
			{
				BlockInfo blk;
				while (!evictToClean.isEmpty())
				{
					blk = (BlockInfo) evictToClean.poll();
					if (blk != null)
					{
						// After writing, the queued blocks are unmodified, so they move into the
						// clean cache keyed by their offset.
						cleanCache.put(new Long(blk.getOffset()), blk);
					}
				}
			}

			// Every modified block was written above, so the dirty cache can be emptied without
			// losing data.
			dirtyCache.clear();
			// If the clean cache grew beyond the total block count, unmodified blocks are evicted
			// from its least recently used end.
			if (cleanCache.size() > numCacheBlocks)
			{
				evictClean(true);
			}
			flushCountdown = 64;
			blockList.clear();
		}
	}

	/**
	 * Freezing is not supported by a buffered RAF; always throws a RuntimeException.
	 */
	public void freeze() {
		// Always throws.
		throw new RuntimeException("Cannot freeze a buffered RAF. File path = " + file.getAbsolutePath());
	}


	/**
	 * Unfreezing is not supported by a buffered RAF; always throws a RuntimeException.
	 */
	public void unfreeze() {
		// Always throws.
		throw new RuntimeException("Cannot unfreeze a buffered RAF");
	}

	public InputStream getInputStream(boolean isBuffered) {
		return new RandomAccessInputStream (this);
	}


	protected void seekInternal (long offset)
	{
		// Hook for subclasses; here it is a raw seek with seekOffset and adjustSeekPosition
		// applied, used by unbuffered seeks and block writes.
		this.seekRaf (offset);
	}

	protected int loadFromDisk (long offset, byte data[], int dataOffset, int length)
	{
		// Hook used by readAndRestore; the force flag is false, so adjustSeekPosition applies to
		// the block offset.
		return this.readAtOffset (offset, data, dataOffset, length, false);
	}

	protected int readAtOffset(long offset, byte[] data, int dataOffset, int length, boolean force)
	{
		synchronized(syncLock)
		{
			// With force true the position is used as given, plus seekOffset, skipping
			// adjustSeekPosition.
			this.seekRaw (offset, force);
			return this.readRaf (data, dataOffset, length);
		}
	}

	protected int readAndRestore (long offset, byte data[], int dataOffset, int length) {
		/* for use by read, restore the previous read position after reading */
		synchronized(syncLock)
		{
			// The raw pointer is saved because unbuffered reads and writes rely on it, and it is
			// restored with force so adjustSeekPosition is not applied to an already adjusted
			// position.
			long curPos = getRafPointer ();
			int iReturn = this.loadFromDisk (offset, data, dataOffset, length);
			this.seekRaw (curPos, true);
			return iReturn;
		}
	}

	protected void writeRaw (byte[] data, int dataOffset, int length)
	{
		// Hook for subclasses; here it writes at the current raw position.
		this.writeRaf (data, dataOffset, length);
	}

	/**
	 * Empty hook; writeBlock calls it before each block write, and afterBlockWrite runs in a
	 * finally block even if the write throws.
	 */
	protected void beforeBlockWrite ()
	{

	}

	protected void writeAtOffset (long offset, byte data[], int dataOffset, int length, boolean force)
	{
		synchronized(syncLock)
		{
			// The block offset goes through seekInternal, so seekOffset and adjustSeekPosition
			// apply; the force argument is not passed on here.
			this.seekInternal (offset);
			this.writeRaw (data, dataOffset, length);
		}
	}

	protected void afterBlockWrite ()
	{

	}

	protected void releaseAll () {
		// The handle is closed first, so anything still dirty is not written here; close(true)
		// flushes before calling this.
		closeRaf();

		Iterator iterator = dirtyCache.iterator();

		while(iterator.hasNext())
		{
			BlockInfo cacheInfo = (BlockInfo) ((LruCacheEntry) iterator.next()).getValue();
			// Nulling the data arrays drops references held by any outside holder of a BlockInfo.
			cacheInfo.data = null;
			iterator.remove();
		}

		iterator = cleanCache.iterator();
		while(iterator.hasNext())
		{
			BlockInfo cacheInfo = (BlockInfo) ((LruCacheEntry) iterator.next()).getValue();
			cacheInfo.data = null;
			iterator.remove();
		}

		bufferData = null;
		channelBuffer = null;

		if (currentBlock != null)
		{
			currentBlock.data = null;
			currentBlock = null;
		}
	}

	/** Helper method to write single block into file.*/
	private final void writeBlock(BlockInfo block, boolean allowWriteEmpty)
	{
		// Only blocks flagged as modified are written; a flagged block of length 0 just has its
		// flag cleared.
		if (block != null && block.getFlag())
		{
			beforeBlockWrite ();

			try
			{
				int length = block.getLength();

				if (length > 0)
				{
					byte[] data = block.getData();
					long offset = block.getOffset();
					writeAtOffset(offset, data, 0, length, allowWriteEmpty);
				}
				// The flag is cleared only after a successful write, so a failed write leaves the
				// block marked modified.
				block.setFlag(false);
			}
			finally
			{
				afterBlockWrite ();
			}
		}
	}

	/** Helper method to insert processed block to the cache. */
	private void insertBlock(BlockInfo curBlock) {
		long offset = curBlock.getOffset();
		Long key = new Long(offset);
		Map.Entry oldEntry;

		// The modified flag decides which cache holds the block.
		if (curBlock.getFlag()) {
			oldEntry = dirtyCache.put(key, curBlock);
		} else {
			oldEntry = cleanCache.put(key, curBlock);
		}

		// A non-null result from put is treated as an entry pushed out of the cache; a modified
		// one is written at once so its data is not lost, while an unmodified one is just dropped.
		if (oldEntry != null) //something being evict
		{
			BlockInfo oldBlock = (BlockInfo) oldEntry.getValue();
			if (!oldBlock.getFlag())
			{
				if (debug)
				{
					System.out.println(new StringBuilder().append(DateUtil.getTimestamp())
							.append("[DA][BufferedRandomAccessFile.loadBuffer] Removing clean buffer from cache for ")
							.append("'").append(file.getAbsolutePath()).append("'")
							.append(" CachedOffset = ").append(oldBlock.getOffset())
							.append(" CachedLength=").append(oldBlock.getLength())
							.toString());
				}
			}
			else
			{
				if (debug)
				{
					System.out.println(new StringBuilder().append(DateUtil.getTimestamp())
							.append("[DA][BufferedRandomAccessFile.loadBuffer] Flushing swapped out buffer of ")
							.append(file.getAbsolutePath())
							.append(" to disk.")
							.append(" CachedOffset=").append(oldBlock.getOffset())
							.append(" CachedLength=").append(oldBlock.getLength())
							.toString());
				}
				writeBlock(oldBlock, true);
			}
		}
	}

	/** Helper method to ensure the current located buffer matches the current position. */
	private final void loadBuffer()
	{
		synchronized(syncLock)
		{
			// A block with no valid bytes is not cached, so a fresh block that was never filled or
			// written is simply discarded.
			if (currentBlock != null && bufferedLength > 0)
			{
				currentBlock.setLength(bufferedLength);
				insertBlock(currentBlock);
			}

			// Example: position 10000 with 4096-byte blocks gives key 8192.
			bufferOffset = (currentPos & blockMask);

			Long key = new Long(bufferOffset);
			// The dirty cache is checked first, so a modified copy of a block wins over an older
			// unmodified one under the same key.
			BlockInfo cacheInfo = (BlockInfo) dirtyCache.get(key);

			if (cacheInfo == null)
			{
				cacheInfo = (BlockInfo) cleanCache.get(key);
			}

			if (cacheInfo == null)
			{
				if (info)
				{
					lookups++;
					misses++;
					// Misses are logged every time with disk-access logging on, otherwise every
					// 1024th miss.
					if (diskAccess || ((misses & 0x3ff) == 0))
					{
						String message = new StringBuilder().append(DateUtil.getTimestamp())
								.append("[DA][BufferedRandomAccessFile.loadBuffer][").append(file.getPath()).append("]")
								.append(" ").append("Cache missed.")
								.append(" MissedRatio=").append(misses * 100 / lookups).append("% (")
								.append(misses).append("/").append(lookups).append(")")
								.append(" Loading from disk... at '").append(bufferOffset).append("'")
								.append(" Length=").append(bufferedLength)
								.toString();
						System.out.println(message);
					}
				}

				// A new array is needed because the old one now belongs to the parked BlockInfo;
				// reusing it would overwrite a cached block.
				bufferData = new byte[bufferSize]; // Block not in cache, prepare a new block for load

				// The new block starts empty; read or write fills it from disk on first use.
				bufferedLength = 0;
				currentBlock = new BlockInfo(bufferOffset, bufferedLength, bufferData, false);
				// Each miss counts toward the periodic trim, which keeps the clean cache from
				// growing past the total block count.
				flushCountdown--;
				if (flushCountdown <= 0)
				{
					trimCache(); // Trigger flush
					flushCountdown = 64; // Reset flush trigger
				}
			}
			else
			{
				if (info)
				{
					hits++;
					lookups++;
					// Hits are logged every 1024th hit.
					if ((hits & 0x3ff) == 0)
					{
						String message = new StringBuilder().append(DateUtil.getTimestamp())
								.append("[BufferedRandomAccessFile.loadBuffer][").append(file.getPath()).append("]")
								.append(" ").append("Found from cache.")
								.append(" HitRatio=").append(hits * 100 / lookups).append("% (")
								.append(hits).append("/").append(lookups).append(")")
								.append(" Offset=").append(bufferOffset)
								.append(" Length=").append(cacheInfo.getLength())
								.toString();
						System.out.println(message);
					}
				}

				// The cached block becomes current and shares its data array, so later writes
				// change the cached copy directly.
				currentBlock = cacheInfo;
				bufferData = currentBlock.getData();
				bufferedLength = currentBlock.getLength();
			}
		}
	}

	/** Remove some clean blocks from the cache. */
	private void trimCache()
	{
		// With evictAll true the scan of the clean cache has no length limit.
		evictClean (true);
	}

	private void evictClean (boolean evictAll)
	{
		// Example: 50 dirty and 30 clean with 64 total gives an excess of 16; the guard below caps
		// it at 30 - 16 = 14.
		int evictCount = (dirtyCache.size() + cleanCache.size()) - numCacheBlocks;

		int scanCount = 0;

		if (evictCount > 0)
		{
			// Keep at least 16 clean blocks; blocks within the first 4 buffers of the file are never evicted.
			evictCount = Math.min(evictCount, Math.max(0, cleanCache.size() - 16));

			// Only unmodified blocks are removed, starting from the least recently used end.
			if (evictCount > 0)
			{
				Iterator iter = cleanCache.lruIterator(false);//iterate all blocks from the LRU end
				while (iter.hasNext() && evictCount > 0)
				{
					// Without evictAll, the scan stops after max(numCacheBlocks / 4, 64) entries,
					// even if fewer blocks were freed.
					if (!evictAll)
					{
						scanCount++;
						if (scanCount >= Math.max(numCacheBlocks / 4, 64))
							break;
					}
					BlockInfo node = (BlockInfo) ((LruCacheEntry) iter.next()).getValue();
					// With 4096-byte blocks, offsets below 16384, the first four blocks, are never
					// evicted here.
					if (!node.getFlag() && node.getOffset() >= (bufferSize * 4))
					{
						iter.remove();
						node.data = null;
						evictCount--;
					}
				}
			}
		}
	}

	/**
	 * Seek to the specified place of the underlying file, adjusted by {@link #adjustSeekPosition(long)}.
	 */
	protected final void seekRaf (long offset)
	{
		// Not forced, so adjustSeekPosition is applied after seekOffset is added.
		this.seekRaw (offset, false);
	}

	protected final void seekRaw (long offset, boolean bForce)
	{
		try {
			// A closed file raises an IOException, rethrown unchecked by sneakyThrow.
			if (closed) {
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.seekInRaf] ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.append(" has been closed already.")
						.toString();
				throw new IOException(message);
			}

			if (debug) {
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.seekInRaf] Seeking in ")
						.append("'").append(file.getPath()).append("'")
						.append(" to ").append(offset)
						.toString();
				System.out.println(message);
			}

			// seekOffset is added on both paths; only adjustSeekPosition is skipped when forced.
			long actualOffset = offset + seekOffset;

			if (!bForce) {
				actualOffset = adjustSeekPosition(actualOffset);
			}

			// The backend order is the same in readRaf, writeRaf, getRafPointer and closeRaf: the
			// native handler when present, otherwise the channel unless skipNio is set, otherwise
			// the RandomAccessFile.
			if (nativeHandler != null) {
				nativeHandler.seek(nativeHandle, actualOffset);
			} else {
				if (!skipNio) {
					channel.position(actualOffset);
				} else {
					raf.seek(actualOffset);
				}
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Read from the underlying file at its current position.
	 * @param data The byte array to store the data read.
	 * @param off The offset of the byte array to start storing data.
	 * @param len The maximum number of bytes to read.
	 * @return The number of bytes read.
	 */
	protected final int readRaf(byte[] data, int off, int len)
	{
		// The result reaches the caller unchanged; the channel and RandomAccessFile paths return
		// -1 at end of file, which read treats as no data.
		try
		{
			if (closed)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.readFromRAF] ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.append(" has been closed already.")
						.toString();
				throw new IOException(message);
			}

			int iActuallyRead = 0;
			if (nativeHandler != null)
			{
				iActuallyRead = nativeHandler.read(nativeHandle, data, off, len);
			}
			else if (!skipNio) {
				iActuallyRead = this.readFromChannel(data, off, len);
			}
			else {
				iActuallyRead = raf.read(data, off, len);
			}

			if (diskAccess)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[DA][BufferedRandomAccessFile.readFromRAF] Reading from ")
						.append("'").append(file.getPath()).append("'")
						.append(" Offset=").append(getRafPointer())
						.append(" ToRead=").append(len)
						.append(" Read=").append(iActuallyRead)
						.toString();
				System.out.println(message);
			}
			return iActuallyRead;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private final void writeRaf(byte[] data, int off, int len)
	{
		try
		{
			if (closed)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.writeToRaf] ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.append(" has been closed already.")
						.toString();
				throw new IOException(message);
			}

			// The current disk position is used without moving it; callers seek first, either
			// through seekInternal or through the unbuffered path.
			file.length();
			if (diskAccess)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[DA][BufferedRandomAccessFile.writeToRaf] Writing to ")
						.append("'").append(file.getPath()).append("'")
						.append(" Offset=").append(getRafPointer())
						.append(" Length=").append(len)
						.append(", file size = ").append(file.length())
						.toString();
				System.out.println(message);
			}

			if (nativeHandler != null)
			{
				nativeHandler.write(nativeHandle, data, off, len);
			}
			else if (!skipNio) {
				// The channel loop writes until every byte in the range has gone out.
				this.writeToChannel(data, off, len);
			}
			else {
				raf.write(data, off, len);
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private final long getRafPointer()
	{
		// The value is the raw disk position, so it already includes seekOffset and any
		// adjustSeekPosition result, unlike the logical currentPos.
		try
		{

			if (closed)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.getFilePointerRaf] ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.append(" has been closed already.")
						.toString();
				throw new IOException(message);
			}

			long filePointer = 0;
			if (nativeHandler != null)
			{
				filePointer = nativeHandler.getFilePosition(nativeHandle);
			}
			else {
				if (!skipNio) {
					filePointer = channel.position();
				}
				else {
					filePointer = raf.getFilePointer();
				}
			}

			return filePointer;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	private final void closeRaf()
	{
		try
		{
			if (diskAccess)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[DA][BufferedRandomAccessFile.closeRaf] Closing ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.toString();
				System.out.println(message);
			}

			// The channel is closed before the RandomAccessFile that owns it; closed is set only
			// if the close succeeded.
			if (nativeHandler != null)
			{
				nativeHandler.closeFile(nativeHandle);
			}
			else {
				if (!skipNio) {
					channel.close();
				}
				raf.close();
			}
			closed = true;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	protected long adjustSeekPosition(long nSeekPos) {
		// Identity here; subclasses can override it to remap every non-forced raw seek.
		return nSeekPos;
	}

	/** Retrieve the buffer size in bits. */
	protected int getBufferBitLength()
	{
		return bufferBitLength;
	}

	/** Retrieve the block mask. */
	protected long getBlockMask()
	{
		return blockMask;
	}

	/** Retrieve the block size. */
	protected int getBlockSize(long nStartOffset)
	{
		// Same for every offset here; read uses it to find where a block ends when deciding
		// whether the logical length runs past it.
		return bufferSize;
	}

	/**
	 * Reads straight from disk at the given position, bypassing the block caches, seekOffset and
	 * adjustSeekPosition, so bytes still held in dirty blocks are not seen and currentPos does not
	 * change.
	 */
	public long readLongAt(long lPosToSeek)
	{
		try
		{
			if (closed)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.simpleSeekRaf] ")
						.append(" ").append("'").append(file.getPath()).append("'")
						.append(" has been closed already.")
						.toString();
				throw new IOException(message);
			}

			if (debug)
			{
				String message = new StringBuilder().append(DateUtil.getTimestamp())
						.append("[BufferedRandomAccessFile.simpleSeekRaf] Seeking in ")
						.append("'").append(file.getPath()).append("'")
						.append(" to ").append(lPosToSeek)
						.toString();
				System.out.println(message);
			}

			if (nativeHandler != null)
			{
				nativeHandler.seek(nativeHandle, lPosToSeek);
			}
			else {
				if (!skipNio) {
					channel.position(lPosToSeek);
				}
				else {
					raf.seek(lPosToSeek);
				}
			}

			byte[] data = new byte[8];
			int iActuallyRead = 0;
			if (nativeHandler != null)
			{
				iActuallyRead = nativeHandler.read(nativeHandle, data, 0, 8);
			}
			else if (!skipNio) {
				iActuallyRead = this.readFromChannel(data, 0, 8);
			}
			else {
				iActuallyRead = raf.read(data, 0, 8);
			}

			// Fewer than 8 bytes, including -1 at end of file, throws an EOFException, rethrown
			// unchecked.
			if (iActuallyRead < 8)
			{
				throw new EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
			}

			return NumberUtil.readLong(data, 0, true);
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}

	}

	protected void setFileLength(long fileLength)
	{
		// Lets subclasses replace the logical length that read uses for its end-of-file test and
		// that getLength returns.
		this.fileLength = fileLength;
	}

	public void setSeekOffset(long seekOffset)
	{
		// Takes effect on the next raw seek; blocks already cached keep the data they loaded.
		this.seekOffset = seekOffset;
	}

	private int readFromChannel(byte[] buffer, int offset, int len) throws IOException {
		try {
			if (buffer == null) {
				throw new NullPointerException();
			}

			// The same argument checks as InputStream.read, thrown before the channel is touched.
			if (offset < 0 || len < 0 || buffer.length <= offset || len > buffer.length - offset) {
				throw new IndexOutOfBoundsException();
			}

			int total = 0;
			int toRead = len;
			int spaceInBuf = buffer.length - offset;
			boolean isEof = false;

			// clear resets the limit to the full capacity; rewind then moves the position back to
			// 0 for each pass, so each fill lands at the start of the backing array.
			channelBuffer.clear();
			while (toRead > 0 && spaceInBuf > 0 && !isEof) {
				int bytesReadInOneTime = 0;
				int justReaded = -1;
				channelBuffer.rewind();

				// Fill the channel buffer by chunk until it is full or end of file is reached
				while(bytesReadInOneTime < readChunkSize) {
					// A negative count means end of file; the chunk is filled in a loop because
					// one channel read may return fewer bytes than requested.
					justReaded = channel.read(channelBuffer);
					if (justReaded < 0) {
						isEof = true;
						break;
					}
					bytesReadInOneTime += justReaded;
				}

				// -1 is returned only when the first pass hits end of file with nothing read; a
				// later end of file returns the bytes already copied.
				if (total == 0 && bytesReadInOneTime == 0 && justReaded == -1) {
					return -1;
				}

				if (bytesReadInOneTime > 0) {
					// At most toRead bytes, and never more than were read, are copied into the
					// caller array.
					if (spaceInBuf >= toRead) {
						System.arraycopy(
								channelBuffer.array(),
								0,
								buffer,
								offset + total,
								(toRead < bytesReadInOneTime ? toRead : bytesReadInOneTime));

						total += (toRead < bytesReadInOneTime ? toRead : bytesReadInOneTime);
						spaceInBuf -= (toRead < bytesReadInOneTime ? toRead : bytesReadInOneTime);
					}
					else {
						System.arraycopy(
								channelBuffer.array(),
								0,
								buffer, offset + total,
								(spaceInBuf < bytesReadInOneTime ? spaceInBuf : bytesReadInOneTime));

						total += (spaceInBuf < bytesReadInOneTime ? spaceInBuf : bytesReadInOneTime);
						spaceInBuf -= (spaceInBuf < bytesReadInOneTime ? spaceInBuf : bytesReadInOneTime);
					}

					toRead -= bytesReadInOneTime;
				}
			}
			return total;
		}
		catch (Throwable t) {
			// The throwable propagates unchanged, so the IOException declared by this method
			// reaches readRaf, which rethrows it unchecked.
			throw t;
		}
	}

	private void writeToChannel(byte[] buffer, int offset, int len) throws IOException {
		if (buffer == null) {
			throw new NullPointerException();
		}
		// wrap makes a view over the caller array, so no bytes are copied before writing.
		ByteBuffer bBuffer = ByteBuffer.wrap(buffer, offset, len);
		// FileChannel.write can write fewer bytes than remain, so it is called until the buffer is
		// drained.
		while (bBuffer.hasRemaining()) {
			channel.write(bBuffer);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)" to end a
		// method.
		throw (T) thrown;
	}
}
