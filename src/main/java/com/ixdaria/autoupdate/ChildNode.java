package com.ixdaria.autoupdate;

/**
 * A node that an XmlElement holds as a child (XmlElement.addChild).
 */
public interface ChildNode
{
}
