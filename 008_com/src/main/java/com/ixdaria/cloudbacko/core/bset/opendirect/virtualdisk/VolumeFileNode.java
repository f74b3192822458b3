/*
 * Represents one file or directory inside a mounted volume as a virtual tree node, holding the
 * name, paths, type, size and modification time passed in by whoever listed it. Children are
 * loaded on demand by asking the mounter for the contents of filePath, with the logical path as
 * their parent; getChildren wraps that same list. Nothing in this class updates the captured
 * fields after construction. getInfo and addListener are not supported and always throw.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualFileNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode.NodeType;
import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.NodeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class VolumeFileNode implements IVirtualFileNode
{
	protected MounterBase mounter;
	protected String name;
	/**
	 * path is the logical path returned by getName; filePath is the real on-disk location used
	 * when listing children.
	 */
	protected String path;
	protected String filePath;
	protected boolean regularFile;
	protected long size;
	protected long lastModified;

	protected VolumeFileNode(MounterBase mounter, String name, String path, String filePath, boolean regularFile, long size, long lastModified)
	{
		this.mounter = mounter;
		this.name = name;
		this.path = path;
		this.filePath = filePath;
		this.regularFile = regularFile;
		this.size = size;
		this.lastModified = lastModified;
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	@Override
	public String getName()
	{
		return path;
	}

	public String getFilePath()
	{
		return filePath;
	}

	@Override
	public boolean isRegularFile()
	{
		return regularFile;
	}

	@Override
	public boolean isDirectory()
	{
		// Anything the creator did not mark as a regular file counts as a directory.
		return !regularFile;
	}

	@Override
	public long getSize()
	{
		return size;
	}

	@Override
	public long getLastModified()
	{
		return lastModified;
	}

	public Collection<VolumeFileNode> getFileNodes() throws Exception
	{
		// Without a mounter the node reports no children instead of failing.
		if (mounter == null)
		{
			return new ArrayList<VolumeFileNode>();
		}
		return mounter.getChildFiles(getName(), getFilePath(), true);
	}

	@Override
	public NodeType getNodeType()
	{
		return NodeType.FILE;
	}

	@Override
	public Collection<IVirtualVmNode> getChildren() throws Exception
	{
		return new LinkedList<IVirtualVmNode>(getFileNodes());
	}

	@Override
	public ActionLogger getInfo() 
	{
		throw new RuntimeException("[VolumeFileNode.getFileCopyJobManagerUtils] not supported");
	}

	@Override
	public void addListener(NodeListener listener) 
	{
		throw new RuntimeException("[VolumeFileNode.doFileCopy] not supported");
	}
}
