/*
 * Discovers the disks, partitions and logical volumes of the machine by running a set of listing
 * commands, keeps them in a map keyed by upper-cased device path, and turns that model into a
 * backup plan. prepare must run first: it clears the model, checks that the LVM tools answer, and
 * applies each loader's output to this manager. Only then does it set initialized, which
 * createTaskMap requires. The plan is a TreeMap from a key to a list of steps: the empty key holds
 * the scan and system-wide steps, volume-group names hold config backups, and size labels hold
 * disk dump sources. setDisks validates such a plan before it is used.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ExceptionUtil;

public class DiskLayoutManager extends NixBareMetalManager
{
    /**
     * The volume (physical/logical) map under the system
     */
    protected final Map disks = new TreeMap();

    /**
     * The volume groups under the system
     */
    protected final Map volumeGroups = new TreeMap();

    /**
     * Set true only after prepare has finished all loaders without error.
     */
    protected boolean initialized = false;

    public DiskLayoutManager(File outputDir)
    {
        super(outputDir);
    }

    private void addDevice(LvmEntity entity)
    {
        // Keys are upper-cased paths, so getDevice lookups ignore case. A second entity with the
        // same path replaces the first, and the TreeMap's sorted keys fix the iteration order used
        // throughout this class.
        disks.put(entity.getPath().toUpperCase(), entity);
    }

    private void registerVolumeGroup(VolumeGroup2 entity)
    {
        // Keyed by the upper-cased group name, so a second group with the same name replaces the
        // first.
        volumeGroups.put(entity.getName().toUpperCase(), entity);
    }

    public LvmEntity getOrCreateDevice(String path)
    {
        LvmEntity device = getDevice(path);
        if (device == null)
        {
            // An unknown path gets a plain LvmEntity; getDeviceOfType later wraps it in a typed
            // subclass.
            device = new LvmEntity(path);

            addDevice(device);
        }

        return device;
    }

    /**
     * Get the device converted to the specified type. Null is returned for an unknown type or if no LV matches the name
     */
    public LvmEntity getDeviceOfType(String name, String type)
    {
        // A null type throws NullPointerException here, since equalsIgnoreCase is called on it.
        // For disk and part, name "sda" becomes path "/dev/sda" and key "/DEV/SDA". An entity
        // already of the wanted class is returned as is; otherwise a typed copy is built from it
        // and registered through addDevice.
        if (type.equalsIgnoreCase("disk"))
        {
            LvmEntity device = getOrCreateDevice(Disk.toDevicePath(name));
            if (device instanceof Disk)
            {
                return device;
            }

            Disk disk = new Disk(device);
            addDevice(disk);
            return disk;
        }
        else if (type.equalsIgnoreCase("part"))
        {
            LvmEntity device = getOrCreateDevice(Disk.toDevicePath(name));
            if (device instanceof PhysicalPartition2)
            {
                return device;
            }

            PhysicalPartition2 partition = new PhysicalPartition2(device);
            addDevice(partition);
            return partition;
        }
        else if (type.equalsIgnoreCase("lvm"))
        {
            // Search LV for the name in path format
            Iterator itr = disks.values().iterator();
            while (itr.hasNext())
            {
                // Name "vg0-root" matches path "/dev/mapper/vg0-root" regardless of case, and the
                // first match in sorted key order wins. Returning straight after addDevice means
                // the iteration never continues past a change to the map.
                LvmEntity device = (LvmEntity)itr.next();

                // Match the LV by the path suffix
                if (!device.getPath().toUpperCase().endsWith(("/" + name).toUpperCase()))
                {
                    continue;
                }

                if (device instanceof LogicalVolume)
                {
                    return device;
                }

                LogicalVolume lvDisk = new LogicalVolume(device);
                addDevice(lvDisk);
                return lvDisk;
            }
        }

        // Reached for an unknown type, and when no path ends in the LV name.
        return null;
    }

    public LvmEntity getDevice(String path)
    {
        return (LvmEntity)disks.get(path.toUpperCase());
    }

    public Collection getDevices()
    {
        // This is a view of the map's values, so it follows later changes to the model.
        return disks.values();
    }

    @Override
    public Map getDisks()
    {
        // This local map shadows the field. It maps each size text to a DeviceGroup of the devices
        // that share it; devices without size text are left out.
        Map disks = new TreeMap();

        Iterator itr = this.disks.values().iterator();
        while (itr.hasNext())
        {
            LvmEntity disk = (LvmEntity)itr.next();
            if (!disk.hasSizeText())
            {
                continue;
            }

            String name = disk.getSizeText();
            DeviceGroup group = (DeviceGroup)disks.get(name);
            if (group == null)
            {
                group = new DeviceGroup(name);
                disks.put(name, group);
            }

            group.addDevice(disk);
        }

        // Groups with no logical volume anywhere below their devices are dropped through the
        // iterator, which removes the entry from the map.
        itr = disks.values().iterator();
        while (itr.hasNext())
        {
            DeviceGroup group = (DeviceGroup)itr.next();
            if (!group.hasLogicalVolumes())
            {
                itr.remove();
            }
        }

        return disks;
    }

    public List getDisks2()
    {
        // Only entities already converted to Disk are included, in sorted path order.
        List disks = new LinkedList();

        Iterator itr = this.disks.values().iterator();
        while (itr.hasNext())
        {
            LvmEntity disk = (LvmEntity)itr.next();
            if (disk instanceof Disk)
            {
                disks.add((Disk)disk);
            }
        }

        return disks;
    }

    public VolumeGroup2 createVolumeGroup(String name, String desc)
    {
        // Registering replaces any group already stored under the same upper-cased name.
        VolumeGroup2 volumeGroup = new VolumeGroup2(name, desc);
        registerVolumeGroup(volumeGroup);

        return volumeGroup;
    }

    public VolumeGroup2 getVolumeGroup(String name, String desc)
    {
        // registerVolumeGroup stores groups under getName() alone, which returns only the group
        // name, so the lookup is by name and the description must match the stored volume name.
        VolumeGroup2 group = (VolumeGroup2)volumeGroups.get(name.toUpperCase());
        return (group != null && desc != null && desc.equalsIgnoreCase(group.volumeName)) ? group : null;
    }

    @Override
    public void prepare() throws Exception
    {
        try
        {
            // The flag and both maps are cleared first, so a failed run leaves initialized false
            // and nothing from an earlier call in the maps.
            initialized = false;

            disks.clear();
            volumeGroups.clear();

            // Fails fast with a localized message if vgs, pvs or lvs cannot be loaded.
            runLvmChecks();

            List commands = createLoaders();
            Iterator itr = commands.iterator();
            while (itr.hasNext())
            {
                DiskInfoCommand command = (DiskInfoCommand)itr.next();
                // Outputs are applied in list order; any failure stops the loop before initialized
                // is set.
                command.apply(this, command.load());
            }

            initialized = true;
        }
        catch(Throwable t)
        {
            // Any Throwable is printed and rethrown; ones that are not an Exception are wrapped in
            // Exception so the method's throws clause holds.
            t.printStackTrace();
            if (t instanceof Exception)
            {
                throw (Exception)t;
            }

            throw new Exception(t);
        }
        finally
        {
            // Runs whether prepare succeeded or not. Each command's output is stored under its
            // command name in a JSON object, and a failing command stores its description under
            // _fault_0, _fault_1 and so on instead.
            if (LvmEntry2.dumpPath != null)
            {
                try
                {
                    JSONObject js = new JSONObject();
                    int fault = 0;

                    try
                    {
                        // getVolumes needs initialized, so after a failed prepare it throws, and
                        // the fallback below records only the loader outputs. Every command here
                        // is loaded again on new instances.
                        Map volumes = getVolumes(true);

                        Iterator itr = volumes.values().iterator();
                        while (itr.hasNext())
                        {
                            List commands = (List)itr.next();
                            Iterator cmds = commands.iterator();
                            while (cmds.hasNext())
                            {
                                Object cmd = cmds.next();
                                if (!(cmd instanceof DiskInfoCommand))
                                {
                                    continue;
                                }

                                try
                                {
                                    js.put(((DiskInfoCommand)cmd).getCommandName(), ((DiskInfoCommand)cmd).load().getOutput());
                                }
                                catch(Throwable t)
                                {
                                    js.put("_fault_" + String.valueOf(fault++), ExceptionUtil.describe(t));
                                }
                            }
                        }
                    }
                    catch(Throwable t)
                    {
                        t.printStackTrace();

                        List loaders = createLoaders();
                        Iterator itr = loaders.iterator();
                        while (itr.hasNext())
                        {
                            DiskInfoCommand cmd = (DiskInfoCommand)itr.next();
                            try
                            {
                                js.put(cmd.getCommandName(), cmd.load().getOutput());
                            }
                            catch(Throwable ta)
                            {
                                js.put("_fault_" + String.valueOf(fault++), ExceptionUtil.describe(ta));
                            }
                        }
                    }

                    // Any earlier file is deleted and the parent directories are created before
                    // writing.
                    File dumpFile = new File(LvmEntry2.dumpPath);
                    if (FileUtil.exists(dumpFile))
                    {
                        FileUtil.delete(dumpFile);
                    }

                    FileUtil.mkdirs(dumpFile.getParentFile());
                    FileOutputStream fos = new FileOutputStream(dumpFile);
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos));
                    try
                    {
                        writer.write(js.toString());
                    }
                    finally
                    {
                        writer.close();
                    }
                }
                catch(Throwable t)
                {
                    // Errors while dumping are only printed, so they never replace the exception
                    // prepare is already throwing.
                    t.printStackTrace();
                }
            }
        }
    }

    private void runLvmChecks() throws Exception
    {
        try
        {
            List checks = new LinkedList();
            checks.add(new VgsCommand(loggers, tempDir));
            checks.add(new PvsCommand(loggers, tempDir));
            checks.add(new LvsCommand(loggers, tempDir));

            Iterator itr = checks.iterator();
            while (itr.hasNext())
            {
                DiskInfoCommand cmd = (DiskInfoCommand)itr.next();
                cmd.load();
            }
        }
        catch(Throwable t)
        {
            // The cause is dropped, so callers see only the localized LVM-not-found message.
            String message = MessageBundle.instance.getMessage("BS_NIX_BARE_METAL_LVM_NOT_FOUND");
            throw new Exception(message);
        }
    }

    private List createLoaders()
    {
        // New command objects are built on each call, so lists from separate calls share no
        // command instances.
        List commands = new LinkedList();
        commands.add(new SysSummaryOperation(loggers, tempDir));
        commands.add(new BlkidCommand(loggers, tempDir));
        commands.add(new LsblkCommand(loggers, tempDir));
        commands.add(new FdiskCommand(loggers, tempDir));
        commands.add(new PvsCommand(loggers, tempDir));
        commands.add(new LvsCommand(loggers, tempDir));

        return commands;
    }

    private Map createTaskMap(boolean debug) throws Exception
    {
        if (!initialized)
        {
            throw new Exception("Manager is not initialized");
        }

        // Sorted keys put the empty scan key before every group name and size label.
        Map taskList = new TreeMap();

        // TASK [](REQ: scan)
        List scanTasks = new LinkedList(createLoaders());
        // The list is stored before it is filled. The map holds the same reference, so the steps
        // added below, including the per-disk ones, still appear under the empty key.
        taskList.put("", scanTasks);

        scanTasks.add(new VgsCommand(loggers, tempDir));
        scanTasks.add(new VgDisplayCommand(loggers, tempDir));
        scanTasks.add(new LvDisplayCommand(loggers, tempDir));
        scanTasks.add(new PvDisplayCommand(loggers, tempDir));
        scanTasks.add(new DfCommand(loggers, tempDir));
        scanTasks.add(new FstabCommand(loggers, tempDir));

        EfiBootMgrCommand efiCmd = new EfiBootMgrCommand(loggers, tempDir);
        boolean efiAvailable = true;
        try
        {
            // Loading efibootmgr doubles as a probe: if it throws, EFI is treated as absent and no
            // per-disk EFI steps are added. The command itself joins the plan only in debug mode.
            efiCmd.load();

            if (debug)
            {
                scanTasks.add(efiCmd);
            }
        }
        catch(Throwable t)
        {
            efiAvailable = false;
            loggers.logDebug("EFI not available - " + t.getMessage());
        }

        // TASK [VG]
        Iterator itr = getDisks().values().iterator();
        while (itr.hasNext())
        {
            DeviceGroup group = (DeviceGroup)itr.next();

            List volumeTasks = new LinkedList();
            // Adds one config-backup step for each group that holds logical volumes, keyed by the
            // group's size-text name.
            volumeTasks.add(new VgCfgBackupCommand(loggers, tempDir, group));

            taskList.put(group.getName(), volumeTasks);
        }

        // TASK [VOL]
        itr = getDisks2().iterator();
        while (itr.hasNext())
        {
            Disk disk = (Disk)itr.next();

            // Every disk gets an sfdisk backup step. The EFI step is added for EFI disks, or for
            // all disks in debug mode, and only when the probe above succeeded.
            if (efiAvailable && (debug || disk.isEfiPartition()))
            {
                scanTasks.add(new EfiBootMgrDiskCommand(loggers, tempDir, disk));
            }

            scanTasks.add(new SfdiskBackupTask(loggers, tempDir, disk));
        }

        return taskList;
    }

    private Map createBackupPlan(int snapshotKeep, boolean debug, boolean required) throws Exception
    {
        // Throws unless prepare has completed.
        Map planList = createTaskMap(debug);

        // The backupable partitions by name
        Map volumes = new LinkedHashMap();

        Iterator itr = getDisks2().iterator();
        while (itr.hasNext())
        {
            Disk disk = (Disk)itr.next();

            if (disk.isEfiPartition())
            {
                // The disk's sfdisk output is parsed to find the lowest start sector among the
                // partition records. With sector size 512 and lowest start 2048, a DdDumpSource is
                // given 1048576 bytes and placed under the empty key. The int sector size is
                // widened to long in the product. A lowest start of 0, or no partition records at
                // all, adds nothing.
                PartitionParser parser = new PartitionParser(disk, new SfdiskBackupTask(loggers, tempDir, disk).load());
                int sectorSize = parser.getSectorSize();
                long startSector = -1;

                List physicalPartitions = parser.getPartitions();
                Iterator itr2 = physicalPartitions.iterator();
                while (itr2.hasNext())
                {
                    OracleRecord record = (OracleRecord)itr2.next();
                    if (record instanceof OraclePartitionRecord)
                    {
                        long start = ((OraclePartitionRecord)record).getStart();
                        if (startSector < 0 || startSector > start)
                        {
                            startSector = start;
                        }
                    }
                }

                if (startSector > 0)
                {
                    String key = "";
                    List fileList = (List)planList.get(key);
                    if (fileList == null)
                    {
                        fileList = new LinkedList();
                        planList.put(key, fileList);
                    }

                    fileList.add(new DdDumpSource(this.loggers, disk, (sectorSize * startSector)));
                }
            }

            Iterator partitions = disk.getPartitions().iterator();
            while (partitions.hasNext())
            {
                Partition item = (Partition)partitions.next();
                if (!item.isBackupable())
                {
                    continue;
                }

                // putIfAbsent keeps the first partition seen for each name, and the LinkedHashMap
                // keeps that discovery order for the loop below.
                volumes.putIfAbsent(item.getName(), item);
            }
        }

        int physicalVolumes = 0;
        int logicalVolumes = 0;
        itr = volumes.values().iterator();
        while (itr.hasNext())
        {
            Partition partition = (Partition)itr.next();
            DiskDumpSource df = null;

            if (partition instanceof LogicalVolume)
            {
                LvSnapshot snapshot = new LvSnapshot(loggers, tempDir, (LogicalVolume)partition, this, snapshotKeep);
                // In dummy mode no snapshot is made and the LV is read directly.
                if (LvmEntry2.dummyMode)
                {
                    snapshot = null;
                }

                df = new DiskDumpSource(loggers, (LogicalVolume)partition, snapshot);
                logicalVolumes++;
            }
            else if (partition instanceof PhysicalPartition2)
            {
                df = new DiskDumpSource(loggers, partition, null);
                physicalVolumes++;
            }

            // A partition that is neither a LogicalVolume nor a PhysicalPartition2 gets no source.
            if (df != null)
            {
                // Group the dump source by its key
                String key = df.getDevicePath();
                // Sources with an empty size label are kept only if bootable, and those go under
                // the empty key with the scan steps. The counters were already raised above, so a
                // source skipped here still counts toward the checks below.
                if (key == null || "".equals(key))
                {
                    if (!df.isBootableDevice())
                    {
                        continue;
                    }

                    key = "";
                }

                // Add to the list
                List fileList = (List)planList.get(key);
                if (fileList == null)
                {
                    fileList = new LinkedList();
                    planList.put(key, fileList);
                }

                fileList.add(df);
            }
        }

        // getPartitions requires at least one physical and one logical source; getVolumes does
        // not.
        if (required)
        {
            if (physicalVolumes == 0)
            {
                throw new Exception("No physical partition is going to backup");
            }

            if (logicalVolumes == 0)
            {
                throw new Exception("No logical partition is going to backup");
            }
        }

        return planList;
    }

    @Override
    public Map getPartitions(int snapshotKeep) throws Exception
    {
        // Builds the backup plan with no debug steps, requiring both kinds of partition.
        return createBackupPlan(snapshotKeep, false, true);
    }

    @Override
    public void setDisks(Map disks) throws Exception
    {
        // When some group holds logical volumes, at least one LV must pass the root-path test;
        // otherwise a localized error naming root and the blkid and lsblk commands is thrown.
        Map disks2 = getDisks();
        if (disks2 != null && disks2.size() > 0)
        {
            // Verify the LV content
            boolean rootFs = false;
            boolean swapFs = false;
            Iterator itr = this.disks.values().iterator();
            while (itr.hasNext())
            {
                LvmEntity device = (LvmEntity)itr.next();

                if (!(device instanceof LogicalVolume))
                {
                    continue;
                }

                if (((LogicalVolume)device).isBootable())
                {
                    rootFs = true;
                }

                if (((LogicalVolume)device).isSwap())
                {
                    swapFs = true;
                }
            }

            if (!rootFs)
            {
                String description = MessageBundle.instance.getMessage("BS_NIX_BARE_METAL_FAIL_TO_DETECT_PARTITION", "root", "blkid, lsblk");
                throw new Exception(description);
            }
        }

        // Verify the recovery
        boolean efiBoot = false;
        // The parameter shadows the field and is the plan being checked. A null plan, or one
        // without any EfiBootMgrDiskCommand, fails the EFI check below.
        if (disks != null)
        {
            Iterator itr = disks.entrySet().iterator();
            while (itr.hasNext())
            {
                Map.Entry entry = (Map.Entry)itr.next();
                List backupSteps = (List)entry.getValue();

                Iterator itr2 = backupSteps.iterator();
                while (itr2.hasNext())
                {
                    Object step = itr2.next();
                    if (step instanceof EfiBootMgrDiskCommand)
                    {
                        efiBoot = true;
                    }

                    if (!(step instanceof DiskDumpSource))
                    {
                        continue;
                    }

                    // Check the partition format for the disk dump task
                    LvmEntity device = ((DiskDumpSource)step).getDevice();
                    // Each dump source over a Partition must have a format its class accepts; a
                    // null type passes.
                    if (device instanceof Partition && !((Partition)device).isFormatSupported())
                    {
                        String message = MessageBundle.instance.getMessage("BS_NIX_BARE_METAL_PARTITION_FORMAT_NOT_SUPPORTED", device.getType());
                        throw new Exception(message);
                    }
                }
            }
        }

        if (!efiBoot)
        {
            String message = MessageBundle.instance.getMessage("BS_NIX_BARE_METAL_RESTORE_CHECK_EFI_BOOT");
            throw new Exception(message);
        }
    }

    @Override
    public Map getVolumes(boolean debug) throws Exception
    {
        // Uses a snapshot keep of 1, includes debug steps and sets no minimum counts, as used for
        // the diagnostic dump in prepare.
        return createBackupPlan(1, debug, false);
    }
}
