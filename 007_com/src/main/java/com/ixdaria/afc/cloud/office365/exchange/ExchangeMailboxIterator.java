package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.exchange.ResolveNamesSearchScope;
import com.renronor.exchange.bG;
import com.renronor.exchange.bO;

import java.util.Iterator;
import java.util.List;

/**
 * Lists mailboxes as directory attributes, filtering the source entries through one bulk name
 * resolution plus per-entry fallback lookups.
 */
public class ExchangeMailboxIterator extends ExchangeAttributeIterator
{
	private final ExchangeServiceManager service;
	
	private final Iterator<? extends bO> mailboxes;
	
	private final boolean verbose;
	
	private final List<bG> smtpCandidates;
	
	public ExchangeMailboxIterator( ExchangeServiceManager service, Iterator<? extends bO> mailboxes, boolean bVerbose )
	{
		super( "", service, false, false, ExchangeAttribute.class );
		
		this.service = service;
		this.mailboxes = mailboxes;
		verbose = bVerbose;
		
		// The bulk resolution runs once per constructed root. load() consumes its result by
		// removing matches.
		smtpCandidates = service.resolveNames( "SMTP:", false, ResolveNamesSearchScope.ACTIVE_DIRECTORY );
	}
	
	private ExchangeMailboxIterator( ExchangeServiceManager service, String name, String sortedName, String displayName, 
			Class<ExchangeAttribute> type, boolean bUseTable, boolean bCaseInsensitive, 
			TemporaryTable<ExchangeAttribute> table, RowIterator<ExchangeAttribute> iterator, boolean bFileOnly, 
			Iterator<? extends bO> mailboxes, boolean bVerbose, List<bG> smtpCandidates )
	{
		super( name, sortedName, displayName, service, type, bUseTable, bCaseInsensitive, table, iterator, bFileOnly );
		
		this.service = service;
		this.mailboxes = mailboxes;
		verbose = bVerbose;
		// Copies share the candidate list, so matches removed in one load() are gone for every
		// copy.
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
	protected void load()
	{
		if( mailboxes == null ) return;
		
		// Only consecutive entries with equal b() values are collapsed; non-adjacent repeats both
		// pass.
		bO lastMailbox = null;
		
		while ( mailboxes.hasNext() )
		{
			bO mailbox = mailboxes.next();
			
			if( isVerbose() ) System.out.format( "Display name: %s, address: %s, isExternalMailbox: %s, isMembershipGroup: %s, reference ID: %s%n", 
					mailbox.a(), mailbox.b(), mailbox.c(), mailbox.d(), mailbox.e() );
			
			if ( lastMailbox != null )
			{
				if (  com.ixdaria.afc.util.StringUtil.isEqual( lastMailbox.b(), mailbox.b() ) )
				{
					if( isVerbose() ) System.out.format( "[ExchangeMailboxIterator.peek] Mailbox %s is skipped for the same primary SMTP address.%n", mailbox.b() );
					continue;
				}
			}
			// This is updated before the later skips, so a skipped entry still suppresses an
			// identical entry right after it.
			lastMailbox = mailbox;
			
			// Dummy mailboxes bypass the flag checks and resolution, and are always added.
			if( mailbox instanceof com.ixdaria.afc.cloud.office365.exchange.ExchangeDummyMailbox )
			{
				ExchangeAttribute attr = createMailboxAttribute( mailbox.b() );
				table.insert( attr );
				continue;
			}
			
			if ( mailbox.d() || mailbox.c() )
			{
				if( isVerbose() ) System.out.format( "[ExchangeMailboxIterator.peek] Mailbox %s is skipped for isMembershipGroup or isExternalMailbox.%n", mailbox.b() );
				continue;
			}
			
			bG candidate = null;
			// Linear scan, so the worst case is entries times candidates. A match is removed, so
			// each candidate matches at most one entry.
			for( int i = 0; ( i < smtpCandidates.size() ); i++ )
			{
				bG c = ( bG )smtpCandidates.get( i );
				
				// Exact equals() match, unlike the null-tolerant StringUtil.isEqual used for the
				// consecutive check.
				if( c.a().b().equals( mailbox.b() ) )
				{
					candidate = c;
					smtpCandidates.remove( i );
					break;
				}
			}
			
			// A bulk match that is not of type MAILBOX skips the entry without a per-entry lookup.
			if ( candidate != null )
			{
				if ( candidate.a().d() == com.renronor.exchange.MailboxType.MAILBOX )
				{
					ExchangeAttribute attr = createMailboxAttribute( mailbox.b() );
					table.insert( attr );
				}
				continue;
			}
			
			if( isVerbose() ) System.out.format( "Resolving... %s%n", mailbox.b() );
			// Runs one lookup per entry the bulk list did not cover. The break below adds the
			// entry at most once.
			List<bG> names = service.resolveNames( mailbox.b(), false, ResolveNamesSearchScope.ACTIVE_DIRECTORY );
			
			for( bG resolvedName: names )
			{
				if ( resolvedName.a().d() == com.renronor.exchange.MailboxType.MAILBOX )
				{
					ExchangeAttribute attr = createMailboxAttribute( mailbox.b() ); // NOTE: use SMTP address here 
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
