package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.PlatformFileUtil;

import java.io.File;

/**
 * Key of a remote file list cache entry: the zero padded directory level followed by the truncated path.
 */
public class FileList$FileInfoKey
    extends IBptree$SimpleKey<FileList$FileInfoKey>
{
	public FileList$FileInfoKey()
	{
		super();
	}

    public FileList$FileInfoKey(FileList$FileInfoKey key)
    {
        super(key.getKey());
    } // end constructor.

    public FileList$FileInfoKey(FileList$FileInfo info, TaggedBytes option)
    {
        // Same level and truncated path give the same key, so a later entry replaces an earlier
        // one in that level's cache.
        this(getTruncatedPath(info.path, option), info.dirLevel);
    } // end constructor.

    public FileList$FileInfoKey(String sPath, int iDirLevel)
    {
        super(buildKey(sPath, iDirLevel));
    } // end constructor.
    
    private static String buildKey(String sPath, int iDirLevel)
    {
        // The level is zero padded to three digits so string order follows level order. For
        // example level 7 with "a" gives "007a".
        if (iDirLevel < 10)
            return "00" + iDirLevel + sPath;
        if (iDirLevel < 100)
            return "0" + iDirLevel + sPath;
        if (iDirLevel < 1000)
            return iDirLevel + sPath;

        // Levels of 1000 or more cannot be represented in three digits.
        throw new RuntimeException("[FileList.getKey] iDirLevel=" + iDirLevel + " >=1000 not allowed");
    } // end buildKey method.

    public static String getTruncatedPath(String sPath, TaggedBytes option)
    {
        String sParentPath = PlatformFileUtil.getParentPath(sPath);

        // Entries without a parent path all share the empty truncated path.
        if (sParentPath == null)
            return "";

        // Option type 0x10 with first data byte 3 switches to the remote file list key form; a
        // null option or empty data array throws here.
        if (option.type == 0x10 && option.data[0] == 0x03)
        { // check if RPS option match with format option
            if (RpsConfig.listRemoteFilesDebug)
                System.out.println("[FileList.getTruncatedPath] Full path = '" + sPath + "', key = '" + FileList.getRemoteFileListKey(sPath) + "'");

            return FileList.getRemoteFileListKey(sPath);
        }

        // Otherwise the key is the parent's last component plus the file name, for example
        // "/x/dir/f" gives "dir" + separator + "f".
        String sFirstPath = sParentPath.substring(sParentPath.lastIndexOf(File.separator) + 1, sParentPath.length());

        if ("".equals(sFirstPath))
            return PlatformFileUtil.getLastPathComponent(sPath);
        else
            return sFirstPath + File.separator + PlatformFileUtil.getLastPathComponent(sPath);
    } // end getTruncatedPath method.
    
    @Override
    public FileList$FileInfoKey copy()
    {
        return clone();
    } // end copy method.
    
    @Override
    public FileList$FileInfoKey clone()
    {
        return new FileList$FileInfoKey(this);
    } // end clone method.
} // end FileInfoKey class.
