/*
 * Drives Hyper-V virtual machines on Windows 2008 hosts by running the external HypervTools.exe
 * with a verb and arguments through the inherited runCommand, then reading its stderr, stdout and
 * exit code. Nearly every method follows one pattern: build the argument array, run it, throw
 * IOException when getErrorMessage returns non-blank text, then read the exit code or the output
 * lines. Snapshot and disk listings join the stdout lines and split them on a fixed marker.
 * snapshotVM calls addLatestSnapshotDisk, which calls isVMExist, so a subclass that overrides
 * those changes how snapshots are built. Several queries return fixed values on this platform.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Windows2012 extends this class, overriding the verbs that have -v2 forms and inheriting the
 * start, stop, snapshot and remove ones.
 */
public class HypervTools$Windows2008 extends HypervTools
{
    /**
     * Hard power-off through the Stop-VM verb; stopVM reaches it when no state is to be saved.
     */
    protected void powerOffVM(String vmHost, String vmId) throws IOException, InterruptedException
    {
        ProcessResult result = runCommand(new String[]{exePath, "Stop-VM", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        // Blank or whitespace-only stderr counts as success, so the exit code is not consulted for
        // this verb.
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to stop VM. Error = " + errorMessage);
        }
    }

    /**
     * Reached from stopVM with isSaveState true, and so from the base class's saveVM.
     */
    protected void suspendVM(String vmHost, String vmId) throws IOException, InterruptedException
    {
        ProcessResult result = runCommand(new String[]{exePath, "Suspend-VM", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to suspend VM. Error = " + errorMessage);
        }
    }

    public void reconnectDifferencingDisk(String vmHost, String vmId, String diskPath) throws IOException, InterruptedException
    {
        // diskPath goes as the fifth argument after host and VM id; only stderr decides failure.
        ProcessResult result = runCommand(new String[]{exePath, "Reconnect-VHD", vmHost, vmId, diskPath});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to reconnectDifferencingDisk. Error = " + errorMessage);
        }
    }

    /**
     * true saves state through Suspend-VM and false powers off through Stop-VM.
     */
    public void stopVM(String vmHost, String vmId, boolean isSaveState) throws IOException, InterruptedException
    {
        if( isSaveState )
            suspendVM(vmHost, vmId);
        else
            powerOffVM(vmHost, vmId);
    }

    /**
     * Takes the snapshot, then builds a Snapshot object and attaches the VM's current disk paths
     * to it.
     */
    public Snapshot snapshotVM(String vmHost, String vmId, String snapshotName) throws IOException, InterruptedException
    {
        ProcessResult result = runCommand(new String[]{exePath, "Snapshot-VM", vmHost, vmId, snapshotName});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to take VM snapshot. Error = " + errorMessage);
        }
        String imageId = "";
        Collection<String> outputs = result.getOutputs();
        if( !outputs.isEmpty() )
        {
            for( String out: outputs )
            {
                // The image id is the first stdout line starting with "Microsoft:"; later matching
                // lines are ignored, and imageId stays empty when no line matches.
                if( !out.startsWith("Microsoft:")) continue;

                imageId += out;
                break;
            }
        }

        // The snapshot type is always "Standard" here.
        Snapshot snapshot = new Snapshot(vmId, imageId, snapshotName, "Standard");
        // The call dispatches virtually, so a subclass's addLatestSnapshotDisk runs; if the VM no
        // longer exists, the snapshot comes back without disks.
        addLatestSnapshotDisk(vmHost, snapshot);
        return snapshot;
    }

