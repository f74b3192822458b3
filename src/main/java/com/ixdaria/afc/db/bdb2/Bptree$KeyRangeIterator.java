/*
 * Lazily walks a B+ tree's keys in order from startKey toward endKey, yielding the leaf value node
 * for each key map it reaches. hasNext does all positioning: the first call finds a starting node
 * by search, or the smallest key map when there is no start key. Each later call picks a key map,
 * descends through internal nodes in visitKeyMap, and at a node's end moves on through
 * findNextLeaf. next only hands over the value buffered by hasNext and records its key map in
 * previousKeyMap, so the following call resumes after it.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.RepBSetList;

import java.util.Iterator;

public class Bptree$KeyRangeIterator implements Iterator
{
	private TreeKeyNode                 currentNode                 ;
	private TreeKeyNode$KeyMap          previousKeyMap              ;
	private TreeKeyNode$KeyMap          nextKeyMap                  ;
	/**
	 * Last value handed out by next; its key seeds a fresh search when a node turns out to have no
	 * key maps.
	 */
	private TreeValueNode               lastValue                   ;
	private TreeValueNode               nextValue                   ;
	/**
	 * Once set, hasNext returns false without touching the tree again.
	 */
	private boolean                     exhausted                   ;
	private IBptree$IKey                startKey                    ;
	private IBptree$IKey                endKey                      ;
	private boolean                     endInclusive                ;
	private byte                        readMode                    ;
	private byte                        readLevel                   ;
	final Bptree                        tree                        ;

	public Bptree$KeyRangeIterator( Bptree tree, IBptree$IKey keyStart, IBptree$IKey keyEnd, boolean bEndInclusive )
	{
		this( tree, keyStart, keyEnd, bEndInclusive, (byte) 0, (byte) 0 );
	}

	public Bptree$KeyRangeIterator( Bptree tree, IBptree$IKey keyStart, IBptree$IKey keyEnd, boolean bEndInclusive, byte bSotoMode, byte bSotoLevel )
	{
		this.tree = tree;
		this.currentNode = null;
		this.previousKeyMap = null;
		this.nextKeyMap = null;
		this.lastValue = null;
		this.nextValue = null;
		this.exhausted = false;
		this.startKey = keyStart;
		// With no end key the end becomes the start key with endInclusive false, which visitKeyMap
		// treats as visiting keys up to and equal to the start key and stopping at the first
		// greater one.
		if ( keyEnd == null )
		{
			this.endKey = keyStart;
			this.endInclusive = false;
		}
		else
		{
			this.endKey = keyEnd;
			this.endInclusive = bEndInclusive;
		}
		this.readMode = bSotoMode;
		this.readLevel = bSotoLevel;
	}

	public boolean hasNext()
	{
		try
		{
			if ( exhausted )
			{
				return false;
			}
			else if ( nextValue != null )
			{
				return true;
			}

			// -1 means continue after previousKeyMap; a value of 0 or more is a fresh position
			// taken from the search.
			int keyMapIndex = -1;
			DefaultPathQueue path = new DefaultPathQueue();
			if ( currentNode == null )
			{
				if ( startKey == null )
				{
					long lNode = tree.blockFile.getHeader().getRootOffset( readMode, readLevel );
					TreeKeyNode root = tree.blockFile.getTreeKeyNode( lNode, readLevel );
					tree.blockFile.getSmallestKeyMap( path, root );
					keyMapIndex = 0;
				}
				else
				{
					keyMapIndex = tree.search( path, null, startKey, true, readMode, readLevel );
					// A negative result encodes the insertion point
					if ( keyMapIndex < 0 )
					{
						// E.g. -3 becomes 2, the index of the first key map above startKey.
						keyMapIndex = -keyMapIndex - 1;
					}
					else if ( previousKeyMap != null )
					{
						// Restarted at the key already returned: begin with the key map after it.
						keyMapIndex++;
					}
				}
				currentNode = ( TreeKeyNode ) path.peek();
			}
			// The path is needed only to find the starting node, so it is cleared on every call.
			path.clear();
			if ( currentNode == null )
			{
				exhausted = true;
				return false;
			}

			RepBSetList keyMaps = currentNode.getKeyMaps();
			// A node without key maps drops the position and searches again from the last returned
			// key.
			if ( keyMaps == null )
			{
				currentNode = null;
				startKey = lastValue.getKey();
				return hasNext();
			}
			else if ( keyMapIndex < keyMaps.size() )
			{
				// -1 steps to the key map after previousKeyMap; otherwise the search index picks
				// it directly.
				TreeKeyNode$KeyMap keyMap = ( keyMapIndex == -1 ) ? ( TreeKeyNode$KeyMap ) keyMaps.getNext( previousKeyMap ) : ( TreeKeyNode$KeyMap ) keyMaps.get( keyMapIndex );
				if ( keyMap != null )
				{
					return visitKeyMap( keyMap, currentNode );
				}
			}

			// Nothing left in this node: move to the following node and retry with keyMapIndex
			// back at -1.
			TreeKeyNode nextLeaf = findNextLeaf( currentNode, readMode, readLevel );
			if ( nextLeaf != null )
			{
				currentNode = nextLeaf;
				return hasNext();
			}
			else
			{
				exhausted = true;
				return false;
			}
		}
		catch ( Throwable e )
		{
			e.printStackTrace();

			String sMsg = "[Bptree.KeyRangeIterator.hasNext] Error=" + e.getMessage();
			throw new RuntimeException( sMsg, e );
		}
	}

	/**
	 * Stops at the first key past the end; MAX_KEY is matched by identity and disables the bound.
	 * When endInclusive is true a key equal to endKey also stops the scan, and when false such a
	 * key is still visited.
	 */
	private boolean visitKeyMap( TreeKeyNode$KeyMap keyMap, TreeKeyNode currentNode )
	{
		boolean bStop = ( ( endKey != IBptree.MAX_KEY
					   &&  ( endInclusive ? keyMap.getKey().compareTo( endKey ) >= 0
										   : keyMap.getKey().compareTo( endKey ) >  0 ) ) );
		if ( bStop )
		{
			exhausted = true;
			return false;
		}

		long lNext = keyMap.getOffset();
		IBptree$IKey keyNext = keyMap.getKey();
		nextKeyMap = keyMap;
		// At a leaf the offset points to a value node, which is buffered for next; elsewhere it
		// points to a child node, which becomes current and is read by the recursive call.
		if ( currentNode.isLeaf() )
		{
			nextValue = tree.blockFile.getTreeValueNode( lNext, keyNext, currentNode.getIndex() );
			return true;
		}
		else
		{
			this.currentNode = tree.blockFile.getTreeKeyNode( lNext, currentNode.getIndex() );
			return hasNext();
		}
	}

	/**
	 * Returns null, not an exception, when there is nothing left.
	 */
	public Object next()
	{
		long lStart = ( IBptreeConstants.PROFILE ? System.currentTimeMillis() : 0 );
		try
		{
			if ( nextValue == null && !hasNext() )
			{
				return null;
			}

			// Moving the key map into previousKeyMap is what lets the next hasNext call continue
			// after this value.
			previousKeyMap = nextKeyMap;
			nextKeyMap = null;
			lastValue = nextValue;
			nextValue = null;
			if ( IBptreeConstants.DEBUG )
			{
				String sMsg = DateUtil.getTimestamp() + "[Bptree.KeyRangeIterator.next]"
							+ "[" + tree.blockFile.getPath() + "]"
							+ " Returning '" + nextValue + "'";
				System.out.println( sMsg );
			}
			return lastValue;
		}
		catch ( Exception e )
		{
			String sMsg = "[Bptree.KeyRangeIterator.next] Unknown error."
						+ " Caused by '" + e.getMessage() + "'";
			RuntimeException re = new RuntimeException( sMsg, e );
			if ( IBptreeConstants.TRACE )
			{
				re.printStackTrace();
			}
			throw re;
		}
		finally
		{
			if ( IBptreeConstants.PROFILE )
			{
				long lEnd = System.currentTimeMillis();
				long lTime = lEnd - lStart;
				String sMsg = DateUtil.getTimestamp() + "[Bptree.KeyRangeIterator.next]"
							+ "[" + tree.blockFile.getPath() + "]"
							+ " Returned row='" + lastValue + "' (" + lTime + "ms used)";
				System.out.println( sMsg );
			}
		}
	}

	public void remove()
	{
		// Should never be called
		throw new RuntimeException( "[Bptree.KeyRangeIterator.remove] Should never be called" );
	}

	/**
	 * Finds the node after currentNode by locating the parent key map whose offset equals
	 * currentNode's block start and taking the next key map's child, or the parent's right sibling
	 * when it was the last one. If the parent yields nothing, it recurses upward and takes the
	 * first child of the parent's successor. Returns null at the right edge of the tree.
	 */
	private TreeKeyNode findNextLeaf( TreeKeyNode currentNode, byte bSotoMode, byte bSotoLevel )
	{
		TreeKeyNode parentNode = tree.blockFile.getParentTreeKeyNodes( currentNode, bSotoMode, bSotoLevel ).peek();
		long lNext = -1;
		if ( parentNode != null )
		{
			RepBSetList keyMaps = parentNode.getKeyMaps();
			TreeKeyNode$KeyMap keyMapFound = null;
			for ( Iterator keyMapIter = keyMaps.iterator(); keyMapIter.hasNext(); )
			{
				TreeKeyNode$KeyMap keyMap = (TreeKeyNode$KeyMap) keyMapIter.next();
				if ( keyMap.getOffset() == currentNode.getBlockStart() )
				{
					keyMapFound = keyMap;
					break;
				}
			}

			if ( keyMapFound != null )
			{
				TreeKeyNode$KeyMap keyMapNext = ( TreeKeyNode$KeyMap ) keyMaps.getNext( keyMapFound );
				if ( keyMapNext != null )
				{
					lNext = keyMapNext.getOffset();
				}
				else
				{
					lNext = parentNode.getRightSiblingOffset();
				}
			}
		}

		if ( lNext != -1 )
		{
			return tree.blockFile.getTreeKeyNode( lNext, currentNode.getIndex() );
		}

		if ( parentNode != null )
		{
			TreeKeyNode grandNode = findNextLeaf( parentNode, bSotoMode, bSotoLevel );
			if ( grandNode != null )
			{
				lNext = ( ( TreeKeyNode$KeyMap ) grandNode.getKeyMaps().first() ).getOffset();
				return tree.blockFile.getTreeKeyNode( lNext, currentNode.getIndex() );
			}
		}
		return null;
	}
}
