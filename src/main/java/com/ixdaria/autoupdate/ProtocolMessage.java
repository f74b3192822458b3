package com.ixdaria.autoupdate;

/**
 * The ProtocolMessage is a Base class for all Request and Response that takes
 * an XML format.
 */
abstract public class ProtocolMessage implements XmlConvertible
{
	/**
	 * Return the static type of the ProtocolMessage
	 */
	abstract public String getType();
}
