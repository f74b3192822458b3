/*
 * Orders WorkflowDefinition objects by getType using String.compareTo, with nulls first and two
 * nulls equal; arguments of any other type throw ClassCastException.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class TypeComparator
  implements Comparator
{
  public int compareByType(WorkflowDefinition first, WorkflowDefinition second)
  {
    if (first == null) {
      return second == null ? 0 : -1;
    }
    if (second == null) {
      return 1;
    }
    return first.getType().compareTo(second.getType());
  }
  
  @Override
  public int compare(Object first, Object second)
  {
    return compareByType((WorkflowDefinition)first, (WorkflowDefinition)second);
  }
}
