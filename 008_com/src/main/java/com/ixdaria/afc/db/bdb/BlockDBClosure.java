package com.ixdaria.afc.db.bdb;

import java.util.Comparator;

/**
 * Orders B+tree keys for sorted collections; arguments that are not IBptree$IKey fail with
 * ClassCastException in compare.
 */
class BlockDBClosure implements Comparator
{
  // A null key sorts before any other key.
  public int compareKeys(IBptree$IKey key1, IBptree$IKey key2)
  {
    if (key1 == null)
    {
      if (key2 == null)
      {
        return 0;
      }
      else
      {
        return -1;
      }
    }
    else if (key2 == null)
    {
      return 1;
    }

    // Both keys are non-null here, so the ordering comes entirely from the keys' own compareTo.
    return key1.compareTo(key2);
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    return this.compareKeys((IBptree$IKey) o1, (IBptree$IKey) o2);
  }
}
