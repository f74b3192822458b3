package com.ixdaria.afc.cxp;

import java.util.List;

import org.jdom.Element;

/**
 * A named value held by a key: it has a type, attributes and an optional alias and comment,
 * and writes itself as XML.
 */
public interface IValue
{
	public String getName();

	public String getType();

	public List getAttributes();

	public boolean isReadOnly();

	public boolean isVisible();

	public void write(Element el);

	public void write(StringBuilder sb, int indentation);
}
