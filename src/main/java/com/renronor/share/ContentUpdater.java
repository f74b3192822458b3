/*
 * Search action that writes into each node it is given. Depending on which was supplied, it
 * replaces the node's text content, sets attribute values, or does both. replaceValue picks each
 * new value, and by default it returns the supplied value unchanged.
 */
package com.renronor.share;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentUpdater extends XmlSearchAction
{
	private String				textValue;
	private Map<String, String>	attributeValues;

	public ContentUpdater(WalkCallback callback, String textValue)
	{
		this(callback, textValue, null);
	}

	public ContentUpdater(WalkCallback callback, Map<String, String> attributeValues)
	{
		this(callback, null, attributeValues);
	}

	public ContentUpdater(WalkCallback callback, String textValue, Map<String, String> attributeValues)
	{
		super(callback);
		this.textValue = textValue;
		this.attributeValues = attributeValues;
	}

	@Override
	protected boolean apply(Document doc, Node node)
	{
		// A null node changes nothing and counts as handled.
		if (node == null)
			return true;

		// setTextContent replaces all child nodes with a single text node, so any child elements
		// are removed.
		if (textValue != null)
			node.setTextContent(replaceValue(node.getTextContent(), textValue));

		if (attributeValues != null)
		{
			// set values for any existing attributes
			for (Map.Entry<String, String> entry : attributeValues.entrySet())
			{
				Node attr = node.getAttributes().getNamedItem(entry.getKey());
				// Existing attributes go through replaceValue, but missing ones are added with the
				// raw map value and bypass it.
				if (attr != null)
				{
					attr.setTextContent(replaceValue(attr.getTextContent(), entry.getValue()));
				}
				else if (node instanceof Element)
				{
					// add any missing attributes
					((Element) node).setAttribute(entry.getKey(), entry.getValue());
				}
			}
		}

		return true;
	}

	protected String replaceValue(String originalValue, String newValue)
	{
		return newValue;
	}
}
