package com.ixdaria.cbs;

import java.util.Comparator;

/**
 * Orders OperationKey groups by number, then name. Orders Operations with running ones last, then
 * by priority, then by ID. Mixed types or null arguments throw.
 */
final class PriorityComparator
  implements Comparator
{
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    if (paramObject1 == null) { throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o1 is null");
    }
    if (paramObject2 == null) { throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] o2 is null");
    }
    if ((paramObject1 instanceof OperationKey) && ((paramObject2 instanceof OperationKey))) {
      OperationKey localOperationKey1 = (OperationKey)paramObject1;
      OperationKey localOperationKey2 = (OperationKey)paramObject2;
      
      if (localOperationKey1.getNumber() > localOperationKey2.getNumber())
        return 1;
      if (localOperationKey1.getNumber() < localOperationKey2.getNumber()) {
        return -1;
      }
      if ((localOperationKey1.getName() == null) || (localOperationKey2.getName() == null)) {
        throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation group name of o1 or o2 is null");
      }
      
      return localOperationKey1.getName().compareTo(localOperationKey2.getName());
    }
    
    if ((paramObject1 instanceof Operation) && ((paramObject2 instanceof Operation))) {
      Operation localOperation1 = (Operation)paramObject1;
      Operation localOperation2 = (Operation)paramObject2;
      
      // running operations are ordered after the others
      if (localOperation1.isRunning() != localOperation2.isRunning())
        return localOperation1.isRunning() ? 1 : -1;
      if (localOperation1.getPriority() > localOperation2.getPriority())
        return 1;
      if (localOperation1.getPriority() < localOperation2.getPriority()) {
        return -1;
      }
      
      // Equal priorities fall back to the ID so that distinct operations never compare as equal in
      // a sorted set.
      if ((localOperation1.getID() == null) || (localOperation2.getID() == null)) {
        throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Operation ID of o1 or o2 is null");
      }
      
      return localOperation1.getID().compareTo(localOperation2.getID());
    }
    

    throw new RuntimeException("[OperationTransactionManager.PRIORITY_CMP.compare] Type mismatch between o1 and o2");
  }
}
