/*
 * Gathers the distinct text values of one named attribute from every node the search passes in,
 * and appends them to the list the caller supplies.
 */
package com.renronor.share;

import java.util.List;

import org.w3c.dom.Node;

public class AttributeValuesCollector extends NodeMatcher
{
	private String			attributeName;
	private List<String>	values;

	public AttributeValuesCollector(WalkCallback callback, String attributeName, List<String> values)
	{
		super(callback);
		this.attributeName = attributeName;
		this.values = values;
	}

	@Override
	protected boolean matchNode(Node node)
	{
		Node attr = node.getAttributes().getNamedItem(attributeName);
		if (attr != null)
		{
			found = true;
			String v = attr.getTextContent();
			// Each value is kept once, in first-seen order; for example, values a, b, a give [a,
			// b].
			if (!values.contains(v))
				values.add(v);
		}
		return false;
	}
}
