/*
 * Dump list whose iterator takes names from a supplied iterator instead of the file manager. Every
 * createIterator call wraps that same single-pass iterator.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class SqlDumpList extends DumpFileList {
    SqlDumpList(SqlDumpHotUpload outref, String path, LocalFileManager bmgr, boolean sortByNm, boolean invert, Class aFile2, Iterator files) { super(path,bmgr,sortByNm,invert,aFile2); out = outref; iterator = files; }
    @Override
    public Iterator createIterator() { return new SqlDumpIterator(this); }
    final Iterator iterator;
    final SqlDumpHotUpload out;
}
