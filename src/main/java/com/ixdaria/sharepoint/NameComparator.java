/*
 * Orders WorkflowDefinition objects by display name using String.compareTo, placing null
 * definitions first and treating two nulls as equal.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class NameComparator
  implements Comparator
{
  public int compareByName(WorkflowDefinition first, WorkflowDefinition second)
  {
    if (first == null) {
      return second == null ? 0 : -1;
    }
    if (second == null) {
      return 1;
    }
    return first.getDisplayName().compareTo(second.getDisplayName());
  }
  
  @Override
  public int compare(Object first, Object second)
  {
    // Arguments of any other type throw ClassCastException.
    return compareByName((WorkflowDefinition)first, (WorkflowDefinition)second);
  }
}
