package com.ixdaria.ani.util.nix;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file opened through NixUtil: either a raw handle of the native library, which only the
 * library understands and which must be released with NixUtil.closeFile, or a java.io stream
 * where the file was opened without the library (DefaultUtil, and files created for writing).
 */
public class NixFileHandle
{
    final long nativeHandle;
    final InputStream inputStream;
    final OutputStream outputStream;

    public NixFileHandle(long nativeHandle)
    {
        this.nativeHandle = nativeHandle;
        this.inputStream = null;
        this.outputStream = null;
    }

    public NixFileHandle(InputStream inputStream)
    {
        this.nativeHandle = -1;
        this.inputStream = inputStream;
        this.outputStream = null;
    }

    public NixFileHandle(OutputStream outputStream)
    {
        this.nativeHandle = -1;
        this.inputStream = null;
        this.outputStream = outputStream;
    }

    public long getNativeHandle()
    {
        return nativeHandle;
    }

    /**
     * @return true if the handle holds a java.io stream rather than a native handle
     */
    public boolean isStream()
    {
        return inputStream != null || outputStream != null;
    }
}
