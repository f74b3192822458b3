package com.ixdaria.afc.io;

import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.afc.util.WindowsUtil;
import com.ixdaria.ani.ApplicationInfo;
import com.ixdaria.ani.util.MacFileList;
import com.ixdaria.ani.util.nix.NixFileHandle;
import com.ixdaria.ani.util.nix.NixUtil;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * This class interacts with {@link com.ixdaria.afc.util.WindowsUtil} to
 * open/close local files with whatever permission is available.  It
 * provides a read method via the WindowsUtil first if available, and via
 * FileInputStream if not.
 */
public class BackupInputStream extends InputStream
{

    public static final String debugProperty = System.getProperty("com.ixdaria.afc.io.BackupInputStream.debug");
    public static final boolean debug = "true".equalsIgnoreCase(debugProperty);

    public static final String forceJavaProperty = System.getProperty("com.ixdaria.afc.io.BackupInputStream.forceJava");
    public static final boolean forceJava = "true".equalsIgnoreCase(forceJavaProperty);

    public static final String allowSystemCacheProperty = System.getProperty("com.ixdaria.afc.io.BackupInputStream.allowSystemCache");
    /**
     * Read once at class load. The unbuffered aligned path is used only with native Windows
     * support when neither Java IO nor the system cache is requested.
     */
    public static final boolean useBufferedStream = forceJava || "true".equalsIgnoreCase(allowSystemCacheProperty) || !WindowsUtil.IS_SUPPORTED || ApplicationInfo.IS_APPLET;

    /** Use <CODE>com.ixdaria.afc.util.WindowsUtil</CODE> functions (if supported) */
    private static WindowsUtil windowsUtil = null;
    private static NixUtil nixUtil = null;
    private static MacUtil macUtil = null;

    /**
     * At most one native helper is set, checked in the order Windows, Nix, Mac.
     */
    static
    {
        if ( forceJava)
        {
            System.out.println("[BackupInputStream.static] BackupInputStream is disabled. Default to java.io.FileInputStream" );
        }
        else if ( WindowsUtil.IS_SUPPORTED )
        {
            windowsUtil = new WindowsUtil();
        }
        else if ( NixUtil.IS_SUPPORTED )
        {
            nixUtil = NixUtil.getInstance();
        }
        else if ( MacUtil.IS_SUPPORTED )
        {
        }
    }

    /**
     * Used when no native helper reports a sector size, or when it reports a non-positive one.
     */
    private int sectorSize = 512;

    private boolean closed = false;

    /**
     * Indicates whether to return <code>BufferedInputStream</code>.
     */
    private boolean buffered;

    private FileInputStream fileStream = null;
    private long bytesRead = 0; // track for mac

    private long windowsFileHandle;
    private NixFileHandle nixFileHandle;
    private long macDataFileRef;
    private String path;

    private long macDataSize; // for mac
    private long currentFileRef;
    private MacFileList macForks;

    private byte[] copyInfo = null;
    private MacFileList.MacFork currentFork = null;
    private boolean firstForkPending = true;

    /**
     * Opens the file and wraps it in a buffered stream.
     *
     * @param   path     path to open.
     * @return  an <CODE>InputStream</CODE> for the file opened.
     *
     * @exception   FileNotFoundException    if the requested file isn't found.
     */
    public static InputStream openStream(String path, boolean bBackupPriv)
    {
        // Buffers only when useBufferedStream forces it, with a 64 KiB buffer.
        return openStream(path, bBackupPriv, false, 0x10000);
    }


    /**
     * Opens the file and wraps it in a buffered stream.
     *
     * @param   path the file path to open.
     * @param bBuffered wraps the stream with a <code>BufferedInputStream</code>.
     * @return  an <CODE>InputStream</CODE> for the file opened.
     *
     * @exception   FileNotFoundException    if the requested file isn't found.
     */
    @SneakyThrows
    public static InputStream openStream(String path, boolean bBackupPriv, boolean bBuffered, int iBufferSize)
    {
        // Throws FileNotFoundException, via SneakyThrows, before any handle is opened when the
        // path does not exist.
        if ( bBackupPriv && windowsUtil != null )
        {
            // Has effect only when the Windows helper is present.
            windowsUtil.enableBackupPrivilege();
        }
        BackupInputStream ris = new BackupInputStream(path, bBuffered);

        try
        {
            // Keeps the InterruptedException handler valid for the compiler.
            if ( false )
            {
                throw (InterruptedException) null;
            }

            if ( ris.isBuffered() )
            {
                if ( debug)
                {
                    System.out.println("Using BufferedInputStream" );
                }

                return BufferedStreamFactory.wrap(ris, 2);
            }
            else
            {
                if ( debug)
                {
                    System.out.println("Using AlignedBufferedInputStream" );
                }

                // The file's sector size is used as the alignment, so each native read is a whole
                // number of sectors, as the unbuffered open needs.
                return BufferedStreamFactory.wrap(new AlignedBufferedInputStream(ris, iBufferSize, ris.sectorSize), 2);
            }
        }
        catch (InterruptedException ex)
        {
            throw new IOException("[BackupInputStream.getInstance] InterruptedException", ex);
        }
    }


