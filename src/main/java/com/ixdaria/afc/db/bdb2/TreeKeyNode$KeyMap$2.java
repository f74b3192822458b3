/*
 * Orders KeyMap entries descending by key for DESCENDING_CMP, mirroring DEFAULT_CMP. Nulls,
 * whether the entry or its key, sort after every non-null entry, and two nulls are equal. A
 * non-KeyMap argument raises a RuntimeException.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.util.Comparator;

final class TreeKeyNode$KeyMap$2
  implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    if (o1 == null)
    {
      if (o2 == null) return 0;
      return 1;
    }

    if (o2 == null) return -1;

    if (!(o1 instanceof TreeKeyNode$KeyMap))
      throw new RuntimeException("[TreeNode.KeyMap.DESCENDING_CMP.compare] o1 is not an instance of TreeNode.KeyMap");
    if (!(o2 instanceof TreeKeyNode$KeyMap))
      throw new RuntimeException("[TreeNode.KeyMap.DESCENDING_CMP.compare] o2 is not an instance of TreeNode.KeyMap");

    TreeKeyNode$KeyMap km1 = (TreeKeyNode$KeyMap)o1;
    TreeKeyNode$KeyMap km2 = (TreeKeyNode$KeyMap)o2;

    IBptree$IKey key1 = km1.key;
    IBptree$IKey key2 = km2.key;

    if (key1 == null)
    {
      if (key2 == null) return 0;
      return 1;
    }

    if (key2 == null)
    {
      return -1;
    }

    // Negating the ascending result reverses the order: keys 3 and 7 compare negative ascending
    // and positive here.
    return key1.compareTo(key2) * -1;
  }
}
