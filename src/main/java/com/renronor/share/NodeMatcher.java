/*
 * Base for search actions that inspect nodes. apply returns true for a null node and otherwise
 * returns the result of matchNode. Subclasses set the shared found flag when they match, and
 * isFound reports it.
 */
package com.renronor.share;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class NodeMatcher extends XmlSearchAction
{
	/**
	 * This class never resets it, so reusing a matcher for a second search keeps found from the
	 * first one.
	 */
	protected boolean found = false;

	protected NodeMatcher(WalkCallback callback)
	{
		super(callback);
	}

	public boolean isFound()
	{
		return found;
	}

	@Override
	protected boolean apply(Document pDOM, Node node) throws IOException, ParserConfigurationException,
			TransformerException
	{
		if (node == null)
			return true;

		return matchNode(node);
	}

    protected abstract boolean matchNode(Node node) throws IOException, 
	ParserConfigurationException, TransformerException;
}
