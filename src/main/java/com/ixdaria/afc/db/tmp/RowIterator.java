package com.ixdaria.afc.db.tmp;

import com.ixdaria.afc.util.AutoCloseableResource;

import java.util.Iterator;

/**
 * Narrows close so that it throws no checked exception, which lets try-with-resources stay simple.
 */
public interface RowIterator<R extends TableRow> extends AutoCloseableResource, Iterator<R> {
  @Override
  void close();
}
