/*
 * Serializes a parameter list whose DATA value is held as byte chunks with a known total length.
 * write swaps the chunks in for the DATA entry, toByteArray joins them and stores the result as
 * DATA before the base serialization, and writeTagged wraps the body in a marker, key and length
 * frame that getTagLength sizes the same way.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongByteConverter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Vector;

public class FieldLengthParamList extends BaseHeader
{
  private Vector dataChunks;
  private int dataLength;

  @Override
  public int write(OutputStream out)
    throws IOException
  {
    out.write(startTag);

    int length = startTag.length;

    HeaderEntry h = null;
    for (Iterator i = params.iterator(); i.hasNext(); )
      if ((h = (HeaderEntry)i.next()) != null) {
        int len = 0;
        // Chunks replace the DATA entry's own bytes only when no FROM_FILE parameter is present.
        if (("DATA".equals(h.getName())) && (getParam("FROM_FILE") == null))
          len = HeaderEntry.writeChunks(out, "DATA", this.dataChunks);
        else {
          len = h.write(out);
        }
        length += len;
      }
    out.write(endTag);
    return length + endTag.length;
  }

  @Override
  public int writeTagged(String sFileTagIdx, OutputStream out)
    throws IOException
  {
    if (sFileTagIdx == null) {
      throw new IOException("[FieldLengthParamList.write] sFileTagIdx is null");
    }
    out.write(80);

    byte[] b = sFileTagIdx.getBytes("UTF8");
    int keyLength = b.length;
    out.write(LongByteConverter.toBytes(keyLength));
    out.write(b);
    int dataLength = getLength();
    out.write(LongByteConverter.toBytes(dataLength));
    write(out);
    out.write(80);
    // One marker byte plus a four-byte key length, the key, a four-byte body length, the body and
    // a closing marker: key "FILE1" with a 100-byte body gives 5+5+4+100+1 = 115.
    return 5 + keyLength + 4 + dataLength + 1;
  }

  @Override
  public byte[] toByteArray() {
    if (getParam("DATA") == null)
    {
      return super.toByteArray();
    }
    // Chunks are copied in order into an array of dataLength bytes; if their sizes add up to more
    // than that, arraycopy throws.
    byte[] b = new byte[this.dataLength];

    int index = 0;
    for (int i = 0; i < this.dataChunks.size(); ++i) {
      byte[] chunk = (byte[])this.dataChunks.elementAt(i);
      System.arraycopy(chunk, 0, b, index, chunk.length);
      index += chunk.length;
    }
    this.setParamBytes("DATA", b);
    b = super.toByteArray();
    return b;
  }

  @Override
  public int getLength()
  {
    if (getParam("DATA") != null) {
      return super.getLength() - 1 + this.dataLength;
    }
    return super.getLength();
  }

  public int getTagLength(String sFileTagIdx)
  {
    byte[] b;
    try {
      b = sFileTagIdx.getBytes("UTF8");
    } catch (UnsupportedEncodingException e) {
      // Falls back to the platform charset if UTF8 is not supported.
      b = sFileTagIdx.getBytes();
    }
    return 5 + b.length + 4 + getLength() + 1;
  }

  @Override
  public void clear()
  {
    this.dataChunks.clear();
    super.clear();
  }
}
