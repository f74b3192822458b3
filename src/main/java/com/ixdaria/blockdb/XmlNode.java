package com.ixdaria.blockdb;

import java.util.Enumeration;

/**
 * This is the interface implemented by XmlElement objects in the hierarchy of
 * XML nodes parsed by XmlParser.
 * 
 * The tree built by XmlParser holds the Document, which is the ultimate
 * container; the element nodes which correspond to tags; plain-text nodes that
 * correspond to the body of elements; and comment, CDATA, doctype and
 * processing instruction nodes. A sequence of text nodes between two XML tags
 * is not restricted to be a single text-node.
 * 
 */
public interface XmlNode {
  /**
   * Returns the name of the element.
   * <p>
   * If this node is not an element but is a plain-text XmlNode, returns null.
   * The Document node always returns null.
   */
  public String getName();

  /**
   * In XmlElement this returns the text of text, comment, CDATA, doctype and processing
   * instruction nodes. For element and document nodes it returns null, because the parser never
   * sets their value. A processing instruction node returns its target from getName, not null.
   */
  public String getValue();

  /**
   * Returns an enumeration over this element's children.
   * <p>
   * If this node is neither an element node nor the Document node, you will
   * get an empty enumeration.
   */
  public Enumeration getChildren();

  /**
   * Returns an enumeration over the names of this element's attributes.
   * <p>
   * If this node is not an element node, returns an empty enumeration. If you
   * like, you can think of this as meaning that plain-text and Document nodes
   * don't have any attributes.
   */
  public Enumeration getAttributeNames();

  /**
   * Returns the value of an attribute for a particular name, or null if there
   * is no such attribute in the tag.
   * <p>
   * If this is not an element XmlNode, returns null. If you like, you can think
   * of this as meaning that text and Document nodes don't have any attributes.
   */
  public String getAttribute(String name);
}
