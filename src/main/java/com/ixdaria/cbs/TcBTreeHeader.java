/*
 * Fixes the two flag bytes that BTreeHeader writes after its signature.
 */
package com.ixdaria.cbs;

public class TcBTreeHeader extends BTreeHeader {

   protected TcBTreeHeader() { super((byte)0x04, (byte)0x04); }
}
