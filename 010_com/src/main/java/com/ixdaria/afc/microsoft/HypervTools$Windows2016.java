/*
 * Wraps Hyper-V operations for newer hosts by running the external tool at exePath with a
 * subcommand and its arguments, then reading the result. Each method first turns a non-blank
 * message from getErrorMessage into an IOException, so a null or whitespace-only message counts as
 * success. snapshotVM creates a recovery checkpoint, builds a Snapshot from the tool output and
 * then records its latest disk through addLatestSnapshotDisk. The two reference-point methods only
 * run a command and check it for errors. The listing methods return file paths as raw ArrayList
 * values holding strings.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.CommandResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Hyper-V tools for Windows Server 2016 and later, which take recovery checkpoints
 * and support VHD sets and reference points.
 */
public class HypervTools$Windows2016 extends HypervTools$Windows2012R2
{
   /**
    * Keeps only the disks from listDisk that MSVMManager.isVHDSetFile accepts, in listDisk's
    * order, and returns an empty list when none match.
    */
   public static ArrayList listVHDSet(String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final ArrayList vhds = new ArrayList();

      final ArrayList list = listDisk(vmName, snapshotName);

      for (Iterator i = list.iterator(); i.hasNext();)
      {
         final String vhd = (String) i.next();
         if (MSVMManager.isVHDSetFile(vhd))
            vhds.add(vhd);
      }
      
      return vhds;
   }

   public static ArrayList listVHDSetDisk(String vmName) throws IOException, InterruptedException
   {
      final ArrayList vhdset = new ArrayList();

      final CommandResult result = runCommand(new String[]{exePath, "list-vhdset-file-v2", "localhost", vmName} );

      final String msg = getErrorMessage(result);
      if(msg != null && !"".equals(msg.trim()))
         throw new IOException("Failed to get VHDSET for virtual machine, Error = "  + msg);

      Collection results = result.getOutput();
      if(!results.isEmpty())
      {
         String fullMsg = "";
         // Output lines are joined with no separator, so a braced name that spans two lines is
         // rebuilt before parsing.
         for(Iterator it = results.iterator(); it.hasNext();)
            fullMsg +=  (String) it.next();

         // Each file name is enclosed in braces
         while(fullMsg.indexOf("{") != -1)
         {
            int beginIndex = fullMsg.indexOf("{");
            int endIndex = fullMsg.indexOf("}");

            // If a '}' is missing (index -1) or comes before the next '{', parsing stops and the
            // rest is dropped. For example, "{a.vhds}{b.vhds}" yields a.vhds and then b.vhds,
            // while "x}{a}" stops at once because '}' at 1 precedes '{' at 2.
            if(endIndex < beginIndex)
               break;

            String vhdInfo = fullMsg.substring(beginIndex + 1, endIndex);

            vhdset.add(FileUtil.getDirectory(vmName) + File.separator + vhdInfo);

            // Cutting just past the '}' lets the next pass find the following brace pair instead
            // of the same one.
            fullMsg = fullMsg.substring(endIndex + 1);
         }
      }
      
      return vhdset;
   }

   /**
    * Returns 0 when the tool prints nothing, or when splitting on "Version : " gives no second
    * piece. Otherwise it parses that piece: "Name : vm1 Version : 9.0" gives 9.0f. A piece that is
    * not a number makes Float.parseFloat throw NumberFormatException.
    */
   public static float getVMVersion(String vmName) throws IOException, InterruptedException
   {
      final CommandResult result = runCommand(new String[] {exePath, "Get-VM-Version-v2", "localhost", vmName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to get version for virtual machine, Error = " + errorMsg);

      final Collection results = result.getOutput();
      if (!results.isEmpty())
      {
         String msg = "";
         for (Iterator i = results.iterator(); i.hasNext();)
         {
            String element = (String) i.next();
            msg += element;
         }

         if("".equals(msg))
            return 0;
         
         String[] versionStr = StringUtil.split(msg, "Version : ");
         if(versionStr.length > 1)
            return Float.parseFloat(versionStr[1].trim());
      }

      return 0;
   }

   /**
    * Follows the same flow as the parent's snapshotVM, but runs the recovery-checkpoint subcommand
    * and labels the Snapshot "Recovery" instead of "Standard".
    */
   @Override
   public Snapshot snapshotVM(String host, String vmName, String snapshotName) throws IOException, InterruptedException
   {
      final CommandResult result = runCommand(
            new String[] {exePath, "Create-recoverycheckpoint-v2", host, vmName, snapshotName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to take VM recovery checkpoint. Error = " + errorMsg);

      // Take the first output line that holds the snapshot path
      String msg = "";
      final Collection results = result.getOutput();
      if (!results.isEmpty())
      {
         for (Iterator it = results.iterator(); it.hasNext();)
         {
            String fragment = (String) it.next();
            // Only the first line starting with "Microsoft:" is kept; if no line does, the
            // Snapshot is built with an empty string.
            if (fragment.startsWith("Microsoft:"))
            {
               msg += fragment;
               break;
            }
         }
      }

      final Snapshot snapshot = new Snapshot(vmName, msg, snapshotName, "Recovery");

      // Runs only after the checkpoint command has reported no error text.
      addLatestSnapshotDisk(host, snapshot);

      return snapshot;
   }

   /**
    * Always targets localhost and reads no output, so success means only that no error message
    * came back.
    */
   @Override
   public void convertToReferencePoint(String vmName) throws IOException, InterruptedException
   {
      final CommandResult result = runCommand(new String[] {exePath,
                                                "Convert-CheckpointToReferencePoint-v2",
                                                "localhost",
                                                vmName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to convert VM checkpoint to reference point. Error = " + errorMsg);
   }

   /**
    * Like convertToReferencePoint, it returns silently unless the tool reports a non-blank error.
    */
   @Override
   public void removeReferencePoints(String vmName) throws IOException, InterruptedException
   {
      final CommandResult result = runCommand(new String[] {exePath,
                                                "destroy-referencepoints-v2",
                                                "localhost",
                                                vmName});

      final String errorMsg = getErrorMessage(result);
      if (errorMsg != null && !"".equals(errorMsg.trim()))
         throw new IOException("Failed to remove reference point. Error = " + errorMsg);
   }
}
