package com.ixdaria.cbs;

import java.util.Enumeration;

/**
 * Read-only view of a parsed node; XmlParser2 builds XmlElement2 instances behind it.
 */
public interface XmlNode {

  /**
   * @return the name of the tag or null if this element is a #TEXT element.
   */
 public String getName();


  /** @return the text if this is a #TEXT element, else null
   */
 public String getText();


  /** @return a list of all children
   */
 public Enumeration getChildren();


  /** @return a list of the names of all attributes of this tag.  Each item of this list
   *  can be cast to a String and passed to getAttribute().
   */
 public Enumeration getAttributeNames();


  /** @param name the name of an attribute of this tag
   * @return the value of that attribute.
   */
 public String getAttribute(String name);
}
