/*
 * Looks up one named attribute on each node the search passes in; when it is present, the text is
 * stored for getValue and found is set, and a later match overwrites an earlier value.
 */
package com.renronor.share;

import org.w3c.dom.Node;

public class AttributeMatcher extends NodeMatcher
{
	private String		attributeName;
	private String		value;

	public AttributeMatcher(WalkCallback callback, String attributeName)
	{
		super(callback);
		this.attributeName = attributeName;
	}

	@Override
	protected boolean matchNode(Node node)
	{
		Node attr = node.getAttributes().getNamedItem(attributeName);
		if (attr != null)
		{
			found = true;
			value = attr.getTextContent();
		}
		return true;
	}

	public String getValue()
	{
		return value;
	}
}
