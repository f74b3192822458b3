/*
 * An iterator with no rows: hasNext is always false, next and nextRow return null, refresh and
 * remove do nothing, and the table argument is ignored.
 */
package com.ixdaria.afc.db.tmp;

class TemporaryTable$1 implements RowIterator {

    TemporaryTable$1(TemporaryTable table) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    public Row2 nextRow() {
        return null;
    }

    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextRow();
    }
}
