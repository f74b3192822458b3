package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.jcraft.jsch.SftpATTRS;

public class SftpAttributeProvider implements CloudConfig2
{
    private SftpManager cloudService;

    public SftpAttributeProvider(SftpManager fileServiceIn)
    {
        this.cloudService = fileServiceIn;
    }

    /**
     * Gets the attributes of the file or folder at the given path.
     */
    public synchronized SftpFileAttribute getFileAttribute(String s) throws CacheException
    {
        String dir = FileUtil.getParentPath(s);
        dir = dir != null ? dir : "";
        String file = FileUtil.getBaseName(s);
        return statAttribute(null, dir, file);
    }

    private SftpFileAttribute statAttribute(String sOriginalPathIn, String sParentIn, String sChildIn) throws CacheException
    {
        final String ME = "SFtpCloudService.getFileAttribute";

        long lTimeStart = 0L;
        if (performDebug)
        {
            lTimeStart = System.nanoTime();
        }

        SftpFileAttribute fa = null;
        String sChildPath = this.cloudService.getFullPath(sParentIn, sChildIn);

        if (cloudInfo)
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

            if (sOriginalPathIn != null)
            {
                fa = new SftpFileAttribute(sOriginalPathIn, FileUtil.getBaseName(sOriginalPathIn), attrs);
            }
            else
            {
                fa = new SftpFileAttribute(sChildPath, sChildIn, attrs);
            }
        }
        catch (Throwable e)
        {
            this.cloudService.error(ME, "lstat", e, "Path: " + sChildPath);
            throw new CacheException("[" + ME + "] sPath: " + sChildPath + " failed. (" + e.getMessage() + ")", e);

        }
        finally
        {
            if (performDebug)
            {
                long lTimeTaken = System.nanoTime() - lTimeStart;

                System.out.println("[" + ME + "] takes " + (lTimeTaken / 1000000) + "ms to complete.");
            }
        }

        return fa;
    }
}
