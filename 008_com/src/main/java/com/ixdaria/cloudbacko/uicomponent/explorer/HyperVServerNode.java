package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.microsoft.MSVMManager;

/**
 * The <code>HyperVServerNode</code> represents a server node in the virtual machine restore tree.
 * 
 */
public class HyperVServerNode extends MSVMManager.ServerNode
{
	/**
	 * Constructs a new <code>HyperVServerNode</code> with the
	 * specified name.
	 *
	 * @param pHyperVTreeExplorer   The explorer the node belongs to.
	 * @param label     The name of the new server node.
	 */
	public HyperVServerNode(HyperVTreeExplorer pHyperVTreeExplorer, String label)
	{
		super(label);
	}
}
