/*
 * Copies attribute values from the nodes the search hands over into a map the caller supplies. It
 * copies either only the named attributes or every attribute a node has. The map is shared across
 * calls, so a later node overwrites an earlier value under the same key, and found is set whenever
 * a value is stored.
 */
package com.renronor.share;

import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AttributesCollector extends NodeMatcher
{
	private String[]		attributeNames;
	private Map<String, String>	attributes;

	public AttributesCollector(WalkCallback callback, String[] attributeNames, Map<String, String> attributes)
	{
		super(callback);
		this.attributeNames = attributeNames;
		this.attributes = attributes;
	}

	@Override
	protected boolean matchNode(Node node)
	{
		NamedNodeMap nodeAttributes = node.getAttributes();

		// A null name array selects all attributes. Named lookups use the requested name as the
		// key, while the all-attributes branch uses getLocalName.
		if (attributeNames != null)
		{
			// only grab the specified attribute values
			for (String attrName : attributeNames)
			{
				Node attr = nodeAttributes.getNamedItem(attrName);
				if (attr != null)
				{
					found = true;
					attributes.put(attrName, attr.getTextContent());
				}
			}
		}
		else
		{
			// grab any/all attribute values
			for (int i = 0; i < nodeAttributes.getLength(); i++)
			{
				Node attr = nodeAttributes.item(i);
				if (attr != null)
				{
					found = true;
					attributes.put(attr.getLocalName(), attr.getTextContent());
				}
			}
		}

		return true;
	}
}
