package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.AutoCloseableResource;

import java.util.Iterator;

/**
 * Narrows close so that it throws no checked exception, which lets try-with-resources stay simple.
 */
public interface RowIterator<R extends TableRow> extends AutoCloseableResource, Iterator<R> {
  /**
   * Ends the iteration (a LockedRowIterator releases its lock). The 007 table classes call this
   * refresh(): an implementer overrides one of the two.
   */
  @Override
  default void close() {
    refresh();
  }

  default void refresh() {
    close();
  }
}
