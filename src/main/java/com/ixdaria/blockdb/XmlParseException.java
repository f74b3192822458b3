package com.ixdaria.blockdb;

/**
 * This represent an XML parsing exception.  It has the same signature
 * as XmlException.
 **/
public class XmlParseException extends XmlException
{
  /**
   * As a subclass of XmlException, it is also caught by any handler for XmlException.
   */
  public XmlParseException() { super("Unspecified Expt."); }
  public XmlParseException(String msg)
	{
		super(msg);
	}
}
