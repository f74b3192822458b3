/*
 * Lets the shared NodeRenderer draw bare-metal nodes by unwrapping NixBareMetalNode user objects.
 * A node counts as node info when its wrapped info is a NixNodeInfo, and its label comes from the
 * NixBareMetalNode itself. Other nodes fall back to the base label, and a null node gives false.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * The <code>NixBareMetalTreeCellRenderer</code> is responsible to render nodes in the Nix Bare Metal restore
 * tree.
 * 
 *
 */
public class NixBareMetalTreeCellRenderer extends NodeRenderer
{

	protected NixBareMetalTreeCellRenderer()
	{
	}

	@Override
	protected boolean isNodeInfo(ExplorerItem pNode)
	{
		Object uo = (pNode != null) ? pNode.getUserObject() : null;
		if (uo instanceof NixBareMetalNode)
			uo = ((NixBareMetalNode)uo).getNodeInfo();

		return (uo instanceof NixNodeInfo);
	}

	@Override
	protected String getNodeLabel(ExplorerItem pNode)
	{
		Object uo = (pNode != null) ? pNode.getUserObject() : null;
		if (uo instanceof NixBareMetalNode)
		{
			return ((NixBareMetalNode)uo).getNodeLabel();
		}
		else
		{
			return super.getNodeLabel(pNode);
		}
	}
}
