/*
 * Captures the attributes of a FieldRef element from a StAX reader, then consumes events up to its
 * matching end tag. The package-private constructor does all the work through parseAttributes. The
 * reader must therefore already sit on the start element when it is passed in. The public
 * no-argument constructor leaves every string field null and refType at NONE.
 */
package com.renronor.share;

import java.io.Serializable;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class FieldRefReader implements Serializable
{
	// --- Constants -------------------------------------------------------

	// - Attributes

	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_ID = "ID";
	private static final String ATTRIBUTE_SHOW_FIELD = "ShowField";
	private static final String ATTRIBUTE_REF_TYPE = "RefType";
	private static final String ATTRIBUTE_CORE_URL = "CreateURL";
	private static final String ATTRIBUTE_KEY = "Key";
	private static final String ATTRIBUTE_DISPLAY_NAME = "DisplayName";

	// --- Instance Variables ----------------------------------------------

	// - Attributes

	private String name;
	private String id;
	private String showField;
	/**
	 * Default kept whenever the RefType attribute is missing or empty.
	 */
	private FieldReferenceType refType = FieldReferenceType.fromDefines(FieldReferenceType.Defines.NONE);
	private String createUrl;
	private String key;
	private String displayName;

	// --- Constructors ----------------------------------------------------

	public FieldRefReader()
	{
	}

	// Constructs the reference from the attributes of the element the reader
	// is positioned on.
	// Param: xml Xml string.
	FieldRefReader(XMLStreamReader xml) throws XMLStreamException
	{
		// When this returns, the reader is on the closing FieldRef tag, or at the end of the
		// stream if no such tag was found.
		parseAttributes(xml);
	}

	// --- Logical Methods -------------------------------------------------

	// - Private Methods

	private void parseAttributes(XMLStreamReader xml) throws XMLStreamException
	{
		// Read the attributes for this entity.
		this.name = xml.getAttributeValue(null, ATTRIBUTE_NAME);
		this.id = xml.getAttributeValue(null, ATTRIBUTE_ID);
		this.showField = xml.getAttributeValue(null, ATTRIBUTE_SHOW_FIELD);
		this.createUrl = xml.getAttributeValue(null, ATTRIBUTE_CORE_URL);
		this.key = xml.getAttributeValue(null, ATTRIBUTE_KEY);
		this.displayName = xml.getAttributeValue(null, ATTRIBUTE_DISPLAY_NAME);

		String refTypeAsString = xml.getAttributeValue(null, ATTRIBUTE_REF_TYPE);
		if (refTypeAsString != null && refTypeAsString.length() > 0)
		{
			// fromValue never returns null. Text that matches no known type is kept as UNKNOWN
			// together with the raw string.
			this.refType = FieldReferenceType.fromValue(refTypeAsString);
		}

		// Iterate until we find the closing tag.
		while (xml.hasNext())
		{
			// The end tag must match both the local name FieldRef and the dataservices namespace.
			// A same-named end tag in another namespace, or in none, does not stop the loop. The
			// null checks guard the equals calls.
			if (xml.isEndElement() && xml.getLocalName() != null && xml.getNamespaceURI() != null && xml.getLocalName().equals("FieldRef") && xml.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices"))
			{
				// Returns without advancing, so the caller sees the end tag as the current event.
				return;
			}

			// More data required.
			xml.next();
		}
	}
}
