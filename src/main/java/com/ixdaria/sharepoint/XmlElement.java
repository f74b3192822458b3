/*
 * Element whose content is a list of child nodes. Its text field is not character data but the
 * prefix given to every child tag at render time; addNamespacedElement sets it together with the
 * matching namespace declaration.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A generic XML element
 */
public class XmlElement extends XmlNode {
	protected String text = "";
	
	// XmlElement or XmlValueElement
	protected List children = new LinkedList();

	public XmlElement(String name) {
		super(name);
	}
	
	public void addNamespacedElement(String prefix, String namespace, boolean needText) {
		addNamespace(prefix, namespace);
		if (needText) {
			setText(prefix);
		}
	}
	
	/**
	 * Sets the prefix used when rendering the child elements
	 */
	public void setText(String text) {
		this.text = text;
	}

	public void addChild(XmlNode child) {
		// Null children are ignored, so callers can add the results of getProperty without
		// checking them.
		if (child != null) {
			children.add(child);
		}
	}

	@Override
	protected boolean hasContent() {
		return children.size() > 0;
	}

	@Override
	public String renderContent(String requirePrefix) {
		String xml = "";
		for (Iterator itr = children.iterator(); itr.hasNext();) {
			XmlNode child = (XmlNode) itr.next();
			// The requirePrefix argument is ignored. Each child takes this element's text as its
			// prefix, so text "a" renders a child named id as <a:id>.
			xml += child.renderElement(child.getName(), text);
		}
		return xml;
	}
}
