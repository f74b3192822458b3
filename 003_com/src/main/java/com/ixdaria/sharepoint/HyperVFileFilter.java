/*
 * Decides which Hyper-V backup items are selected, and adds Hyper-V reporting to the backup
 * callbacks inherited from BackupState. isItemSelected prefixes each client path with the
 * virtualization root. It then branches on system stores, server or cluster entries, VM entries,
 * shared VHDs and virtual hard disk paths, and asks vmHost about known, selected and listed VMs.
 * The start, file and skip callbacks share the isHyperVItem test. For matching items they look up
 * a quota item through vmFilter, store it as the item's note and log a progress line, then hand
 * control to the superclass. vmHost must be set before any call; vmFilter may be null, and then no
 * quota lookup happens.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.ClusterGroup;
import com.ixdaria.afc.microsoft.HyperVUtil;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class HyperVFileFilter extends BackupState
{

    private HyperVBackupManager vmHost;
    private DatabaseBackupHandler vmFilter;
    private AbstractDestination destination;

    @Override
    public boolean isItemSelected(BackupFile2 f)
    {
        // Client paths are relative, so the virtualization root and File.separator are put in
        // front before the store checks and the relation test; e.g. client path "Host\VM1" becomes
        // the root, a separator, then "Host\VM1".
        String s = "Microsoft Windows Virtualization" + File.separator + f.getClientPath();
        // System stores return early: an "Initial Store" path is selected outright only when
        // scheduling is enabled and this computer is not the first scheduled host.
        if (MSVMManager.isSystemStore(s))
            if (s.indexOf("Initial Store") > -1 && AbstractBackupSetCmd.schedulerEnabled && !isScheduledHost())
                return true;
            else
            {
                // Other system store paths are kept only if vmHost knows the VM named inside the
                // parentheses.
                String s1 = vmHost.extractParenthesized(s);
                return vmHost.isKnownVm(s1);
            }
        // flag records whether the backup set relates to this path; server and cluster entries
        // return it directly, and the later branches fall back to it.
        boolean flag = backupSet.isRelated(new FileItem(s, f.isDir()));
        if ("SERVER_TYPE".equals(f.getExtType()) || "CLUSTER_TYPE".equals(f.getExtType()))
            return flag;
        if ("VM_TYPE".equals(f.getExtType()))
        {
            // The VM name is the last backslash-separated segment of the prefixed path.
            String s2 = getFileName(s);
            // A VM that vmHost has not selected is still kept if it appears in the host's VM list.
            // If it is absent there, it is kept with a warning only when the set relates to it;
            // otherwise its path is recorded as skipped and it is dropped.
            if (!vmHost.isVmSelected(s2))
            {
                ClusterGroup clustergroup = findVmByName(s2);
                if (clustergroup == null)
                {
                    if (flag)
                    {
                        String s3 = f.getEdn();
                        // The warning names the item by getEdn, or by getEmailId when getEdn is
                        // empty.
                        String s4 = MessageResources.RESOURCES.getMessage("VM_NOT_EXIST", "".equals(s3) ? f.getEmailId() : s3);
                        logger.warn(s4);
                        return true;
                    } else
                    {
                        vmHost.addSkipped(f.getClientPath());
                        return false;
                    }
                } else
                {
                    return true;
                }
            } else
            {
                return flag;
            }
        }
        // Anything whose client path starts with Shared VHD is selected without further checks.
        if (f.getClientPath().startsWith("Shared VHD"))
            return true;
        // A disk path must split into exactly four backslash tokens with "Virtual Hard Disks"
        // third, e.g. "Host\VM1\Virtual Hard Disks\a.vhdx". It is excluded when its VM (the second
        // token) is selected, and otherwise follows flag.
        String as[] = StringUtil.tokenize(f.getClientPath().trim(), "\\");
        if (as.length == 4 && "Virtual Hard Disks".equals(as[2]))
            return !vmHost.isVmSelected(as[1]) ? flag : false;
        else
            return false;
    }

    /**
     * Linear, case-insensitive search of vmHost's VM list that returns the first group with a
     * matching name, or null; e.g. "vm1" matches a group named "VM1".
     */
    public ClusterGroup findVmByName(String s)
    {
        for (Iterator iterator = vmHost.getVmNames().iterator(); iterator.hasNext();)
        {
            ClusterGroup clustergroup = (ClusterGroup)iterator.next();
            if (s.equalsIgnoreCase(clustergroup.getName()))
                return clustergroup;
        }

        return null;
    }

    /**
     * True when this computer's name equals the first schedule computer name of the backup set;
     * false when the set returns no names at all.
     */
    public boolean isScheduledHost()
    {
        String s = SystemInfo.getComputerName();
        String as[] = backupSet.getScheduleComputerNames();
        return as != null ? s.equals(as[0]) : false;
    }

    /**
     * Builds "<BS_BACKUP_VM message>: <label>", using the quota item's label when one was found
     * and the item's getEdn otherwise.
     */
    private String getBackupMessage(BackupFileLocal backupfilelocal, QuotaItem quotaitem)
    {
        String s = MessageResources.RESOURCES.getMessage("BS_BACKUP_VM");
        s = s + ": ";
        if (quotaitem != null)
            s = s + quotaitem.getLabel(false);
        else
            s = s + backupfilelocal.getEdn();
        return s;
    }

    @Override
    public void onBackupStart(BackupFileLocal backupfilelocal, ArrayList arraylist)
    {
        // Only VM items outside the system store get a quota note and a log line; all items then
        // pass to the superclass.
        if (isHyperVItem(backupfilelocal))
        {
            QuotaItem quotaitem = null;
            if (vmFilter != null)
            {
                BackupFile2 backupfile2 = vmFilter.findFile(backupfilelocal);
                quotaitem = vmFilter.getQuotaItem(destination, backupfile2);
                backupfilelocal.setNote(quotaitem != null ? quotaitem.toString() : "");
            }
            // In a multiple-host backup set only the primary host logs the line; the cast requires
            // context to be a RemoteBDB$Cloud in that case.
            if (!this.backupSet.isMultipleHostBackupSet() || ((RemoteBDB$Cloud)context).isPrimaryHost())
                logger.info(getBackupMessage(backupfilelocal, quotaitem));
        }
        super.onBackupStart(backupfilelocal, arraylist);
    }

    /**
     * Repeats the onBackupStart note and log steps for the file event, then delegates with all
     * arguments unchanged.
     */
    @Override
    public void onBackupFile(BackupFileLocal backupfilelocal, ArrayList arraylist, BackupFile2 backupfile2, boolean flag)
    {
        if (isHyperVItem(backupfilelocal))
        {
            QuotaItem quotaitem = null;
            if (vmFilter != null)
            {
                BackupFile2 localFile = vmFilter.findFile(backupfilelocal);
                quotaitem = vmFilter.getQuotaItem(destination, localFile);
                backupfilelocal.setNote(quotaitem != null ? quotaitem.toString() : "");
            }
            if (!this.backupSet.isMultipleHostBackupSet() || ((RemoteBDB$Cloud)context).isPrimaryHost())
                logger.info(getBackupMessage(backupfilelocal, quotaitem));
        }
        super.onBackupFile(backupfilelocal, arraylist, backupfile2, flag);
    }

    @Override
    public boolean shouldSkipBackup(BackupFileLocal backupfilelocal, ArrayList arraylist)
    {
        // For Hyper-V items with a vmFilter, an unchanged result for this destination ID returns
        // false at once and skips the superclass check. Any other item that is a virtual disk file
        // is recorded as excluded on vmHost before the superclass decides.
        if (isHyperVItem(backupfilelocal) && vmFilter != null)
        {
            BackupFile2 backupfile2 = vmFilter.findFile(backupfilelocal);
            if (vmFilter.isUnchanged(destination.getID(), backupfile2))
                return false;
        } else
        if (backupfilelocal.isFile() && HyperVUtil.isVirtualDiskFile(backupfilelocal.getFsoTargetPath()))
            vmHost.addExcluded(backupfilelocal.getFsoTargetPath());
        return super.shouldSkipBackup(backupfilelocal, arraylist);
    }

    /**
     * A VM_TYPE item whose client path is not a system store; this check uses the raw client path,
     * while isItemSelected checks the path with the root in front.
     */
    private boolean isHyperVItem(BackupFile2 backupfile2)
    {
        return "VM_TYPE".equals(backupfile2.getExtType()) && !MSVMManager.isSystemStore(backupfile2.getClientPath());
    }

    /**
     * Returns the text after the last backslash, or the whole string when there is none, since
     * lastIndexOf yields -1 and the substring then starts at 0.
     */
    public static String getFileName(String s)
    {
        return s.substring(s.lastIndexOf("\\") + 1);
    }

    @Override
    protected boolean isConfigFile(BackupFile2 f)
    {
        // Directories never count. A file is a config file when its name equals vmHost's encoded
        // VM name plus .xml or .vmcx, ignoring case; a null or empty encoding yields false.
        if (f.isDir())
            return false;
        String s = "Microsoft Windows Virtualization" + File.separator + f.getClientPath();
        String s1 = vmHost.encodeVm(s);
        if (s1 != null && !"".equals(s1))
            return FileUtil.getFileName(s).equalsIgnoreCase(s1 + ".xml") || FileUtil.getFileName(s).equalsIgnoreCase(s1 + ".vmcx");
        else
            return false;
    }
}
