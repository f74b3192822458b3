/*
 * A common base for entry ids that serialise to bytes, sharing the library's byte codec.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstUtils;

public abstract class EntryIdBase {

   protected final EndianCodec context = PstUtils.bufferFactory;

   public abstract byte[] toBytes();
}
