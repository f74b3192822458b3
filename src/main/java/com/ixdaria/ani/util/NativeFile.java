/*
 * Abstract java.io.File subclass that carries file metadata in public fields and leaves the
 * accessors to subclasses. Its own code resolves link targets: isAbsolute and
 * relativeTargetPathIntoAbsolute turn sLinkTarget into an absolute path. The type and EFS codes
 * are byte constants that callers compare against bType.
 */
package com.ixdaria.ani.util;

import java.io.File;
import java.io.IOException;

public abstract class NativeFile extends File implements IBackupFilterable
{
	/**
	 * The value 0x0010 fits in a byte, so the narrowing cast is implicit.
	 */
	public static final byte FILE_ATTRIBUTE_DIRECTORY = 0x0010;

	public static final String ENCRYPTED_CONTENT = "EFS=";

	public static final String FILE_PERMISSION_OS = "OS=";

	public static final String FILE_PERMISSION_ATTR = "ATTR=";

	public static final String FILE_PERMISSION_SD = "SD=";

	public static final String FILE_PERMISSION_GID = "GID=";

	public static final String FILE_PERMISSION_UID = "UID=";

	public static final String FILE_PERMISSION_SC = "SC=";

	public static final String FILE_INFO = "INFO=";

	public static final String FILE_RESOURCE_FORK = "FORK=";

	public static final String OS_VERSION = "VERSION=";

	public static final String MAC_FORK_FILE = "MAC_FORK_FILE";

	/**
	 * Type codes fall into ranges: 0-2 are generic, 16-19 are Windows, 33-37 are Unix, 49-53 are
	 * Mac, and 113 stands alone.
	 */
	public static final byte UNKNOWN_TYPE = -1;

	public static final byte DIR_TYPE = 0;

	public static final byte BROKEN_TYPE = 1;

	public static final byte NORMAL_TYPE = 2;

	public static final byte WIN_JUNCTION_TYPE = 16;

	public static final byte WIN_FILE_SYMBOLIC_LINK_TYPE = 17;

	public static final byte WIN_DIR_SYMBOLIC_LINK_TYPE = 18;

	public static final byte WIN_ENCRYPTED = 19;
	
	public static final byte NIX_SYMBOLIC_LINK_TYPE = 33;

	public static final byte NIX_NAMED_PIPE_TYPE = 34;

	public static final byte NIX_SOCKET_LINK_TYPE = 35;

	public static final byte NIX_BLOCK_SPECIAL_FILE_TYPE = 36;

	public static final byte NIX_CHARACTER_SPECIAL_FILE_TYPE = 37;

	public static final byte MAC_NAME_PIPE_TYPE = 49;

	public static final byte MAC_SYMBOLIC_LINK_TYPE = 50;

	public static final byte MAC_BLOCK_SPECIAL_FILE_TYPE = 51;

	public static final byte MAC_CHARACTER_SPECIAL_FILE_TYPE = 52;

	public static final byte MAC_SOCKET_LINK_TYPE = 53;

	public static final byte DROPBOX_SHARED_FOLDER_LINK_TYPE = 113;

	public String sPath;

	public long lSize;

	public long lLastModified;

	public boolean bDir = false;

	public boolean bFile = false;

	public byte bType = NORMAL_TYPE;

	public long lActualSize;

	public String sLinkTarget;

	/**
	 * Starts as UNKNOWN_TYPE so that setLinkTargetType can tell whether it has already resolved
	 * the type.
	 */
	protected byte bTargetPathType = UNKNOWN_TYPE;

	protected String sEFS = "";

	/**
	 * Only sPath is set here; bType stays NORMAL_TYPE and the other flags stay false or zero.
	 */
	public NativeFile(final String sPath)
	{
		super(sPath);
		this.sPath = sPath;
	}

	public NativeFile(final String sPath, final boolean bDir, final boolean bFile, final long lSize, final long lLastModified, final byte bType, final long lActualSize, final String sLinkTarget)
	{
		super(sPath);
		this.sPath = sPath;
		this.bDir = bDir;
		this.bFile = bFile;
		this.lSize = lSize;
		this.lLastModified = lLastModified;
		this.lActualSize = lActualSize;
		this.sLinkTarget = sLinkTarget;
		this.bType = bType;
	}

	public abstract String getPath();

	public abstract boolean isDir();

	public abstract boolean isFile();

	public abstract String getFilePermission();

	public abstract long getSize();

	public abstract long getLastModified();

	public abstract long getActualFileSize();

	public abstract String getCanonicalPath();

	public abstract boolean isLink();

	public abstract boolean isNamedPipe();

	public abstract boolean isSocket();

	public abstract boolean isBlockDev();

	public abstract boolean isCharDev();

	// Resolves the type of the link target once
	public void setLinkTargetType()
	{
		// The result is cached, so FileUtil.getTargetPathType runs at most once for each object.
		if (bTargetPathType == UNKNOWN_TYPE)
		{
			bTargetPathType = FileUtil.getTargetPathType(this);
		}
	}

	public abstract byte getLinkType();

	public abstract String FileSystemObjectTargetPath();

	public void setEncryptedContent(String sEFS)
	{
		this.sEFS = sEFS;
	}

	public boolean isSupported()
	{
		return true;
	}

	public boolean isEfs()
	{
		return false;
	}

	public String getExtType()
	{
		return "";
	}

	// Implements the IBackupFilterable interface
	public long size()
	{
		return getSize();
	}

	// Implements the IBackupFilterable interface
	public long lastModified()
	{
		return getLastModified();
	}
	
	public static boolean isAbsolute(String sPath) 
	{
		// This accepts three forms: a Unix root ("/x"), a drive letter ("C:\x", where charAt(1) is
		// ':'), and a UNC prefix ("\\\\host"). A path such as "a/b" fails all three tests.
		return sPath.startsWith("/") || sPath.length() > 1 && sPath.charAt(1) == ':' || sPath.startsWith("\\\\");
	}
	
	
	public static String relativeTargetPathIntoAbsolute(String sPath, String sTargetPath) 
	{
		// The target is resolved against the link's parent directory. For example, "/data/a/link"
		// with target "../b" gives "/data/b". If canonicalization throws, the uncanonicalized
		// absolute path is returned instead.
		String sParent = new File(sPath).getParentFile().getAbsolutePath();
		File fTemp = new File(sParent, sTargetPath);
		
		try 
		{
			return fTemp.getCanonicalPath();
		} 
		catch (IOException e) 
		{
			return fTemp.getAbsolutePath();
		}
	}
	
	public String getTargetAbsolutePath() 
	{
		// A null or empty target makes the method return the link's own path.
		if (sLinkTarget != null && !"".equals(sLinkTarget)) 
		{
			if (isAbsolute(sLinkTarget)) 
			{
				return sLinkTarget;
			}
			return relativeTargetPathIntoAbsolute(sPath, sLinkTarget);
		}
		return sPath;
	}
	/**
	 * This overrides File.isDirectory, so the answer comes from the subclass's isDir rather than
	 * from File's own check.
	 */
	public boolean isDirectory() {

		return isDir();
	}
}
