package com.ixdaria.afc.cxp;

import org.jdom.Element;

/**
 * An attribute attached to a key or a value; it writes itself under the element of its owner.
 */
public interface IAttribute
{
	public void write(Element rootElem);

	public void write(StringBuilder buf, int nCurIndent);
}
