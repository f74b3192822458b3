/*
 * Controls the backup of one QEMU disk of a Proxmox VE virtual machine through a global phase and
 * a local phase. The global begin fetches disk info and queues a job with the backup target and an
 * optional snapshot target. createBitmap freezes the guest file system, takes the snapshot, adds
 * the reference bitmap and NBD export, and caches qemu-img map output per reference bitmap in temp
 * files. The local begin attaches the export node as a block device, queues BitmapWaitTask and
 * polls until a device path is known. openBitmapReader then builds an incremental or full reader
 * from the cached maps, and the end phases delete the devices and temp files.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.afc.delta.VirtualDiskDataMap3;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveSysDevBlockInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.backup.cmd.ControlManagerBase;
import com.ixdaria.backup.cmd.DeltaMapApplier;
import com.ixdaria.backup.cmd.FlagPair;
import com.ixdaria.backup.cmd.PveQmpBlockManager;
import com.ixdaria.backup.cmd.PveTaskExecutor;
import com.ixdaria.backup.cmd.PveTaskRunner;
import com.ixdaria.backup.cmd.QmpBlockInfo;
import com.ixdaria.backup.cmd.QmpClient;
import com.ixdaria.backup.cmd.QmpPciBusInfo;
import com.ixdaria.backup.cmd.ScopeController;
import com.ixdaria.backup.cmd.ScopeHandle;
import com.ixdaria.backup.cmd.SshManager;
import com.ixdaria.obx.core.ObxResources;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PveQemuDiskBackupControl extends ScopeController
{
    // Configuration
    final PveTaskExecutor<PveQmpBlockManager> clientPool;
    /**
     * vmHelper, disk and clientPool are package-visible so BitmapWaitTask and the delete callbacks
     * can reach them.
     */
    final QemuBackupControl vmHelper;
    final QemuDiskConfig disk;

    // Operation files
    private final File tempDir;
    private final int chunkSize;
    private final String bitmapName;
    private final boolean disableExistingBitmap;

    // Disk info
    PveBackupQemuDiskInfo diskInfo = null;

    // Mount device info
    boolean blockDeviceAttached = false;
    /**
     * Both flags record what cleanupDevices must undo. onBegin and BitmapWaitTask set them, and
     * only the delete callbacks' onSuccess clears them.
     */
    boolean bitmapCreated = false;
    /**
     * Set only as the last step of a successful onBegin; openBitmapReader refuses to run while it
     * is null.
     */
    private String mountedDevice = null;

    // Bitmap cache
    private final Map<String, File> tempFiles = new LinkedHashMap<String, File>();

    /**
     * Guards the lazily built fullBitmap; tempFiles and bitmapCache are each guarded by their own
     * monitor instead.
     */
    private final Object lock2 = new Object();
    private VirtualDiskDataMap3 fullBitmap = null;

    /**
     * Parsed reference-bitmap maps keyed by bitmap name. Only successful parses are stored, so a
     * failed parse is retried on the next lookup.
     */
    private final Map<String, VirtualDiskDataMap3> bitmapCache = new LinkedHashMap<String, VirtualDiskDataMap3>();

    public PveQemuDiskBackupControl(ControlManagerBase monitor, int localLimit, int globalLimit, PveTaskExecutor<PveQmpBlockManager> clientPool, QemuBackupControl vmHelper, QemuDiskConfig disk,
                                    File tempDir, int chunkSize, String bitmapName, boolean disableExistingBitmap)
    {
        // The scope handle pairs the VM helper with this disk's volume id.
        super(monitor, localLimit, globalLimit, new ScopeHandle(vmHelper, disk.getVolumeId()), 16384L, 65536L);

        this.clientPool = clientPool;
        this.vmHelper = vmHelper;
        this.disk = disk;
        this.tempDir = tempDir;
        this.chunkSize = chunkSize;
        this.bitmapName = bitmapName;
        this.disableExistingBitmap = disableExistingBitmap;

        if (isTraceEnabled())
            log("-", 0, "NewInstance-" + disk.getDiskKey());
    }

    @Override
    protected String getName()
    {
        return "PveBackupControlQemuDisk";
    }

    @Override
    public String getText()
    {
        return disk.getVolumeId();
    }

    /**
     * Check if the disk format supports persistent bitmap.
     */
    public boolean isIdle()
    {
        try
        {
            // Any failure, including one from getDiskFormat, is logged and reported as no support.
            return (disk.getDiskFormat().isSupportPersistentBitmap());
        }
        catch (Throwable t)
        {
            log("-", 0, new Exception("Fail to check the support of use reference bitmap", t));
            return (false);
        }
    }

    /**
     * Prepare the machine for local data processing.
     */
    @Override
    protected void onBegin(String logPath) throws Exception
    {
        if (isTraceEnabled())
            log(logPath, 0, "doLocalBegin");

        // Special devices have nothing to mount, so the local phase does nothing for them.
        if (disk.isSpecialDevice())
            return;

        // onGlobalBegin fills diskInfo. It may be null only for a skippable disk whose info lookup
        // failed there, and then this phase is skipped.
        if (diskInfo == null)
        {
            if (canSkipDisk())
                return;

            throw new Exception("No disk info for '" + disk.getVolumeId() + "'");
        }
        else
        {
            if (monitor.isDestroyed())
                throw new InterruptedException();
        }

        // This nextEntry is paired with clientPool.stop in the finally block, whether setup
        // succeeds or fails.
        PveQmpBlockManager bitmapClient = clientPool.nextEntry();
        try
        {
            BackupTarget target = diskInfo.getTarget();

            bitmapClient.addDriverNode(diskInfo.getTmpPaVmExportNodeName(), target.getNodeName(), target.getDriverName(),
                                       target.getDiskFormat(), null, true, new FlagPair());
            // The flag is set right after the attach so that cleanupDevices detaches the node if
            // any later step fails.
            blockDeviceAttached = true;

            BitmapWaitTask bitmapTask = new BitmapWaitTask(this, bitmapClient);
            // Bitmap attachment or creation runs as a separate job on the VM helper rather than
            // inline, and that job sets bitmapCreated itself when it succeeds.
            vmHelper.addJob(bitmapTask);

            Sleeper sleeper = new Sleeper();
            // With 10 retries, each polling loop makes up to 11 queries and sleeps 100 ms after
            // each miss, so about 1 second passes before it gives up.
            int numOfRetry = 10;
            int i = 0;

            QmpPciBusInfo busInfo = null;
            do
            {
                List<QmpPciBusInfo> qmpPciBusInfos = bitmapClient.queryPciBuses(new FlagPair());
                // The attached node is found by its qdev id under any of the top-level buses; the
                // first match wins.
                for (QmpPciBusInfo b : qmpPciBusInfos)
                {
                    QmpPciBusInfo b1 = b.findByQdevId(diskInfo.getTmpPaVmExportNodeName());
                    if (b1 != null)
                    {
                        busInfo = b1;
                        break;
                    }
                }

                if (busInfo != null)
                    break;
                else
                {
                    // All buses seen are joined with ", " for the log; with an empty bus list the
                    // logged value is null.
                    String pciInfo = null;
                    for (QmpPciBusInfo b : qmpPciBusInfos)
                    {
                        if (pciInfo != null)
                            pciInfo = pciInfo + ", " + b.toString();
                        else
                            pciInfo = b.toString();
                    }

                    if (i < numOfRetry)
                    {
                        sleeper.sleep(100L);
                        log(logPath, 0, "(retry-" + i + ") pci info: " + pciInfo);
                        i++;
                    }
                    else
                    {
                        log(logPath, 0, "pci info: " + pciInfo);
                        throw new Exception("Cannot find pci info for '" + diskInfo.getTmpPaVmExportNodeName() + "'");
                    }
                }
            }
            while (true);

            PveSysDevBlockInfo blockInfo;
            // The retry counter is reset so the block-info lookup gets its own 11 attempts.
            i = 0;
            do
            {
                // The PCI bus and slot of the attached device, wrapped as a ToolVersion, key the
                // lookup of the host block device.
                ToolVersion version = new ToolVersion(busInfo.getBus(), busInfo.getSlot());
                blockInfo = clientPool.prepare(version);

                if (blockInfo != null)
                    break;
                else
                {
                    if (i < numOfRetry)
                    {
                        sleeper.sleep(100L);
                        log(logPath, 0, "(retry-" + i + ") Cannot find device block info for bus '" + busInfo.getBus() + "' with slot '" + busInfo.getSlot() + "'");
                        i++;
                    }
                    else
                        throw new Exception("Cannot find device block info for bus '" + busInfo.getBus() + "' with slot '" + busInfo.getSlot() + "'");
                }
            }
            while (true);

            log(logPath, 0, "Mount info '" + diskInfo.getTmpPaVmExportNodeName() + "' : " + blockInfo.toString() + " (" + diskInfo.getDiskSize() + ")");

            // Recording the device path last means mountedDevice stays null whenever onBegin
            // fails.
            mountedDevice = blockInfo.getDevicePath();
        }
        catch (Throwable t)
        {
            // On any failure everything flagged so far is removed. A cleanup error is only logged,
            // so the original failure is the one rethrown.
            try
            {
                cleanupDevices(logPath);
            }
            catch (Throwable tt)
            {
                log(logPath, 0, new Exception("Cannot do clean after local begin fault", tt));
            }
            throw t;
        }
        finally
        {
            clientPool.stop();
        }
    }

    /**
     * Builds a delete task only for each resource whose flag is still set, and runs them together
     * on one pooled client, passing null for a task that is not needed. Because the callbacks
     * clear the flags on success, calling this again, for example from onEnd, repeats only the
     * deletions that failed earlier.
     */
    private void cleanupDevices(String logPath) throws Throwable
    {
        BitmapDeleteCallback deleteBitmapTask = null;
        BlockDeviceDeleteCallback deleteBlockDeviceTask = null;

        // Cancel create bitmap task
        if (diskInfo != null && bitmapCreated)
            deleteBitmapTask = new BitmapDeleteCallback(this, diskInfo.getTmpPaVmExportNodeName(), logPath);

        // Cancel block device task
        if (diskInfo != null && blockDeviceAttached)
            deleteBlockDeviceTask = new BlockDeviceDeleteCallback(this, diskInfo.getTmpPaVmExportNodeName(), logPath);

        // When neither flag is set, no client is taken from the pool.
        if (deleteBitmapTask != null || deleteBlockDeviceTask != null)
        {
            QmpClient bitmapClient = clientPool.nextEntry();
            try
            {
                PveTaskRunner.runTasks(bitmapClient, deleteBitmapTask, deleteBlockDeviceTask, new FlagPair());
            }
            finally
            {
                clientPool.stop();
            }
        }
    }

    @Override
    protected void onEnd(String logPath) throws Throwable
    {
        if (isTraceEnabled())
            log(logPath, 0, "doLocalEnd");

        cleanupDevices(logPath);
    }

    @Override
    protected void onGlobalBegin(String logPath) throws Exception
    {
        if (isTraceEnabled())
            log(logPath, 0, "doGlobalBegin");

        // Cancellation is checked before any work is done for the disk.
        if (monitor.isDestroyed())
            throw new InterruptedException();

        if (disk.isSpecialDevice())
        {
            log(logPath, 0, "This is a NON-data disk");
            return;
        }

        if (!disk.isDataDisk()) // unsupported types of data disks
            throw new Exception("Target disk '" + disk.getVolumeId() + "' is not a support data disk");

        try
        {
            // diskInfo is kept for the local phase, openBitmapReader and the bitmap loaders, which
            // all fail or skip while it stays null.
            diskInfo = vmHelper.getDiskInfo(disk.getVolumeId());
        }
        catch (Throwable t)
        {
            // Only a skippable EFI disk may continue without disk info; for any other disk the
            // lookup failure ends the global phase.
            if (canSkipDisk())
            {
                log(logPath, 0, new Exception("Skip to process disk content", t));
                return;
            }
            else
                throw t;
        }

        // Reaching here for a skippable disk means its info was found after all, so it is
        // processed like any other disk.
        if (canSkipDisk())
            log(logPath, 0, "Found qmp disk info for '" + disk.getVolumeId() + "'. Able to process disk content");

        BackupTarget target = diskInfo.getTarget();
        SnapshotDiskTarget snapshotTarget = diskInfo.getSnapshotTarget();

        vmHelper.addTarget(target);
        vmHelper.addJob(new IClosure4(this, logPath, target, snapshotTarget));
    }

    /**
     * Runs with the guest file system frozen. It optionally takes a snapshot and adds the
     * reference bitmap, exports the block node over NBD, and caches one qemu-img map per active
     * reference bitmap. Thawing happens in finally, so the guest is unfrozen even when the
     * snapshot or export throws. With no snapshot target it only adds the export, with no bitmap
     * node and no reference names.
     */
    private void createBitmap(String logPath, BackupTarget target, SnapshotDiskTarget snapshotTarget) throws Exception
    {
        vmHelper.checkFsFreezeStatus(logPath);
        vmHelper.freezeGuestFs(logPath);
        try
        {
            vmHelper.checkFsFreezeStatus(logPath);
            PveQmpBlockManager bitmapClient = vmHelper.getBitmapClient();

            if (snapshotTarget != null)
            {
                log(logPath, 1, ObxResources.resources.getMessage("VMWARE_RESTORE_TAKING_SNAPSHOT", snapshotTarget.getTmpSnapshotPath(), vmHelper.getVmId()));

                SshManager sshManager = vmHelper.getSshManager();
                {
                    // Any file left at the snapshot path is removed first so the new snapshot can
                    // be created there; the result is only logged.
                    final String removeSnaphotDisk = "rm " + snapshotTarget.getTmpSnapshotPath();
                    String rs = sshManager.execute(removeSnaphotDisk, true);
                    log(logPath, 0, "(Remove snapshot before create'" + snapshotTarget.getTmpSnapshotPath() + "') " + rs);
                }

                {
                    final String createSnapshotFolder = "mkdir -p " + snapshotTarget.getTmpSnapshotParentDir();
                    String rs = sshManager.execute(createSnapshotFolder, true);
                    log(logPath, 0, "(Prepare snapshot folder '" + snapshotTarget.getTmpSnapshotParentDir() + "') " + rs);
                }

                {
                    // The qemu-img info output for the source is only logged, not parsed.
                    final String qemuImgInfo = "qemu-img info \"" + snapshotTarget.getSourcePath() + "\" --output json";
                    String rs = sshManager.execute(qemuImgInfo, true);
                    log(logPath, 0, "(Qemu-img info '" + snapshotTarget.getSourcePath() + "') " + rs);
                }

                Throwable snapshotError = null;
                try
                {
                    bitmapClient.blockdevSnapshotSync(snapshotTarget.getTmpSnapshotDiskFormat(),
                                                      snapshotTarget.getTmpSnapshotNodeName(),
                                                      snapshotTarget.getTmpSnapshotPath(),
                                                      snapshotTarget.getNodeNameToTakeSnapshotFrom(),
                                                      new FlagPair());

                    // Success is judged by finding a block device whose inserted node name matches
                    // the new snapshot node, not merely by the sync call returning.
                    List<QmpBlockInfo> existingDevices = bitmapClient.queryBlockDevices(new FlagPair());
                    for (QmpBlockInfo deviceObj : existingDevices)
                    {
                        if (deviceObj.getInserted() != null && deviceObj.getInserted().getNodeName().equals(snapshotTarget.getTmpSnapshotNodeName()))
                            snapshotTarget.markDone();
                    }
                }
                catch (Throwable t)
                {
                    snapshotError = t;
                }

                // If the sync threw, the device query was skipped, so the snapshot counts as taken
                // only if it was already marked done. The caught exception's message is appended
                // as the reason.
                if (! snapshotTarget.isDone())
                {
                    String msg = ObcRes.resources.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_FAILED");
                    msg = ObxResources.resources.getMessage("BS_GENERAL_MSG", msg, "(" + snapshotTarget.getTmpSnapshotNodeName() + ")");
                    if (snapshotError != null)
                        msg = ObxResources.resources.getMessage("MSG_WITH_REASON", msg, snapshotError.getMessage());

                    log(logPath, 3, msg);
                    throw new Exception(msg);
                }

                {
                    // Logs the used percentage of the filesystem holding the snapshot as digits
                    // only; for example, a df line ending in 42% is logged as 42.
                    final String strCatFileSystemUsage = "df -Ph " + snapshotTarget.getTmpSnapshotParentDir() + " | tail -1 | awk '{print $5}' | grep -o '[0-9]*'";
                    String rs = sshManager.execute(strCatFileSystemUsage, true);
                    log(logPath, 0, "(After create snapshot '" + snapshotTarget.getTmpSnapshotPath() + "') Used%=" + rs);
                }
            }

            // Add target bitmap
            List<String> referenceBitmapNames = new LinkedList<String>();
            if (snapshotTarget != null)
            {
                // The currently active bitmap names become the reference bitmaps that are exported
                // over NBD and mapped below.
                referenceBitmapNames.addAll(snapshotTarget.getActiveBitmapNames());

                log(logPath, 0, "Create new reference bitmap '" + bitmapName + "'");
                List<String> disableReferenceBitmapNames = null;
                // When disableExistingBitmap is set and active bitmaps exist, the same list is
                // passed as the bitmaps to disable; otherwise null is passed.
                if (disableExistingBitmap)
                {
                    if (referenceBitmapNames.size() > 0)
                    {
                        disableReferenceBitmapNames = referenceBitmapNames;
                        // The loop variable shadows the bitmapName field, so each log line names
                        // an existing bitmap, not the new one.
                        for (String bitmapName : disableReferenceBitmapNames)
                        {
                            log(logPath, 0, "Disable existing running reference bitmap '" + bitmapName + "'.");
                        }
                    }
                    else
                        log(logPath, 0, "No existing running reference bitmap to disable.");
                }
                else
                    log(logPath, 0, "Skip to disable existing running reference bitmap.");

                bitmapClient.addReferenceBitmap(snapshotTarget.getSourceNodeName(), snapshotTarget.getBitmapNodeName(), bitmapName, disableReferenceBitmapNames, new FlagPair());
                // deactivateBitmaps receives the flag whether or not any names were passed for
                // disabling.
                snapshotTarget.deactivateBitmaps(disableExistingBitmap);
            }

            // The bitmap node and the reference names are passed only when present; otherwise
            // null.
            bitmapClient.addNbdExport(target.getBlockNodeName(),
                                      diskInfo.getTmpExportName(),
                                      target.getExportName(),
                                      (snapshotTarget != null) ? snapshotTarget.getBitmapNodeName() : null,
                                      (referenceBitmapNames.size() > 0) ? referenceBitmapNames : null,
                                      new FlagPair());
            target.markReleased();

            for (String rbName : referenceBitmapNames)
            {
                // data starts empty so the failure log below still has a value when the SSH call
                // throws.
                String data = "";
                try
                {
                    if (isDebugEnabled())
                        log(logPath, 0, "(Wait result from qemu-img map : reference bitmap '" + rbName + "')");

                    SshManager sshManager = vmHelper.getSshManager();
                    // qemu-img reads the NBD export with x-dirty-bitmap set to this bitmap, so the
                    // JSON map reflects that dirty bitmap.
                    String strQemuImgMap = "qemu-img map --output=json --image-opts \"driver=nbd," +
                                           "export=" + diskInfo.getTmpExportName() + "," +
                                           "server.type=inet," +
                                           "server.host=" + vmHelper.getHost() + "," +
                                           "server.port=" + vmHelper.getPort() + "," +
                                           "x-dirty-bitmap=qemu:dirty-bitmap:" + rbName + "\"";

                    data = sshManager.execute(strQemuImgMap, true);
                    if (isTraceEnabled())
                        log(logPath, 0, "(Qemu-img map : reference bitmap '" + rbName + "') " + data);
                    else if (isDebugEnabled())
                        log(logPath, 0, "(Qemu-img map : reference bitmap '" + rbName + "')");

                    // A failure for one bitmap is logged and skipped. That bitmap then has no temp
                    // file, so loadReferenceBitmap later returns null for it.
                    cacheQemuImgMap(rbName, data);
                }
                catch (Throwable t)
                {
                    log(logPath, 0, new Exception("Skip to use reference bitmap '" + rbName + "'. Reason=Fail to cache qemu-img map into temp file. (" + data + ")", t));
                }
            }
        }
        finally
        {
            vmHelper.thawGuestFs(logPath);
            vmHelper.checkFsFreezeStatus(logPath);
        }
    }

    @Override
    protected void onGlobalEnd(String logPath)
    {
        if (isTraceEnabled())
            log(logPath, 0, "doGlobalEnd");

        // Deletes every cached map file and empties the map under its lock; parsed maps in
        // bitmapCache are left as they are.
        synchronized (tempFiles)
        {
            for (File file : tempFiles.values())
            {
                if (FileUtil.exists(file))
                    FileUtil.delete(file);
            }
            tempFiles.clear();
        }
    }

    /**
     * Writes the qemu-img map output to a per-bitmap temp file and registers it under the bitmap
     * name. The file name joins VM id, disk key and bitmap name; for example, VM 101, key scsi0
     * and bitmap b1 give _tbm101_scsi0_b1. The entry is added only after the write and close
     * succeed; on failure the partial file is deleted and the error rethrown. Writing the same
     * name again overwrites both the file and the map entry.
     */
    private void cacheQemuImgMap(String rbName, String data) throws IOException
    {
        synchronized (tempFiles)
        {
            if (rbName == null)
                rbName = "";

            // Create temp file
            File tmpFile = new File(tempDir, "_tbm" + vmHelper.getVmId() + "_" + disk.getDiskKey() + "_" + rbName);
            try
            {
                BufferedWriter writer = new BufferedWriter(new FileWriter(tmpFile));
                try
                {
                    writer.write(data);
                }
                finally
                {
                    writer.close();
                }

                tempFiles.put(rbName, tmpFile);
            }
            catch (Throwable t)
            {
                if (FileUtil.exists(tmpFile))
                    FileUtil.delete(tmpFile);
                throw t;
            }
        }
    }

    /**
     * Reads the whole file back as one string; line breaks are dropped because lines are
     * concatenated without a separator.
     */
    private String readCacheFile(File tmpFile) throws IOException
    {
        String data = "";
        {
            BufferedReader reader = new BufferedReader(new FileReader(tmpFile));
            try
            {
                String line;
                while ((line = reader.readLine()) != null)
                    data = data + line;
            }
            finally
            {
                reader.close();
            }
        }
        return (data);
    }

    /**
     * Returns the parsed map for a reference bitmap, building it from its cached temp file on
     * first use. It returns null when the name is null, when there is no snapshot target, when no
     * temp file was cached, or when the map fails to parse. It throws only when diskInfo is
     * missing. The bitmapCache lock is held across the whole build and tempFiles is locked only
     * briefly inside it; no code here takes the two locks in the opposite order.
     */
    private VirtualDiskDataMap3 loadReferenceBitmap(String logKey, String rbName) throws Exception
    {
        if (rbName == null)
            return null;

        if (diskInfo == null)
            throw new Exception("No disk info for '" + disk.getVolumeId() + "'");

        SnapshotDiskTarget snapshotTarget = diskInfo.getSnapshotTarget();
        if (snapshotTarget == null)
            return null; // No reference map

        synchronized (bitmapCache)
        {
            VirtualDiskDataMap3 dataMap = bitmapCache.get(rbName);
            if (dataMap != null)
                return (dataMap);

            File tmpFile;
            synchronized (tempFiles)
            {
                tmpFile = tempFiles.get(rbName);
            }
            if (tmpFile == null)
                return (null); // Not cached yet

            // Load delta map from temp file
            snapshotTarget.addReferencedBitmap(rbName);
            // The map covers the full disk size and uses a buffer of chunkSize bytes.
            dataMap = new VirtualDiskDataMap3(diskInfo.getDiskSize(), ByteUtil.createBuffer(chunkSize, false), false, null);

            String data = readCacheFile(tmpFile);
            try
            {
                // A parse failure returns null without caching anything, so the next call reads
                // the temp file and tries again.
                DeltaMapApplier.applyDeltaMap(monitor, data, false, dataMap, this, formatLabel(logKey), "Available reference bitmap '" + rbName + "'");
            }
            catch (Throwable t)
            {
                log(logKey, 0, new Exception("Skip to use reference bitmap '" + rbName + "'. Reason=Fail to parse qemu-img map. (" + data + ")", t));
                return (null); // Invalid data map
            }
            bitmapCache.put(rbName, dataMap);

            return (dataMap);
        }
    }

    /**
     * Builds once, under lock2, the map of the whole NBD export from qemu-img map run without a
     * dirty bitmap, and caches it for all later calls. If the SSH call throws, nothing is cached
     * and the next call tries again. If parsing fails, every block is marked dirty and that
     * fallback map is cached.
     */
    private VirtualDiskDataMap3 loadFullBitmap(String logKey) throws Exception
    {
        if (diskInfo == null)
            throw new Exception("No disk info for '" + disk.getVolumeId() + "'");

        synchronized (lock2)
        {
            if (fullBitmap == null)
            {
                VirtualDiskDataMap3 dataMap = new VirtualDiskDataMap3(diskInfo.getDiskSize(), ByteUtil.createBuffer(chunkSize, false), false, null);

                if (isDebugEnabled())
                    log(logKey, 0, "(Wait result from qemu-img map full)");

                SshManager sshManager = vmHelper.getSshManager();
                String strQemuImgMap = "qemu-img map --output=json --image-opts \"driver=nbd," +
                                       "export=" + diskInfo.getTmpExportName() + "," +
                                       "server.type=inet," +
                                       "server.host=" + vmHelper.getHost() + "," +
                                       "server.port=" + vmHelper.getPort() + "\"";

                String data = sshManager.execute(strQemuImgMap, true);
                if (isTraceEnabled())
                    log(logKey, 0, "(Qemu-img map full) " + data);
                else if (isDebugEnabled())
                    log(logKey, 0, "(Qemu-img map full)");

                try
                {
                    DeltaMapApplier.applyDeltaMap(monitor, data, true, dataMap, this, formatLabel(logKey), "Full reference bitmap");
                }
                catch (Throwable t)
                {
                    log(logKey, 0, new Exception("Skip to use reference bitmap. Reason=Fail to parse qemu-img map. (" + data + ")", t));
                    // Assume all blocks are dirty
                    dataMap.set();
                }

                fullBitmap = dataMap;
            }

            return (fullBitmap);
        }
    }

    /**
     * Only EFI disks may be skipped when their disk info is missing.
     */
    private boolean canSkipDisk()
    {
        return (disk.isEfiDisk());
    }

    /**
     * Returns true once disk info is known, false for a skippable disk without it, and throws for
     * any other disk without it.
     */
    public boolean hasNoPending() throws Exception
    {
        if (diskInfo != null)
            return (true);

        if (canSkipDisk())
            return (false); // Always skip

        throw new Exception("No disk info for '" + disk.getVolumeId() + "'");
    }

    /**
     * Chooses between an incremental reader and a full reader. The last change token's name picks
     * the reference bitmap. When that bitmap loads, the reader uses its map with an
     * IncrementalToken built from the new bitmap name and the last token. Otherwise, unless
     * requireInc forces a ReferenceBitmapNotFoundException, it falls back to the full map, tagged
     * with a FullToken only when a snapshot target exists. It needs diskInfo and a mounted device
     * from a successful onBegin.
     */
    public BitmapReader openBitmapReader(String logKey, ChangeToken lastChangeToken, boolean requireInc) throws Exception
    {
        if (diskInfo == null)
            throw new Exception("No disk info for '" + disk.getVolumeId() + "'");

        if (mountedDevice == null)
            throw new Exception("No mounted device info for '" + disk.getVolumeId() + "'");

        SnapshotDiskTarget snapshotTarget = diskInfo.getSnapshotTarget();

        // Expect to use the reference bitmap
        String rbName = (lastChangeToken != null) ? lastChangeToken.getName() : null;
        // A null or empty token name, or no snapshot target, means a full read without trying any
        // reference bitmap.
        if ((snapshotTarget == null) || (rbName == null || "".equals(rbName)))
            log(logKey, 0, "No last reference bitmap provided");
        else
        {
            VirtualDiskDataMap3 dataMap = loadReferenceBitmap(logKey, rbName);
            if (dataMap != null)
            {
                log(logKey, 0, "Use reference bitmap '" + rbName + "'");
                return new BitmapReader(mountedDevice, diskInfo.getDiskSize(), new IncrementalToken(bitmapName, lastChangeToken), dataMap);
            }
            else
            {
                if (requireInc)
                    throw new ReferenceBitmapNotFoundException("Last reference bitmap '" + rbName + "' not found");

                log(logKey, 0, "Last reference bitmap '" + rbName + "' not found");
            }
        }

        return new BitmapReader(mountedDevice, diskInfo.getDiskSize(), (snapshotTarget != null) ? new FullToken(bitmapName) : null, loadFullBitmap(logKey));
    }
}
