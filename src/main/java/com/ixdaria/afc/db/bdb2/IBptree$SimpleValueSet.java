package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;

/**
 * Serializes a set of strings by writing each one's UTF8 encoding to the stream in the set's
 * iteration order, with no count in front. Copying goes through the copy constructor, and an
 * IOException during writing is rethrown as a BlockDBException.
 */
public class IBptree$SimpleValueSet extends com.ixdaria.afc.db.bdb.IBptree$SimpleValueSet implements IBptree$IValue
  {
  public IBptree$SimpleValueSet()
    {
    super();
    }

  public IBptree$SimpleValueSet(IBptree$SimpleValueSet row)
    {
    super(row);
    }

  @Override
  public int write(ByteStream out) throws BlockDBException
    {
    try
      {
      for(String keyValue : valueSet)
        {
        String key = keyValue.toString();
        // The scratch buffer starts at 1024 bytes for each string and doubles whenever
        // StringUtil.write overflows it with an IndexOutOfBoundsException. A 3000-byte encoding
        // therefore fails at 1024 and 2048 and succeeds at 4096.
        int myInitCapacity = 1 << 10;
        while(true)
          {
          try
            {
            byte[] keyBytes = new byte[myInitCapacity];
            out.write(keyBytes, 0, StringUtil.write(key, "UTF8", keyBytes, 0, true));
            break;
            }
          catch(IndexOutOfBoundsException ex)
            {
            myInitCapacity <<= 1;
            }
          }
        }
      return out.getDataSize();
      }
    catch(IOException ex)
      {
      throw new BlockDBException("[IBptree.SimpleValueSet.write] Error=" + ex.getMessage(), ex);
      }
    }
    
  @Override
  public IBptree$SimpleValueSet copy()
    {
    return new IBptree$SimpleValueSet(this);
    }
  }
