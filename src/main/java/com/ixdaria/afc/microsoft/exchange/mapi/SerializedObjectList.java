/*
 * Writes a version number, the entry count and then each entry into a byte array supplied by the
 * caller. It returns the offset just past the last byte written.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SerializedObjectList {

    private int version = 0;
    private ArrayList entries = new ArrayList();

    public int serialize(byte[] out, int offset, int length) throws UnsupportedEncodingException
    {
      int current = offset;
      current = ByteUtil.writeInt(this.version, out, current, true);

      current = ByteUtil.writeInt(this.entries.size(), out, current, true);
      ArrayList entries = this.entries;
      for (int i = 0; i < entries.size(); i++) {
        // Every entry must be an ExtendedRecord, or the cast fails. Each writeTo continues from
        // the offset that the previous write returned.
        ExtendedRecord record = (ExtendedRecord)entries.get(i);
        current = record.writeTo(out, current, length);
      }
      return current;
   }
}
