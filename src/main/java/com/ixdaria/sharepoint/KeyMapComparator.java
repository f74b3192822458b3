/*
 * Orders KeyMaps by key: a null map or null key sorts before any key, and two nulls compare equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class KeyMapComparator
  implements Comparator
{
  public int compareKeys(KeyMap map1, KeyMap map2)
  {
    Key2 key1 = map1 != null ? map1.key : null;
    Key2 key2 = map2 != null ? map2.key : null;
    if (key1 == null) {
      return key2 == null ? 0 : -1;
    }
    return key2 == null ? 1 : key1.compareTo(key2);
  }
  
  public int compare(Object o1, Object o2) {
    KeyMap map1 = (KeyMap)o1;
    KeyMap map2 = (KeyMap)o2;
    
    return compareKeys(map1, map2);
  }
}
