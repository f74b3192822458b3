/*
 * Fixes the two flag bytes that BTreeHeader writes after its signature.
 */
package com.ixdaria.cbs;

public class PcBTreeHeader extends BTreeHeader {

   protected PcBTreeHeader() { super((byte)0x02, (byte)0x06); }
}
