package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Written for this build (no part holds it), from JMSVMTreeExplorer.createRootNode: the user object
 * of the Hyper-V source tree's root, named after the set's application version (the failover
 * cluster name gives the cluster manager icon). The root lists from the top of the Hyper-V manager
 * (empty selection path); it is not a selectable source itself.
 */
public class VirtualMachineConfig
{
	private final JMSVMTreeExplorer explorer;
	private final String name;

	public VirtualMachineConfig(JMSVMTreeExplorer explorer, String name)
	{
		this.explorer = explorer;
		this.name = name;
	}

	public JMSVMTreeExplorer getExplorer()
	{
		return explorer;
	}

	public String getName()
	{
		return name;
	}

	/** The Hyper-V manager lists the root's children (the server / cluster) from the empty path. */
	public String getSelectionPath()
	{
		return "";
	}

	@Override
	public String toString()
	{
		return name;
	}
}
