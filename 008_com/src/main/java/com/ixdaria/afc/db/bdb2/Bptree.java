/*
 * Implements a disk-backed B+ tree over a BlockFile in which each snapshot number has its own
 * root, recorded in the file header. Reads go through the recursive search, which pushes every key
 * node it loads onto a stack so that the leaf ends on top; insert, update and delete then pop that
 * stack upward to split, re-link or merge nodes. Before a dirty key node is changed, it is copied
 * with copyOnWrite, both offsets are added to free-node lists, updateParentKey re-points the
 * ancestors at the copy, and the search is run again on the new path. The public insert, update
 * and delete apply the change to snapshots 0 through getSnapshotCount()-1 in order, then record
 * the transaction offset.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ObjectList;
import com.ixdaria.afc.adt.Stack2;
import com.ixdaria.afc.adt.LinkedStack;
import com.ixdaria.afc.db.bdb.IBptree.IKey;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.afc.db.bdb.DbException;
import com.ixdaria.afc.db.bdb.RowId;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.io.lfs.LoggedFileSystem;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * B+tree stored in a BlockFile. Each snapshot number has its own root; a dirty tree key node
 * is copied into new space before it is changed.
 */
class Bptree
  implements IBptree
{
  /**
   * Each flag is read once, when the class loads. It is true only when the property equals "true",
   * ignoring case.
   */
  private static final String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.debug");
  static final boolean debug = "true".equalsIgnoreCase(debugProperty);

  private static final String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.info");
  /**
   * Turning debug on also turns info on, so debug output always includes the info lines.
   */
  static final boolean info = (debug || "true".equalsIgnoreCase(infoProperty));

  private static final String performProperty = System.getProperty("com.ixdaria.afc.db.bdb.Bptree.perform");
  static final boolean perform = "true".equalsIgnoreCase(performProperty);

  /**
   * Every block read, write and free, and every header access, goes through this file. Either
   * constructor sets it exactly once.
   */
  BlockFile blockFile;


  /**
   * Walks the leaf key maps in key order from a start key, following right-sibling links between
   * leaves, and yields the TreeValueNode each key map points to until it reaches a key above the
   * end key. It reads one element ahead: hasNext loads a value into tvnNext, and next hands it
   * over and moves the index.
   */
  private class KeyRangeIterator
    implements Iterator
  {
    //Properties---------------------------------------------------------------
    private TreeKeyNode tkn = null;
    private IKey ibptFromKey = null;
    /**
     * Inclusive upper bound, because only keys comparing greater stop the walk; null means walk to
     * the last leaf.
     */
    private IKey ibptToKey = null;
    /**
     * Set once the end is reached, so later hasNext calls return false without loading more nodes.
     */
    private boolean bTerminated = false;

    //snapshot numbers of the tree and of its value nodes
    byte bySnapshotNum = 0;
    /**
     * The tree snapshot chooses the root and the key nodes, while this number is passed only when
     * loading value nodes, so the two may differ.
     */
    byte bySnapshotNumOfTVN = 0;

    /**
     * Position in tkn's key maps of the next key to yield. It may equal the list size, and hasNext
     * then moves on to the right sibling.
     */
    private int iCurrentIndex = 0;
    /**
     * A value loaded by hasNext but not yet returned; while it is non-null, next succeeds without
     * another read.
     */
    private TreeValueNode tvnNext = null;


    //Methods------------------------------------------------------------------
    KeyRangeIterator(IKey _ibptFromKey, IKey _ibptToKey, boolean _bNextIfNotFound)
    {
      // Both snapshot numbers default to 0, the main tree.
      this(_ibptFromKey, _ibptToKey, _bNextIfNotFound, (byte) 0, (byte) 0);
    }

    KeyRangeIterator(IKey _ibptFromKey, IKey _ibptToKey, boolean _bNextIfNotFound,byte _byeSnapShotNumTree,byte _bySnapshotNumOfTVN)
    {
      bySnapshotNum = _byeSnapShotNumTree;
      bySnapshotNumOfTVN = _bySnapshotNumOfTVN;

      ibptFromKey = _ibptFromKey;
      ibptToKey = _ibptToKey;

      try
      {
        if (debug)
        {
          System.out.println(DateUtil.getTimestamp() + "[Bptree.KeyRangeIterator] " +
              "ibptFromKey (" + _ibptFromKey + "), ibptToKey (" + _ibptToKey + "), bNextIfNotFound=" + _bNextIfNotFound);
        }

        //Do search, the top of the stack is the leaf node
        Stack2 stack = new LinkedStack();
        // The search starts at root index 0. If the start key is absent, a true flag makes search
        // return the negative insertion point, and a false flag makes it throw a DbException,
        // which rethrow passes on unchanged.
        int iLeafNodeKeyIdx = search(stack, null, ibptFromKey, _bNextIfNotFound , (byte) 0, bySnapshotNum);
        if (debug)
        {
          System.out.println(DateUtil.getTimestamp() + "[Bptree.KeyRangeIterator] iLeafNodeKeyIdx=" + iLeafNodeKeyIdx);
        }

        // search pushes each node it loads, so the leaf is on top. A negative result -(p)-1 is
        // turned back into p; for example, -3 means the key would sit at index 2, so iteration
        // starts there.
        tkn = (TreeKeyNode)stack.peek();
        //a negative index is the insertion point of a key that is not in the leaf
        iCurrentIndex = iLeafNodeKeyIdx < 0 ? -iLeafNodeKeyIdx - 1 : iLeafNodeKeyIdx;
      }
      catch (Throwable t)
      {
        // rethrow throws the original Throwable itself; the throw keyword here only tells the
        // compiler that this path ends.
        throw rethrow(t);
      }
    }

    public boolean hasNext()
    {
      // A value already buffered is reported first, so repeated hasNext calls do not advance.
      if (tvnNext != null) return true;
      if (bTerminated || tkn == null) return false;

      // This is a loop rather than an if, so leaves with no key maps are skipped until a leaf with
      // an entry at the current position is found.
      while (iCurrentIndex >= tkn.getKeyMaps().size())
      {
        //Seek right sibling
        long l = tkn.getRightOffset();
        // A right offset of -1 marks the last leaf in the chain.
        if (l == -1)
        {
          bTerminated = true;
          return false;
        }
        // Right siblings are loaded in the same tree snapshot that the initial search used.
        tkn = blockFile.loadTreeKeyNode(l, bySnapshotNum);
        iCurrentIndex = 0;
      }

      TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)tkn.getKeyMaps().get(iCurrentIndex);
      // Keys equal to the end key are still yielded. The cast assumes the stored keys implement
      // Comparable.
      if (ibptToKey != null && ((Comparable)km.getKey()).compareTo(ibptToKey) > 0)
      {
        bTerminated = true;
        return false; // terminal condition is reached
      }

      // A leaf key map's child offset is the head value node, so only that head is yielded for
      // each key, not the rest of a non-unique value list.
      tvnNext = blockFile.loadTreeValueNode(km.getChildOffset(), km.getKey(), bySnapshotNumOfTVN);
      return true;
    }

    public Object next()
    {
      // next calls hasNext itself, so calling next without hasNext still loads and checks the
      // element.
      if (!hasNext())
        throw new NoSuchElementException("[Bptree.KeyRangeIterator.next]");

      TreeValueNode tvn = tvnNext;
      tvnNext = null;
      // Moves past the key just returned; the next hasNext loads the following key or steps to the
      // next leaf.
      iCurrentIndex++;
      return tvn;
    }

    public void remove()
    {
      // Removing entries through the iterator is not supported.
      throw new UnsupportedOperationException();
    }
  }


  //Constructors-------------------------------------------------------------------

  //open an existing tree
  public Bptree(LoggedFileSystem lfs,BlockDBConfig adbc, File fileBlockFile, String node_name,int iKeySize,
                int iValueSize, byte sbFlag, short sTvnRecIndex,
                Class keyclass, Class valueclass, int iFileVersion, int iFileSubVersion,
                GeneralEvent event,
                boolean rowIdAppendMode)
  {
    // Opening requires the file to exist. With a logged file system the check goes through it by
    // path; otherwise it uses java.io.File.
    try
    {
      if (lfs != null)
      {
        String fileName = fileBlockFile.getPath();
        if (!lfs.exists(fileName))
          throw new BptreeException("[Bptree.init] Cannot open "+fileBlockFile);
      }
      else if (!fileBlockFile.exists())
        throw new BptreeException("[Bptree.init] Cannot open "+fileBlockFile);

      blockFile = new BlockFile(lfs, adbc, fileBlockFile, node_name, iKeySize, iValueSize, sbFlag,
                                sTvnRecIndex, keyclass, valueclass, false, iFileVersion, iFileSubVersion,
                                event,true, rowIdAppendMode);

    }
    catch (Throwable t)
    {
      // Any failure, including the existence check above, leaves with its original exception type.
      throw rethrow(t);
    }
  }

  //create a new tree
  public Bptree(LoggedFileSystem lfs,BlockDBConfig adbc, File fileBlockFile,
                String node_name,int iKeySize, int iValueSize, byte ibFlag, short nTvnRecordSize,
                Class keyclass, Class valueclass, boolean bHasCheckPoint, int iFileVersion, int iFileSubVersion,
                int iCommitTransactionCnt, int iCheckPointTransactionCnt,
                GeneralEvent event,
                boolean IBptreeRowIdAppendMode)
  {
    // Creating never overwrites. The file must not exist yet, checked through the logged file
    // system when one is given.
    try
    {
      if (lfs != null)
      {
        if (lfs.exists(fileBlockFile.getPath()))
          throw new BptreeException("[Bptree.init] Failed to create '"+fileBlockFile+"' because it exists already");
      }
      else if (fileBlockFile.exists())
        throw new BptreeException("[Bptree.init] Failed to create '"+fileBlockFile+"' because it exists already");

      //Actually create this BlockFile Block
      blockFile = new BlockFile(lfs, adbc,fileBlockFile, node_name, iKeySize,
                                iValueSize, ibFlag, nTvnRecordSize,
                                keyclass, valueclass, bHasCheckPoint, iFileVersion,
                                iFileSubVersion, true, iCommitTransactionCnt, iCheckPointTransactionCnt,
                                event,IBptreeRowIdAppendMode);
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }


  //Methods------------------------------------------------------------------------
  public Iterator keyRangeIterator(IKey _ibptFromKey, IKey _ibptToKey, boolean _bIncludeFrom)
  {
    // The third argument becomes search's bNextIfNotFound. With true, an absent start key starts
    // the walk at the first greater key; with false, it throws. Both snapshot numbers are 0.
    return new KeyRangeIterator(_ibptFromKey, _ibptToKey, _bIncludeFrom);
  }

  @Override
  public Iterator keyRangeIteratorInSnapshot(IKey _ibptFromKey, IKey _ibptToKey, boolean _bIncludeFrom,byte bySnapshotNumTree,byte bySnapshotNumOfTVN)
  {
    // Same walk, but the root and key nodes come from bySnapshotNumTree and the value nodes are
    // loaded with bySnapshotNumOfTVN.
    return new KeyRangeIterator(_ibptFromKey, _ibptToKey, _bIncludeFrom,bySnapshotNumTree,bySnapshotNumOfTVN);
  }

  /**
   * throws if the key is not found
   */
  @Override
  public TreeValueNode get2(IKey ibptKey)
  {
    // Exact lookup built on a range walk with bNextIfNotFound false, so an absent key throws
    // inside search instead of returning a later key.
    try
    {
      if (info)
      {
        String message = DateUtil.getTimestamp() + "[Bptree.get]["+blockFile.getName()+"] ibptKey='" + ibptKey + "'";
        System.out.println(message);
      }

      Iterator it = keyRangeIterator(ibptKey, null, false);
      if (!it.hasNext())
        throw new DbException("[Bptree.get] Key ("+ibptKey +") not found");
      // Returns only the head value node of the key's list.
      return (TreeValueNode)it.next();
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * throws if the key is not found
   */
  public synchronized TreeValueNode getInSnapshot(IKey ibptKey, byte bySnapshotNum,byte bySnapshotNumOfTVN)
  {
    // Same exact lookup as get2 but in a chosen snapshot. Unlike get2, it is synchronized on this
    // tree.
    try
    {
      if (info)
      {
        String message = DateUtil.getTimestamp() + "[Bptree.get]["+blockFile.getName()+"] ibptKey='" + ibptKey + "'";
        System.out.println(message);
      }

      Iterator it = keyRangeIteratorInSnapshot(ibptKey, null, false,bySnapshotNum,bySnapshotNumOfTVN);
      if (!it.hasNext())
        throw new DbException("[Bptree.get] Key ("+ibptKey +") not found");
      return (TreeValueNode)it.next();
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * Reads a value node straight from its offset, bypassing the key nodes, then stamps the stored
   * value with a RowId built from that offset and with the given key.
   */
  @Override
  public TreeValueNode loadValue(long lTreeValueOffset, IKey ibptkey, byte bySnapshotNumOfTVN)
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.get]["+blockFile.getName()+"] lTreeValueOffset=0x" + Long.toHexString(lTreeValueOffset)
                       +" ibptkey="+(ibptkey==null?"null":ibptkey.toString());
      System.out.println(message);
    }

    //Read in the right TreeValueNode
    TreeValueNode tvn = blockFile.loadTreeValueNode(lTreeValueOffset, ibptkey, bySnapshotNumOfTVN);

    //Ensure Value to have the correct RowId and key
    IBptree.IValue ivNew = tvn.getValue();
    // The RowId is the value node's offset, the same convention insertInSnapshot uses when it sets
    // the caller's RowId.
    ivNew.setRowID(new RowId(lTreeValueOffset));
    ivNew.setKey(ibptkey);

    return tvn;
  }

  /**
   * Snapshot 0 must be handled first, and the loop starting at 0 guarantees this. Every other
   * snapshot looks up the value node that snapshot 0 just wrote for this key and raises its
   * reference count. If snapshot 0 came later, that lookup would fail.
   */
  @Override
  public void insert(IKey ibptKey, IBptree.IValue ibptValue, long lTransactionOffset)
  {
    for (int i = 0; i <blockFile.getSnapshotCount(); i++)
      insertInSnapshot(ibptKey,ibptValue,(byte)i,lTransactionOffset);

    blockFile.getTransactionLog().setTransactionOffset(lTransactionOffset);
    getNodeCount();
  }

  /**
   * Inserts one key and value into a single snapshot's tree. For an existing key, snapshot 0 puts
   * a new value node at the head of the key's list, and other snapshots add a reference to the
   * current head; the leaf key map is then re-pointed at the head. For a new key, a key map is
   * inserted, which may split nodes up to a new root.
   */
  public void insertInSnapshot(IKey ibptKey, IBptree.IValue ibptValue, byte bySnapshotNum,long lTransactionOffset)
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.insert]["+blockFile.getName()+"] ibptkey="+(ibptKey==null?"null":ibptKey.toString())
                       +" ibptValue="+(ibptValue==null?"null":ibptValue.toString());
      System.out.println(message);
    }

    TreeKeyNode tkn;
    Stack2 stack = new LinkedStack();
    // bNextIfNotFound is true, so an absent key gives a negative insertion point instead of an
    // exception. The stack holds the path from the root to the leaf.
    int iIndex = search(stack, null, ibptKey, true, (byte) 0, bySnapshotNum);

    if (iIndex >= 0)
    {
      ///////////////////////////////////////////////////////////////////////////////////////
      //IBptreeKey exists in the Tree
      //The top of the returned stack is the leaf node holding the key
      ///////////////////////////////////////////////////////////////////////////////////////
      tkn = (TreeKeyNode)stack.peek();
      // Following the class rule, a dirty leaf is not changed in place. It is copied, the copy is
      // written, the old and new offsets go into free-node lists, the parents are re-pointed at
      // the copy, and the search is repeated so the stack and index refer to the copy.
      if( tkn.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();
        TreeKeyNode tknNew;
        // Insert and update pass false here; the delete paths pass true.
        tknNew = tknPopped.copyOnWrite(this, blockFile, bySnapshotNum, false, lTransactionOffset);
        blockFile.writeBlock(tknNew,false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        // The old leaf's offset goes to the free-node list for the leaf's own snapshot number, and
        // the copy's offset goes to the list for snapshot number 0, both in this tree snapshot.
        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknPopped.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntNew = new FreeNodeListFile.FreeNodeEntry(tknPopped.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntNew);
        freeNodeList.add(freeNode);

        // The rest of the stack holds the ancestors of the old leaf; updateParentKey pops them
        // while re-pointing links at the copy.
        updateParentKey(tknNew, tknPopped, stack, bySnapshotNum, false, lTransactionOffset);
        // updateParentKey has used up the stack, so it is cleared and then rebuilt by a fresh
        // search.
        stack.clear();

        iIndex = search(stack, null, ibptKey, true, (byte) 0, bySnapshotNum);
      }

      // The leaf is popped here; this branch does not touch the ancestors.
      tkn = (TreeKeyNode)stack.pop();
      TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)tkn.getKeyMaps().get(iIndex);

      TreeValueNode valueNode = null;

      // Only snapshot 0 creates value nodes; other snapshots share the head created there.
      if (bySnapshotNum == 0)
      {
        TreeValueNode tvnOld = blockFile.loadTreeValueNode(km.getChildOffset(), km.getKey(), bySnapshotNum);
        long lHeadOffset = tvnOld.getOffset();

        //the new TreeValueNode becomes the head of the value list
        valueNode = new TreeValueNode(blockFile, -1L, -1L, ibptKey, lTransactionOffset);
        // The new node becomes the list head: its next link points to the old head, and below, the
        // old head's prev link points back to it.
        ibptValue.setKey(ibptKey);
        valueNode.setNextOffset(lHeadOffset);
        valueNode.setValue(ibptValue);

        // The new node is written before its offset is read for the old head's prev link, the
        // RowId and the key map.
        blockFile.writeBlock(valueNode, false, true, lTransactionOffset, (byte) 0, (byte) 0);
        valueNode.setUpdated(true);

        //modify old Head
        tvnOld.setPrevOffset(valueNode.getOffset());
        blockFile.writeBlock(tvnOld, false, true, lTransactionOffset, (byte) 0, (byte) 0);
        tvnOld.setUpdated(true);

        //to match with others IBptree case
        ibptValue.setRowID(new RowId(valueNode.getOffset()));
      }
      else
      {
        // Other snapshots reuse the value node that snapshot 0 now holds for this key and count
        // one more reference. deleteValue frees a value node only when its count is 1 or less.
        valueNode = getInSnapshot(ibptKey, (byte) 0, (byte) 0);
        int nRefCount = valueNode.getRefCount();
        nRefCount++;

        valueNode.setRefCount(nRefCount);
        blockFile.writeBlock(valueNode, false, true, lTransactionOffset, (byte) 0, (byte) 0);
        valueNode.setUpdated(true);
      }

      // The leaf key map points at the head, new or shared, and the leaf is written in this
      // snapshot.
      km.setChildOffset(valueNode.getOffset());
      blockFile.writeBlock(tkn, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
      tkn.setUpdated(true);
    }
    else
    {
      /////////////////////////////////////////////////////////////////////////////////////
      //IBptreeKey doesn't exist in the Tree:
      //insert the value node along with a new key map, which may split the nodes
      /////////////////////////////////////////////////////////////////////////////////////
      tkn = (TreeKeyNode)stack.peek();
      // Same copy-on-write step as in the existing-key branch, done before a new key map is added
      // to the leaf.
      if( tkn.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();
        TreeKeyNode tknNew;
        tknNew = tknPopped.copyOnWrite(this, blockFile, bySnapshotNum, false, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknPopped.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntNew = new FreeNodeListFile.FreeNodeEntry(tknPopped.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntNew);
        freeNodeList.add(freeNode);

        updateParentKey(tknNew, tknPopped, stack, bySnapshotNum, false, lTransactionOffset);
        stack.clear();

        iIndex = search(stack, null, ibptKey, true, (byte) 0, bySnapshotNum);
      }

      // Converts the negative search result back into the insertion point; for example, -4 becomes
      // 3.
      iIndex = -iIndex - 1;

      TreeValueNode valueNode = null;
      long lOffset = 0;
      if (bySnapshotNum == 0)
      {
        // A new key in snapshot 0 gets a one-node value list with no neighbours.
        valueNode = new TreeValueNode(blockFile, -1L, -1L, ibptKey, lTransactionOffset);
        ibptValue.setKey(ibptKey);
        valueNode.setValue(ibptValue);
        blockFile.writeBlock(valueNode, false, true, lTransactionOffset, (byte) 0, (byte) 0);
        valueNode.setUpdated(true);

        //key offset location
        lOffset  = valueNode.getOffset();

        //to match with others IBptree case
        ibptValue.setRowID(new RowId(lOffset));
      }
      else
      {
        // The key was already inserted into snapshot 0, because insert handles that snapshot
        // first, so its value node can be shared here.
        valueNode = getInSnapshot(ibptKey, (byte) 0, (byte) 0);
        int nRefCount = valueNode.getRefCount();
        nRefCount++;

        valueNode.setRefCount(nRefCount);
        blockFile.writeBlock(valueNode, false, true, lTransactionOffset, (byte) 0, (byte) 0);
        valueNode.setUpdated(true);

        //key offset location
        lOffset  = valueNode.getOffset();
      }

      // The upward insertion starts at the leaf on top of the stack. -1L means there is no new
      // right child; that argument matters only when insertKeyMap recurses into parents after a
      // split.
      insertKeyMap(stack, new TreeKeyNode.KeyMap(ibptKey,lOffset), -1L, bySnapshotNum, lTransactionOffset);
    }
  }

  @Override
  public void update(IBptree.IValue ibptvalue, long lTransactionOffset)
  {
    // Updates each snapshot from 0 upward, then records the transaction offset once.
    for (int i = 0; i <blockFile.getSnapshotCount(); i++)
      updateInSnapshot(ibptvalue,(byte)i,lTransactionOffset);

    blockFile.getTransactionLog().setTransactionOffset(lTransactionOffset);
  }

  /**
   * Replaces the value stored under the value's own key in one snapshot, or adds a key map when
   * the index is negative.
   */
  public void updateInSnapshot(IBptree.IValue<IKey> ibptvalue, byte bySnapshotNum, long lTransactionOffset)
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.update]["+blockFile.getName()+"] ibptValue="+(ibptvalue==null?"null":ibptvalue.toString());
      System.out.println(message);
    }

    TreeKeyNode tkn;
    IKey ibptKey = ibptvalue.getKey();
    Stack2 stack = new LinkedStack();

    // With bNextIfNotFound false, an absent key makes search throw a DbException instead of
    // returning a negative index.
    int iIndex = search(stack, null, ibptKey, false, (byte) 0,bySnapshotNum);

    tkn = (TreeKeyNode)stack.peek();
    // A dirty leaf is copied and its ancestors are re-pointed before the change, as in
    // insertInSnapshot.
    if (tkn.isDirty()) //need to copy the dirty Tree Block into new space.
    {
      TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();
      TreeKeyNode tknNew;
      tknNew = tknPopped.copyOnWrite(this, blockFile, bySnapshotNum, false, lTransactionOffset);
      blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0,bySnapshotNum);
      tknNew.setUpdated(true);

      FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknPopped.getSnapshotNum(), bySnapshotNum, 8L);
      FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);

      FreeNodeListFile.FreeNodeEntry fntNew = new FreeNodeListFile.FreeNodeEntry(tknPopped.getOffset());
      FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
      nodeList.add(fntNew);
      freeNodeList.add(freeNode);

      updateParentKey(tknNew, tknPopped, stack, bySnapshotNum,  false,lTransactionOffset);
      stack.clear();

      iIndex = search(stack, null, ibptKey, false, (byte) 0, bySnapshotNum);
    }

    if (iIndex < 0)
    {
      //IBptreeKey doesn't exist in the Tree, insert a new key map
      iIndex= -iIndex - 1;

      TreeValueNode valueNode = null;
      if (bySnapshotNum == 0)
      {
        // In snapshot 0 a new value node is built to hold the value.
        valueNode = new TreeValueNode(blockFile, lTransactionOffset);
        valueNode.setValue(ibptvalue);

        blockFile.writeBlock(valueNode, false,true, lTransactionOffset,(byte) 0,(byte) 0);
      }
      else
      {
        // Other snapshots reuse the value node that the main tree holds for this key.
        valueNode = get2(ibptKey);
      }

      insertKeyMap(stack, new TreeKeyNode.KeyMap(ibptKey,valueNode.getOffset()), -1L, bySnapshotNum, lTransactionOffset);
    }
    else
    {
      // For an existing key, the head value node is loaded in this snapshot and its value is
      // overwritten in place. The key map keeps the same child offset.
      TreeKeyNode.KeyMap km= (TreeKeyNode.KeyMap)((TreeKeyNode)stack.pop()).getKeyMaps().get(iIndex);
      TreeValueNode valueNode = blockFile.loadTreeValueNode(km.getChildOffset(),km.getKey(),bySnapshotNum);
      valueNode.setValue(ibptvalue);
      blockFile.writeBlock(valueNode, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
      valueNode.setUpdated(true);
    }
  }

  @Override
  public void delete(IBptree.IValue ibptvalue,long lTransactionOffset)
  {
    // Every snapshot is handled with bHardDelete true, so deleteValue runs in each one. The
    // transaction offset is recorded after the loop.
    for (int i = 0; i <blockFile.getSnapshotCount(); i++)
      deleteInSnapshot(ibptvalue,(byte)i,true,lTransactionOffset);

    blockFile.getTransactionLog().setTransactionOffset(lTransactionOffset);
    getRowCount();
  }

  /**
   * Removes a value from one snapshot's tree. The key must exist, or search throws. A dirty leaf
   * is first copied and its parents re-pointed; then, only when bHardDelete is set, deleteValue
   * unlinks the row and repairs underflow.
   */
  public void deleteInSnapshot(IBptree.IValue<IKey> ibptvalue, byte bySnapshotNum, boolean bHardDelete, long lTransactionOffset)
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.delete]["+blockFile.getName()+"] ibptValue="+(ibptvalue==null?"null":ibptvalue.toString());
      System.out.println(message);
    }

    TreeKeyNode tkn;
    IKey ibptKey = ibptvalue.getKey();

    Stack2 stack = new LinkedStack();
    int iIndex = search(stack, null, ibptKey, false, (byte) 0,bySnapshotNum);

    tkn = (TreeKeyNode)stack.peek();
    if (tkn.isDirty()) //need to copy the dirty Tree Block into new space.
    {
      TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();
      TreeKeyNode tknNew;
      // The delete path passes true here, where insert and update pass false.
      tknNew = tknPopped.copyOnWrite(this, blockFile, bySnapshotNum, true, lTransactionOffset);
      blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0,bySnapshotNum);
      tknNew.setUpdated(true);

      FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknPopped.getSnapshotNum(), bySnapshotNum, 8L);
      FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);
      FreeNodeListFile.FreeNodeEntry fntNew = new FreeNodeListFile.FreeNodeEntry(tknPopped.getOffset());
      FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
      nodeList.add(fntNew);
      freeNodeList.add(freeNode);

      //fix parent up to root
      updateParentKey(tknNew, tknPopped, stack, bySnapshotNum,true,lTransactionOffset);
      stack.clear();
      // Searching again leaves the copied leaf on top of the stack for deleteValue.
      iIndex = search(stack, null, ibptKey, false, (byte) 0,bySnapshotNum);
    }

    if (bHardDelete)
    {
      deleteValue(stack, iIndex, ibptvalue,bySnapshotNum,lTransactionOffset);
    }
  }

  @Override
  public void commit()
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.commit]["+blockFile.getName()+"]";
      System.out.println(message);
    }

    // Writing and journal handling for commit belong to BlockFile.
    blockFile.commit();
  }

  @Override
  public void rollback()
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.rollback]["+blockFile.getName()+"]";
      System.out.println(message);
    }

    // Undoing uncommitted changes is likewise delegated to BlockFile.
    blockFile.rollback();
  }

  @Override
  public void close(boolean bCommit)
  {
    // With a single flag, commit and deletion of the committed journal file both follow it.
    close(bCommit, bCommit);
  }

  @Override
  public void close(boolean bCommit, boolean bDeleteCommittedJournalFile)
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.close]["+blockFile.getName()+"] bCommit="
          +bCommit+", bDeleteCommittedJournalFile="+bDeleteCommittedJournalFile;
      System.out.println(message);
    }

    if (bCommit == false && bDeleteCommittedJournalFile && info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.close]["+blockFile.getName()+"] Since bCommit="
          +bCommit+", bDeleteCommittedJournalFile has been forced to be false";
      System.out.println(message);
    }

    // Journal deletion is passed as true only when committing, so closing without a commit keeps
    // the journal file, as the message above reports.
    blockFile.close(bCommit, bCommit && bDeleteCommittedJournalFile);
  }

  @Override
  public void deleteTree()
  {
    if (info)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.deleteTree]["+blockFile.getName()+"]";
      System.out.println(message);
    }

    blockFile.delete();
  }

  //Generic Setter/Getter----------------------------------------------------
  @Override
  public boolean isUnique()
  {
    // deleteValue treats a unique tree as Unary Mode, removing the key map itself; a non-unique
    // tree keeps a linked list of value nodes per key.
    return blockFile.getFileHeader().isUnique();
  }

  @Override
  public int getRecordSize()
  {
    //Get Tree recordsize
    return blockFile.getFileHeader().getRecordSize();
  }

  public int getNodeCount()
  {
    return blockFile.getFileHeader().getNodeCount();
  }

  public int getRowCount()
  {
    return blockFile.getFileHeader().getRowCount();
  }

  //update tree transaction information Offset
  @Override
  public void updateTransactionOffset(long lTransactionOffset)
    throws IOException
  {
    // Delegated to BlockFile.
    blockFile.updateTransactionOffset(lTransactionOffset);
  }

  //Protected and private Methods---------------------------------------------
  public int search(Stack2 stack, TreeKeyNode tkn, IKey ibptKey,
             boolean bNextIfNotFound, byte sbIndex, byte sbLevel)
  {
    // Recursive descent. A null tkn starts at the root for (sbIndex, sbLevel) taken from the file
    // header. Otherwise tkn's key maps are binary-searched to pick a child, the child is loaded in
    // snapshot sbLevel, pushed, and searched in turn. At a leaf it returns the key's index, or
    // with bNextIfNotFound the negative insertion point -(p)-1; without that flag, a missing key
    // throws.
    try
    {
      if (debug)
      {
        // Looks at the top two nodes by popping them and pushing them back in the same order; the
        // null checks keep a short stack from gaining null entries.
        TreeKeyNode tknTop = (TreeKeyNode)stack.pop();
        TreeKeyNode tknSecond = (TreeKeyNode)stack.pop();
        if (tknSecond != null) stack.push(tknSecond);
        if (tknTop != null) stack.push(tknTop);
        String message = DateUtil.getTimestamp() + "[Bptree.search]["+blockFile.getName()+"] tknStackTop="+(tknTop==null?"null":tknTop.toString())+
            " tknStack2ndTop="+(tknSecond==null?"null":tknSecond.toString())+
            " tkn="+(tkn==null?"null":tkn.toString()) +
            " ibptkey="+(ibptKey==null?"null":ibptKey.toString()) +
            " bNextIfNotFound="+bNextIfNotFound;
        System.out.println(message);
      }

      long lOffset = -1;
      // A path deeper than 200 nodes is not followed further: the stacked nodes are printed and
      // the search fails instead of recursing on.
      if (stack.size() > 200)
      {
        while (!stack.isEmpty())
        {
          TreeKeyNode tknTop = (TreeKeyNode)stack.pop();
          System.out.println(tknTop.toString());
        }

        throw new DbException("[Bptree.search] Possible stack overflow error");
      }

      // The first call passes null and starts at the root.
      if (tkn == null)
      {
        //start from the root
        lOffset = blockFile.getFileHeader().getRootOffset(sbIndex, sbLevel);
      }
      else
      {
        ObjectList list = tkn.getKeyMaps();
        // A probe entry holding the search key; binarySearch compares KeyMaps, and the 0L child
        // offset only fills the slot.
        TreeKeyNode.KeyMap kmSearch = new TreeKeyNode.KeyMap(ibptKey, 0L);
        int iIndex = list.binarySearch(kmSearch);

        if (iIndex < 0)
        {
          // At a leaf a miss ends the descent, and the negative binarySearch result is returned
          // unchanged as the insertion point.
          if (tkn.isLeaf()) //check if it's a leaf
          {
            if (bNextIfNotFound)
            {
              return iIndex;
            }
            else
            {
              String message = "[Bptree.search] Cannot find ibptkey (" + ibptKey.toString() + ") from tkn ("+ tkn +").";
              throw new DbException(message);
            }
          }

          // On a miss in an internal node, the child is that of the first key map with a greater
          // key, or the right offset past the last key. Example with keys [10,20]: searching 15
          // gives insertion point 1, the child of 20; searching 25 gives point 2, which equals the
          // size, so the right offset is used.
          int iActualIndex = (-iIndex) - 1;
          if( iActualIndex  == list.size() )
            lOffset = tkn.getRightOffset();
          else
          {
            TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap) list.get(iActualIndex);
            lOffset = km.getChildOffset();
          }
        }
        else
        { //exact match found
          if (tkn.isLeaf()) //check if it's a leaf
          { //exact match found at leaf-node, return it
            return iIndex;
          }
          else
          { // exact match found at non-leaf node, go to the child on its right
            // An exact match in an internal node goes right of that key: to the next key map's
            // child, or to the right offset after the last key. Example with keys [10,20]: 10
            // leads to the child of 20, and 20 leads to the right offset.
            if (iIndex == list.size() - 1)
              lOffset = tkn.getRightOffset();
            else
            {
              TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap) list.get(iIndex + 1);
              lOffset = km.getChildOffset();
            }
          }
        }
      }


      // Every child below the root is loaded in tree snapshot sbLevel.
      TreeKeyNode tknNew = blockFile.loadTreeKeyNode(lOffset, sbLevel);

      if (stack != null)
        stack.push(tknNew);

      // The recursion passes sbIndex 0 and ends only when a leaf returns.
      return search(stack, tknNew, ibptKey, bNextIfNotFound, (byte) 0, sbLevel);

    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * Adds km to the node on top of the stack. When that node must split, it recurses into the
   * parent with the separator from splitNode and the new right node's offset. An empty stack means
   * the split reached the top, so a new non-leaf root is made with km as its only key map and
   * lNewRightOffset as its right offset, then registered in the file header.
   */
  private void insertKeyMap(Stack2 stack, TreeKeyNode.KeyMap km, long lNewRightOffset, byte bySnapshotNum, long lTransactionOffset)
  {
    try
    {
      if (debug)
      {
        TreeKeyNode tknTop = (TreeKeyNode)stack.pop();
        TreeKeyNode tknSecond = (TreeKeyNode)stack.pop();
        if (tknSecond != null) stack.push(tknSecond);
        if (tknTop != null) stack.push(tknTop);
        String message = DateUtil.getTimestamp() + "[Bptree.insert]["+blockFile.getName()+"] tknStackTop="+
            (tknTop==null?"null":tknTop.toString())+
            " tknStack2ndTop="+
            (tknSecond==null?"null":tknSecond.toString())+
            " km="+(km==null?"null":km.toString())+
            " lNewRightOffset=0x" +
            Long.toHexString(lNewRightOffset);
        System.out.println(message);
      }

      //////////////////////////////////////////////////////////////////////
      //from leaf to root, find the node to be inserted
      //////////////////////////////////////////////////////////////////////
      TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();

      //no more parent, create new parent
      if (tknPopped == null)
      {
        // km's child is the old top node, set by splitNode, and the new right node becomes the
        // right offset, so the new root has exactly two children.
        TreeKeyNode tknNewRoot = new TreeKeyNode(blockFile, bySnapshotNum, lTransactionOffset);
        ObjectList list = tknNewRoot.getKeyMaps();
        list.add(km);

        //the root node is not a leaf
        tknNewRoot.setLeaf(false);
        //Point its right Node offset to the Partitioned Block
        tknNewRoot.setRightOffset(lNewRightOffset);

        blockFile.writeBlock(tknNewRoot, false,true, lTransactionOffset, (byte) 0,bySnapshotNum);
        tknNewRoot.setUpdated(true);

        //register the new root in the file header
        FileHeader fh = blockFile.getFileHeader();
        // Root index 0 of this snapshot now points at the new node, so later searches start there.
        fh.setRootOffset((byte) 0, bySnapshotNum, tknNewRoot.getOffset());

        blockFile.writeBlock(fh, true,false, lTransactionOffset, (byte) 0,bySnapshotNum);
        fh.setUpdated(true);

        // The new root's offset is added to the free-node list for snapshot number 0, as is done
        // for the node created by a split.
        blockFile.getFreeNodeListFile((byte) 0,bySnapshotNum, 8L).add(new FreeNodeListFile.FreeNodeEntry(tknNewRoot.getOffset()));

        return;
      }

      //////////////////////////////////////////////////////////////////////
      //if node to be inserted is leaf, insert directly into it
      //if not, update its parent (recursively) after splitting it
      //////////////////////////////////////////////////////////////////////
      //cache some data to be used for new RightNode later
      boolean bRightLeaf = tknPopped.isLeaf();
      // Read before the insert, so the new right sibling is created with the node's current leaf
      // flag and right link.
      long lRightBlockOffset = tknPopped.getRightOffset();

      if (tknPopped.isLeaf())
      { //leaf node
        // In a leaf, the key map is added to the leaf's list and the leaf is written.
        tknPopped.getKeyMaps().add(km);
        blockFile.writeBlock(tknPopped, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknPopped.setUpdated(true);
      }
      else
      { //non-leaf node, update pointer
        ObjectList list = tknPopped.getKeyMaps();
        // The separator must not already be in this node; an exact match is rejected with a
        // BptreeException.
        int iIndex = list.binarySearch(km);
        if (iIndex >= 0)
          throw new BptreeException("[Bptree.insert] km (" + km + ") exists already in tknPopped (" + tknPopped + ")");

        // The link at the insertion point held the child that was split; it now points at the new
        // right node, and km, whose child is the left half, is placed before it. Example: keys
        // [10,30] and a split of 30's child that yields separator 20 give insertion point 1, so
        // 30's child becomes the new right node and 20 is inserted at index 1.
        iIndex = -iIndex - 1;
        if( iIndex == list.size() )
          tknPopped.setRightOffset( lNewRightOffset);
        else
        {
          TreeKeyNode.KeyMap kmOld = (TreeKeyNode.KeyMap) list.get(iIndex);
          kmOld.setChildOffset(lNewRightOffset);
        }

        list.add(iIndex, km);
        blockFile.writeBlock(tknPopped, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknPopped.setUpdated(true);
      }


      //////////////////////////////////////////////////////////////////////
      //Split the original node and redistribute its children
      //////////////////////////////////////////////////////////////////////
      TreeKeyNode tknNewRight = new TreeKeyNode(blockFile, -1L,-1L, bRightLeaf,
                                                lRightBlockOffset, bySnapshotNum, lTransactionOffset);

      // splitNode returns null when getDegree is not positive, which ends the insertion here.
      // Otherwise it returns the separator, whose child is tknPopped.
      km = splitNode(tknPopped, tknNewRight, lTransactionOffset);

      //No splitting needed
      if (km == null)
        return;

      // The new right node's offset is added to the free-node list for snapshot number 0 before
      // the parent is updated.
      FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNewRight.getOffset());
      blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L).add(freeNode);

      //insert the splitted and updated KeyMap into parent node
      insertKeyMap(stack, km, tknNewRight.getOffset(), bySnapshotNum, lTransactionOffset);
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * After a node has been replaced by a copy, makes its parent refer to the copy. With no parent
   * left, the copy becomes this snapshot's root and freeSubtree walks it. A dirty parent is itself
   * copied, re-pointed and passed upward recursively; a clean parent is re-pointed in place, and
   * the replaced node's reference count drops by one.
   */
  public void updateParentKey(TreeKeyNode tknPushed, TreeKeyNode tknFreed, Stack2 stack, byte bySnapshotNum, boolean bHardDelete, long lTransactionOffset)
  {
    TreeKeyNode tknParent = (TreeKeyNode)stack.pop();
    if (tknParent == null)
    { //no more parents, the pushed node becomes the root
      FileHeader fh = blockFile.getFileHeader();
      fh.setRootOffset((byte) 0, tknPushed.getTreeSnapshotNum(), tknPushed.getOffset());

      blockFile.writeBlock(fh, true, false, lTransactionOffset, (byte) 0, bySnapshotNum);
      fh.setUpdated(true);

      // Walks the new root's whole subtree with bHardDelete false. Nodes with a non-zero snapshot
      // number go into that snapshot's free list and are re-marked as snapshot 0, with one more
      // reference and the dirty flag set.
      freeSubtree(tknPushed, (byte) 0, false, lTransactionOffset);
    }
    else
    {
      if( tknParent.isDirty())
      {
        TreeKeyNode tknNew;
        tknNew = tknParent.copyOnWrite(this, blockFile, bySnapshotNum, false, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        // The replaced node is either the parent's rightmost child, linked by the right offset, or
        // the child of one key map; whichever link matches is switched to the copy.
        if( tknNew.getRightOffset() != tknFreed.getOffset() )
        {
          TreeKeyNode.KeyMap km = null;
          ObjectList list = tknNew.getKeyMaps();
          // Linear scan by child offset, because the child link, not the key, identifies the
          // entry. km is reset to null on each miss, so it stays null if nothing matches.
          for ( Iterator i = list.iterator(); i.hasNext();)
          {
             km = (TreeKeyNode.KeyMap) i.next();
             if (km.getChildOffset() == tknFreed.getOffset())
                break;
             else
                km = null;
          }

          if (km != null)
          {
             // The entry is removed and added again with the new child; its key does not change.
             list.remove(km);
             km.setChildOffset(tknPushed.getOffset());
             list.add(km);
          }
        }
        else
          tknNew.setRightOffset(tknPushed.getOffset());

        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        // As with the leaf, the old parent's offset goes to the list for its own snapshot number
        // and the copy's offset to the list for number 0.
        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknParent.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);

        FreeNodeListFile.FreeNodeEntry fntParent = new FreeNodeListFile.FreeNodeEntry(tknParent.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());

        nodeList.add(fntParent);
        freeNodeList.add(freeNode);

        // Recursion makes the grandparent point at the parent's copy. It continues up to the first
        // clean ancestor, or to the root.
        updateParentKey(tknNew, tknParent, stack, bySnapshotNum, bHardDelete, lTransactionOffset);
      }
      else
      {
        if( tknParent.getRightOffset() != tknFreed.getOffset() )
        {
          TreeKeyNode.KeyMap km = null;
          ObjectList list = tknParent.getKeyMaps();
          for ( Iterator i = list.iterator(); i.hasNext();)
          {
             km = (TreeKeyNode.KeyMap) i.next();
             if (km.getChildOffset() == tknFreed.getOffset())
                break;
             else
                km = null;
          }

          if (km != null)
          {
             list.remove(km);
             km.setChildOffset(tknPushed.getOffset());
             list.add(km);

             // The replaced node loses one reference because this parent now points at the copy.
             // Only the clean-parent branch makes this decrement.
             tknFreed.setRefCount(tknFreed.getRefCount() - 1);
             blockFile.writeBlock(tknFreed, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
             tknFreed.setUpdated(true);
          }
        }
        else
        {
          tknParent.setRightOffset(tknPushed.getOffset());

          tknFreed.setRefCount(tknFreed.getRefCount() - 1);
          blockFile.writeBlock(tknFreed, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
          tknFreed.setUpdated(true);
        }

        blockFile.writeBlock(tknParent, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknParent.setUpdated(true);
      }
    }
  }

  /**
   * Moves the entries from index getDegree() onward out of a full node into the new right node,
   * and returns the separator for the parent with its child set to the full node. In a leaf the
   * first moved entry is copied as the separator and also stays in the right node. In an internal
   * node it only moves up, its child becomes the left node's right offset, and its key is replaced
   * by the first key that findFirstKeyMap reports for the right node.
   */
  private TreeKeyNode.KeyMap splitNode(TreeKeyNode tknFull, TreeKeyNode tknNewRight, long lTransactionOffset)
  {
    if (debug)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.splitKeyMap]["+blockFile.getName()+"] tknFull="+(tknFull==null?"null":tknFull.toString())+
          " tknNewRight="+(tknNewRight==null?"null":tknNewRight.toString());
      System.out.println(message);
    }

    int iDegree = tknFull.getDegree();
    if (iDegree <= 0)
      return null;

    //move the entries from index iDegree on into the new right node;
    //the first moved entry is kept as the key map for the parent
    ObjectList listFull = tknFull.getKeyMaps();
    ObjectList listNewRight = tknNewRight.getKeyMaps();
    TreeKeyNode.KeyMap kmFirst = null;
    int iLeafOffset = iDegree;
    int iTotalSize = listFull.size();
    // Counting down from the size removes exactly size minus degree entries, each taken at index
    // iDegree. Example: size 5 and degree 3 move the entries at indexes 3 and 4.
    for(; (iTotalSize-iLeafOffset) > 0; iTotalSize--)
    {
      TreeKeyNode.KeyMap km;
      km = (TreeKeyNode.KeyMap)listFull.remove(iLeafOffset);
      if( kmFirst == null )
      {
        // A copy is kept, so changing the separator's key and child does not alter the entry that
        // stays in the right leaf.
        kmFirst = new TreeKeyNode.KeyMap(km);
        // Internal nodes do not add the first moved entry to the right node; it only goes up to
        // the parent.
        if( !tknFull.isLeaf() )
          continue;
      }
      listNewRight.add(km);
    }

    //Update Node Block's link
    tknNewRight.setRightOffset(tknFull.getRightOffset());
    // The right node takes over the full node's old right link before either node is rewritten.
    blockFile.writeBlock(tknNewRight, false, true, lTransactionOffset,(byte) 0,tknNewRight.getTreeSnapshotNum());
    tknNewRight.setUpdated(true);

    // For an internal node, the promoted entry's child becomes the left node's rightmost child.
    // Leaves are chained instead: the left leaf links to the new right leaf, which links onward,
    // so KeyRangeIterator passes through both.
    if (!tknFull.isLeaf())
    {
      kmFirst.setKey(this.blockFile.findFirstKeyMap(null, tknNewRight).getKey());
      tknFull.setRightOffset(kmFirst.getChildOffset());
    }
    else
      tknFull.setRightOffset(tknNewRight.getOffset());

    //disk write
    blockFile.writeBlock(tknFull, false, true, lTransactionOffset,(byte) 0,tknFull.getTreeSnapshotNum());
    tknFull.setUpdated(true);


    // The parent's new entry points at the left half; insertKeyMap re-points the following link at
    // the right half.
    kmFirst.setChildOffset(tknFull.getOffset());

    return kmFirst;
  }

  /**
   * Removes one row from the leaf on top of the stack at iLeafNodeKeyIdx. In a non-unique tree it
   * walks the key's value list to the node whose offset equals the row's RowId, unlinks that node,
   * and removes the key only when the list becomes empty. In a unique tree it removes the key map,
   * then frees the value node or lowers its reference count, and finally repairs underflow upward.
   */
  private void deleteValue(Stack2 stack, int iLeafNodeKeyIdx, IBptree.IValue ibptvalue, byte bySnapshotNum, long lTransactionOffset)
  {
    try
    {
      if (debug)
      {
        TreeKeyNode tknTop = (TreeKeyNode)stack.pop();
        TreeKeyNode tknSecond = (TreeKeyNode)stack.pop();
        String message = DateUtil.getTimestamp() + "[Bptree.delete]["+blockFile.getName()+"] tknStackTop="+(tknTop==null?"null":tknTop.toString())+
            " tknStack2ndTop="+(tknSecond==null?"null":tknSecond.toString())+
            " iLeafNodeKeyIdx="+Integer.toString(iLeafNodeKeyIdx)+
            " ibptval="+(ibptvalue==null?"null":ibptvalue.toString());
        System.out.println(message);
      }

      //////////////////////////////////////////////////////////////////////
      //Get Target TreeValueNode from File
      //////////////////////////////////////////////////////////////////////
      TreeKeyNode tknPopped = (TreeKeyNode)stack.pop();

      // The stack top must be the leaf that search reached.
      if (!tknPopped.isLeaf())
        throw new BptreeException("[Bptree.delete] tknPopped (" + tknPopped + ") must be leaf node");

      ObjectList list = tknPopped.getKeyMaps();
      if (!blockFile.getFileHeader().isUnique()) //it's Binary Mode
      {
        TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)list.get(iLeafNodeKeyIdx);
        TreeValueNode valueNode = null;

        // The row is identified by its RowId offset, which insertInSnapshot sets to the value
        // node's offset.
        long lValueOffset = ibptvalue.getRowID().getOffset();
        long lTreeValueOffset = km.getChildOffset();
        boolean bFound = false;
        TreeValueNode tvnPrev = null;
        // Follows next links from the head, with tvnPrev one node behind so the target can be
        // unlinked; an offset of -1 ends the list.
        do
        {
          valueNode = blockFile.loadTreeValueNode(lTreeValueOffset, km.getKey(), bySnapshotNum);
          if (valueNode.getOffset() == lValueOffset)
          {
            bFound = true;
            break;
          }else
          {
            lTreeValueOffset= valueNode.getNextOffset();
            tvnPrev = valueNode;
          }
        }while (lTreeValueOffset != -1);

        if (!bFound) //Key found, but the value (i.e. the Row) is not found
        {
          throw new BptreeException("[Bptree.delete] Cannot find ibptval (" +
              ibptvalue + ") from tknPopped (" + tknPopped +
              ")");
        }

        long lTreeValueOffsetNext = valueNode.getNextOffset();

        TreeValueNode tvnNext= null;
        if (lTreeValueOffsetNext != -1)
          tvnNext= blockFile.loadTreeValueNode(lTreeValueOffsetNext, km.getKey(), bySnapshotNum);

        //unlink the target TreeValueNode from the value list
        if (tvnPrev != null)
        {
          // Bypasses the target in both directions, with -1L marking a list end. Example: for
          // A→B→C, deleting B sets A's next to C and C's prev to A.
          tvnPrev.setNextOffset(tvnNext != null ? tvnNext.getOffset() : -1L);
          blockFile.writeBlock(tvnPrev, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
          tvnPrev.setUpdated(true);
        }

        if (tvnNext != null)
        {
          tvnNext.setPrevOffset(tvnPrev != null ? tvnPrev.getOffset() : -1L);
          blockFile.writeBlock(tvnNext, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
          tvnNext.setUpdated(true);
        }

        //the target was the head of the value list
        if (tvnPrev == null)
        {
          //no entry left in value list, remove the key
          if (tvnNext == null)
          {
            // The key's last row is gone, so the key map is removed and the leaf is checked for
            // underflow. The early return skips the shared fixUnderflow call at the end.
            list.remove(iLeafNodeKeyIdx);
            blockFile.writeBlock(tknPopped, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
            tknPopped.setUpdated(true);
            fixUnderflow(stack, tknPopped, bySnapshotNum, lTransactionOffset);
            return;
          }

          // When the head is removed, the key map must point at the new head, because lookups and
          // iteration start from the key map's child.
          km.setChildOffset(tvnNext.getOffset());
          blockFile.writeBlock(tknPopped, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
          tknPopped.setUpdated(true);
        }
        // A non-unique delete that keeps its key ends here without an underflow check, because the
        // leaf's key count did not change.
        return;
      }
      else //it's Unary Mode
      {
        TreeKeyNode.KeyMap km = null;
        // In Unary Mode the key map itself is removed from the leaf.
        km = (TreeKeyNode.KeyMap)list.remove(iLeafNodeKeyIdx);
        if (km == null)
        {
          throw new BptreeException("[Bptree.delete] Cannot remove iLeafNodeKeyIdx=" +
              iLeafNodeKeyIdx + " from tknPopped='" +
              tknPopped + "'");
        }

        long lOffset = km.getChildOffset();

        //update leaf
        blockFile.writeBlock(tknPopped, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
        tknPopped.setUpdated(true);

        // Snapshot inserts raise this count, so a value node still used elsewhere is kept with one
        // reference fewer; at 1 or less it is freed.
        TreeValueNode tvn = blockFile.loadTreeValueNode(lOffset,
            km.getKey(),
            bySnapshotNum);
        //free the TreeValueNode when no other reference is left
        if (tvn.getRefCount() <= 1)
        {
          if (debug)
            System.out.println("[Bptree.delete] Remove Tvn now. Tvn Ref Count <= 1, tvn: "+tvn);
          blockFile.freeBlock(tvn, lTransactionOffset);
        }
        else
        {
          int iCount = tvn.getRefCount();
          iCount--;
          tvn.setRefCount(iCount);
          blockFile.writeBlock(tvn, false,true, lTransactionOffset,(byte) 0,bySnapshotNum);
          tvn.setUpdated(true);
          if (debug)
            System.out.println("[Bptree.delete] Tvn decrement Updated Ref Count: "+iCount+", tvn: "+tvn);
        }
      }

      //////////////////////////////////////////////////////////////////////
      //Repeatedly fix the underflow from the bottom of the recursion
      //to the top, after a delete
      //////////////////////////////////////////////////////////////////////
      fixUnderflow(stack, tknPopped, bySnapshotNum, lTransactionOffset);
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * Restores the minimum occupancy of tkn after a removal, using its parent from the stack. It
   * first tries to borrow from the right sibling, then from the left, preferring the larger
   * sibling when both can spare entries. Otherwise it merges tkn with a sibling, removes one
   * separator from the parent, and repeats on the parent. A dirty sibling is copied before it
   * changes, as elsewhere in this class.
   */
  private void fixUnderflow(Stack2 stack, TreeKeyNode tkn,byte bySnapshotNum, long lTransactionOffset)
      throws BptreeException
  {
    if (debug)
    {
      TreeKeyNode tknTop = (TreeKeyNode)stack.peek();
      String message = DateUtil.getTimestamp() + "[Bptree.fixUnderflow]["+blockFile.getName()+"] tknStackTop="+
          (tknTop==null?"null":tknTop.toString())+
          " tkn="+(tkn==null?"null":tkn.toString());
      System.out.println(message);
    }

    // isUnderflow decides; a node that is not below the minimum stops the upward repair.
    if (!tkn.isUnderflow()) //if we don't have underflow, fix is not needed
      return;


    FreeNodeListFile freeNodeList = blockFile.getFreeNodeListFile((byte) 0, bySnapshotNum, 8L);

    //////////////////////////////////////////////////////////////////////
    //Get parent node and key in it
    //////////////////////////////////////////////////////////////////////
    TreeKeyNode tknParent = (TreeKeyNode)stack.pop();
    int iIdxInParation = 0;
    TreeKeyNode.KeyMap kmLeft = null;
    TreeKeyNode.KeyMap kmRight = null;
    TreeKeyNode.KeyMap kmSearch = null;
    TreeKeyNode tknSib1 = null, //left sibling
               tknSib2 = null; //right sibling

    ObjectList list = tknParent.getKeyMaps();

    // Counts entries until the one whose child is tkn. If tkn is the parent's right-offset child,
    // no entry matches, and the index ends equal to the list size.
    for (Iterator i = list.iterator(); i.hasNext(); iIdxInParation++)
    {
      TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)i.next();
      if (km.getChildOffset() == tkn.getOffset())
      {
        kmSearch = km;
        break;
      }
    }

    // No key map points at tkn, so it must be the parent's rightmost child; otherwise the parent
    // does not hold tkn, and the method throws.
    if (kmSearch == null)
    {
      if (tknParent.getRightOffset() != tkn.getOffset())
      {
        throw new BptreeException("[Bptree.fixUnderflow] Cannot find TreeKeyNode (" +
            tkn.toString() + ") from TreeKeyNode '" +
            tknParent + "'");
      }
    }

    // The left sibling is the previous entry's child; for the rightmost child, that is the child
    // of the last key map.
    if (iIdxInParation > 0)
    {
      //load tknSib1, i.e. the left node
      kmLeft = (TreeKeyNode.KeyMap)list.get(iIdxInParation - 1);
      tknSib1 = blockFile.loadTreeKeyNode(kmLeft.getChildOffset(),bySnapshotNum);
    }

    // The right sibling is the next entry's child, or the parent's right offset when tkn sits
    // under the last key map. The rightmost child has no right sibling.
    if (iIdxInParation < (list.size() - 1))
    {
      //load tknSib2, i.e. the right node
      kmRight = (TreeKeyNode.KeyMap)list.get(iIdxInParation + 1);
      tknSib2 = blockFile.loadTreeKeyNode(kmRight.getChildOffset(), bySnapshotNum);
    }
    else if (iIdxInParation == (list.size() - 1))
    { //the right sibling is the parent's rightmost child
      tknSib2 = blockFile.loadTreeKeyNode(tknParent.getRightOffset(), bySnapshotNum);
    }

    //if the right sibling has enough children to spare, redistribute with it
    if (tknSib2 != null && !tknSib2.isMinimal() &&
       (tknSib1 == null || tknSib2.getKeyMaps().size() >= tknSib1.getKeyMaps().size()))
    {
      if (tknSib2.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknNew = tknSib2.copyOnWrite(this, blockFile, bySnapshotNum, true, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        int iRefCount = tknSib2.getRefCount();
        tknSib2.setRefCount(iRefCount - 1);
        blockFile.writeBlock(tknSib2, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknSib2.setUpdated(true);

        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknSib2.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntSib2 = new FreeNodeListFile.FreeNodeEntry(tknSib2.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode2 = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntSib2);
        freeNodeList.add(freeNode2);

        tknSib2 = tknNew;

        // Re-points whichever parent link holds the right sibling, a key map or the right offset,
        // at its copy.
        if (iIdxInParation < (list.size() - 1))
        { //we know that right is never null on here
          list.remove(kmRight);
          kmRight.setChildOffset(tknSib2.getOffset());
          list.add(kmRight);
        }
        else
        {
          tknParent.setRightOffset(tknSib2.getOffset());
        }

        blockFile.writeBlock(tknParent, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknParent.setUpdated(true);
      }

      // kmSearch is tkn's own entry, and its key separates tkn from the right sibling.
      redistributeNodes(tkn, tknSib2, tknParent, kmSearch, lTransactionOffset, bySnapshotNum);

      return;
    }

    //if the left sibling has enough children to spare, redistribute with it
    if (tknSib1 != null && !tknSib1.isMinimal() &&
       (tknSib2 == null || tknSib1.getKeyMaps().size() >= tknSib2.getKeyMaps().size()))
    {
      if (tknSib1.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknNew = tknSib1.copyOnWrite(this, blockFile, bySnapshotNum, true, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        int iRefCount = tknSib1.getRefCount();
        tknSib1.setRefCount(iRefCount - 1);
        blockFile.writeBlock(tknSib1, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknSib1.setUpdated(true);

        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknSib1.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntSib1 = new FreeNodeListFile.FreeNodeEntry(tknSib1.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode1 = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntSib1);
        freeNodeList.add(freeNode1);

        tknSib1 = tknNew;

        list.remove(kmLeft);
        kmLeft.setChildOffset(tknSib1.getOffset());
        list.add(kmLeft);

        blockFile.writeBlock(tknParent, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknParent.setUpdated(true);
      }

      // kmLeft separates the left sibling from tkn.
      redistributeNodes(tknSib1, tkn, tknParent, kmLeft, lTransactionOffset, bySnapshotNum);
      return;
    }

    //Cases where merge is needed:
    //if there is no right sibling, merge with the left one;
    //if there is no left sibling or the left one is smaller, merge with the right one;
    //otherwise merge with the left one
    boolean bRightJustify = true;
    // true means tkn merges into its left sibling. That happens when there is no right sibling, or
    // when both siblings exist and the left is not smaller. Example: a left sibling with 2 entries
    // and a right sibling with 3 merge tkn with the right one.
    if (tknSib2 == null)
    {
      bRightJustify = true;
    }
    else if (tknSib1 == null)
    {
      bRightJustify = false;
    }
    else if (tknSib1.getKeyMaps().size() < tknSib2.getKeyMaps().size())
    {
      bRightJustify = false;
    }

    TreeKeyNode tknMerged;
    if (bRightJustify)
    { //merge with left sibling, remove the pair
      int iIdxKm = iIdxInParation - 1;


      // If tkn has neither sibling, iIdxKm is -1 and the merge is refused.
      if(iIdxKm < 0)
         throw new BptreeException("[Bptree.fixUnderflow] Cannot merge with left sibling because iIdxKm=" +
                                  iIdxKm + " is less than zero");

      // The entry pointing at the left sibling is removed, and its key is passed to mergeNodes as
      // the separator.
      TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)tknParent.getKeyMaps().remove(iIdxKm);

      if (tknSib1.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknNew = tknSib1.copyOnWrite(this, blockFile, bySnapshotNum, true, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        int iRefCount = tknSib1.getRefCount();
        tknSib1.setRefCount(iRefCount - 1);
        blockFile.writeBlock(tknSib1, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknSib1.setUpdated(true);

        //save freeNode
        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknSib1.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntSib1 = new FreeNodeListFile.FreeNodeEntry(tknSib1.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode1 = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntSib1);
        freeNodeList.add(freeNode1);

        tknSib1 = tknNew;
      }

      // The merged node is the left sibling, so the link that pointed at tkn, tkn's key map or the
      // right offset, now points at it.
      tknMerged = mergeNodes(tknSib1, tkn, tknParent, km, lTransactionOffset, bySnapshotNum);
      if (kmSearch == null)
      { //tkn is the rightmost child
        tknParent.setRightOffset(tknMerged.getOffset());
      }
      else
      {
        kmSearch.setChildOffset(tknMerged.getOffset());
      }
    }
    else
    { //merge with right sibling, remove the pair
      if (tknSib2.isDirty()) //need to copy the dirty Tree Block into new space.
      {
        TreeKeyNode tknNew = tknSib2.copyOnWrite(this, blockFile, bySnapshotNum, true, lTransactionOffset);
        blockFile.writeBlock(tknNew, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknNew.setUpdated(true);

        int iRefCount = tknSib2.getRefCount();
        tknSib2.setRefCount(iRefCount - 1);
        blockFile.writeBlock(tknSib2, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
        tknSib2.setUpdated(true);

        FreeNodeListFile nodeList = blockFile.getFreeNodeListFile(tknSib2.getSnapshotNum(), bySnapshotNum, 8L);
        FreeNodeListFile.FreeNodeEntry fntSib2 = new FreeNodeListFile.FreeNodeEntry(tknSib2.getOffset());
        FreeNodeListFile.FreeNodeEntry freeNode2 = new FreeNodeListFile.FreeNodeEntry(tknNew.getOffset());
        nodeList.add(fntSib2);
        freeNodeList.add(freeNode2);

        tknSib2 = tknNew;
      }

      // tkn's own entry supplies the separator and is then removed. The link that pointed at the
      // right sibling, now at iIdxInParation or in the right offset, is set to the merged node.
      tknMerged = mergeNodes(tkn, tknSib2, tknParent, kmSearch, lTransactionOffset, bySnapshotNum);
      tknParent.getKeyMaps().remove(iIdxInParation);
      if (iIdxInParation == list.size())
        tknParent.setRightOffset(tknMerged.getOffset());
      else
        ((TreeKeyNode.KeyMap)tknParent.getKeyMaps().get(iIdxInParation)).setChildOffset(tknMerged.getOffset());
    }

    blockFile.writeBlock(tknParent, false, true, lTransactionOffset, (byte) 0, bySnapshotNum);
    tknParent.setUpdated(true);

    //an empty root is replaced by the merged node
    if( tknParent.isRoot() && tknParent.getKeyMaps().size() == 0)
    {
      // A root left with no keys is bypassed: the merged node becomes this snapshot's root and the
      // repair stops. Otherwise the parent, which lost an entry, is checked in turn.
      FileHeader fh = blockFile.getFileHeader();
      fh.setRootOffset((byte) 0, tknMerged.getTreeSnapshotNum(), tknMerged.getOffset());

      blockFile.writeBlock(fh, true, false, lTransactionOffset, (byte) 0, bySnapshotNum);
      fh.setUpdated(true);

    } else
      fixUnderflow(stack, tknParent, bySnapshotNum, lTransactionOffset);
  }

  /**
   * Appends tknRight's entries to tknLeft and returns tknLeft. For internal nodes the parent's
   * separator first comes down as an entry whose child is tknLeft's old right offset, so no child
   * link is lost. Example: left [10] with right offset R0, separator 20, and right [30] with right
   * offset R1 give [10, 20→R0, 30] and right offset R1.
   */
  private TreeKeyNode mergeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, TreeKeyNode.KeyMap kmParent, long lTransactionOffset, byte bySnapShotNum)
      throws BptreeException
  {
    if (debug)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.mergeTreeKeyNodes]["+blockFile.getName()+"] tknLeft="+(tknLeft==null?"null":tknLeft.toString())+
          " tknRight="+(tknRight==null?"null":tknRight.toString())+
          " tknParent="+(tknParent==null?"null":tknParent.toString())+
          " kmParent="+(kmParent==null?"null":kmParent.toString());
      System.out.println(message);
    }

    boolean bIsLeaf = tknLeft.isLeaf();
    ObjectList list = tknLeft.getKeyMaps();

    if (!bIsLeaf)
    { //need to get kmParent into the child node
      list.add(new TreeKeyNode.KeyMap(kmParent.getKey(), tknLeft.getRightOffset()));
    }

    Iterator i = tknRight.getKeyMaps().iterator();
    for (; i.hasNext(); )
    {
      list.add(i.next());
    }

    // The left node takes over the right node's right link, which keeps the leaf chain intact.
    tknLeft.setRightOffset(tknRight.getRightOffset());
    tknRight.getKeyMaps().clear();
    tknRight.setKeyMaps((ObjectList)null);

    //free up right Node only if there is no other reference to it
    if( tknRight.getRefCount() <=1 )
    {
      blockFile.freeBlock((ABlock)tknRight, lTransactionOffset);
    }else
    {
      tknRight.setRefCount(tknRight.getRefCount() - 1);
      blockFile.writeBlock(tknRight, false, true, lTransactionOffset, (byte) 0, bySnapShotNum);
      tknRight.setUpdated(true);
    }

    //simply update left
    blockFile.writeBlock(tknLeft, false, true, lTransactionOffset, (byte) 0, bySnapShotNum);
    tknLeft.setUpdated(true);

    return tknLeft;
  }

  /**
   * Evens out two adjacent siblings. Their entries are pooled in tknLeft's list, with the parent
   * separator brought down for internal nodes, and then split at half the pooled size. For leaves,
   * the first key of the right half becomes the new separator. For internal nodes the middle entry
   * is removed; its key goes up, and its child becomes the left node's right offset.
   */
  private void redistributeNodes(TreeKeyNode tknLeft, TreeKeyNode tknRight, TreeKeyNode tknParent, TreeKeyNode.KeyMap kmParent, long lTransactionOffset, byte bySnapShotNum)
  {
    if (debug)
    {
      String message = DateUtil.getTimestamp() + "[Bptree.evenTreeKeyNodes]["+blockFile.getName()+"] tknLeft="+(tknLeft==null?"null":tknLeft.toString())+
          " tknRight="+(tknRight==null?"null":tknRight.toString())+
          " tknParent="+(tknParent==null?"null":tknParent.toString())+
          " kmParent="+(kmParent==null?"null":kmParent.toString());
      System.out.println(message);
    }

    boolean bLeaf = tknLeft.isLeaf();
    TreeKeyNode.KeyMap km = null;
    ObjectList list = tknLeft.getKeyMaps();

    if (!bLeaf)
    { //need to get kmParent into the child node
      list.add(new TreeKeyNode.KeyMap(kmParent.getKey(), tknLeft.getRightOffset()));
    }

    Iterator i = tknRight.getKeyMaps().iterator();
    for (; i.hasNext(); )
    {
      list.add(i.next());
    }

    // Example: 7 pooled entries give j = 3. A leaf keeps 3 on the left and puts 4 on the right; an
    // internal node removes entry 3 first, leaving 3 on each side.
    int j = list.size();
    j = j >> 1;

    km = bLeaf ? null : (TreeKeyNode.KeyMap) list.remove( j );
    ObjectList listRight = (ObjectList) list.subList( j, list.size() );
    ObjectList listLeft = (ObjectList) list.subList( 0, j );

    //for a leaf the parent key is the first key of the right half,
    //otherwise the middle entry moves up into the parent
    if( bLeaf )
    {
      kmParent.setKey(((TreeKeyNode.KeyMap)listRight.first()).getKey() );
    }
    else
    {
      tknLeft.setRightOffset(km.getChildOffset());
      kmParent.setKey(km.getKey());
    }

    tknLeft.setKeyMaps(listLeft);
    tknRight.setKeyMaps(listRight);

    // All three nodes are written: both siblings and the parent, whose separator key changed.
    blockFile.writeBlock(tknLeft, false, true, lTransactionOffset, (byte) 0, bySnapShotNum);
    tknLeft.setUpdated(true);
    blockFile.writeBlock(tknRight, false, true, lTransactionOffset, (byte) 0, bySnapShotNum);
    tknRight.setUpdated(true);
    blockFile.writeBlock(tknParent, false, true, lTransactionOffset, (byte) 0, bySnapShotNum);
    tknParent.setUpdated(true);
  }

  /**
   * Walks a subtree from the top down. With bHardDelete, each node is marked dirty and given the
   * snapshot number. Otherwise only nodes with a non-zero snapshot number are changed: their
   * offset goes into that snapshot's free-node list, and they take the given number, gain one
   * reference and are marked dirty. Every node is written, and internal nodes recurse into each
   * key map's child and into the right-offset child.
   */
  private void freeSubtree(TreeKeyNode tknTop, byte bySnapShotNum, boolean bHardDelete, long lTransactionOffset)
  {
    if(bHardDelete)
    {
      tknTop.setDirty(true);
      tknTop.setSnapshotNum(bySnapShotNum);
    }
    else if(tknTop.getSnapshotNum() != 0)
    { //already in snapshot: put it into the free node list of that snapshot
      blockFile.getFreeNodeListFile(tknTop.getSnapshotNum(), tknTop.getTreeSnapshotNum(), 8L).add(new FreeNodeListFile.FreeNodeEntry(tknTop.getOffset()));
      tknTop.setSnapshotNum(bySnapShotNum);
      int iRefCount = tknTop.getRefCount();
      iRefCount++;
      tknTop.setRefCount(iRefCount);
      tknTop.setDirty(true);
      tknTop.setUpdated(true);
    }

    blockFile.writeBlock(tknTop, false, true, lTransactionOffset, (byte) 0, tknTop.getTreeSnapshotNum());
    tknTop.setUpdated(true);
    // In a leaf the right offset is the next leaf, not a child, so the walk stops here.
    if (tknTop.isLeaf())
    {
      return;
    }

    Iterator i = tknTop.getKeyMaps().iterator();
    for (; i.hasNext(); )
    {
      TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)i.next();
      TreeKeyNode tnkChild = blockFile.loadTreeKeyNode(km.getChildOffset(), tknTop.getTreeSnapshotNum());
      freeSubtree(tnkChild, bySnapShotNum, bHardDelete, lTransactionOffset);
    }

    //recycle right subtree
    long lOffset = tknTop.getRightOffset();
    if (lOffset != -1)
    {
      if (!tknTop.isLeaf())
      {
        TreeKeyNode tnkChild = blockFile.loadTreeKeyNode(lOffset, tknTop.getTreeSnapshotNum());
        freeSubtree(tnkChild, bySnapShotNum, bHardDelete, lTransactionOffset);
      }
    }
  }

  public boolean hasSnapshot(byte bySnapshotNum)
  {
    // A snapshot exists when any configuration entry carries its number. writeHtml also accepts
    // snapshot 0 without such an entry.
    ObjectList listConfig = blockFile.getConfig().getSnapshotConfigs();

    for (int i = 0; i < listConfig.size(); i++)
    {
      BlockDBConfig.SnapshotConfigEntry snapshotEntry = (BlockDBConfig.SnapshotConfigEntry)listConfig.get(i);
      if (snapshotEntry.getSnapshotNum() == bySnapshotNum)
        return true;
    }

    return false;
  }

  @Override
  public BlockFile getBlockFile()
  {
    return blockFile;
  }

  /////////////////////////////////////////////////////////////////////////
  // Dump function
  /////////////////////////////////////////////////////////////////////////
  @Override
  public void writeHtml(BufferedWriter bw, byte bySnapshotNum, byte sbIndex)
  {
    try
    {
      // Dumps one snapshot's tree for root index sbIndex as an HTML page of nested lists, ending
      // with the number of rows counted. A snapshot other than 0 that is not configured writes
      // nothing.
      if (!hasSnapshot(bySnapshotNum) && bySnapshotNum != 0)
        return;

      long lOffset = blockFile.getFileHeader().getRootOffset(sbIndex, bySnapshotNum);
      TreeKeyNode tkn = blockFile.loadTreeKeyNode(lOffset, bySnapshotNum);

      bw.write("<html>");
      bw.newLine();
      bw.write("<head>");
      bw.newLine();
      bw.write("<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\">");
      bw.newLine();
      bw.write("<style>");
      bw.newLine();
      bw.write("p { font-family:arial; font-size:10pt; color:0000FF; margin:0px; padding:5px 0px 5px 0px }");
      bw.newLine();
      bw.write("ol { font-family:arial; font-size:10pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }");
      bw.newLine();
      bw.write("ul { font-family:arial; font-size:9pt; color:0000FF; margin:0px 0px 0px 0px; padding:0px 0px 0px 20px }");
      bw.newLine();
      bw.write("li { font-family:arial; font-size:9pt; color:000000; margin:0px; padding:0px 0px 0px 0px }");
      bw.newLine();
      bw.write("</style>");
      bw.newLine();
      bw.write("</head>");
      bw.newLine();
      bw.write("<body>");
      bw.newLine();
      bw.write("<ol>");
      bw.write("<li>");
      // Recursion starts at level 0, with no key for the root.
      int iRowCount = writeNodeHtml(bw, tkn, 0, null, sbIndex);
      bw.write("</li>");
      bw.write("</ol>");
      bw.write("<p>Snapshot: " + bySnapshotNum + ", Total RowCount = " + iRowCount + "</p>");

      bw.write("</body>");
      bw.newLine();
      bw.write("</html>");
      bw.newLine();
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  /**
   * Writes one block and returns the number of rows beneath it. A value node writes its whole
   * value list, one item per node along the next links, and counts each node. A key node writes
   * its header line, then the child block of each key map and, for internal nodes, the
   * right-offset child, adding up their row counts.
   */
  private int writeNodeHtml(BufferedWriter bw, ABlock ablock, int iLevel, IKey ibptKey, byte bySnpashotNum )
      throws IOException
  {
    int iRowCount = 0;

    StringBuffer sb = new StringBuffer(32);
    for (int i = 0; i < iLevel; i++)
      sb.append("  ");
    String sIndent = sb.toString();

    if (ablock instanceof TreeValueNode)
    {
      TreeValueNode node = (TreeValueNode)ablock;

      bw.write("<p>TreeValueNode Key=" + (StringUtil.deprecated_escapeHTML(node.getKey().toString())));
      if (blockFile.getFileHeader().isUnique()) // it's Unary Mode
      {
        bw.write("<ul>");
      }
      else
      {
        // Ordered lists switch between roman and plain numbering at even and odd depths.
        if ((iLevel & 1) == 0)
          bw.write(sIndent + "<ol type='i'>");
        else
          bw.write(sIndent + "<ol>");
      }
      do
      {
        bw.write("<li>");
        bw.write("Offset=0x" + Long.toHexString(node.getOffset()) +
                 " Value=" + (StringUtil.deprecated_escapeHTML(node.toString())));
        bw.write("</li>");
        bw.newLine();
        iRowCount++;
        long lOffset = node.getNextOffset();
        if (lOffset == -1)
          break;
        node = blockFile.loadTreeValueNode(lOffset, node.getKey(), bySnpashotNum);
        bw.write("<br>");
      }
      while (node != null);

      if (blockFile.getFileHeader().isUnique()) // it's Unary Mode
      {
        bw.write("</ul>");
      }
      else
      {
        bw.write("</ol>");
      }

      return iRowCount;
    }
    else if (ablock instanceof TreeKeyNode)
    {
      TreeKeyNode node = (TreeKeyNode)ablock;

      bw.write(sIndent + "<p>[L" + iLevel + "] TreeKeyNode=0x" + Long.toHexString(node.getOffset()) +
               " isLeaf=" + node.isLeaf() +
               " bySnapshotNum=" + node.getSnapshotNum() +
               " bIsDirty=" + node.isDirty() + " iRefCount=" + node.getRefCount());

      if( ibptKey != null )
        bw.write(sIndent + " Key=" + (StringUtil.deprecated_escapeHTML(ibptKey.toString())));

      bw.newLine();

      ObjectList list = node.getKeyMaps();

      if ((iLevel & 1) == 0)
        bw.write(sIndent + "<ol type='i'>");
      else
        bw.write(sIndent + "<ol>");

      Iterator iterator = list.iterator();
      for (; iterator.hasNext(); )
      {
        TreeKeyNode.KeyMap km = (TreeKeyNode.KeyMap)iterator.next();
        // loadBlock may return either kind of block; the instanceof checks at the top of this
        // method decide how it is rendered.
        ABlock ablock1 = blockFile.loadBlock(km.getChildOffset(), km.getKey(), bySnpashotNum);

        bw.newLine();
        bw.write(sIndent + "<li>");

        iRowCount += writeNodeHtml(bw, ablock1, iLevel + 1, km.getKey(), bySnpashotNum);
        bw.write(sIndent + "</li>");
      }

      long lOffset = node.getRightOffset();
      // Leaves skip the right link because it points to the next leaf, which is written under its
      // own parent.
      if (!node.isLeaf())
      {
        TreeKeyNode treekeyNode2 = blockFile.loadTreeKeyNode(lOffset, bySnpashotNum);

        bw.write(sIndent + "<li>");
        iRowCount += writeNodeHtml(bw, treekeyNode2, iLevel + 1, null, bySnpashotNum);
        bw.write(sIndent + "</li>");
        bw.newLine();
      }

      bw.write("</ol>");
    }

    return iRowCount;
  }

  //rethrows any throwable unchanged, checked ones included
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so a checked Throwable passes through callers that do
    // not declare it. Callers write throw rethrow(t) so the compiler sees that the path ends.
    throw (T) thrown;
  }
}
