/*
 * Drains an iterator of GroupSettings into directory entries tagged with the given contact
 * service, inserting one entry for each element that has a non-empty id. Copies built for a new
 * row cursor share the same Iterator object, so elements consumed by one load are gone for every
 * other copy.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;

public class ExchangeContactIterator extends ExchangeAttributeFactory
{
	private final boolean printDetails;
	private final IdentifiedType contactService;
	private final Iterator contactIterator;

	public ExchangeContactIterator(Office365Connection folder, Iterator c, IdentifiedType contactService, boolean printDetails)
	{
		super("", folder, false, false, ExchangeAttribute.class);
		this.contactIterator = c;
		this.contactService = contactService;
		this.printDetails = printDetails;
	}

	private ExchangeContactIterator(Office365Connection folder, String originPath, String nodeId, String shortName, Class attribute,
						    	   boolean isLoaded, boolean isFiltered, TemporaryTable table, RowCursor result,
						    	   boolean leafFirst, Iterator c, IdentifiedType contactService, boolean printDetails)
	{
		super(originPath, nodeId, shortName, folder, attribute, isLoaded, isFiltered, table, result, leafFirst);

		this.contactIterator = c;
		this.contactService = contactService;
		this.printDetails = printDetails;
	}

	protected ExchangeContactIterator copyWithListener(RowCursor newListener)
	{
		ExchangeContactIterator copy =
			new ExchangeContactIterator(getFolder(), originPath, nodeId, shortName, attributeClass, loaded, filtered, resultTable,
						   				newListener, leafFirst, contactIterator, contactService, printDetails);
		return copy;
	}

	public Office365Connection getFolder()
	{
		return (Office365Connection) manager;
	}

	/**
	 * Falls back to the id as the display name when the name is null or empty; for example, id
	 * "abc" with name "" gives the name "abc".
	 */
	private ExchangeAttribute newDirectoryItem(String id, String name)
	{
		return new ExchangeAttribute(id, name != null && !"".equals(name) ? name : id, contactService, FileType2.DIRECTORY);
	}

	@Override
	protected void load()
	{
		// A null iterator yields no entries.
		if(contactIterator == null)
		{
			return;
		}

		while(contactIterator.hasNext())
		{
			GroupSettings gs = (GroupSettings) contactIterator.next();
			// Null elements, and elements with a null or empty id, are skipped without error.
			String id = gs != null ? gs.getId() : null;

			if(id != null && !"".equals(id))
			{
				// Console output appears only when printDetails is set and does not change what is
				// inserted.
				if(printDetails)
				{
					System.out.println("Display Name: " + gs.getName() + ", Mail: " + gs.getGroupType() + ", ID: " + id);
				}

				resultTable.insert(newDirectoryItem(id, gs.getName()));
			}
		}
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getFolder();
	}

	@Override
	protected AttributeIterator createHandler(RowCursor newListener)
	{
		return copyWithListener(newListener);
	}

}
