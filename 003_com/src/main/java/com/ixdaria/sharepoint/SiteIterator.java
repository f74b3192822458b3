/*
 * Builds one directory row per supplied site id in a temporary table, using the id as both
 * identifier and name, with the private-channel-site attribute type. Copies made by wrapDelegate
 * receive the same table and id collection.
 */
package com.ixdaria.sharepoint;

import java.util.Collection;
import java.util.Iterator;
import com.ixdaria.afc.cloud.CloudStorage;

/** 
 * Iterator returns objects from loaded site IDs
 * */
public class SiteIterator
	extends ExchangeBaseIterator
{
	private final boolean verbose;
	private final Collection ids;

	public SiteIterator(ExchangeOnlineManager service, Collection ids, boolean verbose)
	{
		super("", service, false, false, ExchangeAttribute.class);
		this.ids = ids;
		this.verbose = verbose;
	}

	private SiteIterator(ExchangeOnlineManager service, String participant, String rootPath, String path, Class itemClass,
			boolean includeFiles, boolean recursive, TemporaryTable visited, RowCursor delegate, boolean loaded, Collection ids, boolean verbose)
	{
		super(participant, rootPath, path, service, itemClass, includeFiles, recursive, visited, delegate, loaded);

		this.ids = ids;
		this.verbose = verbose;
	}

	protected SiteIterator copyWithContext(RowCursor u)
	{
		return new SiteIterator(getFolder(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, u, loaded, ids, verbose);
	}

	public ExchangeOnlineManager getFolder()
	{
		return (ExchangeOnlineManager)cloudManager;
	}
	
	@Override
	protected void load()
	{
		// A null collection leaves the table empty.
		if (ids == null) return;

		for (Iterator i = ids.iterator(); i.hasNext();) 
		{
			// Elements are cast to String, so a collection holding other types fails with
			// ClassCastException during load.
			String id = (String)i.next();
			if (verbose) System.out.println("ID: " + id);
			ExchangeAttribute attribute = new ExchangeAttribute(id, id, AttributeType.PRIVATE_CHANNEL_SITE, FileType2.DIRECTORY);
			table.insert(attribute);
		}
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getFolder();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor u)
	{
		return copyWithContext(u);
	}
}
