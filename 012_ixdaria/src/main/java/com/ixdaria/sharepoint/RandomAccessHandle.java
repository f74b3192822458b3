/*
 * Opens a file for random access through a native file API on Windows, unless a system property
 * forces Java, and through RandomAccessFile otherwise, including when the native library fails to
 * link. Each operation dispatches to whichever backend holds a handle, checking the native one
 * first, and throws RuntimeException when neither does, as after close. Checked exceptions from
 * opening, close, length and seek are rethrown without being declared.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.RandomAccessIO;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.WinRegistryFactory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessHandle implements RandomAccessIO
{
    /**
     * Read once at class load; only the value "true", in any letter case, forces the Java backend.
     */
    private static final boolean useJavaRaf = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile.javaraf"));
    /**
     * Zero means no native handle is open; close resets it to zero.
     */
    private long nativeHandle = 0;
    private RegistryAccess nativeFiles = null;
    private RandomAccessFile javaFile = null;
    private String mode;

    /**
     * iOpt defaults to 0 and only reaches the native open; the Java backend ignores it.
     */
    public RandomAccessHandle(File file, String sMode) { this(file, sMode, 0); }
    
    public RandomAccessHandle(File file, String sMode, int iOpt)
    {
        try
        {
            // Use the native file API unless the Java implementation is forced
            if (SystemInfo.IS_WINDOWS && !useJavaRaf)
            {
                try
                {
                    // Native access and creation flags
                    int iAccess = 0;
                    int iMode = 0;
                    // Each mode letter ORs in its own access bit, but the creation mode comes from
                    // the first branch that sets it: "rw" gets 4 from the w branch and the r
                    // branch leaves it, while "r" alone gets 3.
                    if (sMode.contains("w"))
                    {
                        iAccess |= 0x40000000;
                        if (iMode <= 0) iMode = 4;
                    }
                    if (sMode.contains("r"))
                    {
                        iAccess |= 0x80000000;
                        if (iMode <= 0) iMode = 3;
                    }
                    if (nativeFiles == null) nativeFiles = WinRegistryFactory.getInstance();
                    nativeHandle = nativeFiles.openFile(file.getAbsolutePath(), iAccess, iMode, iOpt);
                    // Returning here leaves javaFile null, so every later call takes the native
                    // branch.
                    return;
                }
                catch (UnsatisfiedLinkError ule)
                {
                    // Native library not available, fall back to RandomAccessFile
                }
            }

            // sMode reaches RandomAccessFile unchanged, and that class accepts only its own mode
            // strings such as "r" and "rw".
            javaFile = new RandomAccessFile(file, sMode);
            mode = sMode;
        }
        catch (Throwable t)
        {
            // Open failures, such as the FileNotFoundException from RandomAccessFile, propagate
            // unchanged without a throws clause.
            throw rethrow(t);
        }
    }

    @Override
    public void close()
    {
        try
        {
            // Each backend field is reset after closing, so a second close does nothing and later
            // operations throw.
            if (nativeHandle != 0)
            {
                nativeFiles.closeFile(nativeHandle);
                nativeHandle = 0;
            }
            if (javaFile != null)
            {
                javaFile.close();
                javaFile = null;
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public long getFilePointer() throws IOException
    {
        if (nativeHandle != 0)
        {
            return nativeFiles.getFilePosition(nativeHandle);
        }
        if (javaFile != null)
        {
            return javaFile.getFilePointer();
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public long length()
    {
        try
        {
            if (nativeHandle != 0)
            {
                return nativeFiles.getFileSize(nativeHandle);
            }
            if (javaFile != null)
            {
                return javaFile.length();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public void seek(long offset)
    {
        try
        {
            if (nativeHandle != 0)
            {
                nativeFiles.seek(nativeHandle, offset);
                return;
            }
            if (javaFile != null)
            {
                javaFile.seek(offset);
                return;
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public int read(byte[] buffer) throws IOException
    {
        // Requests the whole array, starting at index 0.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        if (nativeHandle != 0)
        {
            return nativeFiles.read(nativeHandle, buffer, offset, length);
        }
        if (javaFile != null)
        {
            // The Java backend returns -1 at end of file, which DirtyFileStream passes on to its
            // own caller.
            return javaFile.read(buffer, offset, length);
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException
    {
        if (nativeHandle != 0)
        {
            nativeFiles.write(nativeHandle, buffer, offset, length);
            return;
        }
        if (javaFile != null)
        {
            javaFile.write(buffer, offset, length);
            return;
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    @Override
    public void setLength(long len) throws IOException
    {
        if (nativeHandle != 0)
        {
            nativeFiles.setFileEndOfFileInfo(nativeHandle, len);
            return;
        }
        if (javaFile != null)
        {
            javaFile.setLength(len);
            return;
        }
        throw new RuntimeException("[RandomAccessFileHandle] File handle is not defined");
    }

    // Rethrows any Throwable without declaring it, using an unchecked cast to T
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T
    {
        // Call sites write throw rethrow(t), where T infers as unchecked, so the original
        // throwable escapes undeclared.
        throw (T) error;
    }
}
