/*
 * Shows Hyper-V virtual machine nodes, with icons chosen by node type and names taken from the VM
 * entry.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.microsoft.HyperVIcons;

import javax.swing.Icon;

public class VmNodeDescriber
implements NodeDisplay
{
	private final String	sourceName;

	public VmNodeDescriber(String sourceName)
	{
		this.sourceName = sourceName;
	}

	@Override
	public Icon getIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getVmIcon(node, sourceName);
	}

	/**
	 * Null when the node or its ext type is null. Otherwise the second argument goes to
	 * HyperVIcons with the node's full path; getIcon supplies sourceName here.
	 */
	public static Icon getVmIcon(RestoreFileView<?> node, String restoreDestinationPath)
	{
		Icon icon = null;
		if (node != null)
		{
			String nodeType = node.getExtType();
			if (nodeType != null)
			{
				icon = HyperVIcons.getTypeIconForStore(nodeType, restoreDestinationPath, node.getFullPath());
			}
		}
		return icon;
	}

	@Override
	public String getDisplayLabel(RestoreFileView<?> node, String restoreDestinationPath)
	{
		return getVmName(node);
	}

	public static String getVmName(RestoreFileView<?> node)
	{
		String name = "";
		if (node == null || ! (node instanceof RestoreFile))
		{
			return name;
		}
		String nodeType = node.getExtType();
		if (nodeType != null)
		{
			if ("VM_TYPE".equals(nodeType))
			{
				// A VM whose display name is empty is shown by getExMailId. A node with a null ext
				// type, or one that is not a RestoreFile, gets an empty name.
				name = "".equals(node.getDisplayName()) ? ((RestoreFile)node).getExMailId() : node.getDisplayName();
			}
			else
			{
				name = node.getName();
			}
		}
		return name;
	}
}
