/*
 * Composite task that wipes a disk: it records the disk path with the tracker and adds a partition
 * restore child. addSteps emits commands in a fixed order: forced dmsetup removal of top-level LVM
 * partitions, dd zeroing of each named device group and then the disk, the children's steps, and
 * finally wipefs over the whole disk. addEraseSteps is a separate static helper that erases one
 * path with wipefs followed by dd.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.BareMetalTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CommandStep;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.CompositeTask;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.Logger;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.StatusText;
import com.ixdaria.cloudbacko.core.bset.nixbaremetal.TaskStep;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class DeviceDestroy extends CompositeTask {
    private DiskDevice disk;

    public DeviceDestroy(Logger logger, File workDir, DiskDevice disk, DestroyTracker tracker) throws IOException {
        super(logger);
        this.disk = disk;
        tracker.track(disk.getPath());
        addStep(new PartitionRestore(logger, workDir, disk, null));
    }

    public DiskDevice getDisk() {
        return disk;
    }

    @Override
    public String getName() {
        return "ddumpdestroy_" + disk.getName();
    }

    @Override
    public void addSteps(List<TaskStep> steps) {
        StatusText progress = new StatusText(ObcRes.DEFAULT.getMessage("BS_NIX_BARE_METAL_DESTROY_DEVICE", disk.getPath()));
        for (Partition p : disk.getPartitions()) {
            if (p.getParent() == null && p.getType().equalsIgnoreCase("lvm")) {
                // Only partitions with no parent and a type of lvm, compared without case, get a
                // forced dmsetup remove, and all of these come before any zeroing step.
                steps.add(new CommandStep(this, new String[]{ "dmsetup", "remove", "-f", p.getPath() }, progress.getText(), false, true));
            }
        }
        for (DeviceGroup group : disk.getDeviceGroups()) {
            if (group instanceof NamedDevice) {
                steps.add(new CommandStep(this, buildZeroCommand(group), progress.getText()));
            }
        }
        steps.add(new CommandStep(this, buildZeroCommand(disk), progress.getText()));
        // The child steps, such as the partition restore, run after the zeroing and before wipefs.
        for (BareMetalTask child : children) {
            child.addSteps(steps);
        }
        steps.add(new CommandStep(this, buildWipefsCommand(disk), progress.getText()));
    }

    private String[] buildZeroCommand(Device device) {
        // The 2 MiB cap means at most the first two MiB of each device are zeroed.
        return buildDdCommand(device.getPath(), device.getSize(), 2097152L);
    }

    /**
     * Picks the dd block size and count from size. Below 1 MiB it uses 1k blocks, so 524288 bytes
     * give count 512 and anything under 1024 gives 0. At or above the cap it writes cap/1 MiB
     * blocks, so a 2097152 cap gives 2. Otherwise it uses whole MiB, so 3.5 MiB under a 4 MiB cap
     * gives 3 and drops the remainder.
     */
    private static String[] buildDdCommand(String devicePath, long size, long maxChunkSize) {
        long k_1MB = 1048576L;
        String blockSize;
        String count;
        if (size < k_1MB) {
            blockSize = "1k";
            count = String.valueOf(size / 1024L);
        }
        else if (size >= maxChunkSize) {
            blockSize = "1M";
            count = String.valueOf(maxChunkSize / k_1MB);
        }
        else {
            blockSize = "1M";
            count = String.valueOf(size / k_1MB);
        }
        return new String[] { "dd", "if=/dev/zero", "of=" + devicePath, "bs=" + blockSize, "count=" + count };
    }

    private String[] buildWipefsCommand(Device device) {
        return wipefsCommand(device.getPath());
    }

    private static String[] wipefsCommand(String path) {
        return new String[] { "wipefs", "-f", "-a", path };
    }

    protected static void addEraseSteps(BareMetalTask step, String path, long size, List<TaskStep> steps) {
        StatusText progress = new StatusText(ObcRes.DEFAULT.getMessage("BS_NIX_BARE_METAL_ERASING_DEVICE", path));
        List<String[]> commands = new LinkedList<String[]>();
        commands.add(wipefsCommand(path));
        // With a 2 GiB cap, up to 2048 one-MiB blocks are zeroed, and here wipefs runs before dd.
        commands.add(buildDdCommand(path, size, 2147483648L));
        for (String[] command : commands) {
            steps.add(new CommandStep(step, command, progress.getText(), false, false));
        }
    }
}
