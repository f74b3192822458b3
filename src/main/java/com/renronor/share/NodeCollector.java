package com.renronor.share;

import java.util.List;

import org.w3c.dom.Node;

/**
 * NodeCollector searches for node(s).
 * 
 * The caller provides the callback and the List to collect the search results.
 * 
 */
public class NodeCollector extends NodeMatcher
{
	private List<Node> nodes;

	public NodeCollector(WalkCallback callback, List<Node> nodes)
	{
		super(callback);
		this.nodes = nodes;
	}

	@Override
	protected boolean matchNode(Node node)
	{
		found = true;
		nodes.add(node);
		// Returning false tells the walker this node is handled; the exact effect is defined by
		// the walker.
		return false;
	}
}
