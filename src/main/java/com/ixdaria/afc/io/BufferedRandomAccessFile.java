package com.ixdaria.afc.io;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.ArrayStack;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.adt.IStack;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WindowsFileUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class BufferedRandomAccessFile extends AbstractRandomAccessFile
{
	private static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.debug");

	private static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

	// The freeze debug flag that FreezableRandomAccessFile.DEBUG reads, read here as well so this class does not need that subclass
	private static final boolean FREEZE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.freeze.debug"));

	private static final String READ_WRITE_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.read-write");

	/**
	 * DEBUG also turns on read-write, disk-access and info logging. Every flag here is read once,
	 * when the class loads.
	 */
	private static final boolean READ_WRITE = DEBUG || "true".equalsIgnoreCase(READ_WRITE_PROPERTY);

	private static final String DISK_ACCESS_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.disk-access");

	private static final boolean DISK_ACCESS = DEBUG || "true".equalsIgnoreCase(DISK_ACCESS_PROPERTY);

	private static final String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.info");

	private static final boolean INFO = DEBUG || "true".equalsIgnoreCase(INFO_PROPERTY);

	private static final String USE_JAVA_RAF_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.useJavaRaf");

	private static final boolean USE_JAVA_RAF = "true".equalsIgnoreCase(USE_JAVA_RAF_PROPERTY);

	private static final String SKIP_NIO_PROPERTY = System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.skipNIO");

	protected static final boolean SKIP_NIO = "true".equalsIgnoreCase(SKIP_NIO_PROPERTY);

	private static boolean USE_NATIVE_HANDLER = true;

	protected final Object SYNC_LOCK = new Object();

	protected boolean dirty = false;

	// Set while a RandomAccessInputStream reads this file
	protected boolean frozen = false;

	private long baseOffset = 0;

	private int bufferSize;

	public final Object mutex = new Object();

	/** Orders blocks by increasing start offset in the file. */
	private static final Comparator<CacheBlock> blockComparator = new Comparator<CacheBlock>()
	{
		public int compare(CacheBlock b1, CacheBlock b2)
		{
			// Long.compare is used instead of subtraction so large offsets can't overflow the int
			// result.
			return Long.compare(b1.getStartOffsetInLong(), b2.getStartOffsetInLong());
		}
	};

	protected boolean useBuffer = true;

	protected File file;

	protected RandomAccessFile raf;

	protected FileChannel channel;

    private ByteBuffer byteBuffer;

	private long hHandle = 0;

	private boolean isClosed = false;

	private int iHitCounter = 0;

	private int iMissCounter = 0;

	private int iCounter = 0;

	private int iCacheFlushMode = 0;

    private int iCacheSize = 1;

    private int iNoOfCacheBlocks = 1;

	private int iDirtyCacheSize;

	private int iCleanCacheSize;

	private int iFastClearCounter;

	private String accessMode;

	private byte buffer[];

	private int bufferedLength;

	private long filePointer;

	private long lBufferStart;

	private long lCurrentFileSize;

	private long lStartOffsetBitMask;

	protected int bufferedSize;

	private Cache2<Long, CacheBlock> dirtyCache;

	private Cache2<Long, CacheBlock> cleanCache;

	private CacheBlock currentBlock;

    private int iWinUtilAttribFlags;

    private WindowsFileUtil winUtil;

	private int bufferBitLength;

	private int extraProp;

	public BufferedRandomAccessFile(String path, String mode)
	{
		this(new File(path), mode, 11);
	}

    /**
     * Construct a BufferedRandomAccessFile object
     *
     * @param file File object that you want to open in this BufferedRandomAccessFile
     * @param mode The access mode for the random access file
     * @param isUseBuffer Whether a buffer is to be used
     */
	public BufferedRandomAccessFile(File file, String mode, boolean isUseBuffer)
	{
		this(file, mode, 11, -1, isUseBuffer);
	}

    /**
     * Construct a BufferedRandomAccessFile object
     *
     * @param file File object that you want to open in this BufferedRandomAccessFile
     * @param mode The access mode for the random access file
     * @param bufferedBitLength size of this buffer, as a numeric exponent to the power of 2. For example, specify 12 for 4 KB, 16 for 64 KB, 18 for 256 KB, 20 for 1 MB, 21 for 2 MB, etc
     */
	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength)
	{
		this(file, mode, bufferedBitLength, -1, true);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, int extra)
	{
		this(file, mode, bufferedBitLength, winUtilAttribFlags, 18, 0, true, extra);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, boolean isUseBuffer)
	{
		this(file, mode, bufferedBitLength, winUtilAttribFlags, 18, isUseBuffer, 0, 0);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, int iCacheSize, int iCacheFlushMode)
	{
		this(file, mode, bufferedBitLength, winUtilAttribFlags, iCacheSize, iCacheFlushMode, true, 0);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, int iCacheSize, int iCacheFlushMode, boolean isUseBuffer,
			int extra)
	{
		this(file, mode, bufferedBitLength, winUtilAttribFlags, iCacheSize, isUseBuffer, iCacheFlushMode, extra);
	}

	/**
	 * Construct a BufferedRandomAccessFile object
	 *
	 * @param file File object that you want to open in this BufferedRandomAccessFile
	 * @param mode The access mode for the random access file
	 * @param bufferedBitLength size of this buffer, as a numeric exponent to the power of 2. For example, specify 12 for 4 KB, 16 for 64 KB, 18 for 256 KB, 20 for 1 MB, 21 for 2 MB, etc
	 * @param winUtilAttribFlags the mask
	 * @param iCacheSize the cache size as a numeric exponent to the power of 2. Maximum is 23
	 * @param isUseBuffer is buffer use or not
	 */
	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, int iCacheSize, boolean isUseBuffer, int iCacheFlushMode)
	{
		this(file, mode, bufferedBitLength, winUtilAttribFlags, iCacheSize, isUseBuffer, iCacheFlushMode, 0);
	}

	public BufferedRandomAccessFile(File file, String mode, int bufferedBitLength, int winUtilAttribFlags, int iCacheSize, boolean isUseBuffer, int iCacheFlushMode, int extra)
	{
		this.file = file;
		this.accessMode = mode;
		this.iWinUtilAttribFlags = winUtilAttribFlags;
        this.iCacheSize = iCacheSize;
		this.useBuffer = isUseBuffer;
		this.iCacheFlushMode = iCacheFlushMode;

		// Cache sizes above 23 bits fall back to 18 bits.
		if (this.iCacheSize > 23)
		{
			this.iCacheSize = 18;
		}

	    // Bit lengths above 23 become 11, and lengths below 12 are raised to 12. The String
	    // constructor passes 11, so it gets 4096-byte blocks.
	    if (bufferedBitLength > 23)
	    {
	        bufferedBitLength = 11;
	    }
	    else if (bufferedBitLength < 12)
	    {
	        bufferedBitLength = 12;
	    }

		this.extraProp = extra;

		if (INFO || DISK_ACCESS)
		{
			System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.init] Opening '" + file.getPath() + "'");
		}

	    // bufferSize sets the capacity of the NIO transfer buffer and never changes after
	    // construction. setBufferSize changes only bufferedSize, the block size.
	    bufferSize = 1 << bufferedBitLength;
	    if (!SKIP_NIO)
	    {
	        byteBuffer = ByteBuffer.allocate(bufferSize);
	    }

		initBuffers(bufferedBitLength);
	}

	private void initBuffers(int bufferedBitLength)
	{
		try
		{
			synchronized (mutex)
			{
				bufferBitLength = bufferedBitLength;
				bufferedSize = 1 << bufferedBitLength;
				// Clearing the low bufferedBitLength bits maps any position to the start of its
				// block. With 12 bits, position 10000 maps to 8192, and that block covers 8192 to
				// 12287.
				lStartOffsetBitMask = 0xFFFFffFFFFffFFFFL << bufferedBitLength;

				buffer = new byte[bufferedSize];

		        String sParentDir = FileUtil.getParent(file.getAbsolutePath());
		        File parentDir = new File(sParentDir);

		        if (parentDir != null && !parentDir.exists())
		        {
		            FileUtil.mkdirs(parentDir);
		        }

	            // open the file only if it is not opened yet
	            if ((raf == null || hHandle == 0) && winUtil == null && raf == null)
	            {
	                // The file is opened only once. rollback and setBufferSize call initBuffers
	                // again and keep the open handle. The native handler is chosen only on
	                // Windows, with attribute flags other than -1 and useJavaRaf unset.
	                if (USE_NATIVE_HANDLER && SystemInfo.IS_WINDOWS && iWinUtilAttribFlags != -1 && !USE_JAVA_RAF)
	                {
	                    try
	                    {
	                        winUtil = new WindowsFileUtil();

	                        int iMode = 0;

	                        if ( accessMode.indexOf("w") != -1 )
	                        {
	                            iMode = iMode | 0x40000000;
	                        }

	                        if ( accessMode.indexOf("r") != -1 )
	                        {
	                            iMode = iMode | 0x80000000;
	                        }

	                        if (INFO)
	                        {
	                        	System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.init] Using native handler, iMode=" + iMode);
	                        }
	                        else if (DISK_ACCESS)
	                        {
	                        	System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.init] Using native handler, iMode=" + iMode);
	                        }
	                        hHandle = winUtil.createFile(file.getAbsolutePath(), iMode, iWinUtilAttribFlags);
	                    }
	                    catch (UnsatisfiedLinkError e)
	                    {
	                        // The flag is static: once the native library fails to link, every
	                        // later instance in this JVM goes straight to RandomAccessFile.
	                        USE_NATIVE_HANDLER = false;
	                        if (INFO)
	                        {
	                        	System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.init] Using Java RandomAccessFile. Error='" + e.getMessage() + "'");
	                        }
	                        else if (DISK_ACCESS)
	                        {
	                        	System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.init] Using Java RandomAccessFile. Error='" + e.getMessage() + "'");
	                        }
	                        raf = new RandomAccessFile(file, accessMode);
	                        if (!SKIP_NIO)
	                		{
	                			channel = raf.getChannel();
	                		}
	                    }
	                }
	                else
	                {
	                    if (INFO)
	                    {
	                    	System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.init] Using Java RandomAccessFile");
	                    }
	                    else if (DISK_ACCESS)
	                    {
	                    	System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.init] Using Java RandomAccessFile");
	                    }
	                    // A missing file is created first, because RandomAccessFile in mode "r"
	                    // fails on a file that does not exist.
	                    if (!file.exists())
	                    {
	                        FileUtil.createFile(file);
	                    }
	                    raf = new RandomAccessFile(file, accessMode);
	                    if (!SKIP_NIO)
	                    {
	                        channel = raf.getChannel();
	                    }
	                }
	            }

				// -1 makes the seek(0) below load block 0 unconditionally.
				filePointer = -1;
				lBufferStart = 0;
				bufferedLength = 0;
				// The size is read from disk only here. After this it is tracked in memory and
				// includes writes not yet flushed, so rollback also reverts the size of discarded
				// writes.
				lCurrentFileSize = file.length();

				// The caches are cleared without writing anything. setBufferSize therefore flushes
				// before calling this, and rollback uses it to throw pending writes away.
				if (dirtyCache != null)
				{
					dirtyCache.clear();
				}

				if (cleanCache != null)
				{
					cleanCache.clear();
				}

				int minBlocks = getMinBlocks();

				// Example: a cache of 18 bits with 12-bit blocks gives 1 << 6 = 64 blocks, split
				// into 16 clean and 48 dirty. A cache smaller than one block starts at the minimum
				// of 16. Each side is then raised to getMinBlocks(), so the total becomes 32.
				if (iCacheSize >= bufferedBitLength)
				{
					iNoOfCacheBlocks = 1 << (iCacheSize - bufferedBitLength);
				}
				else
				{
					iNoOfCacheBlocks = minBlocks;
				}

				iCleanCacheSize = iNoOfCacheBlocks / 4 < minBlocks ? minBlocks : iNoOfCacheBlocks / 4;
				iDirtyCacheSize = iNoOfCacheBlocks - iCleanCacheSize < minBlocks ? minBlocks : iNoOfCacheBlocks - iCleanCacheSize;
				iNoOfCacheBlocks = iCleanCacheSize + iDirtyCacheSize;
				iFastClearCounter = 64;

				// Mode bit 1 selects UnboundedCacheMap, and commit() and rollback() are allowed
				// only in that mode. With either cache type, a dirty block that put() pushes out
				// is written at once in cacheBlock.
				if ( ( iCacheFlushMode & 1 ) != 0 )
				{
					dirtyCache = new UnboundedCacheMap<Long, CacheBlock>(iDirtyCacheSize);
					cleanCache = new UnboundedCacheMap<Long, CacheBlock>(iCleanCacheSize);
				}
				else
				{
					dirtyCache = new BoundedCache<Long, CacheBlock>(iDirtyCacheSize);
					cleanCache = new BoundedCache<Long, CacheBlock>(iCleanCacheSize);
				}

				if (DISK_ACCESS)
				{
					System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.init] '" + file.getPath() + "' iNumOfCacheBlocks=" + iNoOfCacheBlocks
							+ " iCacheFlushMode=" + iCacheFlushMode + " bUseBuffer=" + useBuffer + " iBufferBitLength=" + bufferedBitLength + " iCacheSizeInBits=" + iCacheSize);
				}

				currentBlock = null;
				iHitCounter = 0;
				iMissCounter = 0;
				iCounter = 0;
				seek(0);

				if (FREEZE_DEBUG)
				{
					System.out.println("Initialized BRAF " + file.getAbsolutePath() + ", cache size = " + iCacheSize + ", buffer size = " + bufferedBitLength
							+ ", iNumOfCacheBlocks = " + iNoOfCacheBlocks + ", iWinUtilAttribFlags = " + iWinUtilAttribFlags + ", iCacheFlushMode = " + iCacheFlushMode);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public long getLength()
	{
		return lCurrentFileSize;
	}

	@Override
	public void readFully(byte abBuf[]) throws EOFException
	{
		readFully(abBuf, 0, abBuf.length);
	}

	@Override
	public void readFully(byte abBuf[], int off, int len) throws EOFException
	{
		int bytesRead = read(abBuf, off, len);
		// read() returns -1 at end of file, which is also below len, so both a short read and a
		// read at end of file throw here.
		if (bytesRead < len)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}
	}

	@Override
	public int skipBytes(int n)
	{
		long lCurrentPos = filePointer;
		// The pointer never moves beyond the logical file size, so the result may be less than n.
		// A negative n moves the pointer back and returns a negative count.
		long lSkippedPos = Math.min(lCurrentFileSize, filePointer + n);
		seek(lSkippedPos);
		return (int) (lSkippedPos - lCurrentPos);
	}

	// Override readXXX() methods

	@Override
	public boolean readBoolean() throws EOFException
	{
		byte[] by = new byte[1];

		if (read(by, 0, 1) == -1)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		// Only the byte 1 reads as true, so any other non-zero byte reads as false.
		return (by[0] == 1 ? true : false);
	}

	@Override
	public byte readByte() throws EOFException
	{
		byte[] by = new byte[1];

		if (read(by, 0, 1) == -1)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		return by[0];
	}

	@Override
	public int readUnsignedByte() throws EOFException
	{
		byte[] by = new byte[1];

		if (read(by, 0, 1) == -1)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		return 0xff & by[0];
	}

	@Override
	public short readShort() throws EOFException
	{
		byte[] data = new byte[2];
		int bytesRead = read(data, 0, data.length);

		if (bytesRead < 2)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		return ByteUtil.readShort(data, 0, true);
	}

	@Override
	public int readUnsignedShort() throws EOFException
	{
		// The mask removes sign extension, so a stored 0xFFFF reads as 65535, not -1.
		return 0xFFFF & readShort();
	}

	@Override
	public char readChar() throws EOFException
	{
		return (char) readShort();
	}

	@Override
	public int readInt() throws EOFException
	{
		byte[] by = new byte[4];
		int bytesRead = read(by, 0, by.length);

		if (bytesRead < 4)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		return ByteUtil.readInt(by, 0, true);
	}

	@Override
	public long readLong() throws EOFException
	{
		byte[] by = new byte[8];
		int bytesRead = read(by, 0, by.length);

		if (bytesRead < 8)
		{
			throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
		}

		return ByteUtil.readLong8(by, 0, true);
	}

	@Override
	public float readFloat() throws EOFException
	{
		return Float.intBitsToFloat(readInt());
	}

	@Override
	public double readDouble() throws EOFException
	{
		return Double.longBitsToDouble(readLong());
	}

	@Override
	public String readLine()
	{
		StringBuffer input = new StringBuffer();
		int c = -1;
		boolean lineEnd = false;

		while (!lineEnd)
		{
			switch ( c = readRawByte() )
			{
				case -1 :
				case '\n' :
					lineEnd = true;
					break;
				case '\r' :
					lineEnd = true;
					long cur = getFilePointer();
					// A lone \r also ends the line. The byte after it is pushed back unless it is
					// \n, so \r\n counts as one terminator.
					if ( ( readRawByte() ) != '\n' )
					{
						seek(cur);
					}
					break;
				default :
					// Each byte becomes one char without charset decoding, so multi-byte UTF-8
					// text is not rebuilt.
					input.append((char) c);
					break;
			}
		}

		// null comes only at end of file with nothing read; an empty line returns "".
		if ( ( c == -1 ) && ( input.length() == 0 ) )
		{
			return null;
		}
		return input.toString();
	}

	@Override
	public String readUTF() throws EOFException, UnsupportedEncodingException
	{
		int contentLength = readShort();
		if (contentLength == 0)
		{
			return "";
		}
		if (contentLength < 0)
		{
			// The length is stored as an unsigned 16-bit value but read signed, so it is
			// corrected: -1 becomes 65535 and -32768 becomes 32768.
			contentLength = 65536 + contentLength;
		}
		byte[] content = new byte[contentLength];
		read(content, 0, contentLength);
		// The content is standard UTF-8, the same as writeUTF produces, not the modified UTF-8 of
		// DataInput.
		return new String(content, "UTF8");
	}

	// Override writeXXX() methods

	@Override
	public void write(int b)
	{
		byte[] by = new byte[1];
		by[0] = (byte) b;
		write(by, 0, by.length);
	}

	@Override
	public void write(byte[] abBuf)
	{
		write(abBuf, 0, abBuf.length);
	}

	@Override
	public final void writeByte(int v)
	{
		byte[] by = new byte[1];
		by[0] = (byte) v;
		write(by, 0, by.length);
	}

	@Override
	public void writeBoolean(boolean value)
	{
		byte[] by = new byte[1];
		by[0] = value ? (byte) 1 : (byte) 0;
		write(by, 0, by.length);
	}

	@Override
	public void writeShort(int v)
	{
		byte[] data = ByteUtil.shortToBytes((short) v, true);
		write(data, 0, data.length);
	}

	@Override
	public void writeChar(int v)
	{
		writeShort(v);
	}

	@Override
	public void writeInt(int value)
	{
		byte[] data = ByteUtil.intToBytes(value, true);
		write(data, 0, data.length);
	}

	@Override
	public void writeLong(long value)
	{
		byte[] data = ByteUtil.longToBytes(value, true);
		write(data, 0, data.length);
	}

	@Override
	public void writeFloat(float value)
	{
		writeInt(Float.floatToIntBits(value));
	}

	@Override
	public void writeDouble(double value)
	{
		writeLong(Double.doubleToLongBits(value));
	}

	@Override
	public void writeBytes(String value) throws UTFDataFormatException, UnsupportedEncodingException
	{
		// Writes a length-prefixed UTF-8 string in the writeUTF format, not one byte per char.
		writeUTF(value);
	}

	@Override
	public void writeChars(String value)
	{
		int len = value.length();
		int byteLen = 2 * len;
		byte[] byteArr = new byte[byteLen];
		char[] charArr = new char[len];
		value.getChars(0, len, charArr, 0);
		int count = 0;
		for (int i = 0; i < len; i++)
		{
			// Each char takes two bytes, high byte first: "AB" becomes 00 41 00 42.
			byteArr[count++] = (byte) (charArr[i] >>> 8);
			byteArr[count++] = (byte) ( ( charArr[i] >>> 0 ) );
		}

		write(byteArr, 0, byteLen);
	}

	@Override
	public void writeUTF(String value) throws UTFDataFormatException, UnsupportedEncodingException
	{
		// null and "" are written the same way, as a zero length, and both read back as "".
		if ( ( value == null ) || ( "".equals(value) ) )
		{
			writeShort(0);
			return;
		}

		byte[] data = value.getBytes("UTF8");
		if (data.length > 0xFFFF)
		{
			throw new java.io.UTFDataFormatException("[BufferedRandomAccessFile.writeUTF] String length " + data.length + " (greater than 65535) not supported. String='"
					+ value + "'");
		}
		// The prefix counts UTF-8 bytes, not chars. Lengths up to 65535 fit in the two bytes and
		// come back whole through readUTF.
		writeShort(data.length);
		write(data);
	}

	/** Reads a single byte, returning -1 at the end of the file */
	public int readRawByte()
	{
		byte[] b = new byte[1];
		int result = read(b, 0, 1);
		if(result == -1)
		{
			return -1;
		}
		return b[0] & 0xff;
	}

	@Override
	public int read(byte abBuf[])
	{
		return read(abBuf, 0, abBuf.length);
	}

    public int readAtPosition(long position, byte abBuf[], int off, int len)
    {
        // The mutex is held across both seeks and the transfer, so no other thread sees the
        // temporary position.
        synchronized (mutex)
        {
            long originalPos = getRafPosition();
            seek(position);
            int readSize = read(abBuf, off, len);
            seek(originalPos);
            return readSize;
        }
    }

    public void writeAtPosition(long position, byte abBuf[], int off, int len)
    {
        synchronized (mutex)
        {
            long originalPos = getRafPosition();
            seek(position);
            write(abBuf, off, len);
            seek(originalPos);
        }
    }

	@Override
	public void seek(long lOff)
	{
		if (DEBUG)
		{
			System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.seek] Seeking '" + file.getPath() + "' to lPos=" + lOff);
		}

		if (!useBuffer)
		{
			// Without buffering, the raw position is moved at once, so the next read or write goes
			// to this offset.
			filePointer = lOff;
			seekRaw(lOff);
			return;
		}

		// -1 marks freshly initialised buffers, so the first seek always loads the block for the
		// new position.
		if (filePointer == -1)
		{
			filePointer = lOff;
			loadBuffer();
			return;
		}

		if ( (lOff) == filePointer)
		{
			return; // no actual change to the pointer
		}

		long lBlockEnd = lBufferStart + bufferedSize;

		// Inside the current block only the pointer moves, and the buffered data stays valid.
		if ( ( lBufferStart <= lOff ) && ( lOff < lBlockEnd ) )
		{
			// seeked position is inside the current buffer
			filePointer = lOff;
			return;
		}

		// we positioned out of the buffer segment
		filePointer = lOff;
		loadBuffer();
	}

	@Override
	public int read(byte data[], int iOffset, int len)
	{
		synchronized (mutex)
		{
			if (READ_WRITE)
			{
				System.out.println(DateUtil.getLogTime() + "[RW][BufferedRandomAccessFile.read] Reading '" + file.getPath() + "' lCurrent=" + filePointer + " off=" + iOffset
						+ " len=" + len);
			}

			if (len <= 0)
			{
				return 0;
			}

			if (!useBuffer)
			{
				// Unbuffered mode reads at the raw file position, which seek() moves along with
				// filePointer.
				int bytesRead = readFromRaf(data, iOffset, len);
				filePointer += bytesRead;
				return bytesRead;
			}

			// getLength() includes bytes written but not yet flushed, so reads beyond the on-disk
			// end still return the buffered data.
			if (filePointer >= getLength())
			{
				if (DEBUG)
				{
					System.out.println("lCurrentPos = " + filePointer + ", >= file size " + getLength());
				}
				return -1;
			}

			// make sure relevant content is inside the buffer
			if ( (lBufferStart) != (filePointer & lStartOffsetBitMask))
			{
				// read() and write() advance the pointer without loading, so it can sit exactly at
				// the next block's start. That is why the block is checked again here.
				loadBuffer();
			}

			boolean isEOFReached = false;

			// buffer segment may be less than bufferedSize
			if (bufferedLength < bufferedSize)
			{
				// append to existing buffer
				long lBaseOffset = lBufferStart; // current buffer position
				long lBlockEnd = lBufferStart + getBlockSize(lBaseOffset);
				long lOffsetToRead = lBufferStart + bufferedLength;

				// Only the unbuffered tail of the block, from bufferedLength on, is read. Bytes
				// already changed in memory are not replaced by disk content.
				int iReadResult = readAt(lOffsetToRead, buffer, bufferedLength, bufferedSize - bufferedLength);

				if (iReadResult == -1)
				{
					isEOFReached = true;
				}

				if (iReadResult != -1)
				{
					bufferedLength += iReadResult;
				}
				else if (lBlockEnd < getLength())
				{
					// set buffer segment size to bufferedSize so no more attempt will be made
					bufferedLength = bufferedSize;
				}
			}

			// Example: block start 8192 and pointer 10000 give offset 1808 into the buffer.
			int iBufferOffset = (int) (filePointer - lBufferStart);

			// iDataInBuffer is cached in memory
			int iDataInBuffer = bufferedLength - iBufferOffset;

			if (iDataInBuffer == 0 && isEOFReached)
			{
				if (DEBUG)
				{
					System.out.println("data in buffer is 0 and nothing is read");
				}

				return -1;
			}

			// requested content is entirely in buffer
			if (len <= iDataInBuffer)
			{
				// copy all data from buffer
				System.arraycopy(buffer, iBufferOffset, data, iOffset, len);
				filePointer += len;
				return len;
			}

			try
			{
				// copy partial data from buffer
				System.arraycopy(buffer, iBufferOffset, data, iOffset, iDataInBuffer);
			}
			catch (ArrayIndexOutOfBoundsException ex)
			{
				System.out.println("[BufferedRandomAccessFile.read][ArrayIndexOutOfBoundsException] File f=" + file.getAbsolutePath() + ". iBufferOffset=" + iBufferOffset
						+ ", off=" + iOffset + ", iDataInBuffer=" + iDataInBuffer + " iBufferedLength=" + bufferedLength + ", iBufferedSize="
						+ bufferedSize + ", len = " + len);
				throw ex;
			}

			filePointer += iDataInBuffer; // we are going to copy all currently buffered data to output data

			if (DEBUG)
			{
				System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.read] Chain reading '" + file.getPath() + "' [abData] off=" + (iOffset + iDataInBuffer)
						+ " len=" + (len - iDataInBuffer));
			}

			// copy the rest data by chaining to subsequent buffered blocks
			int iChainedBytesRead = read(data, iOffset + iDataInBuffer, len - iDataInBuffer);

			if (iChainedBytesRead == -1)
			{
				// A chained read that hits end of file still reports the bytes copied from this
				// block. -1 is returned only when nothing was available.
				return iDataInBuffer;
			}

			return iDataInBuffer + iChainedBytesRead;
		}
	}

	@Override
	public void write(byte data[], int iOffset, int iLen)
	{
		synchronized (mutex)
		{
			if (iLen <= 0)
			{
				return;
			}

			if (!useBuffer)
			{
				// Without buffering, each write goes straight to the file at the raw position. The
				// tracked size only grows.
				writeBuffer(data, iOffset, iLen);
				filePointer += iLen;
				lCurrentFileSize = Math.max(lCurrentFileSize, filePointer);
				return;
			}

			int iLengthToWrite = Math.min(data.length - iOffset, iLen);

			if ( (lBufferStart) != (filePointer & lStartOffsetBitMask))
			{
				loadBuffer(); // load the destination to memory
			}

			int iBufferOffset = (int) (filePointer - lBufferStart);

			int iFreeSize = bufferedSize - iBufferOffset;
			long lBlockEnd = lBufferStart + bufferedSize;

			if (READ_WRITE)
			{
				System.out.println(DateUtil.getLogTime() + "[RW][BufferedRandomAccessFile.write] Writing '" + file.getPath() + "' [abData] off=" + iOffset + " len="
						+ iLengthToWrite + ", [abBuffer] start=" + lBufferStart + " off=" + iBufferOffset + " FreeSizeInBuffer=" + iFreeSize);
			}

			// if position to write is later than end of buffer, refill buffer
			if (filePointer > lBufferStart + bufferedLength)
			{
				// The gap between the buffered data and the write position is read from disk
				// first. Otherwise that gap would later be written back as whatever the array
				// holds, over the real file bytes.
				int iReadResult = readAt(lBufferStart + bufferedLength, buffer, bufferedLength, bufferedSize - bufferedLength);

				if (iReadResult != -1)
				{
					bufferedLength += iReadResult;
				}
				else if (lBlockEnd < lCurrentFileSize)
				{
					// set buffer segment size to bufferedSize so no more attempt will be made
					bufferedLength = bufferedSize;
				}
				else
				{
					// the excess bytes inside buffer are just dummy data
					bufferedLength = iBufferOffset;
				}
			}

			long lEndOfWritePos = filePointer + iLen;
			long lBufferEnd = lBufferStart + bufferedLength;

            if (lEndOfWritePos <= lBlockEnd)
            {
                // only in-buffer data altered
                System.arraycopy(data, iOffset, buffer, iBufferOffset, iLen);
                filePointer = lEndOfWritePos;
                if (lEndOfWritePos > lBufferEnd)
                {
                    bufferedLength = (int) (filePointer - lBufferStart);
                }
                // The current block enters dirtyCache only when loadBuffer moves away from it.
                // Until then this flag is what gets it flushed.
                currentBlock.setIsDirty(true);
                lCurrentFileSize = Math.max(lCurrentFileSize, filePointer);
                return;
            }

            // fill the rest of the current buffer
            System.arraycopy(data, iOffset, buffer, iBufferOffset, iFreeSize);
            // Example with 4096-byte blocks: 200 bytes written at position 4000 put 96 bytes here,
            // and the recursive call puts the other 104 in the next block. The recursion goes one
            // level deeper for each block crossed.
            currentBlock.setIsDirty(true);
            bufferedLength = bufferedSize;
            filePointer = lBlockEnd;
            lCurrentFileSize = Math.max(lCurrentFileSize, filePointer);
            // proceed to the next block with the remaining data
            write(data, iOffset + iFreeSize, iLen - iFreeSize);
        }
	}

	/**
	 * After changing the buffer size, the old buffers must be cleaned up.
	 *
	 * @param bufferedSizeLog the new buffer size as a numeric exponent to the power of 2
	 */
	public void setBufferSize(int bufferedSizeLog)
	{
		// Order matters: initBuffers discards every cached block and seeks to 0. Pending writes
		// must be flushed before it, and the pointer restored after it.
		long lCurrentPos = filePointer; // remember current position

		// flush any cached changes
		flushAll();

		// reinitialize cache buffer
		initBuffers(bufferedSizeLog);

		// restore current position
		seek(lCurrentPos);

		if (FREEZE_DEBUG)
		{
			System.out.println("Set buffer size of file " + file.getAbsolutePath() + " to " + bufferedSizeLog + " bits, cache size = " + iCacheSize
					+ ", buffer size = " + bufferedSizeLog + ", iNumOfCacheBlocksDirty = " + dirtyCache.size() + ", iNumOfCacheBlocksClean = " + cleanCache.size());
		}
	}

	/**
	 * @return the size of the file
	 */
	public long getFileSize()
	{
		return lCurrentFileSize;
	}

    @Override
    public File getFile()
    {
        return file;
    }

	@Override
	public long getFilePointer()
	{
		return filePointer;
	}

	@Override
	public void close()
	{
		closeFile(true);
	}

	/**
	 * The names the block-tree files and BrafHolder call: close(flush) is closeFile, flush3 is
	 * flush, length is getLength and getInputStream is openInputStream.
	 */
	public void close(boolean writeToFile)
	{
		closeFile(writeToFile);
	}

	public void flush3(boolean bForce)
	{
		flush(bForce);
	}

	public long length()
	{
		return getLength();
	}

	public InputStream getInputStream(boolean bSyncWithBrowsersFilePointer)
	{
		return openInputStream(bSyncWithBrowsersFilePointer);
	}

	/**
	 * With writeToFile false, pending changes are lost. Closing sets isClosed, so later raw file
	 * access throws IOException, and a second close does nothing.
	 */
	public void closeFile(boolean writeToFile)
	{
		synchronized (mutex)
		{
			if (INFO)
			{
				System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.close] Closing  '" + file.getPath() + "'");
			}

			if (isClosed)
			{
				return;
			}

			if (writeToFile)
			{
				flushAll();
			}

			clearCaches();
		}
	}

	/**
	 * Writes every pending block. Written blocks stay cached as clean copies, up to the flush
	 * quota.
	 */
	public void commit()
	{
		try
		{
			// This only make sense when cached changes are kept without flush to disk
			if ( (iCacheFlushMode & 1) == 0 )
			{
				throw new IOException("[BufferedRandomAccessFile.commit] Commit is only allowed in CACHE_FLUSH_MODE_CONSISTENT");
			}

			// flush out all changes and clear the cache
			flush(true);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Discards every cached and current block without writing any of them and rereads the length
	 * from disk. The file stays open and the pointer goes back to 0.
	 */
	public void rollback()
	{
		try
		{
			// This only make sense when cached changes are kept without flush to disk
			if ( (iCacheFlushMode & 1) == 0 )
			{
				throw new IOException("[BufferedRandomAccessFile.rollback] Rollback is only allowed in CACHE_FLUSH_MODE_CONSISTENT");
			}

			// clear up all caches
			initBuffers(bufferBitLength);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public void flushAll()
	{
		flush(true);
	}

	public void flush(boolean bForce)
	{
		synchronized (mutex)
		{
			if (DISK_ACCESS)
			{
				System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.flush] flush() called. bLog=" + bForce);
			}

			if (!useBuffer)
			{
				return;
			}

			// Nothing has been buffered yet, or the caches were already released by close.
			if (currentBlock == null)
			{
				return;
			}

			// Blocks are written in increasing offset order, so the file is written front to back.
			EntryList<CacheBlock> toBeFlushedSortedList = new EntryList<CacheBlock>(blockComparator);

			// The length is saved first so that flushBlock writes exactly the bytes buffered so
			// far in the current block.
			currentBlock.setCurrentLength(bufferedLength);

			// the list may also contain the current buffer (if dirty)
			if (currentBlock.isDirty())
			{
				toBeFlushedSortedList.add(currentBlock);
			}

			// number of blocks that may be kept in the clean cache after flushing
			int iSizeRemaining = Math.min(dirtyCache.size(), iNoOfCacheBlocks - Math.min(cleanCache.size(), iNoOfCacheBlocks / 4));

			// keep up to 16 of the existing clean blocks
			int iCleanBlocksNeeded = Math.min(16, cleanCache.size());
			// Example with 48 dirty and 16 clean blocks out of 64: min(48, 64 - 16) = 48 flushed
			// blocks may stay cached, plus up to 16 existing clean blocks, so at most 64 blocks
			// survive the flush.
			iSizeRemaining += iCleanBlocksNeeded;

			IStack cleanBlocksToPreserve = iSizeRemaining > 0 ? new ArrayStack<CacheBlock>(iSizeRemaining) : null;

			// preserve a fair amount of cached blocks for further use
			if (cleanBlocksToPreserve != null)
			{
				int iLoopCtr = 0;
				// Preserved clean blocks are taken out of cleanCache and put back after the flush.
				// The flushed dirty blocks go back with them, clean by then.
				for (Iterator<CacheEntry2<Long, CacheBlock>> anIter = cleanCache.iterator(); anIter.hasNext();)
				{
					CacheEntry2<Long, CacheBlock> aE = anIter.next();
					CacheBlock oCachedBlock = aE.getValue();
					if (oCachedBlock == null || cleanBlocksToPreserve.size() >= iSizeRemaining)
					{
						break; // we have collected enough to process
					}

					cleanBlocksToPreserve.add(oCachedBlock);
					anIter.remove();

					if (++iLoopCtr >= iCleanBlocksNeeded)
					{
						break;
					}
				}
			}

            // collect the dirty blocks to be flushed
            for (Iterator<CacheEntry2<Long, CacheBlock>> anIter = dirtyCache.iterator(); anIter.hasNext();)
            {
                CacheBlock oCachedBlock = anIter.next().getValue();
                if (oCachedBlock != null && oCachedBlock.isDirty())
                {
                    toBeFlushedSortedList.add(oCachedBlock);
                    if (cleanBlocksToPreserve != null && cleanBlocksToPreserve.size() < iSizeRemaining)
                    {
                        // Dirty blocks beyond the quota are still written, but they leave the
                        // cache when dirtyCache is cleared.
                        cleanBlocksToPreserve.add(oCachedBlock);
                    }
                }
            }

            // The force flag is passed to flushBlock as its gotTranslation argument.
            for (CacheBlock aCachedBlock : toBeFlushedSortedList)
            {
                flushBlock(aCachedBlock, bForce);
            }

			// refill cleanCache
            if (cleanBlocksToPreserve != null)
			{
				while (!cleanBlocksToPreserve.isEmpty())
				{
					CacheBlock oCachedBlock = (CacheBlock) cleanBlocksToPreserve.removeLast();
                    if (oCachedBlock != null)
                    {
                        cleanCache.put(oCachedBlock.getStartOffsetInLong(), oCachedBlock);
                    }
                }
            }

            // all dirty data are flushed into the file
            dirtyCache.clear();

			// make sure clean cache is not growing out of bound
			if (cleanCache.size() > iNoOfCacheBlocks)
			{
				trimCache(true);
			}

			// reset count so cache will be checked again after another 64 block loads
			iFastClearCounter = 64;

			toBeFlushedSortedList.clear();
        }
    }

	/**
	 * Always throws, because a buffered file can be neither frozen nor unfrozen.
	 */
	public void freeze()
	{
		throw new RuntimeException("Cannot freeze a buffered RAF. File path = " + file.getAbsolutePath());
	}

	public void unfreeze()
	{
		throw new RuntimeException("Cannot unfreeze a buffered RAF");
	}

	public InputStream openInputStream(boolean bSyncWithBrowsersFilePointer)
	{
		return new RandomAccessInputStream(this);
	}

	/*================================================================================
	  extension method for RandomAccessFile specific behavior
	================================================================================*/
	/**
	 * Moves the underlying file pointer to the given position.
	 *
	 * @param raw the position to seek to
	 */
	protected void seekRaw(long raw)
	{
		seekQuiet(raw); // only update RAF pointer
	}

	/**
	 * Reads from the underlying file at the given position. The underlying file pointer is not restored afterwards.
	 *
	 * @param fromPosition the position to read from
	 * @param toRef temporary memory buffer to fill in
	 * @param offset begin index in the memory buffer
	 * @param length maximum length to copy from RAF to memory buffer
	 * @return number of bytes successfully read, if any
	 */
	protected int readRawAt(long fromPosition, byte[] toRef, int offset, int length)
	{
		return readBlock(fromPosition, toRef, offset, length, false);
	}

	protected int readBlock(long fromPosition, byte[] toRef, int offset, int length, boolean gotTranslation)
	{
		synchronized (mutex)
		{
			// seek to target position
			seekInRaf(fromPosition, gotTranslation);

			// fill up buffer
			int read = readFromRaf(toRef, offset, length);
			return read;
		}
	}

	protected int readAt(long fromPosition, byte[] toRef, int offset, int length)
	{
		synchronized (mutex)
		{
			long orgRafPointer = getRafPosition();
			int ret = readRawAt(fromPosition, toRef, offset, length);
			seekInRaf(orgRafPointer, true);
			return ret;
		}
	}

	protected void writeBuffer(byte[] fromRef, int offset, int length)
	{
		writeToRaf(fromRef, offset, length);
	}

	protected void beforeBlockWrite()
	{}

	protected void writeBlock(long toPosition, byte[] fromRef, int offset, int length, boolean gotTranslation)
	{
		synchronized (mutex)
		{
			seekRaw(toPosition);
			writeBuffer(fromRef, offset, length);
		}
	}

	protected void afterBlockWrite()
	{}

	protected void release()
	{
		synchronized (mutex)
		{
			clearCaches();
		}
	}

	private final void clearCaches()
	{
		// The file is closed before the blocks are released. Nothing here writes, so callers that
		// need their changes kept must flush first.
		closeRaf();

		// manually breaks the link in the cached blocks to speed up GC next time
		Iterator<CacheEntry2<Long, CacheBlock>> anIter = dirtyCache.iterator();
		while (anIter.hasNext())
		{
			CacheBlock anEntry = anIter.next().getValue();
			anEntry.data = null;
			anIter.remove();
		}

		Iterator<CacheEntry2<Long, CacheBlock>> anIter2 = cleanCache.iterator();
		while (anIter2.hasNext())
		{
			CacheBlock anEntry = anIter2.next().getValue();
			anEntry.data = null;
			anIter2.remove();
		}

		buffer = null;
		byteBuffer = null;
		if (currentBlock != null)
		{
			currentBlock.data = null; // now no other reference to the old byte array
			currentBlock = null;
		}
	}

	private final void flushBlock(CacheBlock aBlock, boolean gotTranslation)
	{
		if (aBlock == null || !aBlock.isDirty())
		{
			return;
		}

		// afterBlockWrite runs even when the write throws, and the block then stays dirty.
		beforeBlockWrite();
		try
		{
			int dataLength = aBlock.getCurrentLength();
			if (dataLength > 0)
			{
				byte[] data = aBlock.getData();
				writeBlock(aBlock.getStartOffsetInLong(), data, 0, dataLength, gotTranslation);
			}
			// A block of length 0 is marked clean without any write.
			aBlock.setIsDirty(false);
		}
		finally
		{
			afterBlockWrite();
		}
	}

    private void cacheBlock(CacheBlock aBlock)
    {
        // when cache is full, a block is swapped out
        Long lStartOffset = aBlock.getStartOffsetInLong();

        // Both caches are keyed by the block's start offset. The dirty flag at this moment decides
        // which cache receives the block, so a block written since it was loaded goes to
        // dirtyCache.
        Map.Entry<Long, CacheBlock> oCacheEntry = aBlock.isDirty() ? dirtyCache.put(lStartOffset, aBlock) :
                cleanCache.put(lStartOffset, aBlock);

        // if put operation removed out some dirty buffers, we must flush them individually to disk to prevent data loss
        if (oCacheEntry != null)
        {
            CacheBlock oSwappedBlock = oCacheEntry.getValue();

            if (!oSwappedBlock.isDirty())
            {
                if (DEBUG)
                {
                    System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.loadBuffer] Removing clean buffer from cache for '" + file.getAbsolutePath()
                            + "' CachedOffset = " + oSwappedBlock.getStartOffsetInLong() + " CachedLength=" + oSwappedBlock.getCurrentLength());
                }
            }
            else
            {
                if (DEBUG)
                {
                    System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.loadBuffer] Flushing swapped out buffer of " + file.getAbsolutePath()
                            + " to disk. CachedOffset=" + oSwappedBlock.getStartOffsetInLong() + " CachedLength=" + oSwappedBlock.getCurrentLength());
                }

				// save out to disk
				flushBlock(oSwappedBlock, true);
			}
		}
	}

	/**
	 * Makes the block containing the file pointer the current buffer, taking it from the cache if present.
	 */
	private final void loadBuffer()
	{
		synchronized (mutex)
		{
			// The outgoing block is cached with its current length. A block with nothing buffered
			// is dropped instead of cached.
			if (currentBlock != null && bufferedLength > 0)
			{
				currentBlock.setCurrentLength(bufferedLength);
				cacheBlock(currentBlock);
			}

			lBufferStart = (filePointer & lStartOffsetBitMask); //-- new buffer position
			Long key = lBufferStart;
			// The dirty cache is checked first, so a block with unflushed changes is preferred
			// over a clean one at the same offset.
			CacheBlock oOriginalBuffer = dirtyCache.get(key);
			if (oOriginalBuffer == null)
			{
				oOriginalBuffer = cleanCache.get(key);
			}

			if (oOriginalBuffer != null)
			{
				if (INFO)
				{
					// Counters advance only while INFO is on, and a ratio line is logged every
					// 1024 hits.
					iHitCounter++;
					iCounter++;
					if ( (iHitCounter & 0x3FF) == 0)
					{
						System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.loadBuffer][" + file.getPath() + "] Found from cache. HitRatio="
								+ ( ( iHitCounter * 100 ) / iCounter ) + "% (" + iHitCounter + "/" + iCounter + ") Offset=" + lBufferStart + " Length="
								+ oOriginalBuffer.getCurrentLength());
					}
				}

				currentBlock = oOriginalBuffer;
				buffer = currentBlock.getData();
				bufferedLength = currentBlock.getCurrentLength();
			}
			else
			{
				if (INFO)
				{
					iCounter++;
					iMissCounter++;
					if (DISK_ACCESS || ( iMissCounter & 0x3FF ) == 0)
					{
						System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.loadBuffer][" + file.getPath() + "] Cache missed. MissedRatio="
								+ ( ( iMissCounter * 100 ) / iCounter ) + "% (" + iMissCounter + "/" + iCounter + ") Loading from disk... at '" + lBufferStart
								+ "' Length=" + bufferedLength);
					}
				}

				// On a miss the block starts empty and nothing is read here. read() and write()
				// fill it from disk only as far as they need.
				buffer = new byte[bufferedSize];
				bufferedLength = 0;

				currentBlock = new CacheBlock(lBufferStart, bufferedLength, buffer, false);

				// After every 64 cache misses, the clean cache is trimmed back toward
				// iNoOfCacheBlocks.
				if (--iFastClearCounter <= 0)
				{
					scheduleTrim();
					iFastClearCounter = 64;
				}
			}
		}
	}

	private void scheduleTrim()
	{
		trimCache(true);
	}

	private void trimCache(boolean bIncludeDirty)
	{
		int iExtraCount = dirtyCache.size() + cleanCache.size() - iNoOfCacheBlocks;
		int iLoopCount = 0;

		if (iExtraCount > 0)
		{
			// Keep at least 16 blocks in the clean cache.
			int iMinCleanCache = 16;
			// At most the excess over iNoOfCacheBlocks is removed, and never enough to leave fewer
			// than 16 clean blocks. Example: 80 cached blocks with a limit of 64 and 20 clean
			// blocks give min(16, 4) = 4.
			int iToClear = Math.min(iExtraCount, Math.max(0, cleanCache.size() - iMinCleanCache));

			if (iToClear > 0)
			{
				for (Iterator<CacheEntry2<Long, CacheBlock>> anIter = cleanCache.iterator(false); anIter.hasNext() && iToClear > 0;)
				{
					if (!bIncludeDirty)
					{
						if (++iLoopCount >= Math.max(iNoOfCacheBlocks / 4, 64))
						{
							return;
						}
					}

					CacheBlock anEntry = anIter.next().getValue();
					// Only clean blocks beyond the first four blocks of the file are dropped, so
					// the head of the file stays cached. With 4096-byte blocks, offsets 0 to 12287
					// are kept.
					if (!anEntry.isDirty() && anEntry.getStartOffsetInLong() >= bufferedSize * 4)
					{
						anIter.remove();
						anEntry.data = null;
						--iToClear;
					}
				}
			}
		}
	}

	/**
	 * Seeks the underlying file, translating the position through translateOffset.
	 */
	protected final void seekQuiet(long pos)
	{
		seekInRaf(pos, false);
	}

	protected final void seekInRaf(long pos, boolean gotTranslation)
	{
		try
		{
			if (isClosed)
			{
				throw new IOException(DateUtil.getLogTime() + "[BufferedRandomAccessFile.seekInRaf]  '" + file.getPath() + "' has been closed already.");
			}

			if (DEBUG)
			{
				System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.seekInRaf] Seeking in '" + file.getPath() + "' to " + pos);
			}

			// Example: a base offset of 512 and pos 100 seek to 612. translateOffset is then
			// applied unless the caller passes an already translated position.
			long lPos = pos + baseOffset;
			if (!gotTranslation)
			{
				lPos = translateOffset(lPos);
			}

			if (winUtil != null)
			{
				winUtil.seek(hHandle, lPos);
			}
			else
			{
				if (!SKIP_NIO)
				{
					channel.position(lPos);
				}
				else
				{
					raf.seek(lPos);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * we assume the file has already been positioned at the correct location
	 */
	protected final int readFromRaf(byte buffer[], int off, int len)
	{
		try
		{
			if (isClosed)
			{
				throw new IOException(DateUtil.getLogTime() + "[BufferedRandomAccessFile.readFromRAF]  '" + file.getPath() + "' has been closed already.");
			}

			int ret;
			if (winUtil != null)
			{
				ret = winUtil.read(hHandle, buffer, off, len);
			}
			else
			{
				if (!SKIP_NIO)
				{
					ret = readFromChannel(buffer, off, len);
				}
				else
				{
					ret = raf.read(buffer, off, len);
				}
			}

			if (DISK_ACCESS)
			{
				long rafPos = getRafPosition();
				System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.readFromRAF] Reading from '" + file.getPath() + "' Offset=" + rafPos
						+ " ToRead=" + len + " Read=" + ret);
			}
			return ret;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * we assume the file has already been positioned at the correct location
	 */
	private final void writeToRaf(byte buffer[], int off, int len)
	{
		try
		{
			if (isClosed)
			{
				throw new IOException(DateUtil.getLogTime() + "[BufferedRandomAccessFile.writeToRaf]  '" + file.getPath() + "' has been closed already.");
			}

			long length = file.length();
			if (DISK_ACCESS)
			{
				long rafPos = getRafPosition();
				System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.writeToRaf] Writing to '" + file.getPath() + "' Offset=" + rafPos
						+ " Length=" + len + ", file size = " + length);
			}

			if (winUtil != null)
			{
				winUtil.write(hHandle, buffer, off, len);
			}
			else
			{
				if (!SKIP_NIO)
				{
					writeToChannel(buffer, off, len);
				}
				else
				{
					raf.write(buffer, off, len);
				}
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private final long getRafPosition()
	{
		try
		{
			if (isClosed)
			{
				throw new IOException(DateUtil.getLogTime() + "[BufferedRandomAccessFile.getFilePointerRaf]  '" + file.getPath() + "' has been closed already.");
			}

			long lPos = -1;
			if (winUtil != null)
			{
				lPos = winUtil.getFilePosition(hHandle);
			}
			else
			{
				if (!SKIP_NIO)
				{
					lPos = channel.position();
				}
				else
				{
					lPos = raf.getFilePointer();
				}
			}

			return lPos;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private final void closeRaf()
	{
		try
		{
			if (DISK_ACCESS)
			{
				System.out.println(DateUtil.getLogTime() + "[DA][BufferedRandomAccessFile.closeRaf] Closing  '" + file.getPath() + "'");
			}

			if (winUtil != null)
			{
				winUtil.closeFile(hHandle);
			}
			else
			{
				if (!SKIP_NIO)
				{
					channel.close();
				}
				raf.close();
			}
			isClosed = true;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Returns the position unchanged. Subclasses may map positions, and seekInRaf applies the
	 * mapping unless told the position is already translated.
	 */
	protected long translateOffset(long lPos)
	{
		return lPos;
	}

	protected int getBufferBits()
	{
		return bufferBitLength;
	}

	protected long getMinBlocksMask()
	{
		return lStartOffsetBitMask;
	}

	/**
	 * Returns the size of the data block starting at the given offset. May be overridden by subclasses.
	 *
	 * @param anchor start offset of the block
	 * @return the block size in bytes
	 */
	protected int getBlockSize(long anchor)
	{
		return bufferedSize;
	}

	/**
     * Seeks the underlying file to the given position and reads a long value from there.
     * 
     * @param length the position to read from
     */
    public long simpleSeekRaf(long length)
	{
		try
		{
			if (isClosed)
			{
				throw new IOException(DateUtil.getLogTime() + "[BufferedRandomAccessFile.simpleSeekRaf]  '" + file.getPath() + "' has been closed already.");
			}

			if (DEBUG)
			{
				System.out.println(DateUtil.getLogTime() + "[BufferedRandomAccessFile.simpleSeekRaf] Seeking in '" + file.getPath() + "' to " + length);
			}

			// The position is absolute here: baseOffset and translateOffset are not applied. The
			// cached blocks are bypassed, so unflushed writes are not seen.
			if (winUtil != null)
			{
				winUtil.seek(hHandle, length);
			}
			else
			{
				if (!SKIP_NIO)
				{
					channel.position(length);
				}
				else
				{
					raf.seek(length);
				}
			}

			byte[] data = new byte[8];
			int iReturn;
			if (winUtil != null)
			{
				iReturn = winUtil.read(hHandle, data, 0, 8);
			}
			else
			{
				if (!SKIP_NIO)
				{
					iReturn = readFromChannel(data, 0, 8);
				}
				else
				{
					iReturn = raf.read(data, 0, 8);
				}
			}

			if (iReturn < 8)
			{
				throw new java.io.EOFException("[BufferedRandomAccessFile][EOFException] " + file.getAbsolutePath());
			}

			return ByteUtil.readLong8(data, 0, true);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
    }

    protected void setFileLength(long l)
    {
    	lCurrentFileSize = l;   
    }

    /**
     * Set Base Offset
     */
    public void setBaseOffset(long baseOffset)
    {
    	this.baseOffset = baseOffset;
    }

    /**
	 * Read file from FileChannel.
	 *
	 * @param data
	 *          the buffer to receive the file content
	 * @param offset
	 *          offset to write to the buffer.
	 * @param length
	 *          the length of file to be read.
	 * @return
	 *          the read size, -1 means end of file reached.
	 * @throws IOException
	 */
	private int readFromChannel(byte[] data, int offset, int length) throws IOException
	{
		if (data == null)
		{
			throw new NullPointerException();
		}
		else if ((offset < 0) || (length < 0) || (data.length <= offset) || (length > (data.length - offset)))
		{
			// The offset must lie inside the array, even when length is 0.
			throw new IndexOutOfBoundsException();
		}

		int readSize = 0;
		int remainLength = length;
		int buffLength = data.length - offset;
		boolean readFinished = false;

		byteBuffer.clear();

		while(remainLength > 0 && buffLength > 0 && !readFinished)
		{
			int size = 0;
			int read = -1;

			byteBuffer.rewind();
			// Each round fills the transfer buffer up to bufferSize bytes or until end of stream.
			while(size < bufferSize)
			{
				read = channel.read(byteBuffer);
				if(read < 0)
				{
					readFinished = true;
					break;
				}
				size += read;
			}

			// -1 means end of stream came before any byte was read. A later end of stream returns
			// the count copied so far.
			if(readSize == 0 && size == 0 && read == -1)
			{
				return -1;
			}

			if(size > 0)
			{
				if(buffLength >= remainLength)
				{
					System.arraycopy(byteBuffer.array(), 0, data, offset + readSize, remainLength < size ? remainLength : size);
					readSize += remainLength < size ? remainLength : size;
					buffLength -= remainLength < size ? remainLength : size;
				}
				else
				{
					System.arraycopy(byteBuffer.array(), 0, data, offset + readSize, buffLength < size ? buffLength : size);
					readSize += buffLength < size ? buffLength : size;
					buffLength -= buffLength < size ? buffLength : size;
				}
				remainLength -= size;
			}
		}
		return readSize;
	}

	/**
	 * Write data to FileChannel.
	 *
	 * @param data
	 *          the buffer holding the content to write
	 * @param offset
	 *          offset in the buffer to start from.
	 * @param length
	 *          the number of bytes to write.
	 * @throws IOException
	 */
	private void writeToChannel(byte[] data, int offset, int length) throws IOException
	{
		if (data == null)
		{
			throw new NullPointerException();
		}

		ByteBuffer buffer = ByteBuffer.wrap(data, offset, length);
		// FileChannel.write may write fewer bytes than remain, so it is repeated until the slice
		// is fully written.
		while (buffer.hasRemaining())
		{
			channel.write(buffer);
		}
	}

	/**
	 * Minimum number of blocks in each of the dirty and clean caches. Subclasses may return a higher value.
	 */
	protected int getMinBlocks()
	{
		return 16;
	}

	/**
	 * Rethrows any Throwable, checked or not, without wrapping it. T is inferred as
	 * RuntimeException at each call site, so no throws clause is needed. The method never returns;
	 * its RuntimeException return type only lets callers write "throw rethrow(t)" so the compiler
	 * knows control ends there.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
