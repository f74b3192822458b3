/*
 * A fixed-size b-tree page that holds up to maxEntries entries in 488 bytes of entry space. The
 * entry size is chosen once from the level, and insertEntry enforces the capacity that follows
 * from it. toBytes serializes the entries, zero-fills the rest of the space and appends the page's
 * count, capacity, size and level.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import com.ixdaria.afc.microsoft.pst.PSTException$EntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTManager;
import com.ixdaria.afc.microsoft.pst.PSTVariableByteArray;
import com.ixdaria.afc.microsoft.pst.ndb.page.entry.Entry;

import java.util.LinkedList;
import java.util.List;

public abstract class BTPage
	extends Page
{
	protected List<Entry> entries;

	protected byte entryCount = 0;
	private byte maxEntries;
	private byte entrySize;
	protected byte level;
	private int padding = 0;

	protected BTPage( PSTManager manager, byte pageType, byte level, byte entrySize )
	{
		super( manager, pageType );

		init( level, entrySize );
	}

	private void init( byte level, byte entrySize )
	{
		this.level = level;

		entries = new LinkedList<Entry>( );

		// non-leaf pages always use 24-byte entries
		this.entrySize = this.level == 0 ? entrySize : (byte) 24;

		// 488 bytes of entry space per page
		maxEntries = (byte) ( 488 / this.entrySize );
	}

	/**
	 * The page key is the key of the first entry inserted, or -1 while the page is empty.
	 */
	public long getBTPageEntryKey( )
	{
		return entries.size( ) > 0 ? entries.get( 0 ).getEntryKey( ) : -1;
	}

	public List<Entry> getEntries( )
	{
		return entries;
	}

	@Override
	protected byte[] toBytes( )
	{
		PSTVariableByteArray array = new PSTVariableByteArray( );

		// Only the first entryCount entries are written, so an entry counts only if it is added
		// through insertEntry.
		for ( int i = 0; i < entryCount; i++ )
		{
			array.write( entries.get( i ).getBytes( ) );
		}

		// Pads the entry area to exactly 488 bytes; for example, 15 entries × 32 bytes = 480, plus
		// 8 zero bytes.
		array.appendZero( 488 - entryCount * entrySize );

		array.write( entryCount );
		array.write( maxEntries );
		array.write( entrySize );
		array.write( level );
		array.write( padding );

		return array.toByteArray( );
	}

	public void insertEntry( Entry entry )
		throws PSTException$EntryFullException
	{
		// Full means entryCount reached 488 / entrySize; callers catch the exception to start
		// another page.
		if ( entryCount == maxEntries )
		{
			throw new PSTException$EntryFullException( );
		}

		entries.add( entry );

		entryCount++;
	}

}
