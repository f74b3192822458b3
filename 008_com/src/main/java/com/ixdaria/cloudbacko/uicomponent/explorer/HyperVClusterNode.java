package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSVMManager;

/**
 * The <code>HyperVClusterNode</code> represents a cluster node in the virtual machine restore tree.
 * 
 */
public class HyperVClusterNode extends MSVMManager.ClusterNode
{
	/**
	 * Constructs a new <code>HyperVClusterNode</code> with the
	 * specified name.
	 *
	 * @param pHyperVTreeExplorer   The explorer the node belongs to.
	 * @param label     The name of the new cluster node.
	 */
	public HyperVClusterNode(HyperVTreeExplorer pHyperVTreeExplorer, String label)
	{
		super(label);
	}
}
