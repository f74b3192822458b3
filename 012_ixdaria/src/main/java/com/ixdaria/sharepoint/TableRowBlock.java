/*
 * For each item of a TableHeapOnNode, yields the owner's 8-byte value. If the value does not fit,
 * it stores the data in the owner's heap and yields that heap id, encoded.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class TableRowBlock extends FixedRowBlock {
  final TableHeapOnNode outer;

  TableRowBlock(final TableHeapOnNode owner, final HeapContext pageWriter, final List columns, final int rowSize) {
    super(pageWriter, columns, rowSize);
    this.outer = owner;
  }

  @Override
  protected long computeSize(final HeapItem item) {
    long offset;
    try {
      offset = ((LongRowSource) this.outer.store).getEntryValue(item);
    }
    catch (EntryFullException e) {
      HeapId hidData = this.outer.allocate(item.getData());
      offset = hidData.encode();
    }
    return offset;
  }
}
