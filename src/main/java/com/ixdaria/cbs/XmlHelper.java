package com.ixdaria.cbs;

import java.util.Enumeration;

import lombok.SneakyThrows;

/**
 * Extends XmlParser2 so that the static parse methods are reachable as XmlHelper.parse.
 */
public class XmlHelper
    extends XmlParser2
{

	public XmlHelper()
	{
	}

	/**
	*	Searches for an element with a specified tag which is
	*	passed in. If such element is found, returns the text
	*	of its first child.
	*
	*	e.g. Suppose the xml document looks like this :
	*
	*		<Result>
	*			<SId>a5df547189a4</SId>
	*		</Result>
	*
	*	If this method is called in this manner :
	*	String value = getStringTag(xmlElement, "SId");
	*
	*	Variable value will contain "a5df547189a4"
	*/
	@SneakyThrows
	public static String getStringTag( XmlNode parsedXML, String inTag )
	{
		// The node itself must carry inTag. The result is the text of its first child, which is
		// null when that child is a tag, or "" when there are no children.
		if( parsedXML == null || parsedXML.getName() == null )
			throw new XmlDecodeException("XmlDecoder.GetStringTag: ParsedXML is null for tag=" + inTag);
		if( (parsedXML.getName().compareTo(inTag)) != 0 )
			throw new XmlDecodeException("XmlDecoder.GetStringTag: " + inTag + " tag is missing");

		Enumeration e = parsedXML.getChildren();
		if( e.hasMoreElements() )
			return ((XmlNode) e.nextElement()).getText();
		return "";
	}


	/**
	*	Returns the value of a specific attribute of an XML node.
	*/
	@SneakyThrows
	public static String getAttribute( XmlNode parsedXML, String inAttrib )
	{
		String name;

		if( parsedXML == null )
			throw new XmlDecodeException("XmlDecoder.GetAttribute: ParsedXML is null where getting attrib=" + inAttrib);
		for( Enumeration e = parsedXML.getAttributeNames(); e.hasMoreElements(); )
		{
			// Linear scan with an exact, case-sensitive match; null when the attribute is absent.
			if( (name = (String) e.nextElement()).compareTo(inAttrib) == 0 )
				return parsedXML.getAttribute(name);
		}

		return null;
	}


	@SneakyThrows
	public static void checkTagName( XmlNode parsedXML, String inTag )
	{
		if( parsedXML == null )
			throw new XmlDecodeException("XmlDecoder.CheckTagName: ParsedXML is null where check Tag=" + inTag);
		if( (parsedXML.getName().compareTo(inTag)) != 0 )
		{
			// A node named "Err" gets its own message, so an error reply can be told apart from a
			// missing tag.
			if( parsedXML.getName().compareTo("Err") == 0 )
				throw new XmlDecodeException("XmlDecode.CheckTagName: Error tag is encountered in XML document.");
			else
				throw new XmlDecodeException("XmlDecode.CheckTagName: " + inTag + " tag is missing.");
		}
	}

	@SneakyThrows
	public static String getTagName( XmlNode parsedXML )
	{
		if( parsedXML == null )
			throw new XmlDecodeException("XmlDecoder.getTagName: ParsedXML is null");

		return parsedXML.getName();
	}

	/** @return a list of all children
	   */
	public static Enumeration getChildren(XmlNode xmlNode )
	{
		// xmlNode must not be null; unlike the other helpers, there is no check here.
		return xmlNode.getChildren();
	}
}
