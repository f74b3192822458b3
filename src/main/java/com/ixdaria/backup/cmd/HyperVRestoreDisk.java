/*
 * Represents one virtual disk of a Hyper-V VM being restored, whose content is rebuilt by a
 * DeltaFileMerger. There are two flows. prepare builds the VHD in place at the target path by
 * calling load and then createVhd. download streams the whole disk through a throttled, buffered
 * stream into a "_temp" sibling file and can verify a raw checksum, after which commitTempFile
 * swaps that file in and sets ACLs for the VM. Most methods return at once when the disk was not
 * selected. The cancelled flag is set by a restore event listener that is registered only while
 * download runs, and the flag is never reset.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.microsoft.DeltaFileMerger;
import com.ixdaria.afc.microsoft.RestoreVHDFileInputStream;
import com.ixdaria.afc.microsoft.VirtualHardDisk;
import com.ixdaria.afc.microsoft.VirtualHardDisk$DiskFileInputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.restore.file.BufferedRestoreStream;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException; // CacheException -> built DirectDownloadException

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.EventListener;
import java.util.zip.Checksum;

public class HyperVRestoreDisk {
    /**
     * This session supplies the cached restore streams used by subclasses and the interruption
     * check used by openStream.
     */
    protected final FileRestoreSession task;

    private File tempFile;

    private RandomAccessFile tempStream;

    private String parentName;

    /**
     * Ensures merger.load runs at most once per instance, however often load or prepare is called.
     */
    private boolean loaded = false;

    private boolean enabled = false;

    private DeltaFileMerger merger;

    private String path = "";

    private String name = "";

    private String displayName = "";

    protected File file;

    /**
     * Once set, this flag stays true. A later download on the same instance therefore skips the
     * read loop entirely.
     */
    boolean cancelled = false;

    /**
     * A value of -1 means no saved checksum exists, so the comparison after download is skipped.
     */
    private long expectedChecksum = -1;

    // Stops the download loop when the restore is stopped, cancelled or fails.
    private EventListener listener = new RestoreEventAdapter()
    {

        @Override
        public void onCancelled(LogMessage2 msg)
        {
            cancelled = true;
        }

        @Override
        public void onFailed(LogMessage2 msg)
        {
            cancelled = true;
        }

        @Override
        public void onStopped(LogMessage2 msg)
        {
            cancelled = true;
        }
    };

    public HyperVRestoreDisk(FileRestoreSession task, String name,
                             String displayName, DeltaFileMerger merger,
                             File file, String path,
                             String parentName,
                             long expectedChecksum,
                             boolean isSelected)
    {
        this.task = task;
        this.name = name;
        this.displayName = displayName;
        this.merger = merger;
        this.file = file;
        this.path = path;
        // The temp file sits beside the target with "_temp" appended. For example,
        // "D:\VM\disk.vhdx" pairs with "D:\VM\disk.vhdx_temp", so the rename in commitTempFile
        // stays within one folder.
        this.tempFile = new File(file.getAbsolutePath() + "_temp");
        this.parentName = parentName;
        this.expectedChecksum = expectedChecksum;
        this.enabled = isSelected;
    }

    public void load() throws IOException
    {
        if (!enabled) return;
        if (!loaded)
        {
            merger.load();
            loaded = true;
        }
    }

    public void closeRedirect()
    {
        if (!enabled) return;

        merger.closeRedirect();
    }

    public void createVhd() throws IOException
    {
        if (!enabled) return;

        // The VHD is created from the merger's virtual disk, which load must already have loaded.
        merger.getVirtualDisk().createVHD(file.getAbsolutePath());
        ProjectInfo.getWinFileUtil().setFileACL(this.getFilePath(), "Everyone", 268435456, 1);
    }

    public String getName()
    {
        return this.name;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public String getFilePath()
    {
        return this.file.getAbsolutePath();
    }

    public String getTempPath()
    {
        return this.tempFile.getAbsolutePath();
    }

    public long getSize()
    {
        // Unselected disks report a size of zero, so HyperVVm.getTotalDiskSize and progress totals
        // leave them out.
        if (!enabled) return 0;

        return merger.getDiskSize();
    }

    /**
     * This method does not check enabled. Mode "rw" creates the file if it is missing and keeps
     * any existing bytes; download deletes the old temp file first.
     */
    public void openTempFile() throws FileNotFoundException
    {
        if (!tempFile.getParentFile().exists())
        {
            FileUtil.mkdirs(tempFile.getParentFile());
        }

        tempStream = new RandomAccessFile(tempFile.getAbsolutePath(), "rw");
    }

    public void closeTempFile() throws IOException
    {
        if (!enabled) return;

        if (tempStream != null)
        {
            tempStream.close();
        }
    }

    public String getParentName()
    {
        return parentName;
    }

    public void setParentName(String parentName)
    {
        this.parentName = parentName;
    }

    /**
     * The target is deleted and the temp file renamed into its place. Everyone is then set with
     * flag 4, and the VM's own account with flag 1. An ACL failure becomes a warning rather than
     * an exception.
     */
    public void commitTempFile(RestoreContext context, String vmId)
    {
        if (!enabled) return;

        FileUtil.delete(file);
        FileUtil.renameTo(tempFile, file);
        try
        {
            // The account name is built from the given vmId. For example, vmId "abc" gives "NT
            // VIRTUAL MACHINE\abc".
            String user = "NT VIRTUAL MACHINE\\" + vmId;
            WinFileUtil u = ProjectInfo.getWinFileUtil();
            u.setFileACL(this.getFilePath(), "Everyone", 268435456, 4);
            u.setFileACL(this.getFilePath(), user, 268435456, 1);
        }
        catch (Exception e)
        {
            String warnMsg = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", this.getFilePath());
            context.events.fireWarnEvent(warnMsg); // fireWarningEvent -> fireWarnEvent
        }
    }

    public int copyBlock(long position, int length, byte buffer[]) throws IOException
    {
        // Copies up to length bytes of disk content, starting at position, into the start of
        // buffer.
        int n = merger.copy(position, length, buffer, 0, null);
        return n;
    }

    /**
     * The steps run in order: clear the target and temp files, open the throttled source, copy it
     * in 64 KiB chunks until end of stream or cancellation, fix the temp length, then optionally
     * checksum the temp file. The target itself is only replaced later, by commitTempFile.
     */
    public void download(RestoreContext context) throws CloudException2, DirectDownloadException, IOException
    {
        if (!enabled) return;

        File file = new File(this.getFilePath());
        File parentFile = file.getParentFile();

        // The parent folder is created if it is missing; otherwise an existing target file is
        // deleted. The same rule is then applied to the temp file.
        if (!parentFile.exists())
            parentFile.mkdirs();
        else
        {
            if (file.exists())
            {
                file.delete();
            }
        }

        File tempFile = new File(this.getTempPath());
        File tempParentFile = tempFile.getParentFile();

        if (!tempParentFile.exists())
            tempParentFile.mkdirs();
        else
        {
            if (tempFile.exists())
            {
                tempFile.delete();
            }
        }

        long size = getSize();
        int len = 0;
        byte[] buffer = new byte[65536];

        InfoMessage msg = new InfoMessage(ObxResources.resources.getMessage("RESTORE_MGR_DOWNLOADING", this.getDisplayName(), ByteUtil.formatSize(size)), true, false);
        context.events.fireInfoEvent(msg); // ReportLogger passes an InfoMessage on as the info event's data

        String t = ObxResources.resources.getMessage("BS_RESTORE_FILE");
        String tMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", t);

        // Progress is measured against the full disk size.
        FileRestoreProgress progress = new FileRestoreProgress(context, null, this.getDisplayName(), size, -1, tMsg, null);
        progress.start();
        InputStream in = openStream();
        ThrottledInputStream tifs = new ThrottledInputStream(in, context.getThrottle());
        BufferedRestoreStream stream = new BufferedRestoreStream(tifs);
        // The listener is attached only for this transfer and detached in the finally block, so
        // cancel, fail and stop events affect this disk only while it is downloading.
        context.events.addListener(listener);
        context.startTransfer(); // beginTransfer -> startTransfer (pairs with endTransfer)

        openTempFile();
        try
        {
            while (!cancelled)
            {
                // Interruption is checked before each chunk. The resulting CloudException2 passes
                // through the catch below, which marks progress as failed and rethrows.
                if (context.isInterrupted()) throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED"));
                len = stream.read(buffer, 0, 65536);
                if (len == -1) break;
                try
                {
                    tempStream.write(buffer, 0, len);
                }
                catch (IOException ex)
                {
                    // A failed write to the temp file is rethrown as a RestoreException carrying
                    // the same message.
                    throw new RestoreException(ex.getMessage());
                }
                progress.addBytes(len, 0);
                progress.trackStream(stream);
            }
            progress.complete(true, null);
            // The temp file is set to exactly size bytes, even when cancellation ended the loop
            // early or the stream ran past that length.
            tempStream.setLength(size);
        }
        catch (Exception e)
        {
            // Progress is closed with the error attached, and the original exception is rethrown
            // unchanged.
            progress.complete(true, e);
            throw e;
        }
        finally
        {
            // The cleanup runs in this order on every path: close the source, close the temp file,
            // end the transfer begun above, and detach the listener.
            stream.close();
            closeTempFile();
            context.endTransfer();
            context.events.removeListener(listener);
        }

        if (BackupSet.rawChecksumEnabled) // the com.ixdaria.afc.delta.generate.raw.checksum switch
        {
            context.events.fireInfoEvent("Start to generate checksum for \"" + this.getDisplayName() + "\"");
            context.events.updateStatus("Start to generate checksum", this.getDisplayName(), -1); // fireProgressEvent -> updateStatus (message, path, percent)
            // The checksum is computed over the closed temp file, not the target file.
            Checksum checksum = BackupSet.genRawFileChecksum(this.tempFile.getAbsolutePath());
            context.events.fireInfoEvent("Checksum value for \"" + this.getDisplayName() + "\" is "
                    + "\"" + checksum.getValue() + "\"");
            if (expectedChecksum != -1)
            {
                // A mismatch only produces a warning. The download still counts as successful, and
                // the temp file is kept.
                if (expectedChecksum != checksum.getValue())
                {
                    context.events.fireWarnEvent("Checksum mismatch saved value=\"" + expectedChecksum + "\", Restored value=\"" + checksum.getValue() + "\"");
                }
            }
        }
    }

    public void deleteFile()
    {
        FileUtil.delete(file);
    }

    public void deleteTempFile()
    {
        if (tempFile != null)
        {
            FileUtil.delete(tempFile);
        }
    }

    /**
     * Reopens the finished VHD at the target path, reads its metadata, and passes the metadata
     * cache to the merger. HyperVVm.mergeDisks calls this after each merge so the merger reflects
     * the merged disk.
     */
    public void updateMetadata() throws IOException
    {
        if (!enabled) return;

        NativeFile f = FileUtil.getFile(file.getAbsolutePath(), false); // FileEntry2 -> NativeFile, DiskFileInputStream -> VirtualHardDisk$DiskFileInputStream
        VirtualHardDisk$DiskFileInputStream dfis = new VirtualHardDisk$DiskFileInputStream(f.getPath());
        VirtualHardDisk vhd = VirtualHardDisk.getVirtualDisk(file.getAbsolutePath(), f.getSize(), dfis, dfis);
        dfis.close();
        merger.updateMetadata(vhd.getMetaDataCache(vhd.getMetaData()));
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * The in-place flow. This method does not check enabled, so for an unselected disk it still
     * creates the folders or deletes an existing target, although load and createVhd then return
     * at once. load must come before createVhd, because createVhd uses the merger's loaded disk.
     */
    public void prepare() throws IOException
    {
        String sp = this.getFilePath();
        if (sp.startsWith("\\\\")) throw new IOException("Path " + sp + " not support");
        File file = new File(sp);
        File parentFile = file.getParentFile();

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

        this.load();

        this.createVhd();
    }

    public InputStream openStream() throws DirectDownloadException, IOException
    {
        // Reading stops when the owning session is interrupted.
        return new RestoreVHDFileInputStream(merger)
        {

            @Override
            protected boolean isInterrupted()
            {
                return task.isInterrupted();
            }
        };
    }
}
