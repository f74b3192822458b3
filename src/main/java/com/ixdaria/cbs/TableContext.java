package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PSTEntryFullException;
import com.ixdaria.afc.microsoft.pst.PSTFileBase;
import com.ixdaria.afc.microsoft.pst.db.DatabaseFactory;
import com.ixdaria.afc.microsoft.pst.db.PropertyContextDB;
import com.ixdaria.afc.microsoft.pst.ndb.BlockIdBase;
import com.ixdaria.afc.util.Refreshable;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Buffers entries in memory while the store is open, then moves them to a table; finish() writes
 * them to the node heap.
 */
public class TableContext
  extends LtpNodeWriter<BthIndexWriter>
{
  private PropertyContextDB writer = null;
  
  private DatabaseFactory pageStore;
  private String name;
  private List<PropertyEntry> pendingItems = new LinkedList();
  
  public TableContext(PSTFileBase context, DatabaseFactory pageStore, String name)
  {
    super(context, new BthIndexWriter(context), new NodeCollector(context, pageStore));
    this.pageStore = pageStore;
    this.name = name;
  }
  
  @Override
  protected void writeEntry(PropertyEntry entry, int blockIndex)
    throws IOException, SQLException
  {
    if (this.writer != null)
    {
      this.writer.insertValue(entry);
    }
    else if (this.pageStore.hasCapacity())
    {
      this.pendingItems.add(entry);
      // The store is told the size of each buffered entry in turn.
      this.pageStore.reserve(entry.getSize());
    }
    else
    {
      // Buffered entries go in before the current one, keeping the order of arrival.
      this.writer = new PropertyContextDB(this.pageStore.openDatabase(this.name), this.name);
      for (PropertyEntry item : this.pendingItems) {
        this.writer.insertValue(item);
      }
      this.pendingItems.clear();
      
      this.writer.insertValue(entry);
    }
  }
  
  @Override
  public void write()
    throws PSTEntryFullException, IOException, SQLException
  {}
  
  public void finish()
    throws PSTEntryFullException, IOException, SQLException
  {
    Iterator<PropertyEntry> itemIterator;
    if (this.writer != null) {
      itemIterator = this.writer.openCursor();
    } else {
      itemIterator = this.pendingItems.iterator();
    }
    try
    {
      while (itemIterator.hasNext())
      {
        PropertyEntry item = itemIterator.next();
        this.heap.writeRecord(item);
      }
    }
    finally
    {
      // Closes the table iterator and writer even if writing an entry fails.
      if ((itemIterator instanceof Refreshable)) {
        ((Refreshable)itemIterator).refresh();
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
  }

  /**
   * commitNode under the name Message uses: its table nodes go into this context's sub-nodes.
   */
  public void writeNode(com.ixdaria.afc.microsoft.pst.ndb.NodeIndexEntry node)
    throws IOException, SQLException
  {
    commitNode(node);
  }

  /**
   * The heap block of this context: the pending entries are written to the heap first (finish),
   * then the heap is closed.
   */
  public BlockIdBase getBlockId()
    throws PSTEntryFullException, IOException, SQLException
  {
    finish();
    return getHeapNode();
  }

  /**
   * The sub-node block: the node entries committed for this context.
   */
  public BlockIdBase getSubBlockId()
    throws PSTEntryFullException, IOException, SQLException
  {
    return finishNode();
  }
}
