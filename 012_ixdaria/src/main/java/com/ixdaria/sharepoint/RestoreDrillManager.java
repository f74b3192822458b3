/*
 * Provides the path layout, the completion check and the client-side decision for restore drills,
 * and stops the current drill task. Paths place each hashed user and backup set under
 * files/RestoreDrill. A finished run is detected by a marker file named after its outcome in the
 * destination folder.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreDrillManager extends RestoreDrillBase
{
  /**
   * Boolean.valueOf treats any text other than "true", in any letter case, as false, and the
   * property defaults to "false".
   */
  public static final boolean debug = Boolean.valueOf(
    System.getProperty("com.ixdaria.obx.util.restoredrill.RestoreDrillManager.debug",
      "false")).booleanValue();

  private RestoreDrillTaskLimit drillTask;
  private RestoreDrillLog log;

  protected RestoreDrillTaskLimit getDrillTask()
  {
    return drillTask;
  }

  @Override
  protected void logStart()
  {
    log.start("RestoreDrill");
  }

  @Override
  public void stop()
  {
    // Nothing is cancelled when no task has been set.
    RestoreDrillTaskLimit runningTask = getDrillTask();
    if (runningTask != null)
    {
      runningTask.cancel();
    }
  }

  public static String normalizeUserId(String userID)
  {
    // Null, empty and "main" all map to "main"; any other id is hashed with CloudBasic.hash.
    if (userID == null || userID.isEmpty() || "main".equals(userID))
    {
      return "main";
    }
    return CloudBasic.hash(userID, true);
  }

  public static String getDestPath(String hashedUserID, String bsetID, String destPath)
  {
    // For example, user "main", set "123" and dest "d1" give files/RestoreDrill/main/123/d1.
    return getBackupSetPath(hashedUserID, bsetID) + "/" + destPath;
  }

  public static String getBackupSetPath(String hashedUserID, String bsetID)
  {
    return StringUtil.join(new String[]
    {
        "files", "RestoreDrill", hashedUserID, bsetID
    }, "/");
  }

  public static boolean isCompleted(File snapshotFilesRoot, String hashedUserID, String bsetID, String destPath,
      ValidationOutcome outcome)
  {
    if (outcome == null)
      return false;
    // The marker name is ".completed-with-" plus the outcome in lower case, for example
    // ".completed-with-invalid_detected" for INVALID_DETECTED. A null outcome never counts as
    // done.
    return FileUtil.exists(
      new File(new File(snapshotFilesRoot, getDestPath(hashedUserID, bsetID, destPath)),
        ".completed-with-" + outcome.name().toLowerCase()));
  }

  public static boolean isRunOnClientDest(BackupSet bset, AbstractDestination dest)
  {
    if (dest == null)
    {
      throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] dest cannot be null");
    }
    return isRunOnClient(bset, IConstant$Cloud.parse(dest.getType()));
  }

  public static boolean isRunOnClient(BackupSet bset, IConstant$Cloud destType)
  {
    if (bset == null || destType == null)
    {
      throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] bset and destType cannot be null");
    }
    // An OBS destination never runs on the client; otherwise the backup set's own setting decides.
    return destType != IConstant$Cloud.OBS && bset.isRunOnClient();
  }
}
