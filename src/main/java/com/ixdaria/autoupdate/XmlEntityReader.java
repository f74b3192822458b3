/*
 * Subclass of XmlEntities that adds only a public no-argument constructor.
 */
package com.ixdaria.autoupdate;

public class XmlEntityReader extends XmlEntities
{

	public XmlEntityReader() {}

}
