/*
 * Gives hypervisor tree nodes icons from the VMware icon set, keyed by the node's extension type
 * and a path. Labels use the non-blank display name or the interface's default label.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.AbstractFile;
import com.ixdaria.afc.vmware.VmwareIcons;

import javax.swing.Icon;

public class HypervisorNodeIconProvider implements FileIconProvider
{

	/**
	 * This name is used as the lookup path only for nodes typed HYPERVISOR_NODE.
	 */
	private final String defaultName;

	public HypervisorNodeIconProvider(String name)
	{
		defaultName = name;
	}

	@Override
	public Icon getIcon(AbstractFile<?> file, String prefixPath)
	{
		return getHypervisorIcon(file, defaultName);
	}

	public static Icon getHypervisorIcon(AbstractFile<?> file, String defaultName)
	{
		if (file == null)
		{
			return TreeIcons.fileIcon;
		}

		String ext = file.getExtType();

		String path = defaultName;
		// Every other node type looks up its icon by its own full path.
		if (!"HYPERVISOR_NODE".equals(ext))
		{
			path = file.getFullPath();
		}

		Icon icon = VmwareIcons.getIcon(path, ext);

		// The lookup result is returned unchanged, with no fallback to the default icon.
		return icon;
	}

	@Override
	public String getLabel(AbstractFile<?> file, String prefixPath)
	{
		return getDisplayLabel(file, prefixPath);
	}

	public String getDisplayLabel(AbstractFile<?> file, String prefixPath)
	{
		String name = file.getDisplayName();

		if (name != null && !"".equals(name.trim()))
		{
			return name;
		}

		return FileIconProvider.getDefaultLabel(file, prefixPath);
	}
}
