/*
 * Holds NixFile entries in a growable Vector and builds each one from a path and its stat values,
 * checking for a link itself when the caller gives no link flag.
 */
package com.ixdaria.ani.util.nix;

import com.ixdaria.ani.util.FileLinkChecker;

import java.io.File;
import java.util.Vector;

public class NixFileList extends Vector
{
	/**
	 * Loaded with this class and used by NixFile constructors to classify each path as a named
	 * pipe or a directory.
	 */
	static final NixUtil nixUtil = NixUtil.getInstance() ;

	public NixFileList()
	{
		super(64,64);
	}

	public NixFileList(int initial_cap)
	{
		super(initial_cap, initial_cap);
	}

	public NixFileList(int initial_cap, int capacityIncrement)
	{
		super(initial_cap, capacityIncrement);
	}

	public void addFile(String absolutePath, int uid, int guid, int mode, boolean isDir, long fileSize, long lastModified)
	{
		// The link flag comes from FileLinkChecker on the path before delegating.
		addFile(absolutePath, uid, guid, mode, isDir, FileLinkChecker.isLink(new File(absolutePath)), fileSize, lastModified);
	}

	public void addFile(String absolutePath, int uid, int guid, int mode, boolean isDir, boolean isLink, long fileSize, long lastModified)
	{
		NixFileList$NixFile file = new NixFileList$NixFile(absolutePath, uid, guid, mode, isDir, isLink, fileSize, lastModified);
		add(file);
	}
}
