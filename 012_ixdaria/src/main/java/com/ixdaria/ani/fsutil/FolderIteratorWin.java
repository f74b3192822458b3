/*
 * Enumerates a Windows directory through native calls that fill a pooled 64 KiB byte array with
 * packed entry records. getFirstFile starts a native search and reads the first record.
 * getNextFile consumes the remaining buffered records and asks the native side for another batch
 * when they run out. readEntry walks the records through the shared offset field, decodes each
 * record into the caller's ChildFile and marks mount points and symbolic links. close must run
 * last, since it returns the array to the pool and clears the field.
 */
package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.util.ByteUtil;
import com.ixdaria.ani.util.StringUtil;
import com.ixdaria.sharepoint.BufferPool;

import java.io.File;
import java.io.UnsupportedEncodingException;

class FolderIteratorWin extends FolderIterator
{
    /**
     * The array is taken from a shared pool and must be given back with release, which close does;
     * the native calls write entry batches into it.
     */
    private byte[] buffer = BufferPool.INSTANCE.allocate(65536);

    /**
     * Position of the next record header in buffer; -1 means the batch is used up, so readEntry
     * returns false until a native fill resets it to 0.
     */
    private int offset = -1;
    private StringBuffer nameBuffer = new StringBuffer(1024);

    public FolderIteratorWin(String sPath, Class sortByClass)
    {
        // normalizePath is static because it has to run before the superclass constructor receives
        // the path.
        super(normalizePath(sPath), sortByClass);
    }

    private static String normalizePath(String sPath)
    {
        String sPrefix   = "\\\\";
        String sChild    = "/";
        String sNewChild = File.separator;

        // Paths that start neither with a drive letter and colon nor with a double backslash are
        // made absolute against the working directory, as are strings shorter than two characters.
        if(sPath.length() < 2 || (sPath.charAt(1) != ':' && ! sPath.startsWith(sPrefix)))
            sPath = new File(sPath).getAbsolutePath();

        // Replace all '/' to current platform separator
        sPath = StringUtil.replace(sPath, sChild, sNewChild);

        // A bare drive such as 'C:' means that drive's current directory, so a separator is
        // appended to make it the root 'C:\'; an existing root is left as it is.
        if(sPath.length() == 3 && sPath.endsWith(":" + File.separator))
        {
            // Nothing to do
        }
        else if(sPath.length() == 2 && sPath.endsWith(":"))
            sPath += File.separator;
        else
        {
            sPath = StringUtil.replace(sPath, sPrefix, sNewChild, Integer.MAX_VALUE, 1);
            sPath = StringUtil.trimTrailing(sPath, File.separator);
        }

        return sPath;
    } // end normalizePath()

    @Override
    protected OsType getOsType()
    {
        return OsType.WIN;
    } // end getOsType()

    /**
     * Native directory enumeration. Entries are written into aByteBuffer; the returned search handle
     * is -1 when no search could be started.
     */
    private native long getFirstFileN(String sPath, int iBufferLength, byte[] aByteBuffer);
    private native boolean getNextFileN(long lHandle, int iBufferLength, byte[] aByteBuffer);
    private native void closeSearchHandleN(long lHandle);
    private native int getReparseTag(String sPath);

    @Override
    protected long getFirstFile(String sPath, ChildFile cf)
    {
        if (debug)
        {
            System.out.println("[FolderIteratorWin.getFirstFile] sPath=" + sPath + ", cf=" + cf.toString());
        }

        long lHandle = -1L;

        lHandle = getFirstFileN(sPath, this.buffer.length, this.buffer);

        boolean bFirstFileFound;

        // -1 from the native call means no search could start; cf is then left untouched and -1 is
        // returned.
        if(lHandle != -1L)
        {
            // Populate cf from the first entry in the buffer.
            if (debug)
            {
                System.out.println("[FolderIteratorWin.getFirstFile] lHandle=" + lHandle);
            }
            this.offset = 0;
            bFirstFileFound = readEntry(cf, this.buffer);
            if(!bFirstFileFound)
            {
                if (debug)
                {
                    System.out.println("[FolderIteratorWin.getFirstFile] No items found");
                }
                // If the first batch holds nothing but '.' and '..', the handle is closed here and
                // -1 is returned, the same value as for a search that never started.
                closeSearchHandle(lHandle);
                lHandle = -1L;
            }
        }

        return lHandle;
    } // end getFirstFile()

