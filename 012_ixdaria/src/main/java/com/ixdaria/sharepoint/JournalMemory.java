/*
 * Tracks which sequence numbers point at which block offsets, plus the block stored at each
 * offset. insert records a pair in the SequenceIndex and in offsetSequences and stores the block;
 * remove unlinks the pair from both and, when asked, drops the block once the index no longer ties
 * that offset to the sequence. Every public method is synchronized on the instance, so the three
 * structures change together.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.TreeMap;

public class JournalMemory implements BlockDbConstants
{
	private static final String JOURNAL_MEMORY_PROPERTY = System.getProperty( "com.ixdaria.afc.adt.JournalMemory" );
	
	/**
	 * Read once at class load; "TRUE" also turns tracing on, and an unset property gives false.
	 */
	private static final boolean journalMemoryEnabled = "true".equalsIgnoreCase( JOURNAL_MEMORY_PROPERTY );
	
	private BlockStore blocks;
	private SequenceIndex seqIndex;
	/**
	 * Maps each offset, boxed as Long, to an ArrayList of Long sequences; inserting the same pair
	 * twice adds a duplicate entry.
	 */
	private TreeMap offsetSequences;
	
	public JournalMemory()
	{
		blocks = new BlockStore();
		seqIndex = new SequenceIndex();
		seqIndex.attach( blocks );
		offsetSequences = new TreeMap();
	}
	
	public synchronized void insert( long seq, long lBdbOffset, EntryType blk, ArrayList pPrevPos, ArrayList pNextPos )
	{
		if(journalMemoryEnabled)
			System.out.println( "[JournalMemory.insert] Seq: " + seq + ", lBdbOffset: 0x" + Long.toHexString( lBdbOffset ) + ", blk: " + blk );
		seqIndex.add( seq, lBdbOffset );
		ArrayList seqs = (ArrayList)offsetSequences.get( lBdbOffset );
		if( seqs == null )
		{
			seqs = new ArrayList();
			offsetSequences.put( lBdbOffset, seqs );
		}
		seqs.add( Long.valueOf( seq ) );
		blocks.setBlock( lBdbOffset, blk );
	}
	
	public synchronized EntryType getBlock( long lOffset )
	{
		return blocks.getBlock( lOffset );
	}
	
	public synchronized ArrayList getSequences( long seq )
	{
		return seqIndex.getSequences( seq );
	}
	
	public synchronized void remove( long lBdbOffset, long seq, boolean clearBlock )
	{
		ArrayList seqs = (ArrayList)offsetSequences.get( lBdbOffset );
		if( seqs != null )
		{
			seqIndex.remove( seq, lBdbOffset );
			seqs.remove( Long.valueOf( seq ) );
			// Empty lists are dropped, so the map only holds offsets that still have at least one
			// sequence.
			if( seqs.size() == 0 )
				offsetSequences.remove( Long.valueOf( lBdbOffset ) );
		}
		
		// If no block is stored at lBdbOffset, getBlock returns null and nothing is cleared.
		if( clearBlock && blocks.getBlock( lBdbOffset ) != null && blocks.getBlock( lBdbOffset ).getOffset() <= seq )
		{
			// The block survives while the index still links lBdbOffset to seq.
			ArrayList curOffsets = seqIndex.getOffsets( seq );
			if( curOffsets == null || curOffsets.indexOf( lBdbOffset ) < 0 )
				blocks.removeBlock( lBdbOffset );
		}
	}
}
