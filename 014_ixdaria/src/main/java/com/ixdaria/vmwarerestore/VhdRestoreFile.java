/*
 * Restores one virtual disk. prepare() clears the target and writes an empty VHD there from the
 * merger. restore() streams the disk data into a sibling "_temp" file, sizes it to the disk size
 * and optionally checks its checksum. finalizeFile() replaces the target with the temp file and
 * sets permissions, and refreshMetadata() reads the target back to update the merger after a
 * merge. When enabled is false, most methods return early. RestoreListener stops the copy loop
 * through stopRequested.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.cloud.AuthenticatedInputStream;
import com.ixdaria.afc.microsoft.DeltaFileMerger;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk.DiskFileInputStream;
import com.ixdaria.afc.util.AccessControlList;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.action.StatusMessage;
import com.ixdaria.obx.core.action.UserInterruptedException;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreProgress;
import com.ixdaria.obx.core.restore.file.RestoreStream;
import com.ixdaria.obx.core.restore.file.RestoreTask;
import com.ixdaria.obx.core.restore.file.WriteFailedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.EventListener;
import java.util.zip.Checksum;

public class VhdRestoreFile
{
    private String vmName;
    private String fileName;
    private String vmId;
    private DeltaFileMerger merger;
    protected File targetFile;
    private File tempFile;
    private RandomAccessFile tempAccess;
    private String basePath;
    /**
     * Guards merger.load() so repeated load() calls load the merger only once.
     */
    private boolean loaded = false;
    /**
     * -1 means no saved value, and the restored checksum is then not compared.
     */
    private long expectedChecksum = -1;
    protected final FileRestorer restoreContext;
    private boolean enabled = false;
    
    /**
     * Volatile because it is written by status events from the listener and read by the copy loop.
     */
    volatile boolean stopRequested = false;

    // stops the copy loop in restore() when a status event arrives
    private EventListener statusListener = new RestoreListener(this);
    
    public VhdRestoreFile(FileRestorer restoreContext, String vmName, String fileName, DeltaFileMerger merger, File targetFile, String vmId, String basePath, long expectedChecksum, boolean enabled)
    {
        this.restoreContext = restoreContext;
        this.vmName = vmName;
        this.fileName = fileName;
        this.merger = merger;
        this.targetFile = targetFile;
        this.vmId = vmId;
        // The temp path is the target path with "_temp" appended, so "disk.vhd" restores into
        // "disk.vhd_temp" in the same directory.
        this.tempFile = new File(targetFile.getAbsolutePath() + "_temp");
        this.basePath = basePath;
        this.expectedChecksum = expectedChecksum;
        this.enabled = enabled;
    }
    
    public void load() throws IOException
    {
        if (!enabled)
            return;
        
        if (!loaded)
        {
            merger.load();
            loaded = true;
        }
    }

    public void close()
    {
        if (!enabled)
            return;
        
        merger.closeRedirect();
    }

    public void createVirtualDisk() throws IOException
    {
        if (!enabled)
            return;
        
        merger.getVirtualDisk().createVHD(targetFile.getAbsolutePath());
        
        // The ACL is set right after the VHD file is written; only the "Everyone" entry is granted
        // here.
        SystemHelper.getAccessControl().setFileACL(getPath(), "Everyone", 268435456, 1);
    }

    public String getVmName()
    {
        return vmName;

    }

    public String getFileName()
    {
        return fileName;

    }

    public String getPath()
    {
        return targetFile.getAbsolutePath();
    }

    public String getTempPath()
    {
        return tempFile.getAbsolutePath();
    }

    public long getDiskSize()
    {
        // Returns 0 when disabled, so restore totals and progress ignore this disk.
        if (!enabled)
            return 0;
        
        return merger.getDiskSize();
    }

    public void openTempFile() throws FileNotFoundException
    {
        if (!tempFile.getParentFile().exists())
            FileUtil.mkdirs(tempFile.getParentFile());

        // Mode "rw" creates the file if it is missing; restore() deletes any old temp file first,
        // so writing starts from an empty file.
        tempAccess = new RandomAccessFile(tempFile.getAbsolutePath(), "rw");
    }

    public void closeTempFile() throws IOException
    {
        if (!enabled)
            return;

        // tempAccess stays null if openTempFile never ran or failed to open.
        if (tempAccess != null)
            tempAccess.close();
    }

    public String getBasePath()
    {
        return basePath;

    }

    public void setBasePath(String path)
    {
        this.basePath = path;
    }

    public void finalizeFile(RestoreTask context, String account)
    {
        if (!enabled)
            return;

        // The old target is deleted before the rename so the temp file can take its name.
        FileUtil.delete(targetFile);
        FileUtil.renameTo(tempFile, targetFile);

        try
        {
            // The account is prefixed with "NT VIRTUAL MACHINE\", so account "A1" becomes "NT
            // VIRTUAL MACHINE\A1" for the second ACL entry.
            String computername = "NT VIRTUAL MACHINE\\" + account;
            AccessControlList acl = SystemHelper.getAccessControl();
            acl.setFileACL(getPath(), "Everyone", 268435456, 4);
            acl.setFileACL(getPath(), computername, 268435456, 1);
        }
        catch (Exception e)
        {
            // Permission failures are logged and do not stop the restore, so context must not be
            // null here.
            String msg = ObxMessages.bundle.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", getPath());
            context.events.logError(msg);
        }

    }

    public int copyData(long offset, int length, byte[] buffer) throws IOException
    {
        // The merger copies into the buffer starting at index 0.
        return merger.copy(offset, length, buffer, 0, null);
    }

    public void restore(RestoreTask context) throws Exception
    {
        if (!enabled)
            return;
        
        // Any existing target file and temp file are removed, creating parent directories where
        // they are missing.
        File file = new File(getPath());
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

        file = new File(getTempPath());
        pfile = file.getParentFile();
        if (!pfile.exists())
        {
            pfile.mkdirs();
        }
        else
        {
            if (file.exists())
                file.delete();
        }

        long bytesTotal = getDiskSize();
        byte[] buf = new byte[65536];

        String msg = ObxMessages.bundle.getMessage("RESTORE_MGR_DOWNLOADING", getFileName(), SizeFormatter.format(bytesTotal));
        context.events.fireStatus(new StatusMessage(msg, true, false));

        String descStr = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", ObxMessages.bundle.getMessage("BS_RESTORE_FILE"));

        RestoreProgress progress = new RestoreProgress(context, null, getFileName(), bytesTotal, -1, descStr, null);
        progress.start();

        InputStream input = openInputStream();
        AuthenticatedInputStream aisRestore = new AuthenticatedInputStream(input, context.getStreamConfig());
        RestoreStream zis = new RestoreStream(aisRestore);

        // The listener is registered before the transfer starts and removed in the finally block,
        // so stop events only affect this transfer.
        context.events.addListener(statusListener);
        context.beginTransfer();
     
        int bytesRead;

        try
        {
            openTempFile();

            // The loop ends on a stop event, on end of stream, or by throwing when the task is
            // interrupted.
            while (!stopRequested)
            {
                if (context.isInterrupted())
                {
                    String message = ObxMessages.bundle.getMessage("USER_INTERRUPTED");
                    throw new UserInterruptedException(message);
                }

                if ((bytesRead = zis.read(buf, 0, 65536)) == -1)
                    break;

                try
                {
                    tempAccess.write(buf, 0, bytesRead);
                }
                catch (IOException e)
                {
                    // Write errors are rethrown as WriteFailedException so they can be told apart
                    // from read errors.
                    throw new WriteFailedException(e.getMessage());
                }

                progress.addBytes(bytesRead, 0);
                progress.trackStream(zis);
            }

            progress.complete(true, null);
            // setLength makes the file exactly the disk size, truncating or extending it. For
            // example, if 1 GB of a 4 GB disk was written before a stop event, the file still ends
            // at 4 GB.
            tempAccess.setLength(bytesTotal); // make the temp file exactly the disk size

        }
        catch (Exception e)
        {
            // Progress is completed with the error before the exception is rethrown, so the
            // failure reaches the progress display.
            progress.complete(true, e);
            throw e;
        }
        finally
        {
            // Every stream, the temp file and the transfer are closed whether the copy succeeded
            // or not.
            zis.close();
            closeTempFile();
            context.endTransfer();
            context.events.removeListener(statusListener);
        }

        // generate checksum locally for verification
        if (BackupSet.rawFileChecksumEnabled)
        {
            context.events.fireInfoEvent("Start to generate checksum for \"" + getFileName() +  "\"");
            context.events.fireProgress("Start to generate checksum", getFileName(), -1);
                        
            Checksum restoredChecksum = BackupSet.genRawFileChecksum(tempFile.getAbsolutePath());
            long restoredCheksumValue = restoredChecksum.getValue();
            context.events.fireInfoEvent("Checksum value for \"" + getFileName() + "\" is \"" + restoredCheksumValue + "\"");

            if (expectedChecksum != -1 && expectedChecksum != restoredCheksumValue)
                context.events.logError("Checksum mismatch saved value=\"" + expectedChecksum + "\", Restored value=\"" + restoredCheksumValue + "\"");
        }      
    }

    public void deleteTarget()
    {
        FileUtil.delete(targetFile);
    }
    
    public void deleteTemp()
    {
        if(tempFile != null)
        {
            FileUtil.delete(tempFile);
        }
    }

    public void refreshMetadata() throws IOException
    {
        if (!enabled)
            return;
        
        FileInfo targetInfo = FileUtil.getFile(targetFile.getAbsolutePath(), false);

        // The same disk stream serves as both inputs, and it is closed in finally even when
        // reading the disk fails.
        DiskFileInputStream dis = new VirtualHardDisk.DiskFileInputStream(targetInfo.getPath());

        VirtualHardDisk restoredVhd;
        try
        {
            restoredVhd = VirtualHardDisk.getVirtualDisk(targetFile.getAbsolutePath(), targetInfo.getSize(), dis, dis);
        }
        finally
        {
            dis.close();
        }

        // update with target meta data for base disk
        merger.updateMetadata(restoredVhd.getMetaDataCache(restoredVhd.getMetaData()));
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void prepare() throws IOException
    {
        String path = getPath();
        // The path check and the target cleanup run whether or not the file is enabled; load() and
        // createVirtualDisk() return early when it is not.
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

        // load() must come before createVirtualDisk(), because the merger's virtual disk is read
        // only after loading.
        load();
        createVirtualDisk();
    }
    
    public InputStream openInputStream() throws Exception
    {
        return new VhdInputStream(this, merger);
    }
}
