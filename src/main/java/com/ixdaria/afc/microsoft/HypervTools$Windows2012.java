/*
 * Extends the Windows 2008 implementation, switching existence checks, disk and snapshot listings,
 * and imports to the tool's -v2 verbs, and adding real pass-through, replication and
 * operational-state queries. The static isVMExistV2 and listDisk can be used without an instance.
 * listDisk and addLatestSnapshotDisk call isVMExistV2 first and return no disks for a missing VM.
 * Snapshot listing reuses the parent's listSnapshotsByCommand with the -v2 verb. The inherited
 * start, stop, snapshot and remove methods keep the parent's verbs, and the inherited snapshotVM
 * now reaches this class's addLatestSnapshotDisk.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;
import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class HypervTools$Windows2012 extends HypervTools$Windows2008 {
    /**
     * Three-argument import: works out the config root directory, runs import-vm-v2 on localhost,
     * and returns the joined stdout lines, or null if there were none.
     */
    public String importVM(String vmPath, String vmConfigRootDir, String conflictPolicy) throws IOException, InterruptedException
    {
        // Strip a trailing "Virtual Machines" folder from the config root dir
        String configRootDir;
        // An empty root falls back to the parent of vmPath. In both branches the trailing "Virtual
        // Machines" test ignores case, so a root ending in "virtual machines" is also replaced by
        // FileUtil.getParentPath of it.
        if (("".equals(vmConfigRootDir))) {
            String backupPath = FileUtil.getParentPath(vmPath);
            if (backupPath.toUpperCase().endsWith("Virtual Machines".toUpperCase()))
            {
                configRootDir = FileUtil.getParentPath(backupPath);
            }
            else
            {
                configRootDir = backupPath;
            }
        }
        else
        {
            if (vmConfigRootDir.toUpperCase().endsWith("Virtual Machines".toUpperCase()))
            {
                configRootDir = FileUtil.getParentPath(vmConfigRootDir);
            }
            else
            {
                configRootDir = vmConfigRootDir;
            }
        }

        // conflictPolicy is passed through unchanged as the last argument.
        ProcessResult result = runCommand(new String[]{exePath, "import-vm-v2", "localhost", vmPath, configRootDir, conflictPolicy});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to import a virtual machine from a file. Error = " + errorMessage);
        }

        return getOutputMessages(result);
    }

    /**
     * Overrides the parent's import, which always throws.
     */
    @SneakyThrows
    public String importVM(String vmName, String vmPath, String vmConfigRootDir, String vmSnapshotPath, String vmVirtualHdPath) {
        // With an empty snapshot path this delegates to the three-argument form and passes
        // vmVirtualHdPath as its conflictPolicy argument; vmName is not sent on that path.
        if ("".equals(vmSnapshotPath))
            return importVM(vmPath, vmConfigRootDir, vmVirtualHdPath);

        // Config root dir is derived from the VM path, without a trailing "Virtual Machines" folder
        String backupPath = FileUtil.getParentPath(vmPath);
        // vmConfigRootDir is not consulted on this path; only the parent of vmPath is used.
        String configRootDir = backupPath.toUpperCase().endsWith("Virtual Machines".toUpperCase())
                ? FileUtil.getParentPath(backupPath) : backupPath;

        // Eight arguments: the tool, the verb, the host fixed to localhost, then the name, path,
        // config root, snapshot path and virtual disk path.
        String[] args = {exePath, "import-vm-v2", "localhost", vmName, vmPath, configRootDir, vmSnapshotPath, vmVirtualHdPath};
        ProcessResult result = runCommand(args);

        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim()))) {
            throw new IOException("Failed to import a virtual machine from a file. Error = " + errorMessage);
        }

        // Returns null when stdout had no lines.
        return getOutputMessages(result);
    }

    /**
     * Deletes the snapshot named "- Backup -" through removeSnapshot, which always targets
     * localhost; the parent's version does nothing.
     */
    public void removeBackupSnapshot(String vmId) throws IOException, InterruptedException {
        removeSnapshot(vmId, "- Backup -");
    }

    public boolean isVMExist(String vmHost, String vmId) throws IOException, InterruptedException
    {
        return isVMExistV2(vmHost, vmId);
    }

    /**
     * Same contract as isVMExistV1 with the -v2 verb: exit code 0 means the VM exists.
     */
    public static boolean isVMExistV2(String vmHost, String vmId) throws IOException, InterruptedException {
        if( exePath == null)
            throw new IOException("Cannot check VM: " + vmId + " exists or not. Reason = HyperVTools.exe not found.");

        ProcessResult result = runCommand(new String[]{exePath, "is-VM-Exists-v2", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
            throw new IOException("Failed to check VM is exist. Error = " + errorMessage);

        return result.getExitCode() == 0;
    }

    public ArrayList listVMDisk(String vmHost, String vmId) throws IOException, InterruptedException
    {
        return listDisk(vmHost, vmId);
    }

    /**
     * Returns an empty list, without running the listing, when the VM does not exist; non-blank
     * stderr from either command throws.
     */
    public static ArrayList listDisk(String vmHost, String vmId) throws IOException, InterruptedException
    {
        if( exePath == null)
            throw new IOException("Cannot list disk for VM: " + vmId + ". Reason = HyperVTools.exe not found.");

        ArrayList retDisks = new ArrayList();
        if( !isVMExistV2(vmHost, vmId) )
            return retDisks;

        ProcessResult result = runCommand(new String[]{exePath, "list-vm-disk-v2", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if( errorMessage != null && !"".equals(errorMessage.trim()) )
            throw new IOException("Failed to get list disk for virtual machine, Error = " + errorMessage);

        Collection<String> outputs = result.getOutputs();
        if( !outputs.isEmpty() )
        {
            // Lines are joined with no separator, so only the "Path : " marker separates the
            // paths.
            String sOutput = "";
            for( String out: outputs )
            {
                sOutput += out;
            }

            if( "".equals(sOutput) )
                return retDisks;

            // Expected output
            // Path : E:\vhd\000.vhd
            // Path : E:\vhd\001.vhd
            String[] disks = StringUtil.split(sOutput, "Path : ");
            // The list is filled only when the split yields more than one piece; line breaks are
            // removed and empty pieces are skipped.
            if( disks.length > 1 )
                for( String disk: disks )
                {
                    disk = disk.replaceAll("\n", "");
                    disk = disk.replaceAll("\r", "");
                    if( !"".equals(disk) )
                        retDisks.add(disk);
                }
        }

        return retDisks;
    }

    public ArrayList listVMSnapshot(String vmHost, String vmId) throws IOException, InterruptedException {
        return super.listSnapshotsByCommand(vmHost, vmId, "list-vm-snapshot-v2");
    }

    /**
     * Returns true only when the tool exits with 0.
     */
    public boolean isVMContainPassThroughDisk(String vmHost, String vmId) throws IOException, InterruptedException
    {
        if( exePath == null)
            throw new IOException("Cannot check VM Pass-Through disks: " + vmId + ". Reason = HyperVTools.exe not found.");

        ProcessResult result = runCommand(new String[]{exePath, "is-VM-contains-PassThroughDisk-v2", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to check VM Pass-Through disks. Error = " + errorMessage);
        }
        return (result.getExitCode() == 0);
    }

    /**
     * Returns the tool's exit code unchanged as the mode, so callers must interpret the number.
     */
    public int getReplicationMode(String vmHost, String vmId) throws IOException, InterruptedException
    {
        if( exePath == null)
            throw new IOException("Cannot get Replication mode: " + vmId + ". Reason = HyperVTools.exe not found.");

        ProcessResult result = runCommand( new String[]{exePath, "get-vm-replication-mode-v2", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to get VM replication mode. Error = " + errorMessage);
        }

        return result.getExitCode();
    }

    /**
     * Same shape as getReplicationMode, returning the exit code as the state.
     */
    public int getReplicationState(String vmHost, String vmId) throws IOException, InterruptedException
    {
        if( exePath == null)
            throw new IOException("Cannot get Replication state: " + vmId + ". Reason = HyperVTools.exe not found.");

        ProcessResult result = runCommand(new String[]{exePath, "get-vm-replication-state-v2", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to get VM replication state. Error = " + errorMessage);
        }

        return result.getExitCode();
    }

    /**
     * Unlike the parent, this calls isVMExistV2 directly and lists with list-vm-disk-v2, still
     * sending "false" as the fifth argument.
     */
    public void addLatestSnapshotDisk(String vmHost, Snapshot snapshot) throws IOException, InterruptedException
    {
        if( exePath == null)
            throw new IOException("Cannot list disk for VM: " + snapshot.getVMID() + ". Reason = HyperVTools.exe not found.");

        if( !isVMExistV2(vmHost, snapshot.getVMID()) )    // virtual machine is delete, so no disk need to list
            return;

        ProcessResult result = runCommand(new String[]{exePath, "list-vm-disk-v2", vmHost, snapshot.getVMID(), "false"});
        String errorMessage = getErrorMessage(result);
        if( errorMessage != null && !"".equals(errorMessage.trim()) )
            throw new IOException("Failed to get list disk for virtual machine, Error = " + errorMessage);

        Collection<String> outputs = result.getOutputs();
        if( !outputs.isEmpty() )
        {
            String sOutput = "";
            for( String out: outputs )
            {
                sOutput += out;
            }

            if( "".equals(sOutput) )
                return;

            // Expected output
            // Path : E:\vhd\000.vhd
            // Path : E:\vhd\001.vhd
            String[] disks = StringUtil.split(sOutput, "Path : ");
            if( disks.length > 1 )
                for( String disk: disks )
                {
                    disk = disk.replaceAll("\n", "");
                    disk = disk.replaceAll("\r", "");
                    if( !"".equals(disk) )
                        snapshot.addSnapshotDisk(disk);
                }
        }
    }

    @Override
    public int getOperationalState(String vmHost) throws IOException, InterruptedException {
        if( exePath == null)
            throw new IOException("Cannot get VM: " + vmHost + " Operational State. Reason = HyperVTools.exe not found.");

        // The host sent is always "localhost", and the vmHost parameter goes in the fourth slot,
        // where other verbs put the VM id.
        ProcessResult result = runCommand(new String[]{exePath, "get-vm-operational-state-v2", "localhost", vmHost});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to VM Operational State. Error = " + errorMessage);
        }

        // The operational state is the raw exit code, replacing the parent's constant 2.
        return result.getExitCode();
    }
}
