/*
 * Resolves the given path to a local file if possible and opens it as a DiskImage. A path starting
 * with a backslash is retried under each drive root, and the first root under which it exists is
 * used. If the resolved file is missing, disk stays null and the size and block-size getters fail.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.NativeFile;

import java.io.File;
import java.io.IOException;

/**
 * Wraps a disk image file found at a path, opening it as an DiskImage when the file
 * exists.
 */
public class VhdImage2
{
	private String path;
	
	private String name;

    private DiskImage disk;
	
	private String tempDir;

    final AbstractChangeBlockTracking parent;

    public VhdImage2(AbstractChangeBlockTracking pParent, String pPath, String pName) throws IOException
    {
    	this(pParent, com.ixdaria.sharepoint.SystemInfo.getTempDir(), pPath, pName);
    }
	
	public VhdImage2(AbstractChangeBlockTracking pParent, String pTempDir, String pPath, String pName) throws IOException
	{
        parent = pParent;
		path = pPath;
		name = pName;
		tempDir = pTempDir;
		
		String chkPath = null;
		
		// For UNC paths, look for the same relative path on each local volume root
		if(path.startsWith("\\"))
		{
			// Only split paths with more than three parts are rebuilt. Part of the path, from
			// index 3, is appended to each drive root from DriveUtil.getDrives.
			String[] tmpPath = StringUtil.split(path, "\\");
			if(tmpPath.length > 3)
			{
				chkPath = StringUtil.join(tmpPath, "\\", 3, tmpPath.length);
				File f = null;
				for(String s : com.ixdaria.afc.util.DriveUtil.getDrives())
				{
					s += chkPath;
					f = new File(s);
					if(f.exists())
					{
						chkPath = s;
						break;
					}
				}
				// f is null when no drives are returned, and it does not exist when no root
				// matched. In both cases the original path is used.
				if((f == null) || !f.exists())
					chkPath = path;
			}
			else
				chkPath = path;
		}
		else{
			chkPath = path;
		}

        File imgFile = new File(chkPath);
		if(com.ixdaria.afc.util.FileUtil.exists(imgFile))
		{
            NativeFile info = com.ixdaria.afc.util.PlatformFileUtil.getFileInfo(chkPath, false);
            DiskFileStream pathStream = new DiskFileStream(info.getPath());
            try
            {
                // The same DiskFileStream is passed as both stream arguments.
                disk = DiskImage.open
                (
                    chkPath,
                    info.getSize(),
                    pathStream,
                    pathStream
                );
            }
            finally
            {
                // The stream is closed as soon as open returns or throws.
                pathStream.close();
            }
		}
	}
	
	public String getPath()
	{
		return path;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void delete()
	{
		// Uses name, not path, so a relative name resolves against the working directory.
		File file = new File(getName());
		if(file.exists())
			com.ixdaria.afc.util.FileUtil.delete(file);
	}

    public DiskImage getDisk()
    {
        return disk;
    }
	
	public String getTempDir()
	{
		return tempDir;
	}
	
	public long getSize()
	{
        // Throws NullPointerException when the image file was not found at construction.
        return disk.getSize();
	}
	
	public int getDiskType()
	{
        // Returns 1 only for a VhdxDisk. Otherwise, including when disk is null, it returns 0.
        return disk instanceof VhdxDisk ? 1 : 0;
	}
	
	public int getBlockSize()
	{
        return disk.getBlockSize();
	}	
	
}
