/*
 * Streams a directory listing for one path. open requests the listing from the API client, unzips
 * it and attaches a DirListingParser. hasNext then asks the parser for one entry at a time through
 * an ObsItemHandler and caches the result until next takes it. The required call order is open,
 * then hasNext and next in pairs, then close.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import com.ixdaria.afc.io.GzipInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/*
 * Iterates over the items of a directory listing read from the storage.
 */
class ObsListIterator implements  RowCursor {

  final ObsFolderIterator source;
  private String path;
  private Map params;
  private boolean recursive;
  private FileListOption mode;
  private boolean withAttributes;
  private boolean withMetadata;
  private InputStream stream;
  private DirListingParser reader;
  private TransferListener sink;
  private ObsFileAttribute nextItem;

  public ObsListIterator(ObsFolderIterator source, String path, boolean recursive, FileListOption mode, boolean withAttributes, boolean withMetadata) {
    this.source = source;
    params = new TreeMap();
    this.mode = null;
    stream = null;
    reader = null;
    sink = new ObsItemHandler(this);
    this.path = path;
    this.recursive = recursive;
    this.mode = mode;
    this.withAttributes = withAttributes;
    this.withMetadata = withMetadata;
  }

  final void open() throws ServiceException, IOException {
    // Reopening closes the previous stream and parser first.
    if( reader != null ) {
      close();
    }
    stream = source.storage.apiClient.listDirectory(path, params, recursive, this.mode);
    try {
      // If the gzip wrapper cannot be built, the raw stream is closed before the error propagates.
      stream = new GzipInputStream(stream);
    }
    catch( Throwable t ) {
      stream.close();
      throw t;
    }
    reader = new DirListingParser(stream, source.storage, path, withAttributes, withMetadata);
  }

  @Override
  public boolean hasNext() {
    // Repeated hasNext calls do not consume entries while one is cached.
    if( nextItem != null ) return true;
    if( reader == null ) {
      throw new RuntimeException("[ObsListIterator.hasNext] call init before get items");
    }
    try {
      reader.parseNext(sink);
    }
    catch( Throwable t ) {
      throw new RuntimeException("[ObsListIterator.hasNext] Fail to get next items", t);
    }
    // A null result means the parser delivered no entry, which ends iteration.
    nextItem = (ObsFileAttribute) sink.getResult();
    return (nextItem != null);
  }

  /**
   * Returns null if hasNext has not produced an item; clearing the cache lets the next hasNext
   * parse further.
   */
  public ObsFileAttribute takeNext() {
    ObsFileAttribute t = nextItem;
    nextItem = null;
    return t;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("remove");
  }

  @Override
  public void close() {
    try {
      if( reader != null ) {
        reader.close();
        reader = null;
      }
      if( stream != null ) {
        stream.close();
        stream = null;
      }
    }
    catch( Throwable t ) {
      throw new RuntimeException("[ObsListIterator.close] Fail to close", t);
    }
  }

  public ObsListIterator copy() {
    // The copy shares the source and settings but is not opened; open must be called on it before
    // use.
    return new ObsListIterator(source, path, recursive, mode, withAttributes, withMetadata);
  }

  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public Object next() {
    return takeNext();
  }
}
