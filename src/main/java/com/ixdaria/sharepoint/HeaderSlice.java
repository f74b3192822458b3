/*
 * Snapshot of header bytes; later header changes need a new slice.
 */
package com.ixdaria.sharepoint;

class HeaderSlice extends ByteSlice {
  HeaderSlice(HeapHeader owner) {
    super(owner.toBytes());
  }
}
