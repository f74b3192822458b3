/*
 * Reads one DATABASE XML element into its GUID, name, type and EDB path fields, URL-decoding each
 * value first when the element asks for it.
 */
package com.ixdaria.afc.vssdatabase;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.blockdb.XmlNode;

import java.io.IOException;

public class DatabaseNode
{

	// ---------------------------------------------------------------------------------------------

	// Private Constants

	// XML Tag Names
	
	private static final String DATABASE = "DATABASE";
	
	// XML Attribute Names

	private static final String URL_ENCODE = "URL_ENCODE";
	private static final String GUID = "GUID";
	private static final String NAME = "NAME";
	private static final String EDB_PATH = "EDB_PATH";
	private static final String TYPE = "TYPE";
	
	private String guid = "";
	private String name = "";
	private String edbPath = "";
	private String type = "";
	
	public void load(XmlNode databaseNode)
		throws IOException {
		String tag = databaseNode.getName();
		// Any other tag throws before a field is assigned, so a wrong node leaves the earlier
		// values in place.
		if (!DATABASE.equals(tag))
		{
			throw new IOException("[Database.load] Tag='" + tag + "' encountered.");
		}

		// check URL encoding
		boolean urlEncode = false;
		String elemAttr = databaseNode.getAttribute(URL_ENCODE);
		if (elemAttr != null)
		{
			// Only the exact, case-sensitive value "TRUE" turns decoding on; "true" or any other
			// value keeps the raw attribute strings.
			urlEncode = "TRUE".equals(elemAttr);
		}

		this.guid = urlEncode ? UrlEncoder.decode(databaseNode.getAttribute(GUID)) : databaseNode.getAttribute(GUID);
		this.name = urlEncode ? UrlEncoder.decode(databaseNode.getAttribute(NAME)) : databaseNode.getAttribute(NAME);
		this.type = urlEncode ? UrlEncoder.decode(databaseNode.getAttribute(TYPE)) : databaseNode.getAttribute(TYPE);
		this.edbPath = urlEncode? UrlEncoder.decode(databaseNode.getAttribute(EDB_PATH)) : databaseNode.getAttribute(EDB_PATH);
	}

}
