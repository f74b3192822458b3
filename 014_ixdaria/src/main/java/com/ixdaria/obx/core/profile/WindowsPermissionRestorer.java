/*
 * Restores Windows EFS data, file attributes and the security descriptor from permission text
 * holding EFS=, OS=, ATTR= and SD= values. setPermission writes any EFS bytes first, then compares
 * the saved descriptor and attributes with the file's and applies them only when they differ,
 * reporting either outcome. Paths that equal a known account entry receive the descriptor alone.
 * Failures are rethrown or logged depending on allowContinueOnFail.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.util.KnownAccountUtil;
import com.ixdaria.afc.util.WindowsUtil;
import com.ixdaria.obx.core.Resources;
import com.ixdaria.obx.core.restore.file.FileRestoreContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class WindowsPermissionRestorer extends FilePermissionRestorer {
  private WindowsUtil windowsUtil = null;

  public WindowsPermissionRestorer(
      com.ixdaria.obx.core.AbstractCommandInfo cmdInfo,
      String sourceName,
      String filePath,
      String permissionInfo)
      throws IOException {
    super(cmdInfo, sourceName, filePath, permissionInfo);

    // Construction fails with IOException when no WindowsUtil is available, so the null checks in
    // setPermission always see it set.
    this.windowsUtil = com.ixdaria.obx.core.AbstractCommandInfo.getWindowsUtil();
    if (this.windowsUtil == null) throw new IOException("WindowsUtil is null");
  }

  @Override
  public void setPermission(
      FileRestoreContext context, boolean isDir, byte type, boolean allowContinueOnFail)
      throws IOException {

    try {
      // EFS data is optional and runs from after EFS= up to OS=, so EFS= must precede OS=; an
      // empty value leaves efsBytes null and nothing is written.
      int indexOfEfs = this.permissionInfo.indexOf("EFS=");
      byte[] efsBytes = null;
      if (indexOfEfs != -1) {
        String efs =
            this.permissionInfo.substring(
                indexOfEfs + "EFS=".length(), this.permissionInfo.indexOf("OS="));
        if (!"".equals(efs)) efsBytes = com.ixdaria.afc.codec.StringDecoder.decode(efs);
      }
      int indexOfAttr = this.permissionInfo.indexOf("ATTR=") + "ATTR=".length();
      int indexOfPermission = this.permissionInfo.indexOf("SD=");

      if (indexOfAttr < 0 || indexOfPermission < 0)
        throw new IOException("Permission content not available");

      // The attribute value runs up to SD= and the descriptor to the end of the text, e.g.
      // "ATTR=32SD=xyz" gives attribute 32 and descriptor "xyz".
      String sAttr = this.permissionInfo.substring(indexOfAttr, indexOfPermission);
      String sPermission =
          this.permissionInfo.substring(indexOfPermission + "SD=".length());

      int iAttr = sAttr == null || "".equals(sAttr) ? 0 : Integer.parseInt(sAttr);

      // set file EFS
      if (efsBytes != null) {
        OutputStream fos = null;
        try {
          // A write failure is rethrown as IOException keeping the cause, and the stream is closed
          // in finally either way.
          fos = com.ixdaria.afc.io.FileStreamFactory.getOutputStream(this.filePath, true);
          fos.write(efsBytes);
        } catch (Exception e) {
          throw new IOException(e.getMessage(), e);
        } finally {
          if (fos != null) fos.close();
        }
      }

      String fileSD = this.windowsUtil != null ? this.windowsUtil.getSecurityDescriptor(this.filePath, context.sdOption) : "";
      // The current descriptor and attributes are read, and EFS data written, before the
      // zero-attribute return below.
      int fileAttr = this.windowsUtil != null ? this.windowsUtil.getFileAttr(this.filePath) : 0;

      // nothing is restored when no attribute was recorded
      if (this.windowsUtil == null || 0 == iAttr) return;

      // compare Permission
      boolean isSame = this.matchesSecurityDescriptor(fileSD, sPermission);
      // Nothing is set only when both the descriptor and the attribute value match the file's.
      isSame = isSame && fileAttr == iAttr;
      if (isSame) {
        // Same permission found, not setting the permission!
        String message =
            Resources.MESSAGES.getMessage(
                "BS_SAME_PERMISSION_FOUND", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        context.reporter.logInfo(message);
        context.reporter.report(message, "", -1);
        return;
      }

      // Setting permission ...
      String sMsg =
          Resources.MESSAGES.getMessage(
              "BS_GENERAL_MSG_WITH_SYMBOL", this.cmdInfo.getLocale(),
              new Object[] {Resources.MESSAGES.getMessage("BS_FPERMIT_SET_PERMISSION", this.cmdInfo.getLocale())});
      context.reporter.logInfo(
          Resources.MESSAGES.getMessage(
              "BS_GENERAL_MSG", this.cmdInfo.getLocale(), new Object[] {sMsg, this.filePath}));
      context.reporter.report(sMsg, this.filePath, -1);

      // An empty saved descriptor is passed on as null.
      if ("".equals(sPermission)) sPermission = null;

      // known accounts get the descriptor only, others the descriptor with attributes
      if (isKnownAccount(this.filePath)) this.windowsUtil.setSecurityDescriptor(this.filePath, sPermission);
      else this.windowsUtil.setPermission(this.filePath, sPermission, iAttr);
    } catch (Exception ex) {
      // With continuing disallowed the exception propagates; otherwise a failure message, with the
      // exception text as reason when non-empty, is logged and reported.
      if (RSET_FILE_DEBUG) ex.printStackTrace();

      if (!allowContinueOnFail) {
        throw ex;
      } else {
        String sMsg =
            Resources.MESSAGES.getMessage(
                "BS_FPERMIT_SET_PERMISSION_FAIL", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        String sAdtnlErrMsg = ex.getMessage();
        if (sAdtnlErrMsg != null && !"".equals(sAdtnlErrMsg))
          sMsg = Resources.MESSAGES.getMessage(
              "MSG_WITH_REASON", this.cmdInfo.getLocale(), new Object[] {sMsg, sAdtnlErrMsg});
        context.reporter.logError(sMsg);
        context.reporter.report(sMsg, "", -1);
      }
    }
  }

  /**
   * Equal strings match at once; otherwise they match only when the UTF-8 lengths differ by
   * exactly two bytes and removing one "AI" from the longer yields the shorter, e.g. "D:AI(A)" and
   * "D:(A)".
   */
  private boolean matchesSecurityDescriptor(String fileSD, String backupSetSD) {
    if (fileSD.equals(backupSetSD)) return true;
    try {
      // treat descriptors that differ only by one "AI" as equal
      int len1 = fileSD.getBytes("UTF8").length;
      int len2 = backupSetSD.getBytes("UTF8").length;
      int len3 = "AI".getBytes("UTF8").length;
      if (Math.abs(len1 - len2) != len3) return false;
      String longer = len1 > len2 ? fileSD : backupSetSD;
      String shorter = len1 > len2 ? backupSetSD : fileSD;
      // Each occurrence of "AI" is tried in turn, stepping one character past the last hit so
      // overlapping ones are seen.
      for (int i = longer.indexOf("AI"); i != -1; i = longer.indexOf("AI", i + 1)) {
        if ((longer.substring(0, i) + longer.substring(i + 2)).equals(shorter)) return true;
      }
      return false;
    } catch (UnsupportedEncodingException ex) {
      return false;
    }
  }

  /**
   * Matches the whole path exactly and case-sensitively against each entry from KnownAccountUtil.
   */
  private boolean isKnownAccount(String path) {
    String[] accounts = KnownAccountUtil.getKnownAccounts();
    for (int i = 0; i < accounts.length; i++) {
      if (path.equals(accounts[i])) return true;
    }

    return false;
  }
}
