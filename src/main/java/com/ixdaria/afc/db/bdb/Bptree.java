package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.RepBSetList;
import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;

/**
 * B+ tree kept in a BlockFile. Odd nodes are leaves whose key maps point to value-node chains.
 * Even nodes are inner nodes: each key map's left block is the child holding keys below that key,
 * and the right sibling offset is the child for keys at or above the last key.
 */
class Bptree implements IBptree
{
	private static final String debugProp = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
	static final boolean debug = "true".equalsIgnoreCase( debugProp);

	private static final String infoProp = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
	/**
	 * Turning on debug also turns on info, so debug output always comes with the per-operation
	 * trace lines.
	 */
	static final boolean info = debug || "true".equalsIgnoreCase( infoProp);

	private static final String performProp = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
	static final boolean perform = "true".equalsIgnoreCase( performProp);

	BlockFile core;

	private boolean closed;

	private boolean readOnly;

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////////
	// Creation

	@SneakyThrows
	public Bptree( final FileStorage file_cache, final File fBtree, final String segment, final int iFanout,
		final int iKeyNodeSize, final byte iUnitUsedByValueNode, final short iValueLengthSize,
		final Class ckAlgo, final Class cktClass, final int iKeyLengthSize, final int iKeySize, final int iValueSize,
		final int iLargestKeySetSize)
	{
		// Opening an existing tree: with a cache the path must already be cached, otherwise the
		// file must exist on disk. Either way a missing tree fails before any BlockFile is built.
		if( file_cache != null)
		{
			if( !file_cache.isCached( fBtree.getPath()))
			{
				throw new BdbException( "[Bptree.init] Cannot open " + fBtree);
			}
		}
		else if( !fBtree.exists())
		{
			throw new BdbException( "[Bptree.init] Cannot open " + fBtree);
		}
		try
		{
			this.core = new BlockFile( file_cache, fBtree, segment, iFanout, iKeyNodeSize, iUnitUsedByValueNode,
				iValueLengthSize, ckAlgo, cktClass, false, iKeyLengthSize, iKeySize, iValueSize, iLargestKeySetSize);
		}
		catch( final BdbException e)
		{
			if( this.core != null)
			{
				this.core.close( false); // no need to commit at this stage yet
			}
			String s = "[Bptree.init] Failed to open '" + fBtree + "'. Error='" + e.getMessage() + "'";
			throw new BdbException( s, e);
		}
	}

