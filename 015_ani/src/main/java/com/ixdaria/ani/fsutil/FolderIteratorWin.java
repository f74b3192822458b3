package com.ixdaria.ani.fsutil;

import com.ixdaria.ani.io.BufferPool;
import com.ixdaria.ani.util.NumberUtil;
import com.ixdaria.ani.util.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Windows iterator where native calls fill a shared 64 KiB buffer with a batch of entries that
 * parseEntry decodes one at a time.
 */
class FolderIteratorWin<T extends ChildFile> extends FolderIteratorNative<T>
{
    /**
     * Byte array for reuse
     */
    private byte[] m_abData = BufferPool.SINGLETON.allocByteArray(65536);

    /**
     * Current offset of the byte array
     */
    private int m_iOffset = -1;

    /**
     * Reused for each entry name to avoid a new buffer per entry.
     */
    private StringBuffer m_sbName = new StringBuffer(1024);

    /**
     * Constructor to get Folder iterator
     * 
     * @param sFolder Folder
     * @param clsT Type of {@link ChildFile}
     **/
    public FolderIteratorWin(String sFolder, Class<T> clsT)
    {
        // The path is normalized before the superclass stores it, so PATH always holds the native
        // form.
        super(toNativePath(sFolder), clsT);
    }

    private static String toNativePath(String sFolder)
    {
        String sBackslashes = "\\\\";
        // Paths already in Windows form (drive letter or UNC) are kept as they are
        if ((sFolder.length() < 2) || ((sFolder.charAt(1) != ':') && !sFolder.startsWith(sBackslashes)))
        {
            // Relative paths are made absolute, e.g. "docs" in working folder C:\work becomes
            // "C:\work\docs".
            sFolder = new File(sFolder).getAbsolutePath();
        }

        // Convert slashes to backslashes
        sFolder = StringUtil.StringReplace(sFolder, "/", File.separator);

        // A drive root keeps its trailing separator since "C:" alone would mean the current folder
        // of that drive, not its root.
        if (sFolder.length() == 3 && sFolder.endsWith(":" + File.separator))
        {
            // Drive root, e.g. "C:\"
            return sFolder;
        }
        else if (sFolder.length() == 2 && sFolder.endsWith(":"))
        {
            // Drive letter only, e.g. "C:"
            return sFolder + File.separator;
        }
        else
        {
            // Replace doubled backslashes and trim trailing separators
            return StringUtil.rTrim(StringUtil.StringReplace(sFolder, sBackslashes, File.separator, Integer.MAX_VALUE, 1), File.separator);
        }
    }

    @Override
    protected Platform getPlatform()
    {
        return Platform.WIN;
    }

    /**
     * Native function to obtain a handle to enumerate file system objects
     *
     * @param sFolder Target folder
     * @param iSize Buffer size
     * @param abData Byte array as buffer
     * @return Native search handle
     */
    private native long getFirstFileN(String sFolder, int iSize, byte[] abData);

    /**
     * Do a enumeration of files for the second or more times
     *
     * @param lHandle Native search handle
     * @param iSize Buffer size
     * @param abData Byte array as buffer
     * @return Flag if there are more data
     */
    private native boolean getNextFileN(long lHandle, int iSize, byte[] abData);

    /**
     * Close the search handle
     * 
     * @param lHandle Native search handle
     */
    private native void closeSearchHandleN(long lHandle);

    /**
     * Retrieve the reparse point tag
     * 
     * @param sPath Target path
     * @return Reparse point tag
     */
    private native int getReparseTag(String sPath);

    /**
     * Entry point for Windows
     *
     * @param sFolder Target folder
     * @param tInstance Instance of {@link ChildFile}
     * @return Native search handle
     */
    protected long getFirstFile(String sFolder, T tInstance)
    {
        if (FI_DEBUG)
        {
            System.out.println("[" + FolderIteratorWin.class.getSimpleName() + ".getFirstFile] sPath=" + sFolder + ", cf=" + tInstance.toString());
        }

        // The buffer length is passed so native code knows how many bytes it may write into the
        // array.
        long lHandle = getFirstFileN(sFolder, m_abData.length, m_abData);

        if (lHandle != -1)
        {
            if (FI_DEBUG)
            {
                System.out.println("[" + FolderIteratorWin.class.getSimpleName() + ".getFirstFile] lHandle=" + lHandle);
            }

            // A new batch always starts at offset 0 of the buffer.
            m_iOffset = 0;

            // A batch holding only "." and ".." yields no entry, so the handle is closed at once
            // and -1 reports an empty folder.
            if (!parseEntry(tInstance, m_abData))
            {
                if (FI_DEBUG)
                {
                    System.out.println("[" + FolderIteratorWin.class.getSimpleName() + ".getFirstFile] " + "No items found");
                }

                closeSearchHandle(lHandle);

                return -1;
            }
        }

        return lHandle;
    }

