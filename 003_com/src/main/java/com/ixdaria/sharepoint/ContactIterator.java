/*
 * Turns group records read from a supplied iterator into directory rows of a temporary table, one
 * row per record that has a non-empty group id. load drains that iterator into the table.
 * wrapDelegate and copyWithContext build copies that receive the same table, iterator, source
 * folder and verbose flag, so entries one instance has already consumed are not there for a copy
 * to read.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.Office365Folder;

public class ContactIterator
	extends ExchangeBaseIterator
{
	private final boolean verbose;
	private final Office365Folder source;
	private final Iterator entries;

	public ContactIterator(ExchangeOnlineManager service, Iterator entries, Office365Folder source, boolean verbose)
	{
		super("", service, false, false, ExchangeAttribute.class);

		this.entries = entries;
		this.source = source;
		this.verbose = verbose;
	}
	
	private ContactIterator(ExchangeOnlineManager service, String participant, String rootPath, String path, Class itemClass, boolean includeFiles, boolean recursive, TemporaryTable visited, RowCursor delegate, boolean loaded, Iterator entries, Office365Folder source, boolean verbose)
	{
		super(participant, rootPath, path, service, itemClass, includeFiles, recursive, visited, delegate, loaded);

		this.entries = entries;
		this.source = source;
		this.verbose = verbose;
	}
	
	protected ContactIterator copyWithContext(RowCursor u)
	{
		return new ContactIterator(getFolder(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, u, loaded, entries, source, verbose);
	}

	public ExchangeOnlineManager getFolder()
	{
		return (ExchangeOnlineManager)cloudManager;
	}
	
	/**
	 * Falls back to the uid as the display name when the name is null or empty; uid "g1" with name
	 * "" gives a directory named "g1".
	 */
	private ExchangeAttribute createFolderItem(String uid, String name)
	{
		return new ExchangeAttribute(uid, name == null || "".equals(name) ? uid : name, source, FileType2.DIRECTORY);
	}

	@Override
	protected void load()
	{
		if (entries == null) return;

		while (entries.hasNext())
		{
			GroupInfo ui = (GroupInfo)entries.next();
			String uid = ui != null ? ui.getGroupId() : null;

			// Null records and records without a group id are skipped, so they never reach the
			// table.
			if (uid == null || "".equals(uid)) continue;

			if (verbose) System.out.println("Display Name: " + ui.getDisplayName() + ", Mail: " + ui.getMail() + ", ID: " + uid);

			table.insert(createFolderItem(uid, ui.getDisplayName()));
		}
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getFolder();
	}

	@Override
	protected AbstractFileIterator wrapDelegate(RowCursor u)
	{
		return copyWithContext(u);
	}
}