	/**
	 * Creating a new tree is the reverse of opening: it fails if the path is already cached or
	 * already on disk, so an existing tree is never overwritten.
	 */
	@SneakyThrows
	public Bptree( final FileStorage file_cache, final File fBtree, final String segment, final int iFanout,
		final int iKeyNodeSize, final byte iUnitUsedByValueNode, final short iValueLengthSize,
		final Class ckAlgo, final Class cktClass, final boolean checkOnly, final int iKeyLengthSize,
		final int iKeySize, final int iValueSize, final int iLargestKeySetSize)
	{
		if( file_cache != null)
		{
			if( file_cache.isCached( fBtree.getPath()))
			{
				throw new BdbException( "[Bptree.init] Failed to create '" + fBtree
					+ "' because it exists already");
			}
		}
		else if( fBtree.exists())
		{
			throw new BdbException( "[Bptree.init] Failed to create '" + fBtree + "' because it exists already");
		}
		try
		{
			this.core = new BlockFile( file_cache, fBtree, segment, iFanout, iKeyNodeSize, iUnitUsedByValueNode,
				iValueLengthSize, ckAlgo, cktClass, checkOnly, iKeyLengthSize, iKeySize, iValueSize,
				iLargestKeySetSize);
		}
		catch( final BdbException e)
		{
			if( this.core != null)
			{
				this.core.deleteFile();
			}
			String s = "[Bptree.init] Failed to create '" + fBtree + "'. Error='" + e.getMessage() + "'";
			throw new BdbException( s, e);
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// Interface

	@Override
	public Iterator iterate( final IBptree$IKey ibptkeyFrom, final IBptree$IKey ibptkeyTo, final boolean bSort)
	{
		return new KeyRangeIterator( this, ibptkeyFrom, ibptkeyTo, bSort);
	}

	/**
	 * Returns the first node of the key, read from an iterator that starts at the key. A key that is
	 * not in the tree throws rather than returning null.
	 */
	@SneakyThrows
	public TreeValueNode get2( final IBptree$IKey ibptkey) throws BdbStorageException
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.get][" + core.getFilePath() + "] ibptKey='" + ibptkey + "'";
			System.out.println( s);
		}
		this.search( new DefaultPathQueue(), null, ibptkey, false);
		Iterator it = this.iterate( ibptkey, null, false);
		if( !it.hasNext())
		{
			String s = "[Bptree.get] Key (" + ibptkey + ") not found";
			throw new BdbStorageException( s);
		}
		return (TreeValueNode)it.next();
	}

	/**
	 * The node is read by offset, not by a search, so the value's row id and key are set here from
	 * the arguments.
	 */
	public TreeValueNode getAt( final long lTreeValueOffset, final IBptree$IKey ibptkey)
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.get][" + core.getFilePath() + "]" +
				" lTreeValueOffset=0x" + Long.toHexString( lTreeValueOffset) +
				" ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString());
			System.out.println( s);
		}
		TreeValueNode tvn = this.core.getTreeValueNode( lTreeValueOffset, ibptkey);
		IBptree$IValue ibptv = tvn.getValue();
		ibptv.setRowID( new RowID( lTreeValueOffset));
		ibptv.setKey( ibptkey);
		return tvn;
	}

	@Override
	public void insert( final IBptree$IKey ibptkey, final IBptree$IValue ibptv)
	{
		checkWritable();
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.insert][" + this.core.getFilePath() + "]" +
				" ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString()) +
				" ibptValue=" + (ibptv == null ? "null" : ibptv.toString());
			System.out.println( s);
		}
		final NodeCursor skct = new DefaultPathQueue();
		// Searching for insertion returns a negative index instead of throwing when the leaf lacks
		// the key. On return the leaf is on top of the cursor.
		int ikvp = this.search( skct, null, ibptkey, true/*for insertion*/);
		if( ikvp >= 0)
		{
			final TreeKeyNode tknPopped = (TreeKeyNode)skct.pop();
			// there is one or more values existing on the existing key
			//
			// a.insert before the identified kvp
			// b.update identified kvp to point
			//   to the newly inserted
			final KeyMap kvp = (KeyMap)tknPopped.getEntries().get( ikvp);
			// Existing key: the new value becomes the head of the same-key chain. For example,
			// with chain head at 0x40 and a new node saved at 0x80, the links become
			// 0x80.next=0x40 and 0x40.prev=0x80, and the key map points at 0x80.
			final TreeValueNode tvnToPointTo = this.core.getTreeValueNode( kvp.getLeftBlockNo(), kvp.getKey());
			final long lTvnOffsetToPointTo = tvnToPointTo.getOffset();

			final TreeValueNode tvnNew = new TreeValueNode( this.core, -1L, -1L, ibptkey);
			ibptv.setKey( ibptkey);
			tvnNew.setSameKeyNextOffset( lTvnOffsetToPointTo);
			tvnNew.setValue( ibptv);
			// The new node must be saved first so that its offset exists before the old head's
			// back link and the key map are pointed at it.
			this.core.save( tvnNew);
			tvnNew.setCommitted( true);

			tvnToPointTo.setSameKeyPrevOffset( tvnNew.getOffset());
			this.core.save( tvnToPointTo);
			tvnToPointTo.setCommitted( true);

			ibptv.setRowID( new RowID( tvnNew.getOffset()));
			kvp.setLeftBlockNo( tvnNew.getOffset());
			this.core.save( tknPopped);
			tknPopped.setCommitted( true);
		}
		else // ikvp < 0
		{
			// New key: a one-node chain is stored and a key map for it is added to the leaf, which
			// may split up to the root.
			final int iiKm = -ikvp -1; // add after the positive based on InsertionStructure

			TreeValueNode tvnFirst = new TreeValueNode( this.core, -1L, -1L, ibptkey);
			ibptv.setKey( ibptkey);
			tvnFirst.setValue( ibptv);
			this.core.save( tvnFirst);
			tvnFirst.setCommitted( true);
			// -->> insert ibptval
			ibptv.setRowID( new RowID( tvnFirst.getOffset()));
			// <<-- insert ibptval
			this.insertKeyMap( skct, new KeyMap( ibptkey, tvnFirst.getOffset()), -1L);
		}
		skct.clear();
		// Every successful insert adds one to the header's reference count; delete takes one away.
		this.incrementRefCount();
	}

	@Override
	public void update( final IBptree$IValue ibptv)
	{
		checkWritable();
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.update][" + this.core.getFilePath() + "]" +
				" ibptValue=" + (ibptv == null ? "null" : ibptv.toString());
			System.out.println( s);
		}
		final IBptree$IKey ibptkey = ibptv.getKey();
		final NodeCursor skct = new DefaultPathQueue();
		int iIdxKm = this.search( skct, null, ibptkey, false/*not for insertion*/);
		if( iIdxKm < 0)
		{
			final int iiKm = -iIdxKm -1; // add after the positive based on InsertionStructure

			TreeValueNode tvnFirst = new TreeValueNode( this.core);
			tvnFirst.setValue( ibptv);
			this.core.save( tvnFirst);

			this.insertKeyMap( skct, new KeyMap( ibptkey, tvnFirst.getOffset()), -1L);
		}
		else
		{
			// Only the chain head for the key is overwritten; other values under the same key are
			// left unchanged.
			final TreeKeyNode tknPopped = (TreeKeyNode)skct.pop();
			KeyMap km = (KeyMap)tknPopped.getEntries().get( iIdxKm);
			TreeValueNode tvn = this.core.getTreeValueNode( km.getLeftBlockNo(), km.getKey());
			tvn.setValue( ibptv);
			this.core.save( tvn);
			tvn.setCommitted( true);
		}
		skct.clear();
	}

	@Override
	public void delete( final IBptree$IValue ibptv)
	{
		checkWritable();
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.delete][" + this.core.getFilePath() + "]" +
				" ibptValue=" + (ibptv == null ? "null" : ibptv.toString());
			System.out.println( s);
		}
		final IBptree$IKey ibptkey = ibptv.getKey();
		final NodeCursor skct = new DefaultPathQueue();
		final int iIdxKm = this.search( skct, null, ibptkey, false/*not for insertion*/);
		// The leaf and the key index come from the search; deleteValue pops the leaf and uses the
		// rest of the cursor as the path for underflow repair.
		this.deleteValue( skct, iIdxKm, ibptv);
		skct.clear();
		this.decrementRefCount();
	}

	@Override
	public void commit()
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.commit][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		this.core.commit();
	}

	@Override
	public void rollback()
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.rollback][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		this.core.rollback();
	}

	@Override
	public void freeze()
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.freeze][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		this.core.freeze();
	}

	@Override
	public void unfreeze()
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.unfreeze][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		this.core.unfreeze();
	}

	@Override
	public void close( final boolean bCommit)
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.close][" + this.core.getFilePath() + "]" +
				" bCommit=" + bCommit;
			System.out.println( s);
		}
		this.core.close( false);
		this.closed = true;
	}

	@Override
	public void deleteTree()
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.deleteTree][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		this.core.deleteFile();
		this.closed = true;
	}

	@SneakyThrows
	private void checkWritable()
	{
		if( this.readOnly)
		{
			throw new BdbStateException( "[Bptree] " + this.core.getFilePath() + " is read-only");
		}
	}

	@Override
	public InputStream getFileInputStream( final boolean bSkipHeader)
	{
		if( info)
		{
			String s = DateUtil.getTimestamp() + "[Bptree.getFileInputStream][" + this.core.getFilePath() + "]";
			System.out.println( s);
		}
		return this.core.getFileInputStream( bSkipHeader);
	}

	@Override
	public boolean isActive()
	{
		return this.core.getHeader().isActive();
	}

	@Override
	public int getRefCount()
	{
		return this.core.getHeader().getRefCount();
	}

	public int incrementRefCount()
	{
		return this.core.getHeader().incrementRefCount();
	}

	public int decrementRefCount()
	{
		return this.core.getHeader().decrementRefCount();
	}

	@Override
	public void setOffset( final long lOffset)
	{
		this.core.setFileTime( lOffset);
	}

	// IBptree under the 007 BptreeImpl's names
	public Iterator range( final IBptree$IKey ibptkeyFrom, final IBptree$IKey ibptkeyTo, final boolean bSort) { return iterate( ibptkeyFrom, ibptkeyTo, bSort); }

	public boolean isDeleteByKey() { return isActive(); }

	public int getNodeCount() { return getRefCount(); }

	public void setPosition( final long lOffset) { setOffset( lOffset); }

	// IBptree under its entry-style names: each is the tree's own lookup or change above.
	// The row count is the header's reference count, which insert raises and delete lowers.

	/** The rows of iterate as entries; the flag is iterate's excludeSameMaxKey (as the 008 DiskRowIterator passes it). */
	@Override
	public Iterator<BptreeEntry> rangeIterator( final IBptree$IKey startKey, final IBptree$IKey endKey, final boolean isFromBeginNode)
	{
		final Iterator it = iterate( startKey, endKey, isFromBeginNode);
		return new Iterator<BptreeEntry>()
		{
			public boolean hasNext() { return it.hasNext(); }

			public BptreeEntry next()
			{
				TreeValueNode tvn = (TreeValueNode)it.next();
				return new BptreeEntry( tvn.getKey(), tvn.getValue());
			}
		};
	}

	/** The first row at the key, or null when the key is not in the tree. */
	@Override
	public BptreeEntry find( final IBptree$IKey key)
	{
		Iterator it = iterate( key, null, false);
		if( !it.hasNext())
		{
			return null;
		}
		TreeValueNode tvn = (TreeValueNode)it.next();
		return new BptreeEntry( tvn.getKey(), tvn.getValue());
	}

	/** The row stored at the row id (the value node's offset), read as getAt does. */
	@Override
	public BptreeEntry findByIdAndKey( final long rowid, final IBptree$IKey key)
	{
		TreeValueNode tvn = getAt( rowid, key);
		return new BptreeEntry( key, tvn.getValue());
	}

	/** Rewrites the row of an existing key in place (keeping its row id), else inserts it. */
	@Override
	public void put( final IBptree$IKey key, final IBptree$IValue value)
	{
		BptreeEntry old = find( key);
		if( old == null)
		{
			insert( key, value);
			return;
		}
		value.setKey( key);
		value.setRowID( old.getValue().getRowID());
		update( value);
	}

	@Override
	public void add( final IBptree$IValue value)
	{
		insert( value.getKey(), value);
	}

	@Override
	public void remove( final IBptree$IValue value)
	{
		delete( value);
	}

	/** The constructor opens the tree's file; a tree closed since cannot be opened again. */
	@Override
	@SneakyThrows
	public void open()
	{
		if( this.closed)
		{
			throw new BdbStateException( "[Bptree.open] " + this.core.getFilePath() + " is closed");
		}
	}

	/** Commits and closes. */
	@Override
	public void close()
	{
		commit();
		close( true);
	}

	/** While set, insert, update and delete are refused. */
	@Override
	public void setReadOnly( final boolean b)
	{
		this.readOnly = b;
	}

	@Override
	public void flush()
	{
		commit();
	}

	/** Deletes every row. */
	@Override
	public void clear()
	{
		java.util.List<IBptree$IValue> rows = new java.util.ArrayList<IBptree$IValue>();
		for( Iterator it = iterate( null, IBptree.MAX_KEY, false); it.hasNext(); )
		{
			rows.add( ((TreeValueNode)it.next()).getValue());
		}
		for( IBptree$IValue v : rows)
		{
			delete( v);
		}
	}

	@Override
	public void save()
	{
		commit();
	}

	/** The whole file from its first byte; this tree keeps its rows unencrypted. */
	@Override
	public InputStream openStream( final boolean bDecrypt)
	{
		return getFileInputStream( false);
	}

	@Override
	public boolean isEmpty()
	{
		return size() == 0;
	}

	@Override
	public int size()
	{
		return getRefCount();
	}

	@Override
	public void setSize( final long size)
	{
		this.core.getHeader().setRefCount( (int)size);
	}

	/**
	 * Readable output for debugging: one line per row in key order, key then value.
	 */
	@Override
	@SneakyThrows
	public void dump( final BufferedWriter out)
	{
		for( Iterator it = iterate( null, IBptree.MAX_KEY, false); it.hasNext(); )
		{
			TreeValueNode tvn = (TreeValueNode)it.next();
			out.write( tvn.getKey() + "=" + tvn.getValue());
			out.newLine();
		}
		out.flush();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Implementation

	////////////////////////////////////////////////////////////////////////////////
	// @param skct non-null if you want a) to refresh the node b) obtain path
	// @param tkn null if search starts at root
	// @return >= 0 if the identified km in the TKN
	//         < 0 if no such KM
	@SneakyThrows
	int search( final NodeCursor skct, final TreeKeyNode tkn, final IBptree$IKey ibptkey, final boolean bNextIfNotFound)
	{
		if( debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)skct.pop();
			TreeKeyNode tknStack2ndTop = (TreeKeyNode)skct.pop();
			String s = DateUtil.getTimestamp() +
				"[Bptree.search][" + this.core.getFilePath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" tkn=" + (tkn == null ? "null" : tkn.toString()) +
				" ibptkey=" + (ibptkey == null ? "null" : ibptkey.toString()) +
				" bNextIfNotFound=" + bNextIfNotFound;
			System.out.println( s);
			if( tknStack2ndTop != null) skct.push( tknStack2ndTop);
			if( tknStackTop != null) skct.push( tknStackTop);
		}
		// Descends one level per call, pushing each child on the cursor so that split and
		// underflow repair can pop back up the path. A null tkn starts at the header's root
		// offset.
		long lOffset = -1L;
		// prevent StackOverflowError
		if( skct.size() > 200)
		{
			while( !skct.isEmpty())
			{
				TreeKeyNode tointsMostRecent = (TreeKeyNode)skct.pop();
				System.out.println( tointsMostRecent.toString());
			}
			throw new BdbStorageException("[Bptree.search] Possible stack overflow error");
		}

		if( tkn == null)
		{
			lOffset = this.core.getHeader().getTreeRootOffset();
		}
		else
		{
			final RepBSetList kvps = tkn.getEntries();
			// The search returns the index when the key is found, or -(insertion point)-1. For
			// example, -3 means the key would go at index 2.
			int k = kvps.search( new KeyMap( ibptkey, 0L/*dont care*/));
			if( k < 0)
			{
				if( tkn.isOdd())
				{ // this is leaf node, key not found in it
					if( bNextIfNotFound)
					{
						return k;
					}
					// log and throw exception
					String s = "[Bptree.search] Cannot find ibptkey (" + ibptkey.toString() +
						") from tkn (" + tkn + ").";
					throw new BdbStorageException( s);
				}
				k = -k -1; // make k +ive based on IndexOf method
				// The key is greater than every key in this inner node, so descend through the
				// rightmost pointer.
				if( k == kvps.size())
				{ // k+1 is out of bound
					lOffset = tkn.getRightSiblingOffset();
				}
				else
				{ // the key map where its key is the greatest smaller than the given ibptkey
					KeyMap kvp = (KeyMap)kvps.get( k);
					lOffset = kvp.getLeftBlockNo();
				}
			}
			else // k = index of a kvp with the given ibptkey
			{
				if( tkn.isOdd())
				{ // this node is for data
					return k;
				}
				// An equal key in an inner node means the key lives in the right subtree, which is
				// the child of the next entry, or the rightmost pointer after the last entry.
				if( k == kvps.size() - 1)
				{ // k+1 is out of bound
					lOffset = tkn.getRightSiblingOffset();
				}
				else
				{ // this is the key map where its key is the greater equal
					// to the given ibptkey
					KeyMap kvp = (KeyMap)kvps.get( k + 1);
					lOffset = kvp.getLeftBlockNo();
				}
			}
		}
		final TreeKeyNode tknChild = this.core.getTreeKeyNode( lOffset);
		if( skct != null)
		{ // for the going backward binary search
			skct.push( tknChild);
		}
		return this.search( skct, tknChild, ibptkey, bNextIfNotFound);
	}

	////////////////////////////////////////////////////////////////////////////////
	// @param lNewRightOffset offset of the node to the right of km
	@SneakyThrows
	private void insertKeyMap( final NodeCursor skct, final KeyMap km, final long lNewRightOffset)
	{
		if( debug)
		{
			final TreeKeyNode tknStackTop = (TreeKeyNode)skct.pop();
			final TreeKeyNode tknStack2ndTop = (TreeKeyNode)skct.pop();
			final String s = DateUtil.getTimestamp() +
				"[Bptree.insert][" + this.core.getFilePath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" km=" + (km == null ? "null" : km.toString()) +
				" lNewRightOffset=0x" + Long.toHexString( lNewRightOffset);
			System.out.println( s);
			if( tknStack2ndTop != null) skct.push( tknStack2ndTop);
			if( tknStackTop != null) skct.push( tknStackTop);
		}
		try
		{
			// An empty cursor means the node that split was the root. A new root is built with km
			// on the left and the new right node as its rightmost pointer.
			final TreeKeyNode tknPopped = (TreeKeyNode)skct.pop();
			if( tknPopped == null)
			{
				// create a new tkn as root and make its kvp[0] the smallest kvp
				// of the new tkn just created above
				TreeKeyNode newRootTkn = new TreeKeyNode( this.core);
				newRootTkn.getEntries().add( km);
				newRootTkn.setOdd( false); // This is for even numbered tree node because
								// in case the root has less than the very minimum
								// values, the tree may be inefficient if allowed to
								// become odd
				newRootTkn.setRightSiblingOffset( lNewRightOffset);// the rightSibingNodeOffset
				this.core.save( newRootTkn);
				newRootTkn.setCommitted( true);

				// The header is repointed only after the new root has been saved and has an
				// offset.
				FileHeader fh = this.core.getHeader();
				fh.setTreeRootOffset( newRootTkn.getOffset());
				this.core.save( fh);
				fh.setCommitted( true);
			}
			else
			{
				// These are captured before the node is modified, because they seed the node that
				// may take its upper half.
				final boolean wasOdd = tknPopped.isOdd();
				final long oldRightSibOffset = tknPopped.getRightSiblingOffset();

				if( tknPopped.isOdd())
				{ // odd nodes are for data and no right sibling offset
					// just append
					tknPopped.getEntries().add( km);
					this.core.save( tknPopped);
					tknPopped.setCommitted( true);
				}
				else
				{
					final RepBSetList kvps = tknPopped.getEntries();
					final int k = kvps.search( km);
					if( k >= 0)
					{ // km exists already in tknPopped??
						throw new BdbException( "[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")");
					}
					final int iKvps = -k - 1; // make k index based on InsertionStructure
					// km's left block is the left half of the split child. The pointer that used
					// to reach that child (the next entry's left block, or the rightmost pointer)
					// must now reach the new right half. For example, with entries [10→A, 20→B]
					// and B split into B and B' at 15, the result is [10→A, 15→B, 20→B'].
					if( iKvps == kvps.size())
					{
						tknPopped.setRightSiblingOffset( lNewRightOffset);
					}
					else
					{
						((KeyMap)kvps.get( iKvps)).setLeftBlockNo( lNewRightOffset);
					}
					kvps.add( iKvps, km);
					this.core.save( tknPopped);
					tknPopped.setCommitted( true);
				}

				final TreeKeyNode tknNewRight = new TreeKeyNode( this.core, -1l, -1l,
					wasOdd, oldRightSibOffset);
				// Split runs after every insertion; a null return means the node did not need
				// splitting and the upward pass stops here.
				KeyMap newKm = this.splitKeyMap( tknPopped, tknNewRight);
				if( newKm == null)
				{ // split did not occure
					return;
				}
				this.insertKeyMap( skct, newKm, tknNewRight.getOffset());
			}
		}
		finally
		{
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// @param tknNewRight newly created tkn receiving the upper part of tknFull
	private KeyMap splitKeyMap( final TreeKeyNode tknFull, final TreeKeyNode tknNewRight)
	{
		if( debug)
		{
			final String s = DateUtil.getTimestamp() + "[Bptree.splitKeyMap][" + this.core.getFilePath() + "]" +
				" tknFull=" + (tknFull == null ? "null" : tknFull.toString()) +
				" tknNewRight=" + (tknNewRight == null ? "null" : tknNewRight.toString());
			System.out.println( s);
		}
		// A split point of zero or less means the node is not over capacity.
		final int iSplitPos = tknFull.getSplitPoint();
		if( iSplitPos <= 0)
		{
			return null; // don't do anything
		}
		final RepBSetList rbslvaluesFull = tknFull.getEntries();
		final RepBSetList rbslvaluesNewRight = tknNewRight.getEntries();

		KeyMap kmtoBeReturned = null;

		// each removal shifts the following entries down to iNextIdx
		for( int k = rbslvaluesFull.size() - iSplitPos, iNextIdx = iSplitPos; k > 0; --k)
		{
			KeyMap tomove = (KeyMap)rbslvaluesFull.remove( iNextIdx);
			if( kmtoBeReturned == null)
			{ // the first one
				// do copy since the users of the
				// return value has to care about the
				// split of n nodes in iterate method
				kmtoBeReturned = new KeyMap( tomove);
				if( !tknFull.isOdd())
				{ // for odd max even min
					continue;
					// the above line is because
					// the first row for even has value
					// of object offset which will go to
					// the left sibling while that of the
					// odd is still added to the new right
					// sibling
				}
			}
			rbslvaluesNewRight.addAtEnd( tomove);
		}
		// The new node takes over the old right pointer before tknFull's pointer is changed below;
		// reversing this order would lose it.
		tknNewRight.setRightSiblingOffset( tknFull.getRightSiblingOffset());
		this.core.save( tknNewRight);
		tknNewRight.setCommitted( true);

		// Leaf split: the leaves stay chained left to right and the first moved key is the
		// separator. For example, [a,b,c,d,e] split at 3 gives [a,b,c] | [d,e] with separator d.
		if( tknFull.isOdd())
		{
			tknFull.setRightSiblingOffset( tknNewRight.getOffset());
		}
		else
		{
			// for even tree, the key of the smallest key map under the
			// right sibling node (tknNewRight) becomes the key to return
			kmtoBeReturned.setKey( this.core.getSmallestKeyMap( null, tknNewRight).getKey()); // not the objectOffset
			tknFull.setRightSiblingOffset( kmtoBeReturned.getLeftBlockNo());
		}
		this.core.save( tknFull);
		tknFull.setCommitted( true);

		// The returned key map points at the left half; the caller points the following slot at
		// the new right half.
		kmtoBeReturned.setLeftBlockNo( tknFull.getOffset());
		return kmtoBeReturned;
	}

	////////////////////////////////////////////////////////////////////////////////
	@SneakyThrows
	private void deleteValue( final NodeCursor skct, final int iLeafNodeKeyIdx, final IBptree$IValue ibptv)
	{
		if( debug)
		{
			final TreeKeyNode tknStackTop = (TreeKeyNode)skct.pop();
			final TreeKeyNode tknStack2ndTop = (TreeKeyNode)skct.pop();
			String s = DateUtil.getTimestamp() +
				"[Bptree.delete][" + this.core.getFilePath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tknStack2ndTop=" + (tknStack2ndTop == null ? "null" : tknStack2ndTop.toString()) +
				" iLeafNodeKeyIdx=" + Integer.toString( iLeafNodeKeyIdx) +
				" ibptval=" + (ibptv == null ? "null" : ibptv.toString());
			System.out.println( s);
			if( tknStack2ndTop != null) skct.push( tknStack2ndTop);
			if( tknStackTop != null) skct.push( tknStackTop);
		}
		try
		{
			final TreeKeyNode tknPopped = (TreeKeyNode)skct.pop();
			if( !tknPopped.isOdd())
			{
				throw new BdbException( "[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node");
			}
			final RepBSetList kvps = tknPopped.getEntries();

			// When the header is not active, only the value node with this row id is unlinked from
			// the same-key chain. Otherwise the whole key map and its head value node are removed.
			if( !this.core.getHeader().isActive())
			{
				KeyMap kmToRemove = (KeyMap)kvps.get( iLeafNodeKeyIdx);
				long lToDelIbptvRowID = ibptv.getRowID().getValue();
				TreeValueNode tvnPrev = null;
				TreeValueNode tvnCurr = null;
				TreeValueNode tvnNext = null;
				long lCurrSkvObjectOffset = kmToRemove.getLeftBlockNo();
				// Walks the chain from the head. Offset -1 marks the end of the chain, so running
				// off the end means the value is not under this key.
				while( true)
				{
					tvnCurr = this.core.getTreeValueNode( lCurrSkvObjectOffset, kmToRemove.getKey());
					if( tvnCurr.getOffset() == lToDelIbptvRowID)
					{ // found in this chain
						break;
					}
					lCurrSkvObjectOffset = tvnCurr.getSameKeyNextOffset();
					tvnPrev = tvnCurr;
					if( lCurrSkvObjectOffset == -1)
					{
						break; // not found
					}
				}
				if( lCurrSkvObjectOffset == -1)
				{
					throw new BdbException( "[Bptree.delete] Cannot find ibptval (" + ibptv +
						") from tknPopped (" + tknPopped + ")");
				}
				lCurrSkvObjectOffset = tvnCurr.getSameKeyNextOffset();
				if( lCurrSkvObjectOffset != -1)
				{
					tvnNext = this.core.getTreeValueNode( lCurrSkvObjectOffset, kmToRemove.getKey());
				}
				// do the patch and commitCore it, with known about the
				// prev and next TreeValueNode instances
				if( tvnPrev != null)
				{
					tvnPrev.setSameKeyNextOffset( tvnNext == null ? -1L : tvnNext.getOffset());
					this.core.save( tvnPrev);
					tvnPrev.setCommitted( true);
				}
				if( tvnNext != null)
				{
					tvnNext.setSameKeyPrevOffset( tvnPrev == null ? -1L : tvnPrev.getOffset());
					this.core.save( tvnNext);
					tvnNext.setCommitted( true);
				}
				this.core.remove( tvnCurr);
				// Removing the head repoints the key map to the next node. Only when the chain
				// becomes empty does the leaf lose an entry, and only then is underflow repaired.
				if( tvnPrev == null) // tvnCurr is the first item in the chain so set the next node to be the new chain head
				{
					if( tvnNext == null)
					{ // this is the only node in this chain so just remove
					// kvp[i] from the kvps of tkn's
						kvps.remove( iLeafNodeKeyIdx);
						this.core.save( tknPopped);
						tknPopped.setCommitted( true);
						this.fixUnderflow( skct, tknPopped);
						return;
					}
					else
					{
						kmToRemove.setLeftBlockNo( tvnNext.getOffset());
						this.core.save( tknPopped);
						tknPopped.setCommitted( true);
					}
				}
				// The leaf's entry count is unchanged here, so no rebalancing is needed.
				return;
			}
			else
			{
				KeyMap kmToRemove = (KeyMap)kvps.remove( iLeafNodeKeyIdx);
				// >> -- commit remove before remove()
				// we need to do this because we are going to remove the
				// instance of TreeValueNode which in turn to manually flip
				// the bits in the underlaying getFileHeader ( if the remove
				// is immediately after a new TreeValueNode instance is
				// instantialized, the tkn.commit() flipping bit will be
				// overwritten when the TreeValueNode instance flips bits
				// as a result of remove() below
				if( kmToRemove == null)
				{
					throw new BdbException( "[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" +
						iLeafNodeKeyIdx + " from tknPopped='" + tknPopped + "'");
				}
				final long lTvnOffsetToRemove = kmToRemove.getLeftBlockNo();
				this.core.save( tknPopped);
				tknPopped.setCommitted( true);
				// << -- commit remove before remove()

				final TreeValueNode tvnToRemove = this.core.getTreeValueNode( lTvnOffsetToRemove, kmToRemove.getKey());
				this.core.remove( tvnToRemove);
			}
			this.fixUnderflow( skct, tknPopped);
		}
		finally
		{
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// @param tknCurrent current node whose entry count is underflow
	private void fixUnderflow( final NodeCursor skct, final TreeKeyNode tknCurrent)
		throws BdbException
	{
		if( debug)
		{
			TreeKeyNode tknStackTop = (TreeKeyNode)skct.peek();
			String s = DateUtil.getTimestamp() +
				"[Bptree.fixUnderflow][" + this.core.getFilePath() + "]" +
				" tknStackTop=" + (tknStackTop == null ? "null" : tknStackTop.toString()) +
				" tkn=" + (tknCurrent == null ? "null" : tknCurrent.toString());
			System.out.println( s);
		}
		// iIdxKm ends as the index of the parent entry whose left block is tknCurrent. If there is
		// none, tknCurrent must be the parent's rightmost pointer and iIdxKm equals the entry
		// count.
		int iIdxKm = 0;
		if( !tknCurrent.hasSpace())
		{ // this tkn has 'our min' entries already
			return;
		}
		// The parent is taken from the cursor, so the cursor must still hold the path that search
		// built.
		final TreeKeyNode tknParent = (TreeKeyNode)skct.pop();// tknParent must be column node
		KeyMap kmToUpdate = null;
		KeyMap kmCurrent = null;
		TreeKeyNode tknLeftSib = null;
		TreeKeyNode tknRightSib = null;

		final RepBSetList kvpsParent = tknParent.getEntries();

		for( KeyMap kvp : (Iterable<KeyMap>)kvpsParent)
		{
			if( kvp.getLeftBlockNo() == tknCurrent.getOffset())
			{
				kmToUpdate = kvp;
				break;
			}
			++iIdxKm;
		} // for column node
		if( kmToUpdate == null && tknParent.getRightSiblingOffset() != tknCurrent.getOffset())
		{
			// log and throw exception
			String s = "[Bptree.fixUnderflow] Cannot find TreeKeyNode (" + tknCurrent.toString() +
				")" + " from TreeKeyNode '" + tknParent + "'";
			throw new BdbException( s);
		}

		// kmCurrent separates the left sibling from tknCurrent, and kmToUpdate separates
		// tknCurrent from its right sibling. Both are null when no such neighbour exists.
		if( iIdxKm > 0)
		{
			kmCurrent = (KeyMap)kvpsParent.get( iIdxKm - 1);
			tknLeftSib = this.core.getTreeKeyNode( kmCurrent.getLeftBlockNo());
		}

		if( iIdxKm < kvpsParent.size() - 1)
		{
			KeyMap rkvp = (KeyMap)kvpsParent.get( iIdxKm + 1);
			tknRightSib = this.core.getTreeKeyNode( rkvp.getLeftBlockNo());
		}
		else if( iIdxKm == kvpsParent.size() - 1)
		{
			// tknCurrent is the size+1 of kvps, i.e. must be rightSibOffset
			tknRightSib = this.core.getTreeKeyNode( tknParent.getRightSiblingOffset());
		}

		boolean bMergeWithLeftSib = false;

		// Evening with a sibling that is not full is tried first. The one with more entries is
		// preferred, and the right sibling wins a tie.
		if( tknRightSib != null && !tknRightSib.isFull())
		{
			// left does not meet underflow, so even here even if there is a tie
			// tknRightSib, we will use the tknRightSib
			if( tknLeftSib == null || tknRightSib.getEntries().size() >= tknLeftSib.getEntries().size())
			{
				// even with right sibling
				this.evenTreeKeyNodes( tknCurrent, tknRightSib, tknParent, kmToUpdate);
				return;
			}
		}
		if( tknLeftSib != null && !tknLeftSib.isFull())
		{
			if( tknRightSib == null || tknLeftSib.getEntries().size() >= tknRightSib.getEntries().size())
			{
				// even with left sibling
				this.evenTreeKeyNodes( tknLeftSib, tknCurrent, tknParent, kmCurrent);
				return;
			}
		}
		// Merging is the fallback. The right sibling is used unless the left sibling has at least
		// as many entries, and the left one is used when there is no right sibling.
		if( tknRightSib != null)
		{
			if( tknLeftSib == null)
			{
				bMergeWithLeftSib = false;
			}
			else
			{
				if( tknLeftSib.getEntries().size() < tknRightSib.getEntries().size())
				{
					bMergeWithLeftSib = false;
				}
				else
				{
					bMergeWithLeftSib = true;
				}
			}
		}
		else
		{ // no right sib, so merge with left sib
			bMergeWithLeftSib = true;
		}
		TreeKeyNode newTkn = null;
		if( bMergeWithLeftSib)
		{ // merge with left sibling node
			iIdxKm -= 1;
			if( iIdxKm < 0)
			{
				throw new BdbException( "[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" +
					iIdxKm + " is less than zero");
			}

			// Merging into the left sibling drops the separator before tknCurrent. The pointer
			// that reached tknCurrent (kmToUpdate or the parent's rightmost pointer) then reaches
			// the merged node.
			final KeyMap kmLeft = (KeyMap)tknParent.getEntries().remove( iIdxKm);
			// note that the follow function commitCore the left sibling
			newTkn = this.mergeTreeKeyNodes( tknLeftSib, tknCurrent, tknParent, kmLeft);

			if( kmToUpdate == null)
			{ // the new rightSiblingOffset of the parent
				tknParent.setRightSiblingOffset( newTkn.getOffset());
			}
			else
			{ // the right missing one in the parent column list with kmRightSib
				kmToUpdate.setLeftBlockNo( newTkn.getOffset());
			}
		}
		else
		{ // merge with right sibling node
			newTkn = this.mergeTreeKeyNodes( tknCurrent, tknRightSib, tknParent, kmToUpdate);
			// right sibling must be the right of tknCurrent

			RepBSetList kvpsCol = tknParent.getEntries();
			// Merging the right sibling into tknCurrent drops the separator between them. After
			// the shift, the slot at iIdxKm (or the rightmost pointer) pointed at the right
			// sibling and is repointed to the merged node.
			kvpsCol.remove( iIdxKm);
			if( iIdxKm == kvpsParent.size())
			{
				tknParent.setRightSiblingOffset( newTkn.getOffset());
			}
			else
			{
				((KeyMap)tknParent.getEntries().get( iIdxKm)).setLeftBlockNo( newTkn.getOffset());
			}
		}
		this.core.save( tknParent);
		tknParent.setCommitted( true);

		// An empty parent that is the last block is a root left with only one child, so that child
		// becomes the new root. Otherwise the parent may now be short itself and is repaired in
		// turn.
		if( tknParent.isLastBlock() && tknParent.getEntries().size() == 0)
		{
			FileHeader fch = this.core.getHeader();
			fch.setTreeRootOffset( newTkn.getOffset());
			this.core.save( fch);
			fch.setCommitted( true);
		}
		else
		{
			this.fixUnderflow( skct, tknParent);
		}
	}

	////////////////////////////////////////////////////////////////////////////////
	// @param tkns Left, Right
	private TreeKeyNode mergeTreeKeyNodes( final TreeKeyNode tknLeft, final TreeKeyNode tknRight,
		final TreeKeyNode tknParent, final KeyMap kmParent) throws BdbException
	{
		if( debug)
		{
			final String s = DateUtil.getTimestamp() + "[Bptree.mergeTreeKeyNodes][" + this.core.getFilePath() + "]" +
				" tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
				" tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
				" tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
				" kmParent=" + (kmParent == null ? "null" : kmParent.toString());
			System.out.println( s);
		}
		// The merged node is always tknLeft; tknRight is emptied and removed.
		final boolean bTknLeftIsOdd = tknLeft.isOdd();
		final RepBSetList kvpsLeft = tknLeft.getEntries();

		// For inner nodes, the parent separator comes down paired with the left node's old
		// rightmost pointer, so that pointer becomes a keyed entry before the right node's entries
		// follow.
		if( !bTknLeftIsOdd && !bTknLeftIsOdd)
		{ // even with even
			// add parent as tail to left sibling
			final KeyMap kvpRightestLeft = new KeyMap( kmParent.getKey(), tknLeft.getRightSiblingOffset());
			kvpsLeft.addAtEnd( kvpRightestLeft);
		}
		for( Object kmRight : tknRight.getEntries())
		{
			// append the right sib values entries to left sib
			kvpsLeft.addAtEnd( kmRight);
		}

		// The left node takes over the right node's rightmost pointer or leaf link.
		tknLeft.setRightSiblingOffset( tknRight.getRightSiblingOffset());

		tknRight.getEntries().clear();
		tknRight.setEntries( null);
		this.core.remove( tknRight);

		this.core.save( tknLeft);
		tknLeft.setCommitted( true);

		return tknLeft;
	}
	////////////////////////////////////////////////////////////////////////////////
	// @param tkns Current, Right
	private void evenTreeKeyNodes( final TreeKeyNode tknLeft, final TreeKeyNode tknRight,
		final TreeKeyNode tknParent, final KeyMap kmParent)
	{
		if( debug)
		{
			final String s = DateUtil.getTimestamp() + "[Bptree.evenTreeKeyNodes][" + this.core.getFilePath() + "]" +
				" tknLeft=" + (tknLeft == null ? "null" : tknLeft.toString()) +
				" tknRight=" + (tknRight == null ? "null" : tknRight.toString()) +
				" tknParent=" + (tknParent == null ? "null" : tknParent.toString()) +
				" kmParent=" + (kmParent == null ? "null" : kmParent.toString());
			System.out.println( s);
		}
		// Pools both nodes' entries and re-splits them at size/2. kmParent must be the parent
		// entry between the two nodes; its key is replaced.
		final boolean bTknLeftIsOdd = tknLeft.isOdd();
		final KeyMap kmNewParent = null;
		RepBSetList kvpsLeft = tknLeft.getEntries();
		RepBSetList kvpsRight = tknRight.getEntries();

		// set new left from right || parent
		if( !bTknLeftIsOdd)
		{ // append parent to left tail, the right sibling pointer
			kvpsLeft.addAtEnd( new KeyMap( kmParent.getKey(), tknLeft.getRightSiblingOffset()));
		}
		RepBSetList kvpsTemp = tknRight.getEntries();
		for( Object kmRight : kvpsTemp)
		{
			kvpsLeft.addAtEnd( kmRight);
		}
		KeyMap kvpMiddle = null;
		// for even, remove the kvp at size / 2, for odd, keep it and split
		// from it
		int iMedian = kvpsLeft.size() >> 1;
		if( !bTknLeftIsOdd)
		{
			kvpMiddle = (KeyMap)kvpsLeft.remove( iMedian);
		}
		kvpsRight = (RepBSetList)kvpsLeft.subList( iMedian, kvpsLeft.size());
		kvpsLeft = (RepBSetList)kvpsLeft.subList( 0, iMedian);

		if( bTknLeftIsOdd)
		{
			// the parent takes the smallest key of the new right node
			kmParent.setKey( ((KeyMap)kvpsRight.first()).getKey());
		}
		else
		{
			// the new kmParent.getKey() has the largest value of left sibling
			// while the rightSiblingOffset of the left sibling has the sibling
			// container offset where the duplicates, if available and when our
			// fetching has reached the border of the left sibling, will still
			// have the key = new kmParent.getKey()
			tknLeft.setRightSiblingOffset( kvpMiddle.getLeftBlockNo());
			kmParent.setKey( kvpMiddle.getKey());
		}
		tknLeft.setEntries( kvpsLeft);
		tknRight.setEntries( kvpsRight);

		this.core.save( tknLeft);
		tknLeft.setCommitted( true);

		this.core.save( tknRight);
		tknRight.setCommitted( true);

		// The parent is saved too because its separator key changed.
		this.core.save( tknParent);
		tknParent.setCommitted( true);
	}
}
