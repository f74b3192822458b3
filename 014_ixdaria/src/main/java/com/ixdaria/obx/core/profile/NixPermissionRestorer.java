/*
 * Restores Unix owner, group, mode and an optional security context from permission text of the
 * form GID=..UID=..SD=..[SC=..]. setPermission parses the saved values, reads the current ones
 * from NixUtil, and rewrites them only when at least one differs, reporting either outcome. Parse
 * or system failures are rethrown or logged depending on allowContinueOnFail.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.core.Resources;
import com.ixdaria.obx.core.restore.file.FileRestoreContext;

import java.io.IOException;

public class NixPermissionRestorer extends FilePermissionRestorer {
  private NixUtil nixUtil = null;

  public NixPermissionRestorer(
      com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, String sourceName, String filePath, String permissionInfo)
      throws IOException {
    super(cmdInfo, sourceName, filePath, permissionInfo);

    // Construction fails with IOException when no NixUtil is available, so later calls rely on it
    // being set.
    this.nixUtil = com.ixdaria.obx.core.AbstractCommandInfo.getNixUtil();
    if (this.nixUtil == null) throw new IOException("NixUtil is null");
  }

  @Override
  public void setPermission(
      FileRestoreContext context, boolean isDir, byte type, boolean allowContinueOnFail)
      throws IOException {

    try {
      String sc = "";
      int indexOfGID = this.permissionInfo.indexOf("GID=") + "GID=".length();
      int indexOfUID = this.permissionInfo.indexOf("UID=") + "UID=".length();
      int indexOfPermission = this.permissionInfo.indexOf("SD=") + "SD=".length();

      // A missing key gives -1 plus the key length, so each index is checked against its key
      // length.
      if (indexOfGID < "GID=".length() || indexOfUID < "UID=".length() || indexOfPermission < "SD=".length())
        throw new IOException("Permission content not available");

      // Each value ends where the next key starts, so the keys must appear in the order GID, UID,
      // SD, SC; e.g. "GID=20UID=501SD=420SC=ctx" gives group 20, user 501, mode 420 parsed in
      // decimal and context "ctx".
      String sGID = this.permissionInfo.substring(indexOfGID, this.permissionInfo.indexOf("UID="));
      // An empty value becomes 0; a non-numeric one throws NumberFormatException, handled by the
      // catch below.
      int iGID = sGID == null || "".equals(sGID) ? 0 : Integer.parseInt(sGID);
      String sUID = this.permissionInfo.substring(indexOfUID, this.permissionInfo.indexOf("SD="));
      int iUID = sUID == null || "".equals(sUID) ? 0 : Integer.parseInt(sUID);

      int indexOfSc = this.permissionInfo.indexOf("SC=");
      String fsSC = "";
      String sPermission;
      // With SC= present the mode ends at it and the context is the rest of the text; without it
      // the mode runs to the end and the context stays empty.
      if (indexOfSc > 0) {
        sPermission =
            this.permissionInfo.substring(indexOfPermission, this.permissionInfo.indexOf("SC="));
        sc = this.permissionInfo.substring(indexOfSc + "SC=".length());
      } else {
        sPermission = this.permissionInfo.substring(indexOfPermission);
      }

      int iPermission =
          sPermission == null || "".equals(sPermission) ? 0 : Integer.parseInt(sPermission);
      // The current context is read first; the null checks below always take the NixUtil branch
      // because the constructor rejected null.
      String fsSc = this.nixUtil.getSecurityContext(this.filePath);
      int fsGid = this.nixUtil != null ? this.nixUtil.getGUID(this.filePath) : 0;
      int fsUid = this.nixUtil != null ? this.nixUtil.getUID(this.filePath) : 0;
      int fsPermission = this.nixUtil != null ? this.nixUtil.getMode(this.filePath) : 0;
      // check if security context in file system is equal to in backup set
      boolean isScDifferent =
          "".equals(sc) || (!"".equals(sc) && fsSc.equals(sc)) ? false : true;

      // check if properties in file system is equal to in backup set
      if (iGID != fsGid
          || iUID != fsUid
          || iPermission != fsPermission
          || isScDifferent) {
        // Setting permission ...
        String sMsg =
            Resources.MESSAGES.getMessage(
                "BS_GENERAL_MSG_WITH_SYMBOL", this.cmdInfo.getLocale(),
                new Object[] {Resources.MESSAGES.getMessage("BS_FPERMIT_SET_PERMISSION", this.cmdInfo.getLocale())});
        context.reporter.logInfo(
            Resources.MESSAGES.getMessage(
                "BS_GENERAL_MSG", this.cmdInfo.getLocale(), new Object[] {sMsg, this.filePath}));
        context.reporter.report(sMsg, this.filePath, -1);
        // set file permission
        this.nixUtil.setFileModePermission(this.filePath, iUID, iGID, iPermission);
        // Owner, group and mode were written together just above even if only one differed; the
        // context is written only when one was saved and it differs from the file's.
        if (!"".equals(sc) && !fsSc.equals(sc)) {
          this.nixUtil.setSecurityContext(this.filePath, sc);
        }

      } else {
        // Same permission found, not setting the permission!
        String message =
            Resources.MESSAGES.getMessage(
                "BS_SAME_PERMISSION_FOUND", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        context.reporter.logInfo(message);
        context.reporter.report(message, "", -1);
      }
    } catch (Exception ex) {
      if (RSET_FILE_DEBUG) ex.printStackTrace();

      // With continuing disallowed the exception propagates; otherwise the failure is logged and
      // reported.
      if (!allowContinueOnFail) {
        throw ex;
      } else {
        String sMsg =
            Resources.MESSAGES.getMessage(
                "BS_FPERMIT_SET_PERMISSION_FAIL", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        String sAdtnlErrMsg = ex.getMessage();
        // The exception message is added as the reason only when it is non-empty.
        if (sAdtnlErrMsg != null && !"".equals(sAdtnlErrMsg))
          sMsg = Resources.MESSAGES.getMessage(
              "MSG_WITH_REASON", this.cmdInfo.getLocale(), new Object[] {sMsg, sAdtnlErrMsg});
        context.reporter.logError(sMsg);
        context.reporter.report(sMsg, "", -1);
      }
    }
  }
}
