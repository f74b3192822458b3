/*
 * Collects NameEntry objects in the order they were added.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class NameEntryList
{
	/**
	 * Duplicates are kept, because nothing is checked before add.
	 */
	private List entries = new LinkedList();

	public NameEntryList()
	{
	}

	public void addEntry(String nameHeader, String value, String instanceId)
	{
		// The instanceId argument becomes the entry's kind.
		NameEntry entry = new NameEntry(nameHeader, value, instanceId);
		entries.add(entry);

		return;
	}
}
