package com.ixdaria.blockdb;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An XmlElement holds a specific XML node.
 * 
 * XmlElements are always created by an XmlParser.
 * 
 */
public class XmlElement implements XmlNode {
  /**
   * Shared empty defaults. They are never modified, because addChild swaps in a new Vector first
   * and setAttributes only replaces the reference.
   */
  private final static Vector EMPTY_CHILDREN = new Vector();
  private final static Hashtable EMPTY_ATTRIBUTES = new Hashtable();

  // Node type: 0 document, 1 element, 2 doctype, 4 text, 8 CDATA,
  // 16 processing instruction, 32 comment
  private int type;

  // Name of the element, or the target of a processing instruction.
  private String name = null;

  // attributes table maps attribute names to their values
  private Hashtable attributes = EMPTY_ATTRIBUTES;

  // Vector of XmlElement objects representing the children of this XmlElement
  private Vector children = EMPTY_CHILDREN;

  // Text content of text, comment, CDATA, doctype and processing instruction nodes.
  private String value = null;

  /**
   * The type takes one of the codes listed on the field above.
   */
  XmlElement(int type) {
    this.type = type;
  }

  int getType() {
    return type;
  }

  void setName(String name) {
    this.name = name;
  }

  void setValue(String value) {
    this.value = value;
  }

  /** Returns the name of the element. */
  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getValue() {
    return value;
  }

  /**
   * The parser uses this to check whether any node comes before an <?xml?> instruction.
   */
  public boolean hasNoChildren() {
    return this.children.size() == 0;
  }

  // Add a child element to the end of the children array.
  void addChild(XmlElement t) {
    // Allocates a private Vector on the first child, so the shared empty one is never modified.
    if (children == EMPTY_CHILDREN) {
      children = new Vector();
    }
    children.addElement(t);
  }

  /** Returns an enumeration over this element's children. */
  @Override
  public Enumeration getChildren() {
    return children.elements();
  }

  void setAttributes(Hashtable attributes) {
    // The parser passes null for a tag with no attributes. That case is mapped to the shared empty
    // table.
    if (attributes == null) {
      this.attributes = EMPTY_ATTRIBUTES;
    } else {
      this.attributes = attributes;
    }
  }

  /** Returns an enumeration over the names of this element's attributes. */
  @Override
  public Enumeration getAttributeNames() {
    return this.attributes.keys();
  }

  /**
   * Returns the value of an attribute for a particular name, or null if there
   * is no such attribute in the tag.
   */
  @Override
  public String getAttribute(String name) {
    // The cast holds because the parser only stores String values.
    return (String) this.attributes.get(name);
  }
}
