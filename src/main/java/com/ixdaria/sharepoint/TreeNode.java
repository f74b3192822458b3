package com.ixdaria.sharepoint;

import java.util.Enumeration;

/**
 *  A tree node with a name, a label, child nodes and string attribute - value pairs.
 */
public interface TreeNode {
	String getName();

	/**
	 * @return label of the node
	 */
	String getLabel();

	/**
	 * Child TreeNodes in insertion order. For a leaf this is empty, never null.
	 */
	Enumeration getChildren();

	/**
	 * @return Enumeration of attribute names associated with this node.
	 */
	Enumeration getAttributeNames();

	/**
	 * @return Value of the attribute.
	 */
	String getAttribute(String name);
}
