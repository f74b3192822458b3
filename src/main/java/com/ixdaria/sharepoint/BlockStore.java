/*
 * Contract for a named, path-backed block store. It covers key lookup and iteration, including
 * iteration restricted to a range of type bytes, along with put, remove and replace of references.
 * It also includes truncation and the open and close, flush, checkpoint and compaction lifecycle.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Iterator;

public abstract interface BlockStore
extends BlockDBConstants
{
   public abstract String getName3();

   public abstract String getPath();

   public abstract boolean isOpen();

   public abstract void truncate(long length)
      throws IOException;

   public abstract Iterator iterate(Key2 fromKey, Key2 toKey, boolean inclusive);

   public abstract Iterator iterateRange(Key2 fromKey, Key2 toKey, boolean inclusive, byte from, byte to);

   public abstract BlockRef lookup(Key2 key);

   public abstract void put(Key2 key, BlockRef ref);

   public abstract void remove(BlockRef ref);

   public abstract void replace2(BlockRef oldRef, BlockRef newRef);

   public abstract void close();

   public abstract void flush();

   public abstract void checkpoint();

   public abstract void compact();

   public abstract void dump(BufferedWriter writer, byte from, byte to);
}