    /**
     * Instantiates a new <HTML>non-synchronized</HTML>
     * BackupInputStream with the specified path.  The path argument of
     * the constructor must designate an existing file or IOException
     * will be thrown.
     *
     * @param   path         the system-dependent file name.
     */
    @SneakyThrows
    private BackupInputStream(String path, boolean bBuffered)
    {
        if ( !LocalFileUtil.exists2(new File(path)) )
        {
            throw new FileNotFoundException(path);
        }
        else
        {
            try
            {
                this.path = path;
                if ( windowsUtil != null )
                {
                    String sPrefixed = new File(path).getAbsolutePath();
                    // Queried on the absolute path. A non-positive answer keeps the 512 default.
                    int iSectorSize = windowsUtil.getSectorSize(sPrefixed);
                    if ( iSectorSize > 0)
                        sectorSize = iSectorSize;
                }

                buffered = bBuffered || useBufferedStream;

                if ( windowsUtil != null )
                {
                    // GENERIC_READ, FILE_SHARE_READ | FILE_SHARE_WRITE, FILE_FLAG_SEQUENTIAL_SCAN | FILE_FLAG_BACKUP_SEMANTICS
                    if ( buffered)
                    {
                        // Integer.MIN_VALUE is the access value named first in the comment above.
                        windowsFileHandle = windowsUtil.openFile(path, Integer.MIN_VALUE, 3, 0x0A000000);
                    }
                    else // NO_BUFFERING
                    {
                        windowsFileHandle = windowsUtil.openFile(path, Integer.MIN_VALUE, 3, 0x0A000000 | 0x20000000);
                    }
                }
                else if ( nixUtil != null )
                {
                    nixFileHandle = nixUtil.openFile(path);
                }
                else if ( macUtil != null )
                {
                    macForks = new MacFileList();

                    macDataSize = macUtil.getDataSize(path);

                    macDataFileRef = macUtil.openFile(path);
                    currentFileRef = macDataFileRef;

                    if ( debug )
                    {
                        System.out.println(" Open File " + path + " lMacDataFileRef " + macDataFileRef + ", lCurrentFileRef " + currentFileRef);
                    }

                    if ( debug)
                    {
                        System.out.println(" get all fork, File " + path);
                    }

                    macUtil.getAllForks(path, macForks);
                }
                else
                {
                    fileStream = new FileInputStream(path);
                }
            }

            catch (UnsatisfiedLinkError e)
            {
                // nixUtil is static, so clearing it moves every later instance off the native Nix
                // path as well.
                nixUtil = null;

                // automatically default to FileInputStream
                fileStream = new FileInputStream(path);
            }
        }
    }