    public void removeSnapshot(String vmId, String snapshotName) throws IOException, InterruptedException
    {
        // The host is always "localhost" here, unlike most verbs, which take vmHost.
        ProcessResult result = runCommand(new String[]{exePath, "Remove-VMSnapshot", "localhost", vmId, snapshotName});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to delete VM snapshot. Error = " + errorMessage);
        }
    }

    public void startVM(String vmHost, String vmId) throws IOException, InterruptedException
    {
        ProcessResult result = runCommand(new String[]{exePath, "Start-VM", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to start VM. Error = " + errorMessage);
        }
    }

    public void removeVM(String vmId) throws IOException, InterruptedException
    {
        // Only the VM id is sent, with no host argument.
        ProcessResult result = runCommand(new String[]{exePath, "Remove-VM", vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to remove VM. Error = " + errorMessage);
        }
    }

    @SneakyThrows
    public String importVM(String vmName, String vmPath, String vmConfigPath, String vmSnapshotPath, String vmVirtualHdPath) {
        throw new Exception("importVM does not support on Windows 2008/R2");
    }

    public String getVMState(String vmHost, String vmId) throws IOException, InterruptedException
    {
        ProcessResult result = runCommand(new String[]{exePath, "Get-VMState", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim()))) {
            throw new IOException("Failed to get VM State. Error = " + errorMessage);
        }
        // The state comes from the tool's exit code, not from stdout, and each listed code maps to
        // a state name.
        switch (result.getExitCode())
        {
            case 2:  // Running
                return "Running";
            case 3:  // Off
                return "Off";
            case 32768:
                return "Paused";
            case 32769:
                return "Saved";
            case 32770:
                return "Starting";
            case 32771:
                return "Snapshotting";
            case 32773:
                return "Saving";
            case 32774:
                return "Stopping";
            case 32776:
                return "Pausing";
            case 32777:
                return "Resuming";
        }

        // Any exit code outside the listed cases, including 0, yields "Unknown".
        return "Unknown";
    }

    public void removeBackupSnapshot(String vmId) throws IOException, InterruptedException
    {
        // Does nothing on Windows 2008
    }

    /**
     * Throws on the first listed disk path that FileUtil.exists rejects. Here listVMDisk returns
     * an empty list, so nothing is checked unless a subclass overrides listVMDisk, as Windows2012
     * does.
     */
    public void validateVMDisk(String vmId) throws IOException, InterruptedException
    {
        ArrayList vmDisks = listVMDisk("localhost", vmId);
        for (Iterator it = vmDisks.iterator(); it.hasNext(); )
        {
            String disk = (String)it.next();
            File vmDiskFile = new File(disk);
            if (!FileUtil.exists(vmDiskFile)) {
                throw new IOException("Disk \"" + disk + "\" does not exist.");
            }
        }
    }

    public boolean isVMExist(String vmHost, String vmId) throws IOException, InterruptedException
    {
        return isVMExistV1(vmHost, vmId);
    }

    /**
     * Static, so it can be called without an instance; exit code 0 means the VM exists, and any
     * other code means it does not.
     */
    public static boolean isVMExistV1(String vmHost, String vmId) throws IOException, InterruptedException
    {
        // exePath is null when the static lookup in HypervTools failed, so the check throws before
        // building a command with a null executable.
        if( exePath == null)
            throw new IOException("Cannot check VM: " + vmId + " exists or not. Reason = HyperVTools.exe not found.");

        ProcessResult result = runCommand(new String[]{exePath, "is-VM-Exists", vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if ((errorMessage != null) && (!"".equals(errorMessage.trim())))
        {
            throw new IOException("Failed to check VM is exist. Error = " + errorMessage);
        }
        return result.getExitCode() == 0;
    }

    /**
     * Returns a new empty list on this platform without running the tool.
     */
    public ArrayList listVMDisk(String vmHost, String vmId)
            throws IOException, InterruptedException
    {
        return new ArrayList();
    }

    public ArrayList listVMSnapshot(String vmHost, String vmId) throws IOException, InterruptedException {
        return listSnapshotsByCommand(vmHost, vmId, "list-vm-snapshot");
    }

    /**
     * Shared parser for snapshot listings; the verb is a parameter so that Windows2012 can reuse
     * it with "list-vm-snapshot-v2".
     */
    final ArrayList listSnapshotsByCommand(String vmHost, String vmId, String cmd)
            throws IOException, InterruptedException {
        // e.g. Windows2012, cmd = "list-vm-snapshot-v2"
        // e.g. Windows2008, cmd = "list-vm-snapshot"
        if( exePath == null)
            throw new IOException("Failed to get snapshot list of: " + vmId + ". Reason = HyperVTools.exe not found.");

        ArrayList retSnapshots = new ArrayList();
        ProcessResult result = runCommand(new String[]{exePath, cmd, vmHost, vmId});
        String errorMessage = getErrorMessage(result);
        if( errorMessage != null && !"".equals(errorMessage.trim()) )
            throw new IOException("Failed to get snapshot list of " + vmId + ", Error = " + errorMessage);

        Collection<String> outputs = result.getOutputs();
        if( !outputs.isEmpty() )
        {
            String sOutput = "";
            for( String out: outputs )
            {
                // Output lines are joined with no separator, so only the "Snapshot : " marker
                // separates the names, not the line breaks.
                sOutput += out;
            }

            if( "".equals(sOutput) )
                return retSnapshots;

            // Expected output
            // Snapshot : afc_3add305e_662b_9c9f_bc9b_0dec6e0456b7           -- 1st
            // Snapshot : afc_f7c7b75d_e18f_3830_05dd_1a5440bba337           -- 2nd
            // Snapshot : e97d38ec-cb05-45a5-9c52-c38359ccfe74_Snapshot_Test  -- 3rd
            String []snapshots = StringUtil.split(sOutput, "Snapshot : ");
            // The list is filled only when the split yields more than one piece.
            if( snapshots.length > 1 )  {
                for( String s: snapshots )
                {
                    // Line breaks are removed from each piece, and pieces left empty are skipped.
                    s = s.replaceAll("\n", "");
                    s = s.replaceAll("\r", "");
                    if( !"".equals(s) )
                        retSnapshots.add(s);
                }
            }
        }

        return retSnapshots;
    }

    /**
     * Fixed answer on this platform, given without running the tool: no pass-through disks.
     */
    @Override
    public boolean isVMContainPassThroughDisk(String vmHost, String vmId) throws IOException, InterruptedException {
        return false;
    }

    /**
     * Replication mode and state are both fixed at 0 here, with no tool call.
     */
    @Override
    public int getReplicationMode(String vmHost, String vmId) throws IOException, InterruptedException {
        return 0;
    }

    @Override
    public int getReplicationState(String vmHost, String vmId) throws IOException, InterruptedException {
        return 0;
    }

    /**
     * Appends to the snapshot the disks the tool lists for its VM; "false" is sent to list-vm-disk
     * as the fifth argument.
     */
    @Override
    public void addLatestSnapshotDisk(String vmHost, Snapshot snapshot) throws IOException, InterruptedException {
        if( exePath == null)
            throw new IOException("Cannot list disk for VM: " + snapshot.getVMID() + ". Reason = HyperVTools.exe not found.");

        // isVMExist is virtual, so a subclass's existence check is used here.
        if( !isVMExist(vmHost, snapshot.getVMID()) )    // virtual machine is delete, so no disk need to list
            return;

        ProcessResult result = runCommand(new String[]{exePath, "list-vm-disk", vmHost, snapshot.getVMID(), "false"});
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

            // Parsed the same way as listSnapshotsByCommand, with "Path : " as the marker and each
            // non-empty piece passed to addSnapshotDisk.
            String[] disks = StringUtil.split(sOutput, "Path : ");
            if( disks.length > 1 )  {
                for( String s: disks )
                {
                    s = s.replaceAll("\n", "");
                    s = s.replaceAll("\r", "");
                    if( !"".equals(s) )
                        snapshot.addSnapshotDisk(s);
                }
            }
        }
    }

    @Override
    public int getOperationalState(String vmHost) throws IOException, InterruptedException {
        // Windows 2008 always reports operational state 2
        return 2;
    }
}
