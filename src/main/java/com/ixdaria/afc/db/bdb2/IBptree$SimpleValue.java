package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.IBptree$IKey;

/**
 * Wraps a single byte-array value. write emits the raw bytes with no length prefix, so a reader
 * must learn the length elsewhere. A null array writes nothing and prints as an empty string, and
 * copy goes through the copy constructor.
 */
public class IBptree$SimpleValue extends com.ixdaria.afc.db.bdb.IBptree$SimpleValue implements IBptree$IValue
  {
  public IBptree$SimpleValue() {}
  public IBptree$SimpleValue(String value)
    {
    super(value);
    }

  public IBptree$SimpleValue(IBptree$SimpleValue value)
    {
    super(value);
    }

  public IBptree$SimpleValue(byte[] valueBytes)
    {
    super(valueBytes);
    }

  @Override
  public int write(ByteStream out)
    {
    if(abValue != null)
      {
      out.write(abValue, 0, abValue.length);
      }
    // Returns the stream's total size, not just the bytes this call added.
    return out.getDataSize();
    }

  @Override
  public IBptree$SimpleValue copy()
    {
    return new IBptree$SimpleValue(this);
    }

  @Override
  public IBptree$IKey getKey()
    {
    return super.getKey();
    }

  @Override
  public String getPrintString()
    {
    return abValue != null ? getStringValue() : "";
    }
  }
