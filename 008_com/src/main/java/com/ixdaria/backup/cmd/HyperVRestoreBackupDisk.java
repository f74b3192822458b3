/*
 * Represents a Hyper-V disk whose data is read straight from one backed-up file rather than
 * rebuilt by a delta merger. load opens a seekable restore stream on that file. copyBlock and
 * createVhd both read through that stream, and closeRedirect closes it. load must run before
 * copyBlock or createVhd, because the stream field starts out null. The disk size is the backup
 * file's original size, and metadata updates are a no-op.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.SeekableStream;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreResultQueue;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException; // CacheException -> built DirectDownloadException (S35 ruling)

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HyperVRestoreBackupDisk extends HyperVRestoreDisk
{
    private BackupFile afbf;
    private SeekableStream stream = null;
    private RestoreResultQueue restoreLocation = null;

    public HyperVRestoreBackupDisk(FileRestoreSession task, String parentName,
                                   File file, String parentId,
                                   BackupFile afbf,
                                   RestoreResultQueue restoreLocation)
    {
        // The backup file's target path becomes the disk name, and parentId becomes the parent
        // name that HyperVVm.linkParentDisks matches on. The merger is null and the disk is always
        // selected. Every base method that uses the merger is overridden in this class.
        super(task, afbf.getFileSystemObjectTargetPath(), parentName, null, file, afbf.getFilePermission(), parentId, afbf.getRawFileChecksumValue(), true);
        this.afbf = afbf;
        this.restoreLocation = restoreLocation;
    }

    @Override
    public void load()
    {
        stream = task.openRestoreStream(new RestoreFile(afbf));
    }

    @Override
    public void closeRedirect()
    {
        if (stream != null)
        {
            stream.close();
        }
    }

    @Override
    public int copyBlock(long pos, int len, byte[] buffer) throws IOException
    {
        // The stream is positioned at pos and one read is made. Whatever that read returns is
        // passed back, so the caller must handle a count below len.
        stream.seek(pos);
        return stream.read(buffer, 0, len);
    }

    @Override
    public void createVhd() throws IOException
    {
        String sp = this.getFilePath();
        // UNC paths, which start with two backslashes, are rejected before any file or folder is
        // touched.
        if (sp.startsWith("\\\\")) throw new IOException("Path " + sp + " not support");
        File file = new File(sp);
        File parentFile = file.getParentFile();

        // The parent folders are created if they are missing. Otherwise any existing file at the
        // target is deleted, so the VHD is always created fresh.
        if (!parentFile.exists())
        {
            parentFile.mkdirs();
        }
        else
        {
            if (file.exists())
            {
                file.delete();
            }
        }

        // The same restore stream is passed for both stream arguments, so load must already have
        // opened it. The disk length is the backed-up original size.
        VirtualHardDisk vhd = VirtualHardDisk.getVirtualDisk(sp, afbf.getActualOrgFileSizeLong(), stream, stream);
        vhd.createVHD(this.file.getAbsolutePath());
        // Grants Everyone access using the same arguments as the base class's createVhd.
        ProjectInfo.getWinFileUtil().setFileACL(this.getFilePath(), "Everyone", 268435456, 1);
    }

    @Override
    public long getSize()
    {
        return afbf.getActualOrgFileSizeLong();
    }

    @Override
    public InputStream openStream() throws com.ixdaria.afc.cloud.CloudException, DirectDownloadException
    {
        // Downloading reads the session's cached input stream rather than the seekable stream, so
        // it does not depend on load.
        return task.openCachedInputStream(new RestoreFile(afbf));
    }

    @Override
    public void updateMetadata()
    {
    }
}
