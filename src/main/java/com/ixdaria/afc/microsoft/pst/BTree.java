/*
 * Builds a B-tree's pages bottom-up from the records of a counted database table. writeTree sizes
 * the tree with countLevels and keeps one open page per level in a map. Each record from the
 * cursor passes through prepareEntry into the level-0 page. When a page fills, insertEntry writes
 * it and pushes a record that points at it into the level above. After the last record, flushLevel
 * writes the remaining pages from the bottom up and returns the top page's reference.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.afc.microsoft.pst.db.CountedTableDB;
import com.ixdaria.afc.microsoft.pst.db.ObjectIterator;
import com.ixdaria.afc.microsoft.pst.ndb.BlockOffset;
import com.ixdaria.afc.microsoft.pst.ndb.BlockRefPair;
import com.ixdaria.cbs.BlockListPage;
import com.ixdaria.cbs.PstIndexRecord;
import com.ixdaria.cbs.PstRawRecord;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class BTree<DB extends CountedTableDB<R, Cursor>, R extends PstIndexRecord, Cursor extends ObjectIterator<R>>
{

  /**
   * Deepest tree that writeTree accepts. A larger level count fails with an IOException before any
   * page is written.
   */
  private final int maxLevels = 9;

  protected DB db;

  protected BTree( DB db )
  {
    this.db = db;
  }

  protected abstract int getMaxEntries();

  protected abstract BlockListPage createLevelNode( PSTFileBase pst, byte level );

  protected long countLevels( long entries )
  {
    return countLevelsRec( entries, true );
  }

  private long countLevelsRec( long entries, boolean lowest )
  {
    // Leaf pages hold getMaxEntries records and upper pages hold 20 children. With a leaf capacity
    // of 15 and 400 records: 27 leaf pages, then 2 pages, then 1, so 3 levels. Zero records still
    // give 1 level.
    int childs = lowest ? getMaxEntries() : 20;

    if ( entries <= childs )
    {
      return 1;
    }
    long pages = entries / childs;
    if ( entries % childs != 0 )
    {
      pages++;
    }
    return 1 + countLevelsRec( pages, false );
  }

  protected void insertEntry( PSTFileBase pst, int level, long totalLevels,
                              Map<Integer, BlockListPage> map, PstIndexRecord entry )
      throws PSTEntryFullException
  {
    // A full page is written, and a record with its first offset and written location goes into
    // the level above, which may split in turn. A fresh page then takes the entry that did not
    // fit.
    BlockListPage item = map.get( level );
    if ( level < totalLevels )
    {
      try
      {
        item.addBlock( entry );
      }
      catch ( PSTEntryFullException ex )
      {
        long writeOffset = pst.writeObject( item );
        BlockRefPair pair = new BlockRefPair( item.getBlockId(), new BlockOffset( writeOffset ) );

        PstRawRecord next = new PstRawRecord( item.getFirstBlockOffset(), pair );
        insertEntry( pst, level + 1, totalLevels, map, next );

        // Start a new page at this level.
        map.put( level, createLevelNode( pst, (byte) level ) );
        item = map.get( level );
        // Add the entry to the new one created.
        item.addBlock( entry );
      }
    }
  }

  /**
   * Writes the page at this level and links it into its parent. If the parent is full, the parent
   * is flushed first, recursively upward, and is replaced by an empty page that takes the link.
   * The top level has no parent, so it returns its own pair.
   */
  private BlockRefPair flushLevel( PSTFileBase pst, Map<Integer, BlockListPage> items, int level )
      throws PSTEntryFullException
  {
    BlockListPage item = items.get( level );
    BlockListPage parent = items.get( level + 1 );

    long writeOffset = pst.writeObject( item );
    BlockRefPair pair = new BlockRefPair( item.getBlockId(), new BlockOffset( writeOffset ) );
    if ( parent == null )
    {
      return pair;
    }

    PstRawRecord next = new PstRawRecord( item.getFirstBlockOffset(), pair );

    try
    {
      parent.addBlock( next );
    }
    catch ( PSTEntryFullException ex )
    {
      pair = flushLevel( pst, items, level + 1 );
      items.put( level + 1, createLevelNode( pst, (byte) ( level + 1 ) ) );
      items.get( level + 1 ).addBlock( next );
    }
    return pair;
  }

  protected BlockRefPair writeTree( PSTFileBase pst )
      throws PSTEntryFullException, IOException
  {
    long totalLevels = countLevels( this.db.getCount() );

    if ( totalLevels > this.maxLevels )
    {
      throw new IOException( "[PSTBtree.writePages] BTree level = " + totalLevels
          + ", out of PST file supporting range. " );
    }

    Map<Integer, BlockListPage> map = new HashMap<Integer, BlockListPage>();
    // Levels 0 to totalLevels-1 each get a page, and insertEntry only reads levels below
    // totalLevels, so every map lookup it makes finds a page.
    for ( int i = 0; i < totalLevels; i++ )
    {
      map.put( i, createLevelNode( pst, (byte) i ) );
    }

    Cursor cursor = this.db.iterate();
    try
    {
      while ( cursor.hasNext() )
      {
        insertEntry( pst, 0, totalLevels, map, prepareEntry( cursor.nextEntry() ) );
      }
    }
    finally
    {
      // Runs even when an insert throws, so the cursor is refreshed on every path.
      cursor.refresh();
    }

    BlockRefPair root = null;
    // Goes from the leaves up because each flush adds a record to the level above. The last call
    // flushes the parentless top page, so root is that page's reference.
    for ( int i = 0; i < totalLevels; i++ )
    {
      root = flushLevel( pst, map, i );
    }
    return root;
  }

  /**
   * Called on each record just before it is inserted; this default returns it unchanged.
   */
  protected R prepareEntry( R entry )
  {
    return entry;
  }
}
