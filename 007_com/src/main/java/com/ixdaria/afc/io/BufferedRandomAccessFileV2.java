/*
 * Provides a random-access file whose reads and writes go through a cache of power-of-two-sized
 * blocks keyed by block start offset, backed either by a native Windows handle or by
 * java.io.RandomAccessFile. Callers move a logical position with seek2 and use read2/write;
 * loadBuffer maps that position to a CacheBuffer, while readDirect and writeDirect move bytes to
 * and from the open handle and keep the OS file pointer in positionTracker under its own lock.
 * When a write queue is configured, writeBlock hands blocks to a background WriteBehindTask
 * through a SynchronousQueue, and closeFile flushes, sends endMarker and waits for that task to
 * stop before closing the handle. Modes containing "s", "t" or "k" change the open flags, reject
 * reads, and change how writes and closing behave.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.PositionTracker;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.adt.UnboundedCacheMap;
import com.ixdaria.afc.util.ByteArrayUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import lombok.SneakyThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.BitSet;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Random access file with a block cache and optional write-behind.
 * <p>
 * A native Windows file handle is used when available, otherwise java.io.RandomAccessFile.
 * Modes: "s" restore mode, "t" restore write-through mode, "k" restore rollbackable mode.
 */
public class BufferedRandomAccessFileV2 extends AbstractRandomAccessFile implements RandomAccessIO 
{
    /**
     * Read once at class load from a system property named after this class plus ".debug"; when
     * true it also turns on the read-write, disk-access and info logging flags below.
     */
    private static final String debugProperty = System.getProperty(BufferedRandomAccessFileV2.class.getName() + ".debug"); 
    private static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
    
    private static final String readWriteProperty = System.getProperty(BufferedRandomAccessFileV2.class.getName() + ".read-write");
    /**
     * Enables a log line for every read2, cached write and writeBlock call.
     */
    private static final boolean readWriteEnabled = debugEnabled || "true".equalsIgnoreCase(readWriteProperty);
    
    private static final String diskAccessProperty = System.getProperty(BufferedRandomAccessFileV2.class.getName() + ".disk-access");
    /**
     * Enables logging of each direct disk read, write and seek-related event, plus every cache
     * miss.
     */
    private static final boolean diskAccessEnabled = debugEnabled || "true".equalsIgnoreCase(diskAccessProperty);
    
    private static final String infoProperty = System.getProperty(BufferedRandomAccessFileV2.class.getName() + ".info"); 
    /**
     * Enables open/close logging and the cache hit and miss counters kept in loadBuffer.
     */
    private static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(infoProperty);

    private static final String useJavaRafProperty = System.getProperty(BufferedRandomAccessFileV2.class.getName() + ".useJavaRaf"); 
    /**
     * When true, init skips the native handler entirely and always opens a
     * java.io.RandomAccessFile.
     */
    private static final boolean useJavaRaf = "true".equalsIgnoreCase(useJavaRafProperty);
    
    /**
     * Sentinel with null data and -1 offsets; closeFile offers it to the write queue so the
     * write-behind task can tell that no more blocks follow.
     */
    static final BufferBlock endMarker = new BufferBlock(null, -1, -1, -1);

    /**
     * Shared by every instance: once a native call fails with UnsatisfiedLinkError, later
     * instances go straight to the Java file.
     */
    private static boolean useNativeHandler = true;

    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Mirrors the offset of the underlying OS handle, which is separate from the logical position;
     * it also serves as the lock that keeps each seek plus read or write pair together.
     */
    private final PositionTracker positionTracker = new PositionTracker(0);

    /**
     * Non-null only when the constructor's doSerial2 flag is set; a SynchronousQueue has no
     * capacity, so each offer succeeds only when the write-behind task is taking at that moment.
     */
    final BlockingQueue<BufferBlock> writeQueue;

    /**
     * Set from the constructor's doFlushAfterClose argument; not read anywhere else in this class.
     */
    final boolean bypassCache;

    private final boolean inheritPermissions;

    private final boolean inheritOwner;

    /**
     * Start offsets of blocks handed to the write queue; null whenever writeQueue is null.
     */
    final ConcurrentSkipListSet<Long> pendingBlocks;

    /**
     * Set on the first queued writeBlock call; closeFile uses it to decide whether to flush
     * directly and whether to wait for the task.
     */
    private volatile boolean flushTaskStarted = false;

    /**
     * First error from the background path or from an interrupted hand-off; read2, write and
     * closeFile rethrow it before doing any work.
     */
    volatile IOException asyncError = null;

    File file;

    private RandomAccessFile javaFile;

    /**
     * Zero means no native handle is open; every I/O branch checks it together with nativeFile
     * before choosing the native path.
     */
    private long nativeHandle = 0;

    private volatile boolean closed = false;

    /**
     * Checked by closeFile and writeBlock to stop waiting on the queue; closeFile also skips its
     * final flush when it is set.
     */
    volatile boolean flushFailed = false;

    /**
     * closeFile loops until this turns true after sending endMarker.
     */
    volatile boolean writerStopped = false;

    // Statistics for cache
    private int cacheHits = 0;
    /**
     * The three counters are only updated when info logging is on, so they stay zero otherwise.
     */
    private int cacheMisses = 0;
    private int cacheLookups = 0;

    /**
     * Log value only; it holds the constructor's cache size exponent after clamping.
     */
    private int cacheSizeBits = 1;
    private int cacheBlockCount = 1;
    
