/*
 * Groups one virtual machine's name, config path, VSS writers and disks for restore.
 * prepareAndRestore prepares every disk and then hands the list to mergeDisks, which merges
 * differencing disks into their bases through HyperVManager. runRestore restores each disk's data,
 * saves the VM configuration, and then finalizes each disk, in that order. Two sets are equal when
 * their name and config path match.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.vssdatabase.VssComponent;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.VmBackupSet;
import com.ixdaria.obx.core.restore.file.RestoreTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class HyperVmRestoreSet
{
    public String vmName;
    public String configPath;
    private ArrayList<VssComponent> vssWriters;
    private ArrayList<VhdRestoreFile> disks = new ArrayList<VhdRestoreFile>();
    private boolean enabled = false;

    public HyperVmRestoreSet(String vmName, String configPath, ArrayList<VssComponent> writers, boolean enabled)
    {
        this.vmName = vmName;
        this.configPath = configPath;
        // The writers are copied into a new list, so later changes to the caller's list do not
        // reach this set.
        this.vssWriters = new ArrayList<VssComponent>(writers);
        this.enabled = enabled;
    }
    
    public String getVmName()
    {
        return vmName;
    }

    public String getConfigPath()
    {
        return configPath;
    }

    public void setConfigPath(String configPath)
    {
        this.configPath = configPath;
    }

    public void addDisk(VhdRestoreFile disk)
    {
        disks.add(disk);
    }

    public long getTotalDiskSize()
    {
        long size = 0L;
        // Disabled disks are skipped here, and their getDiskSize also returns 0. For example, an
        // enabled 10 GB disk and a disabled 5 GB disk total 10 GB.
        for (VhdRestoreFile disk : disks)
        {
            if (disk.isEnabled())
                size += disk.getDiskSize();
        }

        return size;
    }

    public void linkBaseDisks()
    {
        // For each enabled disk with a non-empty base path, the other disks are searched for one
        // whose VM name equals that base path, ignoring case. The base path is then replaced with
        // that disk's target path. For example, base "x" matched by a disk named "X" becomes that
        // disk's path. If several disks match, the last one wins.
        for (VhdRestoreFile rfile : disks)
        {
            if (rfile.isEnabled() && !"".equals(rfile.getBasePath()))
            {
                for (VhdRestoreFile rfbase : disks)
                {
                    // Disks sharing this disk's VM name, including the disk itself, are never
                    // taken as its base.
                    if (rfbase.getVmName().equalsIgnoreCase(rfile.getVmName()))
                        continue;

                    if (rfbase.getVmName().equalsIgnoreCase(rfile.getBasePath()))
                        rfile.setBasePath(rfbase.getPath());
                }
            }
        }
    }

    public void restore(RestoreTask context) throws IOException
    {
        prepareAndRestore(context);
    }

    public void prepareAndRestore(RestoreTask context) throws IOException
    {
        for (VhdRestoreFile rfile : disks)
        {
            // If any prepare throws, the remaining disks are not prepared and no merge runs.
            rfile.prepare();
        }

        mergeDisks(disks, context);
    }

    public ArrayList<VhdRestoreFile> getDisks()
    {
        return disks;
    }

    public void mergeDisks(ArrayList<VhdRestoreFile> disks, RestoreTask context)
    {
        // Merging is skipped entirely when the restore options ask for it.
        if (context.getOptions().skipsDiskMerge())
            return;

        if (!disks.isEmpty())
        {
            // A single try wraps the whole loop, so the first failure is logged and the remaining
            // disks are not merged.
            try
            {
                HyperVManager hvManager = HyperVManager.create((VmBackupSet) context.backupSet, context);

                for (VhdRestoreFile disk : disks)
                {
                    if (!disk.isEnabled())
                        continue;
                    
                    if ("".equals(disk.getBasePath()))
                        continue;

                    // The merge runs only when both the base file and this disk's target file
                    // exist on disk.
                    File file = new File(disk.getBasePath());
                    if (!file.exists())
                        continue;

                    file = new File(disk.getPath());
                    if (!file.exists())
                        continue;

                    hvManager.mergeDisk(disk.getPath(), disk.getBasePath());
                    disk.refreshMetadata();
                }
            }
            catch (Exception e)
            {
                context.events.logError(e.getMessage());
            }
        }
    }

    public boolean runRestore(HyperVManager hvManager, RestoreTask context, ArrayList<VhdRestoreFile> restoredDisks,
            String userName)
    {
        try
        {
            // restoredDisks gains each disk right after it restores. On failure it holds exactly
            // the disks that finished before the error.
            for (VhdRestoreFile disk : disks)
            {
                disk.restore(context);
                restoredDisks.add(disk);
            }

            if (context != null)
            {
                String msg = ObcRes.messages.getMessage("HYPERV_SAVE_VM", getVmName());
                context.events.fireMessage(msg);
                context.events.fireProgress(msg, "", 0);
            }

            // The configuration is saved before finalizeFile renames the temp files over the
            // targets.
            hvManager.saveVm("localhost", getConfigPath(), false);
            for (VhdRestoreFile disk : disks)
            {
                disk.finalizeFile(context, userName);
            }

            return true;
        }
        catch (Throwable throwable)
        {
            // context may be null, as the check above allows.
            if (context != null)
                context.events.logError(throwable.getMessage());
        }

        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof HyperVmRestoreSet))
            return false;

        return vmName.equals(((HyperVmRestoreSet) obj).getVmName()) && configPath.equals(((HyperVmRestoreSet) obj).getConfigPath());
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal sets hash alike; the result is 31 times the
        // name's hash plus the config path's hash.
        return 31 * vmName.hashCode() + configPath.hashCode();
    }

}
