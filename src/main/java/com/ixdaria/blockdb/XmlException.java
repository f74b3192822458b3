package com.ixdaria.blockdb;

/**
 * A general exception for reporting Xml parsing exceptions.
 * 
 */
public class XmlException extends Exception {
  /**
   * Used when no detail is given, so the message is never null.
   */
  public XmlException() { super("unspecified error"); }
  public XmlException(String m) { super(m); }
}