    /**
     * Passed to the native create call and, when positive, used by closeFile as the final seek
     * offset before closing the native handle.
     */
    private long preallocSize;

    /**
     * May be rewritten by the constructor from "s" to "t" when the file already exists; read2,
     * seek2 and flush2 compare it exactly, while other checks test whether it contains a letter.
     */
    String mode;

    /**
     * Logical read/write pointer; moving it does no disk I/O until a buffer is loaded or a block
     * is written.
     */
    private long position;


    /**
     * Starts at the on-disk length and grows as cached writes pass its end; read2 stops at this
     * value.
     */
    long length;

    /**
     * Clears the low blockBits bits of an offset to get its block start.
     */
    private long blockMask;

    // end of the data flushed so far
    private long validLength = 0;

    /**
     * Always 1 << blockBits, so every cached block starts at a multiple of this size.
     */
    protected int blockSize;

    protected int blockBits;

    /**
     * Keyed by block start offset; bounded and evicting in most modes, unbounded in "k" mode.
     */
    private Cache2<Long, CacheBuffer> cache;

    /**
     * Last buffer used, kept so that repeated access inside one block skips the cache lookup.
     */
    private CacheBuffer currentBuffer;

    /**
     * In "s" mode on the native path init overwrites this with 1 before opening.
     */
    private int shareMode;
    private int createMode;

    private WindowsFileUtil nativeFile;

    /**
     * Starts from the constructor argument and grows by the bytes each writeDirect call passes to
     * the handle.
     */
    private volatile long writtenSize = 0;

    /**
     * Created with room for 1048576 bits only when the constructor gets "s" mode and the file does
     * not exist yet.
     */
    BitSet allocatedBits;

    public BufferedRandomAccessFileV2(File file, String sMode, int numOfCacheBlocks, int iShareMode,
            int iCreateMode, int iCacheSizeInBits, long preallocSize,
            boolean doSerial2, boolean doFlushAfterClose, boolean bInheritPermissions, boolean bInheritOwner, long writtenSize)
    {
        this.file = file;
        this.mode = sMode;
        shareMode = iShareMode;
        createMode = iCreateMode;
        // An exponent above 25 is replaced by 19 rather than by 25.
        if (iCacheSizeInBits > 25)
        {
            iCacheSizeInBits = 19;
        }

        // numOfCacheBlocks is used as the block size exponent: values outside 12..25 become 14
        // (above 25) or 12 (below 12), so blocks range from 4096 to 33554432 bytes.
        if (numOfCacheBlocks > 25)
        {
            numOfCacheBlocks = 14;
        }
        else if (numOfCacheBlocks < 12)
        {
            numOfCacheBlocks = 12;
        }

        this.blockBits = numOfCacheBlocks;
        this.cacheSizeBits = iCacheSizeInBits;
        // Rollbackable mode fixes 65536-byte blocks and never evicts, so no buffer is written out
        // by eviction before close.
        if (this.mode.contains("k"))
        {
            this.blockBits = 16;
            cache = new UnboundedCacheMap<Long, CacheBuffer>();
        }
        else if (iCacheSizeInBits >= numOfCacheBlocks)
        {
            // Capacity is the total cache size divided by the block size, e.g. exponent 20 with
            // 14-bit blocks gives 1 << 6 = 64 entries.
            cache = new BoundedCache<Long, CacheBuffer>(1 << (iCacheSizeInBits - numOfCacheBlocks));
        }
        else
        {
            // A cache size smaller than one block falls back to 64 entries.
            cache = new BoundedCache<Long, CacheBuffer>(64);
        }
        this.preallocSize = preallocSize;
        bypassCache = doFlushAfterClose;
        inheritPermissions = bInheritPermissions;
        inheritOwner = bInheritOwner;
        this.writtenSize = writtenSize;

        // An existing file drops out of restore mode into write-through mode "t"; only a new file
        // keeps "s" and gets the allocation bitmap.
        if (this.mode.contains("s"))
        {
            if (file.exists())
            {
                this.mode = "t";
            }
            else
            {
                allocatedBits = new BitSet(1048576);
            }
        }

        // A hand-off queue and the pending set are created together, so hasWriteQueue also tells
        // whether pendingBlocks is non-null.
        if (doSerial2)
        {
            writeQueue = new SynchronousQueue<BufferBlock>();
            pendingBlocks = new ConcurrentSkipListSet<Long>();
        }
        else
        {
            writeQueue = null;
            pendingBlocks = null;
        }

        if (infoEnabled || diskAccessEnabled)
        {
            String msg =
                    DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.init] Opening '" + file.getPath() + "'";
            System.out.println(msg);
        }

