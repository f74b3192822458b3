/*
 * Captures the header's bytes once, at construction, so later header changes need a new instance.
 */
package com.ixdaria.cbs;

public class HeapHeaderRecord extends ByteSlice {

   HeapHeaderRecord(BTreeHeader header) {
      super(header.toBytes());
   }
}
