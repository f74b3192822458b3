/*
 * Static helpers that read values from XmlNode trees built by the inherited XmlParser: tag checks,
 * attribute lookup and the text of a simple element. Failures surface as XmlParseException, with
 * the tag or attribute named in the message.
 */
package com.ixdaria.blockdb;

import java.util.Enumeration;

/**
 * Utility class to get to XML values
 * 
 *
 */
public class XmlUtil extends XmlParser
{
	/**
	 * For a node parsed from <id>42</id> this returns "42", the value of the first child. With no
	 * children it returns "". When the first child is an element, its value is null.
	 */
	public static String getStringTag(XmlNode xmldoc, String tagname)
  throws XmlParseException
  {
    // an empty tag yields ""
    String value = "";
    if (xmldoc == null || xmldoc.getName() == null)
      throw new XmlParseException("XmlDecoder.GetStringTag: ParsedXML is null for tag=" + tagname);
    if (xmldoc.getName().compareTo(tagname) != 0) {
      throw new XmlParseException("XmlDecoder.GetStringTag: " + tagname + " tag is missing");
    }

    Enumeration kidlist = xmldoc.getChildren();
    if (kidlist.hasMoreElements()) {
      XmlNode kid;
      kid = (XmlNode) kidlist.nextElement();
      value = kid.getValue();
    }

    return value;
  }
	
  public static String getAttributeValue(XmlNode parsedXML,
                                        String attribname)
    throws XmlParseException
  {
    if (parsedXML == null)
      throw new XmlParseException("XmlDecoder.GetAttribute: ParsedXML is null where getting attrib=" + attribname);
    Enumeration panames = parsedXML.getAttributeNames();
    // Linear scan with exact, case-sensitive matching. An absent attribute yields null rather than
    // an exception.
    while (panames.hasMoreElements()) {
      String k = (String) panames.nextElement();
      if (k.compareTo(attribname) == 0) {
        String retval = parsedXML.getAttribute(k);
        return retval;
      }
    }
    return null;
  }
	
  public static void checkTagName(XmlNode parsedXML,
                                              String checktag)
    throws XmlParseException
  {
    if (parsedXML == null) {
      throw new XmlParseException("XmlDecoder.CheckTagName: ParsedXML is null where check Tag=" + checktag);
    }
    // A node named "Err" gets its own message, so an error reply can be told apart from a plain
    // missing tag.
    if (parsedXML.getName().compareTo(checktag) != 0) {
      // check if this is and Err tag
      if (parsedXML.getName().compareTo("Err") == 0) {
        throw new XmlParseException("XmlDecode.CheckTagName: Error tag is encountered in XML document.");
      }
      throw new XmlParseException("XmlDecode.CheckTagName: " + checktag +" tag is missing.");
    }
  }
	
  public static Enumeration getChildren(XmlNode parentdoc)
  {
    return parentdoc.getChildren();
  }

  /**
   * The top elements of a parsed document, as BlockDbConfig reads them.
   */
  public static Enumeration getElements(XmlNode doc)
  {
    // On the document node returned by XmlParser.parse, these are all top-level nodes: the root
    // element and any comments, processing instructions or doctype around it.
    return getChildren(doc);
  }

  public static String getAttribute(XmlNode parsedXML, String attribname)
    throws XmlParseException
  {
    return getAttributeValue(parsedXML, attribname);
  }

  public static String getText(XmlNode xmldoc, String tagname)
    throws XmlParseException
  {
    return getStringTag(xmldoc, tagname);
  }
}
