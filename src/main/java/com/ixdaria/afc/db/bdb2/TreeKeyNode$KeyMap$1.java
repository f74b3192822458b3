/*
 * Orders KeyMap entries ascending by key for DEFAULT_CMP. A null entry, or an entry with a null
 * key, sorts before every non-null one, and two nulls are equal. Any argument that is not a KeyMap
 * raises a RuntimeException.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;

import java.util.Comparator;

final class TreeKeyNode$KeyMap$1
  implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    if (o1 == null)
    {
      if (o2 == null) return 0;
      return -1;
    }

    if (o2 == null) return 1;

    if (!(o1 instanceof TreeKeyNode$KeyMap))
      throw new RuntimeException("[TreeNode.KeyMap.DEFAULT_CMP.compare] o1 is not an instance of TreeNode.KeyMap");
    if (!(o2 instanceof TreeKeyNode$KeyMap))
      throw new RuntimeException("[TreeNode.KeyMap.DEFAULT_CMP.compare] o2 is not an instance of TreeNode.KeyMap");

    TreeKeyNode$KeyMap km1 = (TreeKeyNode$KeyMap)o1;
    TreeKeyNode$KeyMap km2 = (TreeKeyNode$KeyMap)o2;

    IBptree$IKey key1 = km1.key;
    IBptree$IKey key2 = km2.key;

    if (key1 == null)
    {
      if (key2 == null) return 0;
      return -1;
    }

    if (key2 == null)
    {
      return 1;
    }

    // Only the keys are compared; offsets never affect the order.
    return key1.compareTo(key2);
  }
}
