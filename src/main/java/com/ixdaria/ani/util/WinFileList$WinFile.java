/*
 * Describes one entry of a Windows file listing as a FileInfo, adding a security descriptor string
 * and a file attribute mask. The shorter constructors chain to the eight-argument one with
 * defaults of attributes -1, an empty descriptor, link type 2 and an empty EFS key. Link and
 * target queries read the targetPath field inherited from FileInfo, and getFilePermission encodes
 * attributes and descriptor only for paths that do not exist locally.
 */
package com.ixdaria.ani.util;

public class WinFileList$WinFile extends FileInfo
{
	private String securityDescriptor;

	private int fileAttr;

	public WinFileList$WinFile( String sFilePath, boolean directory, long lSize, long lastModified )
	{
		this( sFilePath, directory, lSize, lastModified, -1, "" );
	}

	public WinFileList$WinFile(
		String sFilePath,
		boolean directory,
		long lSize,
		long lastModified,
		int fileAttr,
		String isSecurityDescriptor )
	{
		this( sFilePath, directory, lSize, lastModified, fileAttr, isSecurityDescriptor, false );
	}

	public WinFileList$WinFile(
		String sFilePath,
		boolean directory,
		long lSize,
		long lastModified,
		int fileAttr,
		String securityDescriptor,
		boolean isEncryptFile )
	{
		this(
			sFilePath,
			directory,
			lSize,
			lastModified,
			fileAttr,
			securityDescriptor,
			( byte )2,
			"" );
	}

	public WinFileList$WinFile(
		String sFilePath,
		boolean directory,
		long lSize,
		long lastModified,
		int fileMask,
		String securityDescriptor,
		byte linkType,
		String efsKey )
	{
		// A non-directory is always recorded as a regular file, and lSize is passed both as the
		// size and in the later size position.
		super( sFilePath, directory, !directory, lSize, lastModified, linkType, lSize, efsKey );
		this.securityDescriptor = securityDescriptor;
		this.fileAttr = fileMask;
	}

	public String getSecurityDescriptor()
	{
		return securityDescriptor;
	}

	public int getFileAttr()
	{
		return fileAttr;
	}

	public String getPath()
	{
		return path;
	}

	public boolean isDir()
	{
		return directory;
	}

	public boolean isFile()
	{
		return regularFile;
	}

	public long getSize()
	{
		return size;
	}

	public long getLastModified()
	{
		return lastModifiedTime;
	}

	public byte getLinkType()
	{
		return linkType;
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

	public String getFilePermission()
	{
		if( !FileUtil.exists( new java.io.File( path ) ) )
		{
			if( !"".equals( efsKey ) )
			{
				// Fields are concatenated with no separator: attributes 32 and descriptor D give
				// "OS=WINATTR=32SD=D", prefixed by "EFS=" and the key when efsKey is non-empty.
				return "EFS=" + efsKey + "OS=" + "WIN" + "ATTR=" + fileAttr
					+ "SD=" + securityDescriptor;
			}
			return "OS=" + "WIN" + "ATTR=" + fileAttr + "SD="
				+ securityDescriptor;
		}
		return "";
	}

	public long getActualFileSize()
	{
		return size;
	}

	public String getCanonicalPath()
	{
		if( "".equals( FileSystemObjectTargetPath() ) )
		{
			return path;
		}
		else
		{
			return targetPath;
		}
	}

	public String FileSystemObjectTargetPath()
	{
		// Replaces a null targetPath with "" in the field itself, so getCanonicalPath falls back
		// to path when no target is set.
		if( targetPath == null )
		{
			targetPath = "";
		}
		return targetPath;
	}

	public String toString()
	{
		return this.path;
	}

	public int compareTo( WinFileList$WinFile other )
	{
		// A null argument compares as equal rather than throwing.
		return other != null ? path.compareTo( other.path ) : 0;
	}

	public boolean isLink()
	{
		return linkType == 16
			|| linkType == 18
			|| linkType == 17;
	}

	public byte getFinalTargetType()
	{
		if( FileUtil.exists( new java.io.File( targetPath ) ) )
		{ // The file is valid.
			if( FileUtil.isDirectory( new java.io.File( targetPath ) ) )
			{
				return 2;
			}
			else
			{
				return 0;
			}
		}
		else
		{ // The file does not exist.
			// For a missing target the link type decides: 16, 18 or 0 give 0, and any other value
			// such as 17 gives 2, the same result as an existing directory.
			if( linkType != 16
				&& linkType != 18
				&& linkType != 0 )
			{
				return 2;
			}
			else
			{
				return 0;
			}
		}
	}
}
