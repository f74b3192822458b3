package com.ixdaria.ani.util;

import java.io.File;
import java.io.IOException;

/*
 * Holds native file information such as type, size, link target and file permission
 */
public abstract class NativeFile extends File
{
	// prefix indicating encrypted content
	final public static String ENCRYPTED_CONTENT = "EFS=";

	// prefix used in String filePermission
	final public static String FILE_PERMISSION_OS = "OS=";
	final public static String FILE_PERMISSION_ATTR = "ATTR=";
	final public static String FILE_PERMISSION_SD = "SD=";
	final public static String FILE_PERMISSION_GID = "GID=";
	final public static String FILE_PERMISSION_UID = "UID=";
	final public static String FILE_PERMISSION_SC = "SC=";
	final public static String FILE_INFO = "INFO=";
	final public static String FILE_RESOURCE_FORK = "FORK=";
	final public static String OS_VERSION = "VERSION=";
	final public static String MAC_FORK_FILE = "MAC_FORK_FILE";

	// value for bType, it denotes the file type
	final public static byte DIR_TYPE = 0;
	final public static byte BROKEN_TYPE = 1;
	final public static byte NORMAL_TYPE = 2;

	final public static byte WIN_JUNCTION_TYPE = 16;
	final public static byte WIN_FILE_SYMBOLIC_LINK_TYPE = 17;
	final public static byte WIN_DIR_SYMBOLIC_LINK_TYPE = 18;
	final public static byte WIN_ENCRYPTED = 19;
	final public static byte NIX_SYMBOLIC_LINK_TYPE = 33;
	final public static byte NIX_NAMED_PIPE_TYPE = 34;
	final public static byte MAC_NAME_PIPE_TYPE = 49;
	final public static byte MAC_SYMBOLIC_LINK_TYPE = 50;
	final public static byte MAC_BLOCK_SPECIAL_FILE_TYPE = 51;
	final public static byte MAC_CHARACTER_SPECIAL_FILE_TYPE = 52;
	final public static byte MAC_SOCKET_LINK_TYPE = 53;

	public String sPath;
	public long lSize;
	public long lLastModified;
	public boolean bDir= false;
	public boolean bFile = false;
	public byte bType = NORMAL_TYPE;
	//Actual size of a file
	public long lActualSize;
	public String sLinkTarget;
	protected byte bTargetPathType;
	protected String sEFS = "";

	public NativeFile(String sPath, boolean bDir, boolean bFile, long lSize, long lLastModified, byte bType, long lActualSize, String linkTarget)
	{
		super(sPath);
		this.sPath = sPath;
		this.bDir = bDir;
		this.bFile = bFile;
		this.lSize = lSize;
		this.lLastModified = lLastModified;
		this.lActualSize = lActualSize;
		this.sLinkTarget = linkTarget;
		this.bType = bType;
	}

	abstract public String getPath();
	abstract public boolean isDir();
	abstract public boolean isFile();
    abstract public String getFilePermission();
    abstract public long getSize();
    abstract public long getLastModified();
    abstract public long getActualFileSize();
    abstract public String getCanonicalPath();
    abstract public boolean isLink();
    abstract public boolean isNamedPipe();
    
    public void setLinkTargetType()
    {
    	bTargetPathType = FileUtil.getTargetPathType(this);
    }
    
    abstract public byte getLinkType();
    abstract public String FileSystemObjectTargetPath();

    public void setEncryptedContent(String str)
    {
    	sEFS = str;
    }

    public boolean isSupported()
    {
    	return true;
    }

   /**
	 * To determine whether specified path is an absolute path
	 * @see java.io.File#isAbsolute()
	 * @param path
	 * @return true if path is Windows/Linux absolute path or UNC path; false otherwise
	 */
	static public boolean isAbsolute(final String path)
	{
		// Example: "C:x" counts as absolute only because its second character is ':';
		// backslash-rooted "\x" does not.
		return path.startsWith("/") || (path.length() > 1 && path.charAt(1) == ':') || path.startsWith("\\\\");
	}

	/**
	 * Resolve relative symbolic link target path into absolute target path based on absolute path of the symbolic link.
	 * @param sSymbolicFilePath - absolute file path of the symbolic link
	 * @param sRelativeTargetPath - relative target path of the symbolic link
	 * @return resolved target path
	 */
	static public String relativeTargetPathIntoAbsolute(String sSymbolicFilePath, String sRelativeTargetPath)
	{
		File fSymbolicFile = new File(sSymbolicFilePath);
		// The link path must have a parent, or getParentFile() returns null and this throws.
		String sParentDirOfSymbolicFile = fSymbolicFile.getParentFile().getAbsolutePath();
		File fTarget = new File(sParentDirOfSymbolicFile, sRelativeTargetPath);

        try
        {
        	return fTarget.getCanonicalPath();
        }
        catch (IOException e)
        {
        	// If canonical resolution fails the unresolved absolute path is returned, which may
        	// still contain "..".
        	return fTarget.getAbsolutePath();
        }
	}

	/**
	 * Get absolute target path of this File object.
	 * @return absolute target path
	 */
	public String getTargetAbsolutePath()
	{
		String sRet = sPath;

		// A file with no link target resolves to its own path.
		if (sLinkTarget == null || "".equals(sLinkTarget))
		{
			return sRet;
		}

		if (isAbsolute(sLinkTarget))
		{
			sRet = sLinkTarget;
		}
		else
		{
			sRet = relativeTargetPathIntoAbsolute(sPath, sLinkTarget);
		}

		return sRet;
	}
}
