/*
 * Models one Mac file system entry: FileSystemObject holds path, kind, sizes, times, link type and
 * EFS info, and this class adds an opaque info string that getFilePermission embeds. Every
 * constructor ends in the eight-argument one, and the byte[] forms and produce pass the info
 * through Base64.encode first. Only the six-argument String constructor checks the path with
 * FileLinkChecker; when the path resolves elsewhere, it marks the entry as link type 50 and
 * records a canonical path, which getCanonicalPath then returns.
 */
package com.ixdaria.ani.util;

import com.ixdaria.cloudbacko.VersionInfo;

import java.io.File;

public class MacFileList$MacFile extends FileSystemObject {
	
	private String fileInfo;

	public MacFileList$MacFile(String path, boolean isDir, long size, long lastModified, long actualFileSize) {
		// The cast picks the byte[] overload, so this goes through Base64.encode and, like that
		// overload, skips the link check.
		this(path, (byte[]) null, isDir, size, lastModified, actualFileSize);
	}

	public MacFileList$MacFile(String path, byte[] fileInfo, boolean isDir, long size, long lastModified, long actualFileSize) {
		this(path, Base64.encode(fileInfo), isDir, size, lastModified, (byte) 2, actualFileSize, "");
	}

	/**
	 * Every entry built through this constructor starts with link type 2; a path that resolves
	 * elsewhere is then re-marked as a link.
	 */
	public MacFileList$MacFile(String path, String fileInfo, boolean isDir, long size, long lastModified, long actualFileSize) {
		this(path, fileInfo, isDir, size, lastModified, (byte) 2, actualFileSize, "");
		// Link type 50 marks the entry as a link (see isLink)
		try {
			// If resolving throws, the catch leaves link type 2; if getCanonicalPath throws, link
			// type is already 50 but no canonical path is stored.
			if (!path.equals(FileLinkChecker.resolveLinkTarget(path))) {
				linkType = 50;
				canonicalPath = new File(path).getCanonicalPath();  // Symbolic link only
			}
		}
		catch(Exception e) {}
	}
	
	public MacFileList$MacFile(String path, String fileInfo, boolean isDir, long size, long lastModified, 
		byte linkType, long actualFileSize, String efsInfo) 
	{
		// isFile is always the negation of isDir, so an entry is never both or neither.
		super(path, isDir, !isDir, size, lastModified, linkType, actualFileSize, efsInfo);
		this.fileInfo = fileInfo;
	}
	
	/**
	 * Unlike the constructors, the caller picks the link type and EFS info here, and no link check
	 * is made.
	 */
	public static MacFileList$MacFile produce(String path, byte[] fileInfo, boolean isDir, long size, long lastModified, long actualFileSize,
		byte linkType, String efsInfo) 
	{
        return new MacFileList$MacFile(path, Base64.encode(fileInfo), isDir, size, lastModified, linkType, actualFileSize, efsInfo);
    }

    public String getPath() {
    	return this.path;
    }
    
    public String getFileInfo() {
		return fileInfo;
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

    public long getActualFileSize() {
    	return this.actualFileSize;
    }

    public byte getLinkType() {
    	return this.linkType;
    }

    public String getCanonicalPath() {
    	// With no recorded target this returns the plain path, e.g. "/a/b" for an ordinary file; a
    	// link re-marked in the constructor returns its canonical path instead.
    	return ("".equals(FileSystemObjectTargetPath())) ? path : canonicalPath;
    }

    public String FileSystemObjectTargetPath() {
    	canonicalPath = (canonicalPath == null) ? "" : canonicalPath;
    	return canonicalPath;
    }
    
	public boolean isLink() {
		if (linkType == 50) {
			return true;
		}
		return false;
	}
    
	public String getFilePermission() {
    	StringBuffer result = new StringBuffer();
    	result.append("OS=MAC");
    	// Fields are joined without separators and FORK is always empty, e.g.
    	// "OS=MACVERSION=10.4INFO=<info>FORK=".
    	result.append("VERSION=").append(getVersionString()  );
		result.append("INFO=").append(this.fileInfo);
		result.append("FORK=");
		return result.toString();
    }

    public static String getVersionString() {
		// The flags are tried from 10.2 upward and the first set one wins; with none set, the
		// default version string is returned.
		if (VersionInfo.mac102) {
			return "10.2";
		} else if (VersionInfo.mac103) {
			return "10.3";
		} else if (VersionInfo.mac104) {
			return "10.4";
		}
		return VersionInfo.defaultVersion;
	}
	
    public int compareTo(MacFileList$MacFile f) {
        return f != null ? this.path.compareTo(f.path) : 0;
    }
    
    public int compareTo(File o) {
        return o != null ? this.path.compareTo(o.getPath()) : 0;
    }
    
	@Override
	public boolean isNamedPipe() {
		return false;
	}

	@Override
	public boolean isSupported() {
		// Link types 51, 52 and 53 are the unsupported ones; every other type, including 2 and 50,
		// counts as supported.
		if ((linkType == 51) || (linkType == 52) || (linkType == 53)) {
			return false;
		}
		return true;
	}
}
