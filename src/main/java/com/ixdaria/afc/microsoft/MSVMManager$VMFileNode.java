/*
 * Node for a single virtual disk file of a VM. Its ID joins the given ID and the display name with
 * the separator. getSelectionPath maps a differencing disk name that ends in an underscore and a
 * GUID back to the base disk name.
 */
package com.ixdaria.afc.microsoft;

import java.util.regex.Pattern;

public class MSVMManager$VMFileNode extends MSVMManager$Node
{
	private static final Pattern GUID_PATTERN = Pattern.compile("_[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");

	private String path = null;
	private long lastModified = -1;
	private long size = -1;

	public MSVMManager$VMFileNode(String id, String name, String path, String displayName)
	{
		super(id, name, path, displayName);
		// As the 010 node form did in its constructor: the display name first, then the ID built
		// from it.
		this.displayName = displayName;
		// This call must come after displayName is assigned, because the overriding setID reads
		// displayName.
		setID(id);
	}

	/**
	 * Unlike the four-argument constructor, this one takes displayName before path, and it
	 * reorders them when delegating.
	 */
	public MSVMManager$VMFileNode(String id, String name, String displayName, String path, long lastModified,
			long size)
	{
		this(id, name, path, displayName);
		this.path = path;
		this.lastModified = lastModified;
		this.size = size;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public String getPath()
	{
		return path;
	}

	public static String getSelectionPath(String path)
	{
		String tempPath = path;

		String avhdExt = ".avhd";
		String avhdxExt = ".avhdx";
		String vhdExt = ".vhd";
		String vhdxExt = ".vhdx";
		boolean isAVHD = path != null && path.toUpperCase().endsWith(avhdExt.toUpperCase());
		boolean isAVHDX = path != null && path.toUpperCase().endsWith(avhdxExt.toUpperCase());

		if (path != null && (isAVHD || isAVHDX))
		{
			// The number 37 is one underscore plus the 36 characters of a GUID. A path too short
			// to hold a GUID before its extension is returned unchanged.
			if (isAVHD && path.length() < 37 + avhdExt.length())
			{
				return tempPath;
			}
			else if (isAVHDX && path.length() < 37 + avhdxExt.length())
			{
				return tempPath;
			}
			else
			{
				String ext = null;
				int guidEndIndex = -1;
				if (isAVHDX)
				{
					guidEndIndex = path.length() - avhdxExt.length();
					ext = vhdxExt;
				}
				else
				{
					guidEndIndex = path.length() - avhdExt.length();
					ext = vhdExt;
				}
				int guidStartIndex = guidEndIndex - 37;
				String guid = tempPath.substring(guidStartIndex, guidEndIndex);
				if (GUID_PATTERN.matcher(guid).matches())
				{
					// For example, "disk_01234567-89ab-cdef-0123-456789abcdef.avhdx" becomes
					// "disk.vhdx". The new extension is always lowercase, whatever case the input
					// used.
					tempPath = tempPath.substring(0, guidStartIndex) + ext;
				}
			}
		}

		return tempPath;
	}

	public long getSize()
	{
		return size;
	}

	@Override
	protected void setID(String id)
	{
		this.nodeId = id + separator + displayName;
	}

}
