/*
 * Drives VM lifecycle actions by running the tool at exePath with one versioned subcommand per
 * action: snapshots, start, stop, suspend, removal, state queries and disk reconnection. Each
 * method treats a null or blank message from getErrorMessage as success and otherwise throws an
 * IOException that names the action. snapshotVM is the only method that reads output text, and
 * getVMState is the only one that reads the exit code, which it maps to a state name. The
 * Windows2016 subclass overrides snapshotVM to take recovery checkpoints instead of these standard
 * snapshots.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ProcessResult;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public class HypervTools$Windows2012R2 extends HypervTools$Windows2012
{
   /**
    * Takes a standard snapshot on the given host, then builds the Snapshot from the first output
    * line starting with "Microsoft:" and registers its latest disk via addLatestSnapshotDisk. With
    * no such line, the path text is empty.
    */
   @Override
   public Snapshot snapshotVM(String host, String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(
            new String[] {exePath, "Snapshot-VM-v2", host, vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to take VM snapshot. Error = " + errorMsg);
      
      // Take the first output line that holds the snapshot path
      String msg = "";
      final Collection results = result.getOutput();
      if (!results.isEmpty())
      {
         for (Iterator it = results.iterator(); it.hasNext();)
         {
            String fragment = (String) it.next();
            if (fragment.startsWith("Microsoft:"))
            {
               msg += fragment;
               // The break keeps a single line even when several lines carry the prefix.
               break;
            }
         }
      }

      final Snapshot snapshot = new Snapshot(vmName, msg, snapshotName, "Standard");

      addLatestSnapshotDisk(host, snapshot);

      return snapshot;
   }

   /**
    * Unlike snapshotVM, this builds no Snapshot and reads no output; the call succeeds whenever
    * the tool reports no error text.
    */
   @Override
   public void removeSnapshot(String host, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath,
                                                "Remove-VMSnapshot-v2",
                                                "localhost",
                                                host,
                                                snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to delete VM snapshot. Error = " + errorMsg);
   }

   /**
    * Start, stop and suspend all pass the VM name and snapshot name straight to the tool and
    * return nothing, so callers learn of a failure only through the IOException.
    */
   @Override
   public void startVM(String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath, "Start-VM-v2", vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to start VM. Error = " + errorMsg);
   }

   @Override
   public void removeVM(String vmName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath, "Remove-VM-v2", vmName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to remove VM. Error = " + errorMsg);
   }

   /**
    * The error check runs first, so an error message wins even when the exit code names a state.
    * Otherwise the exit code picks the name. Two codes map to "Paused" (9 and 32768) and two map
    * to "Saved" (6 and 32769). Any unlisted code, including 0, gives "Unknown".
    */
   @Override
   public String getVMState(String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath,
                                                              "Get-VMState-v2",
                                                              vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to get VM State. Error = " + errorMsg);

      // Map the returned state code to its name
      switch (result.getExitCode())
      {
         case 2:
            return "Running";
            
         case 3:
            return "Off";
            
         case 6:
            return "Saved";
            
         case 9:
            return "Paused";
            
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
            
         default:
            return "Unknown";
      }
   }

   /**
    * Being protected, unlike startVM, this can only be called from the class hierarchy or the
    * package.
    */
   @Override
   protected void powerOffVM(String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath, "Stop-VM-v2", vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to stop VM. Error = " + errorMsg);
   }

   @Override
   protected void suspendVM(String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath, "Suspend-VM-v2", vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to suspend VM. Error = " + errorMsg);
   }
   
   @Override
   public void reconnectDifferencingDisk(String vmName, String snapshotName, String vhd) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath, "Reconnect-VHD-v2", vmName, snapshotName, vhd});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to reconnectDifferencingDisk. Error = " + errorMsg);
   }

   /**
    * The fixed "- Backup -" argument goes after the snapshot name on every call, and callers
    * cannot change it.
    */
   @Override
   public void removeBackupSnapshot(String snapshotName) throws IOException, InterruptedException
   {
      final ProcessResult result = runCommand(new String[] {exePath,
                                                "destroy-backupsnapshot-v2",
                                                "localhost",
                                                snapshotName,
                                                "- Backup -"});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to remove snapshot. Error = " + errorMsg);
   }
}
