/*
 * Contract for a block index that maps Key2 keys to BlockRef records at file positions. Range
 * iteration and dump take a byte range named from and to, and lookupAt matches one type byte. The
 * interface also covers open, close, flush, truncation, read-only mode and stats reporting.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;

public abstract interface BlockIndex
extends BlockDBConstants
{
   /**
    * The same smallest key as Tree, usable as the lower bound of a full range.
    */
   public static final Key2 MIN_KEY = Tree.MIN_KEY;

   public abstract Iterator iterateRange(Key2 fromKey, Key2 toKey, boolean inclusive, byte from, byte to);

   public abstract TreeValueNode2 lookup(Key2 key);

   public abstract TreeValueNode2 lookupAt(long position, Key2 key, byte type);

   public abstract void put(Key2 key, BlockRef ref, long position);

   public abstract void remove3(BlockRef ref, long position);

   public abstract void removeAt(BlockRef ref, long position);

   public abstract void open();

   public abstract void close();

   public abstract void setReadOnly(boolean readOnly);

   public abstract void configure(boolean first, boolean second);

   public abstract void flush();

   public abstract boolean isDirty();

   public abstract int count();

   public abstract void truncate(long length)
      throws IOException;

   public abstract void dump(BufferedWriter writer, byte from, byte to);

   public abstract BlockFile2 getStats();
}
