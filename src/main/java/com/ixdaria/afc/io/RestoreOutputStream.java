package com.ixdaria.afc.io;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SystemUtil;
import com.ixdaria.afc.util.WindowsFileUtil;
import com.ixdaria.ani.ApplicationInfo;
import com.ixdaria.ani.io.BlockData;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

/**
 * Output stream used for restoring files. It writes through native Windows or Unix file handles
 * when they are available, otherwise through <code>FileOutputStream</code>.
 * <p>
 * In addition, this class also has the ability to do asynchronous flush action.
 */
public class RestoreOutputStream extends OutputStream implements RestoreOutputConstants {
    /**
     * This represents the last buffer to indicate that there is no more buffers after that.
     */
    static final BlockData END_BLOCK = new BlockData((byte[])null, -1, -1);

    /**
     * Runs the flush tasks of asynchronously flushed streams, one thread per stream being
     * written; idle threads end after a minute.
     */
    private static final java.util.concurrent.ExecutorService flushExecutor = java.util.concurrent.Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "[RestoreOutputStream.FlushTask]");
        t.setDaemon(true);
        return t;
    });

    // Debug logging status
    private static final boolean debugLogging = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.debug"));

    /**
     * Flag to indicate whether to use java code
     */
    public static final String forceJavaProperty = System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.forceJava");

    /**
     * forceJava also stops the native helpers from loading in the static block below.
     * allowSystemCache only forces array mode through useJavaStream, and native handles are still
     * used then.
     */
    public static final boolean forceJava = "true".equalsIgnoreCase(forceJavaProperty);

    /**
     * Flag to indicate whether to use cache.
     */
    public static final String allowSystemCacheProperty = System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.allowSystemCache");

    /**
     * Flag to indicate whether to use java code.
     */
    public static final boolean useJavaStream = forceJava || "true".equalsIgnoreCase(allowSystemCacheProperty)
            || !WindowsFileUtil.IS_SUPPORTED || ApplicationInfo.IS_APPLET;

    /**
     * Secure random.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * Default minimum file size to pre-extend a file.
     */
    public static final String minPreExtendFileSizeProperty = System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.minPreExtendFileSize");

    private static final long minPreExtendFileSize;
    static {
        // The default is 2L << 30, i.e. 2147483648 bytes (2 GiB). A malformed property value makes
        // Long.parseLong throw during class initialization.
        minPreExtendFileSize = minPreExtendFileSizeProperty != null ? Long.parseLong(minPreExtendFileSizeProperty) : 2L << 30;
    }

    /**
     * Native Windows file support, or null when it is not available.
     */
    private static WindowsFileUtil windowsUtil = null;

    /**
     * Supports UNIX file creation.
     */
    private static NixUtil nixUtil = null;

    static {
        String msPrefix = "[RestoreOutputStream.static][" + DateUtil.getLogTime() + "] ";
        if (debugLogging) {
            System.out.println(msPrefix + "RESTORE_OS_FORCE_JAVA: " + forceJava + ", WindowsUtil.IS_SUPPORTED: " + WindowsFileUtil.IS_SUPPORTED);
        }

        // Only one native helper is loaded. Windows is tried first, and the Unix one only when
        // Windows support is absent. If loading fails, the field stays null and streams fall back
        // to FileOutputStream.
        if (forceJava) {
            System.out.println(msPrefix + "RestoreOutputStream is disabled. Default to java.io.FileOutputStream");
        }
        else if (WindowsFileUtil.IS_SUPPORTED) {
            try {
                windowsUtil = SystemUtil.getWindowsUtil();
            }
            catch (Throwable t) {
                // Add some debug here to show that it failed to load windowsUtil
                if (debugLogging) {
                    System.out.println(msPrefix + "Exception caught when failed to load winUtil... BEGIN");
                }
                // The stack trace is printed whether or not debug logging is on.
                t.printStackTrace();
                if (debugLogging) {
                    System.out.println(msPrefix + "Exception caught when failed to load winUtil... ENDED");
                }
            }
        }
        else if (NixUtil.IS_SUPPORTED) {
            try {
                nixUtil = SystemUtil.getNixUtil();
            }
            catch (Throwable t) {
                // Add some debug here to show that it failed to load nixUtil
                if (debugLogging) {
                    System.out.println(msPrefix + "Exception caught when failed to load nixUtil... BEGIN");
                }
                t.printStackTrace();
                if (debugLogging) {
                    System.out.println(msPrefix + "Exception caught when failed to load nixUtil... ENDED");
                }
            }
        }
    }

    /**
     * Open a file for writing with the default creation flags and buffer size.
     *
     * @param pFilePath String, The path of the file to be opened.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath) {
        // The chain ends with pre-extend size 0, which selects array mode, and uses no sparse
        // mode, synchronous flushing, inherited permission and owner, auto commit and no checksum.
        return open(pFilePath, 167772160, false, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Convenience method for <code>
     * open(pFilePath, flags, pNoSystemCache, DEFAULT_BUFFER_SIZE)
     * </code>.
     *
     * @param pFilePath      String, The path of the file to be opened.
     * @param flags          int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache boolean, set to true to use array mode, in which FILE_FLAG_NO_BUFFERING
     *                       is not set.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache) {
        return open(pFilePath, flags, pNoSystemCache, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Convenience method for <code>
     * open(pFilePath, flags, pNoSystemCache, pBufferSize, 0)
     * </code>.
     *
     * @param pFilePath      String, The path of the file to be opened.
     * @param flags          int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache boolean, set to true to use array mode, in which FILE_FLAG_NO_BUFFERING
     *                       is not set.
     * @param pBufferSize    int, buffer size to be used.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize) {
        // A pre-extend size of 0 falls within 0 to minPreExtendFileSize and so selects array mode.
        return open(pFilePath, flags, pNoSystemCache, pBufferSize, 0);
    }

    /**
     * Convenience method for <code>
     * open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, false)
     * </code>.
     *
     * @param pFilePath      String, The path of the file to be opened.
     * @param flags          int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache boolean, set to true to use array mode, in which FILE_FLAG_NO_BUFFERING
     *                       is not set.
     * @param pBufferSize    int, buffer size to be used.
     * @param pPreExtendSize long, size to be pre-extended.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize) {
        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, false);
    }

    /**
     * Convenience method for <code>
     * open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, false)
     * </code>.
     *
     * @param pFilePath      String, The path of the file to be opened.
     * @param flags          int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache boolean, set to true to use array mode, in which FILE_FLAG_NO_BUFFERING
     *                       is not set.
     * @param pBufferSize    int, buffer size to be used.
     * @param pPreExtendSize long, size to be pre-extended.
     * @param pSparseMode    boolean, whether to run in sparse mode.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode) {

        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, false);
    }

    /**
     * Convenience method for <code>
     * open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, pAsyncFlush, true, true)
     * </code>.
     *
     * @param pFilePath      String, The path of the file to be opened.
     * @param flags          int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache boolean, set to true to use array mode, in which FILE_FLAG_NO_BUFFERING
     *                       is not set.
     * @param pBufferSize    int, buffer size to be used.
     * @param pPreExtendSize long, size to be pre-extended.
     * @param pSparseMode    boolean, whether to run in sparse mode.
     * @param pAsyncFlush    boolean, if to enable asynchronous flushing.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode, boolean pAsyncFlush) {

        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, pAsyncFlush, true, true);
    }

    /**
     * Convenience method for opening a file in auto commit mode.
     *
     * @param pFilePath          String, The path of the file to be opened.
     * @param flags              int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache     boolean, set to true to use array mode, in which
     *                           FILE_FLAG_NO_BUFFERING is not set.
     * @param pBufferSize        int, Size of buffer, i.e. number of bytes to write before actually write data into disk
     * @param pPreExtendSize     long, size to be pre-extend.
     * @param pSparseMode        boolean, whether to run in sparse mode.
     * @param pAsyncFlush        boolean, if to enable asynchronous flushing.
     * @param pInheritPermission boolean, whether to inherit permission of new file from parent
     *                           folder
     * @param pInheritOwner      boolean, whether to inherit owner of new file from parent folder
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode, boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner) {

        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, pAsyncFlush, pInheritPermission, pInheritOwner,
                    true);
    }

    /**
     * Convenience method for opening a file in auto commit mode with a checksum.
     *
     * @param pFilePath          String, The path of the file to be opened.
     * @param flags              int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache     boolean, set to true to use array mode, in which
     *                           FILE_FLAG_NO_BUFFERING is not set.
     * @param pBufferSize        int, Size of buffer, i.e. number of bytes to write before actually write data into disk
     * @param pPreExtendSize     long, size to be pre-extend.
     * @param pSparseMode        boolean, whether to run in sparse mode.
     * @param pAsyncFlush        boolean, if to enable asynchronous flushing.
     * @param pInheritPermission boolean, whether to inherit permission of new file from parent
     *                           folder
     * @param pInheritOwner      boolean, whether to inherit owner of new file from parent folder
     * @param pCheckSum          CRC32, If not null, then CRC32 checksum will be performed to all
     *                           bytes written.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode, boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner, CRC32 pCheckSum) {

        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, pAsyncFlush, pInheritPermission, pInheritOwner,
                    true, pCheckSum);
    }

    /**
     * Convenience method for opening a file without a checksum.
     *
     * @param pFilePath          String, The path of the file to be opened.
     * @param flags              int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache     boolean, set to true to use array mode, in which
     *                           FILE_FLAG_NO_BUFFERING is not set.
     * @param pBufferSize        int, Size of buffer, i.e. number of bytes to write before actually write data into disk
     * @param pPreExtendSize     long, size to be pre-extend.
     * @param pSparseMode        boolean, whether to run in sparse mode.
     * @param pAsyncFlush        boolean, if to enable asynchronous flushing.
     * @param pInheritPermission boolean, whether to inherit permission of new file from parent
     *                           folder
     * @param pInheritOwner      boolean, whether to inherit owner of new file from parent folder
     * @param pAutoCommitMode    boolean, if set to true, full buffers are written directly.
     *                           Otherwise, they are kept until you call <code>commit2()</code>
     *                           or <code>flush()</code>.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode, boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner, boolean pAutoCommitMode) {

        return open(pFilePath, flags, pNoSystemCache, pBufferSize, pPreExtendSize, pSparseMode, pAsyncFlush, pInheritPermission, pInheritOwner,
                    pAutoCommitMode, null);
    }

    /**
     * Open a file for writing.
     *
     * @param pFilePath          String, The path of the file to be opened.
     * @param flags              int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache     boolean, set to true to use array mode, in which
     *                           FILE_FLAG_NO_BUFFERING is not set.
     * @param pBufferSize        int, Size of buffer, i.e. number of bytes to write before actually write data into disk
     * @param pPreExtendSize     long, size to be pre-extend.
     * @param pSparseMode        boolean, whether to run in sparse mode.
     * @param pAsyncFlush        boolean, if to enable asynchronous flushing.
     * @param pInheritPermission boolean, whether to inherit permission of new file from parent
     *                           folder
     * @param pInheritOwner      boolean, whether to inherit owner of new file from parent folder
     * @param pAutoCommitMode    boolean, if set to true, full buffers are written directly.
     *                           Otherwise, they are kept until you call <code>commit2()</code>
     *                           or <code>flush()</code>.
     * @param pCheckSum          CRC32, If not null, then CRC32 checksum will be performed to all
     *                           bytes written.
     * @return RestoreOutputStream
     */
    public static RestoreOutputStream open(String pFilePath, int flags, boolean pNoSystemCache, int pBufferSize, long pPreExtendSize,
            boolean pSparseMode, boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner, boolean pAutoCommitMode,
            CRC32 pCheckSum) {

        // The constructor takes the pre-extend size before the buffer size, the reverse of open().
        RestoreOutputStream rs = new SimpleRestoreOutputStream(pFilePath, flags, pNoSystemCache, pPreExtendSize, pBufferSize, pSparseMode,
                                                               pAsyncFlush, pInheritPermission, pInheritOwner, pAutoCommitMode);
        // getChecksum() returns this same object, so its value reflects the bytes written so far.
        rs.checksum = pCheckSum;
        return rs;
    }

    private FileOutputStream fileOutputStream = null;
    protected long bytesWritten = 0;
    private final boolean arrayMode;

    /**
     * Set to 0 once the file is closed.
     */
    private long winFileHandle;
    private NixFileHandle nixFileHandle;

    String filePath;

    /**
     * These are volatile so that changes made on the flush task's thread are seen without holding
     * the instance monitor.
     */
    protected volatile IOException ioError = null;
    protected volatile boolean closed = false;
    protected volatile boolean hasError = false;
    protected volatile boolean queueDone = false;
    private volatile int arrayBufferPos = 0;
    final BlockingQueue<BlockData> flushQueue;
    /**
     * This guards the native handle and the closed flag in writeToDisk and in the closing part of
     * close(). It is separate from the instance monitor, which close() releases while waiting for
     * the flush task.
     */
    private final Object lock = new Object();
    // Adjusted Buffer Size
    protected int bufferSize;
    // Whether the flush task has been started
    private boolean flushTaskStarted = false;
    // Main byte array buffer
    private volatile byte[] arrayBuffer;
    // Flush observation counter
    private int flushCount = 0;
    // Whether to run in sparse mode.
    final boolean sparseMode;
    // Whether to run asynchronously
    private final boolean asyncFlush;
    // Size to pre-extend the file to
    private long preExtendSize = -1;
    // Auto commit mode to avoid keeping a list of all bytes
    protected boolean autoCommitMode;
    // List of buffer pending to be committed
    private final LinkedList<BlockData> pendingBlocks = new LinkedList<>();
    // Position in bytes that has committed
    private int committedPos = 0;
    // The amount of bytes that has been committed
    private long committedBytes = 0;
    // Byte buffer used when not in array mode
    protected ByteBuffer byteBuffer = null;
    // Current buffer position.
    protected int byteBufferPos = 0;
    // CRC32 Checksum
    private CRC32 checksum = null;
    // Total size written to checksum.
    protected long checksumLength = 0;

    /**
     * Constructor.
     * <p>
     *
     * @param pFilePath          String, The path of the file to be opened.
     * @param flags              int, Windows creation flags for "CreateFile"
     * @param pNoSystemCache     boolean, set to true to use array mode, in which
     *                           FILE_FLAG_NO_BUFFERING is not set.
     * @param pPreExtendSize     long, size to be pre-extended.
     * @param pBufferSize        int, Size of buffer, i.e. number of bytes to write before actually
     *                           write data into disk
     * @param pSparseMode        boolean, whether to run in sparse mode.
     * @param pAsyncFlush        boolean, if to enable asynchronous flushing.
     * @param pInheritPermission boolean, whether to inherit permission of new file from parent
     *                           folder
     * @param pInheritOwner      boolean, whether to inherit owner of new file from parent folder
     * @param pAutoCommitMode    boolean, if set to true, full buffers are written directly.
     *                           Otherwise, they are kept until you call <code>commit2()</code>
     *                           or <code>flush()</code>.
     */
    @SneakyThrows
    protected RestoreOutputStream(String pFilePath, int flags, boolean pNoSystemCache, long pPreExtendSize, int pBufferSize, boolean pSparseMode,
            boolean pAsyncFlush, boolean pInheritPermission, boolean pInheritOwner, boolean pAutoCommitMode) {

        String msPrefix = "[RestoreOutputStream.init][" + DateUtil.getLogTime() + "] ";

        // A buffer size of 0 would make write() copy nothing and recurse with the same arguments
        // forever.
        if (pBufferSize <= 0) {
            throw new IllegalArgumentException(msPrefix + "Buffer size <= 0");
        }

        // Assign variables
        filePath = pFilePath;
        sparseMode = pSparseMode;
        asyncFlush = pAsyncFlush;
        if (asyncFlush) {
            // A SynchronousQueue has no capacity: an offer succeeds only when the flush task takes
            // the block. Writing therefore never gets more than one block ahead of the flush task.
            flushQueue = new SynchronousQueue<>();
        }
        else {
            flushQueue = null;
        }
        autoCommitMode = pAutoCommitMode;

        // Array mode is chosen when useJavaStream or pNoSystemCache is set, when a pre-extend size
        // from 0 up to minPreExtendFileSize is given, or for a network path. A negative pre-extend
        // size does not select it. When WindowsFileUtil.IS_SUPPORTED is false, useJavaStream is
        // true, so array mode is always used.
        File pFile = new File(pFilePath);
        // Array mode is used when caching is allowed, for files not larger than the
        // pre-extend threshold and for network paths
        arrayMode = useJavaStream || pNoSystemCache || pPreExtendSize >= 0 && pPreExtendSize <= minPreExtendFileSize
                || FileUtil.isNetworkPath(pFilePath);

        // Calculate preExtend size
        if ((arrayMode ? 0 : (pPreExtendSize & SECTOR_MASK)) != 0) {
            // Outside array mode, the pre-extend size is rounded up to a whole sector. With
            // 4096-byte sectors and a mask of 4095, 10000 becomes 12288 and -1 becomes 0. Array
            // mode keeps the value as given.
            preExtendSize = (pPreExtendSize & ~SECTOR_MASK) + SECTOR_SIZE;
        }
        else {
            preExtendSize = pPreExtendSize;
        }

        // Calculate buffer size
        if ((arrayMode ? 0 : (pBufferSize & SECTOR_MASK)) != 0) {
            // The buffer size is rounded the same way, so every full buffer is a whole number of
            // sectors. For example, 100000 becomes 102400 with 4096-byte sectors.
            bufferSize = (pBufferSize & ~SECTOR_MASK) + SECTOR_SIZE;
        }
        else {
            bufferSize = pBufferSize;
        }

        File pParentFile = pFile.getParentFile();

        // Initiate Windows file handle
        if (windowsUtil != null) {
            boolean fileCreated = false;

            windowsUtil.enableRestorePrivilege();
            try {
                // The no-buffering flag is why preExtendSize and bufferSize were rounded to whole
                // sectors above.
                if (!arrayMode) {
                    // Only set no-buffering flag if we are sure that array mode
                    // is not in use
                    flags |= 0x20000000;
                }

                try {
                    // The first attempt assumes the parent folder exists. On failure, the folder
                    // is created with the requested inheritance and the create is tried once more.
                    // A second failure goes to the handlers below.
                    winFileHandle = windowsUtil.createFileNC2(pFilePath, -1073741824, 0x00000002, flags, preExtendSize);
                }
                catch (IOException e) {
                    FileUtil.mkdirs(pParentFile, pInheritPermission, pInheritOwner);
                    winFileHandle = windowsUtil.createFileNC2(pFilePath, -1073741824, 0x00000002, flags, preExtendSize);
                }
                fileCreated = true;
            }
            catch (DiskFullException kfe) {
                // No need to retry to create file because volume has no space.
                throw kfe;
            }
            catch (IOException e) {
                // Possible permission denied
                int iAttribute = windowsUtil.getFileAttr(pFilePath);
                // -1 means the attributes could not be read; the original error is rethrown then.
                if (iAttribute == -1 || (iAttribute & 0x07) == 0) {
                    // None of the attribute bits 0x07 is set, so they are not the cause
                    throw e;
                }

                // Reset the file attributes before creating the file again
                windowsUtil.setFileAttributes(pFilePath, null, 0x80);

                // This retry is outside any handler, so its failure leaves the constructor. It
                // passes the previous attributes in place of flags.
                winFileHandle = windowsUtil.createFileNC2(pFilePath, -1073741824, 0x00000002, iAttribute, preExtendSize);
                fileCreated = true;
            }
            catch (UnsatisfiedLinkError le) {
                // Fall back to local Java
                if (debugLogging) {
                    System.out.println(msPrefix + "UnsatisfiedLinkError caught...");
                }

                // windowsUtil is static, so this switches every later stream in this JVM to the
                // Java fallback as well.
                windowsUtil = null; // This is to disable operations using
                                    // WindowsUtil
                if (debugLogging) {
                    System.out.println(msPrefix + "file: " + pFile.getAbsolutePath() + ", exists: " + (pFile.exists() ? "TRUE" : "FALSE"));
                }

                try {
                    // When inheriting, FileUtil creates the file first so it gets the parent's
                    // permission or owner. FileOutputStream then opens it without appending,
                    // truncating any old content.
                    if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                        FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                    }
                    fileOutputStream = new FileOutputStream(pFilePath);
                }
                catch (IOException ioe) {
                    // Create parent
                    FileUtil.mkdirs(pParentFile, pInheritPermission, pInheritOwner);

                    if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                        FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                    }

                    // This repeats the same sequence after creating the parent folders; a failure
                    // here leaves the constructor.
                    fileOutputStream = new FileOutputStream(pFilePath);
                }
            }

            // Inheritance is applied only after a native create succeeded; the Java fallback
            // handles it through FileUtil.createFile.
            if (fileCreated) {
                if (pInheritPermission) {
                    FileUtil.inheritPermission(pFile);
                }

                if (pInheritOwner) {
                    FileUtil.inheritOwner(pFile);
                }
            }
        }
        else if (nixUtil != null) {
            try {
                try {
                    nixFileHandle = nixUtil.createFile(pFilePath);
                }
                catch (IOException e) {
                    FileUtil.mkdirs(pParentFile, pInheritPermission, pInheritOwner);
                    nixFileHandle = nixUtil.createFile(pFilePath);
                }
            }
            catch (UnsatisfiedLinkError le) {
                // Fall back to local Java
                if (debugLogging) {
                    System.out.println(msPrefix + "UnsatisfiedLinkError caught...");
                }

                // As with windowsUtil above, every later stream uses the Java fallback.
                nixUtil = null; // This is to disable operations using
                                // NixUtil
                if (debugLogging) {
                    System.out.println(msPrefix + "file: " + pFile.getAbsolutePath() + ", exists: " + (pFile.exists() ? "TRUE" : "FALSE"));
                }

                try {
                    if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                        FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                    }
                    fileOutputStream = new FileOutputStream(pFilePath);
                }
                catch (IOException ioe) {
                    // Create parent
                    FileUtil.mkdirs(pParentFile, pInheritPermission, pInheritOwner);

                    if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                        FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                    }

                    fileOutputStream = new FileOutputStream(pFilePath);
                }
            }
        }
        else {
            try {
                if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                    FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                }
                fileOutputStream = new FileOutputStream(pFilePath);
            }
            catch (IOException ioe) {
                // Create parent
                FileUtil.mkdirs(pParentFile, pInheritPermission, pInheritOwner);

                if ((pInheritPermission || pInheritOwner) && !pFile.exists()) {
                    FileUtil.createFile(pFile, pInheritPermission, pInheritOwner);
                }

                fileOutputStream = new FileOutputStream(pFilePath);
            }
        }
    }

    /**
     * Write one byte into file.
     * <p>
     *
     * @param iByte int, The byte to be written.
     */
    @Override
    public void write(int iByte) {
        // Only the low 8 bits of iByte are kept.
        byte[] abBuffer = new byte[1];
        abBuffer[0] = (byte)iByte;
        write(abBuffer);
    }

    /**
     * Write a byte array into file.
     * <p>
     *
     * @param abBuffer byte[], The buffer array to be written.
     */
    @Override
    public void write(byte[] abBuffer) {
        // A null array throws NullPointerException here.
        write(abBuffer, 0, abBuffer.length);
    }

    /**
     * Write a partial byte array into file.
     * <p>
     *
     * @param abBuffer  byte[], The buffer array to be written.
     * @param pStartPos int, The starting position from where to be written.
     * @param pLength   int, The total number to be written from the start position.
     */
    @Override
    @SneakyThrows
    public synchronized void write(byte[] abBuffer, int pStartPos, int pLength) {
        String msPrefix = "[RestoreOutputStream.write] ";

        // 1. if the file has been closed
        if (closed) {
            // The closed check comes first, so writing after close fails even when an error is
            // pending.
            throw new IOException(msPrefix + " OutputStream has been closed already");
        }

        // if there is an io exception then dont write buffer but just throw the
        // io exception
        if (ioError != null) {
            // An error recorded by the asynchronous flush path is rethrown on every later write.
            throw ioError;
        }

        // 3. if there is still space left for filling up the buffer
        int remainBufferSz = bufferSize - arrayBufferPos;

        // 3.1 if buffer is full, request a buffer object to flush
        if (remainBufferSz == 0) {
            // A full buffer is sent on only when more bytes arrive. A buffer filled exactly stays
            // in memory until the next write, flush or close.
            flushFullArrayBuffer();

            // Set whole buffer size is available.
            remainBufferSz = bufferSize;
        }

        // 3.2 prepare array buffer
        if (arrayBuffer == null) {
            // Null means the previous buffer went to the flush task or the pending list, or none
            // was allocated yet.
            arrayBuffer = BufferPool.SINGLETON.allocByteArray(bufferSize);
            arrayBufferPos = 0;
            remainBufferSz = bufferSize;
        }

        // 3.3 the remaining space is enough to write
        if (remainBufferSz >= pLength) {
            // copy the buffer
            // abBuffer --> arrayBuffer
            System.arraycopy(abBuffer, pStartPos, arrayBuffer, arrayBufferPos, pLength);
            arrayBufferPos += pLength;

            // increase the bytes written of the input buffer
            bytesWritten += pLength;
        }
        else {
            // 3.4 Recursively called again using the remaining input buffer size available.
            // The remaining space in the buffer will be filled up using the input buffer.
            // In the next recursive called, it will resume to step 3.1 again.

            // Byte "remainBufferSz" of input buffer copy into array[]
            System.arraycopy(abBuffer, pStartPos, arrayBuffer, arrayBufferPos, remainBufferSz);
            // Recursion depth grows with pLength / bufferSize. For example, with bufferSize 8,
            // position 5 and pLength 10, 3 bytes fill the buffer and the call recurses with 7.
            // That call sends the full buffer on and copies the 7 bytes into an empty one, ending
            // at position 7.
            arrayBufferPos += remainBufferSz;

            // bytes "remainBufferSz" written to array[]
            bytesWritten += remainBufferSz;

            // write remaining buffer recursively
            // note that pStartPos is calculated as pStartPos+reaminBufferSz which will be written in the next recusive call
            write(abBuffer, pStartPos + remainBufferSz, pLength - remainBufferSz);
        }
    }

    /**
     * This will flush all buffer written and start writing into disk.
     *
     * @throws IOException
     */
    @Override
    public synchronized void flush() throws IOException {
        // When auto commit mode, this will be no-op.
        if (autoCommitMode) {
            // In auto commit mode, buffered bytes are not written here; they go out only when a
            // buffer fills or at close().
            return;
        }

        // Flush pending buffer need to be committed.
        commit2();

        // Then buffer if there is any.
        flushArrayBuffer(arrayBuffer, arrayBufferPos, false);

        if (asyncFlush) {
            // arrayBuffer will be recycled in flush task. We take no care of it.
            arrayBuffer = null;
        }

        arrayBufferPos = 0;
        // The current buffer has just been written, so the commit point moves to position 0 and
        // the full byte count. A later rollback2() returns here.
        committedBytes = bytesWritten;
        committedPos = 0;
    }

    /**
     * To get how many bytes written previously.
     *
     * @return long
     */
    public synchronized long getBytesWritten() {
        return bytesWritten;
    }

    /**
     * Write full buffered array into disk.
     * <p>
     * It is only called when the buffer is full.
     */
    private void flushFullArrayBuffer() {
        // All other cases, let's assume it is false.
        queueArrayBuffer(false);
    }

    /**
     * Flush the arrayBuffer in auto commit mode, otherwise keep it as pending block, and reset
     * position.
     *
     * @param pFileClosing boolean, passed on with the buffer block.
     */
    private void queueArrayBuffer(boolean pFileClosing) {

        if (autoCommitMode) {
            flushArrayBuffer(arrayBuffer, arrayBufferPos, pFileClosing);

            if (asyncFlush) {
                // arrayBuffer will be recycled in flush task. We take no care of it.
                arrayBuffer = null;
            }
        }
        else {
            // The filled buffer moves into pendingBlocks and write() allocates a new one;
            // rollback2() may take it back.
            BlockData data = new BlockData(arrayBuffer, 0, arrayBufferPos, pFileClosing);
            pendingBlocks.add(data);
            arrayBuffer = null;
        }

        arrayBufferPos = 0;
    }

    /**
     * Flush buffer array into disk.
     * <p>
     * When <code>asyncFlush = true</code>, the buffer is passed to the flush task and any error
     * recorded in <code>ioError</code> is thrown on later calls.
     *
     * @param abBuffer  byte[], Buffer to be written into disk
     * @param pLength   int, length to be written
     * @param pFileClosing boolean, passed on with the buffer block.
     */
    @SneakyThrows
    private void flushArrayBuffer(byte[] abBuffer, int pLength, boolean pFileClosing) {
        String msPrefix = "[RestoreOutputStream.flushArrayBuffer] ";

        if (closed) {
            String message = msPrefix + " OutputStream has been closed already";
            throw new IOException(msPrefix + " OutputStream has been closed already");
        }

        // Empty flushes return before the error check, so they neither raise a stored flush error
        // nor start the flush task.
        if (pLength == 0) {
            return;
        }

        if (ioError != null) {
            throw ioError;
        }

        if (!asyncFlush) {
            // Direct update
            writeToDisk(abBuffer, 0, pLength);
            return;
        }

        // Construct buffer block
        BlockData data = new BlockData(abBuffer, 0, pLength, pFileClosing);
        flushCount++;

        // Ensure flush thread is executed.
        try {
            if (!flushTaskStarted) {
                // The flush task starts on the first non-empty block. A stream that queues nothing
                // never starts it, and close() then writes directly.
                flushExecutor.execute(new FlushTask(this));
                flushTaskStarted = true;
            }

            // Timed offer so that flush errors are noticed while waiting.
            while (!flushQueue.offer(data, 15000, TimeUnit.MILLISECONDS)) {
                // This runs only after offer timed out with no taker. SynchronousQueue hands each
                // block directly to the flush task, so the writer blocks until the previous block
                // has been taken. Without a recorded error, the loop keeps waiting.
                if (hasError) {
                    String message = msPrefix + "There are errors encountered during flushing";
                    if (ioError == null) {
                        throw new IOException(msPrefix + "There are errors encountered during flushing");
                    }

                    throw new IOException(msPrefix + "There are errors encountered during flushing", ioError);
                }
            }
        }
        catch (InterruptedException ie) {
            // The interrupt is stored as ioError so that every later write, flush and close fails
            // with it too.
            String message = msPrefix + msPrefix + "RestoreOutputStream has been interrupted";
            if (ioError == null) {
                ioError = new IOException(msPrefix + msPrefix + "RestoreOutputStream has been interrupted", ie);
            }

            throw ioError;
        }
    }

    /**
     * Flush pending byte buffer.
     */
    protected void flushPendingByteBuffer() {
        // All other cases, let's assume it is false.
        queueByteBuffer(false);
    }

    /**
     * Flush the byteBuffer in auto commit mode, otherwise keep it as pending block, and reset
     * position.
     *
     * @param pFileClosing boolean, when true in asynchronous mode, the buffer is copied before
     *                     being queued.
     */
    private void queueByteBuffer(boolean pFileClosing) {
        // Calculate length rounded up to whole sectors
        int iActualLength;
        // The length is rounded up to whole sectors for no-buffering writes. With 4096-byte
        // sectors and a mask of 4095, 5000 bytes become 8192. close() cuts the padded tail off the
        // file.
        if ((this.byteBufferPos & SECTOR_MASK) == 0) {
            iActualLength = this.byteBufferPos;
        }
        else {
            // Use next block size for remaining buffer.
            iActualLength = (this.byteBufferPos & ~SECTOR_MASK) + SECTOR_SIZE;
        }

        if (autoCommitMode) {
            flushByteBuffer(this.byteBuffer, iActualLength, pFileClosing);

            if (asyncFlush) {
                // ByteBuffer will be recycled in flush task. We take no care of it.
                this.byteBuffer = null;
            }
            else {
                this.byteBuffer = preparePosition(this.byteBuffer);
            }
        }
        else {
            BlockData data = new BlockData(this.byteBuffer, 0, iActualLength, pFileClosing);
            pendingBlocks.add(data);
            this.byteBuffer = null;
        }

        this.byteBufferPos = 0;
    }

    /**
     * Flush byte buffer into disk.
     * <p>
     * When <code>asyncFlush = true</code>, the buffer is passed to the flush task and any error
     * recorded in <code>ioError</code> is thrown on later calls.
     *
     * @param pByteBuffer ByteBuffer, Buffer to be written into disk
     * @param pLength     int, length to be written
     */
    @SneakyThrows
    private void flushByteBuffer(ByteBuffer pByteBuffer, int pLength, boolean pFileClosing) {
        String msPrefix = "[RestoreOutputStream.flushByteBuffer] ";

        if (closed) {
            String message = msPrefix + " OutputStream has been closed already";
            throw new IOException(msPrefix + " OutputStream has been closed already");
        }

        if (pLength == 0) {
            return;
        }

        if (ioError != null) {
            throw ioError;
        }

        if (!asyncFlush) {
            // Direct update
            writeToDisk(pByteBuffer, 0, pLength);
            return;
        }

        // Construct buffer block
        BlockData data;

        // Allocate new buffer and then copy to it. This is to avoid race
        // condition.
        if (pFileClosing) {
            // When closing, a copy is handed over so the flush task gets its own buffer while this
            // stream keeps the original. The original's position is restored afterwards.
            ByteBuffer newBuffer = BufferPool.SINGLETON.allocByteBuffer(pByteBuffer.capacity());
            int oldPos = pByteBuffer.position();
            try {
                pByteBuffer.position(BufferPositions.getStartPosition(pByteBuffer));
                newBuffer.position(BufferPositions.getStartPosition(newBuffer));
                newBuffer.put(pByteBuffer);
            }
            finally {
                // Restore position to be put back to block buffer.
                pByteBuffer.position(oldPos);
            }

            data = new BlockData(newBuffer, 0, pLength);
        }
        else {
            // Otherwise the buffer itself is handed over, and the callers here stop using it.
            data = new BlockData(pByteBuffer, 0, pLength);
        }
        flushCount++;

        // Ensure flush thread is executed.
        try {
            if (!flushTaskStarted) {
                flushExecutor.execute(new FlushTask(this));
                flushTaskStarted = true;
            }

            // Timed offer so that flush errors are noticed while waiting.
            while (!flushQueue.offer(data, 15000, TimeUnit.MILLISECONDS)) {
                if (hasError) {
                    String message = msPrefix + "There are errors encountered during flushing";
                    if (ioError == null) {
                        throw new IOException(msPrefix + "There are errors encountered during flushing");
                    }

                    throw new IOException(msPrefix + "There are errors encountered during flushing", ioError);
                }
            }
        }
        catch (InterruptedException ie) {
            // Handled the same way as the interrupt in flushArrayBuffer.
            String message = msPrefix + "[RestoreOutputStream.flushArrayBuffer] RestoreOutputStream has been interrupted";
            if (ioError == null) {
                ioError = new IOException(msPrefix + "[RestoreOutputStream.flushArrayBuffer] RestoreOutputStream has been interrupted", ie);
            }

            throw ioError;
        }
    }

    /**
     * Whether array mode is in use.
     *
     * @return boolean
     */
    protected boolean isArrayMode() {
        return arrayMode;
    }

    /**
     * This will close the file. Calling <code>close()</code> more than once is a no-op.
     */
    @Override
    @SneakyThrows
    public synchronized void close() {
        String msPrefix = "[RestoreOutputStream.close] ";

        // If the file has already been closed, we dont do anything.
        if (closed) {
            return;
        }

        try {
            try {
                if (ioError != null) {
                    throw ioError;
                }

                // Flushing has failed, only close the file
                if (hasError) {
                    // After a flush failure nothing is flushed again; the finally block still
                    // closes the handle.
                    return;
                }

                // Outside auto commit mode this commits pending blocks and writes or queues the
                // current buffer; in auto commit mode it does nothing.
                flush();

                if (flushTaskStarted) {
                    // From here on, queued buffers go straight to the flush task instead of
                    // pendingBlocks; flush() above has already drained that list. After the last
                    // data block, END_BLOCK is offered until the task takes it or reports it is
                    // done.
                    autoCommitMode = true;

                    // Queue the remaining data.
                    if (arrayMode) {
                        if (arrayBufferPos > 0) {
                            queueArrayBuffer(false);
                        }
                    }
                    else {
                        if (this.byteBufferPos > 0) {
                            queueByteBuffer(false);
                        }
                    }

                    // End of file
                    while (!queueDone && !flushQueue.offer(END_BLOCK, 15000, TimeUnit.MILLISECONDS)) {
                        // If file is done, we don't queue anymore.
                    }

                    // wait() releases this object's monitor while waiting. The 15 s timeout
                    // rechecks the flags even if no notification arrives. The loop also ends when
                    // the flush task has failed.
                    while (!queueDone && !hasError) {
                        wait(15000);
                    }

                    // The finally block below closes the handle only after the flush task has
                    // finished or set hasError.
                    return;
                }

                // Without a flush task, the remaining bytes are written synchronously. The byte
                // buffer is rounded up to whole sectors the same way as in queueByteBuffer.
                if (arrayMode) {
                    writeToDisk(arrayBuffer, 0, arrayBufferPos);
                }
                else {
                    if (this.byteBufferPos > 0) {
                        int iActualLength;
                        if ((this.byteBufferPos & SECTOR_MASK) == 0) {
                            iActualLength = this.byteBufferPos;
                        }
                        else {
                            // Use next block size for remaining buffer.
                            iActualLength = (this.byteBufferPos & ~SECTOR_MASK) + SECTOR_SIZE;
                        }
                        writeToDisk(this.byteBuffer, 0, iActualLength);
                    }
                }
            }
            finally {
                // closed is set under the same lock that writeToDisk checks it under. A write that
                // enters the lock after this point fails instead of using the released handle.
                synchronized (lock) {
                    // Update internal states
                    closed = true;

                    if (windowsUtil != null) {
                        // Set the file end at its current size when the file was pre-extended
                        // beyond it.
                        if (preExtendSize > bytesWritten) {
                            // Pre-extension reserved preExtendSize bytes up front. If fewer were
                            // written, the end of file is moved back to the real length before the
                            // handle is closed.
                            windowsUtil.setFileEndOfFileInfo(winFileHandle, bytesWritten);
                        }

                        try {
                            windowsUtil.closeFile(winFileHandle);
                        }
                        finally {
                            // The handle field is zeroed even if closeFile fails, so the stale
                            // value is not kept.
                            winFileHandle = 0; // File marked as closed
                        }

                        // No-buffering writes pad the last block to a whole sector, so the file
                        // can end past bytesWritten. It is reopened through Java after the native
                        // handle is closed and cut back. For example, with 4096-byte sectors, 5000
                        // bytes are written as 8192 and trimmed to 5000.
                        if (!arrayMode && ((bytesWritten & SECTOR_MASK) != 0 || preExtendSize > bytesWritten)) {
                            // Last sector can be smaller than SECTOR_SIZE
                            RandomAccessFile randomAccessFile = new RandomAccessFile(filePath, "rw");
                            randomAccessFile.setLength(bytesWritten);
                            randomAccessFile.close();
                        }
                    }
                    else if (nixUtil != null) {
                        try {
                            nixUtil.closeFile(nixFileHandle);
                        }
                        finally {
                            nixFileHandle = null; // File marked as closed
                        }
                    }
                    else {
                        fileOutputStream.close();
                    }
                }
            }
        }
        catch (InterruptedException ie) {
            String message = msPrefix + " Unexpected InterruptedException";
            throw new IOException(msPrefix + " Unexpected InterruptedException", ie);
        }
        finally {
            // In asynchronous mode, buffers handed to the flush task were already set to null.
            // Only buffers this stream still holds go back to the pool.
            if (arrayBuffer != null) {
                // Return buffer to buffer pool
                BufferPool.SINGLETON.recycle(arrayBuffer);
                arrayBuffer = null;
            }

            if (byteBuffer != null) {
                BufferPool.SINGLETON.recycle(byteBuffer);
                byteBuffer = null;
            }

            // An error recorded during flushing is rethrown after cleanup and replaces any
            // exception already propagating.
            if (ioError != null) {
                throw ioError;
            }
        }
    }

    /**
     * This will write directly into disk.
     *
     * @param abBuffer byte array
     * @param pIndex   array index
     * @param pLength  length of the buffer that needs to be written into disk
     */
    @SneakyThrows
    private void writeToDisk(byte[] abBuffer, int pIndex, int pLength) {
        String msPrefix = "[RestoreOutputStream.writeToDisk(byte[],int,int)] ";

        if (debugLogging) {
            String message = msPrefix + "[" + DateUtil.getLogTime() + "] ";
            System.out.println(message + " winUtil IS null:" + (windowsUtil == null ? "TRUE" : "FALSE") +
                ", fileOS IS null:" + (fileOutputStream == null ? "TRUE" : "FALSE") +
                ", lWinFileHandleRef:" + winFileHandle + ", abBuffer: " +
                (abBuffer == null ? "NULL" : abBuffer.toString()) + ", iOffset: " + pIndex
                + ", iLength: " + pLength);
        }

        // Nothing to write
        if (pLength == 0) {
            // This returns before the closed check, so an empty write after close does not fail.
            return;
        }

        // close() marks the stream closed under the same lock, so the closed check and the write
        // see the same handle state.
        synchronized (lock) {
            if (closed) {
                String message = msPrefix + " OutputStream has been closed already";
                throw new IOException(msPrefix + " OutputStream has been closed already");
            }

            if (windowsUtil != null) {
                // Write bytes into NTFS/disk.
                windowsUtil.write(winFileHandle, // File handle
                                  abBuffer, pIndex, pLength);
                updateChecksum(abBuffer, pIndex, pLength);
            }
            else if (nixUtil != null) {
                nixUtil.write(nixFileHandle, // File handle
                              abBuffer, pIndex, pLength);
                updateChecksum(abBuffer, pIndex, pLength);
            }
            else {
                try {
                    fileOutputStream.write(abBuffer, pIndex, pLength);
                    updateChecksum(abBuffer, pIndex, pLength);
                }
                catch (IOException e) {
                    // If the disk is full, throw DiskFullException instead.
                    File rFile = new File(filePath);
                    // Disk-full is inferred when usable space is below the whole array length, not
                    // just pLength. Native write errors pass through unchanged.
                    if (rFile.getUsableSpace() < abBuffer.length) {
                        throw new DiskFullException(e.getMessage());
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * This will write directly into disk.
     *
     * @param pByteBuffer ByteBuffer As the buffer byte array.
     * @param pIndex      int As the array index of the buffer byte array.
     * @param pLength     int As the length of the buffer that needs to be written into disk
     */
    @SneakyThrows
    private void writeToDisk(ByteBuffer pByteBuffer, int pIndex, int pLength) {
        String msPrefix = "[RestoreOutputStream.writeToDisk(ByteBuffer,int,int)]";

        if (debugLogging) {
            String message = msPrefix + "[" + DateUtil.getLogTime() + "] ";
            System.out.println(message + " winUtil IS null:" + (windowsUtil == null ? "TRUE" : "FALSE") +
                ", fileOS IS null:" + (fileOutputStream == null ? "TRUE" : "FALSE") +
                ", lWinFileHandleRef:" + winFileHandle + ", ByteBuffer: " +
                (pByteBuffer == null ? "null" : pByteBuffer.toString()) + ", iOffset: " + pIndex
                + ", iLength: " + pLength + ", iSectorSize: " + SECTOR_SIZE);
        }

        // Nothing to write
        if (pByteBuffer == null || pLength == 0) {
            return;
        }

        synchronized (lock) {
            if (closed) {
                String message = msPrefix + " OutputStream has been closed already";
                throw new IOException(msPrefix + " OutputStream has been closed already");
            }

            // Offsets are relative to the buffer's start position, not to index 0.
            int iOffset = BufferPositions.getStartPosition(pByteBuffer) + pIndex;
            if (windowsUtil != null) {
                // Write bytes into NTFS/disk.
                WindowsFileUtil.write(winFileHandle, // File handle
                                      pByteBuffer, iOffset, // Offset
                                      pLength, // Length
                                      SECTOR_SIZE); // Sector Size
                // pLength is the sector-rounded length, so the padding is counted in
                // checksumLength and the CRC as well.
                updateChecksum(pByteBuffer, iOffset, pLength);
            }
            else {
                // Paths other than Windows copy through a pooled array of the buffer's capacity,
                // so pLength must fit within it. The buffer's position is left after the copied
                // bytes.
                byte[] abBuffer = BufferPool.SINGLETON.allocByteArray(pByteBuffer.capacity());
                try {
                    pByteBuffer.position(iOffset);
                    pByteBuffer.get(abBuffer, 0, pLength);
                    if (nixUtil != null) {
                        nixUtil.write(nixFileHandle, abBuffer, 0, pLength);
                    }
                    else {
                        fileOutputStream.write(abBuffer, 0, pLength);
                    }
                    updateChecksum(abBuffer, 0, pLength);
                }
                catch (IOException e) {
                    // If the disk is full, throw DiskFullException instead.
                    File rFile = new File(filePath);
                    if (rFile.getUsableSpace() < abBuffer.length) {
                        throw new DiskFullException(e.getMessage());
                    }
                    throw e;
                }
                finally {
                    // Recycle buffer
                    BufferPool.SINGLETON.recycle(abBuffer);
                }
            }
        }
    }

    /**
     * This is to roll back when <code>commit2()</code> is not invoked.
     * <p>
     */
    public synchronized void rollback2() {
        String msPrefix = "[RestoreOutputStream.rollback] ";

        if (autoCommitMode) {
            String message = msPrefix + " rollback() cannot be invoked when in auto commit mode";
            throw new RuntimeException(msPrefix + " rollback() cannot be invoked when in auto commit mode");
        }

        // Only the first pending block is kept; later ones hold nothing but rolled-back bytes and
        // are recycled. With no pending blocks, the current buffer stays and only its position is
        // reset.
        int freeList = 0;
        while (true) {
            BlockData data = pendingBlocks.poll();
            if (data == null) {
                break;
            }

            if (freeList > 0) {
                data.recycleBuffer();
            }
            else if (arrayMode) {
                // The first pending block is the buffer that was current at the last commit. It
                // holds the committed but not yet written bytes before committedPos, so it becomes
                // the current buffer again and everything after committedPos is dropped.
                arrayBuffer = data.getArrayBuffer();
            }
            else {
                byteBuffer = data.getByteBuffer();
            }
            freeList++;
        }

        if (arrayMode) {
            arrayBufferPos = committedPos;
        }
        else {
            // Reset position to recording position.
            byteBufferPos = committedPos;
            // The ByteBuffer's own position must match byteBufferPos, counted from its start
            // position.
            int oldPos = BufferPositions.getStartPosition(byteBuffer);
            byteBuffer.position(oldPos + byteBufferPos);
        }
        // Bytes written after the last commit are no longer counted.
        bytesWritten = committedBytes;
    }

    /**
     * This is to commit when <code>rollback2()</code> is not invoked.
     * <p>
     * As soon as it is committed, all pending buffers are flushed.
     */
    public synchronized void commit2() {
        String msPrefix = "[RestoreOutputStream.commit] ";

        if (autoCommitMode) {
            String message = msPrefix + " commit() cannot be invoked when in auto commit mode";
            throw new RuntimeException(msPrefix + " commit() cannot be invoked when in auto commit mode");
        }

        while (true) {
            BlockData data = pendingBlocks.poll();
            if (data == null) {
                break;
            }

            // This is the byte length
            int iActualLength = data.getLength();

            if (arrayMode) {
                // Blocks are written in the order they were queued.
                flushArrayBuffer(data.getArrayBuffer(), iActualLength, false);
            }
            else {
                flushByteBuffer(data.getByteBuffer(), iActualLength, false);
            }

            // In asynchronous mode the flush task owns the handed-over buffer and recycles it.
            // Recycling it here too would return it to the pool while still in use.
            if (!asyncFlush) {
                // All other case when it is outside of flush task, we need to
                // recycle buffer.
                data.recycleBuffer();
            }
        }

        // The partly filled current buffer is not written here. Its bytes up to committedPos count
        // as committed and survive a later rollback2().
        if (arrayMode) {
            committedPos = arrayBufferPos;
        }
        else {
            // Record position.
            committedPos = byteBufferPos;
        }
        committedBytes = bytesWritten;
    }

    /**
     * Prepare buffer before putting in bytes.
     * <p>
     *
     * @param pByteBuffer ByteBuffer
     *
     * @return ByteBuffer
     */
    protected ByteBuffer preparePosition(ByteBuffer pByteBuffer) {
        if (pByteBuffer == null) {
            // One sector more than the buffer size.
            pByteBuffer = BufferPool.SINGLETON.allocByteBuffer(bufferSize + SECTOR_SIZE);
        }

        // Make sure position is not overridden.
        pByteBuffer.position(BufferPositions.getStartPosition(pByteBuffer));

        // Reset buffer position
        byteBufferPos = 0;

        return pByteBuffer;
    }

    /**
     * Update checksum from ByteBuffer.
     * <p>
     *
     * @param pByteBuffer ByteBuffer
     * @param iOffset     int
     * @param pLength     int
     */
    private void updateChecksum(ByteBuffer pByteBuffer, int iOffset, final int pLength) {
        checksumLength += pLength;

        if (checksum != null) {
            int oldPosition = pByteBuffer.position();
            pByteBuffer.position(iOffset);

            // The copy is limited to the bytes between iOffset and capacity, and the position is
            // restored afterwards.
            byte[] abBuffer = new byte[Math.min(pByteBuffer.capacity() - iOffset, pLength)];
            pByteBuffer.get(abBuffer);
            checksum.update(abBuffer);

            // Put back to old position
            pByteBuffer.position(oldPosition);
        }
    }

    /**
     * Update checksum from Byte Array.
     * <p>
     *
     * @param abBuffer byte[]
     * @param iOffset  int
     * @param pLength  int
     */
    private void updateChecksum(final byte[] abBuffer, int iOffset, final int pLength) {
        // checksumLength counts every written byte even when no CRC32 was supplied.
        checksumLength += pLength;
        if (checksum != null) {
            checksum.update(abBuffer, iOffset, pLength);
        }
    }

    /**
     * Get CRC32 checksum of the written result.
     * <p>
     *
     * @return CRC32
     */
    public CRC32 getChecksum() {
        return checksum;
    }

    /**
     * Get the size that CRC32 processed.
     * <p>
     *
     * @return long
     */
    public long getChecksumLength() {
        return checksumLength;
    }

    /**
     * Writes the blocks queued on flushQueue to disk, in order, until END_BLOCK; then sets
     * queueDone. A failed write sets ioError and hasError, and the stream stops queueing. Either
     * way close(), which waits on the stream, is notified.
     */
    private static final class FlushTask implements Runnable {
        private final RestoreOutputStream stream;

        FlushTask(RestoreOutputStream stream) {
            this.stream = stream;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    BlockData data = stream.flushQueue.take();
                    if (data == END_BLOCK) {
                        break;
                    }
                    if (data.getArrayBuffer() != null) {
                        stream.writeToDisk(data.getArrayBuffer(), data.getOffset(), data.getLength());
                    }
                    else {
                        stream.writeToDisk(data.getByteBuffer(), data.getOffset(), data.getLength());
                    }
                }
                stream.queueDone = true;
            }
            catch (Throwable t) {
                stream.ioError = (t instanceof IOException) ? (IOException) t : new IOException("[RestoreOutputStream.FlushTask] " + t.getMessage(), t);
                stream.hasError = true;
            }
            finally {
                synchronized (stream) {
                    stream.notifyAll();
                }
            }
        }
    }
}
