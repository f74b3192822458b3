/*
 * Lists a Gmail mailbox as a folder tree in the temporary table: load inspects the current path
 * and inserts its child attributes. The root yields "All Mail", "Categories" and the non-category
 * labels, "Categories" yields the category labels, a system label yields its messages, and a user
 * label yields its child labels and its messages. "All Mail" fetches every message through
 * MessageGetIterator, which feeds batched gets to MessageFetchCallback, and that callback inserts
 * back through this iterator. Each attribute passes through prepareAttribute before insertion.
 */
package com.ixdaria.afc.cloud.google.workspace.gmail;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.google.api.services.gmail.model.Label;
import com.google.api.services.gmail.model.ListMessagesResponse;
import com.google.api.services.gmail.model.Message;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

public class GmailAttributeIterator extends FileAttributeIterator<GmailAttribute, GmailAttributeIterator> implements IConstant, WorkspaceResourceTypes, GmailLabels
{
	public GmailAttributeIterator( String pRootPath, GmailManager pGmailManager)
	{
		super( pRootPath, pGmailManager, false, false, GmailAttribute.class, 64);
	}

	private GmailAttributeIterator( GmailManager pGmailManager, String pRootPath, String pPath, String pPathSuffix, Class<GmailAttribute> pAttributeClass, boolean pIncludeFolders, boolean pIncludeFiles, TemporaryTable<GmailAttribute> pTable, RowIterator<GmailAttribute> pRowIter, boolean pCacheResults)
	{
		super( pRootPath, pPath, pPathSuffix, pGmailManager, pAttributeClass, pIncludeFolders, pIncludeFiles, pTable, pRowIter, pCacheResults);
	}
	
	@Override
	public GmailManager getManager() { return (GmailManager) manager; }

	@Override
	protected GmailAttributeIterator createIterator( RowIterator<GmailAttribute> pRowIter)
	{
		// Builds an iterator over pRowIter that shares this one's manager, table and cache
		// setting.
		return new GmailAttributeIterator( getManager(), fileId, path, filter, attributeClass, gzip, encrypt, table, pRowIter, cached);
	}
	
	@Override
	public GmailAttribute copyAttribute( GmailAttribute pAttr) { return pAttr.copy(); }
	
	@Override
	protected void load() throws CloudException
	{
		// Used as the label argument by every branch below except the root and "All Mail"; for the
		// Categories root it must equal "Categories" so that addLabels filters for category
		// labels.
		String lName = FileUtil.getName( path);
		
		try
		{
			if ( path.isEmpty())
			{
				GmailAttribute lAllMessages = new GmailAttribute( "All Mail", FileSystemObjectType.DIRECTORY, "All Mail", "GMAIL_ALL_MAIL");
				
				prepareAttribute( lAllMessages);
				table.insert( lAllMessages);
				
				GmailAttribute lCategories = new GmailAttribute( "Categories", FileSystemObjectType.DIRECTORY, "Categories", "GMAIL_CATEGORIES");
				
				prepareAttribute( lCategories);
				table.insert( lCategories);
				
				addLabels( "");
			}
			else if ( GmailPathUtil.isAllMail( path)) addAllMessages();
			else if ( GmailPathUtil.isCategoriesRoot( path)) addLabels( lName);
			else if ( GmailPathUtil.isSystemLabel( path)) addMessages( lName);
			else if ( GmailPathUtil.isUserLabel( path))
			{
				addLabels( lName);
				addMessages( lName);
			}
		}
		catch ( RuntimeException e)
		{
			// RuntimeExceptions from the service or the table are rethrown as CloudException with
			// the same message.
			throw new CloudException( e.getMessage(), e);
		}
	}
	
	/**
	 * Walks every page for the label, starting with a null token and following getNextPageToken
	 * until it is null; a page with no messages inserts nothing, but paging still continues.
	 */
	private void addMessages( String pLabel)
	{
		GmailService lGmailService = getManager().getGmailService();
		String pageToken = null;
		
		do
		{
			ListMessagesResponse msgs = lGmailService.listMessagesByLabel( pLabel, pageToken);
			List<Message> messages = msgs.getMessages();
			
			if ( messages != null)
			{
				for ( Message message : messages)
				{
					GmailAttribute attr = new GmailAttribute( message, "GMAIL_MESSAGE_LINK");
					
					prepareAttribute( attr);
					table.insert( attr);
				}
			}
			
			pageToken = msgs.getNextPageToken();
		}
		while ( pageToken != null);
	}
	
	@SneakyThrows
	private void addAllMessages() throws CloudException
	{
		GmailService lGmailService = getManager().getGmailService();
		
		try
		{
			final MessageGetIterator lMsgIter = new MessageGetIterator( this, lGmailService);
			
			new MessageFetchCallback( this, lGmailService, lMsgIter).execute();
		}
		catch ( CloudException e)
		{
			throw e;
		}
		catch ( IOException e)
		{
			throw new CloudException( e);
		}
		catch ( RuntimeException e)
		{
			// A RuntimeException whose direct cause is an SQLException is rethrown as that
			// SQLException; any other one is rethrown unchanged.
			Throwable cause = e.getCause();
			
			if ( cause instanceof SQLException) throw ( SQLException) cause;
			else throw e;
		}
	}
	
	private void addLabels( String pLabel)
	{
		// "Categories" reads the root label set and keeps only the category labels, the root ""
		// reads the same set and drops them, and any other label keeps all of its children.
		boolean isCategory = "Categories".equals( pLabel);
		Collection<Label> labels = isCategory ? getManager().getLabels( "") : getManager().getLabels( pLabel);
		// The copy is the list the filter below edits. A label is kept when isCategory equals
		// whether its ID starts with "CATEGORY_": under Categories, "CATEGORY_SOCIAL" gives
		// true^true, which is false, so it stays, while "INBOX" gives true^false and is removed.
		List<Label> children = new ArrayList<Label>( labels);

		// Under "Categories" keep only category labels; at the root drop them
		if ( isCategory || pLabel.isEmpty())
			children.removeIf( c -> isCategory ^ c.getId().startsWith( "CATEGORY_"));
		
		for ( Label lbl : children)
		{
			String lPrefix = lbl.getName();
			// The display name is the label's full name, trimmed by the path the manager records
			// for it.
			String lbName  = GmailUtil.trimPath( lPrefix, getManager().getLabelPath( lPrefix));
			GmailAttribute attr = new GmailAttribute( lbl, lbName);
			
			prepareAttribute( attr);
			table.insert( attr);
		}
	}
}
