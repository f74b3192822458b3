/*
 * Restores the Mac resource information saved with a file. setPermission cuts the encoded info out
 * of the permission text, compares it with what MacUtil reports for the path now, and writes it
 * only when the two differ, reporting either outcome through the context's reporter. Failures are
 * rethrown when continuing is not allowed, otherwise logged and reported.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.MacUtil;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.Resources;
import com.ixdaria.obx.core.restore.file.FileRestoreContext;

import java.io.IOException;

public class MacPermissionRestorer extends FilePermissionRestorer {
  /**
   * Taken from the shared command-info getter when the object is built; the constructor throws
   * IOException if it is null, so setPermission can use it without a check.
   */
  private MacUtil macUtil = com.ixdaria.obx.core.AbstractCommandInfo.getMacUtil();

  public MacPermissionRestorer(
      com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, String sourceName, String filePath, String permissionInfo)
      throws IOException {
    super(cmdInfo, sourceName, filePath, permissionInfo);

    if (macUtil == null) throw new IOException("MacUtil is null");
  }

  @Override
  public void setPermission(
      FileRestoreContext context, boolean isDir, byte type, boolean allowContinueOnFail)
      throws UtilException, IOException {

    try {
      if (false) throw (UtilException) null;

      // The resource info lies between "INFO=" and "FORK="; a missing "INFO=" still gives a
      // non-negative index, so it is checked against the marker length.
      int indexOfInfo = this.permissionInfo.indexOf("INFO=") + "INFO=".length();
      int indexOfFork = this.permissionInfo.indexOf("FORK=");

      // A missing FORK= marker raises an IOException, which the generic catch below handles; a
      // FORK= placed before INFO= makes substring throw and lands there too.
      if (indexOfInfo < "INFO=".length() || indexOfFork < 0)
        throw new IOException("Permission content not available");
      String si = this.permissionInfo.substring(indexOfInfo, indexOfFork);

      // A decode failure in matchesInfo counts as different, so the info is written again.
      boolean isEqual = this.matchesInfo(context, this.macUtil.getInfo(this.filePath), si, isDir);
      if (isEqual) {
        // Same resource found, not setting the resource!
        String message =
            Resources.MESSAGES.getMessage(
                "BS_SAME_RESOURCE_FOUND", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        context.reporter.logInfo(message);
        context.reporter.report(message, "", -1);
      } else {
        // Setting resource ...
        String sMsg = Resources.MESSAGES.getMessage("BS_FRESOURCE_SET_RESOURCE", this.cmdInfo.getLocale());
        context.reporter.logInfo(
            Resources.MESSAGES.getMessage(
                "BS_GENERAL_MSG", this.cmdInfo.getLocale(), new Object[] {sMsg, this.filePath}));
        context.reporter.report(sMsg, this.filePath, -1);

	    // An empty info string writes nothing, though the set message has already been reported.
	    if (!"".equals(si) || si == null)
	    {
		    // Type 49 replaces the existing info; every other type goes through setInfo.
		    if (type != 49)
		    {
			    this.macUtil.setInfo(this.filePath, si, context.macRestoreOption);
		    }
		    else
		    {
			    this.macUtil.replaceInfo(this.filePath, si, context.macRestoreOption);
		    }
	    }
	  }
    } catch (UtilException ex) {
      // UtilException is rethrown when continuing is not allowed; otherwise FILE_LOG_ONLY logs the
      // raw message and path to the file log alone, and the default path logs and reports a
      // localized failure message.
      if (RSET_FILE_DEBUG) ex.printStackTrace();

      if (!allowContinueOnFail) {
        // re-throw the exception to fail restore permission explicitly!
        throw ex;
      } else if (SystemInfo.FILE_LOG_ONLY) {
        // print the error message in file log only
        String sMsg = ex.getMessage() + this.filePath;
        context.reporter.logError(sMsg);
      } else {
        String sMsg =
            Resources.MESSAGES.getMessage(
                "BS_FPERMIT_SET_RESOURCE_FAIL", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        context.reporter.logError(sMsg);
        context.reporter.report(sMsg, "", -1);
      }
    } catch (Exception ex) {
      // Other exceptions have no file-log-only branch: they are rethrown or logged and reported.
      if (RSET_FILE_DEBUG) ex.printStackTrace();

      if (!allowContinueOnFail) {
        throw ex;
      } else {
        String sMsg =
            Resources.MESSAGES.getMessage(
                "BS_FPERMIT_SET_RESOURCE_FAIL", this.cmdInfo.getLocale(), new Object[] {this.filePath});
        context.reporter.logError(sMsg);
        context.reporter.report(sMsg, "", -1);
      }
    }
  }

  private boolean matchesInfo(
      FileRestoreContext context, String infoInFS, String infoInBackupSet, boolean isDir) {
    // Checks the static MacUtil again and treats its absence as a mismatch.
    if (com.ixdaria.obx.core.AbstractCommandInfo.getMacUtil() == null) return false;

    try {
      boolean isSame =
          MacUtil.isInfoEqual(
              com.ixdaria.afc.codec.StringDecoder.decode(infoInFS),
              com.ixdaria.afc.codec.StringDecoder.decode(infoInBackupSet),
              isDir,
              context.macRestoreOption);
      return isSame;
    } catch (Exception e) {
      return false;
    }
  }
}
