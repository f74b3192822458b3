package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Orders KeyMaps by key only. A null map or null key sorts first, two nulls are equal, and the
 * offset plays no part.
 */
class KeyMapComparator
  implements Comparator
{
  public int compareKeys(KeyMap paramKeyMap1, KeyMap paramKeyMap2)
  {
    Key2 localKey1 = paramKeyMap1 != null ? paramKeyMap1.key : null;
    Key2 localKey2 = paramKeyMap2 != null ? paramKeyMap2.key : null;
    if (localKey1 == null) {
      return localKey2 == null ? 0 : -1;
    }
    return localKey2 == null ? 1 : localKey1.compareTo(localKey2);
  }
  
  public int compare(Object paramObject1, Object paramObject2) {
    KeyMap localKeyMap1 = (KeyMap)paramObject1;
    KeyMap localKeyMap2 = (KeyMap)paramObject2;
    
    return compareKeys(localKeyMap1, localKeyMap2);
  }
}
