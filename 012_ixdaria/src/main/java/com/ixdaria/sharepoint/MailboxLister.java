/*
 * Fills a cache table with one directory row per mailbox read from an iterator of users. Null
 * users, users without a preferred email and external users are skipped. Each row uses the
 * preferred email as both ID and path and is flagged archive when the user has no assigned
 * licenses. listNodes returns a copy sharing the table, iterator and settings under a new cursor.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.FileAttributeIterator;

/**
 * Lists mailboxes from an iterator of users to cache
 *
 */
public class MailboxLister extends ExchangeAttributeFactory
{
	protected final boolean verbose;
	/**
	 * Shared with every copy from copyWith, so users already consumed by one instance are not seen
	 * again by another.
	 */
	protected final Iterator iterator;

	public MailboxLister( ExchangeOnlineManager cloudManager, Iterator iterator, boolean verbose )
	{
		super( "", cloudManager, false, false, ExchangeAttribute.class );
		this.iterator = iterator;

		this.verbose = verbose;
	}

	protected MailboxLister( ExchangeOnlineManager cloudManager, String sPath, String sRootPath, String sAttributes, Class rowClass, boolean includeDirectories, boolean includeFiles, TemporaryTable table, RowCursor cacheState, boolean isRecursive, Iterator iterator, boolean verbose )
	{
		super( sPath, sRootPath, sAttributes, cloudManager, rowClass, includeDirectories, includeFiles, table, cacheState, isRecursive );
		this.iterator = iterator;

		this.verbose = verbose;
	}

	protected MailboxLister copyWith( RowCursor cacheState )
	{
		return new MailboxLister( getManager(), this.rootId, this.rootPath, this.rootLabel, this.rowClass, this.keepEmpty, this.readOnly, this.table, cacheState, this.sorted, this.iterator, this.verbose );
	}

	public ExchangeOnlineManager getManager()
	{
		return (ExchangeOnlineManager) this.manager;
	}

	private ExchangeAttribute createMailbox( String username, boolean isArchive )
	{
		return new ExchangeAttribute( username, username, Office365FolderType.MAILBOX, FileType2.DIRECTORY, isArchive );
	}

	/**
	 * Add all mailboxes to {@link #table}
	 */
	protected void fillCache() throws BackupException2
	{
		addMailboxes( iterator, false );
	}

	protected void addMailboxes( Iterator iterator, boolean readFromTable )
	{
		while( iterator.hasNext() )
		{
			AzureUser mailbox = (AzureUser) iterator.next();
			String sUpn = (mailbox != null ? mailbox.getPreferredEmail() : null);

			// A null user or a null or empty preferred email adds no row.
			if( sUpn == null || "".equals( sUpn ) )
			{
				continue;
			}

			// Verbose output is printed before the external-user check, so external users are
			// printed even though they get no row.
			if( this.verbose )
			{
				System.out.println( "Display Name: " + mailbox.getDisplayName() + ", User Principal Name: " + sUpn + ", ID: " + mailbox.getMail() );
			}

			if( Office365Manager.isExternalUser( mailbox ) )
			{
				continue;
			}

			ExchangeAttribute mbx = createMailbox( sUpn, !mailbox.hasAssignedLicenses() );

			// With readFromTable true, a matching row already in the table is not inserted again.
			// fillCache passes false and so inserts every accepted user.
			if( readFromTable && this.table.findOne( mbx ) != null )
			{
				continue;
			}

			this.table.insert( mbx );
		}
	}

	@Override
	public CloudManager getCloudManager()
	{
		return getManager();
	}

	@Override
	protected FileAttributeIterator listNodes( RowCursor cacheState )
	{
		return copyWith( cacheState );
	}
}