    /**
     * Reads a byte of data from this input stream. This method blocks if no input is
     * yet available.
     *
     * @return the next byte of data, or <code>-1</code> if the end of the
     *         file is reached.
     */
    public int read()
    {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1) return -1;
        return b[0] & 0xFF;
    }


    /**
     * Reads a <code>byte</code>.
     *
     * @param      b          the buffer into which the data is read.
     * @return the total number of bytes read into the buffer, or
     *         <code>-1</code> is there is no more data because the end of
     *         the file has been reached.
     */
    public int read(byte[] b)
    {
        return read(b, 0, b.length);
    }


    public int readDirect(ByteBuffer buffer, int offset, int length)
    {
        if ( windowsUtil != null )
        {
            // On Windows, reads go straight into the direct buffer through the native handle,
            // using this file's sector size.
            return WindowsUtil.read(windowsFileHandle, buffer, offset, length, this.sectorSize);
        }
        else
        {
            byte[] b = new byte[length];
            int read = read(b, 0, length);
            buffer.put(b, offset, read);
            return read;
        }
    }
    
    
    /**
     * Reads up to <code>len</code> bytes of data from this input stream into an array
     * of bytes. This method blocks until some input is available.
     *
     * @param      b          the buffer into which the data is read.
     * @param      iOffset   the start offset of the data.
     * @param      iLength    the maximum number of bytes read.
     * @return the total number of bytes read into the buffer, or
     *         <code>-1</code> is there is no more data because the end of
     *         the file has been reached.
     */
    @SneakyThrows
    public int read(byte[] b, int iOffset, int iLength)
    {
        int iRead = -1;

        if ( windowsUtil != null )
        {
            iRead = windowsUtil.read(windowsFileHandle, b, iOffset, iLength);
            
            if ( iRead == 0 )
                throw new IOException("[BackupInputStream.read] File '" + path + "' is locked by another process.");
        }
        else if ( nixUtil != null )
        {
            iRead = nixUtil.read(nixFileHandle, b, iOffset, iLength);
        }
        else if ( macUtil != null )
        {
            if ( debug )
            {
                System.out.println("read offset " + iOffset + " length " + iLength);
            }

            if ( copyInfo != null )
            {
                if ( debug)
                {
                    System.out.println(" Copy Info, File " + copyInfo.toString());
                }

                byte[] arrbInfo = new byte[iLength];
                iRead = splitCopy(copyInfo, arrbInfo, iLength);
                if ( iRead > 0 )
                    System.arraycopy(arrbInfo, 0, b, iOffset, iRead);
            }
            else
            {
                if ( debug )
                {
                    System.out.println("read dataFork mCurrentFork " + currentFileRef);
                }

                // Mac: when the current fork returns -1, move on to the next fork. Its info bytes
                // are returned first, then its data from the new file reference.
                iRead = macUtil.read(currentFileRef, b, iOffset, iLength);
                if ( iRead == -1 )
                {
                    currentFork = nextFork();

                    if ( debug )
                    {
                        System.out.println("NextFork mCurrentFork " + currentFork);
                    }

                    if ( currentFork != null )
                    {
                        byte[] arrbInfo = new byte[iLength];
                        iRead = splitCopy(currentFork.getInfo(), arrbInfo, iLength);
                        if ( iRead > 0 )
                            System.arraycopy(arrbInfo, 0, b, iOffset, iRead);
                        // Later reads come from this fork's reference.
                        currentFileRef = currentFork.getRef();
                    }
                }
            }
        }
        else
        {
            iRead = fileStream.read(b, iOffset, iLength);
        }

        // Only positive counts are added. On the Mac path, skip uses bytesRead as the stream
        // position.
        if ( iRead > 0)
            bytesRead += iRead;

        if ( debug )
        {
            System.out.println("mCurrentFork " + currentFork + " iRead " + iRead);
        }

        return iRead;
    }


    /**
     * Skips over and discards
     * <code>len</code>
     * bytes of data from the input stream.
     *
     * <p> <code>skip</code> does not throw EOFException if the end of
     * the input is reached before <code>len</code> bytes has been skipped.
     *
     *
     * @param n the number of bytes to skip.
     * @return the number of bytes actually skipped.
     */
    @SneakyThrows
    public long skip(long n)
    {
        // Advanced by the requested n before skipping, not by the count actually skipped.
        bytesRead += n;

        if ( windowsUtil != null )
        {
            return windowsUtil.skip(windowsFileHandle, n);
        }
        else if ( nixUtil != null )
        {
            return nixUtil.skip(nixFileHandle, n);
        }
        else if ( macUtil != null )
        {
            if ( bytesRead <= macDataSize)
            {
                return macUtil.skip(macDataFileRef, n);
            }
            else
            {
                // Position before this skip. With data size 1000, start 900 and n 300: 100 bytes
                // are skipped in the data fork and 200 in the forks.
                long lTotalBytesRead = bytesRead - n;

                //Resource Fork-seek from end of data fork to the size of data size
                if ( lTotalBytesRead < macDataSize)
                {
                    long lDiff = macDataSize - lTotalBytesRead;

                    return macUtil.skip(macDataFileRef, lDiff) + skipForks(n - lDiff);
                }
                else
                {
                    long lTotalSkipForkBytes = skipForks(n - macDataSize);
                    return macDataSize + lTotalSkipForkBytes;
                }
            }
        }
        else
        {
            return fileStream.skip(n);
        }
    }


    /**
     * Closes this input stream and releases any system resources associated with this
     * stream.
     *
     */
    @SneakyThrows
    public void close()
    {
        // Repeated close does nothing.
        if ( closed)
        {
            return;
        }

        if ( windowsUtil != null )
        {
            windowsUtil.closeFile(windowsFileHandle);
        }
        else if ( nixUtil != null )
        {
            nixUtil.closeFile(nixFileHandle);
        }
        else if ( macUtil != null )
        {
            if ( debug )
            {
                System.out.println(" close File " + path + " lMacDataFileRef " + macDataFileRef);
            }

            macUtil.closeFile(macDataFileRef);

            closeForks();

            copyInfo = null;
            currentFork = null;
            macDataFileRef = 0;
        }
        else
        {
            fileStream.close();
        }

        closed = true;
    }


    /**
     * Closes mac forks.
     */
    public void closeForks()
    {
        for (int i=0; i<macForks.size(); i++)
        {
            MacFileList.MacFork fork = (MacFileList.MacFork) macForks.get(i);

            if ( debug)
            {
                System.out.println(" close fork " + path + " Ref= " + fork.getRef());
            }

            macUtil.closeFile(fork.getRef());
        }
    }


    /**
     * Get the next MacFork.
     * @return the next fork, or <code>null</code> if there is none.
     */
    public MacFileList.MacFork nextFork()
    {
        // The first call returns the first fork. Later calls return the successor of currentFork,
        // or null after the last one.
        if ( macForks.isEmpty() )
        {
            return null;
        }
        else if ( firstForkPending)
        {
            firstForkPending = false;
            return (MacFileList.MacFork) macForks.get(0);
        }
        else if ( currentFork == null)
        {
            return null;
        }
        else
        {
            int iPos = macForks.indexOf(currentFork);

            if ( iPos == macForks.size()-1 )
                return null;

            MacFileList.MacFork fork = (MacFileList.MacFork) macForks.get(iPos + 1);

            return fork;
        }
    }

    /**
     * Skip forks.
     * @param n the number of bytes to skip within the forks.
     * @return the number of bytes skipped.
     */
    public long skipForks(long n)
    {
        long lTotalSkip = 0;
        long lToBeSkip = n;

        for (int i = 0; i < macForks.size(); i++)
        {

            MacFileList.MacFork fork = (MacFileList.MacFork) macForks.get(i);

            // In the stream, each fork takes up its info bytes followed by its data.
            long lForkSize = fork.getForkSize() + fork.getInfo().length;

            if ( lToBeSkip < lForkSize)
            {
                currentFork = fork;
                currentFileRef = fork.getRef();

                // The target falls inside the info bytes. splitCopy consumes that many and keeps
                // the rest in copyInfo for the next read.
                if ( lToBeSkip <= fork.getInfo().length)
                {
                    byte[] b = new byte[new Long(lToBeSkip).intValue()];

                    return lTotalSkip + splitCopy(fork.getInfo(), b, new Long(
                            lToBeSkip).intValue());
                }
                else
                {
                    lToBeSkip = lToBeSkip - fork.getInfo().length;
                    // The rest of the skip goes into this fork's data, after all its info bytes.
                    return lTotalSkip + fork.getInfo().length + macUtil.skip(currentFileRef, lToBeSkip);
                }
            }
            else
            {
                lToBeSkip = lToBeSkip - lForkSize;
                lTotalSkip += lForkSize;
            }
        }

        return lTotalSkip;
    }


    /**
     * Split the byte code into the given size of buffer.
     * @param arrbCopyInfo byte code
     * @param arrbyBuffer buffer to copy into
     * @param iBufferSize number of bytes to copy when the buffer is smaller than the byte code
     * @return size of array read
     */
    public int splitCopy(byte[] arrbCopyInfo, byte[] arrbyBuffer, int iBufferSize)
    {
        // Null returns -1, which the read path passes on as end of data.
        if ((arrbyBuffer == null) || (arrbCopyInfo == null))
            return -1;

        // Everything fits, so all info bytes are copied and any pending remainder is cleared.
        if (arrbyBuffer.length >= arrbCopyInfo.length)
        {
            System.arraycopy(arrbCopyInfo, 0, arrbyBuffer, 0, arrbCopyInfo.length);
            copyInfo = null;
            return arrbCopyInfo.length;
        }
        else
        {
            // The remainder starts at iBufferSize and holds the info bytes after it.
            int iDiff = arrbCopyInfo.length - iBufferSize;
            copyInfo = new byte[iDiff];
            System.arraycopy(arrbCopyInfo, 0, arrbyBuffer, 0, iBufferSize);
            System.arraycopy(arrbCopyInfo, iBufferSize, copyInfo, 0, iDiff);
            return iBufferSize;
        }
    }


    public void enablePrivilege()
    {
        if ( windowsUtil != null)
        {
            windowsUtil.enableBackupPrivilege();
        }
    }


    /**
     * @return <code>true</code> if stream is this stream is buffered.
     */
    public boolean isBuffered()
    {
        return buffered;
    }


    /**
     * @return sector size of this file
     */
    public int getSectorSize()
    {
        return sectorSize;
    }
    
} // End of public class BackupInputStream
