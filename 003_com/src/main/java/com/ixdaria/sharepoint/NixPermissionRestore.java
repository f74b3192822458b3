/*
 * Restores the Unix owner, group, mode and optional security context of a restored file from a
 * stored permission string. applyPermission parses the string and reads the current values from
 * the destination through NixUtil. It changes them only when something differs. It logs and
 * reports either the change, a match or a failure to the restore task.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.nix.NixUtil;

import java.io.IOException;

public class NixPermissionRestore
  extends RsetFileBase
{
  private NixUtil nixUtil = null;
  
  /**
   * Construction fails with IOException when no NixUtil is available, so applyPermission can rely
   * on it.
   */
  public NixPermissionRestore(AbstractCommandInfo command, String spath, String dpath, String content)
    throws IOException
  {
    super(command, spath, dpath, content);
    
    this.nixUtil = AbstractCommandInfo.getNixUtil();
    if (this.nixUtil == null) {
      throw new IOException("NixUtil is null");
    }
  }
  
  @Override
  public void applyPermission(RestoreTask rTask, boolean isDirectory, byte permissionType)
  {
    try
    {
      String expectSC = "";
      
      // Content layout: GID=<gid>UID=<uid>SD=<mode>[SC=<security context>]
      int gidIndex = this.content.indexOf("GID=") + "GID=".length();
      int uidIndex = this.content.indexOf("UID=") + "UID=".length();
      int sdIndex = this.content.indexOf("SD=") + "SD=".length();
      // indexOf returns -1 for a missing marker, so the sum falls below the marker length: -1 + 4
      // = 3 < 4 for "GID=".
      if ((gidIndex < "GID=".length()) || (uidIndex < "UID=".length()) || (sdIndex < "SD=".length())) {
        throw new IOException("Permission content not available");
      }
      String gidString = this.content.substring(gidIndex, this.content.indexOf("UID="));
      // An empty value becomes 0. For example, "GID=100UID=SD=420" gives gid 100, uid 0 and mode
      // 420, each parsed as a decimal integer.
      int gid = (gidString == null) || ("".equals(gidString)) ? 0 : Integer.parseInt(gidString);
      
      String uidString = this.content.substring(uidIndex, this.content.indexOf("SD="));
      int uid = (uidString == null) || ("".equals(uidString)) ? 0 : Integer.parseInt(uidString);
      
      int scIndex = this.content.indexOf("SC=");
      String sdString = "";
      // With an SC= marker, the mode ends at that marker and the rest is the expected context.
      // Without it, the mode runs to the end and no context is compared.
      if (scIndex > 0)
      {
        sdString = this.content.substring(sdIndex, this.content.indexOf("SC="));
        expectSC = this.content.substring(scIndex + "SC=".length());
      }
      else
      {
        sdString = this.content.substring(sdIndex);
      }
      int mode = (sdString == null) || ("".equals(sdString)) ? 0 : Integer.parseInt(sdString);
      
      String securityContext = this.nixUtil.getSecurityContext(this.destPath);
      int dgid = this.nixUtil != null ? this.nixUtil.getGUID(this.destPath) : 0;
      int duid = this.nixUtil != null ? this.nixUtil.getUID(this.destPath) : 0;
      int dmode = this.nixUtil != null ? this.nixUtil.getMode(this.destPath) : 0;
      // An empty expected context means none was stored, so the current context is never compared
      // or changed.
      boolean isChangedSC = (!"".equals(expectSC)) && (!securityContext.equals(expectSC));
      // Any single difference rewrites uid, gid and mode together in one setFileModePermission
      // call.
      if ((gid != dgid) || (uid != duid) || (mode != dmode) || (isChangedSC)) {
        try
        {
          String msg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.backupSet.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION", this.backupSet.getLocale()) });
          rTask.log.info(ObxResources.resources.getMessage("BS_GENERAL_MSG", this.backupSet.getLocale(), new Object[] { msg, this.destPath }));
          rTask.log.report(msg, this.destPath, -1);
          
          this.nixUtil.setFileModePermission(this.destPath, uid, gid, mode);
          if ((!"".equals(expectSC)) && (!securityContext.equals(expectSC))) {
            this.nixUtil.setSecurityContext(this.destPath, expectSC);
          }
        }
        catch (Exception e)
        {
          // A failure while changing permissions is logged and reported, and applyPermission still
          // returns normally.
          String msg = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", this.backupSet.getLocale(), new Object[] { this.destPath });
          rTask.log.error(msg);
          rTask.log.report(msg, "", -1);
          if (DEBUG) {
            e.printStackTrace();
          }
        }
      } else {
        // Everything matched, so nothing is written and only the match is logged.
        String msg = ObxResources.resources.getMessage("BS_SAME_PERMISSION_FOUND", this.backupSet.getLocale(), new Object[] { this.destPath });
        rTask.log.info(msg);
        rTask.log.report(msg, "", -1);
      }
    }
    catch (Exception e)
    {
      // Parse errors land here with the same failure message: a missing marker, markers out of
      // order, or a non-numeric value.
      String msg;
      msg = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", this.backupSet.getLocale(), new Object[] { this.destPath });
      rTask.log.error(msg);
      rTask.log.report(msg, "", -1);
      if (DEBUG) {
        e.printStackTrace();
      }
    }
  }
}
