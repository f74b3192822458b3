/*
 * Records the text content of the latest node the search passes in and sets found; getText returns
 * that text.
 */
package com.renronor.share;

import org.w3c.dom.Node;

public class TextMatcher extends NodeMatcher
{
	private String	text;

	public TextMatcher(WalkCallback callback)
	{
		super(callback);
	}

	@Override
	protected boolean matchNode(Node node)
	{
		found = true;
		text = node.getTextContent();
		return true;
	}

	public String getText()
	{
		return text;
	}
}
