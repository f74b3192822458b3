package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Buffers entries in memory while the store is open, then moves them to a table; finish() writes
 * them to the node heap.
 */
public class BufferedTableWriter
  extends HeapEntryWriter
{
  private PropertyTable writer = null;
  
  private BlockStore pageStore;
  private String name;
  private List<HeapItem> pendingItems = new LinkedList();
  
  public BufferedTableWriter(HeapContext context, BlockStore pageStore, String name)
  {
    super(context, new NodeHeapWriter(context), new HeapSink(context, pageStore));
    this.pageStore = pageStore;
    this.name = name;
  }
  
  @Override
  protected void handle(HeapItem entry, int blockIndex)
    throws IOException, SQLException
  {
    if (this.writer != null)
    {
      this.writer.insert(entry);
    }
    else if (this.pageStore.isOpen())
    {
      this.pendingItems.add(entry);
      // The store is told the size of each buffered entry in turn.
      this.pageStore.setCount(entry.getSize());
    }
    else
    {
      // Buffered entries go in before the current one, keeping the order of arrival.
      this.writer = new PropertyTable(this.pageStore.openTable(this.name), this.name);
      for (HeapItem item : this.pendingItems) {
        this.writer.insert(item);
      }
      this.pendingItems.clear();
      
      this.writer.insert(entry);
    }
  }
  
  @Override
  public void process()
    throws EntryFullException, IOException, SQLException
  {}
  
  @Override
  public PstOffsetField finish()
    throws EntryFullException, IOException, SQLException
  {
    Iterator<HeapItem> itemIterator;
    if (this.writer != null) {
      itemIterator = this.writer.openAll();
    } else {
      itemIterator = this.pendingItems.iterator();
    }
    try
    {
      while (itemIterator.hasNext())
      {
        HeapItem item = (HeapItem)itemIterator.next();
        ((NodeHeapWriter)this.heapNode).writeEntry(item);
      }
    }
    finally
    {
      // Closes the table iterator and writer even if writing an entry fails.
      if ((itemIterator instanceof CloseableIterator)) {
        ((CloseableIterator)itemIterator).close();
      }
      if (this.writer != null)
      {
        this.writer.close();
        this.writer = null;
      }
      else
      {
        this.pendingItems.clear();
      }
    }
    return super.finish();
  }
}
