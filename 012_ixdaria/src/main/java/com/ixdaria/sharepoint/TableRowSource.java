/*
 * Records the table info slice's page modifier in the owner, so setType can rewrite the table info
 * after it is written.
 */
package com.ixdaria.sharepoint;

class TableRowSource extends LongRowSource {
  final TableHeapOnNode outer;

  TableRowSource(final TableHeapOnNode owner) {
    this.outer = owner;
  }

  @Override
  protected PageModifier modifierFor(final ByteSlice slice, final long offset) {
    if (slice instanceof TableInfoSlice) {
      this.outer.modifier = new PageModifier(offset);
      return this.outer.modifier;
    }
    return super.modifierFor(slice, offset);
  }
}
