/*
 * Node display whose icons come from VMwareIcons, looked up by a name and the node's extension
 * type. Labels use the display name, or the path label when that name is blank.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.vmware.VMwareIcons;

import javax.swing.Icon;

public class HypervisorNodeDisplay implements NodeDisplay
{
	public HypervisorNodeDisplay(String hypervisorName)
	{
		this.defaultName = hypervisorName;
	}

	@Override
	public Icon getIcon(RestoreFileView<?> file, String rootDir)
	{
		return getHypervisorIcon(file, this.defaultName);
	}

	static public Icon getHypervisorIcon(RestoreFileView<?> file, String hypervisorName)
	{
		if (file == null)
		{
			// With no file there is no extension type to look up, so the plain file icon is used.
			return FileIcons.fileIcon;
		}


		String extType = file.getExtType();
		// Only a node of type "HYPERVISOR_NODE" is looked up by the hypervisor name given to the
		// constructor. Every other node is looked up by its full path.
		String name = "HYPERVISOR_NODE".equals(extType) ? hypervisorName : file.getFullPath();

		return VMwareIcons.getIcon(name, extType);
	}

	private final String defaultName;

	@Override
	public String getDisplayLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		return getNodeLabel(restoreFile, restoreFileRootDir);
	}

	public String getNodeLabel(RestoreFileView<?> restoreFile, String restoreFileRootDir)
	{
		// restoreFile must not be null, because it is dereferenced here at once.
		String label = restoreFile.getDisplayName();

		if (!(label == null || "".equals(label.trim())))
		{
			return label;
		}
		else
		{
			return NodeDisplay.getPathLabel(restoreFile, restoreFileRootDir);
		}
	}

}
