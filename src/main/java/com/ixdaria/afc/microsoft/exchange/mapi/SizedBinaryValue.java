package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.cbs.Base64Codec;

/**
 * Parses and formats text of the form "cb: <size> lpb: <base64>".
 */
public class SizedBinaryValue {
    public final String cbPrefix = "cb: ";
    public final String lpbSeparator = " lpb: ";
    private int size;
    private byte[] data;


    public SizedBinaryValue(int pSize, byte[] pData)
    {
      // Wraps a size and the bytes as given (the MAPI cb/lpb pair); neither is copied nor checked.
      this.size = pSize;
      this.data = pData;
    }

    public SizedBinaryValue(String pSizedValue)
    {
      // Only the exact empty string gives size 0 and null data. A null argument throws
      // NullPointerException.
      if ("".equals(pSizedValue))
      {
        this.size = 0;
        this.data = null;
      }
      else
      {
        int i = pSizedValue.indexOf(this.lpbSeparator);

        // Text without the separator gives an index of -1 and the substring call throws. The size
        // is taken as written and is not checked against the decoded length.
        int iSize = Integer.parseInt(pSizedValue.substring(this.cbPrefix.length(), i));

        String sData = pSizedValue.substring(i + this.lpbSeparator.length());

        this.size = iSize;
        this.data = Base64Codec.decode(sData);
      }
    }

    public int getSize()
    {
      return this.size;
    }

    public byte[] getData()
    {
      return this.data;
    }

    /** The byte count under the MAPI name (cb) the 010 MAPI classes read it by (their PT_BINARY.getCB). */
    public int getCB()
    {
      return this.size;
    }

    /** The bytes under the MAPI name (lpb) the 010 MAPI classes read them by (their PT_BINARY.getLPB). */
    public byte[] getLPB()
    {
      return this.data;
    }

    public String getDataBase64()
    {
      return Base64Codec.encode(this.data);
    }

    @Override
    public String toString()
    {
      // With no data the value formats as "", matching what the constructor accepts for empty.
      if (this.data == null) {
        return "";
      }
      StringBuffer sb = new StringBuffer();
      sb.append(this.cbPrefix);
      sb.append(getSize());
      sb.append(this.lpbSeparator);
      sb.append(getDataBase64());
      return sb.toString();
    }
}
