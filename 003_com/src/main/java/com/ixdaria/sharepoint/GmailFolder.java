/*
 * Presents a Gmail account as a folder tree. load() decides from this node's path what the node
 * holds and inserts one GmailMessageItem per child into the node's table, passing each item
 * through fillMetadata first. The empty root path gets two fixed directories plus the top-level
 * labels. Other paths are sorted by FolderKinds into sync, label, message, or label-and-message
 * folders. Child nodes are built from row cursors and get this node's store and table.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;

public class GmailFolder extends AbstractFileIterator implements CloudConfig2, BackupCacheable
{
	public GmailFolder( String path, GmailManager manager )
	{
		super(path, manager, false, false, GmailMessageItem.class, 64);
	}	

	private GmailFolder( GmailManager svc, String path, String parent, String loadedKey, Class type, boolean recursive, boolean folderWasImported, TemporaryTable temporaryTable, RowCursor row, boolean containsSubTree)
	{
		super(path, parent, loadedKey, svc, type, recursive, folderWasImported, temporaryTable, row, containsSubTree);
	}

	/**
	 * The cast holds because both constructors take a GmailManager.
	 */
	public GmailManager getStore()
	{
		return (GmailManager) cloudManager;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected GmailFolder createChild( RowCursor delegate )
	{
		return new GmailFolder(getStore(), rootPath2, path, relativePath, itemClass, includeFiles, recursive, table, delegate, loaded);
	}


	/**
	 * Hands back copy28 of the item instead of the item itself; createAttributes goes through
	 * here.
	 */
	public GmailMessageItem unwrapItem( GmailMessageItem item )
	{
		return item.copy28();
	}

	@Override
	protected void load() throws CloudException2, SQLException
	{
		String name = FileUtil.getBaseName(path);

		try
		{
			// At the root, the later addLabels call with an empty path adds only the labels whose
			// id lacks the CATEGORY_ prefix.
			if (path.isEmpty())
			{
				GmailMessageItem folderItem = new GmailMessageItem("All Mail", FileType2.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
				fillMetadata(folderItem);
				
				table.insert(folderItem);

				folderItem = new GmailMessageItem("Categories", FileType2.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
				fillMetadata(folderItem);
				
				table.insert(folderItem);

				addLabels("");
			}
			else if (FolderKinds.isSyncFolder(path))
				runSync();
			else if (FolderKinds.isLabelFolder(path))
				addLabels(name);
			else if (FolderKinds.isMessageFolder(path))
				addMessages(name);
			else if (FolderKinds.isLabelAndMessageFolder(path))
			{
				// Label-and-message folders list their child labels before their messages, so the
				// labels are inserted first.
				addLabels(name);
				addMessages(name);
			}
		}
		catch (CloudException e)
		{
			// Rewraps CloudException in the declared CloudException2, keeping its message and
			// cause.
			throw new CloudException2(e.getMessage(), e);
		}
	}

	private void addMessages( String label )
	{
		GmailService svc = getStore().getGmailService();
		// A null token asks for the first page, and each response's next-page token drives the
		// next call, so three pages mean three listMessages calls.
		String pageToken = null;
		do
		{
			ListMessagesResponse resp = svc.listMessages(label, pageToken);

			List<Message> messages = resp.getMessages();

			// Guards a page whose message list is absent.
			if (messages != null)
			{
				for( Message msg : messages )
				{
					GmailMessageItem item = new GmailMessageItem(msg, "GMAIL_MESSAGE_LINK");
					fillMetadata(item);
					table.insert(item);
				}
			}
			pageToken = resp.getNextPageToken();
		}
		while (pageToken != null);

	}

	private void runSync() throws CloudException2, SQLException
	{
		GmailService svc = getStore().getGmailService();

		try
		{
			SyncState state = new SyncState(this, svc);
			new SyncRunner(this, svc, state).run();
		}
		catch ( CloudException2 e )
		{
			throw e;
		}
		catch ( IOException e )
		{
			throw new CloudException2(e);
		}
		catch ( RuntimeException e )
		{
			// A RuntimeException whose cause is an SQLException is unwrapped so callers see the
			// SQLException; any other runtime exception passes through unchanged.
			Throwable cause = e.getCause();
			if (cause instanceof SQLException)
				throw (SQLException) cause;
			throw e;
		}
	}

	private void addLabels( String labelPath )
	{
		boolean isLabelRoot = "Categories".equals(labelPath);
		// The Categories path lists the same root labels as the top level, then keeps only
		// CATEGORY_ ids. CATEGORY_SOCIAL gives true^true, which is false, so it stays, while INBOX
		// gives true^false and is removed. At the top level the test flips and drops category
		// labels; other paths are not filtered.
		Collection<Label> labels = isLabelRoot ? getStore().listChildLabels("") : getStore().listChildLabels(labelPath);

		// A new list is filtered, so the collection from listChildLabels is left as is.
		Collection<Label> filteredLabels = new ArrayList<>(labels);

		if (isLabelRoot || labelPath.isEmpty())
		{
			// category labels belong under the category root only, all other labels at the top level only
			filteredLabels.removeIf((l) -> isLabelRoot ^ l.getId().startsWith("CATEGORY_"));
		}

		for( Label l : filteredLabels )
		{
			String name = l.getName();
			GmailMessageItem item = new GmailMessageItem(l, GmailUtil.joinPath(name, getStore().getLabelPath(name)));
			fillMetadata(item);
			table.insert(item);
		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public FileAttribute createAttributes( FileAttribute l)
	{
		// Anything that is not a GmailMessageItem fails this cast with ClassCastException.
		return unwrapItem((GmailMessageItem) l);
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getStore();
	}
}
