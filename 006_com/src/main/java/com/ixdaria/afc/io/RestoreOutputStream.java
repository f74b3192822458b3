/*
 * Opens a file for writing, either through native WindowsFileOpener handles or through a
 * java.io.FileOutputStream, and hands the caller the result wrapped in a buffering stream. The
 * static fields, read once from system properties and platform checks, decide whether native
 * access is tried at all. The constructor then picks the path for each file. Every write and close
 * is routed by whether the shared nativeFiles instance is non-null. When a native open fails on a
 * file with restrictive attributes, those attributes are cleared for the write and put back on
 * close.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.WindowsFileOpener;
import com.ixdaria.ani.ApplicationInfo;
import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class RestoreOutputStream extends OutputStream {
    public static final String forceJava = System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.forceJava");

    public static final boolean forceJavaEnabled = "true".equalsIgnoreCase(forceJava);

    public static final String allowSystemCache =
        System.getProperty("com.ixdaria.afc.io.RestoreOutputStream.allowSystemCache");

    /**
     * Every stream uses Java IO when forceJava or allowSystemCache is "true" (case-insensitive),
     * when the native opener is unsupported, or when running as an applet.
     */
    public static final boolean useJavaOnly =
        forceJavaEnabled
            || "true".equalsIgnoreCase(allowSystemCache)
            || !WindowsFileOpener.IS_SUPPORTED
            || ApplicationInfo.IS_APPLET;

    /**
     * Shared by all instances. It stays null when Java IO is forced, when native access is
     * unsupported or when construction fails, and a failed native link later sets it to null.
     */
    private static WindowsFileOpener nativeFiles = null;

    private FileOutputStream javaStream = null;

    private boolean javaIo;

    private int sectorSize = 512;

    private long nativeHandle;

    private String path;

    private int originalAttr = -1;

    private boolean closed = false;

    static {
        if (forceJavaEnabled) {
            System.out.println(
                "[RestoreOutputStream.static] RestoreOutputStream is disabled. "
                    + "Default to java.io.FileOutputStream");
        } else if (WindowsFileOpener.IS_SUPPORTED) {
            // A construction failure is only printed, which leaves nativeFiles null so streams
            // fall back to FileOutputStream.
            try {
                nativeFiles = new WindowsFileOpener();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static OutputStream open(String path) {
        // The default buffer is 1024 << 6 = 65536 bytes, with no preallocation size.
        return open(path, 167772160, false, 1024 << 6);
    }

    public static OutputStream open(String path, int accessMode, boolean java, int bufSize) {
        return open(path, accessMode, java, bufSize, 0L);
    }

    public static OutputStream open(
        String path, int accessMode, boolean java, int bufSize, long size) {
        RestoreOutputStream st = new RestoreOutputStream(path, accessMode, java, size);
        // Both wrappers receive bufSize; Java-IO streams get FlushOnCloseOutputStream and native
        // ones get AlignedBufferedOutputStream.
        if (st.isJavaIo())
            return new FlushOnCloseOutputStream(st, bufSize);
        else
            return new AlignedBufferedOutputStream(st, bufSize);
    }

    @SneakyThrows
    private RestoreOutputStream(String path, int accessMode, boolean java, long size) {
        this.path = path;
        if (nativeFiles != null) {
            int sectorSize = nativeFiles.getSectorSize(new File(path).getAbsolutePath());
            if (sectorSize > 0)
                this.sectorSize = sectorSize;
        }
        if (size > 0) {
            // Rounds size up to whole sectors, which works only when sectorSize is a power of two.
            // For example, 1000 bytes with 512-byte sectors gives mask 511 and 1000 & 511 = 488,
            // so size becomes 512 + 512 = 1024.
            long mask = sectorSize - 1;
            if ((size & mask) != 0)
                size = (size & ~mask) + sectorSize;
            // Sizes whose size >> 8 is below 65536, meaning under 16 MiB, switch to Java IO. The
            // 1024 above gives 4, so it uses Java IO.
            java = java || 1L << 16 > (size >> 8);
        }
        javaIo = java || useJavaOnly;

        if (nativeFiles != null) { // Use WindowsFileOpener
            nativeFiles.enableRestorePrivilege();
            try {
                // Unbuffered writes unless plain Java IO is wanted
                if (!javaIo) accessMode |= 0x20000000;
                nativeHandle =
                    nativeFiles.openFile(
                        path,
                        1073741824,
                        2,
                        accessMode,
                        size);
            } catch (DiskFullException e) {
                throw e;
            } catch (IOException e) {
                // The open is retried only when the file has one of these attribute bits;
                // otherwise the failure is rethrown.
                int a = nativeFiles.getFileAttr(path);
                // Read-only, hidden or system attributes
                int m = 1 | 2 | 4;
                if ((a & m) == 0) throw e;
                // Kept so that close can restore the attributes after writing.
                originalAttr = a;
                // Resets the attribute permissions
                nativeFiles.setFileAttrWithSecurityDescriptor(
                    path, null, 128);
                // reopen
                nativeHandle = nativeFiles.openFile(path);
            } catch (UnsatisfiedLinkError e) {
                // Clears the static field, so this stream and every later one in the process
                // writes through FileOutputStream.
                nativeFiles = null; // Assume native calls are no good

                File f = new File(path);
                if (!f.exists()) PlatformFileUtil.createFile(f);
                javaStream = new FileOutputStream(path);
            }
        } else {
            File f = new File(path);
            if (!f.exists()) PlatformFileUtil.createFile(f);
            javaStream = new FileOutputStream(path);
        }
    }

    @Override
    public void write(int aByte) {
        byte[] buf = new byte[1];
        buf[0] = (byte) aByte;
        write(buf);
    }

    @Override
    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    @Override
    @SneakyThrows
    public void write(byte[] b, int off, int len) {
        // Through @SneakyThrows, checked IOExceptions from either path propagate undeclared.
        if (nativeFiles != null) // Use WindowsFileOpener
            nativeFiles.write(nativeHandle, b, off, len);
        else javaStream.write(b, off, len);
    }

    @SneakyThrows
    public void writeBuffer(ByteBuffer b, int off, int len) {
        if (nativeFiles != null) // Use WindowsFileOpener
            WindowsFileOpener.write(nativeHandle, b, off, len, sectorSize);
        else {
            // The Java path copies len bytes starting at off and leaves the buffer's position at
            // off + len. The native path also receives sectorSize.
            byte[] array = new byte[len];
            b.position(off);
            b.get(array, 0, len);
            javaStream.write(array, 0, len);
        }
    }

    public boolean isJavaIo() {
        return javaIo;
    }

    public int getSectorSize() {
        return sectorSize;
    }

    @Override
    @SneakyThrows
    public synchronized void close() {
        // Repeated calls do nothing. closed is set in finally, so a close that failed is not
        // attempted again.
        if (closed) return;
        try {
            if (nativeFiles != null) {
                // The handle is closed before the saved attributes are restored.
                nativeFiles.closeFile(nativeHandle);
                if (originalAttr != -1)
                    nativeFiles.setFileAttr(path, originalAttr);
            } else javaStream.close();
        } finally {
            closed = true;
        }
    }

}
