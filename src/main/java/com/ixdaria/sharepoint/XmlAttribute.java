/*
 * Name and value of one attribute; XmlNode always renders it with the i prefix.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;

public class XmlAttribute implements Serializable {
	String attrName;
	String attrValue;
	
	public XmlAttribute(String name, String value) {
		this.attrName = name;
		this.attrValue = value;
	}
}
