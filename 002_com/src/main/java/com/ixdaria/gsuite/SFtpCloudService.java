/*
 * Looks up the attributes of one remote path over an SFTP session. It splits the path into parent
 * and name, resolves it through the session and wraps the lstat result. Any failure is logged
 * through the session and rethrown as AuthConfigException, and timing and debug lines are printed
 * when their flags are set.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.PathUtil;
import com.jcraft.jsch.SftpATTRS;

public class SFtpCloudService implements BuildFlags
{
    private SFtpSession sftp;

    public SFtpCloudService(SFtpSession sftpSession)
    {
        this.sftp = sftpSession;
    }

    public synchronized SFtpFileAttribute getFileAttribute(String sPath) throws AuthConfigException
    {
        String sParentPath = PathUtil.getParent(sPath);
        // A path with no parent, such as a bare name, resolves against an empty parent string
        // instead of null.
        sParentPath = sParentPath == null ? "" : sParentPath;
        String sName = PathUtil.getName(sPath);
        
        return lookupAttribute(null, sParentPath, sName);
    }
    
    private SFtpFileAttribute lookupAttribute(String sOriginalPath, String sParentPath, String sName) throws AuthConfigException
    {
        long lStart = performEnabled ? System.nanoTime() : 0;
        
        String sPath = sftp.resolvePath(sParentPath, sName);
        
        if (debugEnabled) System.out.println("[SFtpCloudService.getFileAttribute] sPath: " + sPath + (sOriginalPath == null ? "" : ", sOriginalPath: " + sOriginalPath));
        
        try
        {
            SftpATTRS sftpa = sftp.lstat(sPath);
            
            // A null lstat result gives null rather than an exception.
            if (sftpa == null) return null;
            
            // When an original path is given, the result keeps it and its last segment instead of
            // the resolved path.
            return sOriginalPath != null ? new SFtpFileAttribute(sOriginalPath, PathUtil.getName(sOriginalPath), sftpa) :
                                           new SFtpFileAttribute(sPath, sName, sftpa);
        }
        catch (Throwable exception)
        {
            sftp.logError("SFtpCloudService.getFileAttribute", "lstat", exception, "Path: " + sPath);
            throw new AuthConfigException("[SFtpCloudService.getFileAttribute] sPath: " + sPath + " failed. (" + exception.getMessage() +")", exception);
        }
        finally
        {
            if (performEnabled)
            {
                long lProcess = System.nanoTime() - lStart;
                
                // Integer division truncates, so 2,500,000 ns prints as 2ms.
                System.out.println("[SFtpCloudService.getFileAttribute] takes " + lProcess/1000000 + "ms to complete.");
            }
        }
    }
}
