package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Iterator;

/**
 * Iterates the rows of a table, either from disk or from memory.
 * The mode is checked on each call and the delegate iterator is switched when the table mode changes.
 */
public class RowIterator3 implements BlockDBConstants,
                                                                        Iterator 

{
	/**
	 * Creates an iterator starting from the given row reference.
	 */
	public RowIterator3(BlockDB table, BlockRef ref ) {
		this.table = table;
		// A SingleRowIterator2 delegate is never swapped by the mode checks, which only handle the
		// disk and memory delegates.
		this.delegate = new SingleRowIterator2( this, ref );
		table.touch();
    }

	/**
	 * Constructor.
	 * @param bdb
	 *            the BlockDB from which this iterator should fetch rows.
	 * @param minKey
	 *            the minimum row key to fetch from the database.
	 * @param maxKey
	 *            the maximum row key to fetch from the database.
	 * @param bExcludeSameMaxKey
	 *            whether rows equal to the maximum key are excluded.
	 * @param bytLesser
	 *            flags of the lower bound.
	 * @param bytGreater
	 *            flags of the upper bound.
	 */
	public RowIterator3( BlockDB bdb, Key2 minKey, Key2 maxKey, boolean bExcludeSameMaxKey, byte bytLesser, byte bytGreater){
		this.table = bdb;
		this.minKey = minKey;
		this.maxKey = maxKey;
		this.excludeSameMaxKey = bExcludeSameMaxKey;
		this.lowerFlags = bytLesser;
		this.upperFlags = bytGreater;
		// The first delegate follows the table's current mode.
		if(table.isInMemory()){
			this.delegate = new MemoryRowIterator2(this);
		} else {
			this.delegate = new DiskRowIterator2(this);
		}
		table.touch();
	}
	
	public boolean hasNext() {
		// The iterator's mode may have changed, so reflect that if so.
		synchronized( this.table ) {
			table.touch();
			if(this.delegate instanceof DiskRowIterator2 && this.table.isInMemory()){
				if (debug) {
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.hasNext]["+this.table.getPath()+"] Switching to RowIterator.Memory";
					System.out.println(s);
				}
				this.delegate = new MemoryRowIterator2(this);
			}else if(this.delegate instanceof MemoryRowIterator2 && ! this.table.isInMemory()){
				if (debug){
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.hasNext]["+this.table.getPath()+"] Switching to RowIterator.Disk";
					System.out.println(s);
				}
				this.delegate = new DiskRowIterator2(this);
			}
			return this.delegate.hasNext();
		}
	}
	
	public BlockRef nextRow() {
		// The iterator's mode may have changed, so reflect that if so.
		synchronized( this.table ) {
			table.touch();
			if(this.delegate instanceof DiskRowIterator2 && this.table.isInMemory()){
				if (debug) {
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.next]["+this.table.getPath()+"] Switching to RowIterator.Memory";
					System.out.println(s);
				}
				this.delegate = new MemoryRowIterator2(this);
			}else if(this.delegate instanceof MemoryRowIterator2 && ! this.table.isInMemory()){
				if (debug) {
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.next]["+this.table.getPath()+"] Switching to RowIterator.Disk";
					System.out.println(s);
				}
				this.delegate = new DiskRowIterator2(this);
			}
			// The delegate must return BlockRef elements.
			return (BlockRef) this.delegate.next();
		}
	}
	
	public void remove() {
		 
		// The iterator's mode may have changed, so reflect that if so.
		synchronized( this.table ) {
			table.touch();
			if(this.delegate instanceof DiskRowIterator2 && this.table.isInMemory()){
				if (debug){
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.remove]["+this.table.getPath()+"] Switching to RowIterator.Memory";
					System.out.println(s);
				}
				this.delegate = new MemoryRowIterator2(this);
			}else if(this.delegate instanceof MemoryRowIterator2 && ! this.table.isInMemory()){
				if (debug) {
					String s = LogPrefixProvider.getPrefix() + "[RowIterator.remove]["+this.table.getPath()+"] Switching to RowIterator.Disk";
					System.out.println(s);
				}
				this.delegate = new DiskRowIterator2(this);
			}
			// After a switch, remove acts on the newly created delegate.
			this.delegate.remove();
		}
     }

    @Override
    public String toString() {
    	return "[RowIterator.toString] bdb=" + this.table.getPath()
    		+ " ibptkeyMin=" + (this.minKey == null?"null":this.minKey.toString())
    		+ " ibptkeyMax=" + (this.maxKey == null?"null":this.maxKey.toString())
    		+ " bExcludeSameMaxKey=" + this.excludeSameMaxKey
    		+ " ibptkeyCurrent=" + (this.currentKey == null?"null":this.currentKey.toString())
    		+ " ibptvalCurrent=" + (this.currentRef == null?"null":this.currentRef.toString())
    		+ " itr=" + (this.delegate == null?"null":this.delegate.toString());    		
    }

    /**
     * Routes through nextRow so the same mode switch applies.
     */
    @Override
    public Object next() {
    	return nextRow();
    }
    
    BlockDB table;
	Key2 minKey;
	Key2 maxKey;
	boolean excludeSameMaxKey;
	Key2 currentKey = null;
	BlockRef currentRef = null;
	byte lowerFlags;
	byte upperFlags;
	
	private Iterator delegate;
	
}
