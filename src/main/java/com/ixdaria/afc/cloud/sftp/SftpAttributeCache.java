/*
 * Fetches the SFTP attributes of one path on every call and wraps them in an SFtpFileAttribute,
 * keeping nothing between calls. get splits the path into parent and base name, and statAttribute
 * joins them again through the SftpManager's getFullPath before asking the manager for the
 * attributes. Missing attributes give null, while any thrown error is logged and rethrown as a
 * CloudException.
 */
package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.FileUtil;
import com.jcraft.jsch.SftpATTRS;

public class SftpAttributeCache implements IConstant
{
    private SftpManager cloudService;

    public SftpAttributeCache(SftpManager fileServiceIn)
    {
        this.cloudService = fileServiceIn;
    }

    /**
     * Gets the attributes of the file or folder at the given path.
     */
    public synchronized SFtpFileAttribute get(String s) throws CloudException
    {
        String dir = FileUtil.getParentPath(s);
        // A path with no parent gives null here, so an empty parent is passed to getFullPath
        // instead.
        dir = dir != null ? dir : "";
        String file = FileUtil.getBaseName(s);
        // No original path is passed, so the result is labeled with the rebuilt full path and the
        // base name.
        return statAttribute(null, dir, file);
    }

    private SFtpFileAttribute statAttribute(String sOriginalPathIn, String sParentIn, String sChildIn) throws CloudException
    {
        final String ME = "SFtpCloudService.getFileAttribute";

        long lTimeStart = 0L;
        if (performDebug)
        {
            lTimeStart = System.nanoTime();
        }

        SFtpFileAttribute fa = null;
        String sChildPath = this.cloudService.getFullPath(sParentIn, sChildIn);

        if (infoDebug)
        {
            System.out.println(
                    "[" + ME + "] sPath: " + sChildPath + (sOriginalPathIn == null ? "" : ", sOriginalPath: " + sOriginalPathIn));
        }

        SftpATTRS attrs = null;

        try
        {
            attrs = this.cloudService.getAttributes(sChildPath);
            if (attrs == null)
            {
                return null;
            }

            // With an original path, the result carries that path and its base name rather than
            // the resolved child path.
            if (sOriginalPathIn != null)
            {
                fa = new SFtpFileAttribute(sOriginalPathIn, FileUtil.getBaseName(sOriginalPathIn), attrs);
            }
            else
            {
                fa = new SFtpFileAttribute(sChildPath, sChildIn, attrs);
            }
        }
        catch (Throwable e)
        {
            // Any Throwable, errors included, is logged and wrapped, so callers only ever see
            // CloudException.
            this.cloudService.logError(ME, "lstat", e, "Path: " + sChildPath);
            throw new CloudException("[" + ME + "] sPath: " + sChildPath + " failed. (" + e.getMessage() + ")", e);

        }
        finally
        {
            if (performDebug)
            {
                // This also runs on the early null return; integer division truncates, so
                // 2,500,000 ns prints as 2 ms.
                long lTimeTaken = System.nanoTime() - lTimeStart;

                System.out.println("[" + ME + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }

        return fa;
    }
}
