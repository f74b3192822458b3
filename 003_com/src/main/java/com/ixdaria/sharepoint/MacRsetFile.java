/*
 * Restores stored Mac file information to a restored path: the text between INFO= and FORK= in the
 * restore-set content is compared with what is currently at destPath and applied only when it
 * differs. Results go to the restore task's logger, and failures are logged rather than thrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.IOException;

public class MacRsetFile extends RsetFileBase
{
    /**
     * Set by the field initializer after the superclass constructor runs; the constructor then
     * throws IOException when it is null, so a built instance always has one.
     */
    private MacFileUtil macUtil = AbstractCommandInfo.getSystemUtil();
    public MacRsetFile(AbstractCommandInfo backupSet, String sourcePath, String destPath, String content) throws IOException
    {
        super(backupSet, sourcePath, destPath, content);
        if (macUtil == null) throw new IOException("MacUtil is null");
    }
    
    @Override
    public void applyPermission(RestoreTask restoreTask, boolean isSkipPermission, byte overwritePermission)
    {
        try
        {
            // Both markers must be present; if FORK= came before INFO= the substring below throws
            // and the generic catch logs a failure. Example: INFO=abcFORK= yields abc.
            int start = content.indexOf("INFO=");
            int end = content.indexOf("FORK=");
            
            if (start < 0 || end < 0)
            {
                throw new IOException("Permission content not available");
            }
            start += "INFO=".length();
            
            String permissionStr = content.substring(start, end);
            
            // Equal information only logs that the same resource was found and leaves the file as
            // it is.
            if (isPermissionSame(restoreTask, macUtil.getInfoString(destPath), permissionStr, isSkipPermission))
            {
                String resource = ObxResources.resources.getMessage("BS_SAME_RESOURCE_FOUND", backupSet.getLocale(), new Object[] {destPath});
                restoreTask.logger.logInfo(resource);
                restoreTask.logger.logDetail(resource, "", -1);
            }
            else
            {
                String resource = ObxResources.resources.getMessage("BS_FRESOURCE_SET_RESOURCE", backupSet.getLocale());
                restoreTask.logger.logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", backupSet.getLocale(), new Object[] {resource, destPath}));
                restoreTask.logger.logDetail(resource, destPath, -1);
                if ("".equals(permissionStr) && permissionStr != null) // do nothing if permission string is empty
                {
                    // do nothing
                }
                else if (overwritePermission != (byte)'1')
                {
                    macUtil.setInfoString(destPath, permissionStr, restoreTask.options);
                }
                else
                {
                    macUtil.setNamedPipeInfo(destPath, permissionStr, restoreTask.options);
                }
            }
            
        }
        catch (UtilException ue)
        {
            // With showErrorDetail the raw message plus the path is logged; otherwise a localized
            // generic failure message.
            if (SystemInfo.showErrorDetail)
            {
                String m = ue.getMessage() + destPath;
                restoreTask.logger.logError(m);
            }
            else
            {
                // show generic error message without details
                String resource = ObxResources.resources.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", backupSet.getLocale(), new Object[] {destPath});
                restoreTask.logger.logError(resource);
                restoreTask.logger.logDetail(resource, "", -1);
            }
        }
        catch (Exception e)
        {
            String resource = ObxResources.resources.getMessage("BS_FPERMIT_SET_RESOURCE_FAIL", backupSet.getLocale(), new Object[] {destPath});
            
            restoreTask.logger.logError(resource);
            restoreTask.logger.logDetail(resource, "", -1);
            
            if (DEBUG)
            {
                e.printStackTrace();
            }
            
        }
        
    }
    
    /**
     * Returns false when no system utility is available or when parsing or comparing throws, which
     * makes applyPermission apply the stored information.
     */
    private boolean isPermissionSame(RestoreTask restoreTask, String perm1, String perm2,  boolean isSkipSamePermission)
    {
        if (AbstractCommandInfo.getSystemUtil() == null)
        {
            return false;
        }
        
        try
        {
            return MacFileUtil.isInfoEqual(SftpUtil.parse(perm1), SftpUtil.parse(perm2), isSkipSamePermission, restoreTask.options);
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
}