    /*
     * Populates cf with the next entry from the cached buffer. When the buffer is exhausted, the next
     * batch of entries is fetched through the native search handle and read into cf.
     */
    @Override
    protected boolean getNextFile(long lHandle, ChildFile cf)
    {
        boolean bHasNextFile = false;
        if(readEntry(cf, this.buffer))
        {
            if (debug)
            {
                System.out.println("[FolderIteratorWin.getNextFile] Found items cf=" + cf.toString());
            }
            bHasNextFile = true;
        }
        else if(getNextFileN(lHandle, buffer.length, buffer))
        {
            this.offset = 0;
            bHasNextFile = readEntry(cf, this.buffer);
        }
        return bHasNextFile;
    } // end getNextFile()


    @Override
    protected void closeSearchHandle(long lHandle)
    {
        closeSearchHandleN(lHandle);
    } // end closeSearchHandle()

    @Override
    public synchronized void close()
    {
        // The finally block returns the buffer to the pool even if the superclass close throws;
        // nulling the field stops this instance from using an array the pool may hand out again.
        try
        {
            super.close();
        }
        finally
        {
            BufferPool.INSTANCE.release(this.buffer);
            this.buffer = null;
        }
    } // end close()

    /**
     * Each record is a 64-byte header followed by the UTF-16LE name. The header holds the
     * next-record offset, the file index, six 8-byte values (four times, size and allocation
     * size), the attributes and the name length. Returns true for the first record other than '.'
     * and '..', and false once offset is -1.
     */
    private boolean readEntry(ChildFile cf, byte[] aByteBuffer)
    {
        int iNextOffset;
        do
        {
            if(this.offset < 0)
                return false;

            // Bytes equal to -1 (0xFF) at the current position are skipped before the header is
            // read.
            while(aByteBuffer[this.offset] == -1)
            {
                this.offset++;
            }

            int iRelPosition = this.offset;
            iNextOffset = ByteUtil.readInt(aByteBuffer, this.offset, false);
            this.offset += 4;

            int    iFileIndex        = ByteUtil.readInt(aByteBuffer, this.offset, false);
            this.offset += 4;

            long   lCreationTime     = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            long   lAccessTime       = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            long   lLastModifiedTime = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            long   lChangeTime       = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            long   lSize             = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            long   lAllocSize        = ByteUtil.readLong(aByteBuffer, this.offset, false);
            this.offset += 8;

            int    iFileAttribs      = ByteUtil.readInt(aByteBuffer, this.offset, false);
            this.offset += 4;

            int    iFileNameLength   = ByteUtil.readInt(aByteBuffer, this.offset, false);
            this.offset += 4;

            try
            {
                this.nameBuffer.setLength(0);
                int iOffset = StringUtil.decode(aByteBuffer, this.offset, iFileNameLength, "UTF-16LE", this.nameBuffer);
                this.offset = iOffset;
            }
            catch(UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }

            String sFileName = this.nameBuffer.toString();

            // The next-record offset is relative to this record's start: a record at 0 with value
            // 96 puts the next record at 96, and 0 marks the last record of the batch.
            if(iNextOffset == 0)
            {
                this.offset = -1;
            }
            else
            {
                this.offset = iRelPosition + iNextOffset;
            }
            // '.' and '..' are skipped by looping to the next record without touching cf.
            if(!".".equals(sFileName) && !"..".equals(sFileName))
            {
                // write all the data read to the passed in file object cf
                cf.setBasic(sFileName, iFileIndex, lCreationTime, lAccessTime, lLastModifiedTime, lChangeTime, lSize, lAllocSize, iFileAttribs);

                // 0x400: reparse point attribute
                if((iFileAttribs & 0x400) == 1024)
                {
                    String sPath;
                    // The separator check avoids a doubled backslash when the path is a drive root
                    // such as 'C:\'.
                    if(super.path.endsWith(File.separator))
                        sPath = super.path + sFileName;
                    else
                        sPath = super.path + File.separator + sFileName;
                    // Any exception from the tag lookup is swallowed, so an unreadable reparse
                    // point is reported as an ordinary entry.
                    try
                    {
                        int iReparseTag = getReparseTag(sPath);
                        // mount point or symbolic link reparse tags
                        if(iReparseTag == -1610612733 || iReparseTag == -1610612724)
                            cf.setSymlink(true);
                    }
                    catch(Exception e) { }
                } // end if

                return true;
            }
        } while(true);
    } // end readEntry()
} // end FolderIteratorWin class.
