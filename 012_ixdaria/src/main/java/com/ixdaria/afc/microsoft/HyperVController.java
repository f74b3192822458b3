/*
 * Controls Hyper-V virtual machines by running the external tool at toolPath with a verb and the
 * VM arguments, then passing the result to collectOutput. Any collected error text that is not
 * blank becomes an IOException. The start, stop, suspend and snapshot cleanup calls only check for
 * that error, while getVmState also turns the tool's exit code into a state name.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.sharepoint.ProcessResult;

import java.io.IOException;

public class HyperVController extends Win2012HyperVManager {

  @Override
  public void startVm(String sVmName, String sVmFilterName) throws IOException, InterruptedException {
    ProcessResult pr = runTool(new String[] { Win2012HyperVManager.toolPath,
        "Start-VM-v2", sVmName, sVmFilterName });
    String sError = collectOutput(pr);

    // A null or whitespace-only error string counts as success, so only real error text makes the
    // call fail.
    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to start VM. Error = " + sError);
    }
  }

  @Override
  public String getVmState(String sVmName, String sVmFilterName) throws IOException, InterruptedException {
    ProcessResult pr = runTool(new String[] {toolPath, "Get-VMState-v2", sVmName, sVmFilterName });
    final String sError = collectOutput(pr);
    String ret = "Unknown";

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to get VM State. Error = " + sError);
    }


    // The state comes from the process exit code, not from its output, and two codes can give the
    // same name. For example, 3 gives "Off", 32770 gives "Starting", and 9 and 32768 both give
    // "Paused". Any code not listed leaves the result as "Unknown".
    switch (pr.getExitCode()) {
      case 2:
        ret = "Running";
        break;
      case 3:
        ret = "Off";
        break;
      case 6:
        ret = "Saved";
        break;
      case 9:
        ret = "Paused";
        break;
      case 32768:
        ret = "Paused";
        break;
      case 32769:
        ret = "Saved";
        break;
      case 32770:
        ret = "Starting";
        break;
      case 32771:
        ret = "Snapshotting";
        break;
      case 32773:
        ret = "Saving";
        break;
      case 32774:
        ret = "Stopping";
        break;
      case 32776:
        ret = "Pausing";
        break;
      case 32777:
        ret = "Resuming";
        break;
    }
    return ret;
  }

  /**
   * @param sVmName
   * @param sVmFilterName
   * @throws IOException
   * @throws InterruptedException
   */
  @Override
  public void stopVm(String sVmName, String sVmFilterName)
      throws IOException, InterruptedException {
    // Unlike startVm and getVmState, this call passes the filter name through quoteArg before
    // giving it to the tool.
    String sError = collectOutput(runTool(new String[] {
        Win2012HyperVManager.toolPath, "Stop-VM-v2",
          sVmName, quoteArg(sVmFilterName) }));

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to stop VM. Error = " + sError);
    }
  }

  /**
   * @param sVmName
   * @param sVmFilterName
   * @throws IOException
   * @throws InterruptedException
   */
  @Override
  public void suspendVm(String sVmName, String sVmFilterName)
      throws IOException, InterruptedException {
    String sError = collectOutput(runTool(new String[] {
        Win2012HyperVManager.toolPath, "Suspend-VM-v2",
          sVmName, quoteArg(sVmFilterName) }));

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to suspend VM. Error = " + sError);
    }
  }

  /**
   * @param sVmName
   * @param sSnapshotName
   * @throws IOException
   * @throws InterruptedException
   */
  @Override
  public void cleanupBackupSnapshot(String sVmName, String sSnapshotName)
      throws IOException, InterruptedException {
    // The snapshot name is followed by the fixed argument "- Backup -" on every cleanup call.
    String sError = collectOutput(runTool(new String[] { toolPath,
        "destroy-backupsnapshot-v2", sVmName, sSnapshotName, "- Backup -" }));

    if (sError != null && !"".equals(sError.trim())) {
      throw new IOException("Failed to remove snapshot. Error = " + sError);
    }
  }
}
