/*
 * Package-private RowIterator with nothing to iterate: hasNext is always false, next returns null,
 * close and remove do nothing, and the constructor ignores its table.
 */
package com.ixdaria.afc.db.tmp;

/* package */
class TemporaryTableClosure implements RowIterator {

  TemporaryTableClosure(TemporaryTable temporaryTable) {
  }

  @Override
  public void close() {
  }

  @Override
  public boolean hasNext() {
    return false;
  }

  public TableRow nextRow() {
    return null;
  }

  @Override
  public void remove() {
  }

  @Override
  public Object next() {
    return nextRow();
  }
};
