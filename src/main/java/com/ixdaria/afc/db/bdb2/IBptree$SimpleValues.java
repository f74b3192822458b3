package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;

/**
 * Writes the list's size and then each string, so a reader learns the count first. clone delegates
 * to copy, which builds a new instance through the copy constructor.
 */
public class IBptree$SimpleValues extends com.ixdaria.afc.db.bdb.IBptree$SimpleValues implements IBptree$IValue
  {
  public IBptree$SimpleValues()
    {
    super();
    }

  public IBptree$SimpleValues(IBptree$SimpleValues start)
    {
    super(start);
    }
    
  @Override
  public int write(ByteStream out)
    {
    out.write(values.size());
    for(String next : values)
      {
      out.write(next);
      }
    return out.getDataSize();
    }

  @Override
  public IBptree$SimpleValues clone()
    {
    return copy();
    }

  @Override
  public IBptree$SimpleValues copy()
    {
    return new IBptree$SimpleValues(this);
    }
  }
