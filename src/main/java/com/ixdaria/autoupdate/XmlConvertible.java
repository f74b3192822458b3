package com.ixdaria.autoupdate;

import org.jdom.Element;

/**
 * The Xce XmlConvertible is an interface for objects with elements.
 */
public interface XmlConvertible
{
    /**
     * Returns the elementData represented in Element format.
     *
     * @return Element
     */
    public Element toElement();

    /**
     * Loads this XmlConvertible from the special Element.
     *
     * @param msg Element
     */
    public void fromElement(Element msg)
        throws ConnectionException2, AuthenticationException, TimeoutException2;
}
