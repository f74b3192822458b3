/*
 * Walks B+ tree key nodes from a start key towards an upper bound, yielding one TreeValueNode2 per
 * leaf key map. hasNext locates the start or continues in the current node, descends through
 * accept until a leaf key is found, and buffers its row in nextRow. advance hands that row out and
 * remembers its key map in prevEntry, which the next hasNext uses to step to the following key
 * map. When a node runs out, findNextNode climbs through parents to the next node at the same
 * level.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.util.Iterator;

public class KeyRangeIterator implements Iterator {
  final BPlusTree tree;

  private TreeKeyNode2 currentNode;

  private KeyMap2 prevEntry;
  private KeyMap2 currentEntry;

  private TreeValueNode2 prevRow;
  private TreeValueNode2 nextRow;

  /**
   * Once set, this stays set, and hasNext returns false without touching the tree.
   */
  private boolean exhausted;

  private Key2 fromKey;
  private Key2 toKey;
  private boolean inclusive;

  /**
   * The level range passed to the leaf-start lookup, search and parent lookup; the short
   * constructor uses 0 for both.
   */
  private byte minLevel;
  private byte maxLevel;

  public KeyRangeIterator(BPlusTree tree, Key2 fromKey, Key2 toKey, boolean inclusive) {
    this(tree, fromKey, toKey, inclusive, (byte) 0, (byte) 0);
  }

  public KeyRangeIterator(BPlusTree tree, Key2 fromKey, Key2 toKey, boolean inclusive,
      byte minLevel, byte maxLevel) {
    this.tree = tree;

    this.currentNode = null;

    this.prevEntry = null;
    this.currentEntry = null;

    this.prevRow = null;
    this.nextRow = null;

    this.exhausted = false;

    this.fromKey = fromKey;
    // A null toKey makes fromKey the bound with inclusive cleared, which under accept's rule
    // yields keys up to and including fromKey.
    if (toKey == null) {
      this.toKey = fromKey;
      this.inclusive = false;
    } else {
      this.toKey = toKey;
      this.inclusive = inclusive;
    }

    this.minLevel = minLevel;
    this.maxLevel = maxLevel;
  }

  /**
   * first perform hasNext() to check if there are more rows in the tree
   */
  public boolean hasNext() {
    try {
      if (this.exhausted) {
        return false;
      }

      // we have found the next entry to return earlier
      if (this.nextRow != null) {
        return true;
      }

      // idx stays -1 unless the start is being located, which means the scan continues after
      // prevEntry in currentNode.
      int idx = -1;

      KeyPath path = new NodeStackImpl();

      if (this.currentNode == null) { // need to locate the tree node with a
                                      // key that we could used to return
                                      // values...
        if (this.fromKey == null) { // locate the smallest key in the tree
          // With no fromKey the scan starts at index 0 of the smallest key map reached from the
          // header's leaf start.
          long leafStart = tree.store.getHeader().getLeafStart(this.minLevel, this.maxLevel);
          TreeKeyNode2 kn = tree.store.getTreeKeyNode(leafStart, this.maxLevel);

          tree.store.getSmallestKeyMap(path, kn);
          idx = 0;
        } else {
          idx = tree.search(path, null, this.fromKey, true, minLevel, maxLevel);
          // A negative result encodes the insertion point, so -3 becomes index 2. A hit after a
          // restart is skipped because that row was already returned.
          if (idx < 0) {
            idx = -idx - 1;
          } else if (this.prevEntry != null) {
            // restarted at the row already returned: begin with the entry after it
            idx++;
          }
        }
        this.currentNode = (TreeKeyNode2) path.peek();
      }
      path.clear();
      if (this.currentNode == null) {
        this.exhausted = true;
        return false;
      }

      BackupFileList keys = this.currentNode.getKeys();
      if (keys == null) {
        // node has no keys: search again from the key of the last returned row
        this.currentNode = null;
        // Restarting needs a row already returned by advance, taken from prevRow.
        this.fromKey = this.prevRow.getKey();
        return hasNext();
      }
      // idx will be '-1' only when looping across tree leaf key nodes
      if (idx < keys.size()) {
        KeyMap2 km = null;
        if (idx == -1) {
          km = (KeyMap2) keys.getNext(this.prevEntry);
        } else {
          km = (KeyMap2) keys.get(idx);
        }

        // null indicates end of sibling
        if (km != null) {
          return accept(km, this.currentNode);
        }
      }

      // Either idx is past the last key or getNext returned null, so the scan moves to the next
      // node at this level and retries there.
      TreeKeyNode2 nextKn = findNextNode(this.currentNode, minLevel, maxLevel);
      if (nextKn != null) {
        this.currentNode = nextKn;
        return hasNext();
      }

      this.exhausted = true;
      return false;
    } catch (Throwable e) { // includes OutOfMemoryError
      // Every Throwable, including errors, is printed and rethrown as a RuntimeException, so
      // callers see only unchecked exceptions.
      e.printStackTrace();
      StringBuffer messageBuf = new StringBuffer();
      messageBuf.append("[Bptree.KeyRangeIterator.hasNext] Error=");
      messageBuf.append(e.getMessage());
      throw new RuntimeException(messageBuf.toString(), e);
    }
  }

  public TreeValueNode2 advance() {
    long lStartTime = 0;
    if (BPlusTree.perform) {
      lStartTime = System.currentTimeMillis();
    }

    try {
      // hasNext fills the buffer when it is empty. The end is signalled by null rather than
      // NoSuchElementException, and next returns the same.
      if ((nextRow == null) && (!hasNext())) {
        return null;
      }

      // Moving currentEntry into prevEntry and clearing nextRow makes the following hasNext look
      // for the key map after the one just returned.
      this.prevEntry = this.currentEntry;
      this.currentEntry = null;

      this.prevRow = this.nextRow;
      this.nextRow = null;

      if (BPlusTree.debug2) {
        StringBuffer messageBuf = new StringBuffer();
        messageBuf.append(LogPrefixProvider.getPrefix());
        messageBuf.append("[Bptree.KeyRangeIterator.next][");
        messageBuf.append(this.tree.store.getPath());
        messageBuf.append("] Returning '");
        messageBuf.append(
            this.prevRow);
        messageBuf.append("'");
        System.out.println(messageBuf.toString());
      }

      return this.prevRow;
    } catch (Exception e) {
      StringBuffer messageBuf = new StringBuffer();
      messageBuf.append("[Bptree.KeyRangeIterator.next] Unknown error. Caused by '")
          .append(e.getMessage()).append("'");
      RuntimeException er = new RuntimeException(messageBuf.toString(), e);
      if (BPlusTree.info2) {
        er.printStackTrace();
      }

      throw er;
    } finally {
      // The timing covers the whole call, including any hasNext work triggered above.
      if (BPlusTree.perform) {
        long lUsedTime = System.currentTimeMillis() - lStartTime;
        StringBuffer messageBuf = new StringBuffer();
        messageBuf.append(LogPrefixProvider.getPrefix());
        messageBuf.append("[Bptree.KeyRangeIterator.next][");
        messageBuf.append(this.tree.store.getPath());
        messageBuf.append("] Returned row='");
        messageBuf.append(this.prevRow);
        messageBuf.append(
            "' (");
        messageBuf.append(lUsedTime);
        messageBuf.append("ms used)");
        System.out.println(messageBuf.toString());
      }
    }
  }

  public void remove() {
    throw new RuntimeException("[Bptree.KeyRangeIterator.remove] Should never be called");
  }

  /**
   * Finds the next node at kn's level. Take a parent with key maps whose left offsets are 100 and
   * 200 and whose right sibling offset is 300. There kn at 100 maps to 200 and kn at 200 maps to
   * 300. kn at 300 matches no key map, so the search climbs to the parent's next node and takes
   * its first key map's left child. The result is null when kn has no parent.
   */
  private TreeKeyNode2 findNextNode(TreeKeyNode2 kn, byte minLevel, byte maxLevel) {
    TreeKeyNode2 p = (TreeKeyNode2) this.tree.store.getParentTreeKeyNodes(kn, minLevel, maxLevel)
        .peek();
    long jnPos = -1L;
    if (p != null) {
      BackupFileList allKeyMaps = p.getKeys();
      KeyMap2 key2 = null;
      Iterator itr = allKeyMaps.iterator();
      while (itr.hasNext()) {
        KeyMap2 key = (KeyMap2) itr.next();
        if (key.getLeftSiblingOffset() == kn.getBlockStart()) {
          key2 = key;
          break;
        }
      }

      if (key2 != null) {
        // load next key map from kn's container
        KeyMap2 keymap = (KeyMap2) allKeyMaps.getNext(key2);
        if (keymap != null) {
          jnPos = keymap.getLeftSiblingOffset();
        } else {
          // next key map do not exist, so take kn's parent's right most
          // sibling's offset to load a right most TreeKeyNode
          jnPos = p.getRightSiblingOffset();
        }
      }
    }
    if (jnPos != -1) {
      return this.tree.store.getTreeKeyNode(jnPos, kn.getIndexId());
    }

    // no next sibling found under p, continue from p's next node
    if (p != null) {
      TreeKeyNode2 pp = findNextNode(p, minLevel, maxLevel);
      if (pp != null) {
        // take pp's leftmost keymap's left sibling offset to load right most
        // leaf treekeynode
        long nextLeaf = ((KeyMap2) pp.getKeys().getFirstEntry()).getLeftSiblingOffset();
        return this.tree.store.getTreeKeyNode(nextLeaf, kn.getIndexId());
      }
    }

    return null;
  }

  private boolean accept(KeyMap2 km, TreeKeyNode2 tkn) {
    boolean accept = true;
    // This is a reference comparison: the MIN_KEY instance means no upper bound. With inclusive
    // set, a key equal to toKey is rejected; with it cleared, such a key is accepted.
    if (this.toKey != BlockIndex.MIN_KEY) {
      if (this.inclusive) {
        if (km.getKey().compareTo(this.toKey) < 0) {
          accept = true;
        } else {
          accept = false;
        }
      } else {
        if (km.getKey().compareTo(this.toKey) <= 0) {
          accept = true;
        } else {
          accept = false;
        }
      }
    }

    if (accept) {
      long leftPos = km.getLeftSiblingOffset();
      Key2 key = km.getKey();
      this.currentEntry = km;
      // On a leaf, the row for this key is looked up and buffered. On an inner node the scan
      // descends into the child at the key map's left offset and continues there with idx -1.
      if (tkn.isLeaf()) {
        this.nextRow = this.tree.lookupAt(leftPos, key, tkn.getIndexId());
        return true;
      } else {
        this.currentNode = this.tree.store.getTreeKeyNode(leftPos, tkn.getIndexId());
        return hasNext();
      }
    } else {
      // The first key beyond the bound ends the iteration for good.
      this.exhausted = true;
      return false;
    }
  }

  public Object next() {
    return advance();
  }
}
