/*
 * Orders config entries by relative path string; the constructor ignores its argument, and any
 * exception, such as a null path, makes the pair compare equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class RelativePathComparator implements Comparator
{

  RelativePathComparator(ConfigEntry config)
  {
  }

  public int comparePaths(ConfigEntry d1, ConfigEntry d2)
  {
    try
    {
      return d1.getRelativePath().compareTo(d2.getRelativePath());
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
    return comparePaths((ConfigEntry)arg0, (ConfigEntry)arg1);
  }

}
