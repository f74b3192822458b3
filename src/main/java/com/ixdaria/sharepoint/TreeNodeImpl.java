/*
 * Mutable tree node that keeps children and string attributes, sharing static empty containers
 * until a node gets its own.
 */
package com.ixdaria.sharepoint;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TreeNodeImpl implements TreeNode {
	/**
	 * Shared by every node with no children or attributes; addChild tests identity and swaps in a
	 * new Vector, so the shared one is never written.
	 */
	private static final Vector emptyChildren = new Vector();
	private static final Hashtable emptyAttributes = new Hashtable();

	private int type;
	private String name = null;
	private Hashtable attributes = emptyAttributes;
	private Vector children = emptyChildren;
	private String label = null;

	TreeNodeImpl(int type) {
		this.type = type;
	}

	int getType() {
		return type;
	}

	void setName(String name) {
		this.name = name;
	}

	void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	void addChild(TreeNodeImpl node) {
		if (children == emptyChildren) {
			children = new Vector();
		}
		children.addElement(node);
	}

	public Enumeration getChildren() {
		return children.elements();
	}

	/**
	 * The table is kept by reference, not copied; null resets it to the shared empty table.
	 */
	void setAttributes(Hashtable param) {
		if (param == null) {
			attributes = emptyAttributes;
		}
		else {
			attributes = param;
		}
	}

	public Enumeration getAttributeNames() {
		return attributes.keys();
	}

	public String getAttribute(String name) {
		return (String)attributes.get(name);
	}
}