        // init must run after mode, blockBits, shareMode, createMode and preallocSize are final,
        // because it opens the file with them.
        init();
    }

    @SneakyThrows
    private void init()
    {
        // Holds the access flags passed to the native create call; altFileI records whether a
        // handle was opened.
        int i;
        boolean altFileI = false;

        // Example: blockBits 14 gives blockSize 16384 and blockMask ~16383, so offset 40000 maps
        // to block start 32768.
        blockSize = 1 << blockBits;
        blockMask = ~(blockSize - 1);

        String filePath = file.getAbsolutePath();
        String parent = FileUtil.getParent(filePath);
        File filDir = new File(parent);
        // Opens a handle only when neither a native helper nor a Java file has been created yet.
        if (((javaFile == null) || (nativeHandle == 0)) && (nativeFile == null) && (javaFile == null))
        {
            if (useNativeHandler && SystemInfo.IS_WINDOWS && !useJavaRaf)
            {
                // Try native handler
                nativeFile = new WindowsFileUtil();
                nativeFile.enableRestorePrivilege();
                i = 0;
                // The flags are built from the mode letters in order; "t" and "k" then replace
                // whatever "s", "w" and "r" set.
                if (mode.contains("s"))
                {
                    // GENERIC_READ | GENERIC_WRITE
                    i = -1073741824;
                    shareMode = 1;
                }
                if (mode.contains("w"))
                {
                    // GENERIC_WRITE
                    i |= 0x40000000;
                }
                if (mode.contains("r"))
                {
                    // GENERIC_READ
                    i |= 0x80000000;
                }
                // "t" uses the same flag value as "s", ignoring the "w" and "r" bits set above.
                if (mode.contains("t"))
                {
                    i = -1073741824;
                }
                else if (mode.contains("k"))
                {
                    i = 1073741824;
                }

                if (infoEnabled)
                {
                    String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.init] " +
                            "Using native handler, iMode=" + i;
                    System.out.println(msg);
                }
                else if (diskAccessEnabled)
                {
                    String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.init] " +
                            "Using native handler, iMode=" + i;
                    System.out.println(msg);
                }

                try
                {
                    boolean success = false;
                    try
                    {
                        // If the first create fails with a plain IOException, the parent
                        // directories are created and the create is tried once more; a disk-full
                        // error is rethrown so it skips both retries.
                        nativeHandle = nativeFile.createFileNC2(filePath, i, shareMode, createMode, preallocSize);
                        success = true;
                    }
                    catch (DiskFullException e)
                    {
                        throw e;
                    }
                    catch (IOException e)
                    {
                        // A second failure here escapes to the outer IOException handler, which
                        // may retry once more after resetting attributes.
                        FileUtil.mkdirs(filDir, inheritPermissions, inheritOwner);
                        nativeHandle = nativeFile.createFileNC2(filePath, i, shareMode, createMode, preallocSize);
                        success = true;
                    }

                    if (success)
                    {
                        altFileI = true;
                    }
                }
                catch (UnsatisfiedLinkError e)
                {
                    // Cleared for the whole class, so later instances do not call the native
                    // library again; this instance falls through to the Java file below.
                    useNativeHandler = false;

                    if (infoEnabled)
                    {
                        String msg =
                                DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.init] " +
                                        "Using Java RandomAccessFile. Error='" +
                                        e.getMessage() + "'";
                        System.out.println(msg);
                    }
                    else if (diskAccessEnabled)
                    {
                        String msg =
                                DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.init] " +
                                        "Using Java RandomAccessFile. Error='" +
                                        e.getMessage() + "'";
                        System.out.println(msg);
                    }
                }
                catch (DiskFullException e)
                {
                    throw e;
                }
                catch (IOException e)
                {
                    // Retry after resetting the file attributes when any of the lowest three attribute bits is set
                    int attr = nativeFile.getFileAttr(filePath);
                    // When the attribute query fails (-1) or none of the lowest three bits is set,
                    // altFileI stays false and the Java file is opened instead.
                    if (attr != -1 && (attr & 7) != 0)
                    {
                        nativeFile.setSecurityDescriptor(filePath, null, 128);
                        // Try again
                        nativeHandle = nativeFile.createFileNC2(filePath, i, shareMode, createMode, preallocSize);
                        altFileI = true;
                    }
                }
            }

            // Reached when native access is disabled, unavailable, or failed without a retry; the
            // Java file mode becomes "rw" for "s", "t" and "k", otherwise the mode string is
            // passed unchanged, and RandomAccessFile rejects anything but "r", "rw", "rws" or
            // "rwd".
            if (!altFileI)
            {
                // Try Java file handler
                if (infoEnabled)
                {
                    String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.init] " +
                            "Using Java RandomAccessFile";
                    System.out.println(msg);
                }
                else if (diskAccessEnabled)
                {
                    String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.init] " +
                            "Using Java RandomAccessFile";
                    System.out.println(msg);
                }
                String sJavaFileMode = mode;
                if (mode.contains("s") || mode.contains("t"))
                {
                    sJavaFileMode = "rw";
                }
                else if (mode.contains("k"))
                {
                    sJavaFileMode = "rw";
                }
                try
                {
                    javaFile = new RandomAccessFile(file, sJavaFileMode);
                }
                catch (FileNotFoundException e)
                {
                    // A missing parent directory is created and the open is tried once more; a
                    // second failure propagates.
                    FileUtil.mkdirs(filDir, inheritPermissions, inheritOwner);
                    javaFile = new RandomAccessFile(file, sJavaFileMode);
                }
                altFileI = true;
            }
        }

        // Permissions and owner are copied only after a handle was opened by this call.
        if (altFileI)
        {
            if (inheritPermissions)
            {
                FileUtil.inheritPermission(file);
            }

            if (inheritOwner)
            {
                FileUtil.inheritOwner(file);
            }
        }

        position = 0;
        // Taken from the file system after opening, so a newly created file starts at length 0.
        length = file.length();

        if (diskAccessEnabled)
        {
            String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.init] " +
                    "'" + file.getPath() +  "'" + 
                    " sMode =" + mode +
                    " iNumOfCacheBlocks=" + cacheBlockCount +
                    " iBufferBitLength=" + blockBits +
                    " iCacheSizeInBits=" + cacheSizeBits;
            System.out.println(msg);                
        }

        // Resetting the current buffer forces the first read or write to go through loadBuffer.
        currentBuffer = null;
        cacheHits = 0;
        cacheMisses = 0;
        cacheLookups = 0;
    }

    public long getLength()
    {
        return length;
    }

    @Override
    public void readFully(byte b[]) throws EOFException
    {
        readFully(b, 0, b.length);
    }

    @Override
    public void readFully(byte b[], int off, int len) throws EOFException
    {
        // ReadUtil.readAll gathers up to len bytes, so only a short total means end of file.
        int n = ReadUtil.readAll(this, b, off, len);
        if (n < len)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
    }

    @Override
    public int skipBytes(int n)
    {
        long newpos;

        long cur = position;
        // Clamped to the current length: at position 90 with length 100, skipBytes(20) moves to
        // 100 and returns 10.
        newpos = Math.min(length, position + n);

        seek2(newpos);

        return (int) (newpos - cur);
    }

    @Override
    public boolean readBoolean() throws EOFException
    {
        // Only the byte value 1 counts as true; any other byte, including 2, reads as false.
        int ch = readByte();
        return ch == 1;
    }

    @Override
    public byte readByte() throws EOFException
    {
        byte byteArray[] = new byte[1];
        int iRead = read2(byteArray, 0, 1);
        // read2 returns -1 only when no byte could be read at or past the end; readRawByte returns
        // that -1 instead of throwing.
        if (iRead == -1)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
        else
            return byteArray[0];
    }

    @Override
    public int readUnsignedByte() throws EOFException
    {
        int ch = readByte();
        // Masks the sign-extended byte back into 0..255.
        return 0xff & ch;
    }

    @Override
    public short readShort() throws EOFException
    {
        byte byteArray[] = new byte[2];
        int iRead = read2(byteArray, 0, byteArray.length);
        // A short read of one byte also throws; decoding uses the same ByteArrayUtil flag that
        // writeShort passes, so written values read back unchanged.
        if (iRead < 2)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
        else
            return ByteArrayUtil.bytesToShort(byteArray, 0, true);
    }

    @Override
    public int readUnsignedShort() throws EOFException
    {
        int ch = readShort();
        // Masks the sign-extended short into 0..65535.
        return 0xffff & ch;
    }

    @Override
    public char readChar() throws EOFException
    {
        return (char) readShort();
    }

    @Override
    public int readInt() throws EOFException
    {
        byte byteArray[] = new byte[4];
        int iRead = read2(byteArray, 0, byteArray.length);
        // Fewer than four bytes means the value crosses the end of data and throws rather than
        // returning a partial int.
        if (iRead < 4)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
        else
        {
            return ByteArrayUtil.bytesToInt(byteArray, 0, true);
        }
    }

    @Override
    public long readLong() throws EOFException
    {
        byte byteArray[] = new byte[8];
        int iRead = read2(byteArray, 0, byteArray.length);
        if (iRead < 8)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
        else
        {
            return ByteArrayUtil.bytesToLong(byteArray, 0, true);
        }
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
        boolean eol = false;

        while (!eol)
        {
            // Each byte becomes one char directly, without charset decoding, so multi-byte
            // characters are not joined.
            switch (c = readRawByte())
            {
            case -1:
            case '\n':
                eol = true;
                break;
            // A "\r" ends the line; a following "\n" is consumed too, otherwise the position is
            // moved back so the next byte is read again.
            case '\r':
                eol = true;
                long cur = getFilePointer();
                if ((readRawByte()) != '\n')
                {
                    seek2(cur);
                }
                break;
            default:
                input.append((char) c);
                break;
            }
        }

        // null is returned only at end of data with nothing read; an empty line in the middle of
        // the file gives "".
        if ((c == -1) && (input.length() == 0))
        {
            return null;
        }
        return input.toString();
    }

    @Override
    public String readUTF() throws EOFException, UnsupportedEncodingException
    {
        // The length prefix is read as a signed short; a stored 40000 reads as -25536 and the
        // +65536 correction below restores 40000.
        int utflen = readShort();
        if (utflen == 0)
        {
            return "";
        }
        if (utflen < 0)
            utflen += 65536;
        byte byteArray[] = new byte[utflen];
        if (read2(byteArray, 0, utflen) < utflen)
            throw new EOFException("[BufferedRandomAccessFileV2][EOFException] " + file.getAbsolutePath());
        // Decodes with the standard UTF-8 charset, matching the bytes writeUTF produces.
        return new String(byteArray, "UTF8");
    }

    @Override
    public void write(int b)
    {
        // Every single-byte write wraps the byte in a one-element array and goes through
        // write(byte[], int, int).
        writeByte(b);
    }

    @Override
    public void write(byte b[])
    {
        write(b, 0, b.length);
    }


    @Override
    public final void writeByte(int iByte)
    {
        byte byteToWrite[] = new byte[1];
        byteToWrite[0] = (byte) iByte;
        write(byteToWrite, 0, byteToWrite.length);
    }

    @Override
    public void writeBoolean(boolean b)
    {
        byte byteBoolean[] = {(byte) (b ? 1 : 0)};
        // Writes 1 for true and 0 for false, matching readBoolean.
        writeByte(byteBoolean[0]);
    }

    @Override
    public void writeShort(int iShort)
    {
        byte byteArray[] = ByteArrayUtil.shortToBytes((short) iShort, true);
        write(byteArray, 0, byteArray.length);
    }

    @Override
    public void writeChar(int c)
    {
        writeShort(c);
    }

    @Override
    public void writeInt(int iInt)
    {
        byte byteArray[] = ByteArrayUtil.intToBytes(iInt, true);
        write(byteArray, 0, byteArray.length);
    }

    @Override
    public void writeLong(long lInt)
    {
        byte byteArray[] = ByteArrayUtil.longToBytes(lInt, true);
        write(byteArray, 0, byteArray.length);
    }

    @Override
    public void writeFloat(float fFloat)
    {
        writeInt(Float.floatToIntBits(fFloat));
    }

    @Override
    public void writeDouble(double doubleCount)
    {
        writeLong(Double.doubleToLongBits(doubleCount));
    }

    @Override
    public void writeBytes(String s) throws UTFDataFormatException, UnsupportedEncodingException
    {
        // Produces the same length-prefixed UTF-8 record as writeUTF.
        writeUTF(s);
    }

    @Override
    public void writeChars(String s)
    {
        // Fails before writing anything, so a null string leaves the file unchanged.
        if (s == null)
        {
            throw new NullPointerException();
        }
        char[] sByte = s.toCharArray();

        // Each char is written as one two-byte value through writeShort.
        for (char aSByte : sByte)
        {
            writeChar(aSByte);
        }
    }

    @Override
    public void writeUTF(String str) throws UTFDataFormatException, UnsupportedEncodingException
    {
        // Null and empty both store just a zero length, so readUTF returns "" for either.
        if ((str == null) || ("".equals(str)))
        {
            writeShort(0);
        }
        else
        {
            byte writeUTF8[] = str.getBytes("UTF8");
            int length = writeUTF8.length;
            // The limit applies to the encoded byte count, not the character count, because the
            // prefix is a 16-bit length.
            if (length > 65535)
            {
                throw new UTFDataFormatException("[BufferedRandomAccessFileV2.writeUTF] String length " + length
                        + " (greater than 65535) not supported." + " String='" + str + "'");
            }
            writeShort(length);
            write(writeUTF8);
        }
    }

    public int readRawByte()
    {
        byte byteArray[] = new byte[1];
        int iRead = read2(byteArray, 0, 1);
        // Unlike readByte this returns -1 at end instead of throwing, and 0..255 otherwise, which
        // readLine relies on to detect end of data.
        if (iRead == -1)
            return -1;
        else
            return 0xff & byteArray[0];
    }

    @Override
    public int read3(byte[] b)
    {
        return read2(b, 0, b.length);
    }

    @Override
    @SneakyThrows
    public synchronized void seek2(long lPos)
    {
        // Only the logical pointer changes; the handle's own offset is moved later by seekDirect
        // when a block is read or written.
        if (closed)
        {
            final String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.seek] " +
                    "'" + file.getPath() + "' has been closed already";
            throw new IOException(msg);
        }
        // Exact comparison: it only rejects mode "k", and any position, even past the end, is
        // accepted.
        if ("k".equals(mode))
        {
            final String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.seek] " +
                    "'" + file.getPath() + "', seek() cannot be called in RESTORE_ROLLBACKABLE_MODE ";
            throw new IOException(msg);
        }
        else
        {
            position = lPos;
        }
    }

    /**
     * Seeks from file beginnings towards lPos.
     * 
     * @param lPos long
     */
    @SneakyThrows
    private void seekDirect(long lPos)
    {
        if (closed)
        {
            String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.seekDirect] " +
                    "'" + file.getPath() + "' has been closed already.";
            throw new IOException(msg);
        }
        // The tracked offset lets consecutive direct reads or writes skip the seek call when the
        // handle is already at the right place.
        synchronized (positionTracker)
        {
            // Do not seek the file again if the current offset already equals to lPos
            if (positionTracker.getPosition() == lPos)
                return;

            if (debugEnabled)
            {
                String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.seekDirect] " +
                        "Seeking in '" + file.getPath() + "' to " + lPos;
                System.out.println(msg);
            }
            if (nativeFile != null && nativeHandle != 0)
            {
                // The native seek returns the offset it reached; any other value is turned into an
                // IOException and the tracker is left unchanged.
                long l = nativeFile.seek(nativeHandle, lPos);
                if (l != lPos)
                {
                    String msg = "[BufferedRandomAccessFileV2.seekDirect] " +
                            "Failed to seek to " + lPos + ". It is sought to " + l + " unexpectedly";
                    throw new IOException(msg);
                }
            }
            else
            {
                javaFile.seek(lPos);
            }
            // Updated only after a successful seek, so the tracker never records an offset the
            // handle did not reach.
            positionTracker.setPosition(lPos);
        }
    }

    @Override
    @SneakyThrows
    public synchronized int read2(byte[] b, int off, int len)
    {
        String cLogToken = "[BufferedRandomAccessFileV2.read] ";
        if (closed)
            throw new IOException(cLogToken +
                    " BufferedRandomAccessFileV2 has been closed already");
        else if (asyncError != null)
        {
            throw asyncError;
        }

        int iRead;
        int sumRead=0;


        // Exact matches only: "s", "t" and "k" refuse reads, while modes that merely contain those
        // letters get through to the loop.
        if (mode.equals("s"))
            throw new IOException(cLogToken +
                    " read() operation not supported in RESTORE_MODE");
        else if (mode.equals("t") || mode.equals("k"))
        {
            throw new IOException(cLogToken +
                    " read() operation not supported in RESTORE_WRITE_THROUGH_MODE");
        }
        else
        {
            while (true)
            {
                if (readWriteEnabled)
                {
                    String msg = DateUtil.getLogTime() + "[RW][BufferedRandomAccessFileV2.read] " +
                            "Reading '" + file.getPath() + "'" +
                            " lCurrent=" + position +
                            " off=" + off +
                            " len=" + len;
                    System.out.println(msg);
                }
                // Checked on each pass, but after the first pass len stays positive because the
                // loop exits once a pass reads everything left.
                if (len <= 0)
                {
                    return 0;
                }

                // Reading stops at the logical length, even if a loaded block holds bytes past it.
                if (position >= length)
                {
                    if (debugEnabled)
                    {
                        System.out.println("lCurrentPos = " + position + ", >= file size " + getLength());
                    }
                    break;
                }

                loadBuffer();
                // Each pass reads only to the end of the current block: with 16384-byte blocks,
                // position 16380 and len 10 copies 4 bytes, then the next pass loads the block at
                // 16384 for the remaining 6.
                long bufferStart = position & blockMask;
                int bufferPos = (int) (position - bufferStart);
                int bufferLen =
                        Math.min(len, currentBuffer.getSize() - bufferPos);
                iRead = currentBuffer.read(bufferPos, bufferLen, b, off);
                if (iRead == -1)
                {
                    break;
                }
                position += iRead;
                sumRead += iRead;
                if (iRead == len)
                {
                    break;
                }
                off += iRead;
                len -= iRead;
            }
            // Zero bytes in total, for example when starting at or past the end, is reported as
            // -1, so a caller sees end of data rather than an empty read.
            if (sumRead == 0)
            {
                return -1;
            }
            return sumRead;
        }
    }

    @SneakyThrows
    final int readDirect(long lPosRead, byte b[], int off, int len)
    {
        // The seek and the read happen under one lock so no other direct access can move the
        // handle between them.
        synchronized (positionTracker)
        {
            seekDirect(lPosRead);
            if (closed)
            {
                String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.readDirect] " +
                        "'" + file.getPath() + "' has been closed already.";
                throw new IOException(msg);
            }
            int iRead;
            if (nativeFile != null && nativeHandle != 0)
            {
                iRead = nativeFile.read(nativeHandle, b, off, len);
            }
            else
            {
                iRead = javaFile.read(b, off, len);
            }
            // Only a positive count advances the tracker; on 0 or -1 it stays at the sought
            // offset.
            if (iRead > 0)
                positionTracker.setPosition(lPosRead + iRead);

            if (diskAccessEnabled)
            {
                String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.readDirect] " +
                        "Reading from '" + file.getPath() + "' Offset=" + lPosRead + " ToRead=" + len +
                        " Read="+ iRead;
                System.out.println(msg);
            }

            return iRead;
        }
    }

    @Override
    @SneakyThrows
    public synchronized void write(byte[] b, int off, int len)
    {
        String cLogToken = "[BufferedRandomAccessFileV2.write] ";
        if (closed)
            throw new IOException(cLogToken +
                    " BufferedRandomAccessFileV2 has been closed already");
        else if (asyncError != null)
        {
            throw asyncError;
        }

        // Write-through mode skips the cache: the data goes straight to writeBlock at the current
        // position, and length is not updated on this path.
        if (mode.equals("t"))
        {
            byte[] buffer = null;
            if (hasWriteQueue())
            {
                // Write-behind mode
                // Since we are going to hand write blocks to background thread, we
                // need to create a copy of the input data in order to proceed
                buffer = new byte[b.length];
                // The whole caller array is copied, not just off..off+len, so off still indexes
                // correctly and the caller may reuse its array while the background task is still
                // writing.
                System.arraycopy(b, 0, buffer, 0, b.length);
            }
            else
            {
                buffer = b;
            }
            writeBlock(buffer, off, len, position, false);
            // Advances by at most the bytes actually present after off, matching the clamping done
            // in writeDirect.
            position += Math.min(len, b.length - off);
            return;
        }

        while (len > 0)
        {
            loadBuffer();
            long bufferStart = currentBuffer.getStart();
            int bufferPos = (int) (position - bufferStart);
            if (readWriteEnabled)
            {
                String msg = DateUtil.getLogTime() + "[RW][BufferedRandomAccessFileV2.write] " +
                        "Writing '" + file.getPath() + "'" +
                        " [abData] off=" + off +
                        " len=" + len +
                        ", [abBuffer] start=" + bufferStart +
                        " off=" + bufferPos +
                        ", WrittenSize = " + writtenSize;
                System.out.println(msg);
            }
            // The buffer reports how many bytes it accepted, so a write spanning blocks continues
            // with the next block on the following pass.
            int written = currentBuffer.write(bufferPos, b, off, len);
            position += written;
            // The length only grows here; overwriting inside existing data leaves it as is.
            length = (length < position) ? position : length;

            // In restore mode a full block is written out at once and dropped from the cache, so
            // it is neither kept in memory nor flushed again on close.
            if (isRestoreMode() && currentBuffer.isFull())
            {
                currentBuffer.flush();
                cache.remove(bufferStart);
                currentBuffer = null;
            }

            off += written;
            len -= written;
        }
    }

    @SneakyThrows
    final void writeDirect(long lPosWrite, byte b[], int off, int len)
    {
        if (closed)
        {
            String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.writeDirect] " +
                    "'" + file.getPath() + "' has been closed already.";
            throw new IOException(msg);
        }
        synchronized (positionTracker)
        {
            seekDirect(lPosWrite);

            if (diskAccessEnabled)
            {
                String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.writeDirect] " +
                        "Writing to '" + file.getPath() + "' Offset=" + lPosWrite + " Length=" + len +
                        ", file size = " + file.length() + ", WrittenSize = " + writtenSize;
                System.out.println(msg);
            }
            // The count is clamped to the bytes available after off: with a 100-byte array, off 90
            // and len 20, only 10 bytes are written.
            int safeLength = Math.min(len, b.length - off);
            if (nativeFile != null && nativeHandle != 0)
            {
                nativeFile.write(nativeHandle, b, off, safeLength);
            }
            else
            {
                javaFile.write(b, off, safeLength);
            }

            // Counts bytes handed to the handle, added to the starting value given to the
            // constructor.
            writtenSize += safeLength;

            positionTracker.setPosition(lPosWrite + safeLength);
        }
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public synchronized long getFilePointer()
    {
        return position;
    }

    @Override
    public void close()
    {
        closeFile(true);
    }

    @SneakyThrows
    public synchronized void closeFile(boolean flush)
    {
        String cLogToken = "[BufferedRandomAccessFileV2.close] ";
        if (infoEnabled)
        {
            String msg = DateUtil.getLogTime() + cLogToken + "Closing  '" + file.getPath() + "'";
            System.out.println(msg);
        }
        // A second close returns silently, before any error is rethrown or any flush is done.
        if (closed)
            return;

        try
        {
            try
            {
                // A pending background error skips the flush, but the finally blocks below still
                // close the handle and mark the file closed.
                if (asyncError != null)
                {
                    throw asyncError;
                }

                if (flush && !flushFailed)
                {
                    // All buffers are flushed; if the write-behind task never started, they bypass
                    // the queue and are written directly.
                    flush2(true, !flushTaskStarted);
                }
                cache.clear();
                // Release reference to internal buffer to allow GC
                currentBuffer = null;
                // The end marker is offered in 15-second tries until the task takes it or reports
                // that it has stopped, so a stuck task cannot block the offer forever.
                if (flushTaskStarted)
                {
                    // Write-behind is active: send the end marker and wait for the flush task to stop
                    while (!writerStopped && !writeQueue.offer(endMarker, 15000L, TimeUnit.MILLISECONDS))
                    {
                        // Waiting for blocks to be flushed to avoid deadlock
                    }
                    // Wait for terminating flush task
                    while (!writerStopped)
                    {
                        if (flushFailed)
                        {
                            break;
                        }
                        // wait releases this object's monitor, held because closeFile is
                        // synchronized, so the task can finish; it rechecks writerStopped and
                        // flushFailed every 15 seconds at most.
                        wait(15000L);
                    }
                }
            }
            finally
            {
                synchronized (positionTracker)
                {
                    // In rollbackable mode with a Java file the file is cut back to validLength;
                    // the native path is not truncated here.
                    if (mode.contains("k"))
                    {
                        if (nativeFile == null || nativeHandle == 0)
                            javaFile.setLength(validLength);
                    }

                    if (nativeFile != null && nativeHandle != 0)
                    {
                        // A positive preallocation size moves the native handle to that offset
                        // just before it is closed.
                        if (preallocSize > 0)
                        {
                            // Seek to the preallocated size before closing
                            nativeFile.seek(nativeHandle, preallocSize);
                        }
                        nativeFile.closeFile(nativeHandle);
                    }
                    else
                    {
                        javaFile.close();
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            throw new IOException(cLogToken +
                    " Unexpected InterruptedException", e);
        }
        finally
        {
            // The file counts as closed even when flushing or closing threw; a background error is
            // rethrown last, replacing any other exception from this method.
            closed = true;
            if (asyncError != null)
            {
                throw asyncError;
            }
        }
    }

    /**
     * When all is false, only full buffers are written; partially filled ones stay cached.
     */
    private synchronized void flush2(boolean all, boolean bypassWriteBehind)
    {
        if (diskAccessEnabled)
        {
            String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.flush] " +
                    "flush() called. bEverything=" + all +
                    ", bByPassWriteBehind=" + bypassWriteBehind;
            System.out.println(msg);
        }

        for (Iterator<CacheEntry2<Long, CacheBuffer>> iterator = cache.entryIterator(false);
                iterator.hasNext(); )
        {
            CacheEntry2<Long, CacheBuffer> entry = iterator.next();
            CacheBuffer buffer = entry.getValue();

            if (all || buffer.isFull())
            {
                buffer.flush(bypassWriteBehind);
                // rollbackable mode drops flushed buffers from the cache
                if ("k".equals(mode))
                {
                    // In mode "k" each flushed entry is removed through the iterator, so the cache
                    // only keeps buffers not yet written.
                    iterator.remove();
                }
            }

            // Updated for every cached buffer, flushed or not: a buffer starting at 65536 holding
            // 1000 bytes raises validLength to at least 66536.
            long endOfWrite = buffer.getStart() + buffer.getDataLength();
            validLength = Math.max(endOfWrite, validLength);
        }
    }

    private long calcBlockStart(long atPos)
    {
        // Example: with 4096-byte blocks, offset 10000 gives block start 8192.
        long bufferStart = atPos & blockMask;
        return bufferStart;
    }

    private void loadBuffer()
    {
        long bufferStart = calcBlockStart(position);

        // Fast path: another access inside the same block reuses the current buffer without
        // touching the cache.
        if ((currentBuffer != null) &&
                (currentBuffer.getStart() == bufferStart))
            return;

        // looking in the cache
        CacheBuffer result = cache.get(bufferStart);
        if (result != null)
        {
            if (infoEnabled)
            {
                cacheHits++;
                cacheLookups++;
                // Logs once every 1024 hits, when the low ten bits of the count are zero; e.g.
                // 1024 hits in 1100 lookups prints 93%.
                if (((cacheHits) & (0x3ff)) == 0)
                {
                    String msg = DateUtil.getLogTime() + "[BufferedRandomAccessFileV2.loadBuffer][" + file.getPath() + "] " +
                            "Found from cache." +
                            " HitRatio=" +  (cacheHits * 100 / cacheLookups) + "%" + 
                            " (" + cacheHits + "/" + cacheLookups + ")" +
                            " Offset=" + bufferStart +
                            " Length=" + result.getSize();
                    System.out.println(msg);                
                }
            }
            currentBuffer = result;
        }
        else
        {
            if (infoEnabled)
            {
                cacheLookups++;
                cacheMisses++;
                // Misses are logged every time when disk-access logging is on, otherwise once
                // every 1024 misses.
                if (diskAccessEnabled || ((cacheMisses & (0x3ff)) == 0))
                {
                    String msg = DateUtil.getLogTime() + "[DA][BufferedRandomAccessFileV2.loadBuffer][" + file.getPath() + "] " +
                            "Cache missed." +
                            " MissedRatio=" + (cacheMisses * 100 / cacheLookups) + "%" +
                            " (" + cacheMisses + "/" + cacheLookups + ")" + 
                            " Loading from disk... at '" + bufferStart;
                    System.out.println(msg);
                }
            }
            // create CacheBuffer
            currentBuffer = new CacheBuffer(this, bufferStart);
            CacheEntry2<Long, CacheBuffer> xid = cache.put(bufferStart, currentBuffer);
            // put returns the entry it pushed out; that evicted buffer is flushed so its data is
            // not lost before it leaves the cache.
            if (xid != null)
            {
                CacheBuffer xbuff = xid.getValue();
                xbuff.flush();
            }
        }
    }

    private boolean isRestoreMode()
    {
        // Tests for the letter rather than equality, unlike the exact mode checks in read2 and
        // seek2.
        return mode.contains("s");
    }

    private boolean hasWriteQueue()
    {
        return writeQueue != null;
    }

    @SneakyThrows
    final void writeBlock(byte[] b, int off, int len, long lBlockPos, boolean bByPassWriteBehind)
    {
        String cLogToken = "[BufferedRandomAccessFileV2.writeBlock] ";
        if (readWriteEnabled)
        {
            String msg = DateUtil.getLogTime() + "[RW][BufferedRandomAccessFileV2.writeBlock] " +
                    " Writing '" + file.getPath() + "'" +
                    " off = " + lBlockPos +
                    " len = " + len +
                    " bByPassWriteBehind = " + bByPassWriteBehind + 
                    " WrittenSize = " + writtenSize;
            System.out.println(msg);
        }

        // Blocks go straight to disk when the caller asks to bypass or when no write queue exists.
        if (bByPassWriteBehind || !hasWriteQueue())
        {
            writeDirect(lBlockPos, b, off, len);
        }
        else
        {
            // The background task is started lazily on the first queued block, through the
            // executor, and only once per file.
            if (!flushTaskStarted)
            {
                executor.execute(new WriteBehindTask(this));
                flushTaskStarted = true;
            }

            // Use a task
            BufferBlock bufferBlock = new BufferBlock(b, off, len, lBlockPos);
            try
            {
                if (pendingBlocks != null)
                {
                    synchronized (pendingBlocks)
                    {
                        // The block offset is recorded before the hand-off, so it is already
                        // listed as pending when the task receives the block.
                        pendingBlocks.add(lBlockPos);
                    }
                }
                // Each offer waits up to 15 seconds for the task to take the block; after every
                // timeout a reported flush failure ends the wait with an IOException that carries
                // asyncError as its cause when one is set.
                while (!writeQueue.offer(
                        bufferBlock, 15000L, TimeUnit.MILLISECONDS))
                {
                    if (flushFailed)
                    {
                        String msg = cLogToken + "There are errors encountered during flushing";
                        if (asyncError == null)
                            throw new IOException(msg);
                        else
                            throw new IOException(msg, asyncError);
                    }
                }
            }
            catch (InterruptedException e)
            {
                String msg = cLogToken + "BufferedRandomAccessFileV2 has been interrupted";
                if (asyncError == null)
                    asyncError = new IOException(msg, e);
                throw asyncError;
            }
        }
    }

    public long getWrittenSize()
    {
        return writtenSize;
    }
}
