/*
 * Lists the children of one mail folder into a temporary table. load() fetches the folder's
 * messages when a folder id is given, then its subfolders, turning each into a MailAttribute,
 * initialising it and inserting it. With a null or empty id only the root folders are listed, and
 * their well-known names are looked up first so the attributes can be mapped to standard folders.
 * The manager's MailClient does all the fetching, and REST failures are rethrown as
 * CloudException.
 */
package com.ixdaria.afc.cloud.office365.outlook.mail;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolder;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MailFolderIterator;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.Message;
import com.ixdaria.afc.cloud.microsoft.graph.resource.mail.MessageIterator;
import com.ixdaria.afc.cloud.office365.outlook.OutlookAttributeIterator;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;

import java.util.Map;

public class MailAttributeIterator extends OutlookAttributeIterator<MailAttribute, MailAttributeIterator>
{

	public MailAttributeIterator(String sFileId, String sPath, String sVirtualPath, MailManager oManager)
	{
		super(sFileId, sPath, sVirtualPath, oManager, MailAttribute.class);
	}

	private MailAttributeIterator(
			MailManager manager,
			String sFileId,
			String sPath,
			String sVirtualPath,
			Class<MailAttribute> attributeClass,
			boolean recursive,
			boolean includeFile,
			TemporaryTable<MailAttribute> table,
			RowIterator<MailAttribute> iterator,
			boolean sorted,
			String sortField,
			boolean ascending
	)
	{
		super(sFileId, sPath, sVirtualPath, manager, attributeClass, recursive, includeFile, table, iterator, sorted, sortField, ascending);
	}

	@Override
	protected MailAttributeIterator createIterator(RowIterator<MailAttribute> rowIterator)
	{
		return new MailAttributeIterator(getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, rowIterator, cached, parentFileId, changesOnly);
	}

	public MailManager getManager()
	{
		return (MailManager) manager;
	}

	@Override
	protected void load() throws CloudException
	{
		try
		{
			// The root listing holds folders only, so messages are fetched just for a concrete
			// folder id, and they go into the table before the folders.
			if (fileId != null && !fileId.isEmpty()) addMessageAttributes();

			addFolderAttributes();
		}
		catch (RestClientException e)
		{
			throw new CloudException(e.getMessage(), e);
		}
	}

	private void addMessageAttributes() throws RestClientException
	{
		MessageIterator it = getManager().getMailClient().listMessages(fileId);

		while (it.hasNext())
		{
			Message m = it.next();
			MailAttribute a = new MailAttribute(m);
			initAttribute(a);
			table.insert(a);
		}
	}

	private void addFolderAttributes() throws RestClientException
	{
		Map<String, String> wellKnownMap = null;

		// The well-known map is fetched only for the root listing and is looked up by folder id. A
		// folder absent from it gets a null well-known name.
		if (fileId == null || fileId.isEmpty())
		{
			wellKnownMap = getManager().getMailClient().getWellKnownFolderNames();
		}

		MailFolderIterator it = getManager().getMailClient().listMailFolders(fileId);

		while (it.hasNext())
		{
			MailFolder m = it.next();

			if (wellKnownMap != null)
			{
				m.setWellKnownName(wellKnownMap.get(m.getId()));
			}

			MailAttribute a = new MailAttribute(m);
			initAttribute(a);
			table.insert(a);
		}
	}

	@Override
	public MailAttribute copyAttribute(MailAttribute a)
	{
		// Delegates to MailAttribute.copy, which keeps the folder or message reference of the
		// original.
		return a.copy();
	}

	@Override
	public CloudStorage getCloudManager()
	{
		return getManager();
	}

}
