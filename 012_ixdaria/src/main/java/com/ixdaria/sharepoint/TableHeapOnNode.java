package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HeapOnNode containing a table with rows in a TableRowBlock.
 */
public class TableHeapOnNode extends HeapOnNode {
  private TableInfo2 tableInfo;

  FixedRowBlock rowBlock;

  PageModifier modifier = null;

  /**
   * Constructor.
   *
   * @param context the heap context
   * @param columns the columns defining the table
   */
  TableHeapOnNode(final HeapContext context, final List columns) {
    // Type byte 0x7C marks this heap as a table.
    super(context, (byte) 0x7C);
    this.tableInfo = new TableInfo2(columns);
    this.rowBlock = new TableRowBlock(this, context, this.tableInfo.columns, this.tableInfo.rowSize);
    init(new TableRowSource(this));
  }

  /**
   * Records the default heap id as the row index before the table info is allocated, so the
   * serialized info includes it.
   */
  @Override
  protected HeapId allocateDefault() {
    final HeapId hid = super.allocateDefault();

    this.tableInfo.rowIndexHid = hid.encode();

    return allocate(new TableInfoSlice(this.tableInfo.toBytes()));
  }

  /**
   * Stores the node id of the rows in the table info and rewrites the already written table info.
   *
   * @param nid the node id of the rows
   * @throws IOException if the modifier fails
   */
  private void setType(final NodeId nid) throws IOException {
    // Does nothing when the id is unchanged. Once the table info has been written, its bytes are
    // patched in place through the modifier.
    int n = nid.getValue();
    if (this.tableInfo.rowsNid == n)
      return;
    this.tableInfo.rowsNid = n;
    if (this.modifier != null) {
      this.modifier.update(this.context, this.tableInfo.toBytes());
    }
  }

  /**
   * Adds a row to the current TableRowBlock, flushing if necessary.
   *
   * @param index the row index
   * @param arr the heap item map for the row
   * @throws EntryFullException if the entry is full
   * @throws IOException if writing fails
   */
  protected void writeEntries(final int index, final Map arr) throws EntryFullException, IOException {
    // Checks the index entry and the row's out-of-line data separately, flushing before either one
    // that would not fit, so that a row never spans a flush.
    final int blockIndex = this.rowBlock.getCount();
    final IntPairValue bii = new IntPairValue(index, blockIndex);
    if (!canFit(bii.getSize())) {
      flush();
    }
    addEntry(bii);
    long n = 0L;
    final Iterator i = arr.values().iterator();
    while (i.hasNext()) {
      final HeapItem item = (HeapItem) i.next();
      if (item instanceof DataHeapItem) {
        n += sizeOf(item);
      }
    }
    if (!canFit(n)) {
      flush();
    }
    this.rowBlock.addRow(arr);
  }

  public long sizeOf(final HeapItem item) {
    // Values that fit in the 8-byte slot are counted at their own length; larger ones take an
    // 8-byte slot plus their heap allocation with overhead.
    if (item.fitsIn(((LongRowSource) this.store).valueSize()))
      return item.getData().getLength();
    return 8 + sizeWithOverhead(item.getData());
  }
}
