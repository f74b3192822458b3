/*
 * Named tree node that holds a value, a changeable label and its own list of children.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class ConfigNode
{
	
	private final Object value;
	private final String name;
	private       List   children = new LinkedList();
	private       String label;
	
	public ConfigNode(Object value, String name, List children, String label)
	{
		this.value = value;
		this.name = name;
		// The given children are copied into this node's list, so later changes to the caller's
		// list are not seen; a null list throws NullPointerException.
		this.children.addAll(children);
		setLabel(label);
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public String getName()
	{
		return name;
	}
	
	public List getChildren()
	{
		// Returns the internal list itself, so callers can add or remove children.
		return children;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String s)
	{
		label = s;
	}
}
