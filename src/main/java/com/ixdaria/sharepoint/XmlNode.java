/*
 * Base of the string-built XML model for SOAP requests. A node has a name, namespace declarations
 * and attributes, and subclasses decide whether it has content and how to render it. renderElement
 * writes the optionally prefixed tag, then attributes and declarations, then either a self-closing
 * end or the content and closing tag. render gives the content only, renderAsElement the element
 * under its own name, and renderWithPrefix the element under another name.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class XmlNode implements Serializable {
	private String name;
	private List namespaceDeclarations = new LinkedList();
	private List attributes = new LinkedList();
	
	protected XmlNode(String name) {
		this.name = name;
	}

	/**
	 * Add namespace declaration to an XML element
	 */
	public void addNamespace(String prefix, String namespace) {
		String declaration = "xmlns";
		if (prefix != null && !"".equals(prefix)) {
			declaration += ":" + prefix;
		}
		declaration += "=\"" + namespace + "\"";
		// Identical declarations are kept once, so adding the xsi namespace to the same node twice
		// renders a single xmlns:i.
		if (!namespaceDeclarations.contains(declaration)) {
			namespaceDeclarations.add(declaration);
		}
	}
	
	public void addAttribute(XmlAttribute attr) {
		attributes.add(attr);
	}
	
	protected abstract boolean hasContent();
	protected abstract String renderContent(String requirePrefix);

	public String getName() {
		return name;
	}
	
	/**
	 * Render the content of the node to XML text
	 */
	public String render() {
		return renderContent("");
	}
	
	public String renderWithPrefix(String nameWithPrefix) {
		return renderElement(nameWithPrefix, "");		
	}
	
	/**
	 * Render the node as XML element
	 */
	public String renderAsElement() {
		return renderElement(name, "");
	}
	
	/**
	 * Render the node as XML element
	 */
	protected String renderElement(String elementName, String requirePrefix) {
		String b = "<";
		if (requirePrefix != null && !"".equals(requirePrefix)) {
			b += requirePrefix + ":";
		}
		b += elementName;
		for (Iterator itr = attributes.iterator(); itr.hasNext(); ) {
			XmlAttribute attr = (XmlAttribute) itr.next();
			// Every attribute is written with the i prefix and its value as given, so
			// XmlAttribute("nil", "true") renders as i:nil="true". The i prefix must be declared
			// on this node or on an ancestor.
			b += " i:" + attr.attrName + "=\"" + attr.attrValue + "\"";				
		}
		for (Iterator itr = namespaceDeclarations.iterator(); itr.hasNext(); ) {
			String namespaceDeclaration = (String) itr.next();
			b += " " + namespaceDeclaration;				
		}
		// Without content, the element self-closes as <name ... />.
		if (!hasContent()) {
			b += " />";
		} else {
			b += ">" + renderContent(requirePrefix) + "</";
			if (requirePrefix != null && !"".equals(requirePrefix)) {
				b += requirePrefix + ":";
			}
			b += elementName + ">";
		}
		return b;
	}
}
