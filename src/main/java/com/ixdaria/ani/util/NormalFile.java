/*
 * Implements NativeFile for plain files, directories and symbolic links, mostly by returning the
 * fields set in the constructor. Link and pipe checks rely only on bType, and getTargetPathType
 * follows the link target through java.io.File to classify it as a directory, a normal file or
 * broken.
 */
package com.ixdaria.ani.util;

import java.io.File;

// normal or symbolic link file on Nix like and Win system
public class NormalFile extends NativeFile
{
	public NormalFile(String sPath, boolean bDir, long lSize, long lLastModified, byte bType, String linkTarget)
	{

		// Passing !bDir as bFile means an entry is never both a file and a directory, and passing
		// lSize twice makes the actual size equal the recorded size.
		super(sPath, bDir, !bDir, lSize, lLastModified, bType,lSize, linkTarget);
	}

	public String getPath()
	{
		return sPath;
	}

	public boolean isDir()
	{
		return bDir;
	}

	public boolean isFile()
	{
		return bFile;
	}

	public long getSize()
	{
		return lSize;
	}

	public long getLastModified()
	{
		return lLastModified;
	}
	public byte getLinkType()
	{
		return bType;
	}

	public String getFilePermission()
	{
		return "";
	}

	public long getActualFileSize()
	{
		return lSize;
	}

	/**
	 * Get the canonical path, i.e. the link target if set, otherwise the path
	 * @see File#getCanonicalPath()
	 */
	public String getCanonicalPath()
	{
		// FileSystemObjectTargetPath turns a null target into "", so an unset link target yields
		// sPath; for example, a null sLinkTarget returns sPath.
		if("".equals(FileSystemObjectTargetPath())) {
			return sPath;
		}
		return sLinkTarget;
	}

	public String FileSystemObjectTargetPath()
	{
		if(sLinkTarget == null) {
			sLinkTarget = "";
		}
		return sLinkTarget;
	}

	public String toString()
	{
		return sPath;
	}
	/**
	 * A null argument compares as equal (0) instead of throwing; otherwise entries are ordered by
	 * sPath.
	 */
	public int compareTo(NormalFile another)
	{
		if (another != null)
			return this.sPath.compareTo(another.sPath);
		else
			return 0;
	}

	public boolean isLink()
	{
		if(bType == NIX_SYMBOLIC_LINK_TYPE){
			return true;
		} else {
			return false;
		}
	}

	public boolean isNamedPipe()
	{
		if(bType == NIX_NAMED_PIPE_TYPE){
			return true;
		} else {
			return false;
		}
	}

	public boolean isSocket()
	{
		return bType == NIX_SOCKET_LINK_TYPE || bType == MAC_SOCKET_LINK_TYPE;
	}

	public boolean isBlockDev()
	{
		return bType == NIX_BLOCK_SPECIAL_FILE_TYPE || bType == MAC_BLOCK_SPECIAL_FILE_TYPE;
	}

	public boolean isCharDev()
	{
		return bType == NIX_CHARACTER_SPECIAL_FILE_TYPE || bType == MAC_CHARACTER_SPECIAL_FILE_TYPE;
	}


    /**
     * FileUtil.getTargetPathType casts to NormalFile and calls this when neither the nix nor the
     * mac helper is loaded. A non-link entry, or a link whose canonical target does not exist,
     * returns BROKEN_TYPE.
     */
    public byte getTargetPathType() {
    	if(isLink()) {
            File f = new File(getCanonicalPath());
    		if(f.exists()){
    			if(f.isDirectory()){
    				return DIR_TYPE;
    			}
    			return NORMAL_TYPE;
    		}
    	} 
    	return BROKEN_TYPE;
    }
}
