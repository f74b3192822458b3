/*
 * Lets an object add its XML form under a given JDOM parent element.
 */
package com.ixdaria.afc.cxp;

public interface IXMLable
{
	public void write(org.jdom.Element parent);
}
