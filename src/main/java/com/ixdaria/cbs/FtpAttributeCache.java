// Written for this build (in no file): the FTP manager's lookup of one path's attributes, by the server's MLST answer for it
// (FtpManager.getFtpFile), as the SFTP manager's attribute cache asks its server for one path.
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ftp.FtpFileAttribute;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import java.util.Calendar;

import lombok.SneakyThrows;

import org.apache.commons.net.ftp.FTPFile;

public class FtpAttributeCache
{
    private final FtpManager manager;

    public FtpAttributeCache(FtpManager manager)
    {
        this.manager = manager;
    }

    /**
     * The attributes of the file or folder at the path, or null when the server has none.
     */
    @SneakyThrows
    public synchronized FtpFileAttribute getFileAttribute(String sPath)
    {
        String sParent = FileUtil.getParentPath(sPath);
        String sName = FileUtil.getBaseName(sPath);
        String sCloudPath = manager.getFullPath(sParent != null ? sParent : "", sName);
        try
        {
            FTPFile ftpFile = manager.getFtpFile(sCloudPath);
            if (ftpFile == null)
            {
                return null;
            }
            Calendar timestamp = ftpFile.getTimestamp();
            // A missing timestamp is stored as -1, as the folder listing stores it.
            return new FtpFileAttribute(sName, ftpFile.isDirectory() ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE,
                            timestamp != null ? timestamp.getTimeInMillis() : -1, ftpFile.getSize(), -1, false, false);
        }
        catch (Throwable t)
        {
            throw new CloudException("[FtpAttributeCache.getFileAttribute] sPath: " + sCloudPath + " failed. (" + t.getMessage() + ")", t);
        }
    }
}
