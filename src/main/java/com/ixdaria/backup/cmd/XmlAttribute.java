// Written for this build: one name="value" attribute of an XmlElement2 (server.xml element); members taken from XmlElement2.
package com.ixdaria.backup.cmd;

public class XmlAttribute
{
	final String name;
	String value;

	public XmlAttribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
