/*
 * Models one Windows file system entry: FileSystemObject holds path, kind, size, time, link type
 * and EFS info, and this class adds a file attribute value and a security descriptor string.
 * Constructors chain to the eight-argument one, which passes size as both size and actual size and
 * sets isFile to the negation of isDir. Link types 16, 17 and 18 count as links, and
 * getFinalTargetType reports 2 or 0 for what an entry leads to.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class WinFileList$WinFile extends FileSystemObject implements Comparable<File> {
	
	private String securityDescriptor;
	private int fileAttr;

	public WinFileList$WinFile(String path, boolean isDir, long size, long lastModified) {
		// The defaults are attribute -1 and an empty descriptor.
		this(path, isDir, size, lastModified, -1, "");
	}

	public WinFileList$WinFile(String path, boolean isDir, long size, long lastModified, int fileAttr, String securityDescriptor) {
		this(path, isDir, size, lastModified, fileAttr, securityDescriptor, false);
	}
	
	public WinFileList$WinFile(String path, boolean isDir, long size, long lastModified,int fileAttr, String securityDescriptor,
		boolean isSymbolicLink) 
	{
		// Link type 2 and empty EFS info are fixed here.
		this(path, isDir, size, lastModified, fileAttr, securityDescriptor, (byte) 2, "");
	}
	
	public WinFileList$WinFile(String path, boolean isDir, long size, long lastModified, int fileAttr, String securityDescriptor, 
		byte linkType, String efsInfo) 
	{
		super(path, isDir, !isDir, size, lastModified, linkType, size, efsInfo);
		this.securityDescriptor = securityDescriptor;
		this.fileAttr = fileAttr;
	}
	
	public String getSecurityDescriptor() {
		return securityDescriptor;
	}

	public int getFileAttr() {
		return fileAttr;
	}
	
    public String getPath() {
    	return this.path;
    }

    public boolean isDir() {
    	return this.isDir;
    }
    
    public boolean isFile() {
    	return this.isFile;
    }

    public long getSize() {
    	return this.size;
    }
    
    public long getLastModified() {
    	return this.lastModified;
    }
    
    public byte getLinkType() {
    	return this.linkType;
    }
    
    public String getFilePermission() {
    	StringBuffer result = new StringBuffer();
    	// Paths that FileLinkChecker treats as special get an empty string. Otherwise, attribute
    	// 32 for example gives "OS=WINATTR=32SD=<sd>", prefixed with "EFS=<info>" only when the
    	// EFS info is non-empty.
    	if (!FileLinkChecker.isSpecialPath(path)) {
			if (!"".equals(this.efsInfo)) {
				result.append("EFS=").append(this.efsInfo);
			}
			result.append("OS=WIN").append("ATTR=").append(this.fileAttr).append("SD=").append(this.securityDescriptor);
		}
		return result.toString();
    }

    public long getActualFileSize() {
    	return this.size;
    }

    public String getCanonicalPath() {
    	return ("".equals(FileSystemObjectTargetPath()) ? path : this.canonicalPath);
    }

    public String FileSystemObjectTargetPath() {
    	this.canonicalPath = (this.canonicalPath == null) ? "" : this.canonicalPath;  // Symbolic link only
    	return this.canonicalPath;
    }
    
	public String toString() {
        return this.path;
    }

	/**
	 * A null argument counts as equal instead of throwing.
	 */
	public int compareTo(WinFileList$WinFile f) {
		if (f != null) {
			return this.path.compareTo(f.path);
		} else {
			return 0;
		}
	}
    
	public boolean isLink() {
		return (linkType == 16 || linkType == 18 || 
				linkType == 17)	? true : false;
	}

	public byte getFinalTargetType() {
		// When the canonical path is a link target, FileLinkChecker decides: 2 for a directory
		// link, 0 otherwise. Else link types 16, 18 and 0 give 0, and every other type, 17 and 2
		// included, gives 2.
		if (FileLinkChecker.isLinkTarget(new File(this.canonicalPath))) {
			return FileLinkChecker.isDirectoryLink(new File(this.canonicalPath)) ? (byte) 2 : (byte) 0;
		}
		return (linkType == 16 || linkType == 18 || linkType == 0) 
			? (byte) 0 : (byte) 2;
	}

	@Override
	public boolean isNamedPipe() {
		return false;
	}
}
