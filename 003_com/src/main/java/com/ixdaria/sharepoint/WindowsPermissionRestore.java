/*
 * Restores a Windows security descriptor, file attributes and optional EFS data on a restored file
 * from a stored permission string. applyPermission first writes any EFS bytes. It then compares
 * the stored descriptor and attributes with the destination's and sets them only when they differ.
 * It logs a change, a match or a failure to the restore task.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.EfsStreams;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.WellKnownAccounts;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class WindowsPermissionRestore
  extends RsetFileBase
{
  private RegistryAccess windowsUtil = null;
  
  public WindowsPermissionRestore(AbstractCommandInfo command, String spath, String dpath, String content)
    throws IOException
  {
    super(command, spath, dpath, content);
    
    // Construction fails with IOException when no RegistryAccess is available.
    this.windowsUtil = AbstractCommandInfo.getWindowsUtil();
    if (this.windowsUtil == null) {
      throw new IOException("WindowsUtil is null");
    }
  }
  
  @Override
  public void applyPermission(RestoreTask rTask, boolean isDirectory, byte permissionType)
  {
    try
    {
      int efsIndex = this.content.indexOf("EFS=");
      byte[] efsBytes = null;
      if (efsIndex != -1)
      {
        // The EFS value runs from just after EFS= up to OS=. If OS= is missing, substring throws
        // and the outer catch reports a failure. An empty value writes nothing.
        String efsString = this.content.substring(efsIndex + "EFS=".length(), this.content.indexOf("OS="));
        if (!"".equals(efsString)) {
          efsBytes = SftpUtil.decode(efsString);
        }
      }
      int attrIndex = this.content.indexOf("ATTR=") + "ATTR=".length();
      int sdIndex = this.content.indexOf("SD=");
      // A missing ATTR= gives -1 + 5 = 4, below the marker length, and a missing SD= gives -1.
      // Either one stops the restore.
      if ((attrIndex < "ATTR=".length()) || (sdIndex < 0)) {
        throw new IOException("Permission content not available");
      }
      // The attribute text lies between ATTR= and SD=, and the descriptor is everything after SD=.
      String attrString = this.content.substring(attrIndex, sdIndex);
      String securityDesp = this.content.substring(sdIndex + "SD=".length());
      
      int attr = (attrString == null) || ("".equals(attrString)) ? 0 : Integer.parseInt(attrString);
      if (efsBytes != null)
      {
        OutputStream os = null;
        // Errors while writing EFS data are dropped so that the descriptor and attributes are
        // still applied. The stream is closed either way.
        try
        {
          os = EfsStreams.openOutputStream(this.destPath, true);
          os.write(efsBytes);
        }
        catch (Exception e) {}finally
        {
          if (os != null) {
            os.close();
          }
        }
      }
      String destSD = this.windowsUtil != null ? this.windowsUtil.getSecurityDescriptor(this.destPath, rTask.securityOption) : "";
      
      int dattr = this.windowsUtil != null ? this.windowsUtil.getFileAttr(this.destPath) : 0;
      // A stored attribute value of 0, or an empty one, ends the method here. This happens after
      // any EFS write but before the descriptor is compared or set.
      if ((this.windowsUtil == null) || (0 == attr)) {
        return;
      }
      // Either a descriptor that isSameDescriptor rejects or differing attributes triggers a
      // write.
      if ((!isSameDescriptor(destSD, securityDesp)) || (dattr != attr)) {
        String msg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.backupSet.getLocale(), new Object[] { ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION", this.backupSet.getLocale()) });
        rTask.log.info(ObxResources.resources.getMessage("BS_GENERAL_MSG", this.backupSet.getLocale(), new Object[] { msg, this.destPath }));
        rTask.log.report(msg, this.destPath, -1);
        // An empty stored descriptor is passed on as null.
        securityDesp = "".equals(securityDesp) ? null : securityDesp;
        // When the destination path equals a well-known account name, only the descriptor is set
        // and the attributes are left alone.
        if (isWellKnownAccount(this.destPath)) {
          this.windowsUtil.setSecurityDescriptor(this.destPath, securityDesp);
        } else {
          this.windowsUtil.setSecurityDescriptorAndAttributes(this.destPath, securityDesp, attr);
        }
      } else {
        String msg = ObxResources.resources.getMessage("BS_SAME_PERMISSION_FOUND", this.backupSet.getLocale(), new Object[] { this.destPath });
        rTask.log.info(msg);
        rTask.log.report(msg, "", -1);
      }
    }
    catch (Exception e)
    {
      String msg;
      msg = ObxResources.resources.getMessage("BS_FPERMIT_SET_PERMISSION_FAIL", this.backupSet.getLocale(), new Object[] { this.destPath });
      // The exception message, when present, is appended to the failure text.
      if ((e.getMessage() != null) && (!"".equals(e.getMessage()))) {
        msg = msg + " " + e.getMessage();
      }
      rTask.log.error(msg);
      rTask.log.report(msg, "", -1);
      if (DEBUG) {
        e.printStackTrace();
      }
    }
  }
  
  // Descriptors whose UTF-8 lengths differ exactly by the length of "AI" are treated as the same
  private boolean isSameDescriptor(String srcSD, String destSD)
  {
    // Beyond exact equality, only byte lengths are compared. For example, 100 and 102 UTF-8 bytes
    // give |100 - 102| = 2, the byte length of "AI", so the two count as the same. The test is
    // symmetric, so argument order does not matter.
    if (srcSD.equals(destSD)) {
      return true;
    }
    try
    {
      int authLen = "AI".getBytes("UTF8").length;
      int srcLen = srcSD.getBytes("UTF8").length;
      int destLen = destSD.getBytes("UTF8").length;
      srcLen = Math.abs(srcLen - destLen);
      return srcLen == authLen;
    }
    catch (UnsupportedEncodingException e) {}
    return false;
  }
  
  private boolean isWellKnownAccount(String path)
  {
    // The whole path is compared with each account name using exact, case-sensitive equals.
    String[] accounts = WellKnownAccounts.getAll();
    for (int i = 0; i < accounts.length; i++) {
      if (path.equals(accounts[i])) {
        return true;
      }
    }
    return false;
  }
}
