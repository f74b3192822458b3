/*
 * Node for a VHD set file that records its path, last-modified time and size, along with the VMs
 * linked to it. Equality compares IDs ignoring case.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obcs.CbtLogEntry;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MSVMManager$VHDSetFileNode extends MSVMManager$Node
{
	private static final Pattern GUID_PATTERN = Pattern.compile("_[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

	private String path = null;
	/**
	 * The -1 defaults for lastModified and size remain when the four-string constructor is used
	 * directly.
	 */
	private long lastModified = -1;
	private long size = -1;
	private ArrayList relatedVMs = new ArrayList();

	public MSVMManager$VHDSetFileNode(String id, String type, String path, String displayName)
	{
		super(id, type, path, displayName);
	}

	public MSVMManager$VHDSetFileNode(String id, String sPath, long lastModified, long size)
	{
		this(id, "VHDSET_FILE_TYPE", sPath, FileUtil.getFileName(sPath));
		this.path = sPath;
		this.lastModified = lastModified;
		this.size = size;
		// Here setID stores the ID unchanged, unlike MSVMManager$VMFileNode, which appends the
		// display name.
		setID(id);
	}

	public String getPath()
	{
		return path;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public long getSize()
	{
		return size;
	}

	protected void setID(String id)
	{
		this.nodeId = id;
	}

	@Override
	public String toString()
	{
		return this.getID();
	}

	@Override
	public boolean equals(Object o)
	{
		boolean isEqual = false;
		if (o instanceof MSVMManager$VHDSetFileNode)
		{
			MSVMManager$VHDSetFileNode n = (MSVMManager$VHDSetFileNode) o;
			isEqual = this.getID().equalsIgnoreCase(n.getID());
		}

		return isEqual;
	}

	public void addRelatedVM(String vmGuid, String vmName)
	{
		// The CbtLogEntry receives the VM name first and the GUID second, which is the reverse of
		// this method's parameter order.
		relatedVMs.add(new CbtLogEntry(vmName, vmGuid));
	}

	public ArrayList getRelatedVM()
	{
		// Returns the live list, so changes made by callers affect this node.
		return relatedVMs;
	}
}
