package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.io.BufferedWriter;
import java.util.Iterator;

/**
 * Declares what a B+tree table store offers: row iteration over a key range by index and snapshot,
 * node lookup by key or block offset, insert, update and delete under a transaction id, flush,
 * commit, rollback, close, and storage upkeep such as flushTable, compactTable and getDiskUsage.
 * Several operations appear twice under different names. iterateRows takes endExclusive with index
 * before snapshot, while iterateRange takes includeEnd with snapshot before index.
 */
public interface IBptree extends DebugFlags
  {
  /**
   * MemoryRowIterator compares its end key to this object by identity and treats a match as no
   * upper bound.
   */
  public final static IBptree$IKey MIN_KEY = com.ixdaria.afc.db.bdb.IBptree.NULL_KEY;
  public final static IBptree$IKey MAX_KEY = MIN_KEY;

  /**
   * The disk row iterator passes the cursor's lastKey, or startKey when nothing has been returned
   * yet, as startKey.
   */
  public Iterator<TreeValueNode> iterateRows(IBptree$IKey startKey, IBptree$IKey endKey, boolean endExclusive, byte index, byte currentSnapshotNum);
  public TreeValueNode getNode(IBptree$IKey key);
  public TreeValueNode getNodeAt(long offset, IBptree$IKey matchKey, byte snapshotNum);

  public void insertRow(IBptree$IKey key, IBptree$IValue row, long txid);

  public void deleteRow(IBptree$IValue row, long txid);

  public void updateRow(IBptree$IValue row, long txid);

  public void flush();

  public void close();   // Close the B+tree

  public void rollback();

  public boolean isEmpty();

  public void dump(BufferedWriter out, byte index, byte snapshotNum);

  public BlockFile getContext();

  // as the 007 BlockDB and its disk row iterator call the tree
  public void close(boolean commit);

  public void close(boolean commit, boolean deleteCommittedJournalFile);

  public int size();

  public void release();

  public void setCacheSize(long size);

  public boolean isDiskBacked();

  public void printAsHtml(BufferedWriter out, byte minBound, byte maxBound);

  public void flushTable(byte type);

  public void compactTable(byte type) throws BptreeException;

  public long getDiskUsage(byte type);

  public boolean isCacheEnabled();

  // as the 006 tree implements it
  public Iterator iterateRange(IBptree$IKey startKey, IBptree$IKey endKey, boolean includeEnd, byte snapshot, byte index);

  public TreeValueNode getValueNode(IBptree$IKey key);

  public TreeValueNode getValueNodeAt(long offset, IBptree$IKey key, byte index);

  public void insert(IBptree$IKey key, IBptree$IValue row, long txid);

  public void update(IBptree$IValue row, long txid);

  public void delete(IBptree$IValue row, long txid);

  public void commit();

  public void deleteTree();

  public BlockFile getBlockFile();
  }
