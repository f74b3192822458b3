// Written for this build (in no file): reads the update index (root element with <Update>
// children, in the order the index lists them) for the 008 UpdateManager.
package com.ixdaria.backup.cmd;

import java.io.InputStream;
import java.util.ArrayList;

import lombok.SneakyThrows;

public class UpdateIndexParser
{
	private final ArrayList<UpdateEntry> entries = new ArrayList<UpdateEntry>();

	/** Parse the index; an unreadable or malformed index is thrown as it is (IOException or JDOMException). */
	@SneakyThrows
	public void parse(InputStream inputStream)
	{
		entries.clear();
		org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
		// the index comes from the network: no DOCTYPE, so no external entities are read
		builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		org.jdom.Document doc = builder.build(inputStream);
		for (Object child : doc.getRootElement().getChildren("Update"))
		{
			UpdateEntry entry = new UpdateEntry();
			entry.readXml((org.jdom.Element) child);
			entries.add(entry);
		}
	}

	public ArrayList<UpdateEntry> getEntries()
	{
		return entries;
	}
}
