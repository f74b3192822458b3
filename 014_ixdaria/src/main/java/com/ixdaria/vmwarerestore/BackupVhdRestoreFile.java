/*
 * Restores a virtual disk whose data comes straight from a backup file rather than a delta merger.
 * The base class gets a null merger, and every base method that would use it is overridden here:
 * each reads the backup through a random-access handle or a stream opened from the FileRestorer.
 * The base prepare() runs load() before createVirtualDisk(), and that order matters because the
 * handle is opened in load().
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.SeekableInput;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BackupVhdRestoreFile extends VhdRestoreFile
{
    private BackupFile backupFile = null;
    /**
     * Set only by load(); copyData and createVirtualDisk read through it, so both must run after
     * load().
     */
    private SeekableInput fileHandle = null;    
    private RestoreSource restoreSource = null;
    
    public BackupVhdRestoreFile(FileRestorer restoreContext, String vmId, File targetFile, String vmName, BackupFile backupFile, RestoreSource restoreSource)
    {
        super(restoreContext, backupFile.getFileSystemObjectTargetPath(), vmId, null, targetFile, backupFile.getFilePermission(), vmName, backupFile.getRawFileChecksumValue(), true);
        
        this.backupFile = backupFile;
        this.restoreSource = restoreSource;
    }
    
    @Override
    public void load()
    {
        fileHandle = restoreContext.openRandomAccess(new RestoreFile(backupFile));
    }

    @Override
    public void close()
    {
        // The handle stays null until load() runs, so this check lets close() be called before
        // that.
        if (fileHandle != null)
            fileHandle.close();
    }

    @Override
    public int copyData(long offset, int length, byte[] buffer) throws IOException
    {
        // Each call seeks first, so every read is positioned by its own offset and does not depend
        // on earlier reads.
        fileHandle.seek(offset);
        return fileHandle.read(buffer, 0, length);
    }
    
    @Override
    public void createVirtualDisk() throws IOException
    {
        String path = getPath();
        // Paths that begin with two backslashes are rejected before any directory is created or
        // file deleted.
        if (path.startsWith("\\\\"))
            throw new IOException("Path " + path + " not support");

        File file = new File(path);
        File pfile = file.getParentFile();
        if (!pfile.exists())
        {
            pfile.mkdirs();
        }
        else
        {
            if (file.exists())
                file.delete();
        }
        
        // The one handle serves as both inputs, and the size is the original file size recorded in
        // the backup, so the new VHD is built from the backed-up bytes.
        VirtualHardDisk restoreVhd = VirtualHardDisk.getVirtualDisk(getPath(), backupFile.getActualOrgFileSizeLong(), fileHandle, fileHandle);
        restoreVhd.createVHD(targetFile.getAbsolutePath());
        
        SystemHelper.getAccessControl().setFileACL(getPath(), "Everyone", 268435456, 1);
    }
    
    @Override
    public void refreshMetadata()
    {
        // Does nothing because there is no merger to update, so the call mergeDisks makes after a
        // merge leaves this disk unchanged.
        return;
    }
    
    @Override
    public long getDiskSize()
    {
        return backupFile.getActualOrgFileSizeLong();
    }
    
    @Override
    public InputStream openInputStream() throws Exception
    {
        return restoreContext.openStream(new RestoreFile(backupFile));
    }
}
