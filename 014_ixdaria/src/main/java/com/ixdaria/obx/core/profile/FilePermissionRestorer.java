/*
 * Restores permissions saved with a backed-up file onto the restored path, holding the command
 * info, source name, path and serialized permission text for a platform subclass. create reads the
 * three characters after "OS=" and returns a Windows, Linux or Mac restorer, or null when the code
 * is short or unknown.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.restore.file.FileRestoreContext;

import java.io.IOException;

public abstract class FilePermissionRestorer {
  protected com.ixdaria.obx.core.AbstractCommandInfo cmdInfo;
  protected String sourceName;
  protected String filePath;
  protected String permissionInfo;

  /**
   * Read once at class load; when true, the subclasses print stack traces of permission failures.
   */
  public static final boolean RSET_FILE_DEBUG =
      "true"
          .equalsIgnoreCase(
              System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));

  public FilePermissionRestorer(
      com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, String sourceName, String filePath, String permissionInfo) {
    this.cmdInfo = cmdInfo;
    this.sourceName = sourceName;
    this.filePath = filePath;
    this.permissionInfo = permissionInfo;
  }

  public void setPermission(FileRestoreContext context, boolean isDir, byte type)
      throws UtilException, IOException {
    // Defaults to continuing on failure, so errors are logged instead of thrown.
    this.setPermission(context, isDir, type, true);
  }

  public abstract void setPermission(
      FileRestoreContext context, boolean isDir, byte type, boolean allowContinueOnFail)
      throws UtilException, IOException;

  public static FilePermissionRestorer create(
      com.ixdaria.obx.core.AbstractCommandInfo cmdInfo,
      RestoreSet restoreSet,
      String sourceName,
      String filePath,
      String permissionInfo)
      throws IOException {
    // For "...OS=LIN..." this points just past the marker and the next three characters give
    // "LIN"; the length check returns null when fewer than three remain.
    int indexOfOS = permissionInfo.indexOf("OS=") + "OS=".length();
    if (permissionInfo.length() < indexOfOS + 3) {
      // invalid permission info, skip it!
      return null;
    } else {
      String osName = permissionInfo.substring(indexOfOS, indexOfOS + 3);
      if ("WIN".equals(osName))
        return new WindowsPermissionRestorer(cmdInfo, sourceName, filePath, permissionInfo);
      else if ("LIN".equals(osName))
        return new NixPermissionRestorer(cmdInfo, sourceName, filePath, permissionInfo);
      else if ("MAC".equals(osName))
        return new MacPermissionRestorer(cmdInfo, sourceName, filePath, permissionInfo);

      return null;
    }
  }
}
