/*
 * Orders alarm configurations by the name of the entity returned by each one's getWriter(); the
 * constructor ignores its argument.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class AlarmComparator implements Comparator
{

 AlarmComparator(ConfigEntry config)
 {
 }

 public int compareAlarms(AlarmSpecConfig d1, AlarmSpecConfig d2)
 {
   if (d1 == null)
   {
     // A null alarm sorts before a non-null one, and two nulls are equal.
     return (d2 == null) ? 0 : -1;
   }
   else if (d2 == null)
   {
     return 1;
   }
   else
   {
     return d1.getWriter().getName().compareTo(d2.getWriter().getName());
   }
 }

 @Override
 public int compare(Object arg0,Object arg1)
 {
	return compareAlarms((AlarmSpecConfig)arg0, (AlarmSpecConfig)arg1);
 }

}
