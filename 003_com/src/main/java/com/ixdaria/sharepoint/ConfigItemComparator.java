/*
 * Orders entries by name after casting each to FileConfig; null names sort first, and any
 * exception during comparison makes the pair equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class ConfigItemComparator implements Comparator
{

  ConfigItemComparator(ConfigEntry config)
  {
  }

  public int compareItems(FileConfig d1, FileConfig d2)
  {
    try
    {
      String n1 = d1.getName();
      String n2 = d2.getName();
      if(n1 == null || n2 == null)
      {
        // Two nulls are equal; otherwise the null name sorts first.
        return n1 == n2 ? 0 : (n1 == null ? -1 : 1);
      }
      return n1.compareTo(n2);
    }
    catch(Exception e)
    {
      return 0;
    }
  }

  /* (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @Override
  public int compare(Object arg0,Object arg1)
  {
    return compareItems((FileConfig)arg0, (FileConfig)arg1);
  }

}
