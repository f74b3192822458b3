/*
 * Declares an index of Row values keyed by Key2, with key lookups, range iteration, insertion and
 * deletion, and transaction control through begin, commit and auto-commit.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

public interface BPTree extends Settings {
   /**
    * A shared NullKey instance, which compares equal to any key.
    */
   Key2 NULL_KEY = new NullKey();

   Iterator range(Key2 fromKey, Key2 toKey, boolean inclusive);

   LeafValue find(Key2 key);

   LeafValue findAt(long rowId, Key2 key);

   void put(Key2 key, Row row);

   void add(Row row);

   void delete(Row row);

   void begin();

   void commit();

   void setAutoCommit(boolean autoCommit);

   void flush();

   boolean isOpen();

   int size();

   void setMaxRowId(long maxRowId);
}
