/*
 * Iterates over the table's in-memory rows, the TreeMap returned by getMemoryRows(), for the key
 * range held in a RowQuery. The constructor turns the cursor's start key, end key and endExclusive
 * flag into a live entry view of that map. Each advance writes the returned key and row back into
 * the cursor, so a new iterator built on the same cursor resumes after the last row returned.
 * remove deletes through that view, so it changes the shared map itself.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class MemoryRowIterator implements Iterator
  {
  /**
   * Iterator over a view of the TreeMap rather than a copy, so entryIterator.remove() deletes from
   * the map itself.
   */
  private Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> entryIterator;
  final RowQuery cursor;

  @SuppressWarnings("unchecked")
  public MemoryRowIterator(RowQuery cursor)
    {
    this.cursor = cursor;
    // A cursor that has already returned rows restarts at lastKey; the duplicate first row is
    // skipped at the end of the constructor.
    IBptree$IKey lFirstKey = cursor.lastKey != null ? cursor.lastKey : cursor.startKey;
    TreeMap<IBptree$IKey, IBptree$IValue> tmTreeMem = cursor.handle.getMemoryRows();
    // endKey is compared to MIN_KEY by identity, and that sentinel means no upper bound: iteration
    // runs from lFirstKey, or from the first key if lFirstKey is null, to the end of the map.
    if(cursor.endKey == IBptree.MIN_KEY) entryIterator = entrySetRange(tmTreeMem, lFirstKey, null).iterator();
    else if(cursor.endKey == null)
      {
      // With no end key only an exact match on lFirstKey is wanted, so alList holds at most that
      // one entry; a null lFirstKey gives an empty iteration.
      ArrayList<Map.Entry<IBptree$IKey, IBptree$IValue>> alList = new ArrayList<Map.Entry<IBptree$IKey, IBptree$IValue>>(1);
      if(lFirstKey != null)
        {
        Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> itrEntry = tmTreeMem.tailMap(lFirstKey).entrySet().iterator();
        if(itrEntry.hasNext())
          {
          Map.Entry<IBptree$IKey, IBptree$IValue> entry = itrEntry.next();
          if (lFirstKey.equals(entry.getKey())) alList.add(entry);
          }
        }
      // On a match the iterator comes from a one-key subMap view instead of alList, so remove()
      // still reaches the map; with no match the empty alList iterator is used.
      entryIterator = alList.isEmpty() ? alList.iterator() : tmTreeMem.subMap(lFirstKey, true, lFirstKey, true).entrySet().iterator();
      }
    else if(cursor.endExclusive)
      {
      entryIterator = entrySetRange(tmTreeMem, lFirstKey, cursor.endKey).iterator();
      }
    else
      {
      // TreeMap.subMap excludes its upper bound, so an inclusive end is turned into an exclusive
      // bound on the key after endKey. With keys 10, 20, 30 and endKey 20, tailMap(20) yields 20
      // and then 30, giving the range [from, 30), which ends at 20.
      Iterator<IBptree$IKey> itrKey = tmTreeMem.tailMap(cursor.endKey).keySet().iterator();
      if(itrKey.hasNext()) 
        {
        if(cursor.endKey.equals(itrKey.next()) == false) 
          entryIterator = entrySetRange(tmTreeMem, lFirstKey, cursor.endKey).iterator();
        else 
          {
          // When endKey is the last key in the map there is no following key, so the range is left
          // open at the top.
          if(itrKey.hasNext())
            entryIterator = entrySetRange(tmTreeMem, lFirstKey, itrKey.next()).iterator();
          else
            entryIterator = entrySetRange(tmTreeMem, lFirstKey, null).iterator();
          }
        }
      else 
        {
        // Every key is below endKey, so using endKey as an exclusive bound already includes them
        // all.
        entryIterator = entrySetRange(tmTreeMem, lFirstKey, cursor.endKey).iterator();
        }
      }
    // floorKey equal to lastKey means that row is still in the map, and being the range's
    // inclusive start it comes first; advance() consumes it and sets currentRow to it again.
    if(cursor.lastKey != null && hasNext())
      {
      IBptree$IKey key = (IBptree$IKey)tmTreeMem.floorKey(cursor.lastKey);
      if(key != null && key.compareTo(cursor.lastKey) == 0) advance();
      }
    }

  /*
  ** Returns true if this iterator has more elements when traversing the iterator in the forward direction. 
  ** (In other words, returns true if next() would return an element rather than throwing an exception.)
  ** 
  ** Returns:
  ** true if the iterator has more elements when traversing the iterator in the forward direction.
  */
  @Override
  public boolean hasNext()
    {
    return entryIterator.hasNext();
    }

  /*
  ** Returns the next element in the iterator.
  ** 
  ** Returns:
  ** next element in the iterator.
  ** Throws:
  ** NoSuchElementException - iterator has no more elements.
  */
  public IBptree$IValue advance()
    {
    // Throws NoSuchElementException when the range is exhausted, as the TreeMap view iterator
    // does.
    Map.Entry<IBptree$IKey, IBptree$IValue> entry = (Map.Entry<IBptree$IKey, IBptree$IValue>)entryIterator.next();
    cursor.lastKey = (IBptree$IKey)entry.getKey();
    cursor.currentRow = (IBptree$IValue)entry.getValue();
    return cursor.currentRow;
    }
  @Override
  public Object next()
    {
    return advance();
    }

  @Override
  public void remove()
    {
    if((DebugFlags.change || DebugFlags.info))
      {
      String sMsg = DateUtil.getTimestamp() + "[RowIterator.Memory.remove] Deleting row='" + cursor.currentRow + "'";
      System.out.println(sMsg);   // Debug purpose
      }
    // Follows the Iterator contract of the map view: it deletes the entry last returned by
    // advance() and throws IllegalStateException if none has been returned. cursor.currentRow is
    // left as it was.
    entryIterator.remove();
    }

  /**
   * from is inclusive and to is exclusive; a null bound leaves that side open. All four branches
   * return live views of tree.
   */
  private Set<Map.Entry<IBptree$IKey, IBptree$IValue>> entrySetRange(TreeMap<IBptree$IKey, IBptree$IValue> tree, IBptree$IKey from, IBptree$IKey to)
    {
    if(from != null)
      {
      if(to != null)
        {
        return tree.subMap(from, to).entrySet();
        }
      else
        {
        return tree.tailMap(from).entrySet();
        }
      }
    else
      {
      if(to != null)
        {
        return tree.headMap(to).entrySet();
        }
      else
        {
        return tree.entrySet();
        }
      }
    }

  @Override
  public String toString()
    {
    return "[RowIterator.Memory.toString]"
      + " itr=" + (entryIterator == null ? "null" : entryIterator.toString());
    }
  }
