package com.ixdaria.ani.util;

import java.io.File;

/**
 * A file entry holding Windows attributes and a security descriptor, along with the common fields
 * kept in NativeFile.
 */
public class WinFile extends NativeFile implements Comparable<File>
{
	private String sSecurityDescriptor;
	private int iFileAttr;

	/**
	 * Construcotor for this Class.
	 * 
	 * @param sPath
	 *            OS Path of this file.
	 * @param bIsDir
	 *            Flag to indicate if this file is a directory.
	 * @param lSize
	 *            Size of this file.
	 * @param lLastModified
	 *            Time of last modified for this file.
	 */
	public WinFile(String sPath, boolean bIsDir, long lSize, long lLastModified)
	{
		// -1 and "" mean the attributes and the descriptor are not known.
		this(sPath, bIsDir, lSize, lLastModified, -1, "");
	}

	/**
	 * Construcotor for this Class.
	 * 
	 * @param sPath
	 *            OS Path of this file.
	 * @param bIsDir
	 *            Flag to indicate if this file is a directory.
	 * @param lSize
	 *            Size of this file.
	 * @param lLastModified
	 *            Time of last modified for this file.
	 * @param iFileAttr
	 *            The file windows attributes.
	 * @param sSecurityDescriptor
	 *            The file windows security descriptor.
	 */
	public WinFile(String sPath, boolean bIsDir, long lSize, long lLastModified, int iFileAttr, String sSecurityDescriptor)
	{
		this(sPath, bIsDir, lSize, lLastModified, iFileAttr, sSecurityDescriptor, false);
	}

	/**
	 * Construcotor for this Class.
	 * 
	 * @param sPath
	 *            OS Path of this file.
	 * @param bIsDir
	 *            Flag to indicate if this file is a directory.
	 * @param lSize
	 *            Size of this file.
	 * @param lLastModified
	 *            Time of last modified for this file.
	 * @param iFileAttr
	 *            The file windows attributes.
	 * @param sSecurityDescriptor
	 *            The file windows security descriptor.
	 * @param bIsEFS
	 *            Flag to indicate if this file is EFS encrypted (ignored).
	 */
	public WinFile( String sPath, boolean bIsDir, long lSize, long lLastModified
	              , int iFileAttr, String sSecurityDescriptor, boolean bIsEFS)
	{
		// bIsEFS is not passed on. The link type is fixed at 2, and there is no link target.
		this(sPath, bIsDir, lSize, lLastModified, iFileAttr, sSecurityDescriptor, (byte) 2, "");
	}

	/**
	 * Construcotor for this Class.
	 * 
	 * @param sPath
	 *            OS Path of this file.
	 * @param bIsDir
	 *            Flag to indicate if this file is a directory.
	 * @param lSize
	 *            Size of this file.
	 * @param lLastModified
	 *            Time of last modified for this file.
	 * @param iFileAttr
	 *            The file windows attributes.
	 * @param sSecurityDescriptor
	 *            The file windows security descriptor.
	 * @param byType
	 *            The link type.
	 * @param sTargetFilePath
	 *            The windows hardlink / symlink file target path.
	 */
	public WinFile( String sPath, boolean bIsDir, long lSize, long lLastModified
	              , int iFileAttr, String sSecurityDescriptor, byte byType, String sTargetFilePath)
	{
		// The file flag is always the inverse of bIsDir. lSize is passed for both size arguments.
		super(sPath, bIsDir, (bIsDir) ? false : true, lSize, lLastModified, byType, lSize, sTargetFilePath);
		this.sSecurityDescriptor = sSecurityDescriptor;
		this.iFileAttr = iFileAttr;
	}

	public String getSecurityDescriptor()
	{
		return sSecurityDescriptor;
	}
	public int getFileAttr()
	{
		return iFileAttr;
	}

	public String getPath()
	{
		return this.sPath;
	}

	public boolean isDir()
	{
		return this.bDir;
	}

	public boolean isFile()
	{
		return this.bFile;
	}

	public long getSize()
	{
		return this.lSize;
	}

	public long getLastModified()
	{
		return this.lLastModified;
	}

	public byte getLinkType()
	{
		return this.bType;
	}

	public String getFilePermission()
	{
		// File permission is only kept for paths that are not on a network drive
		if (!FileUtil.isNetworkDrive(sPath))
		{
			// Format example: "OS=WINATTR=32SD=<descriptor>", with "EFS=<value>" in front when
			// sEFS is non-empty.
			if (!"".equals(sEFS))
			{
				return "EFS=" +  sEFS + "OS=WINATTR=" + iFileAttr + "SD=" + sSecurityDescriptor;
			} 
			else 
			{
				return "OS=WINATTR=" + iFileAttr + "SD=" + sSecurityDescriptor;
			}
		}
		
		// No file permission
		return "";
	}

	public long getActualFileSize()
	{
		return lSize;
	}
	
	public String getCanonicalPath()
	{
		// Falls back to the path when there is no link target.
		if ("".equals(FileSystemObjectTargetPath()))
		{
			return this.sPath;
		} 
		else
		{
			return this.sLinkTarget;
		}
	}
	
	public String FileSystemObjectTargetPath()
	{
		// Turns a null target into "" in place, so callers can compare against "".
		if (this.sLinkTarget == null)
		{
			this.sLinkTarget = "";
		}
		
		return this.sLinkTarget;
	}
	
	/**
	 * Overriding toString for this class.
	 */
	public String toString()
	{
		return this.sPath;
	}

	/**
	 * Compares the paths of two WinFile objects.
	 */
	public int compareTo(WinFile w)
	{
		// A null argument compares as equal.
		if (w != null)
		{
			return this.sPath.compareTo(w.sPath);
		}
		return 0;
	}
	
	public boolean isLink()
	{
		// Link types 16, 18 and 17
		return (this.bType == 16 ||
				this.bType == 18 ||
				this.bType == 17);
	}
	
	public byte getFinalTargetType()
	{
		// An existing target gives 2 if it is a file and 0 otherwise. A missing target falls back
		// to the link type.
		if (FileUtil.exists(new File(sLinkTarget)))
	    {
	        return FileUtil.isFile(new File(sLinkTarget)) ? (byte) 2 : (byte) 0;
	    }
	    else
	    {
	    	return (this.bType == 16 || this.bType == 18 || this.bType == 0) ? (byte) 0 : (byte) 2;
	    }
	}
	
	public boolean isNamedPipe()
	{
		return false;
	}
	
	public boolean isSocket()
	{
		return false;
	}
	
	public boolean isBlockDev()
	{
		return false;
	}
	
	public boolean isCharDev()
	{
		return false;
	}

	public boolean isSupported()
	{
		// Offline, recall-on-open and recall-on-data-access attributes
		return (iFileAttr & 0x441000) == 0; 
	}
	
	public boolean isEfs()
	{
		// Encrypted attribute
		return (iFileAttr & 0x4000) != 0;
	}
}
