/*
 * Walks the leaf entries of a Bptree in key order, from a lower key up to an upper key, and yields
 * the value node each entry points to. hasNext does all the work. It finds the start leaf by
 * searching for minKey, or starts at the root when minKey is null, then takes the entry after the
 * last returned one and follows right-sibling offsets across leaves. It caches the entry it finds
 * in keyNext and its value in valueNext. next only moves that cached pair into keyCurrent and
 * valueCurrent, so keyCurrent is the anchor the walk resumes from, and the walk ends for good once
 * pastMaxKey is set.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DefaultPathQueue;
import com.ixdaria.cbs.NodeCursor;
import com.ixdaria.cbs.RepBSetList;

import java.util.Iterator;

class KeyRangeIterator implements Iterator {
   // SET ATTRIBUTES
   private TreeKeyNode currentLeaf;
   private TreeValueNode valueCurrent;
   private TreeValueNode valueNext;
   private KeyMap keyCurrent;
   private KeyMap keyNext;
   /**
    * Set to true when the tree or the range is exhausted; nothing clears it, so every later
    * hasNext returns false.
    */
   private boolean pastMaxKey;

   private IBptree$IKey minKey;
   private IBptree$IKey maxKey;
   private boolean excludeSameMaxKey;

   final Bptree bptree;

   public KeyRangeIterator(Bptree tree, IBptree$IKey minKey, IBptree$IKey maxKey, boolean excludeSameMaxKey) {
      this.bptree = tree;
      this.currentLeaf = null;
      this.keyCurrent = null;
      this.keyNext = null;
      this.valueCurrent = null;
      this.valueNext = null;
      this.pastMaxKey = false;

      this.minKey = minKey;
      // A null maxKey turns the walk into an exact match on minKey: with minKey 7 the bound
      // becomes inclusive 7, so key 7 is accepted and key 8 stops the walk.
      if (maxKey == null) {
         this.maxKey = minKey;
         this.excludeSameMaxKey = false;
      } else {
         this.maxKey = maxKey;
         this.excludeSameMaxKey = excludeSameMaxKey;
      }
   }

   public boolean hasNext() {
      // hasNext() only prepares for the next() function call.
      // It does not guarantee next() call would be correctly returned.
      // The current and next entry kept by hasNext should be the same in next().
      try {
         if (this.pastMaxKey) {
            return false;
         }

         // A value already prepared by an earlier hasNext is reused, so repeated hasNext calls do
         // not advance the walk.
         if (this.valueNext != null) {
            return true;
         }

         // pos stays -1 when the current leaf is already known; the code below then picks the
         // entry after keyCurrent instead of an index.
         int pos = -1;
         NodeCursor path = new DefaultPathQueue();
         if (this.currentLeaf == null) {
            if (this.minKey == null) {
               // IF NO MIN KEY IS SPECIFIED, START AT FIRST TreeKeyNode
               long root = this.bptree.core.getHeader().getTreeRootOffset();
               TreeKeyNode tn = this.bptree.core.getTreeKeyNode(root);
               path.push(tn);
               pos = 0;
            } else {
               pos = bptree.search(path, null, this.minKey, true);
               // A missing key comes back negative, encoding the insertion point as -(pos)-1: a
               // result of -3 starts the walk at index 2, the first entry above minKey.
               if (pos < 0) {
                  pos = -pos - 1;
               } else if (this.keyCurrent != null) {
                  // restarted at the key already returned: begin with the entry after it
                  pos++;
               }
            }
            // The node at the head of the search path becomes currentLeaf; with no minKey the path
            // holds only the root.
            this.currentLeaf = (TreeKeyNode) path.peek();
         }
         // The path is only needed to find the start node; later leaves are reached through
         // sibling offsets.
         path.clear();

         if (this.currentLeaf == null) {
            this.pastMaxKey = true;
            return false;
         }

         RepBSetList entries = this.currentLeaf.getEntries();
         if (entries == null) {
            // NO ENTRIES ON THIS LEAF; RESTART THE SEARCH FROM THE CURRENT KEY
            this.currentLeaf = null;
            // Setting minKey to the last returned key and clearing currentLeaf sends the recursive
            // call back through search, where the non-null keyCurrent skips past that key.
            this.minKey = this.valueCurrent.getKey();
            return hasNext();
         }
         if (pos < entries.size()) {
            // THE ENTRY AT pos, OR THE ONE AFTER THE CURRENT KEY WHEN NO POSITION IS KNOWN
            KeyMap km = (pos == -1 ? (KeyMap) entries.getNext(this.keyCurrent) : (KeyMap) entries.get(pos));
            if (km != null) {
               return accept(km);
            }
         }

         // Reached when this leaf has no usable entry left; a right sibling offset of -1 marks the
         // last leaf.
         long right = this.currentLeaf.getRightSiblingOffset();
         if (right == -1L) {
            this.pastMaxKey = true; // NO MORE ENTRIES IN THE TREE
            return false;
         }
         this.currentLeaf = this.bptree.core.getTreeKeyNode(right);
         this.currentLeaf.getEntries();
         // Each leaf crossed adds one recursive call; with currentLeaf set, pos is -1 again, so
         // the new leaf is read from the entry after keyCurrent.
         return hasNext();
      } catch (Throwable e) {
         String msg = "[Bptree.KeyRangeIterator.hasNext] Error=" + e.getMessage() + "tknLeaf=" + (this.currentLeaf == null ? "null" : this.currentLeaf.toString()) + "tknkmCurrent=" + (this.keyCurrent == null ? "null" : this.keyCurrent.toString()) + "tknkmNext=" + (this.keyNext == null ? "null" : this.keyNext.toString()) + "tvnCurrent=" + (this.valueCurrent == null ? "null" : this.valueCurrent.toString()) + "tvnNext=" + (this.valueNext == null ? "null" : this.valueNext.toString()) + "bPastMaxKey=" + this.pastMaxKey + "ibptkeyMin=" + (this.minKey == null ? "null" : this.minKey.toString()) + "ibptkeyMax=" + (this.maxKey == null ? "null" : this.maxKey.toString()) + "bExcludeSameMaxKey=" + this.excludeSameMaxKey;

         // Any failure, including errors from reading nodes, is rethrown unchecked with the whole
         // iterator state in the message; the stack trace is printed only when debugging is
         // enabled.
         RuntimeException re = new RuntimeException(msg, e);
         if (bptree.debugEnabled) re.printStackTrace();
         throw re;
      }
   }

   public Object next() {
      long tStart = 0;
      if (bptree.performanceEnabled) {
         tStart = System.currentTimeMillis();
      }

      try {
         // Uses the pair cached by hasNext when present, otherwise prepares one; clearing keyNext
         // and valueNext forces the next hasNext to look past the entry just returned.
         if ((this.valueNext != null) || (hasNext())) {
            this.keyCurrent = this.keyNext;
            this.keyNext = null;
            this.valueCurrent = this.valueNext;
            this.valueNext = null;

            if (bptree.infoEnabled) {
               String msg = DateUtil.timestamp() + "[Bptree.KeyRangeIterator.next][" + bptree.core.getFilePath() + "]" + " Returning '" + this.valueCurrent + "'";
               System.out.println(msg);
            }
            return this.valueCurrent;
         }
         // An exhausted walk returns null rather than throwing NoSuchElementException.
         return null; // NO NEXT VALUE
      } catch (Throwable e) {
         String msg = "[Bptree.KeyRangeIterator.next] Unknown error=" + e.getMessage() + "tknLeaf=" + (this.currentLeaf == null ? "null" : this.currentLeaf.toString()) + "tknkmCurrent=" + (this.keyCurrent == null ? "null" : this.keyCurrent.toString()) + "tknkmNext=" + (this.keyNext == null ? "null" : this.keyNext.toString()) + "tvnCurrent=" + (this.valueCurrent == null ? "null" : this.valueCurrent.toString()) + "tvnNext=" + (this.valueNext == null ? "null" : this.valueNext.toString()) + "bPastMaxKey=" + this.pastMaxKey + "ibptkeyMin=" + (this.minKey == null ? "null" : this.minKey.toString()) + "ibptkeyMax=" + (this.maxKey == null ? "null" : this.maxKey.toString()) + "bExcludeSameMaxKey=" + this.excludeSameMaxKey;

         RuntimeException re = new RuntimeException(msg, e);
         if (bptree.debugEnabled) re.printStackTrace();
         throw re;
      } finally {
         if (bptree.performanceEnabled) {
            long tEnd = System.currentTimeMillis();
            long tElapsed = tEnd - tStart;
            String msg = DateUtil.timestamp() + "[Bptree.KeyRangeIterator.next][" + bptree.core.getFilePath() + "]" + " Returned row='" + this.valueCurrent + "' (" + tElapsed + "ms used)";
            System.out.println(msg);
         }
      }
   }

   /**
    * Removal is not supported; every call throws.
    */
   public void remove() {
      throw new RuntimeException("[Bptree.KeyRangeIterator.remove] Should never be called");
   }

   private boolean accept(KeyMap km) {
      boolean inside = true;
      // Compares by reference against IBptree.MAX_KEY. When maxKey is that exact object, no upper bound
      // is checked.
      if (maxKey != IBptree.MAX_KEY) {
         // With excludeSameMaxKey a key equal to maxKey ends the walk: for maxKey 10, key 10 stops
         // an exclusive walk but is returned by an inclusive one, which stops at 11.
         if (excludeSameMaxKey) {
            if (km.getKey().compareTo(maxKey) >= 0) {
               inside = false;
            }
         } else {
            if (km.getKey().compareTo(maxKey) > 0) {
               inside = false;
            }
         }
      }

      // PAST THE MAX KEY. STOP HERE.
      if (!inside) {
         this.pastMaxKey = true;
         return false;
      }

      // The entry's left block number serves as the offset of its value node, which getAt reads
      // together with the entry's key.
      long pos = km.getLeftBlockNo();
      IBptree$IKey key = km.getKey();
      this.keyNext = km;
      this.valueNext = this.bptree.getAt(pos, key);
      return true;
   }

   public String toString() {
      return "[Bptree.KeyRangeIterator.toString] tknLeaf=" + this.currentLeaf + " tknkmCurrent=" + (this.keyCurrent == null ? "null" : this.keyCurrent.toString()) + " tknkmNext=" + (this.keyNext == null ? "null" : this.keyNext.toString()) + " tvnCurrent=" + (this.valueCurrent == null ? "null" : this.valueCurrent.toString()) + " tvnNext=" + (this.valueNext == null ? "null" : this.valueNext.toString()) + " bPastMaxKey=" + this.pastMaxKey + " ibptkeyMin=" + (this.minKey == null ? "null" : this.minKey.toString()) + " ibptkeyMax=" + (this.maxKey == null ? "null" : this.maxKey.toString()) + " bExcludeSameMaxKey=" + this.excludeSameMaxKey;
   }
}
