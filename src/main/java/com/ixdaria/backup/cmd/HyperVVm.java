/*
 * Represents one VM in a Hyper-V restore, holding its name, ID, VSS components and restore disks.
 * linkParentDisks replaces each enabled differencing disk's parent name with the parent disk's
 * target path. For alternate-location restores, mergeDisks uses that path to merge each child into
 * its parent through HyperVHelper. saveVm drives the download flow: every disk is downloaded to
 * its temp file, the helper saves the VM, and the temp files are then committed.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HyperVVm
{
    public String vmName = "";

    public String vmId = "";

    private ArrayList<VssComponent> vssComponents;

    private ArrayList<HyperVRestoreDisk> disks = new ArrayList<HyperVRestoreDisk>();

    private boolean enabled = false;

    public HyperVVm(String vmName, String vmId, ArrayList<VssComponent> vssComponents, boolean isSelected)
    {
        this.vmName = vmName;
        this.vmId = vmId;
        // The list is copied, so later changes to the caller's list do not affect this VM. A null
        // argument throws from the ArrayList constructor.
        this.vssComponents = new ArrayList<VssComponent>(vssComponents);
        this.enabled = isSelected;
    }

    public String getVmName()
    {
        return vmName;
    }

    public String getVmId()
    {
        return vmId;
    }

    public void setVmId(String vmId)
    {
        this.vmId = vmId;
    }

    public void addDisk(HyperVRestoreDisk disk)
    {
        disks.add(disk);
    }

    // Sums the sizes of the enabled disks only.
    public long getTotalDiskSize()
    {
        long total = 0;
        for (HyperVRestoreDisk disk : disks)
        {
            if (disk.isEnabled())
                total += disk.getSize();
        }
        return total;
    }

    /**
     * Matches each enabled disk's parent name against the other disks' names, ignoring case and
     * skipping the disk itself; if several match, the last wins. For example, child parent
     * "base.vhdx" and a disk named "BASE.VHDX" at "D:\R\base.vhdx" give the child the parent name
     * "D:\R\base.vhdx". Afterwards the field holds a path, which mergeDisks relies on.
     */
    public void linkParentDisks()
    {
        for (HyperVRestoreDisk disk : disks)
        {
            if (!disk.isEnabled() || "".equals(disk.getParentName()))
            {
                continue;
            }

            for (HyperVRestoreDisk parent : disks)
            {
                if (!parent.getName().equalsIgnoreCase(disk.getName()))
                {
                    String parentName = parent.getName();
                    String parentId = disk.getParentName();
                    if (parentName.equalsIgnoreCase(parentId))
                    {
                        disk.setParentName(parent.getFilePath());
                    }
                }
            }
        }
    }

    public void restore(RestoreContext context) throws IOException
    {
        this.prepareAndRestore(context);
    }

    /**
     * Every disk is prepared, including unselected ones, whose prepare still clears the target but
     * skips load and VHD creation. Merging happens after all disks are prepared.
     */
    public void prepareAndRestore(RestoreContext context) throws IOException
    {
        for (HyperVRestoreDisk disk : disks)
        {
            disk.prepare();
        }

        this.mergeDisks(disks, context);
    }

    public ArrayList<HyperVRestoreDisk> getDisks()
    {
        return disks;
    }

    public void mergeDisks(ArrayList<HyperVRestoreDisk> disks, RestoreContext context)
    {
        // For original-location restores the disks are not merged at all.
        if (context.getRestoreLocation().isOriginal())
            return;

        if (!disks.isEmpty())
        {
            try
            {
                HyperVHelper helper = HyperVHelper.getInstance((CloudRestoreSet)context.restoreSet, context); // context.backupSet -> restoreSet (the CloudRestoreSet being restored)
                for (HyperVRestoreDisk disk : disks)
                {
                    if (disk.isEnabled())
                    {
                        // Disks are skipped silently when they have no parent, or when either the
                        // parent file or their own file is missing on disk.
                        if ("".equals(disk.getParentName()))
                        {
                            continue;
                        }

                        File file = new File(disk.getParentName());
                        if (!file.exists())
                        {
                            continue;
                        }

                        file = new File(disk.getFilePath());
                        if (!file.exists())
                        {
                            continue;
                        }

                        // The child is merged into the parent, and then the disk's merger metadata
                        // is refreshed from the VHD file.
                        helper.mergeDisk(disk.getFilePath(), disk.getParentName());
                        disk.updateMetadata();
                    }
                }
            }
            catch (Exception ex)
            {
                context.events.fireWarnEvent(ex.getMessage()); // fireWarningEvent -> fireWarnEvent
            }
        }
    }

    /**
     * Goes through every disk, including unselected ones, whose download returns at once. Each
     * disk is appended to the caller's list after its download returns, so on failure the list
     * holds only the disks finished so far. Any Throwable becomes a warning and a false result.
     */
    public boolean saveVm(HyperVHelper helper, RestoreContext context, ArrayList<HyperVRestoreDisk> disks, String vmId)
    {
        try
        {
            for (HyperVRestoreDisk disk : this.disks)
            {
                disk.download(context);
                disks.add(disk);
            }

            if (context != null)
            {
                String str = ObcRes.resources.getMessage("HYPERV_SAVE_VM", this.getVmName());
                context.events.fireInfoEvent(str); // fireStatusEvent -> fireInfoEvent (the job log line of the step, as HyperVRestoreDisk logs RESTORE_MGR_DOWNLOADING; the status bar line follows)
                context.events.updateStatus(str, "", 0); // fireProgressEvent -> updateStatus (message, path, percent)
            }

            // The VM is saved by its stored ID, while the ACL account in commitTempFile uses the
            // vmId argument.
            helper.saveVm("localhost", this.getVmId(), false);

            for (HyperVRestoreDisk disk : this.disks)
            {
                // Temp files replace the targets only after the VM save succeeded.
                disk.commitTempFile(context, vmId);
            }
        }
        catch (Throwable ex)
        {
            context.events.fireWarnEvent(ex.getMessage()); // fireWarningEvent -> fireWarnEvent
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof HyperVVm))
            return false;
        HyperVVm vm = (HyperVVm)obj;
        // Both the name and the ID must match exactly, with case sensitivity.
        return vmName.equals(vm.getVmName()) && vmId.equals(vm.getVmId());
    }
}
