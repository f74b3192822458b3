/*
 * A FileAttribute for FTP entries that also keeps the cloud file system it came from, or null.
 * Every constructor except the empty one ends in the eight-argument form. copy rebuilds an
 * instance from this one's getters and keeps the same cloud reference.
 */
package com.ixdaria.afc.cloud.ftp;

import com.ixdaria.afc.cloud.CloudFileSystem;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

public class FtpFileAttribute extends FileAttribute
{
    private CloudFileSystem cloud;

    public FtpFileAttribute() {}

    public FtpFileAttribute(CloudFileSystem cloud, String fileName, FileAttribute fa)
    {
        // Takes every field from fa except the name, which fileName replaces.
        this(cloud,
                fileName,
                fa.getFileSystemObjectType(),
                fa.getLastModified(),
                fa.getSize(),
                fa.getCrc(),
                fa.isGzip(),
                fa.isEncrypt());
    }

    public FtpFileAttribute(CloudFileSystem cloud, FileAttribute fa)
    {
        this(cloud, fa.getName(), fa);
    }

    // The FTP manager's and its listing's forms: no cloud file system.
    public FtpFileAttribute(FileAttribute fa)
    {
        this(null, fa);
    }

    public FtpFileAttribute(String fileName, FileSystemObjectType fsType, long lastModified, long fileSize, int crc, boolean isGzip, boolean isEncrypt)
    {
        this(null, fileName, fsType, lastModified, fileSize, crc, isGzip, isEncrypt);
    }

    public FtpFileAttribute(CloudFileSystem cloud, String fileName, FileSystemObjectType fsType, long lastModified, long fileSize, int crc, boolean isGzip, boolean isEncrypt)
    {
        super(fileName, fsType, lastModified, fileSize, crc, isGzip, isEncrypt);
        this.cloud = cloud;
    }

    @Override
    public FtpFileAttribute copy()
    {
        // Goes through the constructor that copies a FileAttribute, so the copy is a new object
        // with the same name, type, time, size, CRC and flags.
        return new FtpFileAttribute(cloud, this);
    }
}
