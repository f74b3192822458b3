package com.ixdaria.afc.io;

import com.ixdaria.afc.LongHolder;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCache;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WinFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UTFDataFormatException;
import java.security.SecureRandom;
import java.util.BitSet;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Random access file with a block cache and an optional write-behind writer. A native file handle is used on
 * Windows when available, otherwise a Java RandomAccessFile.
 */
public class BufferedRandomAccessFileV2 extends RandomAccessBase implements DataRandomAccess
{
	// to enable debug info, set this system property to true
	private static final String debugProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFileV2.debug");

	private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);

	private static final String readWriteProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFileV2.read-write");

	private static final boolean readWriteEnabled = debugEnabled || "true".equalsIgnoreCase(readWriteProperty);

	private static final String diskAccessProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFileV2.disk-access");

	private static final boolean diskAccessEnabled = debugEnabled || "true".equalsIgnoreCase(diskAccessProperty);

	// enable info to show cache hits and misses
	private static final String infoProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFileV2.info");

	private static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(infoProperty);

	private static final String useJavaRafProperty = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFileV2.useJavaRaf");

	private static final boolean useJavaRaf = "true".equalsIgnoreCase(useJavaRafProperty);

	/**
	 * Sentinel segment with no data and negative offsets; closeAll offers it to the writer as the
	 * end-of-stream marker, so it must stay distinguishable from any real segment.
	 */
	static final TimedByteSegment EMPTY_REQUEST = new TimedByteSegment((byte[]) null, -1, -1, -1L);

	/**
	 * Static and shared by every instance: once the native library fails to link, all later opens
	 * in this JVM go straight to RandomAccessFile.
	 */
	private static boolean nativeSupported = true; // assume we are in supportive platform first

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Runs the WriteBehind writers, one thread per open write-behind file (each runs until its file closes).
	 */
	static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "BufferedRandomAccessFileV2.WriteBehind");
		t.setDaemon(true);
		return t;
	});

	// the file pointer which always reflects the actual file pointer
	private final LongHolder position = new LongHolder(0L);

	final BlockingQueue<TimedByteSegment> writeQueue;

	final boolean writeBehindEnabled;

	private final boolean inheritPermission;

	private final boolean inheritOwner;

	final ConcurrentSkipListSet<Long> pendingWrites;

	private volatile boolean writerStarted = false;

	volatile IOException writeError = null;

	File file;

	private RandomAccessFile javaRaf;

	private long nativeHandle = 0;

	private volatile boolean closed = false;

	volatile boolean flushFailed = false;

	volatile boolean writerDone = false;

	private int cacheHits = 0; // number of cache hits

	private int cacheMisses = 0; // number of cache misses

	private int cacheLookups = 0; // number of cache lookups

	private int cacheSizeBits = 1; // cache length offset (i.e. the length in bits)

	private int cacheBlockCount = 1; // the number of cache blocks

	private long closePosition;

	String mode;

	private long filePointer;

	long fileLength;

	private long blockMask;

	private long validLength = 0;

	// block size in bytes and in bits
	protected int blockSize, blockBits;

	private AbstractCache<Long, BufferedRandomAccessFileV2$CacheBuffer> cache;

	// pointer to our current buffer
	private BufferedRandomAccessFileV2$CacheBuffer currentBlock;

	private int nativeAccessMode;

	private int nativeFlags;

	private WinFileUtil nativeHandler;

	private volatile long writtenSize = 0;

	BitSet blockBitmap;

	/**
	 * Opens the given file.
	 *
	 * @param file
	 *            The File object to open.
	 * @param mode
	 *            The open mode.
	 * @param blockBits
	 *            The size of a cache block in bits.
	 * @param cacheSizeBits
	 *            The size of the cache in bits.
	 * @throws IOException
	 */
	public BufferedRandomAccessFileV2(File file, String mode, int blockBits, int nativeAccessMode, int nativeFlags, int cacheSizeBits, long closePosition, boolean throttleWrite, boolean throttleEnabled, boolean inheritPermission, boolean inheritOwner, long writtenSize) throws IOException
	{
		this.file = file;
		this.mode = mode;
		this.nativeAccessMode = nativeAccessMode;
		this.nativeFlags = nativeFlags;
		if (cacheSizeBits > 25)
		{
			cacheSizeBits = 19;
		}

		if (blockBits > 25)
		{
			blockBits = 14;
		}
		else if (blockBits < 12)
		{
			blockBits = 12;
		}

		this.blockBits = blockBits;
		this.cacheSizeBits = cacheSizeBits;

		// Mode "k" always uses 64 KB blocks (1 << 16) and an unbounded cache, so no block is
		// evicted and flushed before close.
		if (mode.contains("k"))
		{
			this.blockBits = 16;
			cache = new UnboundedCache<Long, BufferedRandomAccessFileV2$CacheBuffer>();
		}
		else
		{
			if (cacheSizeBits >= blockBits)
			{
				// Capacity is the number of blocks that fit in the cache size, e.g. cacheSizeBits
				// 19 and blockBits 14 give 1 << 5 = 32 blocks.
				cache = new BoundedCache<Long, BufferedRandomAccessFileV2$CacheBuffer>(1 << (cacheSizeBits - blockBits));
			}
			else
			{
				cache = new BoundedCache<Long, BufferedRandomAccessFileV2$CacheBuffer>(64); // fixed 64 cache blocks
			}
		}
		this.closePosition = closePosition;
		this.writeBehindEnabled = throttleEnabled;
		this.inheritPermission = inheritPermission;
		this.inheritOwner = inheritOwner;
		this.writtenSize = writtenSize;
		// Mode "s" on an existing file is switched to "t" (write-through); only a new file gets
		// the block bitmap.
		if (mode.contains("s"))
		{
			if (file.exists())
			{
				this.mode = "t";
			}
			else
			{
				// Room for 1 << 20 block flags.
				blockBitmap = new BitSet(1 << 20); // 1048576
			}
		}

		if (throttleWrite)
		{
			// A SynchronousQueue holds nothing itself; each offer blocks until the writer thread
			// takes the segment.
			writeQueue = new SynchronousQueue<TimedByteSegment>();
			pendingWrites = new ConcurrentSkipListSet<Long>();
		}
		else
		{
			writeQueue = null;
			pendingWrites = null;
		}

		if (infoEnabled || diskAccessEnabled)
		{
			String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.init] Opening '" + file.getPath() + "'";
			System.out.println(msg);
		}

		open();
	}

	/**
	 * Opens internal stream(s) for reading.
	 *
	 * @throws IOException
	 *             if anything goes wrong in opening the file
	 */
	private void open() throws IOException
	{
		boolean hasNativeOpen = false;
		// Example: blockBits 14 gives blockSize 16384 and a mask that clears the low 14 bits, so
		// offset 20000 maps to block start 16384.
		blockSize = 1 << blockBits;
		blockMask = ~(blockSize - 1);
		String path = file.getAbsolutePath();
		String parentPath = FileUtil.getParent(path);
		File dir = new File(parentPath);

		// open only if no handle has been opened yet
		if ((javaRaf == null || nativeHandle == 0) && nativeHandler == null && javaRaf == null)
		{
			if (nativeSupported && SystemInfo.IS_WINDOWS && !useJavaRaf) // Windows platform
			{
				nativeHandler = new WinFileUtil();

				nativeHandler.enableRestorePrivilege();

				int iMode = 0;

				if (mode.contains("s"))
				{
					// Mode "s" asks for both read and write and forces native access mode 1,
					// whatever the caller passed.
					iMode |= 0xC0000000; // read and write access
					this.nativeAccessMode = 1;
				}

				if (mode.contains("w"))
				{
					iMode |= 0x40000000; // write access
				}

				if (mode.contains("r"))
				{
					iMode |= 0x80000000; // read access
				}

				// "t" and "k" replace the bits gathered above instead of adding to them.
				if (mode.contains("t"))
				{
					iMode = 0xC0000000;
				}
				else if (mode.contains("k"))
				{
					iMode = 0x40000000;
				}

				if (infoEnabled)
				{
					System.out.println(DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.init] Using native handler, iMode=" + iMode);
				}
				else if (diskAccessEnabled)
				{
					System.out.println(DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.init] Using native handler, iMode=" + iMode);
				}

				try
				{
					try
					{
						nativeHandle = nativeHandler.createFileWithPreSize(path, iMode, this.nativeAccessMode, nativeFlags, closePosition);
					}
					catch (DiskFullException e)
					{
						// Rethrown here so a full disk is not mistaken for a missing directory and
						// retried after mkdirs.
						throw e; // pass DiskFullException up
					}
					catch (IOException e)
					{
						// directory may be missing the first time
						FileUtil.mkdirs(dir, inheritPermission, inheritOwner);
						nativeHandle = nativeHandler.createFileWithPreSize(path, iMode, this.nativeAccessMode, nativeFlags, closePosition);
					}

					hasNativeOpen = true;
				}
				catch (java.lang.UnsatisfiedLinkError sle)
				{
					// Flipping the static flag means the fallback below is used for this and all
					// later files.
					nativeSupported = false;

					if (infoEnabled)
					{
						System.out.println(DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.init] Using Java RandomAccessFile. Error='" + sle.getMessage() + "'");
					}
					else if (diskAccessEnabled)
					{
						System.out.println(DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.init] Using Java RandomAccessFile. Error='" + sle.getMessage() + "'");
					}
				}
				catch (DiskFullException e)
				{
					throw e; // pass DiskFullException up
				}
				catch (IOException e)
				{
					// Only reached when the native open failed for a reason other than a full disk
					// or a missing library.
					int iAttr = nativeHandler.getFileAttr(path);

					// retry once after resetting the attributes of a read-only, hidden or system file
					if (iAttr != -1 && (iAttr & 0x07) != 0)
					{
						nativeHandler.setFileSecurity(path, null, 128);
						nativeHandle = nativeHandler.createFileWithPreSize(path, iMode, this.nativeAccessMode, nativeFlags, closePosition);

						hasNativeOpen = true;
					}
				}
			}

			if (!hasNativeOpen)
			{
				// if not using native open, use java random access instead
				if (infoEnabled)
				{
					System.out.println(DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.init] Using Java RandomAccessFile");
				}
				else if (diskAccessEnabled)
				{
					System.out.println(DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.init] Using Java RandomAccessFile");
				}

				String sModeRaf = mode;

				// RandomAccessFile only accepts modes such as "r" and "rw", so the custom letters
				// are mapped to "rw"; other modes are passed through unchanged.
				if (mode.contains("s") || mode.contains("t"))
				{
					sModeRaf = "rw";
				}
				else if (mode.contains("k"))
				{
					sModeRaf = "rw";
				}

				try
				{
					javaRaf = new RandomAccessFile(file, sModeRaf);
				}
				catch (FileNotFoundException e) // create directory if it was missing the first time
				{
					FileUtil.mkdirs(dir, inheritPermission, inheritOwner);
					javaRaf = new RandomAccessFile(file, sModeRaf);
				}

				hasNativeOpen = true;
			}
		}

		if (hasNativeOpen)
		{
			if (inheritPermission)
			{
				FileUtil.inheritPermission(file);
			}

			if (inheritOwner)
			{
				FileUtil.inheritOwner(file);
			}
		}

		filePointer = 0L; // position the file at virtual start

		// The logical length starts as the on-disk length and grows as writes pass the end.
		fileLength = file.length();

		if (diskAccessEnabled)
		{
			String msg = DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.init] '" + file.getPath() + "' sMode =" + mode + " iNumOfCacheBlocks=" + cacheBlockCount + " iBufferBitLength=" + blockBits + " iCacheSizeInBits=" + cacheSizeBits;
			System.out.println(msg);
		}

		// Forces the first read or write to go through loadBuffer.
		currentBlock = null; // ensure we start with a new buffer for reading

		// reset cache hit information
		cacheHits = 0;
		cacheMisses = 0;
		cacheLookups = 0;
	}

	/**
	 * Return the length of the file.
	 */
	public long getLength()
	{
		return fileLength;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readFully(byte[])
	 */
	public void readFully(byte b[]) throws IOException
	{
		readFully(b, 0, b.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readFully(byte[], int, int)
	 */
	public void readFully(byte b[], int off, int len) throws IOException
	{
		if (IoUtil.readAll(this, b, off, len) < len)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#skipBytes(int)
	 */
	public int skipBytes(int n) throws IOException
	{
		long oldPos = filePointer;

		// The skip is clamped at the logical end, so the return value can be less than n; a
		// negative n moves the pointer back.
		long newPos = Math.min(fileLength, filePointer + n);
		seek(newPos);

		return (int) (newPos - oldPos);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readBoolean()
	 */
	public boolean readBoolean() throws IOException
	{
		return readByte() == (byte) 1;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readByte()
	 */
	public byte readByte() throws IOException
	{
		byte b[] = new byte[1];
		if (read(b, 0, 1) == -1)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
		}
		return b[0];
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readUnsignedByte()
	 */
	public int readUnsignedByte() throws IOException
	{
		return 0xFF & readByte();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readShort()
	 */
	public short readShort() throws IOException
	{
		byte b2[] = new byte[2];
		if (read(b2, 0, b2.length) < 2)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
		}
		return ByteUtil.toShort(b2, 0, true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readUnsignedShort()
	 */
	public int readUnsignedShort() throws IOException
	{
		return 0xFFFF & readShort();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readChar()
	 */
	public char readChar() throws IOException
	{
		return (char) readShort();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readInt()
	 */
	public int readInt() throws IOException
	{
		byte b4[] = new byte[4];
		if (read(b4, 0, b4.length) < 4)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
		}
		return ByteUtil.toInt(b4, 0, true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readLong()
	 */
	public long readLong() throws IOException
	{
		byte b8[] = new byte[8];
		if (read(b8, 0, b8.length) < 8)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
		}
		return ByteUtil.toLong(b8, 0, true);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readFloat()
	 */
	public float readFloat() throws IOException
	{
		return Float.intBitsToFloat(readInt());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readDouble()
	 */
	public double readDouble() throws IOException
	{
		return Double.longBitsToDouble(readLong());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readLine()
	 */
	public String readLine() throws IOException
	{
		StringBuffer buffer = new StringBuffer();
		int c = -1;
		boolean eol = false;

		while (!eol)
		{
			switch (c = read())
			{
				case -1:
				case '\n':
					eol = true;
					break;
				case '\r':
					eol = true;
					long cur = getFilePointer();
					// A lone '\r' ends the line; the next byte is pushed back by seeking unless it
					// is the '\n' of a "\r\n" pair.
					if ((read()) != '\n')
					{
						seek(cur);
					}
					break;
				default:
					buffer.append((char) c);
					break;
			}
		}

		// Null only when end of file is hit before any character; an empty line returns "".
		if ((c == -1) && (buffer.length() == 0))
		{
			return null;
		}
		return buffer.toString();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataInput#readUTF()
	 */
	public String readUTF() throws IOException
	{
		// The length prefix is an unsigned 16-bit value read as a signed short.
		int len = readShort();

		if (len == 0)
		{
			return "";
		}

		// Example: a stored 0xFFFF reads as -1 and becomes 65535.
		if (len < 0)
		{
			len += 65536;
		}

		byte b[] = new byte[len];
		if (read(b, 0, len) < len)
		{
			throw new EOFException("[BufferedRandomAccessFileV2.readUTF] " + file.getAbsolutePath());
		}

		return new String(b, "UTF8");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#write(int)
	 */
	public void write(int b) throws IOException
	{
		writeByte(b);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#write(byte[])
	 */
	public void write(byte b[]) throws IOException
	{
		write(b, 0, b.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeByte(int)
	 */
	public final void writeByte(int v) throws IOException
	{
		byte b[] = new byte[1];
		b[0] = (byte) v;
		write(b, 0, b.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeBoolean(boolean)
	 */
	public void writeBoolean(boolean v) throws IOException
	{
		writeByte((byte) (v ? 1 : 0));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeShort(int)
	 */
	public void writeShort(int v) throws IOException
	{
		byte b2[] = ByteUtil.toBytes((short) v, true);
		write(b2, 0, b2.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeChar(int)
	 */
	public void writeChar(int v) throws IOException
	{
		writeShort(v);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeInt(int)
	 */
	public void writeInt(int v) throws IOException
	{
		byte b4[] = ByteUtil.toBytes(v, true);
		write(b4, 0, b4.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeLong(long)
	 */
	public void writeLong(long v) throws IOException
	{
		byte b8[] = ByteUtil.toBytes(v, true);
		write(b8, 0, b8.length);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeFloat(float)
	 */
	public void writeFloat(float v) throws IOException
	{
		writeInt(Float.floatToIntBits(v));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeDouble(double)
	 */
	public void writeDouble(double v) throws IOException
	{
		writeLong(Double.doubleToLongBits(v));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeBytes(java.lang.String)
	 */
	public void writeBytes(String s) throws IOException
	{
		// Writes the same length-prefixed UTF-8 form as writeUTF, not one byte per char.
		writeUTF(s);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeChars(java.lang.String)
	 */
	public void writeChars(String s) throws IOException
	{
		if (s == null)
		{
			throw new NullPointerException();
		}

		char ac[] = s.toCharArray();

		for (int i = 0; i < ac.length; i++)
		{
			writeChar(ac[i]);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.DataOutput#writeUTF(java.lang.String)
	 */
	public void writeUTF(String s) throws IOException
	{
		// Null is written as an empty string, so readUTF gives "" back, not null.
		if (s == null || "".equals(s))
		{
			writeShort(0);
			return;
		}

		byte b[] = s.getBytes("UTF8");
		// The limit is the byte length after encoding, since the prefix is an unsigned short.
		if (b.length > 0xFFFF)
		{
			throw new java.io.UTFDataFormatException("[BufferedRandomAccessFileV2.writeUTF] String length " + b.length + " (greater than 65535) not supported. String='" + s + "'");
		}

		writeShort(b.length);
		write(b);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException
	{
		byte b[] = new byte[1];
		if (read(b, 0, 1) == -1)
		{
			return -1;
		}
		else
		{
			return 0xFF & b[0];
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte b[]) throws IOException
	{
		return read(b, 0, b.length);
	}

	/**
	 * {@inheritDoc}
	 */
	public synchronized void seek(long pos) throws IOException
	{
		if (closed)
		{
			String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.seek] '" + file.getPath() + "' has been closed already";
			throw new IOException(msg);
		}

		// Only the exact mode "k" is refused; the pointer is logical and the disk position is
		// moved later by seekDirect.
		if ("k".equals(mode))
		{
			String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.seek] '" + file.getPath() + "', seek() cannot be called in RESTORE_ROLLBACKABLE_MODE ";
			throw new IOException(msg);

		}

		// No bounds check: seeking past the end is allowed, and a write there extends fileLength.
		filePointer = pos;
	}

	/**
	 * Moves the actual file pointer to a new offset if it is not there already.
	 *
	 * @param newPosition
	 *            the new offset to set.
	 */
	private void seekDirect(long newPosition) throws IOException
	{
		if (closed)
		{
			String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.seekDirect] '" + file.getPath() + "' has been closed already.";
			throw new IOException(msg);
		}

		// Lock on the position holder so the disk seek and the following read or write stay
		// paired, including against the writer thread.
		synchronized (position)
		{
			if (position.get() == newPosition)
			{
				return;
			}

			if (debugEnabled)
			{
				String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.seekDirect] Seeking in '" + file.getPath() + "' to " + newPosition;
				System.out.println(msg);
			}

			if (nativeHandler == null || nativeHandle == 0)
			{
				javaRaf.seek(newPosition);
			}
			else
			{
				long lRes = nativeHandler.seek(nativeHandle, newPosition);

				// The native seek reports where it landed; any other offset is treated as a
				// failure rather than trusted.
				if (lRes != newPosition)
				{
					String msg = "[BufferedRandomAccessFileV2.seekDirect] Failed to seek to " + newPosition + ". It is sought to " + lRes + " unexpectedly";
					throw new IOException(msg);
				}
			}

			// Recorded only after a successful seek, so a matching position lets the next call
			// skip the disk seek.
			position.set(newPosition);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public synchronized int read(byte b[], int off, int len) throws IOException
	{
		String prefix = "[BufferedRandomAccessFileV2.read] ";

		if (closed)
		{
			String msg = prefix + " BufferedRandomAccessFileV2 has been closed already";
			throw new IOException(msg);
		}

		// A failure recorded by the write-behind thread is reported on the next call.
		if (writeError != null)
		{
			throw writeError;
		}

		int tlen = 0;

		// Modes "s", "t" and "k" are write-only.
		if (mode.equals("s"))
		{
			String msg = prefix + " read() operation not supported in RESTORE_MODE";
			throw new IOException(msg);
		}

		if (mode.equals("t") || mode.equals("k"))
		{
			String msg = prefix + " read() operation not supported in RESTORE_WRITE_THROUGH_MODE";
			throw new IOException(msg);
		}
		else
		{
			while (true)
			{
				if (readWriteEnabled)
				{
					String msg = DateUtil.getLogTimestamp() + "[RW][BufferedRandomAccessFileV2.read] Reading '" + file.getPath() + "' lCurrent=" + filePointer + " off=" + off + " len=" + len;
					System.out.println(msg);
				}

				if (len <= 0)
				{
					return 0;
				}

				if (filePointer >= fileLength)
				{
					if (debugEnabled)
					{
						System.out.println("lCurrentPos = " + filePointer + ", >= file size " + getLength());
					}
					break;
				}

				loadBuffer();
				// Example: with 16 KB blocks, pointer 20000 reads block 16384 at offset 3616.
				long startPos = filePointer & blockMask;

				int aiOffset = (int) (filePointer - startPos);
				// Each pass copies at most to the end of the loaded block's data; the loop then
				// moves on to the next block.
				int aiLength = Math.min(len, currentBlock.getDataLength() - aiOffset);

				int iCopied = currentBlock.copyOut(aiOffset, aiLength, b, off);

				if (iCopied == -1)
				{
					break;
				}
				filePointer += iCopied;
				tlen += iCopied;

				if (iCopied == len)
				{
					break;
				}

				off += iCopied;
				len -= iCopied;
			}

			// -1 only when nothing was copied, so a read that starts at or past the end signals
			// end of file.
			if (tlen == 0)
			{
				return -1;
			}
		}

		return tlen;
	}

	/**
	 * Directly read from the underlying file.
	 */
	final int readDirect(long lFileOffset, byte abData[], int aiStart, int aiLength) throws IOException
	{
		synchronized (position)
		{
			seekDirect(lFileOffset);

			if (closed)
			{
				String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.readDirect] '" + file.getPath() + "' has been closed already.";
				throw new IOException(msg);
			}

			int iReadSize = 0;

			if (nativeHandler == null || nativeHandle == 0)
			{
				iReadSize = javaRaf.read(abData, aiStart, aiLength);
			}
			else
			{
				iReadSize = nativeHandler.read(nativeHandle, abData, aiStart, aiLength);
			}

			// The cached position advances only on a positive read, so end of file or a failed
			// read leaves it unchanged.
			if (iReadSize > 0)
			{
				position.set(lFileOffset + iReadSize);
			}

			if (diskAccessEnabled)
			{
				String msg = DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.readDirect] Reading from '" + file.getPath() + "' Offset=" + lFileOffset + " ToRead=" + aiLength + " Read=" + iReadSize;
				System.out.println(msg);
			}

			return iReadSize;
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	public synchronized void write(byte abData[], int off, int len) throws IOException
	{
		String prefix = "[BufferedRandomAccessFileV2.write] ";

		if (closed)
		{
			String msg = prefix + " BufferedRandomAccessFileV2 has been closed already";
			throw new IOException(msg);
		}

		if (writeError != null)
		{
			throw writeError;
		}

		if (mode.equals("t"))
		{
			int off2Write = 0;
			byte byteBuffer[];

			// With write-behind the segment is written later by another thread, so the caller's
			// array is copied first and the caller may reuse it at once.
			if (isWriteBehind())
			{
				// deep copy
				byteBuffer = new byte[abData.length];
				System.arraycopy(abData, 0, byteBuffer, 0, abData.length);
				off2Write = off;

				writeBlock(byteBuffer, off2Write, len, filePointer, false);
			}
			else
			{
				writeBlock(abData, off, len, filePointer, false);
			}

			// The pointer advances by len, but never past the data left in the array after off.
			filePointer += Math.min(len, (abData.length - off));
		}
		else
		{
			// Loops block by block; each copyIn fills at most to the end of the current block.
			while (len > 0)
			{
				loadBuffer();

				long startPos = currentBlock.getFileStartPos();
				int aiOffset = (int) (filePointer - startPos);

				if (readWriteEnabled)
				{
					prefix = DateUtil.getLogTimestamp() + "[RW][BufferedRandomAccessFileV2.write] Writing '" + file.getPath() + "' [abData] off=" + off + " len=" + len + ", [abBuffer] start=" + startPos + " off=" + aiOffset + ", WrittenSize = " + writtenSize;
					System.out.println(prefix);
				}

				int iCopied = currentBlock.copyIn(aiOffset, abData, off, len);

				filePointer += iCopied;
				fileLength = Math.max(fileLength, filePointer);

				// in restore mode, a full block is written out and dropped from the cache
				if (isRestoreMode() && currentBlock.isFull())
				{
					currentBlock.flush();
					cache.remove(startPos);
					currentBlock = null;
				}

				off += iCopied;
				len -= iCopied;
			}
		}
	}

	/**
	 * Writes data directly to the underlying file.
	 *
	 * @param lFileOffset
	 * @param abData
	 * @param aiStart
	 * @param aiLength
	 * @throws IOException
	 */
	final void writeDirect(long lFileOffset, byte abData[], int aiStart, int aiLength) throws IOException
	{
		if (closed)
		{
			String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.writeDirect] '" + file.getPath() + "' has been closed already.";
			throw new IOException(msg);
		}

		synchronized (position)
		{
			seekDirect(lFileOffset);

			if (diskAccessEnabled)
			{
				String msg = DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.writeDirect] Writing to '" + file.getPath() + "' Offset=" + lFileOffset + " Length=" + aiLength + ", file size = " + file.length() + ", WrittenSize = " + writtenSize;
				System.out.println(msg);
			}

			// Never writes past the end of the array, even if aiLength is larger.
			int iWriteLen = Math.min(aiLength, abData.length - aiStart);

			if (nativeHandler == null || nativeHandle == 0)
			{
				javaRaf.write(abData, aiStart, iWriteLen);
			}
			else
			{
				nativeHandler.write(nativeHandle, abData, aiStart, iWriteLen);
			}

			// Counts bytes handed to the file, including every rewrite of the same block.
			writtenSize += iWriteLen;

			// The position moves by the amount written, so the next sequential write needs no
			// seek.
			position.set(lFileOffset + iWriteLen);
		}
	}

	public File getFile()
	{
		return file;
	}

	public synchronized long getFilePointer()
	{
		// we return the logical file pointer and NOT the actual file pointer
		return filePointer;
	}

	/** {@inheritDoc} */
	public void close() throws IOException
	{
		closeAll(true);
	}

	/**
	 * Closes the file, flushing the cached blocks first if requested.
	 *
	 * @throws IOException
	 */
	public synchronized void closeAll(boolean flush) throws IOException
	{
		String prefix = "[BufferedRandomAccessFileV2.close] ";

		if (infoEnabled)
		{
			String msg = DateUtil.getLogTimestamp() + prefix + "Closing  '" + file.getPath() + "'";
			System.out.println(msg);
		}

		// A second close does nothing.
		if (closed)
		{
			return;
		}

		try
		{
			try
			{
				if (writeError != null)
				{
					throw writeError;
				}

				if (flush && !flushFailed)
				{
					// Writes go directly when the writer thread was never started, since nothing
					// would take from the queue.
					flushCache(true, !writerStarted);
				}

				cache.clear();

				currentBlock = null;

				if (writerStarted)
				{
					// keep offering the end marker until the writer takes it or is done
					while (!writerDone)
					{
						if (writeQueue.offer(EMPTY_REQUEST, 15000, TimeUnit.MILLISECONDS))
						{
							break;
						}
					}

					while (!writerDone && !flushFailed)
					{
						// The 15 s wait rechecks writerDone and flushFailed, so a missed notify
						// cannot hang close forever.
						wait(15 * 1000L);
					}
				}
			}
			finally
			{
				synchronized (position)
				{
					// Mode "k" with RandomAccessFile cuts the file to validLength, the furthest
					// byte written from the cache.
					if (mode.contains("k") && (nativeHandler == null || nativeHandle == 0)) // for the case of rolling back file w/ java random access file, must set final file length
					{
						javaRaf.setLength(validLength);
					}

					if (nativeHandler == null || nativeHandle == 0)
					{
						javaRaf.close();
					}
					else
					{
						// With a native handle, a positive closePosition moves the disk position
						// there before the handle is closed.
						if (closePosition > 0)
						{
							nativeHandler.seek(nativeHandle, closePosition);
						}
						nativeHandler.closeFile(nativeHandle);
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			String msg = prefix + " Unexpected InterruptedException";
			throw new IOException(msg, e);
		}
		finally
		{
			// Marked closed even when flushing or closing failed, so later calls throw instead of
			// using the handle.
			closed = true;

			if (writeError != null)
			{
				throw writeError;
			}
		}
	}

	/**
	 * Flush all cache objects.
	 *
	 * @param bEverything If TRUE, will flush everything, including unfilled blocks.
	 * @param bByPassWriteBehind If TRUE, it will by pass the WriteBehind.
	 * @throws IOException if anything wrong during flush.
	 */
	private synchronized void flushCache(boolean bEverything, boolean bByPassWriteBehind) throws IOException
	{
		if (diskAccessEnabled)
		{
			String msg = DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.flush] flush() called. bEverything=" + bEverything + ", bByPassWriteBehind=" + bByPassWriteBehind;
			System.out.println(msg);
		}

		Iterator<CacheEntry2<Long, BufferedRandomAccessFileV2$CacheBuffer>> iter = cache.iterator(false);

		while (iter.hasNext())
		{
			BufferedRandomAccessFileV2$CacheBuffer buf = iter.next().getValue();

			if (bEverything || buf.isFull())
			{
				buf.flush(bByPassWriteBehind);

				// In mode "k" flushed blocks leave the unbounded cache.
				if ("k".equals(mode))
				{
					iter.remove();
				}
			}

			// validLength keeps the furthest block end seen, whether or not that block was flushed
			// on this pass.
			validLength = Math.max(buf.getFileStartPos() + buf.getDataEndIdx(), validLength);
		}
	}

	/**
	 * Load the block containing the current file pointer into the current buffer.
	 */
	private void loadBuffer() throws IOException
	{
		long startPos = filePointer & blockMask;

		// case #1 - already the current block
		if (currentBlock != null && currentBlock.getFileStartPos() == startPos)
		{
			return;
		}

		// case #2 - cache hit
		BufferedRandomAccessFileV2$CacheBuffer cb = cache.get(startPos);

		if (cb != null)
		{
			if (infoEnabled)
			{
				cacheHits++;
				cacheLookups++;

				// The ratio is logged once every 1024 hits; the counters move only while info
				// logging is on.
				if ((cacheHits & 0x3FF) == 0)
				{
					String msg = DateUtil.getLogTimestamp() + "[BufferedRandomAccessFileV2.loadBuffer][" + file.getPath() + "] Found from cache. HitRatio=" + (cacheHits * 100 / cacheLookups) + "% (" + cacheHits + "/" + cacheLookups + ") Offset=" + startPos + " Length=" + cb.getDataLength();
					System.out.println(msg);
				}
			}

			currentBlock = cb;
		}

		// case #3 - cache miss
		else
		{
			if (infoEnabled)
			{
				cacheLookups++;
				cacheMisses++;

				if (diskAccessEnabled || (cacheMisses & 0x3FF) == 0)
				{
					String msg = DateUtil.getLogTimestamp() + "[DA][BufferedRandomAccessFileV2.loadBuffer][" + file.getPath() + "] Cache missed. MissedRatio=" + (cacheMisses * 100 / cacheLookups) + "% (" + cacheMisses + "/" + cacheLookups + ") Loading from disk... at '" + startPos;
					System.out.println(msg);
				}
			}

			// A new block is created for each miss and becomes current before it is cached.
			cb = new BufferedRandomAccessFileV2$CacheBuffer(this, startPos);
			currentBlock = cb;
			CacheEntry2<Long, BufferedRandomAccessFileV2$CacheBuffer> evictedEntry = cache.put(startPos, cb);

			// A block pushed out of the bounded cache is flushed now so its data is not lost.
			if (evictedEntry != null)
			{
				// flush the evicted block
				evictedEntry.getValue().flush();
			}
		}
	}

	/**
	 * Check if this BufferedRandomAccessFileV2 instance is opened in RESTORE_MODE.
	 *
	 * @return TRUE if RESTORE_MODE
	 */
	private boolean isRestoreMode()
	{
		return mode.contains("s");
	}

	/**
	 * Return if this instance will work in write behind mode
	 *
	 * @return true if write-behind is ON
	 */
	private boolean isWriteBehind()
	{
		return writeQueue != null;
	}

	/**
	 * Write byte segment directly or hand it to the write-behind writer.
	 *
	 * @param abData
	 *            the data to write
	 * @param aiOffset
	 *            the offset of the data to save
	 * @param aiLength
	 *            the length of the data to save
	 * @param alFileOffset
	 *            the offset in the file
	 * @param abByPassWriteBehind
	 *            whether to write directly instead of through the writer
	 */
	final void writeBlock(byte abData[], int aiOffset, int aiLength, long alFileOffset, boolean abByPassWriteBehind) throws IOException
	{
		String prefix = "[BufferedRandomAccessFileV2.writeBlock] ";

		if (readWriteEnabled)
		{
			String msg = DateUtil.getLogTimestamp() + "[RW][BufferedRandomAccessFileV2.writeBlock]  Writing '" + file.getPath() + "' off = " + alFileOffset + " len = " + aiLength + " bByPassWriteBehind = " + abByPassWriteBehind + " WrittenSize = " + writtenSize;
			System.out.println(msg);
		}

		// short circuit writing
		if (!isWriteBehind() || abByPassWriteBehind)
		{
			// The write always starts at index 0 of abData; aiOffset is not used on this path.
			writeDirect(alFileOffset, abData, 0, aiLength); // byte buffer starting off from 0 for each block
		}

		// delegate writing to WriteBehind
		else if (!writerStarted) // open only once
		{
			// The writer thread starts on the first queued write, and only once per file.
			BufferedRandomAccessFileV2.executor.execute(new WriteBehind(this));
			writerStarted = true;
		}

		if (isWriteBehind() && !abByPassWriteBehind)
		{
			TimedByteSegment byteSegment = new TimedByteSegment(abData, aiOffset, aiLength, alFileOffset);

			try
			{
				if (pendingWrites != null)
				{
					synchronized (pendingWrites)
					{
						// The offset is marked pending before the segment is queued, so it already
						// counts as unwritten when the writer picks it up.
						pendingWrites.add(alFileOffset); // mark as dirty before putting to writer
					}
				}

				// Each offer blocks up to 15 s for the writer; on timeout, a flush failure ends
				// the wait with an error, otherwise it retries.
				while (!writeQueue.offer(byteSegment, 15000, TimeUnit.MILLISECONDS))
				{
					if (flushFailed)
					{
						String msg = prefix + "There are errors encountered during flushing";
						if (writeError != null)
						{
							throw new IOException(msg, writeError);
						}
						else
						{
							throw new IOException(msg);
						}
					}
				}
			}
			catch (InterruptedException e)
			{
				String msg = prefix + "BufferedRandomAccessFileV2 has been interrupted";
				// The first recorded error is kept, so later calls and close report the original
				// cause.
				if (writeError == null)
				{
					writeError = new IOException(msg, e);
				}
				throw writeError;
			}
		}
	}

	/**
	 * Get the total size written to the target.
	 */
	public long getWrittenSize()
	{
		return writtenSize;
	}
}
