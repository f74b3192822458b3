/*
 * Adds VM queries and checkpoint handling to the Hyper-V controller, again by running the tool at
 * toolPath and parsing its output lines. listVhdFiles and getVmVersion always use "localhost" as
 * the filter name. takeSnapshot creates a recovery checkpoint, keeps the job id from the output
 * and lets fillDiskPath add the disk paths. cleanupHook turns a checkpoint into a reference point.
 * Error text that is not blank stops each call with an IOException before any parsing.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ProcessResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class HyperVVmManager extends HyperVController {

  /**
   * @param sVmName
   * @return list of VHD file paths
   * @throws IOException
   * @throws InterruptedException
   */
  public static ArrayList listVhdFiles(String sVmName)
      throws IOException, InterruptedException {
    ArrayList list = new ArrayList();
    String sVmFilterName = "localhost";
    ProcessResult pr = runTool(new String[] { toolPath,
        "list-vhdset-file-v2", sVmFilterName, sVmName });
    String sError = collectOutput(pr);

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to get VHDSET for virtual machine, Error = "
          + sError);
    }

    // The output lines are joined with no separator, so a brace pair that spans two lines is still
    // found.
    Collection c = pr.getOutputLines();

    if (!c.isEmpty()) {
      String sPath = "";
      Iterator iter = c.iterator();
      for (; iter.hasNext();) {
        String sTemp = (String) iter.next();
        sPath += sTemp;
      }

      int nLeftCurly = -1;
      int nRightCurly = -1;

      // Each pass takes the text between the first '{' and the first '}', then drops everything up
      // to and including that '}'. For example, "{a.vhdx}{b.avhdx}" yields a.vhdx and then
      // b.avhdx. The loop stops when a '}' comes before the next '{' or no '}' is left, because
      // indexOf then returns -1.
      while ((nLeftCurly = sPath.indexOf("{")) != -1) {
        nRightCurly = sPath.indexOf("}");
        if (nRightCurly < nLeftCurly) {
          break;
        }

        String sValue = sPath.substring(nLeftCurly + 1, nRightCurly);
        // C:\Users\Public\Documents\Hyper-V\Virtual Hard Disks\WindowsServer2010-Gen1.dat
        String sVhdPath = FileUtil.getParentPath(sVmName) + File.separator + sValue;
        list.add(sVhdPath);

        sPath = sPath.substring(nRightCurly + 1);
      }

    }

    return list;
  }

  /**
   * @param sVmName
   * @return the VM version, or 0 if unknown
   * @throws IOException
   * @throws InterruptedException
   */
  public static float getVmVersion(String sVmName)
      throws IOException, InterruptedException {
    String sVmFilterName = "localhost";

    ProcessResult pr = runTool(new String[] { toolPath,
        "Get-VM-Version-v2", sVmFilterName, sVmName });
    String sError = collectOutput(pr);

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to get version for virtual machine, Error = "
          + sError);
    }

    Collection c = pr.getOutputLines();

    if (!c.isEmpty()) {
      String sPath = "";
      Iterator iter = c.iterator();
      for (; iter.hasNext();) {
        String sTemp = (String) iter.next();
        sPath += sTemp;
      }

      if ("".equals(sPath))
      {
        return 0.0f;
      }

      // The version is the second piece after splitting on "Version : ", so output like "Version :
      // 8.0" gives 8.0f. If the marker is missing, 0 is returned, and text after it that is not
      // numeric makes Float.parseFloat throw NumberFormatException.
      String[] va = StringUtil.split(sPath, "Version : ");

      if(va.length>1)
        return Float.parseFloat(va[1].trim());
    }

    return 0.0f;
  }

  /**
   * @param sVmName
   * @return the recovery checkpoint
   * @throws IOException
   * @throws InterruptedException
   */
  @Override
  public VmCheckpoint takeSnapshot(String sVmName, String sVmFilterName,
      String sVmCheckpointName, boolean isFastBackupMode) throws IOException, InterruptedException {
    ProcessResult pr = runTool(new String[] { toolPath,
        "Create-recoverycheckpoint-v2", sVmName, sVmFilterName, sVmCheckpointName, isFastBackupMode?"true":"false" });
    String sError = collectOutput(pr);

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to take VM recovery checkpoint. Error = "
          + sError);
    }

    String jobId = "";
    Collection c = pr.getOutputLines();
    if (!c.isEmpty()) {
      // Only the first line that starts with "Microsoft:" becomes the job id. If no line matches,
      // the checkpoint is built with an empty job id.
      for (Iterator iter = c.iterator(); iter.hasNext();) {
        String sTemp = (String) iter.next();
        if (sTemp.startsWith("Microsoft:")) {
          jobId += sTemp;

          break;
        }
      }
    }

    VmCheckpoint vmSnapshot = new VmCheckpoint(sVmFilterName, jobId,
        sVmCheckpointName, "Recovery");

    // fillDiskPath adds the disk paths for sVmName to the checkpoint before the checkpoint is
    // returned.
    fillDiskPath(sVmName, vmSnapshot);

    return vmSnapshot;
  }

  /**
   * @param sVmFilterName 
   * @param sVmCheckpointName
   * @param sVmReferencePointName
   * @throws IOException
   * @throws InterruptedException
   */
  @Override
  public void cleanupHook(String sVmFilterName, String sVmCheckpointName,
      String sVmReferencePointName) throws IOException, InterruptedException {
    // The checkpoint name and the reference point name go to the tool in that order, after the
    // filter name.
    ProcessResult pr = runTool(new String[] { toolPath,
        "Convert-CheckpointToReferencePoint-v2", sVmFilterName,
          sVmCheckpointName, sVmReferencePointName });
    String sError = collectOutput(pr);

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to convert VM checkpoint to reference point. Error = "
          + sError);
    }
  }
}
