/*
 * Maintains a disk-backed B+tree index whose key nodes and value nodes live in one BlockFile2
 * store, and copies any node flagged as written through createSnapshot before changing it. The
 * public put, update and removeAt methods loop over every data file index, call insertInSnapshot,
 * updateInSnapshot or deleteInSnapshot for each one, and then record the transaction number in the
 * journal file. Each of those methods descends with search, which pushes every visited node onto a
 * KeyPath stack. insertKey, updateParent and fixUnderflow then pop that stack to walk back up,
 * splitting nodes, repointing parents or rebalancing siblings. Lookups take the first value node
 * yielded by a KeyRangeIterator, and dump writes the tree of one snapshot as nested HTML lists.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * 
 * B+tree implementation class
 * 
 */
class BPlusTree implements BlockIndex
{
	/**
	 * Read once when the class loads. It turns on the stack dumps in search, insertKey and
	 * deleteLeafEntry and the traces in splitKeyMap, mergeTreeKeyNodes, evenTreeKeyNodes and
	 * deleteLeafEntry.
	 */
	final static boolean debug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.db.bdb.Bptree.debug" ));

	/**
	 * True whenever debug is true, so turning on debug output also prints the per-operation trace
	 * lines that are guarded by info.
	 */
	final static boolean info = debug || "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.db.bdb.Bptree.info" ));

	@SuppressWarnings( "unused" )
	final static boolean perform = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.db.bdb.Bptree.perform" ));

	/**
	 * The only storage this tree uses: header, root offsets, key nodes, value nodes, free node
	 * lists and journal are all reached through it, so every change below ends in a store.save or
	 * store.removeBlock call.
	 */
	BlockFile2 store;

	/**
	 * Opens an existing tree. The existence check goes through fs when one is given and through
	 * the local file system otherwise, and a missing file raises BpTreeException before any store
	 * is built. SneakyThrows lets checked exceptions from BlockFile2 escape without a throws
	 * clause.
	 */
	@SneakyThrows
	public BPlusTree( FileSystem fs, TableConfig tableConfig, File _f, String _p, int memcacheNodeCount, int memcacheValueCount, byte iKeyEncodingVersion, short iBlockNumBit, Class keyClass, Class valClass, int iBnFileEntryBits, int iStorePageCount, Logger3 logger, boolean isLocked )
	{
		if ( fs != null )
		{
			if ( !fs.exists( _f.getPath() ) )
				throw new BpTreeException( "[Bptree.init] Cannot open " + _f );
		}
		else
		{
			if ( !_f.exists() )
				throw new BpTreeException( "[Bptree.init] Cannot open " + _f );
		}

		// Unlike the creating constructor, this one always passes false for the zero flag and
		// takes no backlog settings.
		this.store = new BlockFile2( fs, tableConfig, _f, _p, memcacheNodeCount, memcacheValueCount, iKeyEncodingVersion, iBlockNumBit, keyClass, valClass, false, iBnFileEntryBits, iStorePageCount, logger, true, isLocked );
	}

	/**
	 * Creates a new tree and is the mirror image of the opening constructor: it fails with
	 * BpTreeException when the file is already present, checked through fs if given, else through
	 * the local file system.
	 */
	@SneakyThrows
	public BPlusTree( FileSystem fs, TableConfig tableConfig, File _f, String _p, int memcacheNodeCount, int memcacheValueCount, byte iKeyEncodingVersion, short iBlockNumBit, Class keyClass, Class valClass, boolean zero, int iBnFileEntryBits, int iStorePageCount, int iBacklogSize, int iConcurrentBacklogCount, Logger3 logger, boolean isLocked )
	{
		if ( fs != null )
		{
			if ( fs.exists( _f.getPath() ) )
				throw new BpTreeException( "[Bptree.init] Failed to create '" + _f + "' because it exists already" );
		}
		else
		{
			if ( _f.exists() )
				throw new BpTreeException( "[Bptree.init] Failed to create '" + _f + "' because it exists already" );
		}

		// Only this constructor passes on the caller's zero flag, backlog size and concurrent
		// backlog count to the store.
		this.store = new BlockFile2( fs, tableConfig, _f, _p, memcacheNodeCount, memcacheValueCount, iKeyEncodingVersion, iBlockNumBit, keyClass, valClass, zero, iBnFileEntryBits, iStorePageCount, true, iBacklogSize, iConcurrentBacklogCount, logger, isLocked );
	}

	/**
	 * Builds a KeyRangeIterator over this tree. lookup passes a null maximum and only reads the
	 * first item the iterator yields.
	 */
	public Iterator range( Key2 ibptKeyMin, Key2 ibptKeyMax, boolean bSkipCount )
	{
		return new KeyRangeIterator( this, ibptKeyMin, ibptKeyMax, bSkipCount );
	}

	@Override
	public Iterator range( Key2 ibptKeyMin, Key2 ibptKeyMax, boolean bSkipCount, byte keyIndex, byte byClock )
	{
		return new KeyRangeIterator( this, ibptKeyMin, ibptKeyMax, bSkipCount, keyIndex, byClock );
	}

	/**
	 * Returns the first value node of the key, throws KeyNotFoundException if the key does not exist
	 */
	@Override
	@SneakyThrows
	public TreeValueNode2 lookup( Key2 ibptKey )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.get][" + store.getPath() + "] ibptKey='" + ibptKey + "'" );

		// Returns whatever the iterator yields first, cast to TreeValueNode2. An empty iterator
		// leads to KeyNotFoundException, thrown without a declaration because of SneakyThrows.
		Iterator iter = range( ibptKey, null, false );
		if ( iter.hasNext() )
			return (TreeValueNode2)iter.next();

		String msg = "[Bptree.get] Key (" + ibptKey + ") not found";
		throw new KeyNotFoundException( msg );
	}

	/**
	 * Synchronized counterpart of lookup that reads through a given data file index and clock.
	 * insertInSnapshot calls it with index 0 and clock 0 to find the value node that index 0
	 * already created for the key.
	 */
	@SneakyThrows
	public synchronized TreeValueNode2 getInSnapshot( Key2 ibptKey, byte keyIndex, byte byClock )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.get][" + store.getPath() + "] ibptKey='" + ibptKey + "'" );

		Iterator iter = range( ibptKey, null, false, keyIndex, byClock );
		if ( iter.hasNext() )
			return (TreeValueNode2)iter.next();

		String msg = "[Bptree.get] Key (" + ibptKey + ") not found";
		throw new KeyNotFoundException( msg );
	}

	/**
	 * Loads the value node at the given offset and sets its row id and key
	 */
	@Override
	public TreeValueNode2 lookupAt( long lTreeValueOffset, Key2 ibptKey, byte keyIndex )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.get][" + store.getPath() + "] lTreeValueOffset=0x" + Long.toHexString( lTreeValueOffset ) + " ibptkey=" + ( ibptKey == null ? "null" : ibptKey.toString() ) );

		// Reads the value node straight from its offset without walking the tree, so the caller
		// must pass an offset of a real value node.
		TreeValueNode2 tvn = this.store.getTreeValueNode( lTreeValueOffset, ibptKey, keyIndex );
		BlockRef ibptValue = tvn.getPayload();
		// The row id is the block offset itself. deleteLeafEntry relies on this when it compares
		// getRowId().getValue() with getBlockStart() to find the node to unlink.
		ibptValue.setRowId( new RowID( lTreeValueOffset ) );
		ibptValue.setKey( ibptKey );

		return tvn;
	}

	/**
	 * Inserts the value under the key in every data file
	 */
	@Override
	public void put( Key2 ibptKey, BlockRef ibptValue, long lTransNo )
	{
		// Data file index 0 has to be handled first. For any later index, insertInSnapshot looks
		// up the value node that index 0 just stored for this key and only raises its reference
		// count.
		for ( int b = 0; b < this.store.getDataFileCount(); b++ )
		{
			insertInSnapshot( ibptKey, ibptValue, ( byte ) b, lTransNo );
		}
		// The journal transaction number is updated once, after every data file index has taken
		// the insert.
		this.store.getJournalFile().updateTransNo( lTransNo );

		getRowCount();
	}

	/**
	 * Adds one value under ibptKey in the tree of one data file index. Passing true for
	 * bNextIfNotFound makes search return a negative insertion point for a missing key instead of
	 * throwing.
	 */
	public void insertInSnapshot( Key2 ibptKey, BlockRef ibptValue, byte keyIndex, long lTransNo )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.insert][" + store.getPath() + "] ibptkey=" + ( ibptKey == null ? "null" : ibptKey.toString() ) + " ibptValue=" + ( ibptValue == null ? "null" : ibptValue.toString() ) );

		KeyPath path = new NodeStackImpl();
		int index = search( path, null, ibptKey, true, ( byte ) 0, keyIndex );
		// Existing key. In index 0 a new value node is put at the head of the key's same-key
		// chain. In other indexes the value node shared from index 0 gets its reference count
		// raised.
		if ( index >= 0 ) // ibptKey exists
		{
			// Copy-on-write step. The written leaf is cloned and saved. Its old offset goes to the
			// free list of its own snapshot number and the clone's offset goes to list 0. Then
			// updateParent repoints the ancestors. updateParent pops the path and may clone
			// parents too, so the path is cleared and rebuilt by a fresh search, which also
			// recomputes index against the clone.
			if ( ( ( TreeKeyNode2 ) path.peek() ).isWritten() )
			{
				TreeKeyNode2 leafNode = ( TreeKeyNode2 ) path.pop();
				TreeKeyNode2 leafClone = leafNode.createSnapshot( this, store, keyIndex, false, lTransNo );
				store.save( leafClone, false, true, lTransNo, ( byte ) 0, keyIndex );
				leafClone.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( leafNode.getSnapshotNum(), keyIndex, 8L );
				FreeNodeList createFnl = store.getFreeNodeList( ( byte ) 0, keyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( leafNode.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( leafClone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );
				updateParent( leafClone, leafNode, path, keyIndex, false, lTransNo );
				path.clear();
				index = search( path, null, ibptKey, true, ( byte ) 0, keyIndex );
			}

			TreeKeyNode2 leafNode = ( TreeKeyNode2 ) path.pop();
			// In a leaf, a key map's left sibling offset holds the offset of the first value node
			// of that key's same-key chain.
			KeyMap2 ibptkm = ( KeyMap2 ) leafNode.getKeys().get( index );
			TreeValueNode2 tvn = null;

			if ( keyIndex == 0 )
			{
				// The new value node links forward to the old head and is saved first. The old
				// head's back link is then set from the new node's block start and saved as well.
				// The result is a chain such as new to A to B, whose head is the newest value.
				TreeValueNode2 oldTvn = this.store.getTreeValueNode( ibptkm.getLeftSiblingOffset(), ibptkm.getKey(), keyIndex );
				long oldOffset = oldTvn.getBlockStart();
				tvn = new TreeValueNode2( this.store, -1L, -1L, ibptKey, lTransNo );
				ibptValue.setKey( ibptKey );
				tvn.setSameKeyNextOffset( oldOffset );
				tvn.setPayload( ibptValue );
				this.store.save( tvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
				tvn.setFixedLength( true );

				oldTvn.setSameKeyPrevOffset( tvn.getBlockStart() );
				this.store.save( oldTvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
				oldTvn.setFixedLength( true );

				// Callers receive the new value node's offset as the row id. removeAt later uses
				// it to pick this exact node out of the chain.
				ibptValue.setRowId( new RowID( tvn.getBlockStart() ) );
			}
			else
			{
				// For index 1 and up, no new value node is written. The node that index 0 stored
				// is shared, and its reference count is raised by one. The dirty-header delete
				// path lowers it again and removes the node once it is 1 or less.
				tvn = getInSnapshot( ibptKey, ( byte ) 0, ( byte ) 0 );
				int refCount = tvn.getRefCount();
				tvn.setRefCount( ++refCount );
				this.store.save( tvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
				tvn.setFixedLength( true );
			}

			// The leaf entry now points at the new chain head in index 0, or at the shared node in
			// other indexes. The leaf is saved to make that pointer durable.
			ibptkm.setLeftSiblingOffset( tvn.getBlockStart() );
			this.store.save( leafNode, false, true, lTransNo, ( byte ) 0, keyIndex );
			leafNode.setFixedLength( true );
		}
		else
		{
			// Same copy-on-write step as in the existing-key branch. After the fresh search, index
			// is again the negative insertion point for the missing key.
			if ( ( ( TreeKeyNode2 ) path.peek() ).isWritten() )
			{
				TreeKeyNode2 leafNode = ( TreeKeyNode2 ) path.pop();
				TreeKeyNode2 leafClone = leafNode.createSnapshot( this, store, keyIndex, false, lTransNo );
				store.save( leafClone, false, true, lTransNo, ( byte ) 0, keyIndex );
				leafClone.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( leafNode.getSnapshotNum(), keyIndex, 8L );
				FreeNodeList createFnl = store.getFreeNodeList( ( byte ) 0, keyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( leafNode.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( leafClone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );
				updateParent( leafClone, leafNode, path, keyIndex, false, lTransNo );
				path.clear();
				index = search( path, null, ibptKey, true, ( byte ) 0, keyIndex );
			}

			index = -index - 1;
			TreeValueNode2 tvn = null;
			if ( keyIndex == 0 )
			{
				// New key in index 0: the value node starts with no same-key neighbours (both
				// offsets -1) and becomes the only member of its chain.
				tvn = new TreeValueNode2( this.store, -1L, -1L, ibptKey, lTransNo );

				ibptValue.setKey( ibptKey );

				tvn.setPayload( ibptValue );
				this.store.save( tvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
				tvn.setFixedLength( true );

				ibptValue.setRowId( new RowID( tvn.getBlockStart() ) );
			}
			else
			{
				tvn = getInSnapshot( ibptKey, ( byte ) 0, ( byte ) 0 );
				int refCount = tvn.getRefCount();
				tvn.setRefCount( ++refCount );
				this.store.save( tvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
				tvn.setFixedLength( true );
			}

			// The path top is still the leaf. insertKey adds the key map there with keys.add and
			// splits upward if needed. The -1 right offset only matters when the path is empty,
			// which cannot happen here because search always pushes at least the root.
			insertKey( path, new KeyMap2( ibptKey, tvn.getBlockStart() ), -1, keyIndex, lTransNo );
		}
	}

	/**
	 * Inserts or updates the value in every data file
	 */
	@Override
	public void update( BlockRef ibptValue, long lTransNo )
	{
		// Like put, this walks the data file indexes from 0 upward and records the transaction
		// number once at the end.
		for ( int b = 0; b < this.store.getDataFileCount(); b++ )
		{
			updateInSnapshot( ibptValue, ( byte ) b, lTransNo );
		}
		this.store.getJournalFile().updateTransNo( lTransNo );
	}

	/**
	 * Replaces the payload of the value node for the value's own key in one data file index. With
	 * bNextIfNotFound false, search throws KeyNotFoundException when the key is absent from the
	 * leaf.
	 */
	public void updateInSnapshot( BlockRef ibptValue, byte keyIndex, long lTransNo )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.update][" + store.getPath() + "] ibptValue=" + ( ibptValue == null ? "null" : ibptValue.toString() ) );

		Key2 ibptKey = ibptValue.getKey();
		KeyPath path = new NodeStackImpl();
		int index = search( path, null, ibptKey, false, ( byte ) 0, keyIndex );

		// Copy-on-write of a written leaf, done the same way as in insertInSnapshot, followed by a
		// fresh search so that the path and index refer to the clone.
		if ( ( ( TreeKeyNode2 ) path.peek() ).isWritten() )
		{
			TreeKeyNode2 leafNode = ( TreeKeyNode2 ) path.pop();
			TreeKeyNode2 leafClone = leafNode.createSnapshot( this, store, keyIndex, false, lTransNo );
			store.save( leafClone, false, true, lTransNo, ( byte ) 0, keyIndex );
			leafClone.setFixedLength( true );

			FreeNodeList updateFnl = store.getFreeNodeList( leafNode.getSnapshotNum(), keyIndex, 8L );
			FreeNodeList createFnl = store.getFreeNodeList( ( byte ) 0, keyIndex, 8L );
			SequenceNumber tidorig = new SequenceNumber( leafNode.getBlockStart() );
			SequenceNumber tidnew = new SequenceNumber( leafClone.getBlockStart() );
			updateFnl.add( tidorig );
			createFnl.add( tidnew );
			updateParent( leafClone, leafNode, path, keyIndex, false, lTransNo );
			path.clear();
			index = search( path, null, ibptKey, false, ( byte ) 0, keyIndex );
		}

		if ( index < 0 )
		{
			index = -index - 1;

			TreeValueNode2 tvn = null;
			if ( keyIndex == 0 )
			{
				tvn = new TreeValueNode2( this.store, lTransNo );
				tvn.setPayload( ibptValue );
				this.store.save( tvn, false, true, lTransNo, ( byte ) 0, ( byte ) 0 );
			}
			else
			{
				tvn = lookup( ibptKey );
			}

			insertKey( path, new KeyMap2( ibptKey, tvn.getBlockStart() ), -1, keyIndex, lTransNo );
		}
		else
		{
			// Only the value node at the head of the key's same-key chain gets the new payload.
			// Any older chain members keep their payloads.
			KeyMap2 ibptkm = ( KeyMap2 ) ( ( TreeKeyNode2 ) path.pop() ).getKeys().get( index );
			TreeValueNode2 tvn = this.store.getTreeValueNode( ibptkm.getLeftSiblingOffset(), ibptkm.getKey(), keyIndex );
			tvn.setPayload( ibptValue );
			this.store.save( tvn, false, true, lTransNo, ( byte ) 0, keyIndex );
			tvn.setFixedLength( true );
		}
	}

	/**
	 * Deletes the value from every data file
	 */
	@Override
	public void removeAt( BlockRef ibptValue, long lTransNo )
	{
		// Deletes through every data file index with fRecycle set, so every index drops the key
		// entry or value. The journal transaction number is then updated once.
		for ( int b = 0; b < this.store.getDataFileCount(); b++ )
		{
			deleteInSnapshot( ibptValue, ( byte ) b, true, lTransNo );
		}
		this.store.getJournalFile().updateTransNo( lTransNo );

		getFreeCount();
	}

	/**
	 * Removes one value from the tree of one data file index. The key comes from the value itself,
	 * and search throws when it is absent. Unlike insert and update, the copy-on-write clone and
	 * updateParent get true for their recycle flag here.
	 */
	public void deleteInSnapshot( BlockRef ibptValue, byte keyIndex, boolean fRecycle, long lTransNo )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.delete][" + store.getPath() + "] ibptValue=" + ( ibptValue == null ? "null" : ibptValue.toString() ) );

		Key2 ibptKey = ibptValue.getKey();
		KeyPath path = new NodeStackImpl();
		int index = search( path, null, ibptKey, false, ( byte ) 0, keyIndex );

		if ( ( ( TreeKeyNode2 ) path.peek() ).isWritten() )
		{
			TreeKeyNode2 leafNode = ( TreeKeyNode2 ) path.pop();
			TreeKeyNode2 leafClone = leafNode.createSnapshot( this, store, keyIndex, true, lTransNo );
			store.save( leafClone, false, true, lTransNo, ( byte ) 0, keyIndex );
			leafClone.setFixedLength( true );

			FreeNodeList updateFnl = store.getFreeNodeList( leafNode.getSnapshotNum(), keyIndex, 8L );
			FreeNodeList createFnl = store.getFreeNodeList( ( byte ) 0, keyIndex, 8L );
			SequenceNumber tidorig = new SequenceNumber( leafNode.getBlockStart() );
			SequenceNumber tidnew = new SequenceNumber( leafClone.getBlockStart() );
			updateFnl.add( tidorig );
			createFnl.add( tidnew );
			updateParent( leafClone, leafNode, path, keyIndex, true, lTransNo );
			path.clear();
			index = search( path, null, ibptKey, false, ( byte ) 0, keyIndex );
		}

		// With fRecycle false, only the copy-on-write of a written leaf and its parents takes
		// place, and the key stays in the leaf.
		if ( fRecycle ) // Remove the key from the leaf
		{
			deleteLeafEntry( path, index, ibptValue, keyIndex, lTransNo );
		}
	}

	@Override
	public void commit()
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.commit][" + store.getPath() + "]" );

		// Commit, rollback and the close variants only log and then delegate to the store.
		store.commit();
	}

	@Override
	public void rollback()
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.rollback][" + store.getPath() + "]" );

		store.rollback();
	}

	@Override
	public void close( boolean bCommit )
	{
		// The commit flag is also used as the journal deletion flag, so a committed journal is
		// only deleted when the tree is closed with a commit.
		close( bCommit, bCommit );
	}

	@Override
	public void close( boolean bCommit, boolean bDeleteCommittedJournalFile )
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.close][" + store.getPath() + "] bCommit=" + bCommit + ", bDeleteCommittedJournalFile=" + bDeleteCommittedJournalFile );

		if ( !bCommit && bDeleteCommittedJournalFile && info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.close][" + store.getPath() + "] Since bCommit=" + bCommit + ", bDeleteCommittedJournalFile has been forced to be false" );

		// Without a commit, the journal deletion flag is always forced to false, whatever the
		// caller asked for. The message above reports that override.
		store.close( bCommit, !bCommit ? false : bDeleteCommittedJournalFile );
	}

	@Override
	public void deleteTree()
	{
		if ( info )
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.deleteTree][" + store.getPath() + "]" );

		store.deleteFile();
	}

	@Override
	public boolean isDirty()
	{
		// The header's dirty flag selects the delete strategy in deleteLeafEntry and the list
		// style in writeNode.
		return store.getHeader().isDirty();
	}

	@Override
	public int count()
	{
		return store.getHeader().getCount();
	}

	public int getRowCount()
	{
		return store.getHeader().getRowCount();
	}

	public int getFreeCount()
	{
		return store.getHeader().getFreeCount();
	}

	@Override
	public void truncate( long lTransNo ) throws IOException
	{
		// Truncation here only writes a lock stamp carrying the transaction number through the
		// store; no node is touched in this method.
		store.writeLockStamp( lTransNo );
	}

	/**
	 * Descends from the root (tkn == null) to the leaf of ibptKey, pushing every visited node onto path. Returns the key index in the leaf,
	 * or the negative insertion point when bNextIfNotFound is set and the key is missing.
	 */
	@SneakyThrows
	public int search( KeyPath path, TreeKeyNode2 tkn, Key2 ibptKey, boolean bNextIfNotFound, byte lastTKNSnapshotNum, byte lastTKNKeyIndex )
	{
		// The debug trace pops the top two entries to print them and pushes them back in their
		// original order. A null from pop is treated as an empty stack here and in insertKey.
		if ( debug )
		{
			TreeKeyNode2 tknStackTop = ( TreeKeyNode2 ) path.pop();
			TreeKeyNode2 tknStack2ndTop = ( TreeKeyNode2 ) path.pop();
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.search][" + store.getPath() + "] tknStackTop=" + ( tknStackTop == null ? "null" : tknStackTop.toString() ) + " tknStack2ndTop=" + ( tknStack2ndTop == null ? "null" : tknStack2ndTop.toString() ) + " tkn=" + ( tkn == null ? "null" : tkn.toString() ) + " ibptkey=" + ( ibptKey == null ? "null" : ibptKey.toString() ) + " bNextIfNotFound=" + bNextIfNotFound );
			if ( tknStack2ndTop != null ) path.push( tknStack2ndTop );
			if ( tknStackTop != null ) path.push( tknStackTop );
		}

		long lTKNOffset = -1L;

		// Each recursive step pushes one node, so more than 200 entries means the descent never
		// reached a leaf. This happens, for example, when node offsets lead in a loop. The stack
		// is printed and emptied before KeyNotFoundException ends the recursion.
		if ( path.size() > 200 )
		{
			while ( !path.isEmpty() )
			{
				TreeKeyNode2 tknPopped = ( TreeKeyNode2 ) path.pop();
				System.out.println( tknPopped.toString() );
			}

			throw new KeyNotFoundException( "[Bptree.search] Possible stack overflow error" );
		}

		// Only the first call starts at the root, and only there does lastTKNSnapshotNum matter:
		// it picks the root offset for that snapshot and index. Recursive calls pass snapshot 0.
		if ( tkn == null ) // Search from root node
		{
			lTKNOffset = this.store.getHeader().getRootOffset( lastTKNSnapshotNum, lastTKNKeyIndex );
		}
		else
		{
			BackupFileList keys = tkn.getKeys();
			KeyMap2 km = new KeyMap2( ibptKey, 0 );

			int iKeyMap = keys.binarySearch( km );

			// Rules for inner nodes: the child left of key k holds keys below k, a key equal to k
			// goes right of it, and the node's right sibling offset serves as its rightmost child.
			// For example, with keys [10,20,30] and a search for 25, binarySearch returns -3. The
			// right side is then 2, so the search follows the left child of 30. A search for 35
			// gives -4, so the right side is 3, which equals the size, and the right link is
			// followed.
			if ( iKeyMap < 0 ) // Not found exactly
			{
				if ( tkn.isLeaf() )
				{
					if ( bNextIfNotFound )
					{
						// A negative result is the encoded insertion point, -(position+1). Callers
						// recover the position with -index - 1.
						return iKeyMap;
					}
					else
					{
						String msg = "[Bptree.search] Cannot find ibptkey (" + ibptKey.toString() + ") from tkn (" + tkn + ").";
						throw new KeyNotFoundException( msg );
					}
				}

				int iKeyMapRightSide = -iKeyMap - 1;

				if ( iKeyMapRightSide == keys.size() ) // Last key, need to read to the node at the right link
				{
					lTKNOffset = tkn.getRightSiblingOffset();
				}
				else
				{
					lTKNOffset = ( ( KeyMap2 ) keys.get( iKeyMapRightSide ) ).getLeftSiblingOffset();
				}
			}
			else
			{
				// An exact match in an inner node descends to the child after that separator. With
				// keys [10,20,30], a search for 20 follows the left child of 30, and a search for
				// 30 follows the right link.
				if ( tkn.isLeaf() ) // Leaf has exact match with ibptkey, return key index as return value
				{
					return iKeyMap;
				}

				int iKeyMapLeftSide = iKeyMap;

				if ( iKeyMapLeftSide == ( keys.size() - 1 ) ) // Last key, need to read to the node at the right link
				{
					lTKNOffset = tkn.getRightSiblingOffset();
				}
				else
				{
					lTKNOffset = ( ( KeyMap2 ) keys.get( iKeyMapLeftSide + 1 ) ).getLeftSiblingOffset();
				}
			}
		}

		// The child is read with the caller's key index and pushed before recursing, so on return
		// the path holds root to leaf with the leaf on top.
		tkn = this.store.getTreeKeyNode( lTKNOffset, lastTKNKeyIndex );

		if ( path != null )
		{
			path.push( tkn );
		}

		return search( path, tkn, ibptKey, bNextIfNotFound, ( byte ) 0, lastTKNKeyIndex );
	}

	/**
	 * Inserts km into the node on top of path, creating a new root when the path is empty, and splits the node upwards when it overflows.
	 */
	@SneakyThrows
	private void insertKey( KeyPath path, KeyMap2 km, long lTKNNewRightOffset, byte lastTKNKeyIndex, long lTransNo )
	{
		if ( debug )
		{
			TreeKeyNode2 tknStackTop = ( TreeKeyNode2 ) path.pop();
			TreeKeyNode2 tknStack2ndTop = ( TreeKeyNode2 ) path.pop();
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.insert][" + store.getPath() + "] tknStackTop=" + ( tknStackTop == null ? "null" : tknStackTop.toString() ) + " tknStack2ndTop=" + ( tknStack2ndTop == null ? "null" : tknStack2ndTop.toString() ) + " km=" + ( km == null ? "null" : km.toString() ) + " lNewRightOffset=0x" + Long.toHexString( lTKNNewRightOffset ) );
			if ( tknStack2ndTop != null ) path.push( tknStack2ndTop );
			if ( tknStackTop != null ) path.push( tknStackTop );
		}

		// Pops the node that must take km. An empty path means a split has reached the root.
		TreeKeyNode2 tkn = ( TreeKeyNode2 ) path.pop();

		// New root. Its single key map comes from splitKeyMap, so it points left to the old node,
		// and the new right node becomes the root's right link. The header root for snapshot 0 is
		// then moved to it, and its offset is recorded in free list 0 like other newly created
		// nodes.
		if ( tkn == null ) // First of all, create a root tree-key-node
		{
			tkn = new TreeKeyNode2( this.store, lastTKNKeyIndex, lTransNo );
			tkn.getKeys().add( km );
			tkn.setLeaf( false );
			tkn.setRightSiblingOffset( lTKNNewRightOffset );
			this.store.save( tkn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			tkn.setFixedLength( true );

			// Register the new root in the file header
			FileHeader fh = this.store.getHeader();
			fh.setRootOffset( ( byte ) 0, lastTKNKeyIndex, tkn.getBlockStart() );
			this.store.save( fh, true, false, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			fh.setFixedLength( true );

			this.store.getFreeNodeList( ( byte ) 0, lastTKNKeyIndex, 8L ).add( new SequenceNumber( tkn.getBlockStart() ) );

			return;
		}

		// Both values are captured before the node is changed, so the right node built below
		// inherits the node's leaf status and old right link.
		boolean result = tkn.isLeaf();
		long lTKNRightSibling = tkn.getRightSiblingOffset();

		if ( tkn.isLeaf() )
		{
			tkn.getKeys().add( km );

			this.store.save( tkn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			tkn.setFixedLength( true );
		}
		else
		{
			BackupFileList keys = tkn.getKeys();

			// Inner insert. km carries the left, old node, so the pointer at its insertion point
			// must switch to the new right node. For example, parent keys [10,30] with child C
			// (left of 30) split at 20 into C and C'. Then km is (20,C) and the insertion point is
			// 1. The left sibling of 30 becomes C', and the keys become [10,(20,C),(30,C')].
			int iKeyMapPostion = keys.binarySearch( km );

			// A separator that is already present means the tree is inconsistent, so the insert
			// stops with BpTreeException instead of adding a duplicate.
			if ( iKeyMapPostion >= 0 ) throw new BpTreeException( "[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tkn + ")" );

			int iKeyMapRightSide = -iKeyMapPostion - 1;
			if ( iKeyMapRightSide == keys.size() ) // Last key, the new node becomes the right link
			{
				tkn.setRightSiblingOffset( lTKNNewRightOffset );
			}
			else
			{
				( ( KeyMap2 ) keys.get( iKeyMapRightSide ) ).setLeftSiblingOffset( lTKNNewRightOffset );
			}

			keys.add( iKeyMapRightSide, km );

			this.store.save( tkn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			tkn.setFixedLength( true );
		}

		// The right node is built on every insert. splitKeyMap only fills and saves it when a
		// split is due; otherwise it is dropped unsaved.
		TreeKeyNode2 tknNewRight = new TreeKeyNode2( this.store, -1L, -1L, result, lTKNRightSibling, lastTKNKeyIndex, lTransNo );
		KeyMap2 kmMoveUp = splitKeyMap( tkn, tknNewRight, lTransNo );
		if ( kmMoveUp == null ) return; // No split needed

		// Only after a split does the new node's offset go into free list 0. The separator then
		// moves up into the next node on the path, which may split in turn.
		SequenceNumber tid = new SequenceNumber( tknNewRight.getBlockStart() );
		this.store.getFreeNodeList( ( byte ) 0, lastTKNKeyIndex, 8L ).add( tid );

		insertKey( path, kmMoveUp, tknNewRight.getBlockStart(), lastTKNKeyIndex, lTransNo );
	}

	/**
	 * Repoints the parent on path from tknOldLeft to tknNewRight, copying a written parent as well. Without a parent, tknNewRight becomes the root.
	 */
	public void updateParent( TreeKeyNode2 tknNewRight, TreeKeyNode2 tknOldLeft, KeyPath path, byte lastTKNKeyIndex, boolean fRecycle, long lTransNo )
	{
		// Pops the parent of tknOldLeft. A written parent is cloned and repointed, and the change
		// then has to continue upward because the parent's own offset has changed. A parent that
		// is not written is repointed in place, and the walk stops there.
		TreeKeyNode2 tkn = ( TreeKeyNode2 ) path.pop();

		if ( tkn != null )
		{
			if ( tkn.isWritten() )
			{
				TreeKeyNode2 clone = tkn.createSnapshot( this, this.store, lastTKNKeyIndex, false, lTransNo );

				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				// The old child is found either as the parent's right link or as the left sibling
				// of one of its key maps. A matching key map is removed, changed and added back
				// rather than edited inside the list.
				if ( clone.getRightSiblingOffset() != tknOldLeft.getBlockStart() )
				{
					BackupFileList keys = clone.getKeys();
					KeyMap2 keyMap = null;
					Iterator iter = keys.iterator();
					while ( iter.hasNext() )
					{
						keyMap = ( KeyMap2 ) iter.next();

						if ( keyMap.getLeftSiblingOffset() == tknOldLeft.getBlockStart() ) break;

						keyMap = null;
					}

					if ( keyMap != null )
					{
						keys.remove( keyMap );
						keyMap.setLeftSiblingOffset( tknNewRight.getBlockStart() );
						keys.add( keyMap );
					}
				}
				else
				{
					clone.setRightSiblingOffset( tknNewRight.getBlockStart() );
				}

				// The clone is saved once right after cloning and again after the pointer change.
				// The old and new parent offsets then go to the free lists of their snapshots in
				// the same way as for a cloned leaf.
				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( tkn.getSnapshotNum(), lastTKNKeyIndex, 8L );
				FreeNodeList createFnl = store.getFreeNodeList( ( byte ) 0, lastTKNKeyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( tkn.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( clone.getBlockStart() );

				updateFnl.add( tidorig );
				createFnl.add( tidnew );

				updateParent( clone, tkn, path, lastTKNKeyIndex, fRecycle, lTransNo );
			}
			else
			{
				BackupFileList keys;
				Iterator iter;
				KeyMap2 keyMap = null;

				if ( tkn.getRightSiblingOffset() != tknOldLeft.getBlockStart() )
				{
					keys = tkn.getKeys();
					iter = keys.iterator();
					while ( iter.hasNext() )
					{
						keyMap = ( KeyMap2 ) iter.next();
						if ( keyMap.getLeftSiblingOffset() == tknOldLeft.getBlockStart() )
						{
							keys.remove( keyMap );
							keyMap.setLeftSiblingOffset( tknNewRight.getBlockStart() );
							keys.add( keyMap );

							// In place, the old child's revision is lowered by one and saved.
							// Revision works as a reference count here: mergeTreeKeyNodes deletes
							// a node whose revision is 1 or less, and writeNode prints it as
							// iRefCount.
							tknOldLeft.setRevision( tknOldLeft.getRevision() - 1 );
							this.store.save( tknOldLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
							tknOldLeft.setFixedLength( true );

							break;
						}

						keyMap = null;
					}
				}
				else
				{
					tkn.setRightSiblingOffset( tknNewRight.getBlockStart() );
					tknOldLeft.setRevision( tknOldLeft.getRevision() - 1 );
					this.store.save( tknOldLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
					tknOldLeft.setFixedLength( true );
				}

				this.store.save( tkn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tkn.setFixedLength( true );
			}

			return;
		}

		// No parent is left on the path, so tknNewRight replaces the root. The header root for
		// snapshot 0 is set, and then the whole new root subtree is brought into snapshot 0 by
		// markRecursive.
		FileHeader header = this.store.getHeader();
		header.setRootOffset( ( byte ) 0, tknNewRight.getIndexId(), tknNewRight.getBlockStart() );
		this.store.save( header, true, false, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		header.setFixedLength( true );

		markRecursive( tknNewRight, ( byte ) 0, false, lTransNo );
	}

	/**
	 * Moves the keys from the split point of tkn into tknNewRight and returns the key map to move up, or null if tkn needs no split.
	 */
	private KeyMap2 splitKeyMap( TreeKeyNode2 tkn, TreeKeyNode2 tknNewRight, long lTransNo )
	{
		if ( debug )
		{
			TreeKeyNode2 tknFull = tkn;
			TreeKeyNode2 tknNew = tknNewRight;
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.splitKeyMap][" + this.store.getPath() + "] tknFull=" + ( tknFull == null ? "null" : tknFull.toString() ) + " tknNewRight=" + ( tknNew == null ? "null" : tknNew.toString() ) );
		}

		// A split point of zero or less means the node has not overflowed. Nothing is moved, and
		// the caller stops splitting.
		int x = tkn.getSplitPoint();
		if ( x <= 0 )
		{
			return null;
		}

		BackupFileList keys = tkn.getKeys(); // Keys of the tkn to split
		BackupFileList keysNewRight = tknNewRight.getKeys();

		KeyMap2 km = null;
		KeyMap2 kmNew = null;

		// The keys from position x to the end are removed one by one at the same index, since the
		// list shifts left after each removal. A leaf keeps the first moved key in the new node,
		// because the leaf separator is a copy of it. An inner node sends that key up only. For
		// example, with x=2, leaf [a,b,c,d,e] becomes [a,b] and [c,d,e] with separator c, while
		// inner [a,b,c,d,e] becomes [a,b] and [d,e] with c going up.
		int count = keys.size() - x;
		int index = x;

		while ( count > 0 )
		{
			km = ( KeyMap2 ) keys.remove( index );

			if ( kmNew == null )
			{
				kmNew = new KeyMap2( km );
				if ( tkn.isLeaf() ) keysNewRight.add( km ); // A non-leaf moves its first key up only
			}
			else
			{
				keysNewRight.add( km );
			}

			count--;
		}

		// The new right node takes over the old node's right link. For an inner node, that link is
		// its rightmost child.
		tknNewRight.setRightSiblingOffset( tkn.getRightSiblingOffset() );
		this.store.save( tknNewRight, false, true, lTransNo, ( byte ) 0, tknNewRight.getIndexId() );
		tknNewRight.setFixedLength( true );

		if ( !tkn.isLeaf() ) // Nonleaf split
		{
			// Inner split: the separator's key is replaced by the key that store.getFirstKeyMap
			// gives for the new right node. The child that sat left of the promoted key becomes
			// the old node's rightmost child.
			kmNew.setKey( store.getFirstKeyMap( null, tknNewRight ).getKey() );

			tkn.setRightSiblingOffset( kmNew.getLeftSiblingOffset() );
		}

		this.store.save( tkn, false, true, lTransNo, ( byte ) 0, tkn.getIndexId() );
		tkn.setFixedLength( true );

		// The separator points left to the old node. insertKey then points the next slot in the
		// parent at the new right node.
		kmNew.setLeftSiblingOffset( tkn.getBlockStart() );

		return kmNew;
	}

	/**
	 * Delete the key from a leaf node, given that the key can be found in this leaf node.
	 */
	@SneakyThrows
	private void deleteLeafEntry( KeyPath path, int iLeafNodeKeyIdx, BlockRef ibptval, byte lastTKNKeyIndex, long lTransNo )
	{
		if ( debug )
		{
			TreeKeyNode2 tknStackTop = ( TreeKeyNode2 ) path.pop();
			TreeKeyNode2 tknStack2ndTop = ( TreeKeyNode2 ) path.pop();
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.delete][" + this.store.getPath() + "] tknStackTop=" + ( tknStackTop == null ? "null" : tknStackTop.toString() ) + " tknStack2ndTop=" + ( tknStack2ndTop == null ? "null" : tknStack2ndTop.toString() ) + " iLeafNodeKeyIdx=" + Integer.toString( iLeafNodeKeyIdx ) + " ibptval=" + ( ibptval == null ? "null" : ibptval.toString() ) );
			if ( tknStack2ndTop != null ) path.push( tknStack2ndTop );
			if ( tknStackTop != null ) path.push( tknStackTop );
		}

		// The top of the path must be the leaf that search found. Its parents stay below it for
		// fixUnderflow.
		TreeKeyNode2 tknPopped = ( TreeKeyNode2 ) path.pop();
		if ( !tknPopped.isLeaf() ) throw new BpTreeException( "[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node" );
		BackupFileList keys = tknPopped.getKeys();

		// Clean header: the value is taken out of the key's same-key chain by matching the row id
		// against block offsets. The key itself is only dropped when its chain becomes empty.
		if ( !this.store.getHeader().isDirty() ) // Linked value nodes: isolate the matching one from the chain
		{
			KeyMap2 km = ( KeyMap2 ) keys.get( iLeafNodeKeyIdx );
			long lOffset = ibptval.getRowId().getValue();
			TreeValueNode2 tvn = null;
			TreeValueNode2 prevTvn = null;
			TreeValueNode2 nextTvn = null;
			long lCurrentOffset = km.getLeftSiblingOffset();
			// Walks the chain from its head. A match breaks out while lCurrentOffset still holds
			// the matched offset. Reaching the end without a match leaves -1 and throws. For
			// example, with the chain A, B, C and the row id of B, prevTvn is A and nextTvn is C,
			// and A and C are linked to each other.
			do
			{
				tvn = this.store.getTreeValueNode( lCurrentOffset, km.getKey(), lastTKNKeyIndex );
				if ( tvn.getBlockStart() == lOffset ) break;
				lCurrentOffset = tvn.getSameKeyNextOffset();
				prevTvn = tvn;
			}
			while ( lCurrentOffset != -1 );
			if ( lCurrentOffset == -1 ) throw new BpTreeException( "[Bptree.delete] Cannot find ibptval (" + ibptval + ") from tknPopped (" + tknPopped + ")" );
			lCurrentOffset = tvn.getSameKeyNextOffset();
			if ( lCurrentOffset != -1 )
			{
				nextTvn = this.store.getTreeValueNode( lCurrentOffset, km.getKey(), lastTKNKeyIndex );
			}
			//Set the links for the isolated tvn
			if ( prevTvn != null )
			{
				prevTvn.setSameKeyNextOffset( nextTvn != null ? nextTvn.getBlockStart() : -1 );
				this.store.save( prevTvn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				prevTvn.setFixedLength( true );
			}
			if ( nextTvn != null )
			{
				nextTvn.setSameKeyPrevOffset( prevTvn != null ? prevTvn.getBlockStart() : -1 );
				this.store.save( nextTvn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				nextTvn.setFixedLength( true );
			}
			// When the removed node was the head, the key map has to move to the next node, or the
			// key has to go entirely if nothing follows. Only the second case can make the leaf
			// underfull.
			if ( prevTvn == null ) //If the isolated tvn is the first one in the linked tvn, reset km's left sibling to next tvn
			{
				if ( nextTvn == null )
				{
					keys.remove( iLeafNodeKeyIdx );
					this.store.save( tknPopped, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
					tknPopped.setFixedLength( true );
					fixUnderflow( path, tknPopped, lastTKNKeyIndex, lTransNo );
				}
				else
				{
					km.setLeftSiblingOffset( nextTvn.getBlockStart() );
					this.store.save( tknPopped, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
					tknPopped.setFixedLength( true );
				}
			}
		}
		else
		{
			// Dirty header: the key entry is removed outright, whatever the chain holds. The value
			// node it pointed to is then removed, or its reference count is lowered, following the
			// counts raised by insertInSnapshot for indexes above 0.
			KeyMap2 km = ( KeyMap2 ) keys.remove( iLeafNodeKeyIdx );
			if ( km == null ) throw new BpTreeException( "[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" + iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'" );
			long lTVNOffset = km.getLeftSiblingOffset(); // Offset of the tvn of the deleted key
			this.store.save( tknPopped, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			tknPopped.setFixedLength( true );
			TreeValueNode2 removeTvn = this.store.getTreeValueNode( lTVNOffset, km.getKey(), lastTKNKeyIndex );
			if ( removeTvn.getRefCount() <= 1 )
			{
				if ( debug ) System.out.println( "[Bptree.delete] Remove Tvn now. Tvn Ref Count <= 1, tvn: " + removeTvn );
				this.store.removeBlock( removeTvn, lTransNo );
			}
			else
			{
				removeTvn.setRefCount( removeTvn.getRefCount() - 1 );
				this.store.save( removeTvn, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				removeTvn.setFixedLength( true );
				if ( debug ) System.out.println( "[Bptree.delete] Tvn decrement Updated Ref Count: " + removeTvn.getRefCount() + ", tvn: " + removeTvn );
			}
			fixUnderflow( path, tknPopped, lastTKNKeyIndex, lTransNo ); // Fix the underflow that the removal may have caused
		}
	}

	/**
	 * Rebalances an underfull node by borrowing from or merging with a sibling, then continues with the parent.
	 */
	private void fixUnderflow( KeyPath path, TreeKeyNode2 tkn, byte lastTKNKeyIndex, long lTransNo ) throws BpTreeException
	{
		if ( debug )
		{
			TreeKeyNode2 tknStackTop = ( TreeKeyNode2 ) path.peek();
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.fixUnderflow][" + this.store.getPath() + "] tknStackTop=" + ( tknStackTop == null ? "null" : tknStackTop.toString() ) + " tkn=" + ( tkn == null ? "null" : tkn.toString() ) );
		}

		// This is also where the upward recursion ends: a node that is not underfull needs no
		// change, and nothing more is popped.
		if ( !tkn.isUnderfull() ) return;

		FreeNodeList createFnl = this.store.getFreeNodeList( ( byte ) 0, lastTKNKeyIndex, 8L );
		// The parent comes from the path, so the path must still hold the ancestors in order. This
		// holds because deleteLeafEntry popped only the leaf.
		TreeKeyNode2 tknParent = ( TreeKeyNode2 ) path.pop(); // Get the parent of the underflowed tkn
		BackupFileList tknParentKeys = tknParent.getKeys(); // Get all the keys of its parent

		int index = 0;
		KeyMap2 km = null, kmP1 = null, kmM1 = null;
		Iterator iter = tknParentKeys.iterator();

		// index ends at the position of the key map that points at tkn. If tkn is the parent's
		// right link, the loop runs out, km stays null and index equals the key count.
		while ( iter.hasNext() ) // Search for the key map of the corresponding tkn in the parent
		{
			km = ( KeyMap2 ) iter.next();
			if ( km.getLeftSiblingOffset() == tkn.getBlockStart() ) break;
			km = null;
			index++;
		}

		if ( km == null )
		{
			if ( tknParent.getRightSiblingOffset() != tkn.getBlockStart() )
			{
				throw new BpTreeException( "[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tkn.toString() + ") from TreeKeyNode '" + tknParent + "'" );
			}
		}

		TreeKeyNode2 tknLeft = null;
		TreeKeyNode2 tknRight = null;

		// For example, take parent keys [k0,k1,k2] with right link R. If tkn is left of k1, its
		// siblings are the children of k0 and k2. If tkn is left of k2, the right sibling is R. If
		// tkn is R, only the child of k2 is a sibling.
		if ( index > 0 ) // Get the left sibling
		{
			kmM1 = ( KeyMap2 ) tknParentKeys.get( index - 1 );
			tknLeft = this.store.getTreeKeyNode( kmM1.getLeftSiblingOffset(), lastTKNKeyIndex );
		}

		if ( index < ( tknParentKeys.size() - 1 ) ) // Get the right sibling
		{
			kmP1 = ( KeyMap2 ) tknParentKeys.get( index + 1 );
			tknRight = this.store.getTreeKeyNode( kmP1.getLeftSiblingOffset(), lastTKNKeyIndex );
		}
		else if ( index == ( tknParentKeys.size() - 1 ) ) // Tail end case
		{
			tknRight = this.store.getTreeKeyNode( tknParent.getRightSiblingOffset(), lastTKNKeyIndex );
		}

		// Borrowing is tried before merging, starting with the right sibling. That sibling must be
		// above its minimum and hold at least as many keys as the left one, so ties go to the
		// right.
		if ( ( tknRight != null ) && !tknRight.isAtMinimum() && ( ( tknLeft == null ) || ( tknRight.getKeys().size() >= tknLeft.getKeys().size() ) ) ) // Borrow from the right
		{
			// A written right sibling is cloned, and its original's revision is lowered and saved.
			// The parent pointer, kmP1 or the right link, is moved to the clone and the parent is
			// saved in place.
			if ( tknRight.isWritten() )
			{
				TreeKeyNode2 clone = tknRight.createSnapshot( this, this.store, lastTKNKeyIndex, true, lTransNo );

				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				tknRight.setRevision( tknRight.getRevision() - 1 );

				this.store.save( tknRight, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknRight.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( tknRight.getSnapshotNum(), lastTKNKeyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( tknRight.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( clone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );

				tknRight = clone;

				if ( index < ( tknParentKeys.size() - 1 ) )
				{
					tknParentKeys.remove( kmP1 );
					kmP1.setLeftSiblingOffset( tknRight.getBlockStart() );
					tknParentKeys.add( kmP1 );
				}
				else
				{
					tknParent.setRightSiblingOffset( tknRight.getBlockStart() );
				}

				this.store.save( tknParent, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknParent.setFixedLength( true );
			}

			// km is the separator between tkn and its right sibling, because tkn is the left child
			// of km.
			evenTreeKeyNodes( tkn, tknRight, tknParent, km, lTransNo, lastTKNKeyIndex );
			return;
		}

		if ( ( tknLeft != null ) && !tknLeft.isAtMinimum() && ( ( tknRight == null ) || ( tknLeft.getKeys().size() >= tknRight.getKeys().size() ) ) ) // Borrow from the left
		{
			if ( tknLeft.isWritten() )
			{
				TreeKeyNode2 clone = tknLeft.createSnapshot( this, this.store, lastTKNKeyIndex, true, lTransNo );

				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				tknLeft.setRevision( tknLeft.getRevision() - 1 );

				this.store.save( tknLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknLeft.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( tknLeft.getSnapshotNum(), lastTKNKeyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( tknLeft.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( clone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );

				tknLeft = clone;

				tknParentKeys.remove( kmM1 );
				kmM1.setLeftSiblingOffset( tknLeft.getBlockStart() );
				tknParentKeys.add( kmM1 );

				this.store.save( tknParent, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknParent.setFixedLength( true );
			}

			// The separator between the left sibling and tkn is kmM1, the key whose left child is
			// the left sibling.
			evenTreeKeyNodes( tknLeft, tkn, tknParent, kmM1, lTransNo, lastTKNKeyIndex );
			return;
		}

		TreeKeyNode2 tknResult;

		// Merging into the left sibling happens when there is no right sibling or when the left
		// one holds at least as many keys. For example, with parent [k0,k1] and R, and tkn under
		// k1, k0 is removed, the merge lands in k0's child, and k1 is pointed at the result.
		if ( ( tknRight == null ) || ( ( tknLeft != null ) && ( tknLeft.getKeys().size() >= tknRight.getKeys().size() ) ) ) // Merge left
		{
			// Index 0 has no left sibling. After the decrement, index is -1, and BpTreeException
			// stops the merge.
			if ( --index < 0 ) throw new BpTreeException( "[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" + index + " is less than zero" );

			kmM1 = ( KeyMap2 ) tknParent.getKeys().remove( index );

			if ( tknLeft.isWritten() )
			{
				TreeKeyNode2 clone = tknLeft.createSnapshot( this, this.store, lastTKNKeyIndex, true, lTransNo );

				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				tknLeft.setRevision( tknLeft.getRevision() - 1 );

				this.store.save( tknLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknLeft.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( tknLeft.getSnapshotNum(), lastTKNKeyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( tknLeft.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( clone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );

				tknLeft = clone;
			}

			tknResult = mergeTreeKeyNodes( tknLeft, tkn, tknParent, kmM1, lTransNo, lastTKNKeyIndex );

			if ( km == null ) // tkn was the right link of the parent
			{
				tknParent.setRightSiblingOffset( tknResult.getBlockStart() );
			}
			else
			{
				km.setLeftSiblingOffset( tknResult.getBlockStart() );
			}
		}
		else // Merge right
		{
			// Merging the right sibling into tkn. With parent [k0,k1] and R, tkn under k0 removes
			// k0 and points k1 at the result. tkn under k1 removes k1 and makes the result the
			// right link, because the removal leaves index equal to the key count.
			if ( tknRight.isWritten() )
			{
				TreeKeyNode2 clone = tknRight.createSnapshot( this, this.store, lastTKNKeyIndex, true, lTransNo );

				this.store.save( clone, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				clone.setFixedLength( true );

				tknRight.setRevision( tknRight.getRevision() - 1 );

				this.store.save( tknRight, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
				tknRight.setFixedLength( true );

				FreeNodeList updateFnl = store.getFreeNodeList( tknRight.getSnapshotNum(), lastTKNKeyIndex, 8L );
				SequenceNumber tidorig = new SequenceNumber( tknRight.getBlockStart() );
				SequenceNumber tidnew = new SequenceNumber( clone.getBlockStart() );
				updateFnl.add( tidorig );
				createFnl.add( tidnew );

				tknRight = clone;
			}

			tknResult = mergeTreeKeyNodes( tkn, tknRight, tknParent, km, lTransNo, lastTKNKeyIndex );
			tknParent.getKeys().remove( index );

			if ( index == tknParentKeys.size() ) // The merged node becomes the right link of the parent
			{
				tknParent.setRightSiblingOffset( tknResult.getBlockStart() );
			}
			else
			{
				KeyMap2 keyMap = ( KeyMap2 ) tknParent.getKeys().get( index );
				keyMap.setLeftSiblingOffset( tknResult.getBlockStart() );
			}
		}

		this.store.save( tknParent, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		tknParent.setFixedLength( true );

		// A root that has lost its last key is replaced in the header, for snapshot 0, by the
		// merged node. The tree then shrinks by one level, and the rebalancing stops.
		if ( tknParent.isRoot() && ( tknParent.getKeys().size() == 0 ) ) // The merged node becomes the new root
		{
			FileHeader fh = this.store.getHeader();
			fh.setRootOffset( ( byte ) 0, tknResult.getIndexId(), tknResult.getBlockStart() );
			this.store.save( fh, true, false, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			fh.setFixedLength( true );
			return;
		}

		// Removing a separator may have made the parent underfull, so the check repeats one level
		// up using the rest of the path.
		fixUnderflow( path, tknParent, lastTKNKeyIndex, lTransNo );
	}

	/**
	 * Moves all keys of tknRight into tknLeft and releases tknRight.
	 */
	private TreeKeyNode2 mergeTreeKeyNodes( TreeKeyNode2 tknLeft, TreeKeyNode2 tknRight, TreeKeyNode2 tknParent, KeyMap2 kmP1, long lTransNo, byte lastTKNKeyIndex ) throws BpTreeException
	{
		if ( debug )
		{
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.mergeTreeKeyNodes][" + this.store.getPath() + "] tknLeft=" + ( tknLeft == null ? "null" : tknLeft.toString() ) + " tknRight=" + ( tknRight == null ? "null" : tknRight.toString() ) + " tknParent=" + ( tknParent == null ? "null" : tknParent.toString() ) + " kmParent=" + ( kmP1 == null ? "null" : kmP1.toString() ) );
		}

		// For inner nodes, the separator is pulled down and paired with the left node's old right
		// link. For example, left [a] with link L1, separator s, and right [c] with link R1 give
		// left [a,(s,L1),c] with link R1.
		boolean fLeaf = tknLeft.isLeaf();

		BackupFileList keysLeft = tknLeft.getKeys();
		if ( !fLeaf ) keysLeft.add( new KeyMap2( kmP1.getKey(), tknLeft.getRightSiblingOffset() ) ); // Pull the parent key down to the left node

		for ( KeyMap2 km1 : ( Iterable<KeyMap2> ) tknRight.getKeys() )
		{
			keysLeft.add( km1 );
		}

		// The merged node takes the right node's right link. For leaves, this skips over the right
		// node that is being removed.
		tknLeft.setRightSiblingOffset( tknRight.getRightSiblingOffset() );

		// The right node is deleted only when its revision shows no other holder. Otherwise it is
		// kept with its revision lowered by one.
		if ( tknRight.getRevision() <= 1 )
		{
			tknRight.getKeys().clear();
			tknRight.setKeys( ( BackupFileList ) null );
			this.store.removeBlock( ( ABlock ) tknRight, lTransNo );
		}
		else
		{
			tknRight.setRevision( tknRight.getRevision() - 1 );
			this.store.save( tknRight, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
			tknRight.setFixedLength( true );
		}

		this.store.save( tknLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		tknLeft.setFixedLength( true );

		return tknLeft;
	}

	/**
	 * Spreads the keys of both siblings evenly between them and updates the separating key in the parent.
	 */
	private void evenTreeKeyNodes( TreeKeyNode2 tknLeft, TreeKeyNode2 tknRight, TreeKeyNode2 tknParent, KeyMap2 kmP1, long lTransNo, byte lastTKNKeyIndex )
	{
		if ( debug )
		{
			System.out.println( LogPrefixProvider.getPrefix() + "[Bptree.evenTreeKeyNodes][" + this.store.getPath() + "] tknLeft=" + ( tknLeft == null ? "null" : tknLeft.toString() ) + " tknRight=" + ( tknRight == null ? "null" : tknRight.toString() ) + " tknParent=" + ( tknParent == null ? "null" : tknParent.toString() ) + " kmParent=" + ( kmP1 == null ? "null" : kmP1.toString() ) );
		}

		// Both nodes' keys are first gathered in the left list and then cut at half the total. An
		// inner node also pulls the separator down and pushes the middle key back up.
		boolean fLeaf = tknLeft.isLeaf();
		KeyMap2 kmc;
		BackupFileList keysLeft = tknLeft.getKeys();

		if ( !fLeaf ) keysLeft.add( new KeyMap2( kmP1.getKey(), tknLeft.getRightSiblingOffset() ) ); // Pull the parent key down to the left node

		Iterator iter = tknRight.getKeys().iterator();
		while ( iter.hasNext() )
		{
			keysLeft.add( ( KeyMap2 ) iter.next() );
		}

		// For a leaf: left [a] and right [b,c,d] make [a,b,c,d]. The count is 2, so left gets
		// [a,b], right gets [c,d] and the separator becomes c.
		int count = keysLeft.size() >> 1;

		if ( fLeaf )
		{
			kmc = null;
		}
		else
		{
			// For an inner node: left [a] with link L, separator s, and right [c,d] make
			// [a,(s,L),c,d]. The count is 2, so c is removed and promoted. Its left child becomes
			// the left node's right link, left keeps [a,(s,L)] and right keeps [d].
			kmc = ( KeyMap2 ) keysLeft.remove( count );
		}

		// Both halves are subList views of the one combined list. The casts depend on
		// BackupFileList.subList returning a BackupFileList.
		BackupFileList keysRight = ( BackupFileList ) keysLeft.subList( count, keysLeft.size() );

		keysLeft = ( BackupFileList ) keysLeft.subList( 0, count );
		if ( fLeaf )
		{
			kmc = ( KeyMap2 ) keysRight.first();
			kmP1.setKey( kmc.getKey() );
		}
		else
		{
			tknLeft.setRightSiblingOffset( kmc.getLeftSiblingOffset() );
			kmP1.setKey( kmc.getKey() );
		}

		// Left, right and parent are each saved, in that order, because all three changed: both
		// key lists, and the separator key in the parent.
		tknLeft.setKeys( keysLeft );
		tknRight.setKeys( keysRight );

		this.store.save( tknLeft, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		tknLeft.setFixedLength( true );

		this.store.save( tknRight, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		tknRight.setFixedLength( true );

		this.store.save( tknParent, false, true, lTransNo, ( byte ) 0, lastTKNKeyIndex );
		tknParent.setFixedLength( true );
	}

	/**
	 * Moves tkn and its whole subtree to the given snapshot.
	 */
	private void markRecursive( TreeKeyNode2 tkn, byte lastTKNKeySnapshotNum, boolean fDirty, long lTransNo )
	{
		// updateParent calls this with fDirty false and snapshot 0. A node from another snapshot
		// has its offset recorded in that snapshot's free list, and it is moved to the target
		// snapshot, its revision raised and flagged as written. Later changes therefore copy it
		// first.
		if ( fDirty )
		{
			tkn.setWritten( true );
			tkn.setSnapshotNum( lastTKNKeySnapshotNum );
		}
		else if ( tkn.getSnapshotNum() != 0 )
		{
			this.store.getFreeNodeList( tkn.getSnapshotNum(), tkn.getIndexId(), 8L ).add( new SequenceNumber( tkn.getBlockStart() ) );
			tkn.setSnapshotNum( lastTKNKeySnapshotNum );
			tkn.setRevision( tkn.getRevision() + 1 );
			tkn.setWritten( true );
			tkn.setFixedLength( true );
		}

		// Every node in the subtree is saved, including those already in snapshot 0 that needed no
		// change.
		this.store.save( tkn, false, true, lTransNo, ( byte ) 0, tkn.getIndexId() );
		tkn.setFixedLength( true );

		// Inner nodes recurse into the left child of every key map and then into the right link.
		// Leaves end the recursion, so their value chains are left untouched.
		if ( !tkn.isLeaf() )
		{
			Iterator iter = tkn.getKeys().iterator();
			KeyMap2 km = null;

			while ( iter.hasNext() )
			{
				km = ( KeyMap2 ) iter.next();
				markRecursive( this.store.getTreeKeyNode( km.getLeftSiblingOffset(), tkn.getIndexId() ), lastTKNKeySnapshotNum, fDirty, lTransNo );
			}

			long keyMapRight = tkn.getRightSiblingOffset();
			if ( keyMapRight != -1L && !tkn.isLeaf() ) markRecursive( this.store.getTreeKeyNode( keyMapRight, tkn.getIndexId() ), lastTKNKeySnapshotNum, fDirty, lTransNo );
		}
	}

	public boolean hasSnapshot( byte snapshotNum )
	{
		// A snapshot exists when any entry in the table configuration's snapshot list has a kind
		// equal to the number asked for.
		BackupFileList arclist = store.getTableConfig().getSnapshots();
		for ( int i = 0; i < arclist.size(); i++ )
		{
			SeqRangeEntry entry = ( SeqRangeEntry ) arclist.get( i );
			if ( entry.getKind() == snapshotNum ) return true;
		}
		return false;
	}

	@Override
	public BlockFile2 getStore()
	{
		return store;
	}

	@Override
	@SneakyThrows
	public void dump( BufferedWriter out, byte bySnapshotNum, byte byIndex )
	{
		// Snapshot 0 is always dumped. Other numbers produce no output at all unless the table
		// configuration lists them.
		if ( !hasSnapshot( bySnapshotNum ) && bySnapshotNum != 0 ) return;

		long lOffset = this.store.getHeader().getRootOffset( bySnapshotNum, byIndex );
		TreeKeyNode2 tkn = this.store.getTreeKeyNode( lOffset, byIndex );

		out.write( "<html>" );
		out.newLine();
		out.write( "<head>" );
		out.newLine();
		out.write( "<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">" );
		out.newLine();
		out.write( "<style>" );
		out.newLine();
		out.write( "p { font-family:arial; font-size:10pt; color:0000FF; margin:0px; padding:5px 0px 5px 0px }" );
		out.newLine();
		out.write( "ol { font-family:arial; font-size:10pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }" );
		out.newLine();
		out.write( "ul { font-family:arial; font-size:9pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }" );
		out.newLine();
		out.write( "li { font-family:arial; font-size:9pt; color:000000; margin:0px; padding:0px 0px 0px 0px }" );
		out.newLine();
		out.write( "</style>" );
		out.newLine();
		out.write( "</head>" );
		out.newLine();
		out.write( "<body>" );
		out.newLine();

		out.write( "<ol>" );
		out.write( "<li>" );
		// The total written after the tree is the count of value nodes that writeNode reached
		// through every same-key chain.
		int iTotalCount = this.writeNode( out, tkn, 0, null, byIndex );
		out.write( "</li>" );
		out.write( "</ol>" );

		out.write( "<p>Snapshot: " + bySnapshotNum + ", Total RowCount = " + iTotalCount + "</p>" );
		out.write( "</body>" );
		out.newLine();
		out.write( "</html>" );
		out.newLine();
	}

	/**
	 * Writes a node and its children as HTML to support dump().
	 * 
	 * @param out
	 *            file buffered writer
	 * @param bn
	 *            block node of type TreeKeyNode / TreeValueNode
	 * @param iHeight
	 *            node level in the tree
	 * @param keyParent
	 *            key read from its parent
	 * @param iKeyIndex
	 *            tree key index
	 * @return total value (tvn) count under this node
	 * @throws java.io.IOException
	 */
	private int writeNode( BufferedWriter out, ABlock bn, int iHeight, Key2 keyParent, byte iKeyIndex ) throws IOException
	{
		int iTotalCount = 0;
		StringBuffer sbIndent = new StringBuffer( 32 );

		// Each tree level adds two spaces of indentation to the HTML source.
		for ( int i = 0; i < iHeight; i++ )
		{
			sbIndent.append( "  " );
		}
		String sIndent = sbIndent.toString();

		if ( bn instanceof TreeValueNode2 )
		{
			TreeValueNode2 tvn = ( TreeValueNode2 ) bn;

			out.write( "<p>TreeValueNode Key=" + StringUtil.escapeHtml( tvn.getKey().toString() ) );

			// A dirty header lists chain members as bullets. Otherwise an ordered list is used
			// whose numbering alternates between roman and decimal by level parity.
			if ( store.getHeader().isDirty() )
			{
				out.write( "<ul>" );
			}
			else
			{
				if ( ( iHeight & 0x01 ) == 0 ) out.write( sIndent + "<ol type='i'>" );
				else out.write( sIndent + "<ol>" );
			}

			// Follows the same-key chain until a next offset of -1, counting each value node once.
			do
			{
				out.write( "<li>" );
				out.write( "Offset=0x" + Long.toHexString( tvn.getBlockStart() ) + " Value=" + StringUtil.escapeHtml( tvn.toString() ) );
				out.write( "</li>" );
				out.newLine();

				iTotalCount++;

				long lOffset1st = tvn.getSameKeyNextOffset();
				if ( lOffset1st == -1L ) break;
				tvn = this.store.getTreeValueNode( lOffset1st, tvn.getKey(), iKeyIndex );
				out.write( "<br>" );
			}
			while ( tvn != null );

			if ( store.getHeader().isDirty() ) out.write( "</ul>" );
			else out.write( "</ol>" );
		}
		else if ( bn instanceof TreeKeyNode2 )
		{
			TreeKeyNode2 tkn = ( TreeKeyNode2 ) bn;
			// The revision is printed under the label iRefCount, and the written flag under
			// bIsDirty.
			out.write( sIndent + "<p>[L" + iHeight + "] TreeKeyNode=0x" + Long.toHexString( tkn.getBlockStart() ) + " isLeaf=" + tkn.isLeaf() + " bySnapshotNum=" + tkn.getSnapshotNum() + " bIsDirty=" + tkn.isWritten() + " iRefCount=" + tkn.getRevision() );
			if ( keyParent != null )
			{
				out.write( sIndent + " Key=" + StringUtil.escapeHtml( keyParent.toString() ) );
			}
			out.newLine();

			BackupFileList keyMaps = tkn.getKeys();

			if ( ( iHeight & 0x01 ) == 0 ) out.write( sIndent + "<ol type='i'>" );
			else out.write( sIndent + "<ol>" );

			Iterator iter = keyMaps.iterator();
			KeyMap2 km = null;
			while ( iter.hasNext() )
			{
				km = ( KeyMap2 ) iter.next();
				// Every key map child is read with loadFromDisk, which makes it a value node under
				// a leaf and a key node under an inner node. The instanceof checks above choose
				// the matching branch.
				ABlock nextBn = this.store.loadFromDisk( km.getLeftSiblingOffset(), km.getKey(), iKeyIndex );
				out.newLine();
				out.write( sIndent + "<li>" );
				iTotalCount += this.writeNode( out, nextBn, iHeight + 1, km.getKey(), iKeyIndex );
				out.write( sIndent + "</li>" );
			}

			long lOffset = tkn.getRightSiblingOffset();

			// Only inner nodes follow their right link, as their last child, and it is printed
			// without a key. A leaf's right link is not followed.
			if ( !tkn.isLeaf() )
			{
				TreeKeyNode2 nextTkn = this.store.getTreeKeyNode( lOffset, iKeyIndex );
				out.write( sIndent + "<li>" );
				iTotalCount += this.writeNode( out, nextTkn, iHeight + 1, null, iKeyIndex );
				out.write( sIndent + "</li>" );
				out.newLine();
			}
			out.write( "</ol>" );
		}

		return iTotalCount;
	}

}
