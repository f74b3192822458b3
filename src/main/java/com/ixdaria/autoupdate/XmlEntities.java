/*
 * Holds a static table that maps five XML entity names, written without their closing semicolon,
 * to the characters they stand for, and a shared end-of-document exception.
 */
package com.ixdaria.autoupdate;

import java.util.Hashtable;

public class XmlEntities
{

	private static Hashtable entities = new Hashtable();

	private static final XmlDocumentException endOfDocumentError = new XmlDocumentException("unexpected end of document");

	static
	{
		entities.put("&quot", "\"");
		entities.put("&apos", "'");
		entities.put("&lt", "<");
		entities.put("&gt", ">");
		entities.put("&amp", "&");
	}
}