    /**
     * Get the next file
     *
     * @param lHandle Native search handle
     * @param tInstance Instance of {@link ChildFile}
     * @return Flag if there are more data
     */
    protected boolean getNextFile(long lHandle, T tInstance)
    {
        // Use up the entries left in the buffer before fetching more from native side
        if (parseEntry(tInstance, m_abData))
        {
            if (FI_DEBUG)
            {
                System.out.println("[" + FolderIteratorWin.class.getSimpleName() + ".getNextFile] " + "Found items cf=" + tInstance.toString());
            }

            return true;
        }

        // Only when the current batch is used up is another batch fetched, which restarts parsing
        // at offset 0.
        if (getNextFileN(lHandle, m_abData.length, m_abData))
        {
            m_iOffset = 0;

            return parseEntry(tInstance, m_abData);
        }

        return false;
    }

    /**
     * Close the search handle
     * 
     * @param lHandle Native search handle
     */
    protected void closeSearchHandle(long lHandle)
    {
        closeSearchHandleN(lHandle);
    }

    /**
     * Close the native handle
     */
    @Override
    public synchronized void close()
    {
        // The buffer goes back to the pool even if closing the native handle throws.
        try
        {
            super.close();
        }
        finally
        {
            BufferPool.SINGLETON.recycle(m_abData);
            m_abData = null;
        }
    }

    /**
     * Reads the next entry at m_iOffset into the instance, skipping "." and "..", and returns
     * false once the batch is used up.
     */
    private boolean parseEntry(T tInstance, byte[] abData)
    {
        int iOffset;
        int iFileIndex;
        long lCreationTime;
        long lLastAccessTime;
        long lLastWriteTime;
        long lChangeTime;
        long lEndOfFile;
        long lAllocationSize;
        int iAttributes;
        String sName;

        while (true)
        {
            if (m_iOffset < 0)
            {
                return false;
            }

            iOffset = m_iOffset;

            // Bytes of 0xFF before an entry are skipped; this loop has no end bound, so the buffer
            // must hold an entry after any such bytes.
            while (abData[iOffset] == -1) // 0xFF
            {
                iOffset++;
            }

            int iOldOffset = iOffset;

            // Each field is read as little-endian: two 4-byte ints, six 8-byte longs, then 4-byte
            // attributes and name length, so the name starts 64 bytes after the entry start.
            int iNextEntryOffset = NumberUtil.parseInt(abData, iOffset, false);

            iOffset += Integer.SIZE / Byte.SIZE;
            iFileIndex = NumberUtil.parseInt(abData, iOffset, false);

            iOffset += Integer.SIZE / Byte.SIZE;
            lCreationTime = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            lLastAccessTime = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            lLastWriteTime = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            lChangeTime = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            lEndOfFile = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            lAllocationSize = NumberUtil.parseLong(abData, iOffset, false);

            iOffset += Long.SIZE / Byte.SIZE;
            iAttributes = NumberUtil.parseInt(abData, iOffset, false);

            iOffset += Integer.SIZE / Byte.SIZE;
            int iFileNameLength = NumberUtil.parseInt(abData, iOffset, false);

            iOffset += Integer.SIZE / Byte.SIZE;

            try
            {
                m_sbName.setLength(0);
                iOffset = StringUtil.parseString(abData, iOffset, iFileNameLength, "UTF-16LE", m_sbName);
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }

            sName = m_sbName.toString();

            // A next-entry offset of 0 marks the last entry of the batch; otherwise it is counted
            // from the start of this entry, not from the end of the name.
            if (iNextEntryOffset == 0)
            {
                m_iOffset = -1;
            }
            else
            {
                m_iOffset = iOldOffset + iNextEntryOffset;
            }

            // Skip directory . and ..
            if (!".".equals(sName) && !"..".equals(sName))
            {
                break;
            }
        }

        tInstance.setBasic(sName, iFileIndex, lCreationTime, lLastAccessTime, lLastWriteTime, lChangeTime, lEndOfFile, lAllocationSize, iAttributes);

        // FILE_ATTRIBUTE_REPARSE_POINT
        if ((iAttributes & 0x400) == 0x400)
        {
            // The separator is not doubled when PATH already ends with one, as for a drive root
            // like "C:\".
            String sPath = PATH.endsWith(File.separator) ? (PATH + sName) : (PATH + File.separator + sName);
            try
            {
                // A failure to read the tag is ignored, and the entry is then not marked as a
                // link.
                int iTag = getReparseTag(sPath);
                // IO_REPARSE_TAG_MOUNT_POINT or IO_REPARSE_TAG_SYMLINK
                if (iTag == 0xA0000003 || iTag == 0xA000000C)
                {
                    tInstance.setLinkWin(true);
                }
            }
            catch (Exception e)
            {}
        }

        return true;
    }
}
