/*
 * Builds the mailbox listing from a stream of ExchangeMailboxInfo entries, inserting one attribute
 * for each address that resolves to a real mailbox. The constructor resolves the "SMTP:" prefix
 * once to get a list of candidates. load matches each address against that list and calls
 * resolveNames for the address only when no candidate matches. Copies made by withTable share the
 * mailbox iterator and the candidate list, which load consumes and shrinks.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.sharepoint.ExchangeMailboxInfo;
import com.ixdaria.sharepoint.ExchangeResolvedEntry;
import com.ixdaria.sharepoint.ResolutionSource;

import java.util.Iterator;
import java.util.List;

public class ExchangeMailboxIterator extends ExchangeAttributeIterator
{
	private final EwsManager service;
	
	private final Iterator<? extends ExchangeMailboxInfo> mailboxes;
	
	private final boolean verbose;
	
	private final List<ExchangeResolvedEntry> smtpCandidates;
	
	public ExchangeMailboxIterator( EwsManager service, Iterator<? extends ExchangeMailboxInfo> mailboxes, boolean bVerbose ) throws CloudException
	{
		super( "", service, false, false, ExchangeAttribute.class );
		
		this.service = service;
		this.mailboxes = mailboxes;
		verbose = bVerbose;
		
		// When an address is found in this list, load needs no separate resolveNames call for it.
		smtpCandidates = service.resolveNames( "SMTP:", false, ResolutionSource.ACTIVE_DIRECTORY );
	}
	
	private ExchangeMailboxIterator( EwsManager service, String name, String sortedName, String displayName, 
			Class<ExchangeAttribute> type, boolean bUseTable, boolean bCaseInsensitive, 
			TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean bFileOnly, 
			Iterator<? extends ExchangeMailboxInfo> mailboxes, boolean bVerbose, List<ExchangeResolvedEntry> smtpCandidates )
	{
		super( name, sortedName, displayName, service, type, bUseTable, bCaseInsensitive, table, iterator, bFileOnly );
		
		this.service = service;
		this.mailboxes = mailboxes;
		verbose = bVerbose;
		this.smtpCandidates = smtpCandidates;
	}
	
	private static ExchangeAttribute createMailboxAttribute( String sAddress )
	{
		return new ExchangeAttribute( sAddress, sAddress, com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder.MAILBOX, com.ixdaria.ani.fsutil.FileSystemObjectType.DIRECTORY );
	}

	protected ExchangeMailboxIterator withTable( RowIterator<ExchangeAttribute> iterator )
	{
		return new ExchangeMailboxIterator( service, 
				fileId,
				path,
				filter,
				attributeClass,
				gzip,
				encrypt,
				table,
				iterator,
				cached, 
				( mailboxes ),
				verbose,
				smtpCandidates );
	}
	
	private boolean isVerbose()
	{
		return verbose;
	}
	
	@Override
	protected void load() throws CloudException
	{
		// A null mailbox iterator yields an empty listing.
		if( mailboxes == null ) return;
		
		// Only consecutive entries with equal addresses are collapsed; non-adjacent repeats both
		// pass.
		ExchangeMailboxInfo lastMailbox = null;
		
		while ( mailboxes.hasNext() )
		{
			ExchangeMailboxInfo mailbox = mailboxes.next();
			
			if( isVerbose() ) System.out.format( "Display name: %s, address: %s, isExternalMailbox: %s, isMembershipGroup: %s, reference ID: %s%n", 
					mailbox.getDisplayName(), mailbox.getAddress(), mailbox.isExternalMailbox(), mailbox.isMembershipGroup(), mailbox.getReferenceId() );
			
			if ( lastMailbox != null )
			{
				if (  com.ixdaria.afc.util.StringUtil.isEqual( lastMailbox.getAddress(), mailbox.getAddress() ) )
				{
					if( isVerbose() ) System.out.format( "[ExchangeMailboxIterator.peek] Mailbox %s is skipped for the same primary SMTP address.%n", mailbox.getAddress() );
					continue;
				}
			}
			// Updated before the type checks, so a skipped group or external mailbox still
			// suppresses an immediate repeat of its address.
			lastMailbox = mailbox;
			
			// Placeholder mailboxes are listed directly, without type checks or resolution.
			if( mailbox instanceof com.ixdaria.afc.cloud.office365.exchange.ExchangeDummyMailbox )
			{
				ExchangeAttribute attr = createMailboxAttribute( mailbox.getAddress() );
				table.insert( attr );
				continue;
			}
			
			// Membership groups and external mailboxes are never listed.
			if ( mailbox.isMembershipGroup() || mailbox.isExternalMailbox() )
			{
				if( isVerbose() ) System.out.format( "[ExchangeMailboxIterator.peek] Mailbox %s is skipped for isMembershipGroup or isExternalMailbox.%n", mailbox.getAddress() );
				continue;
			}
			
			ExchangeResolvedEntry candidate = null;
			// A linear scan, so the cost for each address grows with the number of remaining
			// candidates.
			for( int i = 0; ( i < smtpCandidates.size() ); i++ )
			{
				ExchangeResolvedEntry c = smtpCandidates.get( i );
				
				if( c.getMailbox().getEmailAddress().equals( mailbox.getAddress() ) )
				{
					candidate = c;
					// A matched candidate is removed, so later scans are shorter and it cannot
					// match a second address.
					smtpCandidates.remove( i );
					break;
				}
			}
			
			if ( candidate != null )
			{
				// A matched candidate of any other mailbox type drops the address without a
				// fallback lookup.
				if ( candidate.getMailbox().getMailboxType() == com.renronor.exchange.MailboxType.MAILBOX )
				{
					ExchangeAttribute attr = createMailboxAttribute( mailbox.getAddress() );
					table.insert( attr );
				}
				continue;
			}
			
			if( isVerbose() ) System.out.format( "Resolving... %s%n", mailbox.getAddress() );
			List<ExchangeResolvedEntry> names = service.resolveNames( mailbox.getAddress(), false, ResolutionSource.ACTIVE_DIRECTORY );
			
			// Only the first MAILBOX result adds the address, so several matches still yield one
			// attribute. If no result is a MAILBOX, the address is left out.
			for( ExchangeResolvedEntry resolvedName: names )
			{
				if ( resolvedName.getMailbox().getMailboxType() == com.renronor.exchange.MailboxType.MAILBOX )
				{
					ExchangeAttribute attr = createMailboxAttribute( mailbox.getAddress() ); // NOTE: use SMTP address here 
					table.insert( attr );
					break;
				}
			}
		}
	}
	
	@Override
	protected FileAttributeIterator createIterator( com.ixdaria.afc.db.tmp.RowIterator iterator )
	{
		return withTable( iterator );
	}
}
