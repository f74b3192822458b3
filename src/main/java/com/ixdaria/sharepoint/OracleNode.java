/*
 * Tree node that carries its own label; a node without a parent is the root.
 */
package com.ixdaria.sharepoint;

public class OracleNode extends OracleObject
{
	private String label = "";

	protected OracleNode(OracleNode parent, String label, String name)
	{
		super(parent, name);
		this.label = label;
	}

	@Override
	public String getLabel()
	{
		// Returns the node's own label instead of the parent's, so objects below it inherit this
		// label.
		return label;
	}
	
	public boolean isRoot()
	{
		return this.getParent() == null;
	}

}
