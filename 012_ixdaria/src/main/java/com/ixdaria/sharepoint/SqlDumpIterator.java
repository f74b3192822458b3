/*
 * Walks the list's shared name iterator and returns each name as a FILE attribute with ".sql"
 * appended. Removal is unsupported. Iterators made from the same list advance one another.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class SqlDumpIterator implements Iterator {
    SqlDumpIterator(SqlDumpList dmpList) { this.dmpList = dmpList; }
    @Override
    public boolean hasNext() { return dmpList.iterator.hasNext(); }
    public FileAttribute nextDumpFile() { return new FileAttribute((String)dmpList.iterator.next()+".sql", FileType2.FILE); }
    @Override
    public void remove() { throw new UnsupportedOperationException("remove"); }
    @Override
    public Object next() { return nextDumpFile(); }
    final SqlDumpList dmpList;
}
