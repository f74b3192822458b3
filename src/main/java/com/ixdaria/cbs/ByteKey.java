/*
 * A byte slice type of its own, so PropertyTable can tell its table-info entry apart from other
 * slices.
 */
package com.ixdaria.cbs;

public class ByteKey extends ByteSlice {

   public ByteKey(byte[] b) { super(b); }
}
