/*
 * Orders the two kinds of element kept in the operation registry. OperationKey groups are ordered
 * by number, then name. Operation entries are ordered by running state, then priority, then id. A
 * null argument, mixed types, or a null name or id throws RuntimeException.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

final class PriorityComparator
  implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    if (o1 == null) { throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o1 is null");
    }
    if (o2 == null) { throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o2 is null");
    }
    if ((o1 instanceof OperationKey) && ((o2 instanceof OperationKey))) {
      OperationKey key1 = (OperationKey)o1;
      OperationKey key2 = (OperationKey)o2;
      
      // Lower group numbers sort first; groups numbered 1 and 3 give -1. Equal numbers fall back
      // to the name, so two groups with one number stay distinct.
      if (key1.getNumber() > key2.getNumber())
        return 1;
      if (key1.getNumber() < key2.getNumber()) {
        return -1;
      }
      if ((key1.getName() == null) || (key2.getName() == null)) {
        throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation group name of o1 or o2 is null");
      }
      
      return key1.getName().compareTo(key2.getName());
    }
    
    if ((o1 instanceof Operation) && ((o2 instanceof Operation))) {
      Operation operation1 = (Operation)o1;
      Operation operation2 = (Operation)o2;
      
      // running operations are ordered after the others
      if (operation1.isRunning() != operation2.isRunning())
        return operation1.isRunning() ? 1 : -1;
      // Within the same running state, a lower priority sorts first. Ties are broken by id, so 0
      // is returned only for equal ids.
      if (operation1.getPriority() > operation2.getPriority())
        return 1;
      if (operation1.getPriority() < operation2.getPriority()) {
        return -1;
      }
      
      if ((operation1.getID() == null) || (operation2.getID() == null)) {
        throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation ID of o1 or o2 is null");
      }
      
      return operation1.getID().compareTo(operation2.getID());
    }
    

    throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Type mismatch between o1 and o2");
  }
}
