package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * The client's name of the file output stream that RestoreOutputStream builds (same arguments,
 * same default buffer). Its open declares the IOException the stream's constructor raises
 * (DiskFullException when the volume has no space), so callers can tell a full disk apart.
 */
public final class BackupOutputStream implements RestoreOutputConstants
{
    private BackupOutputStream()
    {
    }

    public static OutputStream open(String filePath, int flags, boolean noSystemCache, int bufferSize, long preExtendSize,
            boolean sparseMode, boolean asyncFlush, boolean inheritPermission, boolean inheritOwner, boolean autoCommitMode,
            CRC32 checksum) throws IOException
    {
        return RestoreOutputStream.open(filePath, flags, noSystemCache, bufferSize, preExtendSize, sparseMode, asyncFlush,
                                        inheritPermission, inheritOwner, autoCommitMode, checksum);
    }
}
